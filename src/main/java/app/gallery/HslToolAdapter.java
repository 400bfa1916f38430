/*
 * Drives the HSL editing list. Each bean's color type picks its row layout: type 1 gives a slider
 * row and any other type gives a row of eight color circles. Slider rows at positions 1, 2 and 3
 * get a track gradient built from the currently selected color, are set to their default progress
 * and push that value to the presenter during bind. Circle rows highlight the selected color and
 * report clicks by index. Rows whose bean has seekStart set hide their content while a slider is
 * dragged. The presenter must be set before binding, and updateItems replaces the list through
 * DiffUtil.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import static app.gallery.HslColorViewHolder.createHueGradient;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.binding.OptionCirclesBinding;
import app.binding.SeekBarPanelBinding;
import app.listeners.EditHslCallback;
import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;

import com.zennolor.jp.lumixlab.bean.EditingToolHslListBean;
import com.zennolor.jp.lumixlab.widget.OptionCircleView;

import java.util.ArrayList;
import java.util.List;

public final class HslToolAdapter extends RecyclerView.Adapter {
    /**
     * Holds EditingToolHslListBean entries in display order; slider behavior depends on that
     * order, because it is keyed to positions 1, 2 and 3.
     */
    public final ArrayList items = new ArrayList();
    public EditHslCallback presenter;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // For a position outside the list, the size check returns type 0, which gives a circle
        // row, instead of throwing.
        if (items.size() > position) {
            return ((EditingToolHslListBean) items.get(position)).getColorType();
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only color type 1 inflates the slider panel; every other value, 0 included, gets the
        // circle row.
        if (viewType == 1) {
            return new HslColorViewHolder(SeekBarPanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
        }
        return new BindingViewHolder(OptionCirclesBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, final int position) {
        // The two instanceof checks are independent, but a holder is only ever one of the two
        // types, so exactly one branch runs.
        if (itemViewHolder instanceof HslColorViewHolder) {
            HslColorViewHolder hslColorViewHolder = (HslColorViewHolder) itemViewHolder;
            final EditingToolHslListBean editingToolHslListBean = (EditingToolHslListBean) items.get(position);
            EditHslCallback editHslCallback = this.presenter;
            // Stores the position so HslSeekBarListener knows which slider row it is reporting
            // for.
            hslColorViewHolder.selectedIndex = position;
            SeekBarPanelBinding seekBarPanelBinding = hslColorViewHolder.binding;
            seekBarPanelBinding.titleText.setText(editingToolHslListBean.getTitle());
            TextView textView = seekBarPanelBinding.titleText;
            // This context resolves the corner radius dimension for every gradient built below.
            final Context context = textView.getContext();
            // Row 1 shows a hue range, row 2 saturation, row 3 brightness of the selected color
            GradientDrawable gradientDrawable = null;
            // Each selected color 1 to 8 fixes a hue. Row 1 sweeps a hue band around that hue,
            // while rows 2 and 3 hold the hue steady and sweep saturation or value from 0 to 1.
            // The eight bands tile the full circle: 330-15, 15-45, 45-80, 80-150, 150-200,
            // 200-255, 255-285 and 285-330 degrees. The fixed hues 0, 30, 60, 100, 180, 230, 270
            // and 300 each fall inside their band.
            switch (editingToolHslListBean.getSelectColor()) {
                case 1:
                    if (position == 1) {
                        // This band crosses 0 degrees; both ends are converted to RGB first, so
                        // the track blends those two colors directly rather than passing through
                        // the hues in between.
                        gradientDrawable = createHueGradient(new float[]{330.0f, 1.0f, 1.0f}, new float[]{15.0f, 1.0f, 1.0f}, context);
                        break;
                    } else if (position == 2) {
                        // Saturation runs from 0 to 1 at full value, so the track goes from white
                        // to the pure hue.
                        gradientDrawable = createHueGradient(new float[]{0.0f, 0.0f, 1.0f}, new float[]{0.0f, 1.0f, 1.0f}, context);
                        break;
                    } else if (position == 3) {
                        // Value runs from 0 to 1 at full saturation, so the track goes from black
                        // to the pure hue.
                        gradientDrawable = createHueGradient(new float[]{0.0f, 1.0f, 0.0f}, new float[]{0.0f, 1.0f, 1.0f}, context);
                        break;
                    }
                    break;
                case 2:
                    if (position == 1) {
                        gradientDrawable = createHueGradient(new float[]{15.0f, 1.0f, 1.0f}, new float[]{45.0f, 1.0f, 1.0f}, context);
                        break;
                    } else if (position == 2) {
                        gradientDrawable = createHueGradient(new float[]{30.0f, 0.0f, 1.0f}, new float[]{30.0f, 1.0f, 1.0f}, context);
                        break;
                    } else if (position == 3) {
                        gradientDrawable = createHueGradient(new float[]{30.0f, 1.0f, 0.0f}, new float[]{30.0f, 1.0f, 1.0f}, context);
                        break;
                    }
                    break;
                case 3:
                    if (position == 1) {
                        gradientDrawable = createHueGradient(new float[]{45.0f, 1.0f, 1.0f}, new float[]{80.0f, 1.0f, 1.0f}, context);
                        break;
                    } else if (position == 2) {
                        gradientDrawable = createHueGradient(new float[]{60.0f, 0.0f, 1.0f}, new float[]{60.0f, 1.0f, 1.0f}, context);
                        break;
                    } else if (position == 3) {
                        gradientDrawable = createHueGradient(new float[]{60.0f, 1.0f, 0.0f}, new float[]{60.0f, 1.0f, 1.0f}, context);
                        break;
                    }
                    break;
                case 4:
                    if (position == 1) {
                        gradientDrawable = createHueGradient(new float[]{80.0f, 1.0f, 1.0f}, new float[]{150.0f, 1.0f, 1.0f}, context);
                        break;
                    } else if (position == 2) {
                        gradientDrawable = createHueGradient(new float[]{100.0f, 0.0f, 1.0f}, new float[]{100.0f, 1.0f, 1.0f}, context);
                        break;
                    } else if (position == 3) {
                        gradientDrawable = createHueGradient(new float[]{100.0f, 1.0f, 0.0f}, new float[]{100.0f, 1.0f, 1.0f}, context);
                        break;
                    }
                    break;
                case 5:
                    if (position == 1) {
                        gradientDrawable = createHueGradient(new float[]{150.0f, 1.0f, 1.0f}, new float[]{200.0f, 1.0f, 1.0f}, context);
                        break;
                    } else if (position == 2) {
                        gradientDrawable = createHueGradient(new float[]{180.0f, 0.0f, 1.0f}, new float[]{180.0f, 1.0f, 1.0f}, context);
                        break;
                    } else if (position == 3) {
                        gradientDrawable = createHueGradient(new float[]{180.0f, 1.0f, 0.0f}, new float[]{180.0f, 1.0f, 1.0f}, context);
                        break;
                    }
                    break;
                case 6:
                    if (position == 1) {
                        gradientDrawable = createHueGradient(new float[]{200.0f, 1.0f, 1.0f}, new float[]{255.0f, 1.0f, 1.0f}, context);
                        break;
                    } else if (position == 2) {
                        gradientDrawable = createHueGradient(new float[]{230.0f, 0.0f, 1.0f}, new float[]{230.0f, 1.0f, 1.0f}, context);
                        break;
                    } else if (position == 3) {
                        gradientDrawable = createHueGradient(new float[]{230.0f, 1.0f, 0.0f}, new float[]{230.0f, 1.0f, 1.0f}, context);
                        break;
                    }
                    break;
                case 7:
                    if (position == 1) {
                        gradientDrawable = createHueGradient(new float[]{255.0f, 1.0f, 1.0f}, new float[]{285.0f, 1.0f, 1.0f}, context);
                        break;
                    } else if (position == 2) {
                        gradientDrawable = createHueGradient(new float[]{270.0f, 0.0f, 1.0f}, new float[]{270.0f, 1.0f, 1.0f}, context);
                        break;
                    } else if (position == 3) {
                        gradientDrawable = createHueGradient(new float[]{270.0f, 1.0f, 0.0f}, new float[]{270.0f, 1.0f, 1.0f}, context);
                        break;
                    }
                    break;
                case 8:
                    if (position == 1) {
                        gradientDrawable = createHueGradient(new float[]{285.0f, 1.0f, 1.0f}, new float[]{330.0f, 1.0f, 1.0f}, context);
                        break;
                    } else if (position == 2) {
                        gradientDrawable = createHueGradient(new float[]{300.0f, 0.0f, 1.0f}, new float[]{300.0f, 1.0f, 1.0f}, context);
                        break;
                    } else if (position == 3) {
                        gradientDrawable = createHueGradient(new float[]{300.0f, 1.0f, 0.0f}, new float[]{300.0f, 1.0f, 1.0f}, context);
                        break;
                    }
                    break;
            }
            SeekBar seekBar = seekBarPanelBinding.seekBar;
            // The bounds are read before the swap and applied to the new gradient, so it is drawn
            // at the track's size without waiting for another layout.
            Rect bounds = seekBar.getProgressDrawable().getBounds();
            seekBar.setProgressDrawable(gradientDrawable);
            seekBar.getProgressDrawable().setBounds(bounds);
            // seekStart is set on every row but the dragged one by HslSeekBarListener; INVISIBLE
            // keeps the row's height, so the list does not shift while it is hidden.
            if (editingToolHslListBean.isSeekStart()) {
                seekBarPanelBinding.contentLayout.setVisibility(View.INVISIBLE);
            } else {
                seekBarPanelBinding.contentLayout.setVisibility(View.VISIBLE);
            }
            // Only slider rows 1 to 3 are initialized and reported. This happens on every bind,
            // including the rebinds triggered while a slider is touched.
            if (position == 1 || position == 2 || position == 3) {
                int progress = editingToolHslListBean.getDefaultProgress();
                // The stored progress runs from 0 to 200 with 100 as zero: a default of 100 shows
                // 0, while 130 shows 30 and is converted with SHIFT_RANGE_L.
                int defaultHslValue = progress - 100;
                float percent = AppUtilManager.percentToValue(defaultHslValue, CameraConstants.SHIFT_RANGE_L);
                // The max must be set before setProgress; otherwise a default above the previous
                // max would be clamped.
                seekBar.setMax(200);
                seekBar.setProgress(editingToolHslListBean.getDefaultProgress());
                progress = editingToolHslListBean.getDefaultProgress();
                defaultHslValue = progress - 100;
                String defaultTextValue = String.valueOf(defaultHslValue);
                seekBarPanelBinding.valueText.setText(defaultTextValue);
                // Sends the raw progress and the converted percent, the same pair
                // HslSeekBarListener sends for user drags.
                editHslCallback.updateHslValue(position, editingToolHslListBean.getFilterType(), editingToolHslListBean.getDefaultProgress(), percent);
            }
            // Attached after setProgress. On a recycled holder the old listener sees that call,
            // but it ignores it because fromUser is false; this line then replaces that listener.
            seekBar.setOnSeekBarChangeListener(new HslSeekBarListener(hslColorViewHolder, editHslCallback, editingToolHslListBean, position));
            seekBar.setOnTouchListener(new ThumbTouchListener(hslColorViewHolder, editHslCallback, position));
        }
        if (itemViewHolder instanceof BindingViewHolder) {
            BindingViewHolder bindingViewHolder = (BindingViewHolder) itemViewHolder;
            EditHslCallback editHslCallback = presenter;
            EditingToolHslListBean hslListBean = (EditingToolHslListBean) items.get(position);
            // Hidden with INVISIBLE while another row's slider is dragged, just as slider rows
            // are.
            if (hslListBean.isSeekStart()) {
                bindingViewHolder.binding.optionsLayout.setVisibility(View.INVISIBLE);
            } else {
                bindingViewHolder.binding.optionsLayout.setVisibility(View.VISIBLE);
            }
            // All eight highlights are cleared first, because a recycled row may still show the
            // previous selection.
            bindingViewHolder.binding.optionSeventh.setIsShowBack(false);
            bindingViewHolder.binding.optionFourth.setIsShowBack(false);
            bindingViewHolder.binding.optionEighth.setIsShowBack(false);
            bindingViewHolder.binding.optionThird.setIsShowBack(false);
            bindingViewHolder.binding.optionSecond.setIsShowBack(false);
            bindingViewHolder.binding.firstOption.setIsShowBack(false);
            bindingViewHolder.binding.optionSixth.setIsShowBack(false);
            bindingViewHolder.binding.optionFifth.setIsShowBack(false);
            OptionCircleView optionSecond = bindingViewHolder.binding.optionSecond;
            OptionCircleView optionThird = bindingViewHolder.binding.optionThird;
            OptionCircleView optionFourth = bindingViewHolder.binding.optionFourth;
            OptionCircleView firstOption = bindingViewHolder.binding.firstOption;
            OptionCircleView optionFifth = bindingViewHolder.binding.optionFifth;
            OptionCircleView optionSixth = bindingViewHolder.binding.optionSixth;
            OptionCircleView optionSeventh = bindingViewHolder.binding.optionSeventh;
            OptionCircleView optionEighth = bindingViewHolder.binding.optionEighth;
            // The circles are not in color-number order: color 1 lights the seventh circle, color
            // 6 the first, and so on.
            switch (hslListBean.getSelectColor()) {
                case 1:
                    optionSeventh.setIsShowBack(true);
                    break;
                case 2:
                    optionFourth.setIsShowBack(true);
                    break;
                case 3:
                    optionEighth.setIsShowBack(true);
                    break;
                case 4:
                    optionThird.setIsShowBack(true);
                    break;
                case 5:
                    optionSecond.setIsShowBack(true);
                    break;
                case 6:
                    firstOption.setIsShowBack(true);
                    break;
                case 7:
                    optionSixth.setIsShowBack(true);
                    break;
                case 8:
                    optionFifth.setIsShowBack(true);
                    break;
            }
            // Each circle reports its color number minus one: the seventh circle, highlighted for
            // color 1, sends index 0, and the first circle, highlighted for color 6, sends 5.
            optionSeventh.setOnClickListener(new IndexClickListener(editHslCallback, 0));
            optionFourth.setOnClickListener(new IndexClickListener(editHslCallback, 1));
            optionEighth.setOnClickListener(new IndexClickListener(editHslCallback, 2));
            optionThird.setOnClickListener(new IndexClickListener(editHslCallback, 3));
            optionSecond.setOnClickListener(new IndexClickListener(editHslCallback, 4));
            firstOption.setOnClickListener(new IndexClickListener(editHslCallback, 5));
            optionSixth.setOnClickListener(new IndexClickListener(editHslCallback, 6));
            optionFifth.setOnClickListener(new IndexClickListener(editHslCallback, 7));
        }
    }

    public final void updateItems(List newList) {
        // calculateDiff runs synchronously while items still holds the old rows; only afterwards
        // is the list replaced and the changes dispatched, so RecyclerView gets counts that match
        // its current contents.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new HslDiffCallback(items, newList));
        items.clear();
        items.addAll(newList);
        diffResult.dispatchUpdatesTo(this);
    }
}
