package com.zennolor.jp.lumixlab;

import com.zennolor.jp.lumixlab.database.AppDatabase;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/** Each test a fresh install: the next one gets its own database, not this one's (Room's instance is static). */
public final class FreshInstall {
    public static void closeDatabase() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            AppDatabase database = (AppDatabase) instance.get(null);
            // The start's own database work ends first, as a user sees it: the LUT library holds the two
            // pre-installed LUTs and the start jobs on LlcApplication.executor (clearLUTTemp) have run. A job
            // still running here had its transaction cut by the close below (its connection kept the file's
            // write lock) and, after the reset, called AppDatabase.getInstance with this test's application:
            // the next test got this test's database and its reads failed with SQLITE_BUSY.
            ThreadPoolExecutor jobs = (ThreadPoolExecutor) LlcApplication.executor;
            ExecutorService reader = Executors.newSingleThreadExecutor();
            for (int step = 0; jobs.getActiveCount() > 0 || !jobs.getQueue().isEmpty() || reader.submit(() -> database.lutInfoDao().getAllLuts()
                    .stream().filter(lut -> "preInstalled".equals(lut.getLutSource())).count()).get() < 2; step++) {
                if (step == 1500) {
                    throw new AssertionError("the start's database work did not end");
                }
                Thread.sleep(20);
            }
            reader.shutdown();
            // Opening first waits out an open that one of the app's threads may have begun: Room's
            // close would otherwise hold its close lock while that open holds the helper and waits
            // for the lock.
            database.getOpenHelper().getWritableDatabase();
            database.close();
        }
        instance.set(null, null);
    }
}
