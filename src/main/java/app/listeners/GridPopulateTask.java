/*
 * Fills the remote-shooting screen's setting pickers with one cell per camera setting value, and
 * an integer mode passed in with the activity and the value list picks the work. Build modes
 * inflate cells into the activity's grid or its focus strip and size them from the measured views.
 * They tag each cell with a PayloadHolder so that a click listener held by the activity can tell
 * which value was tapped. Refresh modes walk the grid's existing children in the same order and
 * only update images, labels and the title. Each drawable name comes from
 * AppUtilManager.getRemoteParamText, with "_select" added for the value the view model reports as
 * current.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.AppUtilManager;
import app.analytics.CameraModelRegistry;
import app.analytics.CameraParam;
import app.analytics.FilterPredicate;
import app.analytics.ThreadLock;
import app.binding.AutoRotateBinding;
import app.binding.AutoRotateImageBinding;
import app.binding.CameraFocusBinding;
import app.camera.AspectRatioItem;
import app.camera.CameraStateHolder;
import app.camera.DriveModeItem;
import app.camera.PhotoStyleSetting;
import app.camera.QualitySetting;
import app.camera.RecMode2Setting;
import app.camera.SelfTimerSetting;
import app.camera.SettingValue;
import app.camera.WhiteBalanceSetting;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.StringUtils;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Being a Runnable lets it be posted to a view's message queue, as mode 8 does with
 * gridLayout.post. The widths and heights that run reads are 0 until those views have been laid
 * out, and a 0 size would give zero-size cells.
 */
public final class GridPopulateTask implements Runnable {
    /**
     * Selects the branch in run. Modes 0 to 10 have their own cases, and every other value,
     * including the 11 that mode 8 posts, falls to the self timer grid builder in default.
     */
    public final int mode;
    /**
     * Source of every view, binding, listener, camera state holder and view model value that the
     * branches read or change.
     */
    public final RemoteShootingActivity activity;
    /**
     * Raw list whose element type must match the mode: AspectRatioItem for 0 and 7,
     * RecMode2Setting for 1, QualitySetting for 2, DriveModeItem for 3 and 6, PhotoStyleSetting
     * for 4 and 9, WhiteBalanceSetting for 10, and SelfTimerSetting for 5 and default. A mismatch
     * throws ClassCastException at the cast, which only mode 4 catches. Mode 8 hands the same list
     * on to mode 11.
     */
    public final List items;

    /**
     * Only stores the arguments. The list is read when run executes, not now, so any change the
     * caller makes to it in between shows up in the cells.
     */
    public GridPopulateTask(RemoteShootingActivity remoteShootingActivity, List list, int mode) {
        this.mode = mode;
        this.activity = remoteShootingActivity;
        this.items = list;
    }

    /**
     * All branches touch views and read their sizes and children at call time, so this runs on the
     * UI thread after layout. Returns come from each case; none falls through to the next case.
     */
    @Override
    public final void run() {
        String str;
        switch (this.mode) {
            case 0:
                RemoteShootingActivity remoteShootingActivity = this.activity;
                // Refresh of the aspect ratio grid. Child i of the grid is read for item i, so the
                // grid must already hold at least one child per item, as mode 7 adds. With fewer
                // children, getChildAt returns null and the findViewById call throws.
                remoteShootingActivity.binding3.gridLayout.setColumnCount(5);
                remoteShootingActivity.binding3.gridLayout.getWidth();
                int i = 0;
                while (true) {
                    List list = this.items;
                    if (i >= list.size()) {
                        return;
                    }
                    ImageView imageView = (ImageView) remoteShootingActivity.binding3.gridLayout.getChildAt(i).findViewById(R.id.image);
                    AspectRatioItem aspectRatioItem = (AspectRatioItem) list.get(i);
                    // An empty item leaves its cell untouched, so the image keeps whatever
                    // drawable and visibility it had from before.
                    boolean isEmpty = TextUtils.isEmpty(aspectRatioItem.getItem());
                    CameraParam cameraParam = CameraParam.aspectratio;
                    if (!isEmpty) {
                        imageView.setVisibility(0);
                        // Form 0 of getRemoteParamText gives the drawable name; form 1 gives the
                        // readable value that goes into the title.
                        String remoteParamText = AppUtilManager.getRemoteParamText(cameraParam, aspectRatioItem.getItem(), 0);
                        // When the item matches the view model's current aspect ratio, the
                        // drawable name gains "_select". The title is replaced, not appended to,
                        // with the label from labelMap, a line break and the readable value. If
                        // several items matched, the last one's text would remain.
                        if (AppUtilManager.isHexEqual(aspectRatioItem.getItem(), remoteShootingActivity.viewModel.describeValue(cameraParam))) {
                            str = StringUtils.concat(remoteParamText, "_select");
                            String remoteParamText2 = AppUtilManager.getRemoteParamText(cameraParam, aspectRatioItem.getItem(), 1);
                            remoteShootingActivity.binding3.titleText.setText(((String) remoteShootingActivity.labelMap.get(cameraParam.value)) + "\n" + remoteParamText2);
                        } else {
                            str = remoteParamText;
                        }
                        // getIdentifier returns 0 when no drawable has that name.
                        // isPackageResolvable decides whether the id is used; otherwise the cell
                        // shows btn_m_video rather than staying blank.
                        int identifier = remoteShootingActivity.context.getResources().getIdentifier(str, "drawable", remoteShootingActivity.context.getPackageName());
                        if (AppUtilManager.isPackageResolvable(identifier)) {
                            imageView.setImageDrawable(ContextCompat.getDrawable(remoteShootingActivity.context, identifier));
                        } else {
                            imageView.setImageDrawable(ContextCompat.getDrawable(remoteShootingActivity.context, R.drawable.btn_m_video));
                        }
                    }
                    i++;
                }
            case 1:
                int[] iArr1 = RemoteShootingActivity.keyCodes;
                RemoteShootingActivity remoteShootingActivity1 = this.activity;
                // Cells in the horizontal strip are squares whose side is the scroll view's
                // height. The current rotation from cameraModeData, or 0 when it holds null, is
                // applied to each new cell.
                int height1 = ((CameraFocusBinding) remoteShootingActivity1.binding).scrollView.getHeight();
                Integer num1 = (Integer) remoteShootingActivity1.viewModel.cameraModeData.getValue();
                int intValue1 = num1 == null ? 0 : num1.intValue();
                ((CameraFocusBinding) remoteShootingActivity1.binding).leftLayout.removeAllViews();
                List list1 = this.items;
                // The list is narrowed by FilterPredicate(29), then that same list object is
                // cleared and refilled, so the caller's list changes too. PayloadHolder indices
                // below count positions in the filtered list, not the original one.
                List filtered = (List) list1.stream().filter(new FilterPredicate(29)).collect(Collectors.toCollection(ArrayList::new));
                list1.clear();
                list1.addAll(filtered);
                for (int i1 = 0; i1 < list1.size(); i1++) {
                    RecMode2Setting recMode2Setting = (RecMode2Setting) list1.get(i1);
                    AutoRotateImageBinding inflate1 = AutoRotateImageBinding.inflate(LayoutInflater.from(remoteShootingActivity1.context));
                    // Each cell is handed the LiveData itself as well as the angle it holds right
                    // now, so it starts at the current rotation.
                    inflate1.rootView.setLiveDataDegree(remoteShootingActivity1.viewModel.cameraModeData);
                    inflate1.rootView.setRotation((float) intValue1);
                    if (!TextUtils.isEmpty(recMode2Setting.getValue())) {
                        CameraParam recMode2Param = CameraParam.recmode2;
                        String recModeText = AppUtilManager.getRemoteParamText(recMode2Param, recMode2Setting.getValue(), 0);
                        // The strip uses the "_state" variant of the drawable name. If it doesn't
                        // resolve, image and label keep the visibility from the inflated layout
                        // and no text is set.
                        int recModeIdentifier = remoteShootingActivity1.context.getResources().getIdentifier(StringUtils.concat(recModeText, "_state"), "drawable", remoteShootingActivity1.context.getPackageName());
                        if (AppUtilManager.isPackageResolvable(recModeIdentifier)) {
                            inflate1.image.setVisibility(0);
                            inflate1.label.setVisibility(8);
                            inflate1.image.setImageDrawable(ContextCompat.getDrawable(remoteShootingActivity1.context, recModeIdentifier));
                        }
                        // Only a cell whose value matches the view model's current recmode2 is
                        // marked selected, which lets its selected state drawable apply. An empty
                        // value never gets selected.
                        if (AppUtilManager.isHexEqual(remoteShootingActivity1.viewModel.describeValue(recMode2Param), recMode2Setting.getValue())) {
                            inflate1.rootView.setSelected(true);
                        }
                    }
                    // RemoteClickListener mode 13 reads a recmode2 cell.
                    inflate1.rootView.setOnClickListener(remoteShootingActivity1.driveModeSetting);
                    // The tag carries position, parameter and item, so one shared listener can
                    // tell the cells apart.
                    inflate1.rootView.setTag(new PayloadHolder(i1, CameraParam.recmode2, recMode2Setting));
                    ((CameraFocusBinding) remoteShootingActivity1.binding).leftLayout.addView(inflate1.rootView);
                    // The cast to LinearLayout.LayoutParams holds because the params are read
                    // after addView into the LinearLayout strip.
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) inflate1.rootView.getLayoutParams();
                    layoutParams1.width = height1;
                    layoutParams1.height = height1;
                    // Example: a scroll view 120 high gives 120 by 120 cells with 30 on each side,
                    // so each cell uses 180 of the strip's width.
                    int margin1 = height1 / 4;
                    layoutParams1.rightMargin = margin1;
                    layoutParams1.leftMargin = margin1;
                    inflate1.rootView.setLayoutParams(layoutParams1);
                }
                return;
            case 2:
                RemoteShootingActivity remoteShootingActivity2 = this.activity;
                // Quality is shown as a one-column list. Each row spans the grid's width and is a
                // quarter of the grid parent's height tall, for example rows 250 high in a parent
                // 1000 high, or 249 for 999 because of integer division.
                int width2 = remoteShootingActivity2.binding3.gridLayout.getWidth();
                int height = ((ViewGroup) remoteShootingActivity2.binding3.gridLayout.getParent()).getHeight() / 4;
                remoteShootingActivity2.binding3.gridLayout.setColumnCount(1);
                // 8 is View.GONE, so the header takes no space while the list is shown.
                remoteShootingActivity2.binding3.headerView.setVisibility(8);
                for (int i2 = 0; i2 < this.items.size(); i2++) {
                    AutoRotateBinding inflate = AutoRotateBinding.inflate(LayoutInflater.from(remoteShootingActivity2.context));
                    QualitySetting qualitySetting = (QualitySetting) this.items.get(i2);
                    if (!TextUtils.isEmpty(qualitySetting.getValue())) {
                        // Quality rows show the readable form (1) as text; no drawable is looked
                        // up for them.
                        String remoteParamText3 = AppUtilManager.getRemoteParamText(CameraParam.quality, qualitySetting.getValue(), 1);
                        // The check image shows on rows whose value matches
                        // cameraSettings.driveModeText rather than the view model. An empty value
                        // leaves imageTwo and textTwo as inflated.
                        if (AppUtilManager.isHexEqual((String) remoteShootingActivity2.cameraSettings.driveModeText.value, qualitySetting.getValue())) {
                            inflate.imageTwo.setVisibility(0);
                        } else {
                            inflate.imageTwo.setVisibility(8);
                        }
                        inflate.textTwo.setText(remoteParamText3);
                    }
                    // The grid isn't cleared in this branch, so rows go after any children already
                    // in it.
                    inflate.rootView.setOnClickListener(remoteShootingActivity2.isoSetting);
                    inflate.rootView.setTag(new PayloadHolder(i2, CameraParam.quality, qualitySetting));
                    remoteShootingActivity2.binding3.gridLayout.addView(inflate.rootView);
                    GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) inflate.rootView.getLayoutParams();
                    layoutParams.width = width2;
                    layoutParams.height = height;
                    inflate.rootView.setLayoutParams(layoutParams);
                }
                return;
            case 3:
                int[] iArr3 = RemoteShootingActivity.keyCodes;
                RemoteShootingActivity remoteShootingActivity3 = this.activity;
                // i3 walks the items and i4 walks the grid children. i4 only advances for items
                // that aren't hex-equal to "0003", which matches populateDriveModeGrid adding no
                // cell for them, so items and children stay paired.
                int i3 = 0;
                int i4 = 0;
                while (true) {
                    List list2 = this.items;
                    if (i3 >= list2.size()) {
                        return;
                    }
                    DriveModeItem driveModeItem = (DriveModeItem) list2.get(i3);
                    if (!AppUtilManager.isHexEqual(driveModeItem.getItem(), "0003")) {
                        View childAt = remoteShootingActivity3.binding3.gridLayout.getChildAt(i4);
                        TextView textView = (TextView) childAt.findViewById(R.id.label);
                        ImageView imageView2 = (ImageView) childAt.findViewById(R.id.image);
                        if (AppUtilManager.isHexEqual(driveModeItem.getItem(), "0001")) {
                            // For "0001" both the drawable key and the selection test use
                            // cameraSettings.temperatureText instead of the item. The title's
                            // second line is a fixed string resource, not a readable value.
                            String str2 = (String) remoteShootingActivity3.cameraSettings.temperatureText.value;
                            CameraParam cameraParam2 = CameraParam.drivemode;
                            String remoteParamText4 = AppUtilManager.getRemoteParamText(cameraParam2, str2, 0);
                            if (AppUtilManager.isHexEqual(str2, remoteShootingActivity3.viewModel.describeValue(cameraParam2))) {
                                remoteParamText4 = StringUtils.concat(remoteParamText4, "_select");
                                remoteShootingActivity3.binding3.titleText.setText(((String) remoteShootingActivity3.labelMap.get(cameraParam2.value)) + "\n" + remoteShootingActivity3.context.getString(R.string.remote_drivemode_temlapse_seconds));
                            }
                            int identifier2 = remoteShootingActivity3.context.getResources().getIdentifier(remoteParamText4, "drawable", remoteShootingActivity3.context.getPackageName());
                            if (AppUtilManager.isPackageResolvable(identifier2)) {
                                imageView2.setVisibility(0);
                                textView.setVisibility(8);
                                imageView2.setImageDrawable(ContextCompat.getDrawable(remoteShootingActivity3.context, identifier2));
                            } else {
                                // If no drawable resolves, the label shows the key text with
                                // "_select" taken out, so a selected cell and an unselected one
                                // read the same.
                                textView.setVisibility(0);
                                imageView2.setVisibility(8);
                                textView.setText(remoteParamText4.replace("_select", ""));
                            }
                        } else if (AppUtilManager.isHexEqual(driveModeItem.getItem(), "0007")) {
                            String str3 = (String) remoteShootingActivity3.cameraSettings.temperatureText.value;
                            CameraParam cameraParam3 = CameraParam.drivemode;
                            String remoteParamText5 = AppUtilManager.getRemoteParamText(cameraParam3, str3, 0);
                            // For "0007" to count as current, two tests must pass: the
                            // temperatureText value matches the view model's drive mode, and
                            // cameraSettings.qualityText hex-equals "0007". With only the first,
                            // the cell isn't marked.
                            if (AppUtilManager.isHexEqual(str3, remoteShootingActivity3.viewModel.describeValue(cameraParam3)) && AppUtilManager.isHexEqual("0007", (String) remoteShootingActivity3.cameraSettings.qualityText.value)) {
                                remoteParamText5 = StringUtils.concat(remoteParamText5, "_select");
                                remoteShootingActivity3.binding3.titleText.setText(((String) remoteShootingActivity3.labelMap.get(cameraParam3.value)) + "\n" + remoteShootingActivity3.context.getString(R.string.remote_drivemode_temlapse_end_rawsave));
                            }
                            int identifier3 = remoteShootingActivity3.context.getResources().getIdentifier(remoteParamText5, "drawable", remoteShootingActivity3.context.getPackageName());
                            if (AppUtilManager.isPackageResolvable(identifier3)) {
                                imageView2.setVisibility(0);
                                textView.setVisibility(8);
                                imageView2.setImageDrawable(ContextCompat.getDrawable(remoteShootingActivity3.context, identifier3));
                            } else {
                                textView.setVisibility(0);
                                imageView2.setVisibility(8);
                                textView.setText(remoteParamText5.replace("_select", ""));
                            }
                        } else if (AppUtilManager.isHexEqual(driveModeItem.getItem(), "0008")) {
                            // The "0008" case takes its key from cameraSettings.remainText. It
                            // also needs qualityText to hex-equal "0008" to count as selected.
                            String str4 = (String) remoteShootingActivity3.cameraSettings.remainText.value;
                            CameraParam cameraParam4 = CameraParam.drivemode;
                            String remoteParamText6 = AppUtilManager.getRemoteParamText(cameraParam4, str4, 0);
                            if (AppUtilManager.isHexEqual(str4, remoteShootingActivity3.viewModel.describeValue(cameraParam4)) && AppUtilManager.isHexEqual("0008", (String) remoteShootingActivity3.cameraSettings.qualityText.value)) {
                                remoteParamText6 = StringUtils.concat(remoteParamText6, "_select");
                                remoteShootingActivity3.binding3.titleText.setText(((String) remoteShootingActivity3.labelMap.get(cameraParam4.value)) + "\n" + remoteShootingActivity3.context.getString(R.string.remote_drivemode_temlapse_camera_stop));
                            }
                            int identifier4 = remoteShootingActivity3.context.getResources().getIdentifier(remoteParamText6, "drawable", remoteShootingActivity3.context.getPackageName());
                            if (AppUtilManager.isPackageResolvable(identifier4)) {
                                imageView2.setVisibility(0);
                                textView.setVisibility(8);
                                imageView2.setImageDrawable(ContextCompat.getDrawable(remoteShootingActivity3.context, identifier4));
                            } else {
                                textView.setVisibility(0);
                                imageView2.setVisibility(8);
                                textView.setText(remoteParamText6.replace("_select", ""));
                            }
                        } else if (AppUtilManager.isHexEqual(driveModeItem.getItem(), "0004")) {
                            String item = driveModeItem.getItem();
                            // The "0004" key is swapped for "0x10005" when sdCardStatus hex-equals
                            // "0001". The swapped key is then also what gets compared with the
                            // view model's value.
                            if (AppUtilManager.isHexEqual((String) remoteShootingActivity3.cameraSettings.sdCardStatus.value, "0001")) {
                                item = "0x10005";
                            }
                            CameraParam cameraParam5 = CameraParam.drivemode;
                            String remoteParamText7 = AppUtilManager.getRemoteParamText(cameraParam5, item, 0);
                            if (AppUtilManager.isHexEqual(item, remoteShootingActivity3.viewModel.describeValue(cameraParam5))) {
                                remoteParamText7 = StringUtils.concat(remoteParamText7, "_select");
                                remoteShootingActivity3.binding3.titleText.setText(((String) remoteShootingActivity3.labelMap.get(cameraParam5.value)) + "\n" + AppUtilManager.getRemoteParamText(cameraParam5, item, 1));
                            }
                            int identifier5 = remoteShootingActivity3.context.getResources().getIdentifier(remoteParamText7, "drawable", remoteShootingActivity3.context.getPackageName());
                            if (AppUtilManager.isPackageResolvable(identifier5)) {
                                imageView2.setVisibility(0);
                                textView.setVisibility(8);
                                imageView2.setImageDrawable(ContextCompat.getDrawable(remoteShootingActivity3.context, identifier5));
                            } else {
                                textView.setVisibility(0);
                                imageView2.setVisibility(8);
                                textView.setText(remoteParamText7.replace("_select", ""));
                            }
                        } else if (AppUtilManager.isHexEqual(driveModeItem.getItem(), "0009")) {
                            String item2 = driveModeItem.getItem();
                            // For "0009", "1" is joined onto the item when batteryText hex-equals
                            // "0x0001". That gives a separate key for both the drawable and the
                            // selection test.
                            if (AppUtilManager.isHexEqual((String) remoteShootingActivity3.cameraSettings.batteryText.value, "0x0001")) {
                                item2 = StringUtils.concat(item2, "1");
                            }
                            CameraParam cameraParam6 = CameraParam.drivemode;
                            String remoteParamText8 = AppUtilManager.getRemoteParamText(cameraParam6, item2, 0);
                            if (AppUtilManager.isHexEqual(item2, remoteShootingActivity3.viewModel.describeValue(cameraParam6))) {
                                remoteParamText8 = StringUtils.concat(remoteParamText8, "_select");
                                remoteShootingActivity3.binding3.titleText.setText(((String) remoteShootingActivity3.labelMap.get(cameraParam6.value)) + "\n" + AppUtilManager.getRemoteParamText(cameraParam6, item2, 1));
                            }
                            int identifier6 = remoteShootingActivity3.context.getResources().getIdentifier(remoteParamText8, "drawable", remoteShootingActivity3.context.getPackageName());
                            if (AppUtilManager.isPackageResolvable(identifier6)) {
                                imageView2.setVisibility(0);
                                textView.setVisibility(8);
                                imageView2.setImageDrawable(ContextCompat.getDrawable(remoteShootingActivity3.context, identifier6));
                            } else {
                                textView.setVisibility(0);
                                imageView2.setVisibility(8);
                                textView.setText(remoteParamText8.replace("_select", ""));
                            }
                        } else if (!TextUtils.isEmpty(driveModeItem.getItem())) {
                            CameraParam cameraParam7 = CameraParam.drivemode;
                            String remoteParamText9 = AppUtilManager.getRemoteParamText(cameraParam7, driveModeItem.getItem(), 0);
                            if (AppUtilManager.isHexEqual(driveModeItem.getItem(), remoteShootingActivity3.viewModel.describeValue(cameraParam7))) {
                                remoteParamText9 = StringUtils.concat(remoteParamText9, "_select");
                                remoteShootingActivity3.binding3.titleText.setText(((String) remoteShootingActivity3.labelMap.get(cameraParam7.value)) + "\n" + AppUtilManager.getRemoteParamText(cameraParam7, driveModeItem.getItem(), 1));
                            }
                            int identifier7 = remoteShootingActivity3.context.getResources().getIdentifier(remoteParamText9, "drawable", remoteShootingActivity3.context.getPackageName());
                            if (AppUtilManager.isPackageResolvable(identifier7)) {
                                imageView2.setVisibility(0);
                                textView.setVisibility(8);
                                imageView2.setImageDrawable(ContextCompat.getDrawable(remoteShootingActivity3.context, identifier7));
                            } else {
                                textView.setVisibility(0);
                                imageView2.setVisibility(8);
                                textView.setText(remoteParamText9.replace("_select", ""));
                            }
                        }
                        i4++;
                    }
                    i3++;
                }
            case 4:
                int[] iArr4 = RemoteShootingActivity.keyCodes;
                RemoteShootingActivity remoteShootingActivity4 = this.activity;
                // Refresh of the photo style grid by position. Child i5 belongs to item i5, as
                // mode 9 adds one cell per item, empty ones included.
                for (int i5 = 0; i5 < this.items.size(); i5++) {
                    // An exception for one item, such as a bad cast or a null child when the grid
                    // holds fewer children than items, is caught here, and the loop moves on to
                    // the next item.
                    try {
                        PhotoStyleSetting photoStyleSetting = (PhotoStyleSetting) this.items.get(i5);
                        View childAt2 = remoteShootingActivity4.binding3.gridLayout.getChildAt(i5);
                        if (!TextUtils.isEmpty(photoStyleSetting.getValue())) {
                            CameraParam cameraParam8 = CameraParam.photostyle;
                            String remoteParamText10 = AppUtilManager.getRemoteParamText(cameraParam8, photoStyleSetting.getValue(), 0);
                            if (AppUtilManager.isHexEqual(photoStyleSetting.getValue(), remoteShootingActivity4.viewModel.describeValue(cameraParam8))) {
                                remoteParamText10 = remoteParamText10 + "_select";
                                remoteShootingActivity4.binding3.titleText.setText(((String) remoteShootingActivity4.labelMap.get(cameraParam8.value)) + "\n" + AppUtilManager.getRemoteParamText(cameraParam8, photoStyleSetting.getValue(), 1));
                            }
                            int identifier8 = remoteShootingActivity4.context.getResources().getIdentifier(remoteParamText10, "drawable", remoteShootingActivity4.context.getPackageName());
                            // Only a resolvable drawable changes the cell; otherwise it keeps its
                            // earlier image. Modes 3 and 5 fall back to a text label instead.
                            if (AppUtilManager.isPackageResolvable(identifier8)) {
                                TextView textView2 = (TextView) childAt2.findViewById(R.id.label);
                                ImageView imageView3 = (ImageView) childAt2.findViewById(R.id.image);
                                imageView3.setVisibility(0);
                                textView2.setVisibility(8);
                                imageView3.setImageDrawable(ContextCompat.getDrawable(remoteShootingActivity4.context, identifier8));
                            }
                        }
                    } catch (Exception e) {
                        synchronized (ThreadLock.class) {
                        }
                    }
                }
                return;
            case 5:
                int[] iArr5 = RemoteShootingActivity.keyCodes;
                RemoteShootingActivity remoteShootingActivity5 = this.activity;
                int i6 = 0;
                // i7 counts the grid children. It advances for empty values and for non-empty
                // values that are not left out, so the children are matched in that order.
                int i7 = 0;
                while (true) {
                    List list3 = this.items;
                    if (i6 >= list3.size()) {
                        return;
                    }
                    SelfTimerSetting selfTimerSetting = (SelfTimerSetting) list3.get(i6);
                    updateTimerCell:
                    {
                        if (!TextUtils.isEmpty(selfTimerSetting.getValue())) {
                            String item3 = selfTimerSetting.getValue();
                            boolean isHexEqual = AppUtilManager.isHexEqual(item3, "0x0000");
                            CameraStateHolder cameraState = remoteShootingActivity5.cameraSettings;
                            if (isHexEqual) {
                                // "0x0000" is left out when these states match or cannot be read
                                try {
                                    // Example: the title gives any model id other than 1,
                                    // steadyShot holds FALSE and powerOn holds TRUE, so the value
                                    // is skipped and no child is used. If powerOn holds null, the
                                    // unboxing throws and the catch skips the value the same way.
                                    boolean otherModel = CameraModelRegistry.getModelId(cameraState.title) != 1;
                                    boolean steadyShotOff = Boolean.FALSE.equals(cameraState.steadyShot.value);
                                    boolean powerOn = (Boolean) cameraState.powerOn.value;
                                    // Only the first entry of settingValueList2 is checked. An
                                    // empty list throws, which also leads to the skip.
                                    boolean firstModeMatches = AppUtilManager.isHexEqual(((SettingValue) remoteShootingActivity5.cameraStatus.settingValueList2.get(0)).driveMode, "0003");
                                    if (otherModel && steadyShotOff && (powerOn || firstModeMatches)) {
                                        break updateTimerCell;
                                    }
                                } catch (Throwable th) {
                                    break updateTimerCell;
                                }
                            }
                            CameraParam cameraParam9 = CameraParam.selftimer;
                            String remoteParamText11 = AppUtilManager.getRemoteParamText(cameraParam9, item3, 0);
                            String str5 = "_";
                            int i8 = -1;
                            // The "0004" timer's key gets a suffix from the count in
                            // cameraSettings.shutterCountText. A count from 2 to 10 gives the
                            // suffix StringUtils.prefixNumber builds. Anything else, including
                            // empty or unparsable text, gives "_2".
                            if (AppUtilManager.isHexEqual("0004", item3)) {
                                String str6 = (String) cameraState.shutterCountText.value;
                                if (!TextUtils.isEmpty(str6)) {
                                    // orElse(-1) turns an unparsable count into -1, the same as
                                    // empty text. -1 later means no number is formatted into the
                                    // title.
                                    i8 = ((Integer) AppUtilManager.parseOptionalHexInt(str6.toLowerCase()).orElse(-1)).intValue();
                                    if (i8 >= 2 && i8 <= 10) {
                                        str5 = StringUtils.prefixNumber(i8, "_");
                                    }
                                }
                                if (str5.equals("_")) {
                                    str5 = str5 + "2";
                                }
                                remoteParamText11 = StringUtils.concat(remoteParamText11, str5);
                            }
                            // For the current timer value the key gains "_select" and the title is
                            // rebuilt from a format string filled with the parsed count. Example:
                            // a count of 12 is outside 2 to 10, so the drawable uses "_2", yet the
                            // title is still formatted with 12.
                            if (AppUtilManager.isHexEqual(selfTimerSetting.getValue(), remoteShootingActivity5.viewModel.describeValue(cameraParam9))) {
                                remoteParamText11 = StringUtils.concat(remoteParamText11, "_select");
                                String remoteParamText12 = AppUtilManager.getRemoteParamText(cameraParam9, item3, 1);
                                if (i8 != -1) {
                                    remoteParamText12 = String.format(remoteParamText12, new Object[]{Integer.valueOf(i8)});
                                }
                                remoteShootingActivity5.binding3.titleText.setText(((String) remoteShootingActivity5.labelMap.get(cameraParam9.value)) + "\n" + remoteParamText12);
                            }
                            // The child is fetched only after the skip test. A skipped "0x0000"
                            // therefore leaves i7 where it was, and the next value takes that
                            // child.
                            View childAt3 = remoteShootingActivity5.binding3.gridLayout.getChildAt(i7);
                            i7++;
                            int identifier9 = remoteShootingActivity5.context.getResources().getIdentifier(remoteParamText11, "drawable", remoteShootingActivity5.context.getPackageName());
                            TextView textView3 = (TextView) childAt3.findViewById(R.id.label);
                            ImageView imageView4 = (ImageView) childAt3.findViewById(R.id.image);
                            if (AppUtilManager.isPackageResolvable(identifier9)) {
                                imageView4.setVisibility(0);
                                textView3.setVisibility(8);
                                imageView4.setImageDrawable(ContextCompat.getDrawable(remoteShootingActivity5.context, identifier9));
                            } else {
                                textView3.setVisibility(0);
                                imageView4.setVisibility(8);
                                // Unlike the drive mode branches, this fallback label keeps any
                                // "_select" in the text.
                                textView3.setText(remoteParamText11);
                            }
                        } else {
                            i7++;
                        }
                    }
                    i6++;
                }
            case 6:
                // Builds the drive mode cells that mode 3 later walks by position.
                populateDriveModeGrid();
                return;
            case 7:
                RemoteShootingActivity remoteShootingActivity6 = this.activity;
                remoteShootingActivity6.binding3.gridLayout.setColumnCount(5);
                // Five equal square columns: a grid 1000 wide gives 200 by 200 cells, and 1004
                // also gives 200 because of integer division.
                int width3 = remoteShootingActivity6.binding3.gridLayout.getWidth() / 5;
                for (int i9 = 0; i9 < this.items.size(); i9++) {
                    AutoRotateImageBinding inflate2 = AutoRotateImageBinding.inflate(LayoutInflater.from(remoteShootingActivity6.context));
                    AspectRatioItem aspectRatioItem2 = (AspectRatioItem) this.items.get(i9);
                    boolean isEmpty3 = TextUtils.isEmpty(aspectRatioItem2.getItem());
                    CameraParam cameraParam10 = CameraParam.aspectratio;
                    if (!isEmpty3) {
                        // 0 is View.VISIBLE and 8 is View.GONE. An empty item still gets a
                        // clickable cell, with the image as inflated.
                        inflate2.image.setVisibility(0);
                        String remoteParamText13 = AppUtilManager.getRemoteParamText(cameraParam10, aspectRatioItem2.getItem(), 0);
                        if (AppUtilManager.isHexEqual(aspectRatioItem2.getItem(), remoteShootingActivity6.viewModel.describeValue(cameraParam10))) {
                            remoteParamText13 = StringUtils.concat(remoteParamText13, "_select");
                            String remoteParamText14 = AppUtilManager.getRemoteParamText(cameraParam10, aspectRatioItem2.getItem(), 1);
                            // Build modes put the readable value on a new line after whatever the
                            // title already shows. The refresh modes instead set label and value
                            // together, replacing the old text.
                            remoteShootingActivity6.binding3.titleText.setText(remoteShootingActivity6.binding3.titleText.getText() + "\n" + remoteParamText14);
                        }
                        int identifier10 = remoteShootingActivity6.context.getResources().getIdentifier(remoteParamText13, "drawable", remoteShootingActivity6.context.getPackageName());
                        if (AppUtilManager.isPackageResolvable(identifier10)) {
                            inflate2.image.setImageDrawable(ContextCompat.getDrawable(remoteShootingActivity6.context, identifier10));
                        } else {
                            inflate2.image.setImageDrawable(ContextCompat.getDrawable(remoteShootingActivity6.context, R.drawable.btn_m_video));
                        }
                    }
                    // Every item, empty or not, gets a tagged, clickable cell. This keeps child
                    // positions equal to item positions, which mode 0 relies on.
                    inflate2.rootView.setOnClickListener(remoteShootingActivity6.topMenu);
                    inflate2.rootView.setTag(new PayloadHolder(i9, CameraParam.aspectratio, aspectRatioItem2));
                    remoteShootingActivity6.binding3.gridLayout.addView(inflate2.rootView);
                    GridLayout.LayoutParams layoutParams2 = (GridLayout.LayoutParams) inflate2.rootView.getLayoutParams();
                    layoutParams2.width = width3;
                    layoutParams2.height = width3;
                    inflate2.rootView.setLayoutParams(layoutParams2);
                    ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) inflate2.image.getLayoutParams();
                    // The image takes 65 percent of the cell's width through ConstraintLayout's
                    // percent width; the cell itself stays square.
                    constraintLayoutParams.matchConstraintPercentWidth = 0.65f;
                    inflate2.image.setLayoutParams(constraintLayoutParams);
                }
                return;
            case 8:
                RemoteShootingActivity remoteShootingActivity7 = this.activity;
                // Asks the client for the camera's self timer setting list. It then posts mode 11,
                // which falls into default, onto the grid's queue, to run later with the same
                // items list.
                remoteShootingActivity7.client.loadSettingList(remoteShootingActivity7.cameraHost, CameraParam.selftimer.value);
                remoteShootingActivity7.binding3.gridLayout.post(new GridPopulateTask(remoteShootingActivity7, this.items, 11));
                return;
            case 9:
                RemoteShootingActivity remoteShootingActivity8 = this.activity;
                remoteShootingActivity8.binding3.gridLayout.setColumnCount(5);
                int width4 = remoteShootingActivity8.binding3.gridLayout.getWidth() / 5;
                // Same five-column sizing as mode 7, with the image at 40 percent of the cell's
                // width. The try only covers the drawable lookup, so a failure there still leaves
                // a tagged cell added.
                for (int i10 = 0; i10 < this.items.size(); i10++) {
                    AutoRotateImageBinding inflate3 = AutoRotateImageBinding.inflate(LayoutInflater.from(remoteShootingActivity8.context));
                    PhotoStyleSetting photoStyleSetting2 = (PhotoStyleSetting) this.items.get(i10);
                    try {
                        if (!TextUtils.isEmpty(photoStyleSetting2.getValue())) {
                            CameraParam cameraParam11 = CameraParam.photostyle;
                            String remoteParamText15 = AppUtilManager.getRemoteParamText(cameraParam11, photoStyleSetting2.getValue(), 0);
                            if (AppUtilManager.isHexEqual(photoStyleSetting2.getValue(), remoteShootingActivity8.viewModel.describeValue(cameraParam11))) {
                                remoteParamText15 = remoteParamText15 + "_select";
                                String remoteParamText16 = AppUtilManager.getRemoteParamText(cameraParam11, photoStyleSetting2.getValue(), 1);
                                remoteShootingActivity8.binding3.titleText.setText(remoteShootingActivity8.binding3.titleText.getText() + "\n" + remoteParamText16);
                            }
                            int identifier11 = remoteShootingActivity8.context.getResources().getIdentifier(remoteParamText15, "drawable", remoteShootingActivity8.context.getPackageName());
                            if (AppUtilManager.isPackageResolvable(identifier11)) {
                                inflate3.image.setVisibility(0);
                                // When no drawable resolves, label and image keep their inflated
                                // visibility and no text is set.
                                inflate3.label.setVisibility(8);
                                inflate3.image.setImageDrawable(ContextCompat.getDrawable(remoteShootingActivity8.context, identifier11));
                            }
                        }
                    } catch (Exception e2) {
                        synchronized (ThreadLock.class) {
                        }
                    }
                    inflate3.rootView.setOnClickListener(remoteShootingActivity8.selfTimerSetting);
                    inflate3.rootView.setTag(new PayloadHolder(i10, CameraParam.photostyle, photoStyleSetting2));
                    remoteShootingActivity8.binding3.gridLayout.addView(inflate3.rootView);
                    GridLayout.LayoutParams layoutParams3 = (GridLayout.LayoutParams) inflate3.rootView.getLayoutParams();
                    layoutParams3.width = width4;
                    layoutParams3.height = width4;
                    inflate3.rootView.setLayoutParams(layoutParams3);
                    ConstraintLayout.LayoutParams constraintLayoutParams2 = (ConstraintLayout.LayoutParams) inflate3.image.getLayoutParams();
                    constraintLayoutParams2.matchConstraintPercentWidth = 0.4f;
                    inflate3.image.setLayoutParams(constraintLayoutParams2);
                }
                return;
            case 10:
                // Rebuilds the white balance strip in the focus layout; it is laid out like the
                // recmode2 strip of mode 1.
                populateWhiteBalanceGrid();
                return;
            default:
                RemoteShootingActivity remoteShootingActivity10 = this.activity;
                remoteShootingActivity10.binding3.gridLayout.setColumnCount(5);
                // Reached for every mode not listed above, including 11 from mode 8. It builds the
                // self timer grid whose children mode 5 later walks, using the same skip and
                // suffix rules as mode 5.
                int width5 = remoteShootingActivity10.binding3.gridLayout.getWidth() / 5;
                for (int i13 = 0; i13 < this.items.size(); i13++) {
                    AutoRotateImageBinding inflate5 = AutoRotateImageBinding.inflate(LayoutInflater.from(remoteShootingActivity10.context));
                    SelfTimerSetting selfTimerSetting2 = (SelfTimerSetting) this.items.get(i13);
                    addTimerCell:
                    {
                        if (!TextUtils.isEmpty(selfTimerSetting2.getValue())) {
                            String item4 = selfTimerSetting2.getValue();
                            boolean isHexEqual2 = AppUtilManager.isHexEqual(item4, "0x0000");
                            CameraStateHolder cameraState2 = remoteShootingActivity10.cameraSettings;
                            if (isHexEqual2) {
                                // "0x0000" gets no cell when these states match or cannot be read
                                try {
                                    boolean otherModel2 = CameraModelRegistry.getModelId(cameraState2.title) != 1;
                                    boolean steadyShotOff2 = Boolean.FALSE.equals(cameraState2.steadyShot.value);
                                    boolean powerOn2 = (Boolean) cameraState2.powerOn.value;
                                    boolean firstModeMatches2 = AppUtilManager.isHexEqual(((SettingValue) remoteShootingActivity10.cameraStatus.settingValueList2.get(0)).driveMode, "0003");
                                    if (otherModel2 && steadyShotOff2 && (powerOn2 || firstModeMatches2)) {
                                        break addTimerCell;
                                    }
                                } catch (Throwable th2) {
                                    break addTimerCell;
                                }
                            }
                            CameraParam cameraParam13 = CameraParam.selftimer;
                            String remoteParamText18 = AppUtilManager.getRemoteParamText(cameraParam13, item4, 0);
                            String str7 = "_";
                            int i14 = -1;
                            if (AppUtilManager.isHexEqual("0004", item4)) {
                                String str8 = (String) cameraState2.shutterCountText.value;
                                if (!TextUtils.isEmpty(str8)) {
                                    i14 = ((Integer) AppUtilManager.parseOptionalHexInt(str8.toLowerCase()).orElse(-1)).intValue();
                                    if (i14 >= 2 && i14 <= 10) {
                                        str7 = StringUtils.prefixNumber(i14, "_");
                                    }
                                }
                                if (str7.equals("_")) {
                                    str7 = str7 + "2";
                                }
                                remoteParamText18 = StringUtils.concat(remoteParamText18, str7);
                            }
                            if (AppUtilManager.isHexEqual(selfTimerSetting2.getValue(), remoteShootingActivity10.viewModel.describeValue(cameraParam13))) {
                                remoteParamText18 = StringUtils.concat(remoteParamText18, "_select");
                                String remoteParamText19 = AppUtilManager.getRemoteParamText(cameraParam13, item4, 1);
                                if (i14 != -1) {
                                    remoteParamText19 = String.format(remoteParamText19, new Object[]{Integer.valueOf(i14)});
                                }
                                // Appends to the current title, like the other build modes, with
                                // the count formatted in when it was parsed.
                                remoteShootingActivity10.binding3.titleText.setText(remoteShootingActivity10.binding3.titleText.getText() + "\n" + remoteParamText19);
                            }
                            int identifier13 = remoteShootingActivity10.context.getResources().getIdentifier(remoteParamText18, "drawable", remoteShootingActivity10.context.getPackageName());
                            // When no drawable resolves, the label shows the key text, "_select"
                            // included, and the image is hidden.
                            boolean isPackageResolvable = AppUtilManager.isPackageResolvable(identifier13);
                            TextView textView4 = inflate5.label;
                            ImageView imageView5 = inflate5.image;
                            if (isPackageResolvable) {
                                imageView5.setVisibility(0);
                                textView4.setVisibility(8);
                                imageView5.setImageDrawable(ContextCompat.getDrawable(remoteShootingActivity10.context, identifier13));
                            } else {
                                textView4.setVisibility(0);
                                imageView5.setVisibility(8);
                                textView4.setText(remoteParamText18);
                            }
                        }
                        // An empty value still gets a clickable cell. Only a left-out "0x0000"
                        // skips this.
                        // RemoteClickListener mode 18 reads a self timer cell.
                        inflate5.rootView.setOnClickListener(remoteShootingActivity10.exposureSetting);
                        // The tag keeps the list index i13. A skipped "0x0000" adds no child, so
                        // from that point child positions run one behind these indices.
                        inflate5.rootView.setTag(new PayloadHolder(i13, CameraParam.selftimer, selfTimerSetting2));
                        remoteShootingActivity10.binding3.gridLayout.addView(inflate5.rootView);
                        GridLayout.LayoutParams layoutParams5 = (GridLayout.LayoutParams) inflate5.rootView.getLayoutParams();
                        // Square cells one fifth of the grid's width, as in the other five-column
                        // builders; the image keeps its inflated width percent.
                        layoutParams5.width = width5;
                        layoutParams5.height = width5;
                        inflate5.rootView.setLayoutParams(layoutParams5);
                    }
                }
                return;
        }
    }

    /**
     * Builds the drive mode grid with five square columns from the grid's width. Each item gets
     * one clickable cell, except those hex-equal to "0003", which get none. The image is set to 75
     * percent of the cell width. Keys and selection follow the same rules as mode 3, but title
     * text is appended to rather than replaced.
     */
    private void populateDriveModeGrid() {
        RemoteShootingActivity activity = this.activity;
        activity.binding3.gridLayout.setColumnCount(5);
        int width = activity.binding3.gridLayout.getWidth() / 5;
        for (int i = 0; i < this.items.size(); i++) {
            AutoRotateImageBinding inflate = AutoRotateImageBinding.inflate(LayoutInflater.from(activity.context));
            DriveModeItem driveModeItem = (DriveModeItem) this.items.get(i);
            // An item hex-equal to "0003" is inflated but never added. Child positions then fall
            // behind list positions, while PayloadHolder keeps the list index i.
            if (!AppUtilManager.isHexEqual(driveModeItem.getItem(), "0003")) {
                if (AppUtilManager.isHexEqual(driveModeItem.getItem(), "0001")) {
                    String str = (String) activity.cameraSettings.temperatureText.value;
                    CameraParam cameraParam = CameraParam.drivemode;
                    String remoteParamText = AppUtilManager.getRemoteParamText(cameraParam, str, 0);
                    if (AppUtilManager.isHexEqual(str, activity.viewModel.describeValue(cameraParam))) {
                        remoteParamText = StringUtils.concat(remoteParamText, "_select");
                        activity.binding3.titleText.setText(activity.binding3.titleText.getText() + "\n" + activity.context.getString(R.string.remote_drivemode_temlapse_seconds));
                    }
                    int identifier = activity.context.getResources().getIdentifier(remoteParamText, "drawable", activity.context.getPackageName());
                    if (AppUtilManager.isPackageResolvable(identifier)) {
                        inflate.image.setVisibility(0);
                        inflate.label.setVisibility(8);
                        inflate.image.setImageDrawable(ContextCompat.getDrawable(activity.context, identifier));
                    } else {
                        inflate.label.setVisibility(0);
                        inflate.image.setVisibility(8);
                        inflate.label.setText(remoteParamText.replace("_select", ""));
                    }
                } else if (AppUtilManager.isHexEqual(driveModeItem.getItem(), "0007")) {
                    String str2 = (String) activity.cameraSettings.temperatureText.value;
                    CameraParam cameraParam2 = CameraParam.drivemode;
                    String remoteParamText2 = AppUtilManager.getRemoteParamText(cameraParam2, str2, 0);
                    // As in mode 3, "0007" counts as selected only when qualityText also
                    // hex-equals "0007".
                    if (AppUtilManager.isHexEqual(str2, activity.viewModel.describeValue(cameraParam2)) && AppUtilManager.isHexEqual("0007", (String) activity.cameraSettings.qualityText.value)) {
                        remoteParamText2 = StringUtils.concat(remoteParamText2, "_select");
                        activity.binding3.titleText.setText(activity.binding3.titleText.getText() + "\n" + activity.context.getString(R.string.remote_drivemode_temlapse_end_rawsave));
                    }
                    int identifier2 = activity.context.getResources().getIdentifier(remoteParamText2, "drawable", activity.context.getPackageName());
                    if (AppUtilManager.isPackageResolvable(identifier2)) {
                        inflate.image.setVisibility(0);
                        inflate.label.setVisibility(8);
                        inflate.image.setImageDrawable(ContextCompat.getDrawable(activity.context, identifier2));
                    } else {
                        inflate.label.setVisibility(0);
                        inflate.image.setVisibility(8);
                        inflate.label.setText(remoteParamText2.replace("_select", ""));
                    }
                } else if (AppUtilManager.isHexEqual(driveModeItem.getItem(), "0008")) {
                    String str3 = (String) activity.cameraSettings.remainText.value;
                    CameraParam cameraParam3 = CameraParam.drivemode;
                    String remoteParamText3 = AppUtilManager.getRemoteParamText(cameraParam3, str3, 0);
                    if (AppUtilManager.isHexEqual(str3, activity.viewModel.describeValue(cameraParam3)) && AppUtilManager.isHexEqual("0008", (String) activity.cameraSettings.qualityText.value)) {
                        remoteParamText3 = StringUtils.concat(remoteParamText3, "_select");
                        activity.binding3.titleText.setText(activity.binding3.titleText.getText() + "\n" + activity.context.getString(R.string.remote_drivemode_temlapse_camera_stop));
                    }
                    int identifier3 = activity.context.getResources().getIdentifier(remoteParamText3, "drawable", activity.context.getPackageName());
                    if (AppUtilManager.isPackageResolvable(identifier3)) {
                        inflate.image.setVisibility(0);
                        inflate.label.setVisibility(8);
                        inflate.image.setImageDrawable(ContextCompat.getDrawable(activity.context, identifier3));
                    } else {
                        inflate.label.setVisibility(0);
                        inflate.image.setVisibility(8);
                        inflate.label.setText(remoteParamText3.replace("_select", ""));
                    }
                } else if (AppUtilManager.isHexEqual(driveModeItem.getItem(), "0004")) {
                    String item = driveModeItem.getItem();
                    if (AppUtilManager.isHexEqual((String) activity.cameraSettings.sdCardStatus.value, "0001")) {
                        // Same key swap as mode 3, so builder and refresh pick the same drawable
                        // for one camera state.
                        item = "0x10005";
                    }
                    CameraParam cameraParam4 = CameraParam.drivemode;
                    String remoteParamText4 = AppUtilManager.getRemoteParamText(cameraParam4, item, 0);
                    if (AppUtilManager.isHexEqual(item, activity.viewModel.describeValue(cameraParam4))) {
                        remoteParamText4 = StringUtils.concat(remoteParamText4, "_select");
                        activity.binding3.titleText.setText(activity.binding3.titleText.getText() + "\n" + AppUtilManager.getRemoteParamText(cameraParam4, item, 1));
                    }
                    int identifier4 = activity.context.getResources().getIdentifier(remoteParamText4, "drawable", activity.context.getPackageName());
                    if (AppUtilManager.isPackageResolvable(identifier4)) {
                        inflate.image.setVisibility(0);
                        inflate.label.setVisibility(8);
                        inflate.image.setImageDrawable(ContextCompat.getDrawable(activity.context, identifier4));
                    } else {
                        inflate.label.setVisibility(0);
                        inflate.image.setVisibility(8);
                        inflate.label.setText(remoteParamText4.replace("_select", ""));
                    }
                } else if (AppUtilManager.isHexEqual(driveModeItem.getItem(), "0009")) {
                    String item2 = driveModeItem.getItem();
                    if (AppUtilManager.isHexEqual((String) activity.cameraSettings.batteryText.value, "0x0001")) {
                        // Same "1" suffix rule as mode 3, applied when batteryText hex-equals
                        // "0x0001".
                        item2 = StringUtils.concat(item2, "1");
                    }
                    CameraParam cameraParam5 = CameraParam.drivemode;
                    String remoteParamText5 = AppUtilManager.getRemoteParamText(cameraParam5, item2, 0);
                    if (AppUtilManager.isHexEqual(item2, activity.viewModel.describeValue(cameraParam5))) {
                        remoteParamText5 = StringUtils.concat(remoteParamText5, "_select");
                        activity.binding3.titleText.setText(activity.binding3.titleText.getText() + "\n" + AppUtilManager.getRemoteParamText(cameraParam5, item2, 1));
                    }
                    int identifier5 = activity.context.getResources().getIdentifier(remoteParamText5, "drawable", activity.context.getPackageName());
                    if (AppUtilManager.isPackageResolvable(identifier5)) {
                        inflate.image.setVisibility(0);
                        inflate.label.setVisibility(8);
                        inflate.image.setImageDrawable(ContextCompat.getDrawable(activity.context, identifier5));
                    } else {
                        inflate.label.setVisibility(0);
                        inflate.image.setVisibility(8);
                        inflate.label.setText(remoteParamText5.replace("_select", ""));
                    }
                } else if (!TextUtils.isEmpty(driveModeItem.getItem())) {
                    CameraParam cameraParam6 = CameraParam.drivemode;
                    String remoteParamText6 = AppUtilManager.getRemoteParamText(cameraParam6, driveModeItem.getItem(), 0);
                    if (AppUtilManager.isHexEqual(driveModeItem.getItem(), activity.viewModel.describeValue(cameraParam6))) {
                        remoteParamText6 = StringUtils.concat(remoteParamText6, "_select");
                        activity.binding3.titleText.setText(activity.binding3.titleText.getText() + "\n" + AppUtilManager.getRemoteParamText(cameraParam6, driveModeItem.getItem(), 1));
                    }
                    int identifier6 = activity.context.getResources().getIdentifier(remoteParamText6, "drawable", activity.context.getPackageName());
                    if (AppUtilManager.isPackageResolvable(identifier6)) {
                        inflate.image.setVisibility(0);
                        inflate.label.setVisibility(8);
                        inflate.image.setImageDrawable(ContextCompat.getDrawable(activity.context, identifier6));
                    } else {
                        inflate.label.setVisibility(0);
                        inflate.image.setVisibility(8);
                        inflate.label.setText(remoteParamText6.replace("_select", ""));
                    }
                }
                // Empty items reach here too and get a plain clickable cell. This keeps the
                // one-child-per-non-"0003"-item count that mode 3 relies on.
                inflate.rootView.setOnClickListener(activity.bottomMenu);
                inflate.rootView.setTag(new PayloadHolder(i, CameraParam.drivemode, driveModeItem));
                activity.binding3.gridLayout.addView(inflate.rootView);
                GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) inflate.rootView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = width;
                inflate.rootView.setLayoutParams(layoutParams);
                ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) inflate.image.getLayoutParams();
                constraintLayoutParams.matchConstraintPercentWidth = 0.75f;
                inflate.image.setLayoutParams(constraintLayoutParams);
            }
        }
    }

    /**
     * Rebuilds the white balance strip the same way mode 1 rebuilds the recmode2 strip. It clears
     * the strip, adds one rotated square cell per item sized from the scroll view height, marks
     * the current value selected and gives each cell the activity's aspectSetting listener. Unlike
     * mode 1 the list isn't filtered, so every item, empty ones included, gets a cell.
     */
    private void populateWhiteBalanceGrid() {
        int[] iArr = RemoteShootingActivity.keyCodes;
        RemoteShootingActivity activity = this.activity;
        int height = ((CameraFocusBinding) activity.binding).scrollView.getHeight();
        Integer num = (Integer) activity.viewModel.cameraModeData.getValue();
        int intValue = num == null ? 0 : num.intValue();
        ((CameraFocusBinding) activity.binding).leftLayout.removeAllViews();
        for (int i = 0; i < this.items.size(); i++) {
            AutoRotateImageBinding inflate = AutoRotateImageBinding.inflate(LayoutInflater.from(activity.context));
            WhiteBalanceSetting whiteBalanceSetting = (WhiteBalanceSetting) this.items.get(i);
            inflate.rootView.setLiveDataDegree(activity.viewModel.cameraModeData);
            inflate.rootView.setRotation((float) intValue);
            if (!TextUtils.isEmpty(whiteBalanceSetting.getValue())) {
                CameraParam cameraParam = CameraParam.whitebalance;
                String remoteParamText = AppUtilManager.getRemoteParamText(cameraParam, whiteBalanceSetting.getValue(), 0);
                // Only the value matching the view model's current white balance is marked
                // selected; empty values never are.
                if (AppUtilManager.isHexEqual(activity.viewModel.describeValue(cameraParam), whiteBalanceSetting.getValue())) {
                    inflate.rootView.setSelected(true);
                }
                // Uses the "_state" variant of the name. An unresolved drawable leaves the
                // inflated image and label as they were.
                int identifier = activity.context.getResources().getIdentifier(StringUtils.concat(remoteParamText, "_state"), "drawable", activity.context.getPackageName());
                if (AppUtilManager.isPackageResolvable(identifier)) {
                    inflate.image.setVisibility(0);
                    inflate.label.setVisibility(8);
                    inflate.image.setImageDrawable(ContextCompat.getDrawable(activity.context, identifier));
                }
            }
            // RemoteClickListener mode 12 reads a white balance cell.
            inflate.rootView.setOnClickListener(activity.aspectSetting);
            inflate.rootView.setTag(new PayloadHolder(i, CameraParam.whitebalance, whiteBalanceSetting));
            ((CameraFocusBinding) activity.binding).leftLayout.addView(inflate.rootView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inflate.rootView.getLayoutParams();
            layoutParams.width = height;
            layoutParams.height = height;
            // Margins are a quarter of the side on each side; a side of 100 gives 25 left and 25
            // right, 150 in all per cell.
            int i2 = height / 4;
            layoutParams.rightMargin = i2;
            layoutParams.leftMargin = i2;
            inflate.rootView.setLayoutParams(layoutParams);
        }
    }
}
