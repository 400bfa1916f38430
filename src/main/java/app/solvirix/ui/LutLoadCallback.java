/*
 * Reports a LUT send to its LUT fragment through the owner. onStart closes the loading dialog and
 * shows a toast. onFinish shows another toast, closes loading and records the LUT's photo style.
 * Cancel and progress are ignored.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

public final class LutLoadCallback implements ProgressCallback {
    public final LutPhoneCallback owner;

    public LutLoadCallback(LutPhoneCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        LutPhoneCallback owner = this.owner;
        owner.fragment.dismissLoading();
        LutFragment.showToast(owner.fragment.getActivity().getString(2132017810));
    }

    @Override
    public final void onFinish() {
        LutPhoneCallback owner = this.owner;
        LutFragment.showToast(owner.fragment.getString(2132017767));
        LutFragment fragment = owner.fragment;
        fragment.dismissLoading();
        LutFragment.trackLutSent(fragment, owner.lutInfo.getLutPhotoStyleId());
    }


    @Override
    public final void onCancel() {
    }

    @Override
    public final void onProgress(long progress, boolean completed, boolean failed) {
    }
}
