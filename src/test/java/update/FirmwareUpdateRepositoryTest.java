/*
 * Checks which offered firmware updates FirmwareUpdateRepository.filterUpdateInfo keeps, measured
 * against the camera and lens rows in the app database. The test empties the tables, records one
 * camera and one lens, then filters seven offered updates and compares the kept names in their
 * input order.
 */
package update;

import static org.junit.Assert.assertEquals;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.CameraRecordInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LensRecordInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/** Which offered updates the firmware list shows for the cameras and lenses the app has met. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateRepositoryTest {

    /**
     * Counter behind update ids; it is never reset, so ids keep rising across calls and stay
     * distinct.
     */
    private static long rows;

    /** An update_info row as the list reads it back (rows are told apart by their id). */
    private static UpdateInfoEntity update(int type, String code, String name, String version, String required, String path) {
        UpdateInfoEntity update = new UpdateInfoEntity();
        // Pre-increment makes the first id 1, then 2, and so on.
        update.setUpdateId(++rows);
        update.setUpdateDeviceType(type);
        update.setUpdateDeviceCode(code);
        update.setUpdateName(name);
        update.setUpdateVersion(version);
        update.setUpdateRequiredVersion(required);
        update.setUpdateDownloadPath(path);
        return update;
    }

    @Test
    public void onlyNewerUpdatesForKnownDevicesThatMeetTheRequiredVersionOrAreDownloaded() throws Exception {
        AppDatabase db = AppDatabase.getInstance(LlcApplication.getContext());
        // The database work runs on a separate thread; get() waits for it and rethrows any failure
        // wrapped in an ExecutionException.
        List<?> shown = Executors.newSingleThreadExecutor().submit(() -> {
            // The database outlives a test in this process: start from empty tables.
            db.clearAllTables();
            // Camera DC-G100 is recorded at 1.1, so the camera updates are weighed against 1.1.
            db.cameraRecordInfoDao().insertAdapter.insert(new CameraRecordInfoEntity("LUMIX G100", "DC-G100", "1.1", "{}"));
            // Lens S-R2060 is recorded at 1.3; no row exists for S-R70200.
            db.lensRecordDao().inserter.insert(new LensRecordInfoEntity("S-R2060", "S-R2060", "1.3", "{}"));
            return FirmwareUpdateRepository.filterUpdateInfo(new ArrayList<>(Arrays.asList(
                    update(1, "DC-G100", "G100 newer", "1.4", "1.0", ""),
                    update(1, "DC-G100", "G100 same", "1.1", "1.0", ""),
                    update(1, "DC-G100", "G100 needs 1.2 first", "1.5", "1.2", ""),
                    update(1, "DC-G100", "G100 downloaded", "1.1", "1.0", "/fw/g100"),
                    update(1, "DC-S9", "S9 unknown camera", "2.1", "1.0", ""),
                    update(0, "", "S-R2060", "1.4", null, ""),
                    update(0, "", "S-R70200", "1.2", null, ""))));
        }).get();
        // Kept: G100 1.4 over the recorded 1.1, the 1.1 entry with a download path, and S-R2060
        // 1.4 over 1.3. Dropped: the same-version 1.1 entry, the one requiring 1.2, unknown DC-S9
        // and unrecorded lens S-R70200.
        assertEquals(Arrays.asList("G100 newer", "G100 downloaded", "S-R2060"),
                shown.stream().map(update -> ((UpdateInfoEntity) update).getUpdateName()).collect(Collectors.toList()));
    }
}
