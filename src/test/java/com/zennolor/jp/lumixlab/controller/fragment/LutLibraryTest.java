package com.zennolor.jp.lumixlab.controller.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.binding.MainDrawerBinding;
import app.solvirix.ui.ActionAdapter;
import app.solvirix.ui.BackgroundTask2;
import app.solvirix.ui.DispatchRunnable;
import app.solvirix.ui.LutDragCallback;
import app.solvirix.ui.LutPhoneNoticeClickListener;
import app.solvirix.ui.NoticeFragment;
import app.solvirix.ui.PictureStyleDialogFragment;

import com.zennolor.jp.lumixlab.bean.EditDialogSpinnerBean;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Job 11: the LUT tab lists the pre-installed LUTs; a .cube made here is imported; a LUT is
 * renamed, moved and deleted; the rows, the database and the files follow.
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

    @Test
    public void listImportRenameMoveDelete() throws Exception {
        // 1 GB free: sharing checks the space first.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The application seeds the pre-installed LUTs from its assets on start.
        settle(() -> stored().size() == 2);
        // The fourth tab opens the LUT library on the phone's LUTs.
        ((MainDrawerBinding) activity.binding).navHeader.fourthTab.performClick();
        settle(() -> activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment() instanceof LutFragment);
        LutFragment fragment = (LutFragment) activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        settle(() -> fragment.lutItems.size() == 2);
        assertEquals(List.of("Warm", "Mono"), names(fragment.lutItems));

        // Import: the file goes through the picture style dialog into files/lut_33 and the list.
        File teal = cube(activity.getCacheDir(), "Teal");
        fragment.importLutFile(teal.getPath(), "Teal", "1");
        shadowOf(Looper.getMainLooper()).idle();
        PictureStyleDialogFragment dialog = (PictureStyleDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("backDialog");
        dialog.callback.onSelect(new EditDialogSpinnerBean("STD", "Teal"));
        settle(() -> stored().contains("Teal") && fragment.lutItems.size() == 3);
        LutInfoEntity imported = fragment.lutItems.get(2);
        assertTrue(new File(imported.getLutPath()).getParentFile().getName().equals("lut_33"));
        assertTrue(new File(imported.getLutPath()).length() > 0);

        // Rename the imported LUT (the name dialog's confirm runs DispatchRunnable 6 off the main thread).
        fragment.selectedPosition = 2;
        new Thread(new DispatchRunnable(6, fragment, "Ocean")).start();
        settle(() -> stored().contains("Ocean") && names(fragment.lutItems).contains("Ocean"));

        // Move the third row to the top: the list order and the stored indices change.
        fragment.loadLuts(false);
        settle(() -> fragment.lutItems.size() == 3);
        fragment.dragFromPosition = 2;
        fragment.dragToPosition = 0;
        fragment.selectedCameraLutId = (int) fragment.lutItems.get(2).getLutId();
        java.util.Collections.swap(fragment.lutItems, 2, 1);
        java.util.Collections.swap(fragment.lutItems, 1, 0);
        Thread move = new Thread(new BackgroundTask2(new LutDragCallback(fragment, fragment.lutItems, fragment.lutAdapter), 9));
        move.start();
        move.join();
        fragment.loadLuts(false);
        settle(() -> fragment.lutItems.size() == 3 && "Ocean".equals(fragment.lutItems.get(0).getLutName()));

        // Share it from the batch bar: a zip holding its .cube goes to the share chooser.
        LutInfoEntity ocean = fragment.lutItems.get(0);
        fragment.setBatchMode(true);
        fragment.selectedLuts.add(ocean);
        fragment.binding.batchBar.firstActionButton.performClick();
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
        fragment.setBatchMode(false);

        // Delete the selected LUT: its row and its file go.
        File oceanFile = new File(ocean.getLutPath());
        fragment.selectedLuts.add(ocean);
        new ActionAdapter(new LutPhoneNoticeClickListener(fragment), 5).onAction();
        settle(() -> !stored().contains("Ocean") && fragment.lutItems.size() == 2);
        assertFalse(oceanFile.exists());
        assertEquals(new ArrayList<>(List.of("Warm", "Mono")), names(fragment.lutItems));
    }

    /** Job 11, a LUT made from a photo: the editor's "save as LUT" writes a .cube (convertToCube) and a row. */
    @Test
    public void lutMadeFromAPhotoJoinsTheLibrary() throws Exception {
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        com.zennolor.jp.lumixlab.FakeMediaStore.install();
        android.net.Uri picture = com.zennolor.jp.lumixlab.FakeMediaStore.addPicture("P1000002.JPG", android.graphics.Color.rgb(200, 120, 40), 1_700_000_000L);
        // a returning user: the LUT tip screen was shown once already
        app.analytics.PreferenceStore.putValue("isShow", "DEVICE_SHOW_MAGIC_LUT_TIP_STATE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GalleryFragment gallery = main.galleryHolder.fragment;
        new app.solvirix.ui.GalleryActionCallback(gallery, 0).onActivityResult(java.util.Collections.singletonList(picture));
        settle(() -> gallery.visibleItems.stream().anyMatch(entry -> !entry.isParent()));
        com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity item = gallery.visibleItems.stream().filter(entry -> !entry.isParent()).findFirst().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own requests (permissions) are not the editor
        }
        gallery.galleryAdapter.listener.onPhotoInfo(item.getFileEditId(), item.getFilePath(), item.getFileResolution(), gallery.visibleItems.indexOf(item), item.getFileName(), item.getFileType());
        com.zennolor.jp.lumixlab.controller.activity.EditingActivity editor = Robolectric.buildActivity(
                com.zennolor.jp.lumixlab.controller.activity.EditingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle(() -> editor.lightToolList != null && !editor.lightToolList.isEmpty());

        // Save as LUT, named in the style dialog.
        ((app.binding.VideoCutBinding) editor.binding).trimBar.trimSaveButton.performClick();
        editor.gestureHelper.callback.onSelect(new EditDialogSpinnerBean("STD", "Photo"));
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

    /** Import takes 33-point LUTs only: a 17-point or broken file is deleted with a notice and no row; a non-ASCII name asks first. */
    @Test
    public void importRefusesOtherLutsAndAsksAboutNames() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainDrawerBinding) activity.binding).navHeader.fourthTab.performClick();
        settle(() -> activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment() instanceof LutFragment);
        LutFragment fragment = (LutFragment) activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        settle(() -> fragment.lutItems.size() == 2);

        File small = cube(activity.getCacheDir(), "Small", 17, 17 * 17 * 17);
        fragment.importLutFile(small.getPath(), "Small", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(small.exists());
        assertTrue(fragment.noticeDialog.isAdded());

        File broken = cube(activity.getCacheDir(), "Broken", 33, 100);
        fragment.importLutFile(broken.getPath(), "Broken", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(broken.exists());

        File named = cube(activity.getCacheDir(), "Named");
        NoticeFragment before = fragment.noticeDialog;
        fragment.importLutFile(named.getPath(), "\u9752", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.noticeDialog != before && fragment.noticeDialog.isAdded());
        assertTrue(named.exists());
        assertTrue(fragment.getChildFragmentManager().findFragmentByTag("backDialog") == null);
        assertEquals(List.of("Mono", "Warm"), stored().stream().sorted().collect(Collectors.toList()));
    }
}
