/*
 * Shows the stored results, largest first, and lets the user delete a file from a bottom sheet.
 * Rows are read from FoundFileDao on a worker thread and handed to the adapter on the UI thread. A
 * delete removes the file on disk first, and only then the row and, on another worker thread, its
 * database entry.
 */
package net.valnetra.bigfilefinder;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import net.valnetra.bigfilefinder.databinding.ActivityViewResultsBindingImpl;
import net.valnetra.bigfilefinder.databinding.BottomSheetBindingImpl;
import net.valnetra.bigfilefinder.databinding.ItemResultBindingImpl;
import net.valnetra.bigfilefinder.persistence.FoundFile;
import net.valnetra.bigfilefinder.persistence.FoundFileDao;

import java.io.File;
import java.util.List;

public class ViewResultsActivity extends Activity {

    private FoundFileDao foundFileDao;

    private ArrayAdapter<FoundFile> resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityViewResultsBindingImpl binding =
                DataBindingUtil.setContentView(this, R.layout.activity_view_results);
        foundFileDao = ((BigFileFinderApp) getApplication()).getAppDatabase().foundFileDao();
        // With no list given, the adapter keeps its own, filled later by addAll; getView inflates
        // a fresh row for each position.
        resultAdapter = new ArrayAdapter<FoundFile>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ItemResultBindingImpl item = DataBindingUtil.inflate(getLayoutInflater(),
                        R.layout.item_result, parent, false);
                item.setResult(getItem(position));
                item.executePendingBindings();
                return item.getRoot();
            }
        };
        binding.resultList.setAdapter(resultAdapter);
        binding.resultList.setOnItemClickListener(
                (parent, view, position, id) -> showBottomSheet(resultAdapter.getItem(position)));
        new Thread(() -> {
            List<FoundFile> results = foundFileDao.getAllBiggestFirst();
            runOnUiThread(() -> resultAdapter.addAll(results));
        }).start();
    }

    private void showBottomSheet(FoundFile result) {
        BottomSheetBindingImpl sheet = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.bottom_sheet, null, false);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(sheet.getRoot());
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        sheet.deleteButton.setOnClickListener(v -> {
            // Disk comes first: if File.delete fails, for example because the file is already
            // gone, the row and the entry stay and a toast tells the user.
            if (new File(result.path).delete()) {
                // remove matches this same FoundFile object from the adapter, and the DAO delete
                // matches the database row by its path key.
                resultAdapter.remove(result);
                new Thread(() -> foundFileDao.delete(result)).start();
            } else {
                Toast.makeText(this, R.string.delete_failed, Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
        });
        dialog.show();
    }
}
