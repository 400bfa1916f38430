/*
 * Holds five captured values for one of two callbacks, chosen by constructor. The editing-activity
 * form acts as an RxJava Consumer: its accept takes a filtered bitmap, layers it over the stored
 * bitmap and shows the result. The LUT-fragment form acts as an ActionListener: its onAction
 * forwards the stored values to showBackDialog. The fields are typed Object and cast back on use,
 * so calling the callback that does not match the constructor used throws ClassCastException.
 */
package app.listeners;

import app.solvirix.ui.ActionListener;

import android.graphics.Bitmap;
import android.graphics.drawable.LayerDrawable;

import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

import app.binding.MainContentBinding;
import io.reactivex.rxjava3.functions.Consumer;


/**
 * Callback shared by the editing screen, which shows a framed bitmap in the zoom view,
 * and the LUT fragment, which applies the chosen LUT.
 */
public final class EditingResultHandler implements Consumer, ActionListener {
    /**
     * Holds the EditingActivity or the LutFragment, depending on which constructor ran.
     */
    public final Object owner;
    public final Object source;
    public final Object setting;
    public final Object bitmapOrText;
    public final Object viewOrText;

    /**
     * Keeps the binding and setting that accept later writes onto the activity, along with the
     * base bitmap and the view that shows the layered result.
     */
    public EditingResultHandler(EditingActivity owner, MainContentBinding source, Template1ImageAndBarSetting setting, Bitmap bitmap, FrameEntity entity, ZoomImageView view) {
        this.owner = owner;
        this.source = source;
        this.setting = setting;
        this.bitmapOrText = bitmap;
        this.viewOrText = view;
    }

    @Override
    public void accept(Object obj) {
        // The incoming value must be a Bitmap, the filtered image that goes on top of the stored
        // base bitmap.
        Bitmap bitmap = (Bitmap) obj;
        ((EditingActivity) owner).currentBinding = (MainContentBinding) source;
        ((EditingActivity) owner).templateSetting = (Template1ImageAndBarSetting) setting;
        // The binding and setting are recorded on the activity first, then the layers are built
        // from the base bitmap, the incoming bitmap and the setting. The drawable is set before
        // resetImage, and reloadCurrentFile runs last.
        LayerDrawable layerDrawable = ((EditingActivity) owner).layerImages((Bitmap) bitmapOrText, bitmap, (Template1ImageAndBarSetting) setting);
        ((ZoomImageView) viewOrText).setImageDrawable(layerDrawable);
        ((ZoomImageView) viewOrText).resetImage();
        ((EditingActivity) owner).reloadCurrentFile();
    }

    /**
     * Reuses the five fields of the editing form, so bitmapOrText and viewOrText hold the two
     * strings here.
     */
    public EditingResultHandler(LutFragment lutFragment, LutInfoEntity lutInfoEntity, EditLutListBean editLutListBean, String str, String str2) {
        this.owner = lutFragment;
        this.source = lutInfoEntity;
        this.setting = editLutListBean;
        this.bitmapOrText = str;
        this.viewOrText = str2;
    }

    /**
     * Passes the stored values to showBackDialog in constructor order.
     */
    @Override
    public void onAction() {
        ((LutFragment) owner).showBackDialog((LutInfoEntity) source, (EditLutListBean) setting, (String) bitmapOrText, (String) viewOrText);
    }
}
