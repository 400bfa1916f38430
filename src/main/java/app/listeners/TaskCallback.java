package app.listeners;

import android.graphics.Bitmap;

import app.analytics.ImageHelper;
import app.analytics.ScopeLocks;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

/**
 * One class backs several callback interfaces. payload and target are cast differently in each
 * entry point, so every construction site must pass the types its entry point expects.
 */
public final class TaskCallback implements io.reactivex.rxjava3.functions.Consumer, app.image.BitmapSink, l5.a_2, w0.r_2 {
    public final int requestCode;
    public final Object payload;
    public final Object target;

    public TaskCallback(int requestCode, Object payload, Object target) {
        this.payload = payload;
        this.target = target;
        this.requestCode = requestCode;
    }

    public TaskCallback(int requestCode, t0.t0_2 payload, t0.t0_2 target) {
        this.requestCode = requestCode;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // A null bitmap skips saving the thumbnail, but the fragment is still notified with true.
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
        final EditingSession session = ((EditingSession) payload);
        // target must be an int array. Its first slot is compared with requestCode to pick the
        // outcome.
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
            // message is shown.
            if (!session.activity.cropInfo.resumed && session.activity.isTimerRunning) {
                // Only acquires and releases the lock.
                synchronized(ScopeLocks.class) {
                }


            } else if (status == 0) {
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

        // Every branch ends here, clearing the timer flag and the filter group holder.
        session.activity.isTimerRunning = false;
        session.activity.filterGroupHolder = null;
    }

    @Override
    public Object b() {
        // Passes requestCode plus one, so 2 becomes 3.
        int attempt = requestCode + 1;
        ((q3.o_2) payload).d.a((k3.F_2) target, attempt);
        return null;
    }

    @Override
    public void c(Object event) {
        t0.s0_2 listener = (t0.s0_2) event;
        listener.getClass();
        listener.B(requestCode, (t0.t0_2)payload, (t0.t0_2)target);
    }


}
