package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.Template1SelectColorActivity;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.controller.activity.TemplateSelectActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.editinfo.FrameDao;
import app.binding.DetailScreenBinding2;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.database.entity.TemplateFrameUtil;
import app.binding.PlaybackPanelBinding;

/**
 * Job 14: from the editing screen's frame tool a picture made here is put into template 1, given
 * colours and EXIF text, stored with its picture at the frame's size, listed again, and handed
 * back to the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateFrameTest {

    private static void idle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void framesAPictureFromTheEditorAndStoresTheFrame() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // a phone with OpenGL ES 2, which the editor's GPUImage asks for
        android.content.pm.ConfigurationInfo gl = new android.content.pm.ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        File picture = new File(context.getExternalFilesDir(null), "P1000002.JPG");
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 40, 40));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        GalleryInfoEntity info = new GalleryInfoEntity();
        info.setFilePath(picture.getPath());
        info.setFileName(picture.getName());
        info.setFileType(1);
        info.setFileResolution("600x400");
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
                .putExtra("INTENT_KEY_FILE_RESOLUTION", "600x400")
                .putExtra("INTENT_KEY_FILE_NAME", picture.getName())
                .putExtra("INTENT_KEY_FILE_TYPE", 1);
        // the edit row that the gallery's import gives each picture
        EditInfoEntity row = new EditInfoEntity();
        row.setEditId(1);
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(new app.editinfo.EditInfoListCallable(
                AppDatabase.getInstance(context).editInfoDao(), java.util.Collections.singletonList(row))).get();
        EditingActivity editor = Robolectric.buildActivity(EditingActivity.class, intent).setup().get();
        idle();

        assertNotNull(editor.editInfo);
        // the frame tool (id 10), as the editor's tool list offers it for a photo
        editor.onToolSelected(new com.zennolor.jp.lumixlab.bean.EditingScreenToolListBean(3, 10, "", 0));
        idle();
        Intent selectIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(TemplateSelectActivity.class.getName(), selectIntent.getComponent().getClassName());
        TemplateSelectActivity select = Robolectric.buildActivity(TemplateSelectActivity.class, selectIntent).setup().get();
        idle();

        // template 1 from the option list
        RecyclerView options = ((DetailScreenBinding2) select.binding).secondList;
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        ((app.gallery.FrameViewHolder) options.findViewHolderForAdapterPosition(0)).thumbnail.performClick();
        Intent addIntent = shadowOf(select).getNextStartedActivity();
        assertEquals(TemplateAddFrameActivity.class.getName(), addIntent.getComponent().getClassName());
        TemplateAddFrameActivity add = Robolectric.buildActivity(TemplateAddFrameActivity.class, addIntent).setup().get();
        idle();
        assertNotNull(add.frame);
        assertEquals(TemplateFrameUtil.TemplateType.TEMPLATE1, add.templateType);
        Template1ImageAndBarSetting layout = add.layoutSetting;
        assertTrue(layout.getWidthFrameLayout() > 0 && layout.getHeightFrameLayout() > 0);

        // the frame colour tab, then its black swatch
        clickRow(((PlaybackPanelBinding) add.binding).zoomRow.menuList, add.templateConfig.menuItems.indexOf(ToolButton.BTN_FRAME_COLOR));
        idle();
        clickRow(((PlaybackPanelBinding) add.binding).zoomRow.optionList, 3);
        idle();
        assertEquals(0, add.frame.getFrameColor());
        // then a colour of its own from the colour picker, typed as hex
        clickRow(((PlaybackPanelBinding) add.binding).zoomRow.optionList, 1);
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(Template1SelectColorActivity.class.getName(), pick.getComponent().getClassName());
        Template1SelectColorActivity picker = Robolectric.buildActivity(Template1SelectColorActivity.class, pick).setup().get();
        ((app.binding.ColorPickerBinding) picker.binding).hexInput.setText("3366CC");
        ((app.binding.ColorPickerBinding) picker.binding).closeImage.performClick();
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        assertEquals(0x3366CC, add.frame.getFrameColor() & 0xFFFFFF);

        // the EXIF text that the frame shows: the camera's name, switched on
        clickRow(((PlaybackPanelBinding) add.binding).zoomRow.menuList, add.templateConfig.menuItems.indexOf(ToolButton.BTN_EXIF_EDIT));
        idle();
        app.solvirix.ui.ColorPickerDialogFragment exif = (app.solvirix.ui.ColorPickerDialogFragment)
                add.getSupportFragmentManager().findFragmentByTag("FRAME_EXIF_SHOW_DIALOG_FRAGMENT");
        ((app.binding.FrameExifBinding) exif.binding).cameraEdit.setText("DC-S5M2");
        ((app.binding.FrameExifBinding) exif.binding).cameraSwitch.setChecked(true);
        ((app.binding.FrameExifBinding) exif.binding).actionButton.performClick();
        idle();
        assertEquals("DC-S5M2", ((PlaybackPanelBinding) add.binding).modeRow.labelEight.getText().toString());

        // "next" stores the frame under a name given in the rename dialog
        ((PlaybackPanelBinding) add.binding).titleBar.nextButton.performClick();
        idle();
        app.solvirix.ui.TextInputFragment rename = (app.solvirix.ui.TextInputFragment)
                add.getSupportFragmentManager().findFragmentByTag("MY_FRAME_RENAME_DIALOG_FRAGMENT");
        assertNotNull(rename);
        ((databinding.TextInputBinding) rename.binding).inputView.setText("red picture frame");
        ((databinding.TextInputBinding) rename.binding).confirmButton.performClick();
        idle();

        FrameDao dao = AppDatabase.getInstance(context).frameDao();
        FrameEntity stored = null;
        java.util.List<FrameEntity> mine = java.util.concurrent.Executors.newSingleThreadExecutor().submit(dao::getMyFrames).get();
        for (FrameEntity f : mine) {
            if ("red picture frame".equals(f.getFrameName())) stored = f;
        }
        assertNotNull(stored);
        assertEquals(TemplateFrameUtil.TemplateType.TEMPLATE1.ordinal(), stored.getTemplateType());
        assertEquals(0x3366CC, stored.getFrameColor() & 0xFFFFFF);
        // a stored frame keeps which texts show, not this picture's texts
        assertEquals(1, stored.getCameraShowStatus());
        assertEquals("", stored.getCameraText());
        // its saved picture is the frame at the layout's size
        byte[] thumb = stored.getSavedFrameThumbnail();
        Bitmap framed = android.graphics.BitmapFactory.decodeByteArray(thumb, 0, thumb.length);
        assertEquals(layout.getWidthFrameLayout(), framed.getWidth());
        assertEquals(layout.getHeightFrameLayout(), framed.getHeight());
        int imageX = layout.getX_ImgDisplay() + layout.getWidthImgDisplay() / 2;
        int imageY = layout.getY_ImgDisplay() + layout.getHeightImgDisplay() / 2;
        assertEquals(context.getColor(2131099720) | 0xFF000000, framed.getPixel(imageX, imageY) | 0xFF000000);

        // the frame screen hands the frame back to the editor
        ((PlaybackPanelBinding) add.binding).titleBar.resetButton.performClick();
        Intent back = shadowOf(add).getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), back.getComponent().getClassName());
        FrameEntity handed = back.getParcelableExtra("INTENT_KEY_FRAME_ENTITY");
        assertEquals(TemplateFrameUtil.TemplateType.TEMPLATE1.ordinal(), handed.getTemplateType());

        // and the template screen lists it again among the own frames
        TemplateSelectActivity again = Robolectric.buildActivity(TemplateSelectActivity.class,
                new Intent(context, TemplateSelectActivity.class).putExtra("INTENT_KEY_MY_FRAME_EXIST", true)).setup().get();
        idle();
        boolean listed = false;
        for (FrameEntity f : again.viewModel.frames) {
            listed |= "red picture frame".equals(f.getFrameName());
        }
        assertTrue(listed);
    }
}
