/*
 * Watches touches on editing tool seek bars and resets a tool to its default on a double tap of
 * the thumb. The mode picks the row kind, and with it the holder, bean and owner classes: 0 color,
 * 1 detail, 2 effect, 3 light, any other value split tone. A press records whether it began inside
 * the thumb's bounds. A release either stamps the time or, within 250 ms of the stamp, writes the
 * default into the activity's tool list, pushes it to filterApplier and calls
 * refreshEditView(false). Every path returns false, so the seek bar still handles the same events.
 */
package app.gallery;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;
import app.listeners.EditingColorListener;
import app.listeners.EditingDetailCallback;
import app.listeners.EditingEffectCallback;
import app.listeners.LightProgressListener;
import app.listeners.SplitToneChangeListener;

import com.zennolor.jp.lumixlab.bean.EditingToolColorListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolDetailListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolEffectListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolLightListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolSplitToneListBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

public final class ThumbTouchListener2 implements View.OnTouchListener {

    /**
     * Must match the holder, bean and owner types passed in, or the casts in onTouch throw
     * ClassCastException.
     */
    public final int mode;

    /**
     * Cast to ColorToolViewHolder, EditingToolViewHolder, EffectViewHolder, LightToolViewHolder2
     * or BindingViewHolder2 according to mode; each of these keeps its own press flag and time
     * stamp fields.
     */
    public final RecyclerView.ViewHolder holder;

    /**
     * Only its activity field is read, to reach the tool lists, filterApplier and refreshEditView.
     */
    public final Object owner;

    public final Object bean;

    /**
     * Index into the activity's list for this mode, used on reset. The bean field supplies only
     * the type, plus the filter type and shadow flag for split tone.
     */
    public final int position;

    public ThumbTouchListener2(RecyclerView.ViewHolder viewHolder, Object owner, Object bean, int position, int mode) {
        this.mode = mode;
        this.holder = viewHolder;
        this.owner = owner;
        this.bean = bean;
        this.position = position;
    }

    // A touch that starts on the seek bar thumb and is released again within 250 ms of the
    // previous release resets the tool to its default value.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
       switch(mode) {
           case 0: {
               float newProgress = 0.0f;
               ColorToolViewHolder colorToolViewHolder = (ColorToolViewHolder) this.holder;
               int action = event.getAction();
               // Action 0 is ACTION_DOWN and 1 is ACTION_UP; moves and cancels take the early
               // return and leave the holder state untouched.
               if (action != 0) {
                   if (action != 1) {
                       return false;
                   }
                   // A release counts only if the latest press started on the thumb, so both taps
                   // of a double tap must begin there.
                   if (!colorToolViewHolder.pressed) {
                       return false;
                   }
                   // The first qualifying release only stamps lastTapTime. Example: with the stamp
                   // at 0, releases at 1000 ms and 1200 ms give a gap over 250 on the first, which
                   // stores 1000, then a gap of 200 on the second, which triggers the reset.
                   if (System.currentTimeMillis() - colorToolViewHolder.lastTapTime > 250) {
                       colorToolViewHolder.lastTapTime = System.currentTimeMillis();
                       return false;
                   }
                   int progressType = ((EditingToolColorListBean) this.bean).getType();
                   int defaultPercent = 0;
                   // Types 6, 7 and 8 reset to index 1 of the step, kelvin and tint tables; any
                   // other type leaves both the value and the percent at 0.
                   switch(progressType) {
                       case 6:
                           newProgress = CameraConstants.STEP_VALUES[1];
                           defaultPercent = AppUtilManager.toPercentValue(newProgress,
                                   CameraConstants.STEP_VALUES);
                           // The percent is shifted by 100 into the seek bar's progress scale, the
                           // inverse of the minus 100 in ColorSeekBarListener: a percent of -20
                           // becomes progress 80.
                           defaultPercent += 100;
                           break;
                       case 7:
                           newProgress = CameraConstants.KELVIN_VALUES[1];
                           defaultPercent = AppUtilManager.toPercentValue(newProgress,
                                   CameraConstants.KELVIN_VALUES);
                           defaultPercent += 100;
                           break;
                       case 8:
                           newProgress = CameraConstants.TINT_VALUES[1];
                           defaultPercent = AppUtilManager.toPercentValue(newProgress,
                                   CameraConstants.TINT_VALUES);
                           defaultPercent += 100;
                           break;
                   }
                   EditingColorListener callback = (EditingColorListener) this.owner;
                   EditingActivity activity = callback.activity;
                   ((EditingToolColorListBean) activity.colorList.get(this.position)).setCurrentProgress(newProgress);
                   ((EditingToolColorListBean) activity.colorList.get(this.position)).setDefaultProgress(defaultPercent);
                   // Filter parameters are keyed by the bean's type, not by row position.
                   activity.filterApplier.updateFilterParameter(progressType, 0, newProgress);
                   activity.refreshEditView(false);
                   // Returning false even after a reset lets the seek bar handle the release too.
                   return false;
               }
               // Each press clears the flag first, so a stale true from an earlier press cannot
               // count.
               colorToolViewHolder.pressed = false;
               // The thumb's bounds are read again on every press, so they follow the thumb as it
               // moves.
               Rect rect = colorToolViewHolder.binding.seekBar.getThumb().getBounds();
               // Bounds are compared strictly, so a touch exactly on an edge of the thumb does not
               // count.
               if (rect.left < event.getX() && rect.right > event.getX() && rect.top < event.getY() && rect.bottom > event.getY()) {
                   colorToolViewHolder.pressed = true;
               }
               return false;
           }
           case 1: {
               EditingToolViewHolder toolViewHolder = (EditingToolViewHolder) this.holder;
               int action_ = event.getAction();
               if (action_ != 0) {
                   if (action_ != 1)
                       return false;
                   // Mode 1 keeps its flag in bound and its time stamp in itemId, with the same
                   // 250 ms rule as mode 0.
                   if (!toolViewHolder.bound) {
                       return false;
                   }
                   if (System.currentTimeMillis() - toolViewHolder.itemId > 250) {
                       toolViewHolder.itemId = System.currentTimeMillis();
                       return false;
                   }
                   int actionType = ((EditingToolDetailListBean) this.bean).getType();
                   EditingDetailCallback listener = (EditingDetailCallback) this.owner;
                   // Type 12 resets from OFFSET_VALUES_K and every other detail type from
                   // OFFSET_VALUES_J. Unlike modes 0 and 3, the default percent is stored without
                   // the 100 offset.
                   if (actionType == 12) {
                       EditingActivity detail = listener.activity;
                       float[] range = CameraConstants.OFFSET_VALUES_K;
                       // The default is index 1 of the chosen table, written both as the current
                       // value and as its percent.
                       int defaut = AppUtilManager.toPercentValue(range[1], range);
                       ((EditingToolDetailListBean) detail.detailToolList.get(this.position)).setCurrentProgress(range[1]);
                       ((EditingToolDetailListBean) detail.detailToolList.get(this.position)).setDefaultProgress(defaut);
                       detail.filterApplier.updateFilterParameter(actionType, 0, range[1]);
                   } else {
                       EditingActivity detail = listener.activity;
                       float[] range = CameraConstants.OFFSET_VALUES_J;
                       int defaut = AppUtilManager.toPercentValue(range[1], range);
                       ((EditingToolDetailListBean) detail.detailToolList.get(this.position)).setCurrentProgress(range[1]);
                       ((EditingToolDetailListBean) detail.detailToolList.get(this.position)).setDefaultProgress(defaut);
                       detail.filterApplier.updateFilterParameter(actionType, 0, range[1]);
                   }
                   int requestCode = EditingActivity.EDIT_REQUEST_CODE;
                   listener.activity.refreshEditView(false);
                   return false;
               }
               toolViewHolder.bound = false;
               Rect rect = toolViewHolder.binding.seekBar.getThumb().getBounds();
               if (rect.left < event.getX() && rect.right > event.getX() && rect.top < event.getY() && rect.bottom > event.getY()) {
                   toolViewHolder.bound = true;
               }
               return false;
           }
           case 2: {
               EffectViewHolder effectViewHolder = (EffectViewHolder) this.holder;
               int action__ = event.getAction();
               if (action__ != 0) {
                   if (action__ != 1) {
                       return false;
                   }
                   if (!effectViewHolder.touched) {
                       return false;
                   }
                   if (System.currentTimeMillis() - effectViewHolder.lastTouchTime > 250) {
                       effectViewHolder.lastTouchTime = System.currentTimeMillis();
                       return false;
                   }
                   // Type 11 resets from OFFSET_VALUES_N without the 100 offset, and type 13 from
                   // OFFSET_RANGE_I with it. Type 12, or any other type, resets to 0.0 with a
                   // default percent of 0.
                   int type = ((EditingToolEffectListBean) this.bean).getType();
                   int defaultPercent = 0;
                   float newProgress;
                   switch(type) {
                       case 11:
                           float[] range_n = CameraConstants.OFFSET_VALUES_N;
                           newProgress = range_n[1];
                           defaultPercent = AppUtilManager.toPercentValue(newProgress,
                                   range_n);
                           break;
                       case 12:
                       default:
                           newProgress = 0.0f;
                           break;
                       // As the last label, case 13 needs no break.
                       case 13:
                           float[] range_i = CameraConstants.OFFSET_RANGE_I;
                           newProgress = range_i[1];
                           defaultPercent = AppUtilManager.toPercentValue(newProgress,
                                   range_i);
                           defaultPercent = 100 + defaultPercent;
                   }

                   EditingEffectCallback effect = (EditingEffectCallback) this.owner;
                   EditingEffectCallback callback = effect;
                   EditingActivity detail = callback.activity;
                   ((EditingToolEffectListBean) detail.effectToolList.get(this.position)).setCurrentProgress(newProgress);
                   ((EditingToolEffectListBean) detail.effectToolList.get(this.position)).setDefaultProgress(defaultPercent);
                   // The reset value reaches filterApplier before refreshEditView redraws.
                   detail.filterApplier.updateFilterParameter(type, 0, newProgress);
                   detail.refreshEditView(false);
                   return false;
               }
               effectViewHolder.touched = false;
               Rect rect = effectViewHolder.binding.seekBar.getThumb().getBounds();
               if (rect.left < event.getX() && rect.right > event.getX() && rect.top < event.getY() && rect.bottom > event.getY()) {
                   effectViewHolder.touched = true;
               }
               return false;
           }
           case 3: {
               LightToolViewHolder2 holder = (LightToolViewHolder2) this.holder;
               int action___ = event.getAction();
               if (action___ != 0) {
                   if (action___ != 1)
                       return false;
                   // Mode 3 stores its flag in dragging and its time stamp in timestamp.
                   if (!holder.dragging) {
                       return false;
                   }
                   if (System.currentTimeMillis() - holder.timestamp > 250) {
                       holder.timestamp = System.currentTimeMillis();
                       return false;
                   }
                   int lightType = ((EditingToolLightListBean) this.bean).getType();
                   float lightProgress = 0.0f;
                   int defaultProgress = 0;
                   // Types 0 to 2 use SHIFT_RANGE_B, C and D, and types 3 and 4 share
                   // SHIFT_RANGE_E; all four add the 100 offset. Other types reset to 0.
                   switch(lightType) {
                       case 0:
                           float[] range = CameraConstants.SHIFT_RANGE_B;
                           lightProgress = range[1];
                           defaultProgress = AppUtilManager.toPercentValue(lightProgress,
                                   range);
                           defaultProgress = 100 + defaultProgress;
                           break;
                       case 1:
                           float[] range_c = CameraConstants.SHIFT_RANGE_C;
                           lightProgress = range_c[1];
                           defaultProgress = AppUtilManager.toPercentValue(lightProgress,
                                   range_c);
                           defaultProgress = 100 + defaultProgress;
                           break;
                       case 2:
                           float[] range_d = CameraConstants.SHIFT_RANGE_D;
                           lightProgress = range_d[1];
                           defaultProgress = AppUtilManager.toPercentValue(lightProgress,
                                   range_d);
                           defaultProgress = 100 + defaultProgress;
                           break;
                       case 3:
                       case 4:
                           float[] range_e = CameraConstants.SHIFT_RANGE_E;
                           lightProgress = range_e[1];
                           defaultProgress = AppUtilManager.toPercentValue(lightProgress,
                                   range_e);
                           defaultProgress = 100 + defaultProgress;
                           break;
                   }

                   LightProgressListener callback = (LightProgressListener) this.owner;
                   EditingActivity activity = callback.activity;
                   ((EditingToolLightListBean) activity.lightToolList.get(this.position)).setCurrentProgress(lightProgress);
                   ((EditingToolLightListBean) activity.lightToolList.get(this.position)).setDefaultProgress(defaultProgress);
                   activity.filterApplier.updateFilterParameter(lightType, 0, lightProgress);
                   activity.refreshEditView(false);
                   return false;
               }
               holder.dragging = false;
               Rect rect = holder.binding.seekBar.getThumb().getBounds();
               if (rect.left < event.getX() && rect.right > event.getX() && rect.top < event.getY() && rect.bottom > event.getY()) {
                   holder.dragging = true;
               }
               return false;
           }
           default: {
               BindingViewHolder2 holder_ = (BindingViewHolder2) this.holder;
               int action____ = event.getAction();
               if (action____ != 0) {
                   if (action____ != 1)
                       return false;
                   // The split tone holder uses bound and lastId for its flag and time stamp.
                   if (!holder_.bound) {
                       return false;
                   }
                   if (System.currentTimeMillis() - holder_.lastId > 250) {
                       holder_.lastId = System.currentTimeMillis();
                       return false;
                   }
                   EditingToolSplitToneListBean bindingAdapter = (EditingToolSplitToneListBean) this.bean;
                   // The bean's filter type, not the row index, selects what updateSplitTone
                   // changes.
                   int position = bindingAdapter.getFilterType();
                   boolean shadowState = bindingAdapter.isSelectShadow();
                   EditingActivity activity = ((SplitToneChangeListener) this.owner).activity;
                   // Only the side the bean currently selects, shadow or highlight, is zeroed; the
                   // other side keeps its values.
                   if (shadowState) {
                       ((EditingToolSplitToneListBean) activity.splitToneList.get(this.position)).setDefaultShadowProgress(0);
                       ((EditingToolSplitToneListBean) activity.splitToneList.get(this.position)).setCurrentShadowProgress(0.0f);
                   } else {
                       ((EditingToolSplitToneListBean) activity.splitToneList.get(this.position)).setDefaultHighlightProgress(0);
                       ((EditingToolSplitToneListBean) activity.splitToneList.get(this.position)).setCurrentHighlightProgress(0.0f);
                   }
                   // The single-element array carries the reset value 0.0 for that side.
                   activity.filterApplier.updateSplitTone(new float[]{0.0f}, position, shadowState);
                   activity.refreshEditView(false);
                   return false;
               }
               // As in the other modes, a press outside the thumb leaves the flag false, so the
               // next release is ignored.
               holder_.bound = false;
               Rect rect = holder_.binding.seekBar.getThumb().getBounds();
               if (rect.left < event.getX() && rect.right > event.getX() && rect.top < event.getY() && rect.bottom > event.getY()) {
                   holder_.bound = true;
               }
               return false;
           }
       }
    }
}
