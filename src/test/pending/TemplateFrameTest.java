package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Size;

import androidx.test.core.app.ApplicationProvider;

import app.editinfo.FrameDao;

import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 14: a picture made here is put into template 1 with chosen colours and EXIF text, rendered
 * to the frame's size and layout, and the frame is stored and listed again.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateFrameTest {

    @Test
    public void framesAPictureAndStoresTheFrame() {
        Context context = ApplicationProvider.getApplicationContext();
        Bitmap picture = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 40, 40));

        FrameEntity frame = FrameTemplateHelper.createTemplate1Frame();
        frame.setFrameColor(Color.rgb(20, 20, 120));
        frame.setTextColor(Color.WHITE);
        frame.setCameraText("DC-S5M2");
        frame.setCameraShowStatus(1);
        frame.setBlurBrightness(-1);

        Template1ImageAndBarSetting layout = TemplateLayoutHelper.computeLayout(
                new Size(picture.getWidth(), picture.getHeight()), frame, 1.0f, 1080, 1440);
        Bitmap framed = TemplateLayoutHelper.renderFrameBitmap(picture, frame, layout, context);

        assertEquals(layout.getWidthFrameLayout(), framed.getWidth());
        assertEquals(layout.getHeightFrameLayout(), framed.getHeight());
        // The picture sits where the layout puts it, and the bar keeps the frame colour.
        int px = layout.getX_ImgDisplay() + layout.getWidthImgDisplay() / 2;
        int py = layout.getY_ImgDisplay() + layout.getHeightImgDisplay() / 2;
        assertEquals(Color.rgb(200, 40, 40), framed.getPixel(px, py) | 0xFF000000);
        assertNotEquals(framed.getPixel(px, py), framed.getPixel(1, framed.getHeight() - 2));

        FrameDao dao = AppDatabase.getInstance(context).frameDao();
        frame.setIsMyFrame(1);
        frame.setFrameName("red picture frame");
        frame.setFrameOrder(dao.getMaxFrameOrder() + 1);
        dao.insertFrame(frame);
        List<FrameEntity> mine = dao.getMyFrames();
        assertTrue(mine.stream().anyMatch(f -> "red picture frame".equals(f.getFrameName())
                && f.getFrameColor() == Color.rgb(20, 20, 120)));
    }
}
