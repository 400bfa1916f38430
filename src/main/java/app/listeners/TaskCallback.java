/*
 * Serves two callback roles through untyped fields whose meaning depends on which method is
 * called. As a BitmapSink, payload is a GalleryInfoEntity and target a GalleryFragment: a non-null
 * bitmap is saved as that entry's JPEG thumbnail, and the fragment is then sent requestCode. As an
 * RxJava Consumer, payload is EditingParams, target is an int array whose first slot holds a
 * status, and requestCode is the status expected.
 */
package app.listeners;

import android.graphics.Bitmap;

import app.analytics.ImageHelper;
import app.analytics.ScopeLocks;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

public final class TaskCallback implements io.reactivex.rxjava3.functions.Consumer, app.image.BitmapSink {
    public final int requestCode;
    public final Object payload;
    public final Object target;

    public TaskCallback(int requestCode, Object payload, Object target) {
        this.payload = payload;
        this.target = target;
        this.requestCode = requestCode;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // A null bitmap skips the save, but the fragment is still notified with true.
        if(bitmap!=null){
            final ImageHelper helper = ImageHelper.getInstance();
            long fileEditId = ((GalleryInfoEntity) payload).getFileEditId();
            helper.getClass();
            String path = ImageHelper.getThumbnailPath(fileEditId);
            ImageHelper.getInstance().getClass();
            ImageHelper.saveJpeg(path, bitmap);

        }

        ((GalleryFragment) target).sendEntityMessage(requestCode, true);
    }


    @Override
    public void accept(Object result) {
        final EditingParams session = ((EditingParams) payload);
        final int status = ((int[]) target)[0];
        final int expected = requestCode;
        session.getClass();
        if (status == expected) {
            session.activity.cropInfo.dismissNow();
            EditingActivity shareActivity = session.activity;
            shareActivity.handleShareMessage(shareActivity.getString(2132017409));
        } else {
            EditingActivity editingActivity;
            // When cropInfo is not resumed and the timer is running, nothing is dismissed and no
            // message is shown, even for status 0.
            if (!session.activity.cropInfo.resumed && session.activity.isTimerRunning) {
                // Only acquires and releases the lock.
                synchronized(ScopeLocks.class) {
                }


            } else if (status == 0) {
                // Status 0 and any other mismatch end the same way, except that the other mismatch
                // also takes the ScopeLocks monitor. For example, expected 2 with status 5 shows
                // the same message as status 0.
                session.activity.cropInfo.dismissNow();
                editingActivity = session.activity;
                editingActivity.handleShareMessage(editingActivity.getString(2132017466));
            } else {
                session.activity.cropInfo.dismissNow();
                editingActivity = session.activity;
                editingActivity.handleShareMessage(editingActivity.getString(2132017466));
                synchronized(ScopeLocks.class) {
                }


            }
        }

        // These resets run on every path, so the next run starts with the timer flag off and no
        // filter group.
        session.activity.isTimerRunning = false;
        session.activity.filterGroupHolder = null;
    }


}
