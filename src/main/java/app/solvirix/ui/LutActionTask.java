/*
 * A Runnable whose mode picks one of four LUT actions for a LutFragment. Mode 0 renumbers the
 * camera LUT list and pushes it into the thumbnail adapter. Mode 1 registers a camera LUT and mode
 * 2 moves one; both build a LutCameraPostBean, attach a bearer header made from the stored auth
 * token, and enqueue a Retrofit call with a listener tied to the fragment's repository. Any other
 * mode smooth-scrolls the thumbnail list to a computed position, and lutId and secondaryId change
 * meaning with the mode.
 */
package app.solvirix.ui;

import app.network.ApiClientFactory;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

import app.analytics.AppUtilManager;
import app.binding.ListScreenBinding3;
import adapters.ThumbnailAdapter;
import app.gallery.LutDiffCallback3;
import app.network.ApiService;
import androidx.recyclerview.widget.DiffUtil;

import lut.callback.LutDataResponseListener;
import lut.callback.LutDataSimpleListener;
import lut.callback.LutRepository;

import java.util.ArrayList;

public final class LutActionTask implements Runnable {
    public final LutFragment fragment;
    public final int mode;
    public final int lutId;
    public final int secondaryId;

    /**
     * The constructor takes lutId, secondaryId and then mode, which differs from the order the
     * fields are declared in.
     */
    public LutActionTask(LutFragment fragment, int lutId, int secondaryId, int mode) {
        this.fragment = fragment;
        this.mode = mode;
        this.lutId = lutId;
        this.secondaryId = secondaryId;
    }

    @Override
	public void run() {
        switch (mode) {
            case 0: {
                final LutFragment o = this.fragment;
                // The whole update is skipped while the fragment is being removed or is not
                // visible, so neither its list nor its adapter is touched.
                if (!o.isRemoving() && o.isVisible()) {
                    int nrList = 0;
                    int nextOffset = 0;
                    boolean runFlag = false;

                    ArrayList<LutCameraBean.DataBean.DataListBean> list = o.cameraLutItems;
                    while (nrList < list.size()) {
                        list.get(nrList).setIndex(nrList);

                        // Each item's index becomes its list position, and nextOffset keeps the
                        // index of the first type-3 item. For example, types 1,3,2,3 give
                        // nextOffset 1; with no type-3 item it stays 0.
                        if (o.cameraLutItems.get(nrList).getLutType() == 3 && !runFlag) {
                            nextOffset = o.cameraLutItems.get(nrList).getIndex();
                            runFlag = true;
                        }
                        nrList++;
                    }


                    ((ListScreenBinding3) o.binding).cameraLutList.removeAllViews();
                    ThumbnailAdapter adapter = o.thumbnailAdapter;
                    ArrayList beans = adapter.items;
                    //noinspection unchecked
                    LutDiffCallback3 callback = new LutDiffCallback3(beans, list);

                    // The callback was given the adapter's own list, so the diff is worked out
                    // before that list is cleared and refilled; dispatchUpdatesTo then runs once
                    // the new data is in place.
                    DiffUtil.DiffResult diff = DiffUtil.calculateDiff(callback);
                    beans.clear();
                    beans.addAll(list);
                    adapter.highlightIndex = nextOffset;
                    diff.dispatchUpdatesTo(adapter);
                    adapter.fragment = o;
                    ((ListScreenBinding3) o.binding).cameraLutList.post(new DeferredUiTask(o, this.lutId, this.secondaryId, nextOffset, 1));
                }

                break;
            }
            case 1: {
                final LutFragment o = this.fragment;

                LutCameraPostBean bean = new LutCameraPostBean();
                bean.setLutId(this.lutId);
                LutRepository repository = o.repository;

                String requestToken = AppUtilManager.wrapBearerHeader(LlcApplication.getContext().getAuthToken());
                ApiService api = ApiClientFactory.getApiRetrofit().create(ApiService.class);

                // The call runs asynchronously; secondaryId goes only to the listener and not into
                // the request.
                api.registerCameraLut(requestToken, bean).enqueue(new LutDataResponseListener(repository, o, this.secondaryId));

                break;
            }
            case 2: {
                final LutFragment o = this.fragment;

                LutCameraPostBean bean = new LutCameraPostBean();
                // For a move, lutId is sent as primeId and secondaryId as destinationId.
                bean.setPrimeId(this.lutId);
                bean.setDestinationId(this.secondaryId);
                LutRepository repository = o.repository;

                String requestToken = AppUtilManager.wrapBearerHeader(LlcApplication.getContext().getAuthToken());
                ApiService api = ApiClientFactory.getApiRetrofit().create(ApiService.class);

                api.moveCameraLut(requestToken, bean).enqueue(new LutDataSimpleListener(repository, o));
                break;
            }
            default: {
                final LutFragment o = this.fragment;

                // lutId 0 gives position 0 and lutId 1 gives secondaryId. Larger values give
                // (lutId - 1) * 6 + secondaryId; for example, lutId 3 with secondaryId 2 gives 14.
                // lutId 1 fits the general formula as well.
                if (this.lutId == 0) {
                    o.listHelper.setTargetPosition(0);
                } else if (this.lutId == 1) {
                    o.listHelper.setTargetPosition(this.lutId * this.secondaryId);
                } else {
                    o.listHelper.setTargetPosition((this.lutId - 1) * 6 + this.secondaryId);
                }

                o.thumbLayoutManager.startSmoothScroll(o.listHelper);
                break;
            }
        }
    }
}
