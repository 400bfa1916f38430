/*
 * Reacts to observed camera state changes by updating the remote shooting screen. Each instance is
 * built for one id, and onChanged switches on that id to a branch that casts the incoming value to
 * the type the branch expects. Branches share state held on the activity: its binding views, the
 * cameraSettings holder, the viewModel live data and several nullable task fields. Many branches
 * re-set a live data item to its own value so its observers run again, or call enqueueCommand with
 * a follow-up task when a cached list is empty. Views are reached by child position in iconRow and
 * rightLayout, so the layout's child order is part of the contract, and many steps sit in try
 * blocks whose catch only enters a monitor on ThreadLock, so a failure silently ends that step.
 */
package app.listeners;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.AppUtilManager;
import app.analytics.CameraParam;
import app.analytics.ThreadLock;
import app.analytics.CurveTables;
import app.binding.CameraFocusBinding;
import com.google.android.gms.common.util.CollectionUtils;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;
import androidx.core.content.ContextCompat;
import app.camera.CameraStateHolder;
import app.camera.SettingValue;
import app.camera.CameraViewModel;
import app.camera.CaptureMode;
import app.camera.ObservableValue;
import app.camera.QualitySetting;
import app.camera.FocusFrame2;
import app.camera.ValueListener;
import app.camera.VideoQualitySetting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Observes camera state values and updates RemoteShootingActivity; the id selects which value is handled.
public final class RemoteUiObserver implements ValueListener {
    /**
     * Fixed at construction and read only by onChanged's switch, so one instance handles exactly
     * one kind of value. Ids 0 to 28 have their own cases; any other id falls to the default
     * branch, which expects a String.
     */
    public final int id;
    public final RemoteShootingActivity activity;

    /**
     * The activity is kept for the lifetime of the observer, and every branch reads or writes its
     * views and fields through this reference.
     */
    public RemoteUiObserver(RemoteShootingActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    /**
     * Reached from onChanged for id 16 with a Boolean value; a null value fails on unboxing.
     * Locking greys the first five iconRow icons and two rightLayout texts after stashing their
     * current colors in the view tags, and unlocking reads those tags back, so lock and unlock
     * calls must pair up through the same views.
     */
    private final void onControlLockChanged(Object value) {
        Boolean locked = (Boolean) value;
        RemoteShootingActivity activity = this.activity;
        String address = activity.tag;
        // Each of the five icons is the view with the same id inside iconRow children 0 to 4.
        // These lookups sit outside any try, so a row with fewer children makes the whole method
        // fail here.
        ImageView img1 = (ImageView) ((CameraFocusBinding) activity.binding).iconRow.getChildAt(0).findViewById(2131362941);
        ImageView img2 = (ImageView) ((CameraFocusBinding) activity.binding).iconRow.getChildAt(1).findViewById(2131362941);
        ImageView img3 = (ImageView) ((CameraFocusBinding) activity.binding).iconRow.getChildAt(2).findViewById(2131362941);
        ImageView img4 = (ImageView) ((CameraFocusBinding) activity.binding).iconRow.getChildAt(3).findViewById(2131362941);
        ImageView img5 = (ImageView) ((CameraFocusBinding) activity.binding).iconRow.getChildAt(4).findViewById(2131362941);
        ((CameraFocusBinding) activity.binding).divider1.setVisibility(!locked.booleanValue() ? 8 : 0);
        boolean booleanValue = locked;
        CameraStateHolder stateHolder = activity.cameraSettings;
        int resId;
        // Picks one of four drawables from two flags. Boolean.TRUE.equals treats a null steadyShot
        // value as false, so for example locked with steadyShot unset gives 2131232775.
        // onMovieModeChanged uses the same table keyed on its own flag, so whichever runs last
        // decides the icon.
        if (booleanValue) {
            if (Boolean.TRUE.equals(stateHolder.steadyShot.value)) {
                resId = 2131232777;
            } else {
                resId = 2131232775;
            }
        } else if (Boolean.TRUE.equals(stateHolder.steadyShot.value)) {
            resId = 2131232776;
        } else {
            resId = 2131232774;
        }
        ((CameraFocusBinding) activity.binding).rotatingMeteringIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, resId));
        // The marker string is appended to topIcon's tag on every locked value, so repeated locks
        // stack it; String.replace in the unlock branch removes every occurrence at once.
        if (locked) {
            ((CameraFocusBinding) activity.binding).rotatingMeteringIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, resId));
            ((CameraFocusBinding) activity.binding).topIcon.setColorFilter(activity.currentActivity.getColor(2131099836));
            ((ImageView) ((CameraFocusBinding) activity.binding).iconRow.getChildAt(5).findViewById(2131362941))
                    .setColorFilter(activity.currentActivity.getColor(2131099836));
            ((CameraFocusBinding) activity.binding).topIcon.setTag(((CameraFocusBinding) activity.binding).topIcon.getTag() + "doNotControl");
            // Each icon's current filter is stored in its tag before it is greyed, and the unlock
            // branch reads it back. A repeated locked value keeps the filter already stored.
            if (!(img1.getTag() instanceof ColorFilter)) img1.setTag(img1.getColorFilter());
            if (!(img2.getTag() instanceof ColorFilter)) img2.setTag(img2.getColorFilter());
            if (!(img3.getTag() instanceof ColorFilter)) img3.setTag(img3.getColorFilter());
            if (!(img4.getTag() instanceof ColorFilter)) img4.setTag(img4.getColorFilter());
            if (!(img5.getTag() instanceof ColorFilter)) img5.setTag(img5.getColorFilter());
            // Greying comes after the tags are filled, so each tag holds the filter from before
            // the lock rather than the grey one.
            img1.setColorFilter(activity.currentActivity.getColor(2131099833));
            img2.setColorFilter(activity.currentActivity.getColor(2131099833));
            img3.setColorFilter(activity.currentActivity.getColor(2131099833));
            img4.setColorFilter(activity.currentActivity.getColor(2131099833));
            img5.setColorFilter(activity.currentActivity.getColor(2131099833));
        } else {
            // Unlock only touches topIcon and iconRow child 5 when the tag is a String holding the
            // marker, so an unlock with no earlier lock leaves those two views as they are.
            Object tag = ((CameraFocusBinding) activity.binding).topIcon.getTag();
            if (tag instanceof String) {
                String text = (String) tag;
                if (text.contains("doNotControl")) {
                    ((CameraFocusBinding) activity.binding).topIcon.setTag(text.replace("doNotControl", ""));
                    ((CameraFocusBinding) activity.binding).rotatingMeteringIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, resId));
                    ((CameraFocusBinding) activity.binding).topIcon.setColorFilter(activity.currentActivity.getColor(2131100509));
                    ((ImageView) ((CameraFocusBinding) activity.binding).iconRow.getChildAt(5).findViewById(2131362941))
                            .setColorFilter(activity.currentActivity.getColor(2131100509));
                }
            }
            // Each saved filter is restored and its tag cleared, so the next lock captures the
            // icon's filter afresh.
            Object tag2 = img1.getTag();
            if (tag2 instanceof ColorFilter) {
                ColorFilter filter = (ColorFilter) tag2;
                img1.setTag(null);
                img1.setColorFilter(filter);
            }
            Object tag3 = img2.getTag();
            if (tag3 instanceof ColorFilter) {
                ColorFilter filter = (ColorFilter) tag3;
                img2.setTag(null);
                img2.setColorFilter(filter);
            }
            Object tag4 = img3.getTag();
            if (tag4 instanceof ColorFilter) {
                ColorFilter filter = (ColorFilter) tag4;
                img3.setTag(null);
                img3.setColorFilter(filter);
            }
            Object tag5 = img4.getTag();
            if (tag5 instanceof ColorFilter) {
                ColorFilter filter = (ColorFilter) tag5;
                img4.setTag(null);
                img4.setColorFilter(filter);
            }
            Object tag6 = img5.getTag();
            if (tag6 instanceof ColorFilter) {
                ColorFilter filter = (ColorFilter) tag6;
                img5.setTag(null);
                img5.setColorFilter(filter);
            }
        }
        // Each text view sits in its own try, so a missing child 4 does not stop child 3 from
        // being handled. A null tag means no color is saved yet, so a repeated lock keeps the
        // first saved ColorStateList, and unlock restores only when the tag holds one.
        try {
            TextView text1 = (TextView) ((CameraFocusBinding) activity.binding).rightLayout.getChildAt(4).findViewById(2131363705);
            Object textTag1 = text1.getTag();
            if (locked) {
                if (textTag1 == null) {
                    text1.setTag(text1.getTextColors());
                    text1.setTextColor(activity.currentActivity.getColor(2131099833));
                }
            } else if (textTag1 instanceof ColorStateList) {
                text1.setTextColor((ColorStateList) textTag1);
                text1.setTag(null);
            }
        } catch (Throwable e) {
            // failures are ignored
            synchronized (ThreadLock.class) {}
        }
        // Same save-and-restore scheme as above, applied to rightLayout child 3.
        try {
            TextView text2 = (TextView) ((CameraFocusBinding) activity.binding).rightLayout.getChildAt(3).findViewById(2131363705);
            Object textTag2 = text2.getTag();
            if (locked) {
                if (textTag2 == null) {
                    text2.setTag(text2.getTextColors());
                    text2.setTextColor(activity.currentActivity.getColor(2131099833));
                }
            } else if (textTag2 instanceof ColorStateList) {
                text2.setTextColor((ColorStateList) textTag2);
                text2.setTag(null);
            }
        } catch (Throwable e) {
            synchronized (ThreadLock.class) {}
        }
    }

    /**
     * Reached for id 21 with a Long; a null value fails on unboxing before any view is touched. A
     * positive time is formatted with formatDuration and shown; zero or a negative value hides and
     * clears the text.
     */
    private final void onRecordingTimeChanged(Object value) {
        Long elapsedTime = (Long) value;
        RemoteShootingActivity activity = this.activity;
        if (elapsedTime > 0L) {
            ((CameraFocusBinding) activity.binding).recordingTimeText.setVisibility(0);
            ((CameraFocusBinding) activity.binding).recordingTimeText.setText(RemoteShootingActivity.formatDuration(elapsedTime.longValue()));
        } else {
            ((CameraFocusBinding) activity.binding).recordingTimeText.setVisibility(8);
            ((CameraFocusBinding) activity.binding).recordingTimeText.setText("");
        }
        try {
            // Only while recording is the remaining time refreshed, from the first entry of
            // iconContList; a null recording value or an empty list throws inside the try and the
            // remaining time is left unchanged.
            if ((Boolean) activity.cameraSettings.recording.value) {
                String remaining = ((FocusFrame2) activity.cameraStatus.iconContList.get(0)).remainingSeconds;
                // A match against "ffffffff" skips the update entirely. Otherwise the string goes
                // through parseOptionalHexInt, and an empty result falls back to 0, so the text
                // shows formatDuration(0).
                if (!AppUtilManager.isHexEqual("ffffffff", remaining)) {
                    int intValue = (Integer) AppUtilManager.parseOptionalHexInt(remaining).orElse(0);
                    ((CameraFocusBinding) activity.binding).remainingTimeText.setText(RemoteShootingActivity.formatDuration(intValue));
                }
            }
        } catch (Throwable e) {
            synchronized (ThreadLock.class) {}
        }
    }

    /**
     * Reached for id 23 with the movie flag. The try covers status text and control states, so a
     * failure there skips the rest of that block, while the exposure refresh and capture-mode
     * icons after it still run.
     */
    private final void onMovieModeChanged(Object value) {
        Boolean movie = (Boolean) value;
        RemoteShootingActivity activity = this.activity;
        CameraStateHolder stateHolder = activity.cameraSettings;
        boolean booleanValue = movie;
        try {
            ObservableValue powerOn = stateHolder.powerOn;
            ObservableValue lensText = stateHolder.lensText;
            // Status text is rebuilt only while powerOn is true; a null powerOn value throws and
            // skips the whole try block.
            if ((Boolean) powerOn.value) {
                SettingValue info = (SettingValue) activity.cameraStatus.settingValueList2.get(0);
                String empty = "";
                // Movie text is the videoquality text, prefixed by the videoformat text for
                // lensText when that is non-empty. It is split at its first comma: the part
                // before, a newline, the frame rate with a slash when known, then the rest, with
                // remaining commas turned into spaces. For "A,B,C" and frame rate 30 the result is
                // "A", newline, "30/B C".
                if (booleanValue) {
                    String videoQuality = info.videoQuality;
                    VideoQualitySetting settings = new VideoQualitySetting();
                    settings.setValue(videoQuality);
                    CameraParam videoquality = CameraParam.videoquality;
                    activity.updateIconByName(videoquality, videoQuality, settings);
                    String text = AppUtilManager.getRemoteParamText(videoquality, videoQuality, 1);
                    if (!TextUtils.isEmpty((String) lensText.value)) {
                        text = AppUtilManager.getRemoteParamText(CameraParam.videoformat, (String) lensText.value, 0) + " " + text;
                    }
                    // A frame rate of 0 or 65535 is left out of the text. A text with no comma
                    // gives indexOf -1, substring then throws, and the try ends here.
                    int intValue = (Integer) AppUtilManager.parseOptionalHexInt(info.frameRate).orElse(0);
                    int indexOf = text.indexOf(",");
                    String lines = new StringBuilder().append(text.substring(0, indexOf)).append("\n")
                            .append(intValue != 0 && intValue != 65535 ? intValue + "/" : empty)
                            .append(text.substring(indexOf + 1)).toString();
                    ((CameraFocusBinding) activity.binding).statusText.setText(lines.replace(",", " "));
                } else {
                    // Picture mode updates the quality icon by name when the quality has display
                    // text, else falls back to a fixed icon id with an empty setting; the status
                    // text is cleared in both cases.
                    String quality = info.quality;
                    CameraParam qualityParam = CameraParam.quality;
                    if (!TextUtils.isEmpty(AppUtilManager.getRemoteParamText(qualityParam, quality, 0))) {
                        QualitySetting settings = new QualitySetting();
                        settings.setValue(quality);
                        activity.updateIconByName(qualityParam, quality, settings);
                        ((CameraFocusBinding) activity.binding).statusText.setText("");
                    } else {
                        QualitySetting settings = new QualitySetting();
                        settings.setValue("");
                        activity.updateIconById(2131231343, qualityParam, settings);
                        ((CameraFocusBinding) activity.binding).statusText.setText("");
                    }
                }
            }
            // iconRow children 1 and 2 are enabled exactly when not in movie mode.
            View childAt = ((CameraFocusBinding) activity.binding).iconRow.getChildAt(1);
            boolean setItemEnabled = !booleanValue;
            activity.setViewState(childAt, setItemEnabled, null, null);
            activity.setViewState(((CameraFocusBinding) activity.binding).iconRow.getChildAt(2), setItemEnabled, null, null);
            // In movie mode child 3 is disabled and labelled with the drive mode text, or null
            // when that text is empty. Otherwise driveModeData is set to its own value so its
            // observers run again.
            if (booleanValue) {
                CameraViewModel viewModel = activity.viewModel;
                CameraParam drivemode = CameraParam.drivemode;
                String text = AppUtilManager.getRemoteParamText(drivemode, viewModel.describeValue(drivemode), 0);
                String driveMode = TextUtils.isEmpty(text) ? null : text;
                activity.setViewState(((CameraFocusBinding) activity.binding).iconRow.getChildAt(3), false, driveMode, null);
            } else {
                androidx.lifecycle.MutableLiveData driveModeData = activity.viewModel.driveModeData;
                driveModeData.setValue((List) driveModeData.getValue());
            }
            // Child 4 is disabled in movie mode; otherwise it is enabled only when selfTimerData
            // holds a non-empty collection.
            if (booleanValue) {
                activity.setViewState(((CameraFocusBinding) activity.binding).iconRow.getChildAt(4), false, null, null);
            } else {
                activity.setViewState(((CameraFocusBinding) activity.binding).iconRow.getChildAt(4),
                        !CollectionUtils.isEmpty((Collection) activity.viewModel.selfTimerData.getValue()), null, null);
            }
            // Movie mode marks isoIcon with a FALSE tag, greys it, and disables rightLayout child
            // 5 labelled with the recmode2 text, falling back to "remote_recmode2_p" when that
            // text is empty. Otherwise evData and recMode2Data are re-set to themselves so their
            // observers run again.
            if (booleanValue) {
                ((CameraFocusBinding) activity.binding).isoIcon.setTag(Boolean.FALSE);
                ((CameraFocusBinding) activity.binding).isoIcon.setColorFilter(activity.getColor(2131099833));
                CameraViewModel viewModel = activity.viewModel;
                CameraParam recmode2 = CameraParam.recmode2;
                String text = AppUtilManager.getRemoteParamText(recmode2, viewModel.describeValue(recmode2), 0);
                String recMode = TextUtils.isEmpty(text) ? "remote_recmode2_p" : text;
                activity.setViewState(((CameraFocusBinding) activity.binding).rightLayout.getChildAt(5), false, recMode, null);
            } else {
                androidx.lifecycle.MutableLiveData evData = activity.viewModel.evData;
                evData.setValue((List) evData.getValue());
                androidx.lifecycle.MutableLiveData recData = activity.viewModel.recMode2Data;
                recData.setValue((List) recData.getValue());
            }
            ((CameraFocusBinding) activity.binding).rotatingMeteringIcon.setClickable(setItemEnabled);
            // The same four-way drawable table as in onControlLockChanged, here chosen by the
            // movie flag instead of the lock flag.
            ObservableValue steadyShot = stateHolder.steadyShot;
            int resId = booleanValue ? Boolean.TRUE.equals(steadyShot.value) ? 2131232777 : 2131232775
                    : Boolean.TRUE.equals(steadyShot.value) ? 2131232776 : 2131232774;
            ((CameraFocusBinding) activity.binding).rotatingMeteringIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, resId));
        } catch (Throwable e) {
            synchronized (ThreadLock.class) {}
        }
        // Runs even when the try above failed. The exposure list is cleared in place, which
        // changes the list without notifying observers, and then a fresh exposure fetch is queued
        // with RemoteUiTask 9.
        if (!CollectionUtils.isEmpty((Collection) activity.viewModel.exposureData.getValue())) {
            ((List) activity.viewModel.exposureData.getValue()).clear();
        }
        activity.enqueueCommand(CameraParam.exposure, new RemoteUiTask(activity, 9));
        // In movie mode only a PICTURE capture mode changes the icons. Otherwise the switch needs
        // a non-null captureMode value, since it sits outside the try.
        if (movie) {
            if (stateHolder.captureMode.value == CaptureMode.PICTURE) {
                ((CameraFocusBinding) activity.binding).photoIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, 2131233441));
                ((CameraFocusBinding) activity.binding).isoIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, 2131232773));
                ((CameraFocusBinding) activity.binding).videoIcon.setVisibility(4);
            }
        } else {
            switch ((CaptureMode) stateHolder.captureMode.value) {
                case PICTURE:
                    ((CameraFocusBinding) activity.binding).photoIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, 2131233446));
                    ((CameraFocusBinding) activity.binding).isoIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, 2131233012));
                    ((CameraFocusBinding) activity.binding).videoIcon.setVisibility(0);
                    break;
                case MOVIE:
                    ((CameraFocusBinding) activity.binding).photoIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, 2131233441));
                    ((CameraFocusBinding) activity.binding).isoIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, 2131232773));
                    ((CameraFocusBinding) activity.binding).videoIcon.setVisibility(4);
                    break;
                case SQ:
                    ((CameraFocusBinding) activity.binding).photoIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, 2131233441));
                    ((CameraFocusBinding) activity.binding).isoIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, 2131232781));
                    ((CameraFocusBinding) activity.binding).videoIcon.setVisibility(4);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reached for id 24. Shooting changes the photo icon only in PICTURE mode; when shooting ends,
     * the icon returns to the PICTURE drawable or to the one used for every other mode, matching
     * the icons chosen for id 12.
     */
    private final void onShootingChanged(Object value) {
        Boolean shooting = (Boolean) value;
        RemoteShootingActivity activity = this.activity;
        boolean booleanValue = shooting;
        CameraStateHolder stateHolder = activity.cameraSettings;
        if (booleanValue) {
            if (stateHolder.captureMode.value == CaptureMode.PICTURE) {
                ((CameraFocusBinding) activity.binding).photoIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, 2131233119));
            }
        } else {
            ((CameraFocusBinding) activity.binding).photoIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity,
                    stateHolder.captureMode.value == CaptureMode.PICTURE ? 2131233446 : 2131233441));
        }
    }

    /**
     * Reached for id 25. Only "off", "on_h" and "on_l" change the icon, and any other string
     * leaves it as it is; the value must be non-null, because a switch on a null String throws.
     */
    private final void onIndicatorStateChanged(Object value) {
        String state = (String) value;
        TransferBaseActivity activity = this.activity;
        switch (state) {
            case "off":
                ((CameraFocusBinding) activity.binding).rotatingWbIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, 2131100509));
                ((CameraFocusBinding) activity.binding).rotatingWbIcon.setVisibility(8);
                break;
            case "on_h":
                ((CameraFocusBinding) activity.binding).rotatingWbIcon.setVisibility(0);
                ((CameraFocusBinding) activity.binding).rotatingWbIcon.setImageResource(2131232786);
                break;
            case "on_l":
                ((CameraFocusBinding) activity.binding).rotatingWbIcon.setVisibility(0);
                ((CameraFocusBinding) activity.binding).rotatingWbIcon.setImageResource(2131232787);
                break;
            default:
                break;
        }
    }

    /**
     * Reached for id 26. The value is only cast, so it must be a String or null, and afAreaRects
     * is reset to null whatever it holds.
     */
    private final void onAfAreaReset(Object value) {
        String result = (String) value;
        activity.cameraSettings.afAreaRects.setValue(null);
    }

    /**
     * Reached for id 27. Both lists are set to their own values, selfTimerData first, so observers
     * of each run again without the lists changing.
     */
    private final void onDriveListRefresh(Object value) {
        String result = (String) value;
        RemoteShootingActivity activity = this.activity;
        androidx.lifecycle.MutableLiveData selfTimerData = activity.viewModel.selfTimerData;
        selfTimerData.setValue((List) selfTimerData.getValue());
        androidx.lifecycle.MutableLiveData driveModeData = activity.viewModel.driveModeData;
        driveModeData.setValue((List) driveModeData.getValue());
    }

    /**
     * Reached for id 28; 0 and 8 are View.VISIBLE and View.GONE.
     */
    private final void onRecIconVisibilityChanged(Object value) {
        Boolean visible = (Boolean) value;
        ((CameraFocusBinding) activity.binding).recIcon.setVisibility(visible.booleanValue() ? 0 : 8);
    }

    /**
     * Every case casts the value to its own type, so a value of the wrong type throws
     * ClassCastException, mostly outside any try. Cases 16 and 21 to 28 delegate to the private
     * methods above.
     */
    @Override
    public final void onChanged(Object value) {
        int gone = 8;
        int found = 1;
        switch (id) {
            case 0:
                {
                    // The rotation is the sum modulo 360: 300 plus 90 gives 30, while a negative
                    // sum such as -90 plus 0 stays -90 under Java's remainder. batteryData is
                    // written only when it already holds a value that differs, so an unset value
                    // is never filled in here and an equal value sends no update.
                    Integer angle = (Integer) value;
                    RemoteShootingActivity activity = this.activity;
                    int intValue = (Integer) activity.viewModel.storageHolder.value;
                    int rotation = (angle.intValue() + intValue) % 360;
                    if (activity.viewModel.batteryData.getValue() != null && ((Integer) activity.viewModel.batteryData.getValue()).intValue() != rotation) {
                        activity.viewModel.batteryData.setValue(rotation);
                    }
                    return;
                }
            case 1:
                {
                    String selected = (String) value;
                    RemoteShootingActivity activity = this.activity;
                    // Runs only when iconRow child 1 is selected and the dialog title matches the
                    // given string resource. Each grid child's marker view is shown when its
                    // setting matches the selected value and hidden otherwise, and each child has
                    // its own try, so one bad tag skips only that child.
                    if (((CameraFocusBinding) activity.binding).iconRow.getChildAt(1).isSelected()
                            && activity.binding3.title.getText().equals(activity.currentActivity.getString(2132018050))) {
                        int childCount = activity.binding3.gridLayout.getChildCount();
                        for (int index = 0; index < childCount; index++) {
                            try {
                                VideoQualitySetting settings = (VideoQualitySetting) ((PayloadHolder) activity.binding3.gridLayout.getChildAt(index).getTag()).data;
                                activity.binding3.gridLayout.getChildAt(index).findViewById(2131363030)
                                        .setVisibility(AppUtilManager.isHexEqual(selected, settings.getValue()) ? 0 : 8);
                            } catch (Exception e) {
                                synchronized (ThreadLock.class) {}
                            }
                        }
                    }
                    return;
                }
            case 2:
                {
                    String result = (String) value;
                    RemoteShootingActivity activity = this.activity;
                    try {
                        // With power on, a match against "ffff" posts an empty quality list, and
                        // otherwise an empty cached list triggers a quality fetch with
                        // IndexedUpdateRunnable 8. delayedTask then runs whenever it is set,
                        // whatever powerOn holds.
                        if (Boolean.TRUE.equals(activity.cameraSettings.powerOn.value)) {
                            if (AppUtilManager.isHexEqual(result, "ffff")) {
                                activity.viewModel.qualityData.postValue(new ArrayList<>());
                            } else if (CollectionUtils.isEmpty((Collection) activity.viewModel.qualityData.getValue())) {
                                activity.enqueueCommand(CameraParam.quality, new IndexedUpdateRunnable(activity, 8));
                            }
                        }
                        RemoteShootingRunnable task = activity.delayedTask;
                        if (task != null) {
                            task.run();
                        }
                    } catch (Throwable e) {
                        synchronized (ThreadLock.class) {}
                    }
                    return;
                }
            case 3:
                {
                    String result = (String) value;
                    RemoteShootingActivity activity = this.activity;
                    CameraStateHolder stateHolder = activity.cameraSettings;
                    try {
                        // The drive mode list is redrawn only when the open dialog was opened for
                        // drivemode and is still showing. After that come an aspect ratio fetch,
                        // the quality handling keyed on recFormat "0x0009" with runnable 7, and a
                        // 200 ms delayed runnable 16 on the root view, and postedTask runs last; a
                        // failure anywhere skips the rest.
                        if (activity.currentDialogParam == CameraParam.drivemode) {
                            Dialog dialog = activity.alertDialog;
                            if (dialog != null && dialog.isShowing()) {
                                activity.showDriveModeList((List) activity.viewModel.driveModeData.getValue());
                            }
                        }
                        activity.enqueueCommand(CameraParam.aspectratio, new IndexedUpdateRunnable(activity, 6));
                        if (Boolean.TRUE.equals(stateHolder.powerOn.value)) {
                            if (AppUtilManager.isHexEqual("0x0009", (String) stateHolder.recFormat.value)) {
                                activity.viewModel.qualityData.postValue(new ArrayList<>());
                            } else if (CollectionUtils.isEmpty((Collection) activity.viewModel.qualityData.getValue())) {
                                activity.enqueueCommand(CameraParam.quality, new IndexedUpdateRunnable(activity, 7));
                            }
                        }
                        ((CameraFocusBinding) activity.binding).root.postDelayed(new IndexedUpdateRunnable(activity, 16), 200L);
                        RemoteShootingRunnable task = activity.postedTask;
                        if (task != null) {
                            task.run();
                        }
                    } catch (Throwable e) {
                        synchronized (ThreadLock.class) {}
                    }
                    return;
                }
            case 4:
                {
                    // Only the first element is read, so an empty array throws
                    // ArrayIndexOutOfBoundsException here.
                    int[] state = (int[]) value;
                    ((CameraFocusBinding) this.activity.binding).statusIndicator.setVisibility(state[0] == 1 ? 0 : gone);
                    return;
                }
            case 5:
                {
                    String result = (String) value;
                    RemoteShootingActivity activity = this.activity;
                    // This compares with String.equals, so only the exact text "0003" sets live;
                    // the flag is read again a few lines below.
                    activity.live = "0003".equals(result);
                    boolean exposureEnabled = activity.isExposureEnabled();
                    CameraStateHolder stateHolder = activity.cameraSettings;
                    try {
                        if (exposureEnabled) {
                            String[][] apertureList = (String[][]) activity.viewModel.apertureData.getValue();
                            // While exposureLockFlag is false, aperture data is built or adjusted.
                            // A null flag value throws inside the try and skips to the metering
                            // step.
                            if (!(Boolean) stateHolder.exposureLockFlag.value) {
                                if (apertureList != null && apertureList.length != 0) {
                                    int length = apertureList.length;
                                    int index = 0;
                                    // found stays 1 only if a row with value 16384 exists
                                    while (true) {
                                        if (index >= length) {
                                            found = 0;
                                            break;
                                        }
                                        String[] row = apertureList[index];
                                        if (String.valueOf(16384).equals(row[1])) {
                                            break;
                                        }
                                        index++;
                                    }
                                    // Paused together with live inserts the default row when none
                                    // was found, and any other combination removes it when found.
                                    // For example, paused false with found 1 removes it, and
                                    // paused and live with found 1 posts the list unchanged.
                                    if (activity.paused && activity.live) {
                                        if (found == 0) {
                                            apertureList = RemoteShootingActivity.insertDefaultRow(apertureList);
                                        }
                                    } else if (found != 0) {
                                        apertureList = RemoteShootingActivity.removeDefaultRows(apertureList);
                                    }
                                    activity.viewModel.apertureData.postValue(apertureList);
                                } else {
                                    // With no cached list, rows are sliced from tvMin1 to tvMax1,
                                    // each parsed with a fallback of 0. When exposureMode matches
                                    // "0x0003", power is on and the slice is non-empty, a padding
                                    // row with value "16384" is put in front; a slice of 5 rows
                                    // becomes 6, with the old rows at indexes 1 to 5.
                                    String[][] sliced = RemoteShootingActivity.sliceRange((Integer) AppUtilManager.parseOptionalHexInt(activity.cameraStatus.tvMin1).orElse(0),
                                            (Integer) AppUtilManager.parseOptionalHexInt(activity.cameraStatus.tvMax1).orElse(0));
                                    if (AppUtilManager.isHexEqual("0x0003", (String) stateHolder.exposureMode.value) && (Boolean) stateHolder.powerOn.value && sliced != null
                                            && sliced.length > 0) {
                                        String[][] extended = new String[sliced.length + 1][];
                                        extended[0] = new String[]{CurveTables.SHUTTER_SPEED_PAD_TABLE[0][0], "16384"};
                                        System.arraycopy(sliced, 0, extended, 1, sliced.length);
                                        sliced = extended;
                                    }
                                    activity.viewModel.apertureData.postValue(sliced);
                                }
                            } else {
                                // With the lock flag set, a non-empty zoom list is re-posted as it
                                // is; otherwise a shtrspeedAngle fetch is queued with
                                // IndexedUpdateRunnable 15.
                                List zoomList = (List) activity.viewModel.zoomData.getValue();
                                if (zoomList != null && !zoomList.isEmpty()) {
                                    activity.viewModel.zoomData.postValue(zoomList);
                                } else {
                                    activity.enqueueCommand(CameraParam.shtrspeedAngle, new IndexedUpdateRunnable(activity, 15));
                                }
                            }
                        } else {
                            // When exposure is not enabled, aperture data becomes null while zoom
                            // data becomes an empty list, so observers of the two see different
                            // empty states.
                            activity.viewModel.apertureData.postValue(null);
                            activity.viewModel.zoomData.postValue(new ArrayList<>());
                        }
                    } catch (Throwable e) {
                        synchronized (ThreadLock.class) {}
                    }
                    // Metering has its own try, so an aperture failure above does not block it. A
                    // cached list is re-posted; otherwise the range is computed from avMin1,
                    // avMax1 and avCurrent1, passed through toSignedShort and handed over in that
                    // order. This path uses setValue, which LiveData requires on the main thread,
                    // while the others use postValue.
                    boolean meteringAvailable = activity.isMeteringAvailable();
                    try {
                        if (meteringAvailable) {
                            int[][] meteringList = (int[][]) activity.viewModel.modeData.getValue();
                            if (meteringList != null && meteringList.length != 0) {
                                activity.viewModel.modeData.postValue(meteringList);
                            } else {
                                int minVal = (int) RemoteShootingActivity.toSignedShort(((Integer) AppUtilManager.parseOptionalHexInt(activity.cameraStatus.avMin1).orElse(0))
                                        .intValue());
                                int centerVal = (int) RemoteShootingActivity.toSignedShort(((Integer) AppUtilManager.parseOptionalHexInt(activity.cameraStatus.avMax1).orElse(0))
                                        .intValue());
                                int maxVal = (int) RemoteShootingActivity.toSignedShort(((Integer) AppUtilManager.parseOptionalHexInt(activity.cameraStatus.avCurrent1).orElse(0))
                                        .intValue());
                                activity.viewModel.modeData.setValue(activity.computeExposureRange(minVal, centerVal, maxVal));
                            }
                        } else {
                            activity.viewModel.modeData.postValue(null);
                        }
                    } catch (Throwable e) {
                        synchronized (ThreadLock.class) {}
                    }
                    // These four fetches are queued on every call in this fixed order. When
                    // rightLayout child 5 is selected, lastActionTime is zeroed before its click
                    // handler runs, and a recmode2 fetch follows; updateShutterButton then runs in
                    // every case.
                    activity.enqueueCommand(CameraParam.aspectratio, new RemoteUiTask(activity, 13));
                    activity.enqueueCommand(CameraParam.drivemode, new RemoteUiTask(activity, 14));
                    activity.enqueueCommand(CameraParam.iso, new RemoteUiTask(activity, 15));
                    activity.enqueueCommand(CameraParam.whitebalance, new RemoteUiTask(activity, 16));
                    if (((CameraFocusBinding) activity.binding).rightLayout.getChildAt(5).isSelected()) {
                        activity.lastActionTime = 0L;
                        ((CameraFocusBinding) activity.binding).rightLayout.getChildAt(5).callOnClick();
                        activity.enqueueCommand(CameraParam.recmode2, new RemoteUiTask(activity, 17));
                    }
                    activity.updateShutterButton();
                    return;
                }
            case 6:
                {
                    Boolean active = (Boolean) value;
                    RemoteShootingActivity activity = this.activity;
                    // restoreState runs only when active is false and steadyShot is true. The
                    // steadyShot value is read only after active is false, and a null there
                    // throws, since this step has no try.
                    if (!active && (Boolean) activity.cameraSettings.steadyShot.value) {
                        activity.restoreState();
                    }
                    return;
                }
            case 7:
                {
                    String result = (String) value;
                    RemoteShootingActivity activity = this.activity;
                    // Ids 7 and 9 run the same code. The seek bar refreshes only while rightLayout
                    // child 2 is both clickable and selected, and the label is set only at
                    // progress 0, from the first row's first value used as the key into
                    // ParamTables.labels.
                    View childAt = ((CameraFocusBinding) activity.binding).rightLayout.getChildAt(2);
                    if (childAt.isClickable() && childAt.isSelected()) {
                        int[][] meteringList = (int[][]) activity.viewModel.modeData.getValue();
                        activity.updateSeekBar(meteringList);
                        int progress = ((CameraFocusBinding) activity.binding).valueSeekBar.getProgress();
                        if (progress == 0 && meteringList != null && meteringList.length > 0) {
                            ((CameraFocusBinding) activity.binding).valueText.setText((CharSequence) ParamTables.labels.get(Integer.valueOf(meteringList[progress][0])));
                        }
                    }
                    return;
                }
            case 8:
                {
                    Integer angle = (Integer) value;
                    RemoteShootingActivity activity = this.activity;
                    // Same arithmetic and guarded write as id 0, with shotCountHolder as the
                    // second term.
                    int intValue = (Integer) activity.viewModel.shotCountHolder.value;
                    int rotation = (angle.intValue() + intValue) % 360;
                    if (activity.viewModel.batteryData.getValue() != null && ((Integer) activity.viewModel.batteryData.getValue()).intValue() != rotation) {
                        activity.viewModel.batteryData.setValue(rotation);
                    }
                    return;
                }
            case 9:
                {
                    String result = (String) value;
                    RemoteShootingActivity activity = this.activity;
                    View childAt = ((CameraFocusBinding) activity.binding).rightLayout.getChildAt(2);
                    if (childAt.isClickable() && childAt.isSelected()) {
                        int[][] meteringList = (int[][]) activity.viewModel.modeData.getValue();
                        activity.updateSeekBar(meteringList);
                        int progress = ((CameraFocusBinding) activity.binding).valueSeekBar.getProgress();
                        if (progress == 0 && meteringList != null && meteringList.length > 0) {
                            ((CameraFocusBinding) activity.binding).valueText.setText((CharSequence) ParamTables.labels.get(Integer.valueOf(meteringList[progress][0])));
                        }
                    }
                    return;
                }
            case 10:
                {
                    String result = (String) value;
                    RemoteShootingActivity activity = this.activity;
                    // A match against "FFFFFFFD" posts an empty ISO list. Otherwise a non-empty
                    // cached list is re-posted and an empty or null one triggers an ISO fetch with
                    // RemoteUiTask 20.
                    if (AppUtilManager.isHexEqual(result, "FFFFFFFD")) {
                        activity.viewModel.isoData.postValue(new ArrayList<>());
                    } else {
                        List isoList = (List) activity.viewModel.isoData.getValue();
                        if (isoList != null && !isoList.isEmpty()) {
                            activity.viewModel.isoData.postValue(isoList);
                        } else {
                            activity.enqueueCommand(CameraParam.iso, new RemoteUiTask(activity, 20));
                        }
                    }
                    return;
                }
            case 11:
                {
                    String result = (String) value;
                    RemoteShootingActivity activity = this.activity;
                    // Same pattern as id 10, but matched against "FFFE", fetched with
                    // IndexedUpdateRunnable 9, and written with setValue rather than postValue.
                    if (AppUtilManager.isHexEqual(result, "FFFE")) {
                        activity.viewModel.sensitivityDbData.setValue(new ArrayList<>());
                    } else {
                        List sensitivityList = (List) activity.viewModel.sensitivityDbData.getValue();
                        if (sensitivityList != null && !sensitivityList.isEmpty()) {
                            activity.viewModel.sensitivityDbData.setValue(sensitivityList);
                        } else {
                            activity.enqueueCommand(CameraParam.sensitivityDb, new IndexedUpdateRunnable(activity, 9));
                        }
                    }
                    return;
                }
            case 12:
                {
                    CaptureMode mode = (CaptureMode) value;
                    RemoteShootingActivity activity = this.activity;
                    CameraStateHolder stateHolder = activity.cameraSettings;
                    // Mode changes are ignored entirely while recording. paused becomes true only
                    // for PICTURE, and id 5 reads it when choosing aperture rows; other modes
                    // clear it and switch the icons.
                    if (!(Boolean) stateHolder.recording.value) {
                        switch (mode) {
                            case PICTURE:
                                activity.paused = true;
                                ((CameraFocusBinding) activity.binding).photoIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, 2131233446));
                                ((CameraFocusBinding) activity.binding).isoIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, 2131233012));
                                ((CameraFocusBinding) activity.binding).videoIcon.setVisibility(0);
                                break;
                            case MOVIE:
                                activity.paused = false;
                                ((CameraFocusBinding) activity.binding).photoIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, 2131233441));
                                ((CameraFocusBinding) activity.binding).isoIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, 2131232773));
                                ((CameraFocusBinding) activity.binding).videoIcon.setVisibility(4);
                                break;
                            case SQ:
                                activity.paused = false;
                                ((CameraFocusBinding) activity.binding).photoIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, 2131233441));
                                ((CameraFocusBinding) activity.binding).isoIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, 2131232781));
                                ((CameraFocusBinding) activity.binding).videoIcon.setVisibility(4);
                                break;
                            default:
                                break;
                        }
                        // With power on, the quality list is emptied and refetched unless
                        // recFormat matches "0x0009". With power off, the video quality list is
                        // emptied and refetched instead. A photostyle fetch is always queued, and
                        // exposureMode is set to its own value so its listeners run again under
                        // the new mode.
                        if (Boolean.TRUE.equals(stateHolder.powerOn.value)) {
                            activity.viewModel.qualityData.postValue(new ArrayList<>());
                            if (!AppUtilManager.isHexEqual("0x0009", (String) stateHolder.recFormat.value)) {
                                activity.enqueueCommand(CameraParam.quality, new RemoteUiTask(activity, 10));
                            }
                        } else {
                            activity.viewModel.videoQualityData.postValue(new ArrayList<>());
                            activity.enqueueCommand(CameraParam.videoquality, new RemoteUiTask(activity, 11));
                        }
                        activity.enqueueCommand(CameraParam.photostyle, new RemoteUiTask(activity, 12));
                        ObservableValue exposureMode = stateHolder.exposureMode;
                        exposureMode.setValue((String) exposureMode.value);
                    }
                    return;
                }
            case 13:
                {
                    String result = (String) value;
                    RemoteShootingActivity activity = this.activity;
                    // The shutter button is refreshed first, then scheduledTask runs when set; the
                    // value is unused beyond its cast.
                    activity.updateShutterButton();
                    RemoteShootingRunnable task = activity.scheduledTask;
                    if (task != null) {
                        task.run();
                    }
                    return;
                }
            case 14:
                {
                    String result = (String) value;
                    // Ids 14 and 15 only run queuedTask or deferredTask when set; the value is
                    // unused.
                    RemoteShootingRunnable task = this.activity.queuedTask;
                    if (task != null) {
                        task.run();
                    }
                    return;
                }
            case 15:
                {
                    String result = (String) value;
                    RemoteShootingRunnable task = this.activity.deferredTask;
                    if (task != null) {
                        task.run();
                    }
                    return;
                }
            case 16:
                onControlLockChanged(value);
                return;
            case 17:
                {
                    String text = (String) value;
                    RemoteShootingActivity activity = this.activity;
                    ((CameraFocusBinding) activity.binding).infoText.setText(!activity.cameraSettings.showInfo ? "" : text);
                    return;
                }
            case 18:
                {
                    Boolean busy = (Boolean) value;
                    RemoteShootingActivity activity = this.activity;
                    // Busy shows busyView, clears and hides the message views, and sets the busy
                    // state. When no longer busy, busy is released only if both message views are
                    // already gone, so a message still on screen keeps the screen busy.
                    if (busy) {
                        ((CameraFocusBinding) activity.binding).busyView.setVisibility(0);
                        ((CameraFocusBinding) activity.binding).messageText.setText("");
                        ((CameraFocusBinding) activity.binding).messageText.setVisibility(8);
                        ((CameraFocusBinding) activity.binding).messageIcon.setVisibility(8);
                        activity.setBusy(true);
                    } else {
                        ((CameraFocusBinding) activity.binding).busyView.setVisibility(8);
                        if (((CameraFocusBinding) activity.binding).messageText.getVisibility() == 8 && ((CameraFocusBinding) activity.binding).messageIcon.getVisibility() == 8) {
                            activity.setBusy(false);
                        }
                    }
                    return;
                }
            case 19:
                {
                    String message = (String) value;
                    RemoteShootingActivity activity = this.activity;
                    try {
                        // The menu state is applied before the message is checked, so it happens
                        // even for an empty message. "isLongTimeSS" shows the overlay with its
                        // text hidden, and any other non-empty message is shown in it.
                        activity.applyMenuState(ToolbarSection.CameraIsControl);
                        if (TextUtils.isEmpty(message)) {
                            ((CameraFocusBinding) activity.binding).controlOverlay.setVisibility(8);
                        } else {
                            if ("isLongTimeSS".equals(message)) {
                                ((CameraFocusBinding) activity.binding).controlMessageText.setText("");
                                ((CameraFocusBinding) activity.binding).controlMessageText.setVisibility(8);
                            } else {
                                ((CameraFocusBinding) activity.binding).controlMessageText.setText(message);
                                ((CameraFocusBinding) activity.binding).controlMessageText.setVisibility(0);
                            }
                            ((CameraFocusBinding) activity.binding).controlOverlay.setVisibility(0);
                        }
                    } catch (Exception e) {
                        synchronized (ThreadLock.class) {}
                    }
                    return;
                }
            case 20:
                {
                    String notice = (String) value;
                    TransferBaseActivity activity = this.activity;
                    // Empty or null notices are ignored. "telecon_limit" always shows the limit
                    // view. Any other notice switches to the default view only while that view is
                    // gone, so repeated notices do not reset it.
                    if (!TextUtils.isEmpty(notice)) {
                        if (notice.equals("telecon_limit")) {
                            ((CameraFocusBinding) activity.binding).limitMessageText.setText(activity.currentActivity.getString(2132018076));
                            ((CameraFocusBinding) activity.binding).limitNoticeView.setVisibility(0);
                            ((CameraFocusBinding) activity.binding).defaultNoticeView.setVisibility(8);
                        } else if (((CameraFocusBinding) activity.binding).defaultNoticeView.getVisibility() == 8) {
                            ((CameraFocusBinding) activity.binding).limitMessageText.setText(activity.currentActivity.getString(2132017208));
                            ((CameraFocusBinding) activity.binding).limitNoticeView.setVisibility(8);
                            ((CameraFocusBinding) activity.binding).defaultNoticeView.setVisibility(0);
                        }
                    }
                    return;
                }
            case 21:
                onRecordingTimeChanged(value);
                return;
            case 22:
                {
                    String result = (String) value;
                    RemoteShootingActivity activity = this.activity;
                    // Every value queues a fresh video quality fetch with RemoteUiTask 18; the
                    // value is unused beyond its cast.
                    activity.enqueueCommand(CameraParam.videoquality, new RemoteUiTask(activity, 18));
                    return;
                }
            case 23:
                onMovieModeChanged(value);
                return;
            case 24:
                onShootingChanged(value);
                return;
            case 25:
                onIndicatorStateChanged(value);
                return;
            case 26:
                onAfAreaReset(value);
                return;
            case 27:
                onDriveListRefresh(value);
                return;
            case 28:
                onRecIconVisibilityChanged(value);
                return;
            default:
                {
                    // Any id outside 0 to 28 lands here. Only "auto" gives both icons the first
                    // color; any other string, null included, gives them the second.
                    String mode = (String) value;
                    TransferBaseActivity activity = this.activity;
                    if ("auto".equals(mode)) {
                        ((CameraFocusBinding) activity.binding).topIcon.setColorFilter(activity.currentActivity.getColor(2131099718));
                        ((CameraFocusBinding) activity.binding).modeIcon.setColorFilter(activity.currentActivity.getColor(2131099718));
                    } else {
                        ((CameraFocusBinding) activity.binding).topIcon.setColorFilter(activity.currentActivity.getColor(2131100509));
                        ((CameraFocusBinding) activity.binding).modeIcon.setColorFilter(activity.currentActivity.getColor(2131100509));
                    }
                    return;
                }
        }
    }
}
