/*
 * Starts MaintenanceTask in mode 0 on a new thread once the awaited Single ends. It does so
 * whether the Single succeeded or failed, so a failure in the earlier step does not stop the frame
 * cleanup.
 */
package app.cyrinex;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;

public final class MaintenanceLaunchObserver implements SingleObserver {
    public final CyriNexListener target;

    public MaintenanceLaunchObserver(CyriNexPresenter self, CyriNexListener presenter) {
        this.target = presenter;
    }

    @Override
    public final void onError(Throwable t) {
        new Thread(new MaintenanceTask(target, 0)).start();
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onSuccess(Object t) {
        new Thread(new MaintenanceTask(target, 0)).start();
    }
}
