/*
 * Routes the callbacks of the frame-template editing screen back into TemplateAddFrameActivity,
 * with one class serving several listener interfaces. mode steers onValueChanged (2 for template
 * options, anything else for aspect ratio) and onAction (0, 6, or any other value for template
 * select). accept, onResult and onActivityResult ignore mode. Most paths change the activity's
 * shared frame object and then push it, or a value taken from it, into LiveData such as
 * templateLive, the frameViewModel fields or galleryLive.
 */
package app.listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.ExifInfoBean;
import com.zennolor.jp.lumixlab.bean.Template1ColorInfo;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.Template1SelectColorActivity;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.controller.activity.TemplateSelectActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.TemplateFrameUtil;
import com.zennolor.jp.lumixlab.widget.ResultCallback;

import player.MediaPlayerState;
import app.analytics.AppUtilManager;
import app.analytics.ToolButton;
import app.binding.PlaybackPanelBinding;
import app.gallery.TemplateOptionAdapter;
import app.solvirix.ui.ActionCallback;
import io.reactivex.rxjava3.functions.Consumer;
import com.zennolor.jp.lumixlab.widget.PositionCallback;

/**
 * Callbacks for TemplateAddFrameActivity. The {@code mode} field selects what
 * the shared callback methods do.
 */
public final class TemplateAddFrameListener implements
        ActionCallback, Consumer, PositionCallback,
        ActivityResultCallback, ResultCallback {

    public final int mode;
    public final TemplateAddFrameActivity activity;

    public TemplateAddFrameListener(TemplateAddFrameActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    // ── PositionCallback ─────────────────────────────────────────────────────────

    @Override
    public void onValueChanged(int value) {
        switch (mode) {
            case 2: {
                // Template option selection
                TemplateAddFrameActivity a = activity;
                // Each chosen value is stored in the shared static optionValues map under the
                // ordinal of the selected tool. A later choice for the same tool overwrites the
                // earlier one.
                int optKey = a.selectedTool.ordinal();
                TemplateOptionAdapter.optionValues.put(optKey, value);
                switch (a.selectedTool) {
                    case BTN_TEXT_ALIGN:
                        a.frame.setTextPosition(value);
                        a.frameViewModel.textPosition.setValue(value);
                        break;

                    case BTN_TEXT_COLOR:
                    case BTN_FRAME_COLOR:
                        if (a.selectedTool == ToolButton.BTN_FRAME_COLOR) {
                            a.colorSetType = TemplateFrameUtil.Template1ColorSetType.FRAME;
                        } else {
                            a.colorSetType = TemplateFrameUtil.Template1ColorSetType.TEXT;
                        }
                        // Touch is turned off for every colour choice and turned back on below
                        // only for value 0, so values 1 to 5 leave it off.
                        a.setTouchEnabled(false);
                        // Option 5 uses the blurred image as the frame background
                        if (value == 5) {
                            a.setPanelVisibility(android.view.View.VISIBLE);
                            // If blur is already on, the rest of the colour handling is skipped:
                            // the break leaves the tool switch, and only the final templateLive
                            // update runs. Otherwise the overlay background is cleared, the frame
                            // colour is set to -1, blur is turned on, and a blur brightness of -1
                            // is replaced by 0.
                            if (a.blurEnabled != null && Boolean.TRUE.equals(a.blurEnabled.getValue())) {
                                break;
                            }
                            ((PlaybackPanelBinding) a.binding).overlayLayout.setBackgroundColor(0);
                            a.frame.setFrameColor(-1);
                            a.blurEnabled.postValue(Boolean.TRUE);
                            if (a.frame.getBlurBrightness() == -1) {
                                a.frame.setBlurBrightness(0);
                            }
                            a.templateLive.setValue(a.frame);
                            break;
                        }
                        // Choosing a non-blur frame colour while blur is on turns blur off and
                        // resets brightness and density to -1. Text colour choices leave blur as
                        // it is.
                        if (Boolean.TRUE.equals(a.blurEnabled.getValue())
                                && a.colorSetType == TemplateFrameUtil.Template1ColorSetType.FRAME) {
                            a.blurEnabled.postValue(Boolean.FALSE);
                            a.frame.setBlurBrightness(-1);
                            a.frame.setBlurDensity(-1);
                        }
                        if (a.colorSetType == TemplateFrameUtil.Template1ColorSetType.TEXT) {
                            // Map the option index to the text colour status
                            int colorStatus;
                            // For example, value 2 gives status 1 and value 4 gives status 2.
                            // Value 5 never reaches this point, and any other value maps to -1.
                            switch (value) {
                                case 0:
                                    colorStatus = 4;
                                    break;
                                case 1:
                                    colorStatus = 3;
                                    break;
                                case 2:
                                    colorStatus = 1;
                                    break;
                                case 3:
                                    colorStatus = 0;
                                    break;
                                case 4:
                                    colorStatus = 2;
                                    break;
                                default:
                                    colorStatus = -1;
                                    break;
                            }
                            a.frame.setTextColorShowStatus(colorStatus);
                        }
                        switch (value) {
                            case 1:
                                // Value 1 opens the colour picker seeded with the current text or
                                // frame colour, depending on colorSetType. A stored colour of -1
                                // is sent as 0.
                                int launchColor = 0;
                                if (a.colorSetType == TemplateFrameUtil.Template1ColorSetType.TEXT) {
                                    launchColor = a.frame.getTextColor();
                                } else if (a.colorSetType == TemplateFrameUtil.Template1ColorSetType.FRAME) {
                                    launchColor = a.frame.getFrameColor();
                                }
                                Intent intent = new Intent(a, Template1SelectColorActivity.class);
                                if (launchColor == -1) {
                                    launchColor = 0;
                                }
                                intent.putExtra("KEY_DEFAULT", launchColor);
                                a.launcher.launch(intent, null);
                                a.overridePendingTransition(R.anim.no_animation, 0);
                                break;
                            // Values 2, 3 and 4 apply fixed colours directly, without opening the
                            // picker.
                            case 2:
                                a.setColorValue(16777215); // 0xFFFFFF
                                break;
                            case 3:
                                a.setColorValue(0);
                                break;
                            case 4:
                                a.setColorValue(8421504); // 0x808080
                                break;
                        }
                        if (value == 0) {
                            // For a video, when player.a() returns true, value 0 calls
                            // setPlayWhenReady(false) and updates the toggle icon. In every case
                            // it then turns touch back on.
                            if (a.isVideo && a.player.a()) {
                                player.ExoPlayerImpl ext = a.player;
                                ext.setPlayWhenReady(false);
                                a.updateToggleIcon(true);
                            }
                            a.setTouchEnabled(true);
                            break;
                        }
                        break;

                    case BTN_FRAME_POSITION:
                        // pos starts from the frame's stored position. Values 0 and 1 set BOTTOM
                        // or TOP. Values 2 and higher change only the thickness and write the
                        // unchanged position back. For example, value 3 sets THICKNESS_MEDIUM and
                        // keeps a TOP bar at the top, and any value above 3 falls through to
                        // THICKNESS_THICK.
                        TemplateFrameUtil.Template1BarPosition pos = TemplateFrameUtil.getFramePosition(a.frame.getFramePosition());
                        switch (value) {
                            case 0:
                                pos = TemplateFrameUtil.Template1BarPosition.BOTTOM;
                                a.frame.setFramePosition(pos.ordinal());
                                break;
                            case 1:
                                pos = TemplateFrameUtil.Template1BarPosition.TOP;
                                a.frame.setFramePosition(pos.ordinal());
                                break;
                            case 2:
                                a.frame.setFrameThickness(TemplateFrameUtil.TemplateThickness.THICKNESS_THIN.ordinal());
                                break;
                            case 3:
                                a.frame.setFrameThickness(TemplateFrameUtil.TemplateThickness.THICKNESS_MEDIUM.ordinal());
                                break;
                            default:
                                a.frame.setFrameThickness(TemplateFrameUtil.TemplateThickness.THICKNESS_THICK.ordinal());
                                break;
                        }
                        a.frame.setFramePosition(pos.ordinal());
                        // galleryLive receives the position after every choice, including the
                        // thickness-only ones.
                        a.galleryLive.setValue(pos);
                        break;

                    case BTN_LOGO:
                        a.frame.setLogoShowStatus(value);
                        a.frameViewModel.logoShowStatus.setValue(value);
                        // Choosing a logo sets logoChosen and emits the frame's current text
                        // position again, alongside the new logo status.
                        a.logoChosen = true;
                        a.frameViewModel.textPosition.setValue(a.frame.getTextPosition());
                        break;

                    case BTN_FONT:
                        a.frame.setTextFont(value);
                        a.frameViewModel.textFont.setValue(value);
                        break;

                    default:
                        break;
                }
                // Every template option ends here by pushing the frame to templateLive, including
                // the default branch for other tools. On the first blur choice this push happens
                // twice.
                a.templateLive.setValue(a.frame);
                return;
            }

            default: {
                // Aspect ratio selection
                TemplateAddFrameActivity a = activity;
                // In any mode other than 2, the value is treated as an aspect ratio. It is stored
                // in optionValues and written to both the frame and the view model.
                int ratioKey = a.selectedTool.ordinal();
                TemplateOptionAdapter.optionValues.put(ratioKey, value);
                a.frame.setAspectRatio(value);
                a.frameViewModel.aspectRatio.setValue(value);
                return;
            }
        }
    }

    // ── Consumer ────────────────────────────────────────────────────────

    @Override
    public void accept(Object item) {
        // exifInfo is replaced even when the bean is null, but a null bean skips every frame
        // update.
        ExifInfoBean bean = (ExifInfoBean) item;
        TemplateAddFrameActivity a = activity;
        a.exifInfo = bean;
        if (bean != null) {
            // For a saved frame (savedFrameId not -1) that is not one of the user's own (isMyFrame
            // not 1), EXIF is applied with true only when isMyFrame is 0; any other value applies
            // nothing. A new frame or a user's own frame gets the EXIF applied with false.
            if (a.savedFrameId != -1 && a.frame.getIsMyFrame() != 1) {
                if (a.frame.getIsMyFrame() == 0) {
                    FrameEditViewModel.applyExifData(bean, a.frame, true);
                }
            } else {
                FrameEditViewModel.applyExifData(bean, a.frame, false);
            }
            // A null make counts as empty, so it takes the branch that hides the logo option. Both
            // branches act only while the logo status is still -1; once a logo has been chosen,
            // showLogoOption is left as it was.
            String make = (bean.getMake() != null) ? bean.getMake() : "";
            if (!make.contains("Contoso") && a.frame.getLogoShowStatus() == -1) {
                a.showLogoOption = false;
                a.frameViewModel.logoShowStatus.setValue(-1);
            } else if (make.contains("Contoso") && a.frame.getLogoShowStatus() == -1) {
                a.showLogoOption = true;
            }
            // Whenever the bean is non-null, the colour controls are refreshed from the frame's
            // current frame colour.
            a.applyColorInfo(Template1ColorInfo.fromInt(a.frame.getFrameColor()));
        }
    }

    // ── ResultCallback ────────────────────────────────────────────────────────

    @Override
    public void onResult(MediaPlayerState trackingData) {
        TemplateAddFrameActivity a = activity;
        EditInfoEntity editInfo = a.editInfo;
        // With no edit record or no seek bar, the method returns and no playback text or progress
        // is updated.
        if (editInfo == null || ((PlaybackPanelBinding) a.binding).seekBar == null) {
            return;
        }
        player.ExoPlayerImpl player = (player.ExoPlayerImpl) trackingData;

        // At the end of the method, title is written to subtitleView and subtitle to titleView.
        String title;
        String subtitle;
        // A cut end of 0 or less means no trim. Both texts come from l() and p() divided by 1000,
        // and the seek bar takes l() unchanged.
        if (editInfo.getEditCutEnd() <= 0L) {
            String totalTime = AppUtilManager.formatDuration(player.p() / 1000);
            String currentTime = AppUtilManager.formatDuration(player.l() / 1000);
            ((PlaybackPanelBinding) a.binding).seekBar.setProgress((int) player.l());
            title = currentTime;
            subtitle = totalTime;
        } else {
            // With a trim, the times are measured from the cut start. For example, with a cut
            // start of 2000, a cut end of 7000 and l() at 4500, titleView shows formatDuration(5),
            // subtitleView shows formatDuration(3) because 2.5 rounds up, and the progress is
            // 2500.
            long range = editInfo.getEditCutEnd() - editInfo.getEditCutStart();
            float rangeSec = (float) range;
            subtitle = AppUtilManager.formatDuration(Math.round(rangeSec / 1000.0f));
            long playedTime = player.l() - editInfo.getEditCutStart();
            float playedSec = (float) playedTime;
            title = AppUtilManager.formatDuration(Math.round(playedSec / 1000.0f));
            // Reaching the cut end stops playback and sets the toggle icon, but only when the cut
            // end lies before p().
            if (player.l() >= editInfo.getEditCutEnd() && editInfo.getEditCutEnd() < player.p()) {
                a.updateToggleIcon(true);
                player.setPlayWhenReady(false);
            }
            long elapsed = player.l() - editInfo.getEditCutStart();
            ((PlaybackPanelBinding) a.binding).seekBar.setProgress((int) elapsed);
        }
        ((PlaybackPanelBinding) a.binding).subtitleView.setText(title);
        ((PlaybackPanelBinding) a.binding).titleView.setText(subtitle);
    }

    // ── ActionCallback ────────────────────────────────────────────────────────

    @Override
    public void onAction() {
        final TemplateAddFrameActivity a = activity;
        switch (mode) {
            case 0: { // Return to editing with the frame deleted
                Intent intent = new Intent(a, EditingActivity.class);
                // Sets the delete-frame extra to true and adds the same intent flag value that
                // mode 6 uses.
                intent.putExtra("INTENT_KEY_DELETE_FRAME", true);
                intent.addFlags(603979776);
                a.startActivity(intent);
                return;
            }
            case 6: { // Return to editing
                Intent intent = new Intent(a, EditingActivity.class);
                // Before the editing screen starts, thumbnail visibility and the batch index are
                // copied into the shared editState.
                a.editState.pending = a.thumbnailsVisible;
                a.editState.position = a.batchIndex;
                intent.addFlags(603979776);
                a.startActivity(intent);
                return;
            }
            default: { // Template select
                Intent intent = new Intent(a, TemplateSelectActivity.class);
                intent.addFlags(131072);
                intent.putExtra("INTENT_KEY_MY_FRAME_MAX_COUNT", true);
                // The max-count extra is always true. Only a user's own frame (isMyFrame 1) also
                // passes its frame id under the overwrite key.
                if (a.frame.getIsMyFrame() == 1) {
                    intent.putExtra("INTENT_KEY_OVERWRITE_FRAME_ID", a.frame.getFrameId());
                }
                a.startActivity(intent);
                return;
            }
        }
    }

    // ── ActivityResultCallback ────────────────────────────────────────────────

    @Override
    public void onActivityResult(Object activityResult) {
        ActivityResult result = (ActivityResult) activityResult;
        TemplateAddFrameActivity a = activity;
        int black = 0xFF000000;
        int white = 0xFFFFFF;
        // A colour is applied only for result code -1, which is Android's RESULT_OK, with non-null
        // data. A missing KEY_RESULT falls back to opaque black 0xFF000000, and a returned -1
        // becomes 0xFFFFFF before setColorValue and the templateLive refresh.
        if (result.getResultCode() == -1 && result.getData() != null) {
            Intent data = result.getData();
            int colorVal = data.getIntExtra("KEY_RESULT", black);
            if (colorVal == -1) {
                colorVal = white;
            }
            a.setColorValue(colorVal);
            a.templateLive.setValue(a.frame);
        }
    }
}
