/*
 * Retrofit callback for a page of community filters. Each filter gets placeholder creator,
 * creator-icon and thumbnail beans where these are missing, and is marked as downloaded by
 * matching its code against the local LUT entities passed in. The patched page then goes to
 * showFilters; a null body or a failure goes to showError.
 */
package app.community;

import app.analytics.ImageHelper;
import app.analytics.ThreadLock;
import app.network.ApiClientFactory;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.util.List;

public final class FilterCallback implements Callback {
    public final CommunityView view;
    /**
     * Raw list of LutInfoEntity rows, scanned once per filter, so the work grows as filters times
     * entities.
     */
    public final List lutEntities;

    public FilterCallback(CommunityRepository communityRepository, List lutEntities, CommunityView view) {
        this.lutEntities = lutEntities;
        this.view = view;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        CommunityFilterBean bean = (CommunityFilterBean) response.body();

        if (bean != null) {
            CommunityFilterBean response1 = (CommunityFilterBean) response.body();

            List<CommunityFilterBean.FilterBean> list = response1.getFilter();

            for (int i = 0; i < list.size(); i++) {
                CommunityFilterBean.FilterBean filter = list.get(i);

                // A missing creator is replaced by a new one that already has an icon, so both
                // levels are non-null whichever branch runs.
                if (filter.getCreator() == null) {
                    CommunityFilterBean.FilterBean.CreatorBean creatorBean = new CommunityFilterBean.FilterBean.CreatorBean();
                    creatorBean.setIcon(new CommunityFilterBean.FilterBean.CreatorBean.IconBean());
                    filter.setCreator(creatorBean);
                } else {
                    if (filter.getCreator().getIcon() == null) {
                        CommunityFilterBean.FilterBean.CreatorBean.IconBean iconBean = new CommunityFilterBean.FilterBean.CreatorBean.IconBean();
                        filter.getCreator().setIcon(iconBean);
                    }
                }

                if (filter.getThumbnail() == null) {
                    filter.setThumbnail(new CommunityFilterBean.FilterBean.ThumbnailBean());
                }

                // The first entity whose lutCode equals the filter code decides, and the scan then
                // stops; entities with a null code are skipped. A filter with no match keeps its
                // downloaded flag as parsed.
                for (LutInfoEntity lutInfoEntity : (List<LutInfoEntity>) lutEntities) {
                    if (lutInfoEntity.getLutCode() != null) {
                        if (lutInfoEntity.getLutCode().equals(filter.getCode())) {
                            boolean isDownloaded;
                            // A path starting with "file:" counts as downloaded without touching
                            // the filesystem; any other path is checked with
                            // ImageHelper.isExistingFile. The matched entity's path must be
                            // non-null.
                            if (lutInfoEntity.getLutPath().startsWith("file:")) {
                                isDownloaded = true;
                            } else {
                                isDownloaded = ImageHelper.getInstance().isExistingFile(lutInfoEntity.getLutPath());
                            }
                            filter.setDownloaded(isDownloaded);
                            break;
                        }
                    }
                }
            }

            this.view.showFilters(response1);

        } else {

            int code = response.raw().code();
            // Only 500 through 599 count as server errors.
            boolean isServerError = (code >= 500) && (code <= 599);

            String errorMsg = LlcApplication.getContext().getString(R.string.common_loader_error_message);
            this.view.showError(errorMsg, isServerError);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {

        throwable.getMessage();
        synchronized (ThreadLock.class) {
        }

        boolean isServerError = ApiClientFactory.getInstance().isServerError(throwable);

        String errorMsg = LlcApplication.getContext().getString(R.string.common_loader_error_message);
        this.view.showError(errorMsg, isServerError);
    }
}
