/*
 * Robolectric tests that drive MainActivity and ViewResultsActivity through their views and
 * dialogs, with real files written under external storage and results read from the app's Room
 * database. Database calls run off the main thread through offMain. Work the activities post back
 * to the main looper is let through by idling it, in waitFor or after a dialog button. Each test
 * gets a new MainActivity, started during field setup.
 */
package net.valnetra.bigfilefinder;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import net.valnetra.bigfilefinder.persistence.FoundFile;
import net.valnetra.bigfilefinder.persistence.FoundFileDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class BigFileFinderTest {

    /**
     * Test files and picked folders are all created under this folder, so expected paths are built
     * from it.
     */
    private final File root = Environment.getExternalStorageDirectory();

    private final MainActivity main = Robolectric.setupActivity(MainActivity.class);

    private final FoundFileDao foundFileDao =
            ((BigFileFinderApp) main.getApplication()).getAppDatabase().foundFileDao();

    @Test
    public void startShowsActivityMainAndAsksForStorage() {
        assertTrue(main.getApplication() instanceof BigFileFinderApp);
        // The root's tag is what the mapper reads to choose a binding for activity_main.
        assertEquals("layout/activity_main_0", main.binding.getRoot().getTag());
        // Write access isn't granted when the activity starts, so onCreate must have asked for it.
        assertTrue(List.of(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    /**
     * Expects the mapper to reject a root whose tag names another layout, to fail on a missing
     * tag, to give null for a layout it doesn't know, to turn only the _0 tag into a layout id
     * (else 0), and to name only known BR ids.
     */
    @Test
    public void mapperChoosesBindingsByTagAndLooksUpKeys() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = main.getLayoutInflater().inflate(R.layout.item_result, null);
        view.setTag("layout/item_dir_path_0");
        assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, view, R.layout.item_result));
        view.setTag(null);
        assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, view, R.layout.item_result));
        assertNull(mapper.getDataBinder(null, view, android.R.layout.simple_list_item_1));
        assertEquals(R.layout.bottom_sheet, mapper.getLayoutId("layout/bottom_sheet_0"));
        assertEquals(0, mapper.getLayoutId("layout/bottom_sheet_1"));
        assertEquals("dirPath", mapper.convertBrIdToString(BR.dirPath));
        assertNull(mapper.convertBrIdToString(4));
    }

    @Test
    public void directoriesArePickedAndRemoved() {
        new File(root, "a/b").mkdirs();
        new File(root, "c").mkdirs();
        // Enters c, goes back up through "..", then into a and b, so Select hands back root/a/b;
        // the second pick selects root/c.
        pickDir("c", "..", "a", "b");
        pickDir("c");
        ListView dirList = main.binding.dirList;
        assertEquals(List.of(root + "/a/b", root + "/c"), texts(dirList, R.id.pathText));
        // A fresh row for position 0 still removes root/a/b, because its button captures that
        // row's path.
        dirList.getAdapter().getView(0, null, dirList).findViewById(R.id.removeButton).performClick();
        assertEquals(List.of(root + "/c"), texts(dirList, R.id.pathText));
    }

    @Test
    public void numberIsSetOnOkAndKeptOnCancel() {
        // The first dialog shows the default 10; the second shows the 3 kept by OK, and its 50 is
        // dropped by cancel.
        assertEquals(10, pickNumber(3, BUTTON_POSITIVE));
        assertEquals(3, pickNumber(50, BUTTON_NEGATIVE));
        assertEquals(main.getString(R.string.number_of_files, 3),
                main.binding.numberButton.getText().toString());
    }

    @Test
    public void searchStoresTheBiggestFilesOnceEachAndOpensResults() throws Exception {
        // Sizes of 100, 200 and 300 bytes under t, with middle and big also under t/s.
        write("t/small", 100);
        write("t/s/middle", 200);
        write("t/s/u/big", 300);
        // Both t and t/s are picked, so middle and big are walked twice but must be stored once.
        pickDir("t");
        pickDir("t", "s");
        pickNumber(2, BUTTON_POSITIVE);
        main.binding.searchButton.performClick();
        // Filled by the polling lambda; the search starts the results screen from its worker
        // thread through the main looper, which waitFor idles.
        Intent[] started = new Intent[1];
        // The first started intent asks for the storage permission.
        waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        assertEquals(ViewResultsActivity.class.getName(), started[0].getComponent().getClassName());
        // With 2 kept, big and middle remain, 300 before 200, and small, at 100, is dropped.
        assertEquals(List.of(root + "/t/s/u/big=300", root + "/t/s/middle=200"),
                offMain(foundFileDao::getAllBiggestFirst).stream()
                        .map(file -> file.path + "=" + file.size).toList());
    }

    @Test
    public void resultsAreListedBiggestFirst() throws Exception {
        // Small was inserted first, but ORDER BY size DESC puts big, at 2048 bytes, on top.
        ListView resultList = showTwoResults();
        assertEquals(List.of(root + "/big", root + "/small"), texts(resultList, R.id.pathText));
        // Compared with Formatter's own output, so the expected text follows the same locale and
        // unit rules.
        assertEquals(Formatter.formatFileSize(main, 2048),
                texts(resultList, R.id.sizeText).get(0));
    }

    @Test
    public void deleteDropsFileRowAndEntryOrToastsIfItCannot() throws Exception {
        ListView resultList = showTwoResults();
        // Deleting big closes the sheet and removes its file and row at once; its database entry
        // goes when the worker thread runs, hence the waitFor.
        tapDelete(resultList, 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new File(root, "big").exists());
        assertEquals(List.of(root + "/small"), texts(resultList, R.id.pathText));
        waitFor(() -> offMain(foundFileDao::getAllBiggestFirst).size() == 1);

        // Removing small's file beforehand makes File.delete fail, so the row stays and the
        // failure toast shows.
        new File(root, "small").delete();
        tapDelete(resultList, 0);
        assertEquals(1, resultList.getCount());
        assertEquals(main.getString(R.string.delete_failed), ShadowToast.getTextOfLatestToast());
    }

    private ListView showTwoResults() throws Exception {
        // Real files are written so that delete has something to remove; their sizes are stored by
        // hand.
        List<FoundFile> results = List.of(new FoundFile(write("small", 1024).getPath(), 1024),
                new FoundFile(write("big", 2048).getPath(), 2048));
        // replaceAll runs on another thread and is waited for before the activity reads the table.
        offMain(() -> {
            foundFileDao.replaceAll(results);
            return null;
        });
        // The new ViewResultsActivity loads its rows on a worker thread, so the test waits until
        // the list holds both.
        ListView resultList = Robolectric.setupActivity(ViewResultsActivity.class)
                .findViewById(R.id.resultList);
        waitFor(() -> resultList.getCount() == 2);
        return resultList;
    }

    private static void tapDelete(ListView resultList, int position) {
        // The item click opens the bottom sheet, which is then the latest dialog.
        resultList.performItemClick(null, position, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteButton).performClick();
    }

    private void pickDir(String... rows) {
        main.binding.addDirButton.performClick();
        for (String row : rows) {
            // Every tap opens a new picker dialog, so the latest one is fetched again for each row
            // name.
            ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
            int position = texts(list, android.R.id.text1).indexOf(row);
            list.performItemClick(null, position, position);
        }
        // AlertDialog delivers button clicks through a handler, so the main looper is idled for
        // the listener to run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives the number that the dialog showed first. */
    private int pickNumber(int number, int button) {
        main.binding.numberButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker picker = dialog.findViewById(R.id.numberPicker);
        // Checks the 1 to 100 range each time the dialog opens.
        assertEquals("1-100", picker.getMinValue() + "-" + picker.getMaxValue());
        int shown = picker.getValue();
        picker.setValue(number);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    /**
     * Builds each row with getView and no convertView, so the texts come from fresh rows as the
     * adapter binds them.
     */
    private static List<String> texts(ListView list, int viewId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            TextView view = list.getAdapter().getView(i, null, list).findViewById(viewId);
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private File write(String path, int length) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        // Fills the file with zero bytes, so its size equals length; its parent folders are made
        // first.
        Files.write(file.toPath(), new byte[length]);
        return file;
    }

    /**
     * Runs the task on a new thread; get blocks until it ends and rethrows its failure wrapped in
     * ExecutionException.
     */
    private static <T> T offMain(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        new Thread(future).start();
        return future.get();
    }

    /**
     * Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper between checks so
     * posted UI work runs; the assertion fails once 500 checks have failed.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; !condition.call(); i++) {
            assertTrue(i < 500);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
