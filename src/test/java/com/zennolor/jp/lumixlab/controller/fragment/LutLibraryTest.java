package com.zennolor.jp.lumixlab.controller.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.binding.FormBinding;
import app.binding.MainDrawerBinding;
import app.solvirix.ui.NameInputFragment;
import app.solvirix.ui.NoticeFragment;
import app.solvirix.ui.PictureStyleDialogFragment;

import com.zennolor.jp.lumixlab.FakeMediaStore;
import com.zennolor.jp.lumixlab.controller.activity.EditingJobTest;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * The LUT tab lists the pre-installed LUTs; a .cube made here is imported; a LUT is
 * renamed, shared, deleted and moved; the rows, the database and the files follow.
 */
@RunWith(RobolectricTestRunner.class)
public class LutLibraryTest {

    @org.junit.After
    public void closeDatabase() throws Exception {
        com.zennolor.jp.lumixlab.FreshInstall.closeDatabase();
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int step = 0; step < 300; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static List<String> names(List<LutInfoEntity> luts) {
        return luts.stream().map(LutInfoEntity::getLutName).collect(Collectors.toList());
    }

    /** The stored LUTs, read off the main thread as Room requires. */
    private static List<LutInfoEntity> storedLuts() {
        try {
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(() ->
                    AppDatabase.getInstance(com.zennolor.jp.lumixlab.LlcApplication.getContext()).lutInfoDao().getNonMagicLuts()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> stored() {
        return names(storedLuts());
    }

    /** A 33-point LUT that swaps red and blue. */
    private static File cube(File dir, String name) throws Exception {
        return cube(dir, name, 33, 33 * 33 * 33);
    }

    /** A LUT of the given size holding the given number of records. */
    private static File cube(File dir, String name, int size, int records) throws Exception {
        File file = new File(dir, name + ".cube");
        try (PrintWriter out = new PrintWriter(file)) {
            out.println("TITLE \"" + name + "\"");
            out.println("LUT_3D_SIZE " + size);
            for (int i = 0; i < records; i++) {
                int r = i % size, g = i / size % size, b = i / size / size;
                out.printf("%.4f %.4f %.4f%n", b / (size - 1f), g / (size - 1f), r / (size - 1f));
            }
        }
        return file;
    }

    /** The LUT tab's import button; the phone's document picker hands over the file. */
    private static void pick(LutFragment fragment, File file) {
        MainActivity activity = (MainActivity) fragment.requireActivity();
        assertTrue(fragment.binding.importButton.performClick());
        shadowOf(activity).receiveResult(EditingJobTest.started(activity, android.content.Intent.ACTION_GET_CONTENT), android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(FakeMediaStore.addDocument(file, "application/octet-stream")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on a row of the LUT list (the list takes the touch), on its name. */
    public static void tapRow(androidx.recyclerview.widget.RecyclerView rows, int position) {
        android.view.View row = rows.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getX() + row.getWidth() / 4f, y = row.getY() + row.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ConnectedCamera.step();
    }

    /** The name typed into the picture style dialog, then its save. */
    private static void nameStyle(PictureStyleDialogFragment dialog, String name) {
        ((FormBinding) dialog.binding).inputField.setText(name);
        assertTrue(((FormBinding) dialog.binding).subtitleText.performClick());
    }

    /** A later start whose fourth tab opens the LUT library, once it lists the two pre-installed LUTs. */
    private static LutFragment openLutLibrary() throws Exception {
        FakeMediaStore.install();
        MainActivity activity = com.zennolor.jp.lumixlab.AppStartTest.laterStart();
        ((MainDrawerBinding) activity.binding).navHeader.fourthTab.performClick();
        settle(() -> activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment() instanceof LutFragment);
        LutFragment fragment = (LutFragment) activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        settle(() -> fragment.lutItems.size() == 2);
        return fragment;
    }

    @Test
    public void listImportRenameMoveDelete() throws Exception {
        // The phone's files, with 1 GB free: sharing checks the space first.
        FakeMediaStore.install();
        MainActivity activity = com.zennolor.jp.lumixlab.AppStartTest.laterStart();
        // The application seeds the pre-installed LUTs from its assets on start.
        settle(() -> stored().size() == 2);
        // The fourth tab opens the LUT library on the phone's LUTs.
        ((MainDrawerBinding) activity.binding).navHeader.fourthTab.performClick();
        settle(() -> activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment() instanceof LutFragment);
        LutFragment fragment = (LutFragment) activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        settle(() -> fragment.lutItems.size() == 2);
        assertEquals(List.of("Warm", "Mono"), names(fragment.lutItems));

        // Import: the file goes through the picture style dialog into files/lut_33 and the list.
        pick(fragment, cube(activity.getCacheDir(), "Teal"));
        nameStyle((PictureStyleDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("backDialog"), "Teal");
        settle(() -> stored().contains("Teal") && fragment.lutItems.size() == 3);
        LutInfoEntity imported = fragment.lutItems.get(2);
        assertTrue(new File(imported.getLutPath()).getParentFile().getName().equals("lut_33"));
        assertTrue(new File(imported.getLutPath()).length() > 0);

        // Rename it: its row, the menu's rename, the new name typed and confirmed.
        androidx.recyclerview.widget.RecyclerView rows = fragment.binding.phoneLutList;
        settle(() -> rows.getChildCount() == 3 && !rows.isLayoutRequested());
        tapRow(rows, 2);
        assertTrue(fragment.binding.topMenu.thirdItem.performClick());
        NameInputFragment rename = (NameInputFragment) fragment.getChildFragmentManager().findFragmentByTag("LUT_PHONE_DIALOG_FRAGMENT");
        rename.binding.inputText.setText("Ocean");
        assertTrue(rename.binding.counterText.performClick());
        settle(() -> stored().contains("Ocean") && names(fragment.lutItems).contains("Ocean") && !rows.isLayoutRequested());

        // Share it, selected in batch mode: a zip holding its .cube goes to the share chooser.
        LutInfoEntity ocean = fragment.lutItems.get(2);
        assertTrue(fragment.binding.batchButton.performClick());
        tapRow(rows, 2);
        assertTrue(fragment.binding.batchBar.firstActionButton.performClick());
        java.util.concurrent.atomic.AtomicReference<android.content.Intent> chooser = new java.util.concurrent.atomic.AtomicReference<>();
        settle(() -> {
            // the start's own requests (permissions, settings) come before the share
            for (android.content.Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (android.content.Intent.ACTION_CHOOSER.equals(next.getAction())) chooser.set(next);
            }
            return chooser.get() != null;
        });
        android.content.Intent send = chooser.get().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SEND_MULTIPLE, send.getAction());
        android.net.Uri shared = (android.net.Uri) send.getParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM).get(0);
        assertTrue(shared.getPath().endsWith("/Ocean.zip"));
        File zipFile = java.nio.file.Files.walk(new File(activity.getExternalCacheDir(), "share_lut").toPath())
                .filter(path -> path.endsWith("Ocean.zip")).findFirst().get().toFile();
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.FileInputStream(zipFile))) {
            assertTrue(zip.getNextEntry().getName().endsWith(".cube"));
            assertTrue(new String(zip.readAllBytes()).contains("LUT_3D_SIZE 33"));
        }
        assertTrue(fragment.binding.batchHeader.closeButton.performClick());

        // Delete it, selected again, and confirmed: its row and its file go.
        assertTrue(fragment.binding.batchButton.performClick());
        tapRow(rows, 2);
        assertTrue(fragment.binding.batchBar.thirdActionButton.performClick());
        assertTrue(((NoticeFragment) fragment.getChildFragmentManager().findFragmentByTag("LUT_PHONE_NOTICE_DIALOG_FRAGMENT")).binding.button.performClick());
        settle(() -> !stored().contains("Ocean") && fragment.lutItems.size() == 2);
        assertFalse(new File(ocean.getLutPath()).exists());
        assertEquals(new ArrayList<>(List.of("Warm", "Mono")), names(fragment.lutItems));

        // Out of batch mode, a finger drags the second row's handle to the top: the list order and the stored indices change.
        assertTrue(fragment.binding.batchHeader.closeButton.performClick());
        settle(() -> rows.getChildCount() == 2 && !rows.isLayoutRequested());
        android.view.View handle = ((app.gallery.ItemViewHolder) rows.findViewHolderForAdapterPosition(1)).thumbnail;
        assertTrue(handle.isShown() && handle.getHeight() >= 48 * activity.getResources().getDisplayMetrics().density);
        int[] list = new int[2], at = new int[2];
        rows.getLocationInWindow(list);
        handle.getLocationInWindow(at);
        float x = at[0] - list[0] + handle.getWidth() / 2f, y = at[1] - list[1] + handle.getHeight() / 2f;
        // up by a row, to where the first begins
        float distance = rows.getChildAt(1).getTop() - rows.getChildAt(0).getTop();
        long time = android.os.SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            rows.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + step * 50, android.view.MotionEvent.ACTION_MOVE, x, y - distance * step / 20f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // a pixel past the first row's top, and let go
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 1050, android.view.MotionEvent.ACTION_MOVE, x, y - distance - 1, 0));
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 1100, android.view.MotionEvent.ACTION_UP, x, y - distance - 1, 0));
        settle(() -> "Mono".equals(fragment.lutItems.get(0).getLutName()) && "Mono".equals(storedLuts().stream()
                .min(java.util.Comparator.comparingInt(LutInfoEntity::getLutIndex)).get().getLutName()));
    }

    /** A LUT made from a photo: the editor's "save as LUT" writes a .cube (convertToCube) and a row. */
    @Test
    public void lutMadeFromAPhotoJoinsTheLibrary() throws Exception {
        FakeMediaStore.install();
        // A photo picked into the gallery, opened in the editor (the LUT tip screen first).
        com.zennolor.jp.lumixlab.controller.activity.EditingActivity editor = EditingJobTest.openFromGallery(
                FakeMediaStore.addPicture("P1000002.JPG", android.graphics.Color.rgb(200, 120, 40), 1_700_000_000L)).get();

        // Save as LUT, named in the style dialog.
        assertTrue(((app.binding.VideoCutBinding) editor.binding).trimBar.trimSaveButton.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        nameStyle(editor.gestureHelper, "Photo");
        settle(() -> storedLuts().stream().anyMatch(lut -> "Photo".equals(lut.getLutName()) && lut.getLutPath() != null && lut.getLutPath().endsWith(".cube")));
        // the save ends on the screen: the style dialog closes
        settle(() -> !editor.gestureHelper.isAdded());
        LutInfoEntity made = storedLuts().stream().filter(lut -> "Photo".equals(lut.getLutName())).findFirst().get();
        assertEquals("create", made.getLutSource());
        List<String> lines = java.nio.file.Files.readAllLines(new File(made.getLutPath()).toPath());
        assertEquals("lut_33", new File(made.getLutPath()).getParentFile().getName());
        assertTrue(lines.contains("#LUMIXPHOTOSTYLE STD"));
        assertTrue(lines.contains("LUT_3D_SIZE 33"));
    }

    /** The LUT library rests on the .cube reader: records that end in a space, as some tools write them, still parse. */
    @Test
    public void cubeRecordsWithTrailingSpacesParse() throws Exception {
        StringBuilder text = new StringBuilder("LUT_3D_SIZE 17\n");
        for (int i = 0; i < 17 * 17 * 17; i++) {
            text.append("0.5 0.25 1 \n");
        }
        com.zennolor.jp.lumixlab.bean.EditLutListBean lut = new com.zennolor.jp.lumixlab.bean.EditLutListBean();
        app.analytics.AppUtilManager.parseCubeLut(new java.io.BufferedReader(new java.io.StringReader(text.toString())), lut);
        assertEquals(17, lut.getIs33Or17Lut());
        assertEquals(android.graphics.Color.rgb(128, 64, 255), lut.getCubeBitmap().getPixel(16, 16));
    }

    /** Import takes 33-point LUTs only: a 17-point or broken file is deleted with a notice and no row; a non-ASCII name asks first. */
    @Test
    public void importRefusesOtherLutsAndAsksAboutNames() throws Exception {
        LutFragment fragment = openLutLibrary();
        MainActivity activity = (MainActivity) fragment.requireActivity();

        // each picked file is copied into the app's files first
        pick(fragment, cube(activity.getCacheDir(), "Small", 17, 17 * 17 * 17));
        assertFalse(new File(activity.getFilesDir(), "Small.cube").exists());
        assertTrue(fragment.noticeDialog.isAdded());

        pick(fragment, cube(activity.getCacheDir(), "Broken", 33, 100));
        assertFalse(new File(activity.getFilesDir(), "Broken.cube").exists());

        NoticeFragment before = fragment.noticeDialog;
        pick(fragment, cube(activity.getCacheDir(), "\u9752"));
        assertTrue(fragment.noticeDialog != before && fragment.noticeDialog.isAdded());
        assertTrue(new File(activity.getFilesDir(), "\u9752.cube").exists());
        assertTrue(fragment.getChildFragmentManager().findFragmentByTag("backDialog") == null);
        assertEquals(List.of("Mono", "Warm"), stored().stream().sorted().collect(Collectors.toList()));
    }

    /** A zip whose .cube sits in a folder (as a compressed folder holds it) is imported like the bare file. */
    @Test
    public void zipImportFindsTheCubeInItsFolder() throws Exception {
        LutFragment fragment = openLutLibrary();
        MainActivity activity = (MainActivity) fragment.requireActivity();

        File zip = new File(activity.getCacheDir(), "Looks.zip");
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip))) {
            out.putNextEntry(new java.util.zip.ZipEntry("Looks/"));
            out.putNextEntry(new java.util.zip.ZipEntry("Looks/Teal.cube"));
            out.write(java.nio.file.Files.readAllBytes(cube(activity.getCacheDir(), "Teal").toPath()));
        }
        pick(fragment, zip);
        nameStyle((PictureStyleDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("backDialog"), "Teal");
        settle(() -> stored().contains("Teal") && fragment.lutItems.size() == 3);
    }
}
