/*
 * Acts as one click listener shared by several adapters, with its behaviour chosen by kind. Kind 0
 * starts a community LUT download, 1 toggles a calendar day, 2 selects or clears a crop ratio, 3
 * opens a push notification and 4 toggles a gallery item; any other value applies a saved color.
 * The target and item are cast to the types their kind expects, so a mismatched pair throws
 * ClassCastException on click. Position is the adapter position captured when the listener was
 * built, not one read at click time.
 */
package app.gallery;

import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.NetworkUtils;
import app.binding.VideoCutBinding;
import app.firmware.UpdateStatusTask;
import app.listeners.ColorListRemover;
import app.listeners.EditingCallbacks;
import app.listeners.GalleryItemConsumer2;
import app.listeners.PushResultCallback;
import app.solvirix.ui.LutCommunityFragment;
import app.solvirix.ui.LutFilterPredicate;
import app.push.PushPresenter;
import com.zennolor.jp.lumixlab.controller.activity.PushNotificationActivity;
import app.util.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;
import com.zennolor.jp.lumixlab.bean.DatePickerBean;
import com.zennolor.jp.lumixlab.bean.EditingToolCropListBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.PushNotificationDetailActivity;
import com.zennolor.jp.lumixlab.controller.activity.Template1SelectColorActivity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.PushInfoEntity;
import com.zennolor.jp.lumixlab.widget.CalendarView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public final class ItemClickListener implements View.OnClickListener {

    public final Object target;
    public final Object item;
    public final int position;
    public final int kind;

    /**
     * The two constructors differ only in parameter order and store the same four fields;
     * PushInfoAdapter uses this target, position, item order.
     */
    public ItemClickListener(Object target, int position, Object item, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.item = item;
    }

    public ItemClickListener(Object target, Object item, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                final CommunityLutsAdapter adapter = (CommunityLutsAdapter) target;
                // The download starts only when the adapter has its loader, the tap isn't a rapid
                // repeat and the network is validated; otherwise the tap is ignored.
                if (adapter.imageLoader != null && !AppUtilManager.isRapidClick() && NetworkUtils.isNetworkValidated()) {
                    CommunityLutsTopBean.LutsBean lut = (CommunityLutsTopBean.LutsBean) item;
                    LutCommunityFragment fragment = adapter.imageLoader.fragment;
                    fragment.selectedLut = lut;
                    fragment.selectedIndex = position;
                    fragment.startDownload(lut);
                }
                break;
            case 1:
                final DatePickerAdapter pickerAdapter = (DatePickerAdapter) target;
                DatePickerBean dateBean = (DatePickerBean) item;
                // The new state is the inverse of the tapped bean's flag, but it is applied to the
                // bean at the same position in the calendar's own list.
                boolean nowSelected = !dateBean.isSelected();
                if (pickerAdapter.callback != null) {
                    CalendarView calendarView = (CalendarView) pickerAdapter.callback.target;
                    // Positions beyond the calendar's day list are ignored, and so is the refresh.
                    if (position < calendarView.dayBeans.size()) {
                        calendarView.hasSelection = nowSelected;
                        DatePickerBean bean = (DatePickerBean) calendarView.dayBeans.get(position);
                        // Only a selection runs the stream pass over all day beans and updates the
                        // date; clearing a day leaves selectedDate as it was.
                        if (calendarView.hasSelection) {
                            (calendarView.dayBeans).stream()
                                    .filter(new LutFilterPredicate(5))
                                    .forEach(new GalleryItemConsumer2(13));
                            // Created lazily on the first selection. Calendar fields 1, 2 and 5
                            // set below are year, month and day of month, and the month is
                            // zero-based, so a bean month of 3 becomes 2.
                            if (calendarView.selectedDate == null) {
                                calendarView.selectedDate = Calendar.getInstance();
                            }
                            (calendarView.selectedDate).set(1, bean.getYear());
                            (calendarView.selectedDate).set(2, bean.getMonth() - 1);
                            (calendarView.selectedDate).set(5, bean.getDay());
                        }
                        bean.setSelected(nowSelected);
                        calendarView.adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 2:
                final EditingCallbacks cropHandler = (EditingCallbacks) target;
                EditingToolCropListBean cropItem = (EditingToolCropListBean) item;
                // Captured before the selection list changes, so the later checks use the state
                // the row had when it was tapped.
                boolean isCurrentlySelected = cropItem.isSelect();
                boolean currentlyDeselected = !isCurrentlySelected;
                EditingActivity activity = cropHandler.activity;
                int selectedIndex = activity.selectedCropIndex;
                // Tapping the selected ratio clears it and sets the index to -1; tapping another
                // ratio clears the previous one first.
                if (activity.cropItems.get(position).isSelect()) {
                    activity.cropItems.get(position).setSelect(false);
                    activity.selectedCropIndex = -1;
                } else {
                    if (selectedIndex >= 0) {
                        activity.cropItems.get(selectedIndex).setSelect(false);
                    }
                    activity.cropItems.get(position).setSelect(true);
                    // Runs before selectedCropIndex is updated, so it refreshes the previously
                    // selected row.
                    activity.cropAdapter.notifyItemChanged(activity.selectedCropIndex);
                    activity.selectedCropIndex = position;
                }
                activity.cropAdapter.notifyItemChanged(position);
                boolean cropSelectedAfter = !isCurrentlySelected;
                // Only a tap that selects a ratio updates the toggle icons and pauses the video
                // player.
                if (cropSelectedAfter) {
                    activity.updateToggleIcons(true);
                    activity.videoPlayer.setPlayWhenReady(false);
                }
                // An attached preview view means video cropping, so the ratio goes to the crop
                // box; otherwise it goes to the zoom image of the current page. The third argument
                // is true when the ratio was not selected before the tap.
                if (activity.previewView.getParent() != null) {
                    ((VideoCutBinding) activity.binding).cropBoxView.setProportion(cropItem.getWidth(), cropItem.getHeight(), currentlyDeselected);
                } else {
                    activity.imageAdapter.findZoomImageAt(activity.currentPage).setCropRatio(cropItem.getWidth(), cropItem.getHeight(), currentlyDeselected);
                }
                break;
            case 3:
                final PushInfoAdapter pushAdapter = (PushInfoAdapter) target;
                final PushResultCallback pushCallback = pushAdapter.listener;
                if (pushCallback != null) {
                    PushInfoEntity pushEntity = (PushInfoEntity) item;
                    // Status 0 is unread. The tap sets it to 1, refreshes the row at once, and
                    // passes the new status to UpdateStatusTask on the app executor instead of the
                    // click thread.
                    if (pushEntity.getPushStatus() == 0) {
                        pushEntity.setPushStatus(1);
                        PushNotificationActivity pushActivity = pushCallback.activity;
                        pushActivity.adapter.notifyItemChanged(position);
                        PushPresenter presenter = pushActivity.presenter;
                        long pushId = pushEntity.getPushId();
                        presenter.getClass();
                        LlcApplication.executor.execute(new UpdateStatusTask(pushId, 1));
                    }
                    // The tap event is sent only when tracking is enabled, while the delivery
                    // action below is reported on every tap.
                    if (AnalyticsTracker.isTrackingEnabled()) {
                        HashMap params = StringUtils.createMap("ScreenName",
                                "\u901a\u77e5\u30b3\u30f3\u30c6\u30f3\u30c4\u4e00\u89a7\u753b\u9762");
                        params.put("NotificationId", pushEntity.getPushDeliveryId());
                        AnalyticsTracker.trackAction("NotificationTap",
                                params);
                    }
                    AnalyticsTracker.trackDeliveryAction(2, pushEntity.getPushDeliveryId(), pushEntity.getPushMessageId());
                    // Opens the detail screen with the entity passed as a Parcelable, launched
                    // through the activity's launcher.
                    Intent detailIntent = new Intent(pushCallback.activity.currentActivity, PushNotificationDetailActivity.class);
                    Bundle bundle = new Bundle();
                    PushInfoEntity entityCopy = (PushInfoEntity) item;
                    bundle.putParcelable("BUNDLE_KEY_PUSH_INFO_DATA", entityCopy);
                    detailIntent.putExtras(bundle);
                    (pushCallback.activity.permissionLauncher).launch(detailIntent, null);
                }
                break;
            case 4:
                final GalleryAdapter2 galleryAdapter = (GalleryAdapter2) target;
                GalleryInfoEntity galleryItem = (GalleryInfoEntity) item;
                int fileType = galleryItem.getFileType();
                List<Integer> hiddenTypes = galleryAdapter.disabledFileTypes;
                // A null disabled list allows every file type. Otherwise the item's type must not
                // be in the list, so a tap on a disabled type is ignored.
                boolean types = hiddenTypes == null || !(hiddenTypes).contains(Integer.valueOf(fileType));
                if (types) {
                    boolean isSelected = view.isSelected();
                    // The new checked state is the inverse of the view's current selected state.
                    boolean outNow = !isSelected;
                    galleryItem.getParentId();
                    galleryItem.getFileKeyId();
                    galleryAdapter.setItemChecked(position, outNow);
                }
                break;
            default:
                final ImageSlotAdapter colorAdapter = (ImageSlotAdapter) target;
                // This adapter's items hold colors as Integers; the one at position is applied to
                // the activity.
                int colorValue = (Integer) colorAdapter.items.get(position);
                ColorListRemover removeColorItem = (ColorListRemover) colorAdapter.clickListener;
                List successList = Template1SelectColorActivity.savedColors;
                (removeColorItem.activity).applyColor(colorValue, false);
                // Here item is the tapped row's holder, whose delete button is hidden.
                ItemViewHolder2 delHolder = (ItemViewHolder2) item;
                (delHolder.deleteButton).setVisibility(View.GONE);
                // A selected position of -1 means no row is selected. Every row is then refreshed
                // with the UPDATE_DELETE_BUTTON payload, so rows can rebind just that part.
                colorAdapter.selectedPosition = -1;
                int total = colorAdapter.items.size();
                colorAdapter.notifyItemRangeChanged(0, total, "UPDATE_DELETE_BUTTON");
                break;
        }
    }
}
