/*
 * Routes clicks on the template selection screen to TemplateSelectActivity by an action code fixed
 * per listener instance. Codes 0 and 1 switch tabs, and 2 to 4 act on the adapter's selected
 * frames through dialogs or a background task. Code 5 finishes the activity and 6 toggles select
 * mode through the view model. Code 7 pushes a photographer input fragment, 8 and 9 open the
 * add-frame screen, and any other code shows the device type dialog.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.solvirix.ui.CountDialog;
import app.solvirix.ui.DeviceTypeDialogFragment;
import app.solvirix.ui.PhotographerInputFragment;
import app.solvirix.ui.TextInputFragment;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.TemplateSelectActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class TemplateSelectClickListener2 implements View.OnClickListener {
    public final TemplateSelectActivity activity;
    public final int action;

    public TemplateSelectClickListener2(TemplateSelectActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0:
                int firstTabMode = TemplateSelectActivity.INITIAL_MODE;
                // The tab indexes are crossed: action 0 selects tab 1 and action 1 selects tab 0.
                this.activity.setTab(1);
                return;
            case 1:
                int secondTabMode = TemplateSelectActivity.INITIAL_MODE;
                this.activity.setTab(0);
                return;
            case 2:
                ArrayList renameFrames = this.activity.baseFrameAdapter.getSelectedFrames();
                // Renaming needs exactly one selected frame, so zero or several selections do
                // nothing. This also keeps the get(0) in FrameListCallback.onText in range.
                if (renameFrames.size() == 1) {
                    TextInputFragment inputFragment = new TextInputFragment(2);
                    inputFragment.listener = new FrameListCallback(activity, renameFrames);
                    inputFragment.showNow(this.activity.getSupportFragmentManager(), "MY_FRAME_RENAME_DIALOG_FRAGMENT");
                }

                return;
            case 3:
                ArrayList deleteFrames = this.activity.baseFrameAdapter.getSelectedFrames();
                // Deletion accepts any non-empty selection, and the dialog gets the count. For
                // example, 3 selected frames gives CountDialog(3).
                if (!deleteFrames.isEmpty()) {
                    CountDialog countDialog = new CountDialog(deleteFrames.size());
                    countDialog.listener = new FrameListCallback(activity, deleteFrames);
                    countDialog.showNow(this.activity.getSupportFragmentManager(), "DELETE_MY_FRAME_DIALOG_FRAGMENT");
                }

                return;
            case 4:
                ArrayList copyFrames = this.activity.baseFrameAdapter.getSelectedFrames();
                // Runs only for exactly one selected frame. FrameTaskRunnable receives the
                // callbacks with modes 1 and 0 in that order and runs on the shared executor.
                if (copyFrames.size() == 1) {
                    FrameListViewModel viewModel = this.activity.viewModel;
                    TemplateSelectRunnable firstCallback = new TemplateSelectRunnable(this.activity, 0);
                    TemplateSelectRunnable secondCallback = new TemplateSelectRunnable(this.activity, 1);
                    viewModel.getClass();
                    java.util.concurrent.Executor executor = LlcApplication.executor;
                    FrameTaskRunnable task = new FrameTaskRunnable(viewModel, copyFrames, secondCallback, firstCallback, 1);
                    executor.execute(task);
                }

                return;
            case 5:
                int finishMode = TemplateSelectActivity.INITIAL_MODE;
                this.activity.finish();
                return;
            case 6:
                boolean selectMode = this.activity.baseFrameAdapter.selectMode;
                // Posts the opposite of the adapter's current select mode, so each click toggles
                // it. postValue delivers on the main thread later, so nothing changes before
                // onClick returns.
                this.activity.viewModel.loadingFlag.postValue(selectMode ^ true);
                return;
            case 7:
                int inputMode = TemplateSelectActivity.INITIAL_MODE;
                this.activity.getClass();
                Fragment inputFragment2 = new PhotographerInputFragment();
                FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                fragmentManager.getClass();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The fragment is added to container 2131362620 and to the back stack, so Back
                // removes it again.
                transaction.add(2131362620, inputFragment2, (String)null);
                transaction.addToBackStack((String)null);
                transaction.commit();

                return;
            case 8:
                int addMode = TemplateSelectActivity.INITIAL_MODE;
                this.activity.openAddFrame(false);
                return;
            case 9:
                int addOtherMode = TemplateSelectActivity.INITIAL_MODE;
                this.activity.openAddFrame(true);
                return;
            default:
                // frameDecorator is created on first use and then reused. If it is already added,
                // the click returns, so the dialog is never shown twice at once.
                Fragment decorator = this.activity.frameDecorator;
                if (decorator == null) {
                    this.activity.frameDecorator = new DeviceTypeDialogFragment();
                } else if (decorator.isAdded()) {
                    return;
                }

                this.activity.frameDecorator.showNow(this.activity.getSupportFragmentManager(), this.activity.getString(2132018171));
        }
    }
}
