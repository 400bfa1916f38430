/*
 * Runs one of four follow-ups on TemplateSelectActivity chosen by kind, and each one ends by
 * showing a message from a string resource through the application's showMsg. Every kind except 1
 * also posts a new empty list to the view model's saveState first, while kind 1 only shows its
 * message.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.TemplateSelectActivity;

import java.util.ArrayList;

public final class TemplateSelectRunnable implements Runnable {
    public final int kind;
    public final TemplateSelectActivity activity;

    public TemplateSelectRunnable(TemplateSelectActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        TemplateSelectActivity activity = this.activity;

        switch (kind) {
            case 0:
                FrameListViewModel navModel = activity.viewModel;
                ArrayList info = new ArrayList<>();
                // A fresh empty ArrayList is what observers of saveState receive from this branch.
                navModel.saveState.postValue(info);

                LlcApplication.getContext().showMsg(
                        activity.getString(2132017962));
                break;
            case 1:
                int isSetColorTableI = TemplateSelectActivity.INITIAL_MODE;
                activity.getClass();
                // Unlike the other kinds, this one leaves saveState untouched.
                LlcApplication.getContext().showMsg(
                        activity.getString(2132017937));
                break;
            case 2:
                FrameListViewModel navModel2 = activity.viewModel;
                ArrayList info2 = new ArrayList<>();
                navModel2.saveState.postValue(info2);

                LlcApplication.getContext().showMsg(
                        activity.getString(2132017963));
                break;
            // Every kind other than 0, 1 and 2 lands here, negative values included.
            default:
                FrameListViewModel navModel3 = activity.viewModel;
                ArrayList info3 = new ArrayList<>();
                navModel3.saveState.postValue(info3);

                LlcApplication.getContext().showMsg(
                        activity.getString(2132017961));
                break;
        }
    }
}
