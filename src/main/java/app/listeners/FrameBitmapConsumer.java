package app.listeners;

import android.graphics.Bitmap;

import app.analytics.ImageUtils;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

import java.util.function.Consumer;

/**
 * Callback reached after a frame bitmap has been generated. It hands the bitmap on,
 * together with the frame position and a result consumer for the frame.
 */
public final class FrameBitmapConsumer implements Consumer {

    /** Activity the frame belongs to. */
    public final TemplateAddFrameActivity activity;

    /** Frame position passed on with the bitmap. */
    public final int position;

    /** Frame the bitmap belongs to. */
    public final FrameEntity resultFrame;

    /**
     * Creates the post-generation consumer for a frame bitmap.
     *
     * @param intIndex frame position
     * @param activity source activity
     * @param frameEntity frame the bitmap belongs to
     */
    public FrameBitmapConsumer(int intIndex, TemplateAddFrameActivity activity, FrameEntity frameEntity) {
        this.activity = activity;
        this.position = intIndex;
        this.resultFrame = frameEntity;
    }

    /**
     * The argument must be a Bitmap; any other type throws ClassCastException.
     */
    @Override
    public final void accept(Object bitmap) {
        Bitmap resultBitmap = (Bitmap) bitmap;

        int i1 = TemplateAddFrameActivity.NO_VALUE;
        TemplateAddFrameActivity activity = this.activity;
        TransferBaseActivity context = activity.currentActivity;
        // The blurred result goes to a consumer bound to the same activity and frame, so it lands
        // on the frame this bitmap was made for.
        BlurResultConsumer resultConsumer = new BlurResultConsumer(1, activity, resultFrame);
        ImageUtils.blurBitmap(context, resultBitmap, position, resultConsumer);
    }
}
