/*
 * Stand-in for the maker's dir picker library, which can't be had here: lists the subfolders of
 * the shown folder, goes into one on a tap or up through "..", hands it back on "Select".
 */
package net.valnetra.dirpickerdialog;

import android.app.AlertDialog;
import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.function.Consumer;

public class DirPickerDialog {

    public static void show(Context context, File folder, Consumer<String> listener) {
        File[] children = folder.listFiles(File::isDirectory);
        String[] names = new String[children == null ? 1 : children.length + 1];
        names[0] = "..";
        for (int i = 1; i < names.length; i++) {
            names[i] = children[i - 1].getName();
        }
        Arrays.sort(names, 1, names.length);
        File parent = folder.getParentFile() == null ? folder : folder.getParentFile();
        new AlertDialog.Builder(context)
                .setTitle(folder.getPath())
                .setItems(names, (dialog, which) -> show(context,
                        which == 0 ? parent : new File(folder, names[which]), listener))
                .setPositiveButton("Select", (dialog, which) -> listener.accept(folder.getPath()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
