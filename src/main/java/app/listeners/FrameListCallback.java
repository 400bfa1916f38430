/*
 * Acts as the callback of a frame dialog over a fixed list of selected FrameEntity items and hands
 * the work to the view model on LlcApplication.executor. onAction clears the adapter highlight and
 * queues a TaskRunner with mode 6. onText renames the first frame and queues a FrameOrderSaver.
 * Each task is given a TemplateSelectRunnable (mode 2 or 3) to call back into the activity.
 * TemplateSelectClickListener2 creates instances for its rename and delete dialogs.
 */
package app.listeners;

import app.dispatch.TaskRunner;
import app.solvirix.ui.ActionCallback;
import app.solvirix.ui.TextCallback;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.TemplateSelectActivity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class FrameListCallback implements ActionCallback, TextCallback {
    public final TemplateSelectActivity activity;
    public final ArrayList frames;

    public FrameListCallback(TemplateSelectActivity activity, ArrayList frames) {
        this.activity = activity;
        this.frames = frames;
    }

    @Override
    public final void onAction() {
        final TemplateSelectActivity selectActivity = activity;
        final ArrayList selected = frames;
        // A highlight position of -1 clears the highlight before the frames are handed off.
        selectActivity.baseFrameAdapter.setHighlightPosition(-1);
        final FrameListViewModel viewModel = selectActivity.viewModel;
        TemplateSelectRunnable callback = new TemplateSelectRunnable(selectActivity, 2);
        java.util.concurrent.Executor executor = LlcApplication.executor;
        TaskRunner task = new TaskRunner(viewModel, selected, callback, 6);
        executor.execute(task);
    }

    @Override
    public final void onText(String name) {
        int initialMode = TemplateSelectActivity.INITIAL_MODE;
        TemplateSelectActivity selectActivity = this.activity;
        selectActivity.getClass();
        ArrayList selected = this.frames;
        ((FrameEntity) selected.get(0)).setFrameName(name);
        FrameListViewModel viewModel = selectActivity.viewModel;
        TemplateSelectRunnable callback = new TemplateSelectRunnable(selectActivity, 3);
        viewModel.getClass();
        java.util.concurrent.Executor executor = LlcApplication.executor;
        FrameOrderSaver task = new FrameOrderSaver(viewModel, selected, false, callback, 0);
        executor.execute(task);
    }
}
