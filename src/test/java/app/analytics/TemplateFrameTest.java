package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.jp.lumixlab.FakeMediaStore;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.EditingJobTest;
import com.zennolor.jp.lumixlab.controller.activity.Template1SelectColorActivity;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.controller.activity.TemplateSelectActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import app.editinfo.FrameDao;
import app.gallery.FrameViewHolder;
import app.binding.DetailScreenBinding2;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.database.entity.TemplateFrameUtil;
import app.binding.PlaybackPanelBinding;
import app.binding.VideoCutBinding;

/**
 * A picture picked into the gallery and opened in the editor is put into template 1 from
 * the editor's frame tool, given a colour and EXIF text; the frame is stored with its picture at
 * the frame's size and handed back to the editor, whose save writes the picture in the frame.
 * Native graphics, so that the saved picture holds real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateFrameTest {

    @After
    public void closeDatabase() throws Exception {
        com.zennolor.jp.lumixlab.FreshInstall.closeDatabase();
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void framesAPictureFromTheEditorAndStoresTheFrame() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FakeMediaStore.install();
        Uri picture = FakeMediaStore.addPicture("P1000002.JPG", Color.rgb(200, 40, 40), 1_700_000_000L, 400, 300);
        ActivityController<EditingActivity> controller = EditingJobTest.openFromGallery(picture);
        EditingActivity editor = controller.get();

        // the frame tool of the editor's third tab, as its strip offers it for a photo
        EditingJobTest.tab(editor, 2);
        EditingJobTest.tapRow(((VideoCutBinding) editor.binding).includedHeader.toolRecycler, 3);
        idle();
        Intent selectIntent = EditingJobTest.started(editor, TemplateSelectActivity.class.getName());
        TemplateSelectActivity select = Robolectric.buildActivity(TemplateSelectActivity.class, selectIntent).setup().get();
        idle();

        // template 1 from the option list
        EditingJobTest.tapRow(((DetailScreenBinding2) select.binding).secondList, 0);
        Intent addIntent = shadowOf(select).getNextStartedActivity();
        assertEquals(TemplateAddFrameActivity.class.getName(), addIntent.getComponent().getClassName());
        TemplateAddFrameActivity add = Robolectric.buildActivity(TemplateAddFrameActivity.class, addIntent).setup().get();
        idle();
        assertNotNull(add.frame);
        assertEquals(TemplateFrameUtil.TemplateType.TEMPLATE1, add.templateType);
        Template1ImageAndBarSetting layout = add.layoutSetting;
        assertTrue(layout.getWidthFrameLayout() > 0 && layout.getHeightFrameLayout() > 0);

        // the frame colour tab, then its black swatch
        EditingJobTest.tapRow(((PlaybackPanelBinding) add.binding).zoomRow.menuList, add.templateConfig.menuItems.indexOf(ToolButton.BTN_FRAME_COLOR));
        idle();
        EditingJobTest.tapRow(((PlaybackPanelBinding) add.binding).zoomRow.optionList, 3);
        idle();
        assertEquals(0, add.frame.getFrameColor());
        // then a colour of its own from the colour picker, typed as hex
        EditingJobTest.tapRow(((PlaybackPanelBinding) add.binding).zoomRow.optionList, 1);
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(Template1SelectColorActivity.class.getName(), pick.getComponent().getClassName());
        Template1SelectColorActivity picker = Robolectric.buildActivity(Template1SelectColorActivity.class, pick).setup().get();
        ((app.binding.ColorPickerBinding) picker.binding).hexInput.setText("3366CC");
        ((app.binding.ColorPickerBinding) picker.binding).closeImage.performClick();
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        assertEquals(0x3366CC, add.frame.getFrameColor() & 0xFFFFFF);

        // the EXIF text that the frame shows: the camera's name (its switch is on), after the template's prefix
        EditingJobTest.tapRow(((PlaybackPanelBinding) add.binding).zoomRow.menuList, add.templateConfig.menuItems.indexOf(ToolButton.BTN_EXIF_EDIT));
        idle();
        app.solvirix.ui.ColorPickerDialogFragment exif = (app.solvirix.ui.ColorPickerDialogFragment)
                add.getSupportFragmentManager().findFragmentByTag("FRAME_EXIF_SHOW_DIALOG_FRAGMENT");
        ((app.binding.FrameExifBinding) exif.binding).cameraEdit.setText("DC-S5M2");
        assertTrue(((app.binding.FrameExifBinding) exif.binding).cameraSwitch.isChecked());
        ((app.binding.FrameExifBinding) exif.binding).actionButton.performClick();
        idle();
        assertEquals(context.getString(2132017996) + " DC-S5M2", ((PlaybackPanelBinding) add.binding).modeRow.labelEight.getText().toString());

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

        // the frame screen hands the frame back to the editor (the system delivers it to the open
        // editor), whose save writes the picture in its frame
        ((PlaybackPanelBinding) add.binding).titleBar.resetButton.performClick();
        Intent back = shadowOf(add).getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), back.getComponent().getClassName());
        controller.newIntent(back);
        idle();
        EditingJobTest.save(editor);
        File saved = new File(context.getExternalFilesDir("DCIM"), "P1000002_lab.jpg");
        EditingJobTest.until(() -> saved.isFile() && !editor.gestureHelper.isAdded());
        Bitmap inFrame = BitmapFactory.decodeFile(saved.getPath());
        // the photo's pixels fill the frame's picture area, and the bar below it has the chosen colour
        assertEquals(layout.getWidthFrameLayout() / (float) layout.getHeightFrameLayout(), inFrame.getWidth() / (float) inFrame.getHeight(), 0.01f);
        float scale = inFrame.getWidth() / (float) layout.getWidthFrameLayout();
        // the photo's area in the saved picture is no larger than the 400x300 photo itself (within a
        // pixel of the frame's layout, which holds whole pixels)
        assertEquals(400, layout.getWidthImgDisplay() * scale, Math.max(1, scale));
        assertEquals(300, layout.getHeightImgDisplay() * scale, Math.max(1, scale));
        int photo = inFrame.getPixel(Math.round(imageX * scale), Math.round(imageY * scale));
        int bar = inFrame.getPixel(inFrame.getWidth() / 2, inFrame.getHeight() - 2);
        assertEquals(200, Color.red(photo), 4);
        assertEquals(40, Color.green(photo), 4);
        assertEquals(0x33, Color.red(bar), 4);
        assertEquals(0x66, Color.green(bar), 4);
        assertEquals(0xCC, Color.blue(bar), 4);
    }

    /** A finger holds a frame of the list and drags it over most of another one, in steps. */
    private static void holdAndDrag(RecyclerView list, View from, View to) throws Exception {
        float x = from.getLeft() + from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
        float toX = to.getLeft() + to.getWidth() * 0.9f, toY = to.getTop() + to.getHeight() * 0.9f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int step = 1; step <= 4; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + (toX - x) * step / 4, y + (toY - y) * step / 4, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void ownFramesAreReorderedByDragging() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FrameDao dao = AppDatabase.getInstance(context).frameDao();
        java.util.concurrent.ExecutorService io = java.util.concurrent.Executors.newSingleThreadExecutor();
        // two stored frames of the user's, "A" listed before "B"
        for (String name : new String[]{"A", "B"}) {
            FrameEntity frame = new FrameEntity();
            frame.setFrameName(name);
            frame.setIsMyFrame(1);
            frame.setFrameOrder("A".equals(name) ? 1 : 0);
            io.submit(() -> dao.insertFrame(frame)).get();
        }
        FakeMediaStore.install();
        Uri picture = FakeMediaStore.addPicture("P1000003.JPG", Color.rgb(40, 200, 40), 1_700_000_000L, 400, 300);
        EditingActivity editor = EditingJobTest.openFromGallery(picture).get();
        EditingJobTest.tab(editor, 2);
        EditingJobTest.tapRow(((VideoCutBinding) editor.binding).includedHeader.toolRecycler, 3);
        idle();
        TemplateSelectActivity select = Robolectric.buildActivity(TemplateSelectActivity.class,
                EditingJobTest.started(editor, TemplateSelectActivity.class.getName())).setup().get();
        idle();

        // the own frames' tab, its edit toggle, then "A" held and dragged onto "B"
        ((DetailScreenBinding2) select.binding).sideRow.performClick();
        ((DetailScreenBinding2) select.binding).subtitleText.performClick();
        idle();
        RecyclerView list = ((DetailScreenBinding2) select.binding).firstList;
        holdAndDrag(list, list.findViewHolderForAdapterPosition(0).itemView, list.findViewHolderForAdapterPosition(1).itemView);
        idle();
        assertEquals("B", ((FrameViewHolder) list.findViewHolderForAdapterPosition(0)).label.getText().toString());
        assertEquals("A", ((FrameViewHolder) list.findViewHolderForAdapterPosition(1)).label.getText().toString());
        // the stored frames keep the new order (saved off the main thread once the finger is lifted)
        java.util.concurrent.Callable<String> storedNames = () -> {
            String names = "";
            for (FrameEntity f : dao.getMyFrames()) names += f.getFrameName();
            return names;
        };
        EditingJobTest.until(() -> {
            try {
                return "BA".equals(io.submit(storedNames).get());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
