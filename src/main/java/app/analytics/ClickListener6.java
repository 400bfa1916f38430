/*
 * Holds a bar setting, a frame entity and a thumbnail bitmap together in public mutable fields,
 * with no logic of its own.
 */
package app.analytics;

import android.graphics.Bitmap;

import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

public final class ClickListener6 {
    public Template1ImageAndBarSetting barSetting;
    public FrameEntity frameEntity;
    public Bitmap thumbnail;
}
