/*
 * Applies lifecycle observer updates to the template frame editor, with the kind given to the
 * constructor choosing which value is expected and how it changes the activity's frame, binding
 * and layout helpers. Branches handle a Boolean handed to a UI-thread task, the blur adjustment
 * panel, text colour and font, text position, logo icons, frame and bar position, label text, and
 * the blur preview. Most branches cast the incoming object to one fixed type, so each instance
 * must observe a source of the matching type or a ClassCastException follows. Layout branches
 * finish with updateLayout(false) or scheduleDelayedUpdate so the preview reflects the change.
 */
package app.listeners;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.Template1ColorInfo;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.TemplateFrameUtil;

import java.util.List;

import app.analytics.TemplateLayoutHelper;
import app.analytics.ToolButton;
import app.binding.ControlBinding;
import app.binding.InfoPanelBinding;
import app.binding.PlaybackPanelBinding;
import app.dispatch.DispatchTask;
import app.editing.task.TaskRunnable;
import app.gallery.TemplateOptionAdapter;

public final class TemplateFrameObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final TemplateAddFrameActivity instance;

    public TemplateFrameObserver(TemplateAddFrameActivity instance, int kind) {
        this.kind = kind;
        this.instance = instance;
    }

    @Override
    public final void onChanged(Object obj) {
        // 8 is View.GONE; it is used when hiding the panel and empty labels.
        int goneFlag = 8;
        TemplateAddFrameActivity activity = instance;
        switch (kind) {
            case 0: {
                Boolean isHorizontal = (Boolean) obj;
                // The Boolean is not applied here; it is passed to a TaskRunnable of kind 0x17
                // that is posted with runOnUiThread.
                activity.runOnUiThread(new TaskRunnable(0x17, activity, isHorizontal));
                break;
            }
            case 1: {
                Boolean selected = (Boolean) obj;
                // True wires the blur panel's three buttons and two seek bars to the current
                // frame; when frame is null, nothing happens. Each true update installs new
                // listeners, replacing the earlier ones.
                if (selected) {
                    if (activity.frame != null) {
                        ((PlaybackPanelBinding) activity.binding).overlayLayout.post(new TemplateAddFrameRunnable(activity, 8));
                        ((PlaybackPanelBinding) activity.binding).statusRow.increaseButton.setOnClickListener(new TemplateAddFrameClickListener(activity, 9));
                        ((PlaybackPanelBinding) activity.binding).statusRow.decreaseButton.setOnClickListener(new TemplateAddFrameClickListener(activity, 0xa));
                        ((PlaybackPanelBinding) activity.binding).statusRow.resetButton.setOnClickListener(new ActivityClickListener2(4));
                        ControlBinding binding = ((PlaybackPanelBinding) activity.binding).statusRow;
                        binding.blurBrightnessRow.titleText.setText(activity.getString(2132017930));
                        binding.blurDensityRow.titleText.setText(activity.getString(2132017931));
                        SeekBar progress1 = binding.blurBrightnessRow.seekBar;
                        // Both bars span 0..100, which fits the default of 50 and the 100-minus
                        // mapping below.
                        progress1.setMax(100);
                        SeekBar progress2 = binding.blurDensityRow.seekBar;
                        progress2.setMax(100);
                        // A stored value of -1 means unset: 50 is written back into the frame so
                        // the frame and the seek bars agree.
                        int brightness = activity.frame.getBlurBrightness();
                        int density = activity.frame.getBlurDensity();
                        if (brightness == -1) {
                            activity.frame.setBlurBrightness(50);
                            brightness = 50;
                        }
                        if (density == -1) {
                            activity.frame.setBlurDensity(50);
                            density = 50;
                        }
                        // The brightness bar and its text show 100 minus the stored value, so a
                        // stored 30 displays as 70; density is shown as stored.
                        progress1.setProgress(100 - brightness);
                        progress2.setProgress(density);
                        binding.blurBrightnessRow.valueText.setText(String.valueOf(100 - brightness));
                        binding.blurDensityRow.valueText.setText(String.valueOf(density));
                        // Brightness and density get different listener classes, each given its
                        // own row binding.
                        progress1.setOnSeekBarChangeListener(new BlurSeekListener(activity, binding.blurBrightnessRow));
                        progress2.setOnSeekBarChangeListener(new BlurSeekDelayListener(activity, binding.blurDensityRow));
                    }

                } else if (activity.frame != null) {
                    // False hides the panel and rebuilds the layout from the frame's stored
                    // position; a null frame skips both.
                    activity.setPanelVisibility(goneFlag);
                    activity.applyTemplateLayout(TemplateFrameUtil.getFramePosition(activity.frame.getFramePosition()));
                }
                break;
            }
            case 2: {
                Template1ColorInfo colorInfo = (Template1ColorInfo) obj;
                // The colour is fully opaque (alpha 255) and built from the info's red, green and
                // blue channels; for example, 10, 20 and 30 give 0xFF0A141E.
                Integer color = Color.argb(255, colorInfo.getmR(), colorInfo.getmG(), colorInfo.getmB());
                ConstraintLayout templateLayout = (ConstraintLayout) activity.findViewById(R.id.constraint_layout_template);
                ConstraintLayout template2Layout = (ConstraintLayout) activity.findViewById(R.id.constraint_layout_template2);
                // Either template container may be absent from the current layout, so each is
                // recoloured only when findViewById finds it.
                if (templateLayout != null) {
                    activity.layoutSetting.recursiveFindTextViewSetColor(templateLayout, color);
                }

                if (template2Layout != null) {
                    activity.layoutSetting.recursiveFindTextViewSetColor(template2Layout, color);
                }

                // A redraw of the frame is scheduled only while needsRedraw is set.
                if (activity.needsRedraw) {
                    activity.scheduleDelayedUpdate(activity.frame);
                }

                break;
            }
            case 3:
                activity.applyColorInfo((Template1ColorInfo) obj);
                break;
            case 4: {
                Integer font = (Integer) obj;
                int fontValue = font;
                // The same font is applied under both the mode row and the shutter row roots.
                activity.layoutSetting.setTextFont(((PlaybackPanelBinding) activity.binding).modeRow.root, fontValue);
                activity.layoutSetting.setTextFont(((PlaybackPanelBinding) activity.binding).shutterRow.root, fontValue);
                break;
            }
            case 5: {
                // Re-anchor the text labels of the current template to the chosen text position
                Integer value = (Integer) obj;
                // Only the three listed template types change layout params; any other type still
                // reaches updateLayout below.
                TemplateFrameUtil.TemplateType templateType = activity.templateType;
                if (templateType == TemplateFrameUtil.TemplateType.TEMPLATE1) {
                    InfoPanelBinding modeRow = ((PlaybackPanelBinding) activity.binding).modeRow;
                    View labelEight = modeRow.labelEight;
                    ConstraintLayout.LayoutParams eightParams = (ConstraintLayout.LayoutParams) labelEight.getLayoutParams();
                    ConstraintLayout.LayoutParams oneParams = ((ConstraintLayout.LayoutParams) modeRow.labelOne.getLayoutParams());
                    ConstraintLayout.LayoutParams fiveParams = ((ConstraintLayout.LayoutParams) modeRow.labelFive.getLayoutParams());
                    ConstraintLayout.LayoutParams fourParams = ((ConstraintLayout.LayoutParams) modeRow.labelFour.getLayoutParams());
                    // In ConstraintLayout params, 0 is the parent and -1 is unset. Position 1
                    // centres the labels by tying both top and bottom to the parent, position 2
                    // ties only the bottom, and any other value ties only the top.
                    int textPosition = activity.frame.getTextPosition();
                    if (textPosition != 1) {
                        if (textPosition == 2) {
                            // goneStartMargin and the side margins are cleared first.
                            // goneStartMargin is then recomputed below from the current view
                            // bounds.
                            eightParams.goneStartMargin = -1;
                            eightParams.topToTop = -1;
                            eightParams.startToEnd = -1;
                            eightParams.bottomToBottom = 0;
                            eightParams.leftMargin = -1;
                            eightParams.rightMargin = -1;
                            oneParams.topToTop = -1;
                            oneParams.bottomToBottom = 0;
                            fiveParams.topToTop = -1;
                            fiveParams.bottomToBottom = 0;
                            fourParams.topToTop = -1;
                            fourParams.bottomToBottom = 0;
                            // labelMargin is rowOne's right minus iconFirst's right, and rowMargin
                            // uses twice iconFirst's left instead; both subtract a dimension
                            // scaled by scaleFactor. For example, rowOne right 600, iconFirst left
                            // 20 and right 100, and a scaled dimension of 30 give labelMargin 470
                            // and rowMargin 530. Both read laid-out bounds, which are 0 before the
                            // first layout pass.
                            int labelMargin = modeRow.rowOne.getRight() - modeRow.iconFirst.getRight() - (int) (activity.getDimension(2131165386) * activity.scaleFactor);
                            int rowMargin = modeRow.rowOne.getRight() - modeRow.iconFirst.getLeft() * 2 - (int) (activity.getDimension(2131165386) * activity.scaleFactor);
                            eightParams.goneStartMargin = labelMargin;
                            oneParams.goneStartMargin = rowMargin;
                            fiveParams.goneStartMargin = rowMargin;
                            fourParams.goneStartMargin = rowMargin;
                        } else {
                            // Position 0 and any unlisted value top-anchor the labels and set
                            // labelEight's startToEnd to the view with id 2131363010, reusing the
                            // position-2 margin formulas.
                            eightParams.goneStartMargin = -1;
                            eightParams.topToTop = -1;
                            eightParams.startToEnd = 2131363010;
                            eightParams.bottomToBottom = -1;
                            eightParams.leftMargin = -1;
                            eightParams.rightMargin = -1;
                            oneParams.topToTop = 0;
                            oneParams.bottomToBottom = -1;
                            fiveParams.topToTop = 0;
                            fiveParams.bottomToBottom = -1;
                            fourParams.topToTop = 0;
                            fourParams.bottomToBottom = -1;
                            int labelMargin = modeRow.rowOne.getRight() - modeRow.iconFirst.getRight() - (int) (activity.getDimension(2131165386) * activity.scaleFactor);
                            int rowMargin = modeRow.rowOne.getRight() - modeRow.iconFirst.getLeft() * 2 - (int) (activity.getDimension(2131165386) * activity.scaleFactor);
                            eightParams.goneStartMargin = labelMargin;
                            oneParams.goneStartMargin = rowMargin;
                            fiveParams.goneStartMargin = rowMargin;
                            fourParams.goneStartMargin = rowMargin;
                        }
                    } else {
                        // For centred text, labelEight is measured with specs of 0 (UNSPECIFIED)
                        // and compared with rowOne's right minus twice iconFirst's right. If the
                        // label is wider and iconFirst is visible (0 is VISIBLE), it drops its
                        // vertical anchors and gets a gone-start margin. Otherwise it is centred
                        // with no gone margin.
                        int availableWidth = modeRow.rowOne.getRight() - modeRow.iconFirst.getRight() * 2;
                        labelEight.measure(0, 0);
                        if (labelEight.getMeasuredWidth() > availableWidth && modeRow.iconFirst.getVisibility() == 0) {
                            eightParams.topToTop = -1;
                            eightParams.bottomToBottom = -1;
                            eightParams.startToEnd = 2131363010;
                            eightParams.goneStartMargin = modeRow.rowOne.getRight() - modeRow.iconFirst.getRight();
                        } else {
                            eightParams.topToTop = 0;
                            eightParams.bottomToBottom = 0;
                            eightParams.goneStartMargin = -1;
                        }

                        oneParams.topToTop = 0;
                        oneParams.bottomToBottom = 0;
                        fiveParams.topToTop = 0;
                        fiveParams.bottomToBottom = 0;
                        fourParams.topToTop = 0;
                        fourParams.bottomToBottom = 0;
                    }

                    // Each modified params object is set back on its view, which requests a new
                    // layout.
                    labelEight.setLayoutParams(eightParams);
                    modeRow.labelOne.setLayoutParams(oneParams);
                    modeRow.labelFive.setLayoutParams(fiveParams);
                    modeRow.labelFour.setLayoutParams(fourParams);
                } else if (templateType == TemplateFrameUtil.TemplateType.TEMPLATE2) {
                    // Logo status 0 or 1 shows iconSecond when the text position is 2 and
                    // iconThird otherwise, the same rule as kind 6. Any other status hides both.
                    if (activity.frame.getLogoShowStatusForShow() != 0 && activity.frame.getLogoShowStatusForShow() != 1) {
                        ((PlaybackPanelBinding) activity.binding).modeRow.iconSecond.setVisibility(8);
                        ((PlaybackPanelBinding) activity.binding).modeRow.iconThird.setVisibility(8);
                    } else if (activity.frame.getTextPosition() != 2) {
                        ((PlaybackPanelBinding) activity.binding).modeRow.iconSecond.setVisibility(8);
                        ((PlaybackPanelBinding) activity.binding).modeRow.iconThird.setVisibility(0);
                    } else {
                        ((PlaybackPanelBinding) activity.binding).modeRow.iconSecond.setVisibility(0);
                        ((PlaybackPanelBinding) activity.binding).modeRow.iconThird.setVisibility(8);
                    }

                    PlaybackPanelBinding binding = (PlaybackPanelBinding) activity.binding;
                    InfoPanelBinding modeRow = binding.modeRow;
                    View labelSeven = modeRow.labelSeven;
                    View shutterValue = binding.shutterRow.label;
                    ConstraintLayout.LayoutParams sevenParams = (ConstraintLayout.LayoutParams) labelSeven.getLayoutParams();
                    View labelTwo = modeRow.labelTwo;
                    ConstraintLayout.LayoutParams twoParams = (ConstraintLayout.LayoutParams) labelTwo.getLayoutParams();
                    View labelSix = modeRow.labelSix;
                    ConstraintLayout.LayoutParams sixParams = (ConstraintLayout.LayoutParams) labelSix.getLayoutParams();
                    ConstraintLayout.LayoutParams shutterParams = (ConstraintLayout.LayoutParams) shutterValue.getLayoutParams();
                    int textPosition = activity.frame.getTextPosition();

                    // This uses the same three-way vertical anchoring as TEMPLATE1 for labelSeven,
                    // labelTwo, labelSix and the shutter row label, with no margin changes.
                    if (textPosition != 1) {
                        if (textPosition == 2) {
                            sevenParams.topToTop = -1;
                            sevenParams.bottomToBottom = 0;
                            twoParams.topToTop = -1;
                            twoParams.bottomToBottom = 0;
                            sixParams.topToTop = -1;
                            sixParams.bottomToBottom = 0;
                            shutterParams.topToTop = -1;
                            shutterParams.bottomToBottom = 0;
                        } else {
                            sevenParams.topToTop = 0;
                            sevenParams.bottomToBottom = -1;
                            twoParams.topToTop = 0;
                            twoParams.bottomToBottom = -1;
                            sixParams.topToTop = 0;
                            sixParams.bottomToBottom = -1;
                            shutterParams.topToTop = 0;
                            shutterParams.bottomToBottom = -1;
                        }
                    } else {
                        sevenParams.topToTop = 0;
                        sevenParams.bottomToBottom = 0;
                        twoParams.topToTop = 0;
                        twoParams.bottomToBottom = 0;
                        sixParams.topToTop = 0;
                        sixParams.bottomToBottom = 0;
                        shutterParams.topToTop = 0;
                        shutterParams.bottomToBottom = 0;
                    }
                    labelSeven.setLayoutParams(sevenParams);
                    labelTwo.setLayoutParams(twoParams);
                    labelSix.setLayoutParams(sixParams);
                    shutterValue.setLayoutParams(shutterParams);
                } else if (templateType == TemplateFrameUtil.TemplateType.TEMPLATE3) {
                    View rowThree = ((PlaybackPanelBinding) activity.binding).modeRow.rowThree;
                    ConstraintLayout.LayoutParams rowParams = (ConstraintLayout.LayoutParams) rowThree.getLayoutParams();
                    int textPosition = activity.frame.getTextPosition();
                    // Only rowThree moves: 0 pins it to the top, 1 centres it, and 2 pins it to
                    // the bottom. Any other value leaves its params unchanged, but they are still
                    // set back.
                    if (textPosition != 0) {
                        if (textPosition == 1) {
                            rowParams.topToTop = 0;
                            rowParams.bottomToBottom = 0;
                        } else if (textPosition == 2) {
                            rowParams.topToTop = -1;
                            rowParams.bottomToBottom = 0;
                        }
                    } else {
                        rowParams.topToTop = 0;
                        rowParams.bottomToBottom = -1;
                    }

                    rowThree.setLayoutParams(rowParams);
                }

                // This runs after every text-position update, whatever the template type.
                activity.updateLayout(false);
                break;
            }
            case 6: {
                Integer logoStatus = (Integer) obj;
                // The status is stored in the frame and copied into the static optionValues map,
                // keyed by the ordinal of BTN_LOGO.
                activity.frame.setLogoShowStatusForShow(logoStatus);
                FrameEntity frameEntity = activity.frame;
                TemplateOptionAdapter.optionValues.put(ToolButton.BTN_LOGO.ordinal(), frameEntity.getLogoShowStatusForShow());
                // Statuses 0 and 1 show the icons with different drawables and choose iconSecond
                // or iconThird by text position. Any other status makes the first and fourth icons
                // GONE and the second and third INVISIBLE (4), so those two still take up space.
                switch (logoStatus) {
                    case 0:
                        ((PlaybackPanelBinding) activity.binding).modeRow.iconFirst.setVisibility(0);
                        ((PlaybackPanelBinding) activity.binding).modeRow.iconFirst.setImageResource(2131231380);
                        ((PlaybackPanelBinding) activity.binding).modeRow.iconSecond.setImageResource(2131231380);
                        ((PlaybackPanelBinding) activity.binding).modeRow.iconThird.setImageResource(2131231380);
                        ((PlaybackPanelBinding) activity.binding).modeRow.iconFourth.setImageResource(2131231380);
                        if (activity.frame.getTextPosition() == 2) {
                            ((PlaybackPanelBinding) activity.binding).modeRow.iconSecond.setVisibility(0);
                            ((PlaybackPanelBinding) activity.binding).modeRow.iconThird.setVisibility(8);
                        } else {
                            ((PlaybackPanelBinding) activity.binding).modeRow.iconSecond.setVisibility(8);
                            ((PlaybackPanelBinding) activity.binding).modeRow.iconThird.setVisibility(0);
                        }

                        ((PlaybackPanelBinding) activity.binding).modeRow.iconFourth.setVisibility(0);
                        break;
                    case 1:
                        ((PlaybackPanelBinding) activity.binding).modeRow.iconFirst.setVisibility(0);
                        ((PlaybackPanelBinding) activity.binding).modeRow.iconFirst.setImageResource(2131231381);
                        ((PlaybackPanelBinding) activity.binding).modeRow.iconSecond.setImageResource(2131231381);
                        ((PlaybackPanelBinding) activity.binding).modeRow.iconThird.setImageResource(2131231381);
                        ((PlaybackPanelBinding) activity.binding).modeRow.iconFourth.setImageResource(2131231381);
                        if (activity.frame.getTextPosition() == 2) {
                            ((PlaybackPanelBinding) activity.binding).modeRow.iconSecond.setVisibility(0);
                            ((PlaybackPanelBinding) activity.binding).modeRow.iconThird.setVisibility(8);
                        } else {
                            ((PlaybackPanelBinding) activity.binding).modeRow.iconSecond.setVisibility(8);
                            ((PlaybackPanelBinding) activity.binding).modeRow.iconThird.setVisibility(0);
                        }

                        ((PlaybackPanelBinding) activity.binding).modeRow.iconFourth.setVisibility(0);
                        break;
                    default:
                        ((PlaybackPanelBinding) activity.binding).modeRow.iconFirst.setVisibility(8);
                        ((PlaybackPanelBinding) activity.binding).modeRow.iconSecond.setVisibility(4);
                        ((PlaybackPanelBinding) activity.binding).modeRow.iconThird.setVisibility(4);
                        ((PlaybackPanelBinding) activity.binding).modeRow.iconFourth.setVisibility(8);
                }

                activity.updateLayout(false);
                break;
            }

            case 7: {
                Integer value = (Integer) obj;
                // The layout is rebuilt from the frame's stored position rather than from the
                // received value, and a redraw is scheduled when needsRedraw is set.
                activity.applyTemplateLayout(TemplateFrameUtil.getFramePosition(activity.frame.getFramePosition()));
                if (activity.needsRedraw) {
                    activity.scheduleDelayedUpdate(activity.frame);
                }
                break;
            }

            case 8:
                // A bar position received directly is applied without scheduling a redraw.
                activity.applyTemplateLayout((TemplateFrameUtil.Template1BarPosition) obj);
                break;
            case 9: {
                FrameEntity frameEntity = (FrameEntity) obj;
                // Each branch reads fixed indices of the text list, so types 0 and 1 need at least
                // four entries and other types need one, or get() throws.
                List<String> list = activity.layoutSetting.getTextList(frameEntity, activity.currentActivity);
                switch (frameEntity.getTemplateType()) {
                    case 0:
                        ((PlaybackPanelBinding) activity.binding).modeRow.labelEight.setText(list.get(0));
                        ((PlaybackPanelBinding) activity.binding).modeRow.labelOne.setText(list.get(1));
                        ((PlaybackPanelBinding) activity.binding).modeRow.labelOne.setVisibility((TextUtils.isEmpty(list.get(1))) ? 8 : 0);
                        // A third line containing "LUT : " is rendered as a highlighted
                        // SpannableString. Type 0 scales the pixel size by scaleFactor, while type
                        // 1 passes it unscaled.
                        if (list.get(2).contains("LUT : ")) {
                            SpannableString lutText = TemplateLayoutHelper.highlightLutText((int) (activity.currentActivity.getResources().getDimensionPixelSize(2131166631) * activity.scaleFactor), list.get(2));
                            ((PlaybackPanelBinding) activity.binding).modeRow.labelFive.setText(lutText);
                        } else {
                            ((PlaybackPanelBinding) activity.binding).modeRow.labelFive.setText(list.get(2));
                        }

                        ((PlaybackPanelBinding) activity.binding).modeRow.labelFive.setVisibility((TextUtils.isEmpty(list.get(2))) ? 8 : 0);
                        ((PlaybackPanelBinding) activity.binding).modeRow.labelFour.setText(list.get(3));
                        ((PlaybackPanelBinding) activity.binding).modeRow.labelFour.setVisibility(!TextUtils.isEmpty(list.get(3))?0:goneFlag);
                        // Tag holds the number of non-empty text lines
                        ((PlaybackPanelBinding) activity.binding).modeRow.rowOne.setTag((!TextUtils.isEmpty(list.get(1))?1:0) + (!TextUtils.isEmpty(list.get(2))?1:0) + (!TextUtils.isEmpty(list.get(3))?1:0));
                        break;
                    case 1:
                        ((PlaybackPanelBinding) activity.binding).modeRow.labelSeven.setText(list.get(0));
                        ((PlaybackPanelBinding) activity.binding).modeRow.labelTwo.setText(list.get(1));
                        if (list.get(2).contains("LUT : ")) {
                            SpannableString lutText = TemplateLayoutHelper.highlightLutText(activity.currentActivity.getResources().getDimensionPixelSize(2131166631), list.get(2));
                            ((PlaybackPanelBinding) activity.binding).modeRow.labelSix.setText(lutText);
                        } else {
                            ((PlaybackPanelBinding) activity.binding).modeRow.labelSix.setText(list.get(2));
                        }

                        ((PlaybackPanelBinding) activity.binding).shutterRow.label.setText(list.get(3));
                        ((PlaybackPanelBinding) activity.binding).modeRow.labelTwo.setVisibility((TextUtils.isEmpty(list.get(1))) ? 8 : 0);
                        ((PlaybackPanelBinding) activity.binding).modeRow.labelSix.setVisibility(!TextUtils.isEmpty(list.get(2))?0:goneFlag);
                        break;
                    default:
                        ((PlaybackPanelBinding) activity.binding).modeRow.labelThree.setText(list.get(0));
                }

                // Every text update is followed by a layout pass and a delayed redraw for the
                // received frame.
                activity.updateLayout(false);
                activity.scheduleDelayedUpdate(frameEntity);
                break;
            }
            default: {
                FrameEntity frameEntity = (FrameEntity) obj;
                if (activity.needsRedraw) {
                    activity.scheduleDelayedUpdate(frameEntity);
                } else {
                    // Blur density is mapped from the range 3..100 onto a radius of 0..78,
                    // rounding up. Density 50 gives ceil(47 / 97 * 78) = ceil(37.79) = 38, and
                    // density 100 gives 78. Densities below 3 go non-positive; for example, -1
                    // gives ceil(-3.22) = -3.
                    int blurRadius = (int) Math.ceil((frameEntity.getBlurDensity() - 3) * 1.0F / 97.0F * 78.0F);
                    // The new task always replaces pendingDispatch. It runs at once and is cleared
                    // only when taskRunning is false; otherwise it stays pending, where the next
                    // update overwrites it.
                    activity.pendingDispatch = new DispatchTask(activity, blurRadius, frameEntity, 3);
                    if (!activity.taskRunning) {
                        activity.taskRunning = true;
                        activity.pendingDispatch.run();
                        activity.pendingDispatch = null;
                    }
                }
            }
        }
    }
}
