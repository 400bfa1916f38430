/*
 * Forwards the result of a launch-time Single to the launch screen's handler as a message with
 * what 1, sent one second later. The view must be an AppLaunchScreenActivity, because both result
 * callbacks cast it.
 */
package update;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import android.os.Message;

import com.zennolor.jp.lumixlab.controller.activity.AppLaunchScreenActivity;

public final class LaunchResultObserver implements SingleObserver {
    public final LaunchView view;

    /**
     * The repository argument is accepted but not stored.
     */
    public LaunchResultObserver(FirmwareUpdateRepository firmwareUpdateRepository, LaunchView launchView) {
        this.view = launchView;
    }

    @Override
    public final void onError(Throwable throwable) {
        AppLaunchScreenActivity appLaunchScreenActivity = (AppLaunchScreenActivity) this.view;
        appLaunchScreenActivity.getClass();
        Message obtain = Message.obtain();
        obtain.what = 1;
        // -1 marks failure, so a success value of -1 reaches the handler in the same form as an
        // error.
        obtain.arg1 = -1;
        appLaunchScreenActivity.handler.sendMessageDelayed(obtain, 1000L);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onSuccess(Object o) {
        // The emitted value must be a non-null Integer; it is sent as arg1.
        int intValue = (Integer) o;
        AppLaunchScreenActivity appLaunchScreenActivity = (AppLaunchScreenActivity) this.view;
        appLaunchScreenActivity.getClass();
        Message obtain = Message.obtain();
        obtain.what = 1;
        obtain.arg1 = intValue;
        appLaunchScreenActivity.handler.sendMessageDelayed(obtain, 1000L);
    }
}
