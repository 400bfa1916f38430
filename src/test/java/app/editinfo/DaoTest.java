/*
 * Each test empties every table, then drives one DAO through inserts, queries, updates and
 * deletes, asserting both the affected-row counts and the rows read back. io sends each call to
 * one worker thread and blocks until it ends, so database work stays off the test thread and runs
 * strictly in submission order. exec and insert do by hand what a DAO's generated methods do with
 * its shared statements and insertion adapters: bind arguments, run inside a transaction, mark it
 * successful, end it and release the statement. Some tests reach those statements and adapters
 * directly through the DAO's fields.
 */
package app.editinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.CameraInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.CameraRecordInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LensRecordInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.PushInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Each DAO that a job uses, on the database that AppDatabase.getInstance opens (Room refuses the main thread). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoTest {
    /**
     * One thread for all tests, so calls never overlap and run in order; created once and shut
     * down only after the last test.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    private AppDatabase db;

    private static <T> T io(Callable<T> work) throws Exception {
        // get blocks the caller; an exception thrown by the work comes back wrapped in
        // ExecutionException and fails the test.
        return IO.submit(work).get();
    }

    /** Runs one shared statement of a DAO the way the program's tasks do: bind, execute in a transaction. */
    private static int exec(RoomDatabase database, androidx.room.SharedSQLiteStatement shared, Object... args) throws Exception {
        return io(() -> {
            SupportSQLiteStatement statement = shared.acquire();
            for (int i = 0; i < args.length; i++) {
                // Placeholders are 1-based, so args[0] binds ?1; Strings bind as text and any
                // other argument must be a Number, bound as a long.
                if (args[i] instanceof String) statement.bindString(i + 1, (String) args[i]);
                else statement.bindLong(i + 1, ((Number) args[i]).longValue());
            }
            database.beginTransaction();
            try {
                int n = statement.executeUpdateDelete();
                // Reached only when the statement did not throw; otherwise endTransaction rolls
                // the change back.
                database.setTransactionSuccessful();
                return n;
            } finally {
                database.endTransaction();
                // Releasing in finally hands the statement back to the DAO for reuse even when
                // execution failed.
                shared.release(statement);
            }
        });
    }

    private static void insert(RoomDatabase database, androidx.room.EntityInsertionAdapter adapter, Object entity) throws Exception {
        io(() -> {
            database.beginTransaction();
            try {
                adapter.insert(entity);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            // Callable needs a value, so the insert yields null.
            return null;
        });
    }

    @Before
    public void open() throws Exception {
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        io(() -> {
            // Runs on the worker thread, and empties the tables before each test so counts and ids
            // start from nothing.
            db.clearAllTables();
            return null;
        });
    }

    @AfterClass
    public static void stop() {
        // Lets queued work finish and refuses new submissions.
        IO.shutdown();
    }

    @Test
    public void lutLibrary() throws Exception {
        LutInfoDao dao = db.lutInfoDao();
        io(() -> {
            dao.insert(new LutInfoEntity(0, "Warm", 0, 1, "/luts/warm.cube", "w", "", "user"));
            // Source "magicLut" is excluded by getNonMagicLuts and by the COUNT query below, so
            // three rows count as two.
            dao.insert(new LutInfoEntity(0, "Magic", 1, 2, "/luts/magic.cube", "m", "", "magicLut"));
            return null;
        });
        // The callable yields the new row id as a Long; getLutById takes it as a string.
        long added = (Long) io(new LutInfoInsertCallable(dao, new LutInfoEntity(0, "Cold", 2, 3, "/luts/cold.cube", "c", "", "user")));
        List<LutInfoEntity> all = io(dao::getAllLuts);
        assertEquals(3, all.size());
        assertEquals(2, io(dao::getNonMagicLuts).size());
        assertEquals(2, (int) (Integer) io(new ScalarQueryCallable(dao,
                RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM lut_info where lut_source <>'magicLut'", 0))));
        assertEquals("Cold", io(() -> dao.getLutById(String.valueOf(added))).getLutName());

        io(() -> {
            // Sets that LUT's index to 0, as the following assertion reads back.
            dao.updateLut("0", String.valueOf(added));
            return null;
        });
        assertEquals(0, io(() -> dao.getLutById(String.valueOf(added))).getLutIndex());
        assertEquals(1, (int) (Integer) io(new LutInfoDeleteCallable(dao, added)));
        // Relies on getAllLuts returning rows in insertion order, so index 1 is Magic; with Cold
        // already deleted, only Warm remains afterwards.
        long magicId = all.get(1).getLutId();
        io(() -> {
            dao.deleteByIds(new ArrayList<>(Arrays.asList(magicId)));
            return null;
        });
        List<LutInfoEntity> left = io(dao::getAllLuts);
        assertEquals(1, left.size());
        assertEquals("Warm", left.get(0).getLutName());
    }

    @Test
    public void editInfo() throws Exception {
        EditInfoDao dao = db.editInfoDao();
        EditInfoEntity edit = new EditInfoEntity();
        edit.setEditLutId(7);
        edit.setEditExposure(0.5f);
        edit.setFilePath("/photos/a.jpg");
        long id = (Long) io(new EditInfoInsertCallable(dao, edit));
        EditInfoEntity read = io(() -> dao.findById(id));
        assertEquals("/photos/a.jpg", read.getFilePath());
        // A zero delta is enough because 0.5 and -1 are exactly representable floats.
        assertEquals(0.5f, read.getEditExposure(), 0f);

        read.setEditExposure(-1f);
        // update returns the number of rows it changed.
        assertEquals(1, (int) io(() -> dao.update(read)));
        // findByEditIds returns a single-value RxJava result; subscribeOn moves the query to the
        // io scheduler and blockingGet waits, and id 999 matches no row, so get(0) is the edited
        // one.
        assertEquals(-1f, dao.findByEditIds(Arrays.asList(id, 999L)).subscribeOn(Schedulers.io()).blockingGet().get(0).getEditExposure(), 0f);
        // Matches the LUT id 7 set on the entity above.
        assertEquals(1, io(() -> dao.findByEditLutIds(Arrays.asList(7L))).size());
        assertEquals(1, (int) io(() -> dao.deleteById(id)));
        // Once the row is gone, findById yields null.
        assertNull(io(() -> dao.findById(id)));
    }

    @Test
    public void gallery() throws Exception {
        GalleryInfoDao dao = db.galleryInfoDao();
        // Two files, for edit ids 1 and 2.
        for (long editId = 1; editId <= 2; editId++) {
            GalleryInfoEntity file = new GalleryInfoEntity();
            file.setFileName("P" + editId + ".JPG");
            file.setFileEditId(editId);
            io(new GalleryInfoInsertCallable(dao, file));
        }
        ArrayList<Long> ids = new ArrayList<>(Arrays.asList(1L, 2L));
        List<GalleryInfoEntity> files = io(() -> dao.queryByEditIds(ids));
        assertEquals(2, files.size());

        // Arguments bind in order as rating 4 and edit id 2, as the read-back of edit 2 confirms.
        assertEquals(1, exec(dao.database, dao.ratingUpdater, 4, 2));
        GalleryInfoEntity rated = (GalleryInfoEntity) io(() -> dao.queryByEditIds(new ArrayList<>(Arrays.asList(2L)))).get(0);
        assertEquals(4, rated.getFileRating());
        // The key paired with the wrong edit id deletes nothing; with its own edit id 2 it deletes
        // one row.
        assertEquals(0, (int) (Integer) io(new GalleryInfoDeleteByKeyAndEditCallable(dao, rated.getFileKeyId(), 1)));
        assertEquals(1, (int) (Integer) io(new GalleryInfoDeleteByKeyAndEditCallable(dao, rated.getFileKeyId(), 2)));
        // Removes the file of edit 1, leaving neither id in the table.
        assertEquals(1, (int) (Integer) io(new GalleryInfoDeleteByEditIdCallable(dao, 1)));
        assertEquals(0, io(() -> dao.queryByEditIds(ids)).size());
    }

    @Test
    public void registeredCamera() throws Exception {
        CameraInfoDao dao = db.cameraInfoDao();
        insert(dao.database, dao.cameraInfoInsertAdapter,
                new CameraInfoEntity("LUMIX-1", "pw", "DC-S5", 0, 1, 0, 1, "", "AA:BB", "AA:BB:CC", "S5"));
        ArrayList found = io(() -> dao.findByPublicBtAddress("AA:BB:CC"));
        assertEquals("LUMIX-1", ((CameraInfoEntity) found.get(0)).getCamWifiSsid());

        // Arguments bind as value 1 then the public Bluetooth address, which the following read
        // shows in getCamTimeSync.
        assertEquals(1, exec(dao.database, dao.cameraInfoTimeSyncUpdate, 1, "AA:BB:CC"));
        assertEquals(1, ((CameraInfoEntity) io(() -> dao.findByPublicBtAddress("AA:BB:CC")).get(0)).getCamTimeSync());
        assertEquals(1, exec(dao.database, dao.cameraInfoDeleteQuery, "AA:BB:CC"));
        assertEquals(0, io(() -> dao.findByPublicBtAddress("AA:BB:CC")).size());
    }

    @Test
    public void firmwareRecords() throws Exception {
        CameraRecordInfoDao cameras = db.cameraRecordInfoDao();
        LensRecordDao lenses = db.lensRecordDao();
        insert(cameras.database, cameras.insertAdapter, new CameraRecordInfoEntity("DC-S5", "S5", "1.0", "{}"));
        insert(lenses.database, lenses.inserter, new LensRecordInfoEntity("S-R2060", "lens", "1.0", "{}"));
        io(() -> {
            // The camera record is keyed by model "DC-S5" and the lens record by its second
            // constructor value "lens", matching the rows inserted above.
            cameras.updateFwAndInfo("2.0", "{a}", "DC-S5");
            lenses.updateLensRecord("1.1", "{b}", "lens");
            return null;
        });
        assertEquals("2.0", ((CameraRecordInfoEntity) io(cameras::findAll).get(0)).getCamConnectionFwversion());
        assertEquals("1.1", ((LensRecordInfoEntity) io(lenses::queryAll).get(0)).getLensConnectionFwversion());
        assertEquals(1, exec(cameras.database, cameras.deleteQuery, "DC-S5"));
        assertEquals(1, exec(lenses.database, lenses.deleter, "lens"));
        // The sum is zero only when both tables are empty.
        assertEquals(0, io(cameras::findAll).size() + io(lenses::queryAll).size());
    }

    @Test
    public void pushNotices() throws Exception {
        PushInfoDao dao = db.pushInfoDao();
        insert(dao.database, dao.insertAdapter, new PushInfoEntity("New firmware", "text", 1, "", 0, 0, "", "", "", "", "", 0, 5, "d1", "m1"));
        // The two notices differ in their sixth constructor argument (0 versus 10); with 100
        // passed, countActivePushes counts only one of them.
        insert(dao.database, dao.insertAdapter, new PushInfoEntity("Ended", "text", 1, "", 0, 10, "", "", "", "", "", 0, 5, "d2", "m2"));
        assertEquals(1, (int) dao.countActivePushes(100).subscribeOn(Schedulers.io()).blockingGet());
        // Ordering by push_id makes element 0 the first inserted notice.
        List<PushInfoEntity> list = io(new PushInfoQuery(dao, RoomSQLiteQuery.acquire("SELECT * FROM push_info ORDER BY push_id", 0)));
        assertEquals("New firmware", list.get(0).getPushTitile());

        // Binds status 1 then that notice's id; the next query finds exactly one row with
        // push_status 1.
        assertEquals(1, exec(dao.database, dao.statusUpdateStatement, 1, list.get(0).getPushId()));
        assertEquals(1, io(new PushInfoQuery(dao, RoomSQLiteQuery.acquire("SELECT * FROM push_info WHERE push_status = 1", 0))).size());
    }

    @Test
    public void frames() throws Exception {
        FrameDao dao = db.frameDao();
        FrameEntity mine = new FrameEntity();
        mine.setFrameName("Mine");
        mine.setIsMyFrame(1);
        mine.setFrameOrder(3);
        FrameEntity ofEdit = new FrameEntity();
        ofEdit.setEditId(42);
        // One own frame (order 3) and one tied to edit 42 that is not counted as the user's, so
        // the count is 1 and the maximum order 3.
        ofEdit.setIsMyFrame(0);
        io(() -> {
            dao.insertFrame(mine);
            dao.replaceFrames(Arrays.asList(ofEdit));
            return null;
        });
        assertEquals(1, (int) io(dao::getMyFrameCount));
        assertEquals(3, (int) io(dao::getMaxFrameOrder));
        FrameEntity stored = io(dao::getMyFrames).get(0);
        stored.setFrameName("Renamed");
        io(() -> {
            dao.updateFrame(stored);
            return null;
        });
        assertEquals("Renamed", io(dao::getMyFrames).get(0).getFrameName());
        assertEquals(42, io(() -> dao.getFrameByEditId(42)).getEditId());
        // Takes no arguments and deletes the one own frame; the frame of edit 42 is left.
        assertEquals(1, exec(dao.database, dao.deleteMyFramesStatement));
        assertEquals(0, (int) io(dao::getMyFrameCount));
    }

    @Test
    public void firmwareUpdates() throws Exception {
        // This DAO keeps its database in a field named db, unlike the others.
        UpdateInfoDaoImpl dao = db.updateInfoDao();
        UpdateInfoEntity update = new UpdateInfoEntity();
        update.setUpdateName("DC-S5 2.0");
        update.setUpdateDeviceCode("S5");
        insert(dao.db, dao.updateInfoInsertAdapter, update);
        UpdateInfoEntity stored = io(dao::getAll).get(0);
        io(() -> {
            // Stores the download path on the row with that id, as read back below.
            dao.updateByNameAndId("/fw/s5.bin", stored.getUpdateId());
            return null;
        });
        // Binds only the id and sets that row's status to 1.
        assertEquals(1, exec(dao.db, dao.setStatusStatement, stored.getUpdateId()));
        UpdateInfoEntity read = io(dao::getAll).get(0);
        assertEquals("/fw/s5.bin", read.getUpdateDownloadPath());
        assertEquals(1, read.getUpdateStatus());
        // Takes no arguments and removes the single stored row.
        assertEquals(1, exec(dao.db, dao.deleteAllStatement));
        assertEquals(0, io(dao::getAll).size());
    }
}
