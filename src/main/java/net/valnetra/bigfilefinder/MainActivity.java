/*
 * Builds a list of folders and a count N (1 to 100, 10 at first), then, on search, walks every
 * folder on a worker thread, keeps the N largest files, stores them with FoundFileDao.replaceAll
 * and opens ViewResultsActivity from the UI thread. The folder list is shared: the adapter edits
 * it on the UI thread, and search copies it before leaving that thread.
 */
package net.valnetra.bigfilefinder;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingUtil;

import net.valnetra.bigfilefinder.databinding.ActivityMainBindingImpl;
import net.valnetra.bigfilefinder.databinding.DialogPickNumberBindingImpl;
import net.valnetra.bigfilefinder.databinding.ItemDirPathBindingImpl;
import net.valnetra.bigfilefinder.persistence.FoundFile;
import net.valnetra.bigfilefinder.persistence.FoundFileDao;
import net.valnetra.dirpickerdialog.DirPickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity {

    /**
     * dirAdapter uses this very list as its store, so its add and remove calls change it;
     * duplicate paths are allowed.
     */
    private final List<String> dirPaths = new ArrayList<>();

    ActivityMainBindingImpl binding;

    private int numberOfFiles = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Read and write access are asked for together, with request code 0, only while write
        // access is missing.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
        // Resource 0 is never used because getView is overridden; each call inflates a fresh row,
        // ignoring convertView.
        ArrayAdapter<String> dirAdapter = new ArrayAdapter<String>(this, 0, dirPaths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ItemDirPathBindingImpl item = DataBindingUtil.inflate(getLayoutInflater(),
                        R.layout.item_dir_path, parent, false);
                String dirPath = getItem(position);
                item.setDirPath(dirPath);
                item.executePendingBindings();
                // Removes the path this row showed; if the path is listed twice, the first equal
                // entry goes.
                item.removeButton.setOnClickListener(v -> remove(dirPath));
                return item.getRoot();
            }
        };
        binding.dirList.setAdapter(dirAdapter);
        binding.addDirButton.setOnClickListener(v -> DirPickerDialog.show(this,
                Environment.getExternalStorageDirectory(), dirAdapter::add));
        binding.numberButton.setOnClickListener(v -> pickNumber());
        binding.searchButton.setOnClickListener(v -> search());
        showNumberOfFiles();
    }

    private void showNumberOfFiles() {
        binding.numberButton.setText(getString(R.string.number_of_files, numberOfFiles));
    }

    /**
     * numberOfFiles and its label change only on OK; cancel leaves both as they were.
     */
    private void pickNumber() {
        DialogPickNumberBindingImpl dialogBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.dialog_pick_number, null, false);
        NumberPicker picker = dialogBinding.numberPicker;
        picker.setMinValue(1);
        picker.setMaxValue(100);
        picker.setValue(numberOfFiles);
        new AlertDialog.Builder(this)
                .setView(dialogBinding.getRoot())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    numberOfFiles = picker.getValue();
                    showNumberOfFiles();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void search() {
        // Copied on the UI thread, so folder edits made during the search don't reach the worker.
        List<String> searched = new ArrayList<>(dirPaths);
        int number = numberOfFiles;
        FoundFileDao foundFileDao =
                ((BigFileFinderApp) getApplication()).getAppDatabase().foundFileDao();
        new Thread(() -> {
            // Keyed by path, so that a file under two chosen directories counts once.
            Map<String, Long> sizes = new HashMap<>();
            for (String dirPath : searched) {
                collectSizes(new File(dirPath), sizes);
            }
            List<FoundFile> biggest = new ArrayList<>();
            sizes.forEach((path, size) -> biggest.add(new FoundFile(path, size)));
            biggest.sort((a, b) -> Long.compare(b.size, a.size));
            // min keeps the slice in range when fewer files exist than asked for; with no files,
            // the empty list still clears earlier results.
            foundFileDao.replaceAll(biggest.subList(0, Math.min(number, biggest.size())));
            // Posted only after replaceAll returns, so the results screen reads the new rows.
            runOnUiThread(() -> startActivity(new Intent(this, ViewResultsActivity.class)));
        }).start();
    }

    /**
     * Depth-first: every non-directory below dir goes into sizes under its path, and revisiting a
     * path just rewrites the same length.
     */
    private static void collectSizes(File dir, Map<String, Long> sizes) {
        File[] children = dir.listFiles();
        // A null from listFiles, given when dir can't be listed, counts as an empty folder.
        for (File child : children == null ? new File[0] : children) {
            if (child.isDirectory()) {
                collectSizes(child, sizes);
            } else {
                sizes.put(child.getPath(), child.length());
            }
        }
    }
}
