/*
 * Turns a tap on a list row into an action on the screen that owns that list. The type code given
 * at construction picks the class that target is cast to, the kind of item that is read and the
 * branch that runs. Most branches reach an activity or fragment through a callback holder stored
 * on the adapter. Gallery and burst rows open a burst screen or a preview panel, or show a notice
 * for restricted shots. Camera function rows start remote shooting, gallery, live delivery,
 * shutter, LUT or connect flows, and community rows open creator or download screens. The last two
 * branches pick a LUT or open the LUT dialog on the remote shooting screen.
 */
package app.gallery;

import app.listeners.BurstActivityRef;
import app.listeners.BurstCallbacks;
import app.listeners.CameraGalleryCallbacks;
import app.listeners.CameraGalleryRef;
import app.listeners.RemoteShootingTask3;
import app.listeners.RemoteClickListener;
import app.listeners.RemoteShootingCallback;
import app.listeners.RemoteShootingRunnable2;
import app.listeners.ScrollSyncListener;

import app.solvirix.ui.LutCommunityFragmentHolder;
import app.solvirix.ui.CameraCallbacks;
import app.solvirix.ui.CameraStatusCallback;
import app.solvirix.ui.CommunityFragment2;
import app.solvirix.ui.LiveDeliveryListTarget;
import app.solvirix.ui.ThumbnailLoadCallback;

import app.binding.CameraFocusBinding;
import app.binding.CameraListBinding;
import app.binding.DetailPanelBinding2;
import app.binding.ListScreenBinding2;
import app.binding.OverlayBinding;

import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.BitFlags;
import app.analytics.CameraParam;
import app.analytics.IndexPredicate;
import app.analytics.ThreadLock;

import app.camera.BleConnectionState;
import app.camera.CameraFuncItem;
import app.camera.CameraViewModelHolder;
import app.camera.CameraConnection;
import app.camera.WifiConnectionState;

import app.dispatch2.ActionRunnable;
import app.editing.task.TaskRunnable;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorListBean;
import com.zennolor.jp.lumixlab.bean.CommunityGenresBean;
import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;
import com.zennolor.jp.lumixlab.bean.EditingScreenToolListBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.bean.PreviewThumbnailBean;
import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliveryListFragment;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliverySettingFragment;
import com.zennolor.jp.lumixlab.widget.HostHolder;
import com.zennolor.jp.lumixlab.widget.ImagePreviewPanel;
import com.zennolor.jp.lumixlab.widget.SelectionMarker;
import com.zennolor.jp.lumixlab.widget.ViewPagerHolder;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.IntStream;

/**
 * Click listener shared by several adapters; target and item must be instances of the classes the
 * chosen branch casts them to, or the click throws ClassCastException.
 */
public final class ActionClickListener2 implements View.OnClickListener {
	public final Object target;
	public final Object item;
	/**
	 * Branch selector: 0 to 9 pick a case, and any other value falls through to the LUT dialog
	 * branch.
	 */
	public final int type;

	/**
	 * Takes type first; the adapter constructor below takes it last.
	 */
	public ActionClickListener2(int type, Object target, Object item) {
		this.type = type;
		this.target = target;
		this.item = item;
	}

	/**
	 * The int after the adapter is not stored, so listeners that differ only in that argument
	 * behave the same.
	 */
	public ActionClickListener2(RecyclerView.Adapter adapter, int ignored, Object obj, int type) {
		this.type = type;
		target = adapter;
		item = obj;
	}

	@Override // View.OnClickListener
	public final void onClick(View view) {
		// Most branches first check a callback holder on the adapter and do nothing when it is
		// null; the editing, LUT select and LUT dialog branches have no such check.
		switch (type) {
			case 0:
				BurstAdapter burstAdapter = (BurstAdapter) target;
				final BurstActivityRef burstActivityRef = burstAdapter.callback;
				if (burstActivityRef != null) {
					BurstInfoResponseBean.DataBean.DataChild dataChild = (BurstInfoResponseBean.DataBean.DataChild) item;
					// The size string is width, "x", height; a 4000 by 3000 shot gives
					// "4000x3000". A restricted shot gets a notice instead of a preview.
					boolean restricted = AppUtilManager.isShootingModeRestricted(dataChild.getType(), dataChild.getSize(), dataChild.getWidth() + "x" + dataChild.getHeight());
					final BurstActivity burstActivity = burstActivityRef.activity;
					if (restricted) {
						int defaultFlag = BurstActivity.DEFAULT_FLAG;
						// The header notice is set only while the layout binding exists; the
						// delayed message below does not depend on it.
						if (burstActivity.binding != null) {
							((CameraListBinding) burstActivity.binding).headerSection.title.setText(2132017295);
							((CameraListBinding) burstActivity.binding).headerSection.rootView.setVisibility(0);
						}
						// Message code 10 reaches the activity's handler 5000 ms later, and is
						// posted only when the activity reports that it has a handler.
						Message message = Message.obtain();
						message.what = 10;
						if (burstActivity.hasHandler()) {
							burstActivity.uiHandler.sendMessageDelayed(message, 5000L);
							return;
						}
						return;
					}
					// Set before the panel is built, and set even if the panel turns out to be
					// showing already.
					burstActivity.isPaused2 = true;
					// A new panel is built on every tap, and the activity field is pointed at the
					// latest one.
					burstActivity.popup = new ImagePreviewPanel(burstActivity.currentActivity);
					// The panel receives the return mode, the pending and selected lists, the
					// activity's data identification and the burst id of the tapped row.
					burstActivity.popup.showPreview(burstActivity.isDirectReturnGallery, burstActivity.pendingItems, burstActivity.selectedItems, burstActivity.dataIdentification, dataChild.getBurstId());
					burstActivity.popup.callback = new BurstCallbacks(burstActivityRef);
					// If showPreview has already put the panel on screen, it is not shown a second
					// time.
					if (burstActivity.popup.isShowing()) {
						return;
					}

					// Placed centered over the root view of the activity's layout binding, with no
					// offset.
					burstActivity.popup.showAtLocation(((CameraListBinding) burstActivity.binding).rootView, Gravity.CENTER, 0, 0);
					return;
				}
				return;
			case 1:
				final ModeListAdapter modeListAdapter = (ModeListAdapter) target;
				CameraFuncItem cameraFuncItem2 = (CameraFuncItem) item;
				if (modeListAdapter.listener != null) {
					// dispatch on the position of the tapped camera function
					switch (cameraFuncItem2.action.ordinal()) {
						// Remote shooting: a tap event is logged when tracking is on, and the next
						// step depends on the Wi-Fi state.
						case 3:
							final CameraFragment cameraFragment = modeListAdapter.listener.fragment;
							final CameraConnection cameraConnection = cameraFragment.getCurrentCamera();
							if (cameraConnection != null) {
								if (AnalyticsTracker.isTrackingEnabled()) {
									synchronized (ThreadLock.class) {
									}
									HashMap<String, String> hashMap = new HashMap<>();
									// The three events logged in this branch all carry this same
									// screen name value.
									hashMap.put("ScreenName", "カメラ接続完了画面");
									AnalyticsTracker.trackAction("RemoteShootingTap", hashMap);
								}
								if (WifiConnectionState.WIFI_CONNECTED.equals(cameraConnection.wifiState)) {
									long epochMilli = Instant.now().toEpochMilli();
									// A status request goes out only when more than 1000 ms have
									// passed since the view model's last update and no request is
									// pending; a tap 800 ms after an update is ignored.
									if (epochMilli - CameraViewModelHolder.instance.lastUpdateTime > 1000 && !cameraFragment.awaitingPairing) {
										// Set before the request so that a second tap during the
										// request fails the guard above; the fragment itself is
										// passed as the reply callback.
										cameraFragment.awaitingPairing = true;
										String wrapBearerHeader = AppUtilManager.wrapBearerHeader(LlcApplication.getContext().getAuthToken());
										cameraFragment.cameraInfo.requestStatus(wrapBearerHeader, cameraFragment);
										return;
									} else {
										return;
									}
								} else {
									// Without Wi-Fi the pending flag is cleared, and the camera
									// list opens with remote shooting as its onward destination
									// and the camera screen as its back target.
									cameraFragment.awaitingPairing = false;
									Bundle bundle = new Bundle();
									bundle.putString("BUNDLE_KEY_DESTINATION", "remote_shooting");
									bundle.putString("BUNDLE_KEY_BACK_DESTINATION", "camera");
									NavHostFragment.findNavController(cameraFragment).navigate(R.id.globalCameraListFragment, bundle);
									return;
								}
							}
							return;
						// Camera gallery: unlike remote shooting, the event is logged even when no
						// camera is current.
						case 0:
							final CameraFragment cameraFragment2 = modeListAdapter.listener.fragment;
							synchronized (ThreadLock.class) {
							}
							if (AnalyticsTracker.isTrackingEnabled()) {
								HashMap<String, String> hashMap2 = new HashMap<>();
								hashMap2.put("ScreenName", "カメラ接続完了画面");
								AnalyticsTracker.trackAction("FetchPhotoMovieOperation", hashMap2);
							}
							final CameraConnection currentCamera = cameraFragment2.getCurrentCamera();
							if (currentCamera != null) {
								if (WifiConnectionState.WIFI_CONNECTED.equals(currentCamera.wifiState)) {
									// When BitFlags reports flag 2, the gallery is opened through
									// a status request whose callback holds the fragment and
									// camera; otherwise it opens at once with the device name and
									// id.
									if (BitFlags.isFlagSet(2)) {
										cameraFragment2.cameraInfo.requestStatus(AppUtilManager.wrapBearerHeader(LlcApplication.getContext().getAuthToken()), new CameraStatusCallback(cameraFragment2, currentCamera));
										return;
									} else {
										cameraFragment2.openGallery(currentCamera.deviceName, currentCamera.deviceId);
										return;
									}
								} else {
									// Without Wi-Fi the camera list opens with the camera gallery
									// as its next destination.
									Bundle bundle2 = new Bundle();
									bundle2.putString("BUNDLE_KEY_DESTINATION", "camera_gallery");
									bundle2.putString("BUNDLE_KEY_BACK_DESTINATION", "camera");
									NavHostFragment.findNavController(cameraFragment2).navigate(R.id.globalCameraListFragment, bundle2);
									return;
								}
							}
							return;
						// Live delivery: the work runs on the shared executor as task 28 with the
						// fragment and camera, so the click returns at once.
						case 4:
							final CameraFragment cameraFragment3 = modeListAdapter.listener.fragment;
							final CameraConnection cameraConnection2 = cameraFragment3.getCurrentCamera();
							if (cameraConnection2 != null) {
								if (AnalyticsTracker.isTrackingEnabled()) {
									synchronized (ThreadLock.class) {
									}
									HashMap<String, String> hashMap3 = new HashMap<>();
									hashMap3.put("ScreenName", "カメラ接続完了画面");
									AnalyticsTracker.trackAction("LiveDistributionTap", hashMap3);
								}
								LlcApplication.executor.execute(new TaskRunnable(28, cameraFragment3, cameraConnection2));
								return;
							}
							return;
						case 2:
							CameraConnection currentCamera2 = modeListAdapter.listener.fragment.getCurrentCamera();
							// Shutter remote needs a camera connected over Bluetooth LE and an
							// operation status of exactly 100; a null LiveData or a null value
							// counts as not ready, and the tap does nothing.
							if (currentCamera2 != null && BleConnectionState.BLE_STATE_CONNECTED == currentCamera2.bleState && LlcApplication.getContext().cameraViewModel.operationStatus != null && LlcApplication.getContext().cameraViewModel.operationStatus.getValue() != null && 100 == ((Integer) LlcApplication.getContext().cameraViewModel.operationStatus.getValue()).intValue()) {
								if (AnalyticsTracker.isTrackingEnabled()) {
									synchronized (ThreadLock.class) {
									}
									HashMap<String, String> hashMap4 = new HashMap<>();
									hashMap4.put("ScreenName", "カメラ接続完了画面");
									AnalyticsTracker.trackAction("ShutterRemoteControlTap", hashMap4);
								}
								// State and cached flag are written before action 7 is submitted,
								// and submission to an executor makes these writes visible to the
								// runnable.
								LlcApplication.getContext().cameraViewModel.state = 1;
								LlcApplication.getContext().cameraViewModel.cachedBoolean = Boolean.FALSE;
								LlcApplication.executor.execute(new ActionRunnable(7));
								return;
							}
							return;
						// LUT: no event is logged here. With Wi-Fi and flag 2 set, a status
						// request runs with the fragment's callbacks; with Wi-Fi alone the main
						// activity shows the "camera" destination with index -1.
						case 1:
							final CameraFragment cameraFragment4 = modeListAdapter.listener.fragment;
							synchronized (ThreadLock.class) {
							}
							CameraConnection currentCamera3 = cameraFragment4.getCurrentCamera();
							if (currentCamera3 != null && currentCamera3.wifiState.equals(WifiConnectionState.WIFI_CONNECTED)) {
								if (BitFlags.isFlagSet(2)) {
									cameraFragment4.cameraInfo.requestStatus(AppUtilManager.wrapBearerHeader(LlcApplication.getContext().getAuthToken()), new CameraCallbacks(cameraFragment4));
									return;
								} else {
									((MainActivity) cameraFragment4.requireActivity()).showDestinationScreen("camera", -1, true);
									return;
								}
							} else {
								// Without a Wi-Fi connected camera, the camera list opens with
								// "lut" as destination, "camera" as tab type and index -1.
								Bundle bundle3 = new Bundle();
								bundle3.putString("BUNDLE_KEY_DESTINATION", "lut");
								bundle3.putString("BUNDLE_KEY_TAB_TYPE", "camera");
								bundle3.putInt("BUNDLE_KEY_INDEX", -1);
								NavHostFragment.findNavController(cameraFragment4).navigate(R.id.globalCameraListFragment, bundle3);
								return;
							}
						// Starts a camera connection with argument 2; ordinals not listed here are
						// ignored.
						case 5:
							modeListAdapter.listener.fragment.connectCamera(2);
							return;
						default:
							return;
					}
				}
				return;
			case 2:
				GalleryAdapter galleryAdapter = (GalleryAdapter) target;
				galleryAdapter.getClass();
				// Every field is read before the branch so that the burst, restricted and preview
				// paths share the same values.
				GalleryInfoResponseBean.DataBean.DataChild dataChild2 = (GalleryInfoResponseBean.DataBean.DataChild) item;
				boolean isBurstType = dataChild2.isBurstType();
				String authToken = dataChild2.getAuthToken();
				String slotInfo = dataChild2.getSlotInfo();
				String imageId = dataChild2.getImageId();
				int type2 = dataChild2.getType();
				int burstCount = dataChild2.getBurstCount();
				String dataIdentification = dataChild2.getDataIdentification();
				int width = dataChild2.getWidth();
				int height = dataChild2.getHeight();
				Long size = dataChild2.getSize();
				CameraGalleryRef cameraGalleryRef = galleryAdapter.presenter;
				if (cameraGalleryRef != null) {
					CameraGalleryActivity cameraGalleryActivity = cameraGalleryRef.activity;
					// Burst rows open the burst screen with the row's keys as extras, and the
					// current selection is stored on the application before launch.
					if (isBurstType) {
						// The same flag is set on the preview path below before the gallery is
						// covered.
						cameraGalleryActivity.isCancelled = true;
						Intent intent = new Intent(cameraGalleryActivity.currentActivity, BurstActivity.class);
						intent.putExtra("INTENT_KEY_AUTH_TOKEN", authToken);
						intent.putExtra("INTENT_KEY_SLOT_INFO", slotInfo);
						intent.putExtra("INTENT_KEY_IMAGE_ID", imageId);
						intent.putExtra("INTENT_KEY_BURST_COUNT", burstCount);
						intent.putExtra("INTENT_KEY_DATA_IDENTIFICATION", dataIdentification);
						intent.putExtra("INTENT_KEY_WIDTH", width);
						intent.putExtra("INTENT_KEY_HEIGHT", height);
						if (cameraGalleryActivity.isDirectReturnGallery) {
							intent.putExtra("INTENT_KEY_IS_DIRECT_RETURN_GALLERY", true);
						}
						// The burst screen is told not to return to the preview page.
						intent.putExtra("INTENT_KEY_BURST_BACK_TO_PREVIEW_PAGE", false);
						LlcApplication.getContext().setCameraGalleryInfoSelectedList(cameraGalleryActivity.selectedItems);
						// Started through the result launcher, so the gallery receives a result
						// when the burst screen finishes.
						cameraGalleryActivity.activityResultLauncher.launch(intent, null);
						return;
					} else if (AppUtilManager.isShootingModeRestricted(type2, size, width + "x" + height)) {
						int defaultCode = CameraGalleryActivity.defaultCode;
						// The notice is set only while the view is bound; the message is posted
						// only if the handler is ready.
						if (cameraGalleryActivity.isViewBound()) {
							((ListScreenBinding2) cameraGalleryActivity.binding).headerBinding.title.setText(2132017295);
							((ListScreenBinding2) cameraGalleryActivity.binding).headerBinding.rootView.setVisibility(0);
						}
						Message message2 = Message.obtain();
						message2.what = 10;
						if (cameraGalleryActivity.isHandlerReady()) {
							cameraGalleryActivity.handler.sendMessageDelayed(message2, 5000L);
							return;
						}
						return;
					} else {
						cameraGalleryActivity.isCancelled = true;
						cameraGalleryActivity.confirmPopup = new ImagePreviewPanel(cameraGalleryActivity.currentActivity);
						// The preview opens at the tapped data identification, and the string "-1"
						// is passed in the burst id slot.
						cameraGalleryActivity.confirmPopup.showPreview(cameraGalleryActivity.isDirectReturnGallery, cameraGalleryActivity.displayItems, cameraGalleryActivity.selectedItems, dataIdentification, String.valueOf(-1));
						cameraGalleryActivity.confirmPopup.callback = new CameraGalleryCallbacks(cameraGalleryActivity);
						// The same show-once guard as on the burst preview.
						if (cameraGalleryActivity.confirmPopup.isShowing()) {
							return;
						}
						cameraGalleryActivity.confirmPopup.showAtLocation(((ListScreenBinding2) cameraGalleryActivity.binding).rootView, Gravity.CENTER, 0, 0);
						return;
					}
				}
				return;
			case 3:
				CreatorAdapter creatorAdapter = (CreatorAdapter) target;
				ThumbnailLoadCallback thumbnailLoadCallback = creatorAdapter.listener;
				if (thumbnailLoadCallback != null) {
					String code = ((CommunityCreatorListBean.CreatorsBean) item).getCode();
					Fragment fragment = thumbnailLoadCallback.owner;
					Fragment parentFragment = fragment.getParentFragment();
					// A creator row opens the creator screen only when its owner fragment sits
					// inside the community fragment; anywhere else the tap does nothing.
					if (parentFragment == null || !(parentFragment instanceof CommunityFragment2)) {
						return;
					}
					((CommunityFragment2) parentFragment).openCreatorMain(fragment, code, null);
					return;
				}
				return;
			case 4:
				GenreAdapter genreAdapter = (GenreAdapter) target;
				if (genreAdapter.listener != null) {
					CommunityGenresBean.GenreBean genreBean = (CommunityGenresBean.GenreBean) item;
					// Top genres pass a title built from the genre title, plus the code and the
					// region; other genres pass the code as both arguments.
					if (genreBean.isTop()) {
						genreAdapter.listener.onItemActionWithExtra(GenreAdapter.titleFor(genreBean.getTitle()), genreBean.getCode(), genreBean.getRegion());
						return;
					} else {
						genreAdapter.listener.onItemAction(genreBean.getCode(), genreBean.getCode());
						return;
					}
				}
				return;
			case 5:
				CommunityLutsAdapter communityLutsAdapter = (CommunityLutsAdapter) target;
				LutCommunityFragmentHolder activityHolder = communityLutsAdapter.imageLoader;
				if (activityHolder != null) {
					String code2 = ((CommunityLutsTopBean.LutsBean) item).getCode();
					Fragment fragment2 = activityHolder.fragment;
					Fragment parentFragment2 = fragment2.getParentFragment();
					if (parentFragment2 == null || !(parentFragment2 instanceof CommunityFragment2)) {
						return;
					}
					((CommunityFragment2) parentFragment2).openDownloadScreen(fragment2, code2, "community_luts_top");
					return;
				}
				return;
			case 6:
				// The tool bean goes straight to the editing activity, which is the target itself
				// here.
				EditingScreenToolListBean toolBean = (EditingScreenToolListBean) item;
				((EditingActivity) target).onToolSelected(toolBean);
				return;
			case 7:
				WifiQualityAdapter wifiQualityAdapter = (WifiQualityAdapter) target;
				LiveDeliveryListTarget liveDeliveryListTarget = wifiQualityAdapter.binding;
				if (liveDeliveryListTarget != null) {
					TextImageViewHolder qualityItem = (TextImageViewHolder) item;
					// The tapped row's position becomes the chosen value, so the third row stores
					// 2; the result is RecyclerView.NO_POSITION (-1) if the holder has no bound
					// position.
					int value = qualityItem.getAdapterPosition();
					int listType = liveDeliveryListTarget.position;
					LiveDeliveryListFragment liveDeliveryListFragment = liveDeliveryListTarget.fragment;
					liveDeliveryListFragment.getClass();
					// List type 0 sets the title status and 1 the description status; any other
					// value sets the account status. Each then pops the back stack.
					switch (listType) {
						case 0:
							LiveDeliverySettingFragment.titleStatus.setValue(value);
							NavHostFragment.findNavController(liveDeliveryListFragment).popBackStack();
							return;
						case 1:
							LiveDeliverySettingFragment.descriptionStatus.setValue(value);
							NavHostFragment.findNavController(liveDeliveryListFragment).popBackStack();
							return;
						default:
							LiveDeliverySettingFragment.accountStatus.setValue(value);
							NavHostFragment.findNavController(liveDeliveryListFragment).popBackStack();
							return;
					}
				}
				return;
			case 8:
				PreviewThumbnailAdapter previewThumbnailAdapter = (PreviewThumbnailAdapter) target;
				previewThumbnailAdapter.getClass();
				boolean isBurstType2 = ((PreviewThumbnailBean) item).isBurstType();
				ViewPagerHolder viewPagerHolder = previewThumbnailAdapter.containerCallback;
				if (viewPagerHolder != null) {
					SelectionMarker selectionMarker = viewPagerHolder.pager.viewPagerCallback;
					if (selectionMarker != null) {
						ImagePreviewPanel imagePreviewPanel = ((HostHolder) selectionMarker).host;
						// Visible (0) is toggled against INVISIBLE (4): a shown container is
						// hidden along with the burst controls and footer. A hidden one is shown
						// with burst controls for burst items only and the footer for non-burst
						// items only.
						if (((DetailPanelBinding2) imagePreviewPanel.binding).container.getVisibility() == 0) {
							((DetailPanelBinding2) imagePreviewPanel.binding).container.setVisibility(4);
							imagePreviewPanel.showBurstControls(false);
							((DetailPanelBinding2) imagePreviewPanel.binding).footerPanel.rootView.setVisibility(4);
							return;
						}
						((DetailPanelBinding2) imagePreviewPanel.binding).container.setVisibility(0);
						imagePreviewPanel.showBurstControls(isBurstType2);
						((DetailPanelBinding2) imagePreviewPanel.binding).footerPanel.rootView.setVisibility(isBurstType2 ? 4 : 0);
						return;
					}
					return;
				}
				return;
			case 9:
				LutCameraAdapter lutCameraAdapter = (LutCameraAdapter) target;
				RemoteShootingCallback remoteShootingCallback = lutCameraAdapter.selectListener;
				remoteShootingCallback.getClass();
				int[] lookupTable = RemoteShootingActivity.keyCodes;
				RemoteShootingActivity remoteShootingActivity = remoteShootingCallback.activity;
				remoteShootingActivity.getClass();
				LutCameraBean.DataBean.DataListBean dataListBean = (LutCameraBean.DataBean.DataListBean) item;
				// An entry with an empty name moves nothing and sends no command, yet the dialog
				// below is still closed.
				if (!TextUtils.isEmpty(dataListBean.getLutName())) {
					ArrayList arrayList = remoteShootingActivity.connectionHelper.items;
					// Index of the tapped entry in the helper list; it is 0 when the predicate
					// matches nothing.
					int orElse = IntStream.range(0, arrayList.size()).filter(new IndexPredicate(4, arrayList, dataListBean)).findFirst().orElse(0);
					ViewPager2 viewPager2 = ((CameraFocusBinding) remoteShootingActivity.binding).viewPager;
					// Keeps the pager on its current cycle and moves to the entry: with 5 items,
					// current page 12 and index 3, the target is 5 * (12 / 5) + 3 = 13. The helper
					// list must not be empty, because its size is the divisor.
					viewPager2.setCurrentItem((remoteShootingActivity.connectionHelper.items.size() * (viewPager2.getCurrentItem() / remoteShootingActivity.connectionHelper.items.size())) + orElse);
					int lutId = dataListBean.getLutId();
					// Queues the realtime LUT parameter with a task that carries the LUT id and
					// the argument 2.
					remoteShootingActivity.enqueueCommand(CameraParam.realtimelut, new RemoteShootingTask3(remoteShootingActivity, lutId, 2));
				}
				// The LUT dialog is closed after any selection, if it is showing.
				Dialog dialog = remoteShootingActivity.firstDialog;
				if (dialog != null && dialog.isShowing()) {
					remoteShootingActivity.firstDialog.dismiss();
					return;
				}
				return;
			default:
				LutCameraAdapter2 lutCameraAdapter2 = (LutCameraAdapter2) target;
				RemoteShootingActivity remoteShootingActivity2 = lutCameraAdapter2.listener.activity;
				// The dialog, its overlay and its list are built on the first tap and reused on
				// later taps.
				if (remoteShootingActivity2.firstDialog == null) {
					remoteShootingActivity2.overlayBinding = OverlayBinding.inflate(remoteShootingActivity2.getLayoutInflater());
					Dialog dialog2 = new Dialog(remoteShootingActivity2.currentActivity, 2132083463);
					remoteShootingActivity2.firstDialog = dialog2;
					dialog2.setContentView(remoteShootingActivity2.overlayBinding.root);
					Window window = remoteShootingActivity2.firstDialog.getWindow();
					if (window != null) {
						WindowManager.LayoutParams attributes = window.getAttributes();
						// Height also takes the root layout's measured width, giving a square
						// window at the bottom; the measure is 0 if the layout has not been
						// measured yet.
						attributes.width = ((CameraFocusBinding) remoteShootingActivity2.binding).rootLayout.getMeasuredWidth();
						attributes.height = ((CameraFocusBinding) remoteShootingActivity2.binding).rootLayout.getMeasuredWidth();
						attributes.gravity = Gravity.BOTTOM;
						window.setAttributes(attributes);
					}
					remoteShootingActivity2.overlayBinding.degreeView.setLiveDataDegree(remoteShootingActivity2.viewModel.cameraModeData);
					remoteShootingActivity2.overlayBinding.closeButton.setOnClickListener(new RemoteClickListener(remoteShootingActivity2, 1));
					// The LUT list gets a new adapter, kept as surfaceController, whose select
					// listener is a RemoteShootingCallback with code 4 on this activity.
					remoteShootingActivity2.surfaceController = new LutCameraAdapter();
					LinearLayoutManager linearLayoutManager = new LinearLayoutManager(remoteShootingActivity2.currentActivity);
					remoteShootingActivity2.overlayBinding.lutList.setLayoutManager(linearLayoutManager);
					remoteShootingActivity2.overlayBinding.lutList.setAdapter(remoteShootingActivity2.surfaceController);
					remoteShootingActivity2.surfaceController.selectListener = new RemoteShootingCallback(remoteShootingActivity2, 4);
					remoteShootingActivity2.overlayBinding.lutList.setOnScrollChangeListener(new ScrollSyncListener(remoteShootingActivity2, 2));
				}
				// Shown before the list is filled, so the dialog appears even when filesData holds
				// no list.
				remoteShootingActivity2.firstDialog.show();
				List list = (List) remoteShootingActivity2.viewModel.filesData.getValue();
				if (list != null) {
					// Index of the tapped LUT in the files list, or 0 when none matches.
					int orElse2 = IntStream.range(0, list.size()).filter(new IndexPredicate(2, list, (LutCameraBean.DataBean.DataListBean) item)).findFirst().orElse(0);
					int position = 0;
					int lutTypeOneCount = 0;
					// Entries with lutId -1 are skipped. Real entries get a running index that
					// does not advance for type-1 LUTs, so types 0, 1, 0 get indices 1, 1 and 2.
					for (int i = 0; i < list.size(); i++) {
						LutCameraBean.DataBean.DataListBean dataListBean2 = (LutCameraBean.DataBean.DataListBean) list.get(i);
						if (dataListBean2.getLutId() != -1) {
							if (dataListBean2.getLutType() == 1) {
								lutTypeOneCount++;
							}
							dataListBean2.setIndex((position - lutTypeOneCount) + 1);
							position++;
							// The selected index was found before the head entry is inserted, so
							// it refers to positions in the list as scanned here.
							dataListBean2.setSelect(orElse2 == i);
						}
					}
					// The view model's list is changed in place. The head placeholder (lutId and
					// index -1) is added to an empty list, or when the first entry is not already
					// one, so repeated taps do not stack it.
					if (list.isEmpty() || list.get(0) != null && ((LutCameraBean.DataBean.DataListBean) list.get(0)).getLutId() != -1) {
						LutCameraBean.DataBean.DataListBean dataListBean3 = new LutCameraBean.DataBean.DataListBean();
						dataListBean3.setLutId(-1);
						dataListBean3.setIndex(-1);
						dataListBean3.setLutName(remoteShootingActivity2.currentActivity.getString(2132018106));
						list.add(0, dataListBean3);
					}
					// The adapter's items are replaced with the view model's list, and each
					// position is then passed to an indexed consumer with code 9.
					LutCameraAdapter adapter = remoteShootingActivity2.surfaceController;
					adapter.items.clear();
					adapter.items.addAll(list);
					IntStream.range(0, adapter.items.size()).forEach(new IndexedActionConsumer(adapter, 9));
					// Posted to the content view's message queue, so it runs later on the UI
					// thread with the list and the selected index.
					remoteShootingActivity2.overlayBinding.contentView.post(new RemoteShootingRunnable2(remoteShootingActivity2, list, orElse2));
					return;
				}
				return;
		}
	}
}
