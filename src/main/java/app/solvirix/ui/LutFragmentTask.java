package app.solvirix.ui;

import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

/**
 * Mode 0 shows the phone dialog. Mode 1 reloads the list and shows a message. Other
 * modes post camera LUT request 2 with an empty bean.
 */
public final class LutFragmentTask implements Runnable {
    public final LutFragment fragment;
    public final int mode;

    public LutFragmentTask(LutFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void run() {
		switch (this.mode) {
			case 0: {
				final LutFragment o = this.fragment;

				// A new dialog is built on every run, replacing the previous reference.
				o.noticeDialog = new NoticeFragment();
				o.noticeDialog.setContent(o.getResources().getString(2132017807), o.getResources().getString(2132017808), new util.ByteConverter(27));
				o.noticeDialog.showNow(o.getChildFragmentManager(), "LUT_PHONE_DIALOG_FRAGMENT");
				break;
			}
			case 1: {
				final LutFragment o = this.fragment;

				o.loadLuts(false);
				LutFragment.showToast(o.getString(2132017764));
				break;
			}
			default: {
				final LutFragment o = this.fragment;

				o.repository.postCameraLut(2, new LutCameraPostBean(), o);
				break;
			}
		}
    }
}
