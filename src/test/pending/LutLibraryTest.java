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

    private static List<String> stored() {
        return names(AppDatabase.getInstance(com.zennolor.jp.lumixlab.LlcApplication.getContext()).lutInfoDao().getNonMagicLuts());
    }

    /** A 33-point LUT that swaps red and blue. */
    private static File cube(File dir, String name) throws Exception {
        File file = new File(dir, name + ".cube");
        try (PrintWriter out = new PrintWriter(file)) {
            out.println("TITLE \"" + name + "\"");
            out.println("LUT_3D_SIZE 33");
            for (int b = 0; b < 33; b++) for (int g = 0; g < 33; g++) for (int r = 0; r < 33; r++) {
                out.printf("%.4f %.4f %.4f%n", b / 32f, g / 32f, r / 32f);
            }
        }
        return file;
    }

    @Test
    public void listImportRenameMoveDelete() throws Exception {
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

        // Delete the selected LUT: its row and its file go.
        LutInfoEntity ocean = fragment.lutItems.get(0);
        File oceanFile = new File(ocean.getLutPath());
        fragment.selectedLuts.add(ocean);
        new ActionAdapter(new LutPhoneNoticeClickListener(fragment), 5).onAction();
        settle(() -> !stored().contains("Ocean") && fragment.lutItems.size() == 2);
        assertFalse(oceanFile.exists());
        assertEquals(new ArrayList<>(List.of("Warm", "Mono")), names(fragment.lutItems));
    }
}
