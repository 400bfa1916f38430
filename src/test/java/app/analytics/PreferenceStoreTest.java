/*
 * Tests PreferenceStore against a real store file in a temporary folder, reopening the store to
 * stand for a second run and checking that writes of unsupported types are refused.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import contexts.CoroutineContextFactory;
import coroutines.ScopeContext;
import datastore.DataStoreFactory;
import jobs.CoroutineBlock;
import preferences.CallableFileProducer;
import rxstore.ObservableDataStore;
import scheduler.SchedulerDispatcher;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The preference data store that the start reads: what the first run writes is what a later run,
 * with a store opened anew on the same file, reads; absent keys read as their defaults.
 */
public class PreferenceStoreTest {

    /**
     * Each test gets a fresh, empty directory, so the file starts absent and the first reads
     * return defaults.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The store as LlcApplication builds it, on the given file. */
    private static void open(File file) {
        // The data store and its Rx wrapper share this one scope, which runs on RxJava's io
        // scheduler.
        ScopeContext scope = CoroutineContextFactory.combine(new CoroutineBlock(null), new SchedulerDispatcher(Schedulers.io()));
        // Assigning the static field replaces the store for every later PreferenceStore call, so
        // calling open again on the same file is how the test makes a later run.
        PreferenceStore.dataStore = new ObservableDataStore(
                DataStoreFactory.create(new ArrayList(), scope, new CallableFileProducer(() -> file)), scope, null);
    }

    @Test
    public void firstRunWritesAreReadByALaterRun() throws Exception {
        File file = new File(folder.getRoot(), "lumixlab.preferences_pb");
        open(file);
        assertFalse(PreferenceStore.getBoolean("start_app_launch", false));
        assertEquals(0, (int) PreferenceStore.getInt("DATA_STORE_APP_LAUNCH_SCREEN_JUMP_TO_SPECIFY_PAGE"));
        assertEquals("", PreferenceStore.getString("DEVICE_MP4LITE_SUPPORT_STATE"));

        // blockingGet waits for each write to finish, so the reopened store reads a file that
        // already holds all three values.
        PreferenceStore.putValue(Boolean.TRUE, "start_app_launch").blockingGet();
        PreferenceStore.putValue(3, "DATA_STORE_APP_LAUNCH_SCREEN_JUMP_TO_SPECIFY_PAGE").blockingGet();
        PreferenceStore.putValue("DEVICE_MP4LITE_SUPPORT_STATE_UNABLE", "DEVICE_MP4LITE_SUPPORT_STATE").blockingGet();

        open(file);
        assertTrue(PreferenceStore.getBoolean("start_app_launch", false));
        assertEquals(3, (int) PreferenceStore.getInt("DATA_STORE_APP_LAUNCH_SCREEN_JUMP_TO_SPECIFY_PAGE"));
        assertEquals("DEVICE_MP4LITE_SUPPORT_STATE_UNABLE", PreferenceStore.getString("DEVICE_MP4LITE_SUPPORT_STATE"));
        // This key was never written, so the given fallback "none" comes back.
        assertEquals("none", PreferenceStore.getStringOrDefault("DATA_STORE_UPDATE_MARKET_URL_KEY", "none"));
    }

    @Test(expected = IllegalStateException.class)
    public void aValueOfAnotherTypeIsRefused() {
        open(new File(folder.getRoot(), "lumixlab.preferences_pb"));
        // Boolean, Integer and String writes succeed above, but a Short is refused; the exception
        // comes from the call itself, since no blockingGet follows.
        PreferenceStore.putValue((short) 1, "DATA_STORE_APP_LAUNCH_SCREEN_JUMP_TO_SPECIFY_PAGE");
    }
}
