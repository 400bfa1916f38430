/*
 * Runs one of three deferred UI updates chosen by kind, casting target to the type that kind
 * expects. Kinds 0 and 1 update crop progress on an activity, and any other kind scrolls the list
 * of a LutTransferFragment.
 */
package app.listeners;

import app.solvirix.ui.LutTransferFragment;

public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int arg1;
    public final int arg2;

    /**
     * The first parameter is stored into arg1 and the second into arg2, so callers must pass them
     * in that order whatever the parameter names say.
     */
    public DeferredActionRunnable(int arg2, int arg1, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg2;
        this.arg2 = arg1;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // A target of the wrong type for its kind throws ClassCastException.
                EditingParams effect = (EditingParams) target;
                effect.activity.cropInfo.updateProgress(arg1, arg2, 0);
                return;
            case 1:
                MediaSaveTask task = (MediaSaveTask) target;
                task.host.activity.cropInfo.updateProgress(task.nextIndex, arg1, arg2);
                return;
            default:
                LutTransferFragment fragment = (LutTransferFragment) target;
                int i = this.arg1;
                // The target position is 0 for arg1 0, arg2 for arg1 1, and (arg1 - 1) * 6 + arg2
                // otherwise. For example, arg1 3 and arg2 2 give 14.
                if (i == 0) {
                    fragment.presenter.setTargetPosition(0);
                } else if (i == 1) {
                    fragment.presenter.setTargetPosition(i * this.arg2);
                } else {
                    int i2 = this.arg2;
                    fragment.presenter.setTargetPosition(((i - 1) * 6) + i2);
                }
                // presenter is passed to startSmoothScroll, so it holds the target position set
                // just above.
                fragment.layoutManager.startSmoothScroll(fragment.presenter);
                return;
        }
    }
}
