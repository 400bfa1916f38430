/*
 * Screen contract that the community callbacks and observers report to. Each successful load goes
 * to one show method, and each failure goes to showError with the shared loader message and a flag
 * marking it as a server error (HTTP 5xx, or as classified by ApiClientFactory).
 */
package app.community;

import com.zennolor.jp.lumixlab.bean.CommunityCreatorListBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorResponseBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorsCountriesBean;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;
import com.zennolor.jp.lumixlab.bean.CommunityGenresBean;
import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;

import java.util.List;

public interface CommunityView {

    void showGenres(CommunityGenresBean genres);


    void showError(String errorMsg, boolean isServerError);

    void showErrorCode(int httpCode);

    void showFilters(CommunityFilterBean filterBean);

    void showCreatorDetail(CommunityCreatorResponseBean response);

    /**
     * refreshing is passed through unchanged by CreatorListObserver, and on error creators is an
     * empty list rather than null.
     */
    void showCreators(List creators, boolean refreshing);

    void showLutsTop(CommunityLutsTopBean lutTopsBean);

    void showCountries(CommunityCreatorsCountriesBean countriesBean);

    void showCreatorPage(CommunityCreatorListBean bean);

}
