package app.listeners;

import app.analytics.AppUtilManager;

import com.zennolor.jp.lumixlab.bean.AutoTransferResponseBean;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Receives one page of the camera's auto transfer list for a screen, as ResponseCallback does for
 * the camera fragment: a reply counts as successful only with data, a header and response code
 * 200, and a failed request hands on an empty bean.
 */
public final class CameraControlFragment implements SingleObserver {
    public final TransferBaseActivity activity;
    public final String token;

    public CameraControlFragment(TransferBaseActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onSuccess(Object body) {
        AutoTransferResponseBean response = AppUtilManager.parseAutoTransferResponse((ResponseBody) body);
        if (response.getData() != null && response.getHeader() != null && 200 == response.getHeader().getResponseCode()) {
            response.setResultSuccess(true);
        }
        TransferBaseActivity.onAutoTransferListResponse(activity, token, response);
    }

    @Override
    public final void onError(Throwable throwable) {
        TransferBaseActivity.onAutoTransferListResponse(activity, token, new AutoTransferResponseBean());
    }
}
