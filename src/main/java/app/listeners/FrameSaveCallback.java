/*
 * Saves a template frame after the user enters a name. onText copies the activity's frame through
 * a Gson round trip and sets name, id, edit status and save time on the copy. It then builds a
 * composite from a bitmap of the bar view, a filled image placeholder and a frame-layout canvas
 * sized from the layout settings. With blur on, a background resource is blurred and handed with a
 * FrameComposer to a BlurResultCallback. With blur off, the canvas is filled with the frame
 * colour, the pieces are drawn at once and the result goes to FrameBlurTask.startBlur.
 */
package app.listeners;

import app.analytics.ImageUtils;
import app.binding.PlaybackPanelBinding;
import app.gallery.BlurResultCallback;
import app.solvirix.ui.TextCallback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.zennolor.jp.lumixlab.bean.Template1ColorInfo;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

public final class FrameSaveCallback implements TextCallback {
    /**
     * Held as Object and cast to TemplateAddFrameActivity in onText, which throws
     * ClassCastException for any other type.
     */
    public final Object activity;
    public final boolean named;
    /**
     * -1 means the frame has no existing id.
     */
    public final int frameId;

    public FrameSaveCallback(Object activity, boolean named, int frameId) {
        this.activity = activity;
        this.named = named;
        this.frameId = frameId;
    }

    @Override
    public void onText(String name) {
        TemplateAddFrameActivity activity = (TemplateAddFrameActivity) this.activity;

        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Serialising and parsing yields a separate FrameEntity, so the edits below leave
        // activity.frame unchanged.
        FrameEntity frame = (FrameEntity) gson.fromJson(gson.toJson(activity.frame), FrameEntity.class);

        // Only a named save with frameId -1 takes the entered name and the base frame id. For
        // example, named true with frameId 7 keeps the old name and gets id 7 below.
        boolean isNew = named && frameId == -1;
        if (isNew) {
            frame.setFrameName(name);
            frame.setFrameId(frame.getBaseFrameId());
        }

        frame.setTemplateEditStatus(1);
        frame.setFrameSavedTime(FrameEntity.getCurrentTime());

        // An existing id always wins, so the base-id assignment above affects only new frames.
        if (frameId != -1) {
            frame.setFrameId(frameId);
        }

        // Created before rendering so that either branch below can pass its composed bitmap to the
        // same task.
        FrameBlurTask task = new FrameBlurTask(activity, frame, named, frameId, name);

        // Render the bar view into a bitmap, laying it out first if it has no size yet
        View bar = ((PlaybackPanelBinding) activity.binding).templateFrame.barLayout;
        // A view that was never laid out has zero size, and Bitmap.createBitmap rejects a zero
        // dimension. Measuring with UNSPECIFIED specs (mode 0) lets the view take its natural
        // size.
        if (bar.getWidth() <= 0 || bar.getHeight() <= 0) {
            bar.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        }
        int width = bar.getWidth();
        int height = bar.getHeight();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap barBitmap = Bitmap.createBitmap(width, height, config);
        bar.draw(new Canvas(barBitmap));

        Bitmap imageBitmap = Bitmap.createBitmap(activity.layoutSetting.getWidthImgDisplay(), activity.layoutSetting.getHeightImgDisplay(), config);
        imageBitmap.eraseColor(activity.getColor(2131099720));
        Bitmap frameLayoutBitmap = Bitmap.createBitmap(activity.layoutSetting.getWidthFrameLayout(), activity.layoutSetting.getHeightFrameLayout(), config);
        // -1 is opaque white as an ARGB int.
        frameLayoutBitmap.eraseColor(-1);
        Canvas canvas = new Canvas(frameLayoutBitmap);

        // A null value from blurEnabled takes the solid-colour branch.
        if (Boolean.TRUE.equals(activity.blurEnabled.getValue())) {
            FrameComposer composer = new FrameComposer(activity, canvas, imageBitmap, barBitmap, task, frameLayoutBitmap);
            Bitmap background = BitmapFactory.decodeResource(activity.getResources(), 2131233471);
            ImageUtils.blurBitmapCached(activity, background, activity.frame.getBlurDensity(), new BlurResultCallback(activity, composer, background, 1), true);
        } else {
            Paint paint = new Paint();
            Template1ColorInfo color = Template1ColorInfo.fromInt(activity.frame.getFrameColor());

            // Alpha is forced to 255, so only the RGB parts of the stored frame colour matter.
            paint.setColor(Color.argb(255, color.getmR(), color.getmG(), color.getmB()));
            paint.setStyle(Paint.Style.FILL);
            // The drawing order matters: background fill first, then the image placeholder, then
            // the bar on top, each at its layout offset.
            canvas.drawRect(0.0F, 0.0F, activity.layoutSetting.getWidthFrameLayout(), activity.layoutSetting.getHeightFrameLayout(), paint);
            canvas.drawBitmap(imageBitmap, activity.layoutSetting.getX_ImgDisplay(), activity.layoutSetting.getY_ImgDisplay(), null);
            canvas.drawBitmap(barBitmap, activity.layoutSetting.getX_Bar(), activity.layoutSetting.getY_Bar(), null);
            // Recycled once its pixels are drawn onto the canvas; in the blur branch it goes to
            // FrameComposer instead.
            imageBitmap.recycle();
            task.startBlur(frameLayoutBitmap);
        }
    }
}
