package app.analytics;

import android.graphics.Bitmap;

import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

/**
 * A picture rendered in its template frame: the framed bitmap, the frame it was drawn with and the
 * layout of image and bar. Without a frame only thumbnail is set (the picture as it is).
 */
public final class TemplateFrameState {
    public Bitmap thumbnail;
    public FrameEntity frameEntity;
    public Template1ImageAndBarSetting barSetting;
}
