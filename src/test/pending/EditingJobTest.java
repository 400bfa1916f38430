package com.zennolor.jp.lumixlab.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.listeners.LightProgressListener;

/**
 * Job 9 (pending until EditingActivity compiles): a picture made here is opened the way the
 * gallery opens it (GalleryItemListener.onPhotoInfo's extras), edited through the screen's own
 * tool callbacks, and its edit is stored in the edit table. Extend with the LUT, colour, HSL,
 * curve, split-tone, effect and crop callbacks and the save-as-new-picture path once they run.
 */
@RunWith(RobolectricTestRunner.class)
public class EditingJobTest {

    @Test
    public void editedPictureKeepsItsEditInTheEditTable() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File picture = new File(context.getExternalFilesDir(null), "P1000001.JPG");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        GalleryInfoEntity info = new GalleryInfoEntity();
        info.setFilePath(picture.getPath());
        info.setFileName(picture.getName());
        info.setFileType(1);
        info.setFileResolution("64x48");
        info.setFileEditId(1L);
        info.setFileKeyId(1L);
        ArrayList<GalleryInfoEntity> all = new ArrayList<>();
        all.add(info);
        Bundle extras = new Bundle();
        extras.putParcelable("INTENT_KEY_GALLERY_INFO", info);
        extras.putParcelableArrayList("INTENT_KEY_GALLERY_INFO_ALL", all);
        Intent intent = new Intent(context, EditingActivity.class)
                .putExtra("INTENT_KEY_GALLERY_INFO", extras)
                .putExtra("INTENT_KEY_EDIT_ID", 1L)
                .putExtra("INTENT_KEY_SELECTED_POSITION", 0)
                .putExtra("INTENT_KEY_FILE_PATH", picture.getPath())
                .putExtra("INTENT_KEY_FILE_RESOLUTION", "64x48")
                .putExtra("INTENT_KEY_FILE_NAME", picture.getName())
                .putExtra("INTENT_KEY_FILE_TYPE", 1);

        ActivityController<EditingActivity> controller = Robolectric.buildActivity(EditingActivity.class, intent).setup();
        EditingActivity activity = controller.get();
        // exposure (light tool 0) to +0.5, as the light slider reports it
        new LightProgressListener(activity).applyLightProgress(0, 150, 0, 0.5f);
        activity.saveEditState();
        controller.pause().stop().destroy();

        EditInfoEntity stored = AppDatabase.getInstance(context).editInfoDao().findById(1L);
        assertEquals(0.5f, stored.getEditExposure(), 0f);
        assertEquals(1, stored.getEditStatus());
        assertTrue(picture.exists());
    }
}
