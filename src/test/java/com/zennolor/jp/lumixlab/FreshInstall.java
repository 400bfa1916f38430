package com.zennolor.jp.lumixlab;

import com.zennolor.jp.lumixlab.database.AppDatabase;

import java.lang.reflect.Field;

/** Each test a fresh install: the next one gets its own database, not this one's (Room's instance is static). */
public final class FreshInstall {
    public static void closeDatabase() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            AppDatabase database = (AppDatabase) instance.get(null);
            // Opening first waits out an open that one of the app's threads may have begun: Room's
            // close would otherwise hold its close lock while that open holds the helper and waits
            // for the lock.
            database.getOpenHelper().getWritableDatabase();
            database.close();
        }
        instance.set(null, null);
    }
}
