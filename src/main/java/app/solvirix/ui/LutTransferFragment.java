/*
 * A dialog for picking LUT slots to send, with a list of LUTs and a horizontal strip of page
 * numbers. loadData shows a loading dialog, starts BackgroundTask2 on the shared executor and
 * builds both recycler views. lutMode 0 shows the cameraLuts count in the title and makes items
 * selectable. Results return through LutCallback. onCameraLut rebuilds lutList, finds the page
 * split, fills the page strip and starts LutTransferTask. onRequestFailed reports a message and
 * closes. Selection lives in selectedLuts, kept sorted by index, and setSendButtonEnabled keeps
 * the send button's state and look in step.
 */
package app.solvirix.ui;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBinding;
import adapters.LutNumberDiffCallback;
import adapters.ThumbnailAdapter;
import app.binding.LutTransferDialogBinding;
import app.gallery.IndexedActionConsumer;
import app.gallery.LutNumberAdapter;
import app.listeners.IndexExtractor;
import app.analytics.CallbackAdapter;
import app.analytics.DialogHelper;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommunityDownloadInfoBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.bean.LutDataBean;
import com.zennolor.jp.lumixlab.bean.LutNumberBean;

import lut.callback.LutCallback;
import lut.callback.LutRepository;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class LutTransferFragment  extends BaseDownloadDialogFragment<LutTransferDialogBinding> implements LutCallback {
    //LUT列表
    public final ArrayList lutList = new ArrayList<>();
    /**
     * Rebuilt on every onCameraLut, with one entry per page and the first entry marked as
     * selected.
     */
    public ArrayList lutNumberList;
    /**
     * Set to the position just after the third LUT of type 3. It is not reset in onCameraLut, so
     * if a new list has fewer than three such LUTs, the previous value stays.
     */
    public int splitIndex = 0;
    /**
     * Its size appears in the title for lutMode 0 and caps the range walked in updateSelection.
     */
    public List cameraLuts = new ArrayList<>();
    public List selectedLuts = new ArrayList<>(); //被选择的LUT列表
    public LinearLayoutManager layoutManager; //线性布局管理器
    public ThumbnailAdapter lutAdapter; //LUT适配器
    public LutNumberAdapter numberAdapter;
    public LutPhoneListener2 messageHandler;
    public int lutMode;
    /**
     * Shown in loadData and dismissed on failure or when onCameraLut finds nothing to show.
     */
    public Dialog progressDialog;
    public LutRepository lutLoader;
    public ChoiceDialogFragment2 selectionDialog;
    public int pendingPosition;
    public GridItemTypeAdapter presenter;
    public long startTime;

    // 用 lutId 为 -1 的占位项补足列表，使其不少于列表当前的子视图数
    public static void addPlaceholderItems(LutTransferFragment fragment, int start, int end) {
        // The visible count is end minus start, not the list size. Example: 6 child views and
        // range 2..5 (3 items) append 3 placeholders. Each placeholder's index is the list size at
        // insertion, so indexes continue in sequence.
        int childCount = fragment.binding.lutRecyclerView.getChildCount();
        int visibleCount = end - start;
        if (visibleCount < childCount) {
            for (int n = 0; n < childCount - visibleCount; n++) {
                LutCameraBean.DataBean.DataListBean placeholder = new LutCameraBean.DataBean.DataListBean();
                placeholder.setLutId(-1);
                ArrayList list = fragment.lutList;
                placeholder.setIndex(list.size());
                list.add(placeholder);
            }
        }
    }

    /**
     * Selecting the same lutId twice adds two entries. Deselecting removes every entry that
     * has this lutId.
     */
    public static void updateSelection(LutTransferFragment fragment, boolean selected, int index, int lutId) {
        if (selected) {
            LutCameraPostBean postBean = new LutCameraPostBean();
            postBean.setLutId(lutId);
            postBean.setIndex(index);
            fragment.selectedLuts.add(postBean);
            // After adding, the list is re-sorted by the IndexExtractor(1) key and replaced with a
            // new list. IndexedActionConsumer(14) then runs for each position below the smaller of
            // the camera and selection sizes.
            fragment.selectedLuts = (List) fragment.selectedLuts.stream().sorted(Comparator.comparingInt(new IndexExtractor(1))).collect(Collectors.toList());
            IntStream.range(0, Math.min(fragment.cameraLuts.size(), fragment.selectedLuts.size())).forEach(new IndexedActionConsumer(fragment, 14));
        } else {
            // Deselection only removes entries; the consumer pass does not run again.
            fragment.selectedLuts.removeIf(bean -> ((LutCameraPostBean) bean).getLutId() == lutId);
        }
    }

    public static void setSendButtonEnabled(LutTransferFragment fragment, boolean enabled) {
        fragment.binding.sendButton.setEnabled(enabled);
        // Text colour and background are switched together, so the enabled and disabled looks
        // never mix.
        fragment.binding.sendButton.setTextColor(fragment.context.getColor(enabled ? 2131099820 : 2131099699));
        fragment.binding.sendButton.setBackgroundResource(enabled ? 2131230891 : 2131230890);
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return LutTransferDialogBinding.inflate(inflater, container);
    }
    @Override
    public final void setupListeners() {
        // The presenter is created here, before the click and touch handlers that may use it.
        presenter = new GridItemTypeAdapter(this,requireActivity());

        binding.sendButton.setOnClickListener(new LutPickClickListener(this,0)) ;

        binding.closeButton.setOnClickListener(new LutPickClickListener(this,1)) ;

        binding.lutRecyclerView.addOnItemTouchListener(new LutItemClickHandler(this,binding.lutRecyclerView));
    }


    @Override
    public final void loadData() {
        // The repository is created lazily and reused when loadData runs again.
        if (lutLoader == null) lutLoader = new LutRepository();
        // The loading dialog is shown with a 30000 ms (30 s) argument before the background task
        // starts, so the task's callbacks can dismiss it.
        progressDialog = DialogHelper.showLoadingDialog(getActivity(), 30000L);
        LlcApplication.executor.execute(new BackgroundTask2(this,11));
        if (lutMode == 0) {
            binding.iconImage.setImageResource(2131231421);

            // The count is read now, so later changes to cameraLuts do not update the title.
            String format = String.format(getString(2132017802), cameraLuts.size());
            binding.titleText.setText(format);
        } else {
            binding.iconImage.setImageResource(2131231420);
            String phGallery = getString(2132017769);
            binding.titleText.setText(phGallery);
        }

        binding.sendButton.setText(getString(2132017308));
        // A new adapter is made on each call; selectable is true only for lutMode 0.
        lutAdapter = new ThumbnailAdapter();
        boolean isCameraSource = lutMode == 0;
        lutAdapter.selectable = isCameraSource;
        //布局管理器
        layoutManager = new LinearLayoutManager(getActivity());
        binding.lutRecyclerView.setLayoutManager(layoutManager);

        //设置适配器
        binding.lutRecyclerView.setAdapter(lutAdapter);
        binding.lutRecyclerView.addOnScrollListener(new LutScrollListener(this));

        numberAdapter = new LutNumberAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // 0 is LinearLayoutManager.HORIZONTAL, so page numbers run in a row.
        layoutManager.setOrientation(0);
        binding.numberRecyclerView.setLayoutManager(layoutManager);

        binding.numberRecyclerView.setAdapter(numberAdapter);

        // Send starts disabled until a selection enables it through setSendButtonEnabled.
        binding.sendButton.setEnabled(false);
    }

    @Override
    public final void onRequestSucceeded(int type) {}

    @Override
    public final void onRequestFailed() {
        DialogHelper.dismissDialog(progressDialog);
        // The message is reported and the dialog closed only while the fragment is visible and not
        // being removed; messageHandler must be set by then.
        if (!isRemoving() && isVisible()) {
            String message = requireActivity().getString(2132017343);
            messageHandler.onLutSelected(message);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onBytes(byte[] data, long timestamp) {
    }

    @Override
    public final void onCount(int count) {
    }

    @Override
    public final void onCameraLut(int type, LutCameraBean cameraLutDataBean) {
        // 只处理类型 0 和 1
        if (0 != type && 1 != type) {
            DialogHelper.dismissDialog(progressDialog);
            return;
        }
        // A null data or data list dismisses the loading dialog and leaves lutList as it was.
        if (cameraLutDataBean.getData() == null || cameraLutDataBean.getData().getDataList() == null) {
            DialogHelper.dismissDialog(progressDialog);
            return;
        }
        // Clearing before addAll makes each call replace the list. LutFilterPredicate(2) then
        // drops some entries before the split is computed.
        if (!lutList.isEmpty()) {
            lutList.clear();
        }
        lutList.addAll(cameraLutDataBean.getData().getDataList());
        lutList.removeIf(new LutFilterPredicate(2));

        int count = 0;
        // Example: LUT types [3,1,3,0,3,...] reach the third type-3 item at i=4, so splitIndex
        // becomes 5.
        for (int i = 0; i < lutList.size(); i++) {
            LutCameraBean.DataBean.DataListBean dataListBean = (LutCameraBean.DataBean.DataListBean) lutList.get(i);
            if (dataListBean.getLutType() == 3) count++;
            if (count == 3) {
                splitIndex = i + 1;
                break;
            }
        }
        // 计算总页数
        int page = 1;
        if (lutList != null && lutList.size() > 0) {
            int totalCount = lutList.size();
            // Pages are counted only when splitIndex is set and at least one item lies past it;
            // otherwise a single page is used. The items before splitIndex form the first page and
            // the rest round up to pages of six: split at 4 with 11 items gives 1 + 2, so 3 pages.
            if (splitIndex != 0 && lutList.size() >= splitIndex + 1) {
                int allLutSize = totalCount - splitIndex;
                // 每页6个
                if ((allLutSize % 6) == 0) {
                    page = 1 + allLutSize / 6;
                } else {
                    page = 1 + (allLutSize / 6) + 1;
                }
            }
            // splitIndex is passed to the page click adapter (tag 7) as its starting position.
            int currentPage = splitIndex;
            lutNumberList = new ArrayList<>();
            for (int n = 0; n < page; n++) {
                int pageNumber = (n + 1);
                lutNumberList.add(new LutNumberBean(String.valueOf(pageNumber), n == 0));
            }
            CallbackAdapter callback = new CallbackAdapter(this,currentPage, 7);
            numberAdapter.numberType = "lut_number_type_phone";
            ArrayList dataList = numberAdapter.items;
            // The diff is computed against the old items before they are replaced. Computing it
            // after clear would compare against an empty list and redraw every page.
            DiffUtil.DiffResult diffOutcome = DiffUtil.calculateDiff(new LutNumberDiffCallback(dataList, this.lutNumberList));
            dataList.clear();
            dataList.addAll(this.lutNumberList);
            diffOutcome.dispatchUpdatesTo(numberAdapter);
            numberAdapter.pageClickListener = callback;

            // The loading dialog is not dismissed on this path; it stays up while LutTransferTask
            // runs with the type, page count and total count.
            LlcApplication.executor.execute(new LutTransferTask(this,type,page,totalCount));
        } else {
            DialogHelper.dismissDialog(progressDialog);
        }
    }

    @Override
    public final void onLutsStored(int number, boolean fromCamera, boolean isSuccess) {
    }

    @Override
    public final void onLutFetched() {

    }

    @Override
    public final void onPostCompleted(LutCameraPostBean lutPostBean, LutDataBean lutShort) {

    }

    @Override
    public final void onLutNamed(int count, String message) {
    }

    @Override
    public final void onError(Throwable e) {}

    @Override
    public final void onSortedList(List configItemList) {}

    @Override
    public final void onDataUnavailable() {}
    @Override
    public final void onCommunityDownloaded(CommunityDownloadInfoBean communityDownloadInfoBean, EditLutListBean editLutListBean) {

    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    //是否能取消
    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    //样式设置
    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        // WRAP_CONTENT is kept when the fragment has no activity.
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        Activity activity = getActivity();
        if (activity != null) {
            DisplayMetrics metric = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metric);

            float topbottom = context.getResources().getDimension(2131165667);
            // The dimension is taken off both top and bottom. Example: a 2000 px screen with an 80
            // px margin gives 1840 px.
            height = (int) (metric.heightPixels - topbottom - topbottom);
        }

        return height;
    }
}
