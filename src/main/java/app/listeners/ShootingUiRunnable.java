/*
 * Runs one UI step for a settings row on the remote shooting screen, with the step chosen by a
 * mode fixed at construction. Modes 0 and 1 ask the client to load the focus mode or light
 * metering list, then post mode 6 or mode 5 to the row's text view so that the follow-up runs
 * later on the UI thread. Modes 2 to 4 show the row's check image only when the row text equals
 * the current zoom, exposure or record state value. Mode 5 and the default branch give the row a
 * click handler or grey its text, depending on whether the view model's list is empty.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.common.util.CollectionUtils;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import app.binding.AutoRotateBinding;
import app.analytics.CameraParam;

import java.util.Collection;

public final class ShootingUiRunnable implements Runnable
{
    public final AutoRotateBinding binding;

    public final int mode;

    public final RemoteShootingActivity activity;

    public ShootingUiRunnable(RemoteShootingActivity activity, AutoRotateBinding binding, int mode)
    {
        this.mode = mode;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void run()
    {
        RemoteShootingActivity activ = this.activity;
        AutoRotateBinding rowBinding = this.binding;

        int param = this.mode;

        switch(param)
        {
            case 0:
                activ.client.loadSettingList(activ.cameraHost, CameraParam.focusmode.value);
                ShootingUiRunnable runnable2 = new ShootingUiRunnable(activ, rowBinding, 6);
                // Mode 6 has no case of its own, so it runs the default branch and checks
                // focusModeData.
                rowBinding.textTwo.post(runnable2);
                return;
            case 1:
                activ.client.loadSettingList(activ.cameraHost, CameraParam.lightmetering.value);
                ShootingUiRunnable runnable1 = new ShootingUiRunnable(activ, rowBinding, 5);
                rowBinding.textTwo.post(runnable1);
                return;
            case 2:
                int[] codes = RemoteShootingActivity.keyCodes;

                String text = rowBinding.textTwo.getText().toString();
                // If the LiveData holds null, equals returns false and the image is hidden.
                boolean equals = text.equals(activ.zoomLiveData.getValue());

                // mark the row whose text matches the current value
                ImageView iv = rowBinding.imageTwo;
                // 0 is View.VISIBLE and 8 is View.GONE, so rows that do not match take no space.
                if(equals)
                    iv.setVisibility(0);
                else
                    iv.setVisibility(8);
                return;
            case 3:
                int[] codes1 = RemoteShootingActivity.keyCodes;

                String text1 = rowBinding.textTwo.getText().toString();
                boolean equals1 = text1.equals(activ.exposureLiveData.getValue());

                ImageView iv1 = rowBinding.imageTwo;
                if(equals1)
                    iv1.setVisibility(0);
                else
                    iv1.setVisibility(8);
                return;
            case 4:
                int[] codes2 = RemoteShootingActivity.keyCodes;

                String text2 = rowBinding.textTwo.getText().toString();
                // Compared against recState, the same way as modes 2 and 3.
                boolean equals2 = text2.equals(activ.recState.getValue());

                ImageView iv2 = rowBinding.imageTwo;
                if(equals2)
                    iv2.setVisibility(0);
                else
                    iv2.setVisibility(8);
                return;
            case 5:
                // When metering data is present, a tap on the row triggers RemoteClickListener
                // mode 26. When it is empty, only the text colour changes, and any earlier
                // listener stays in place.
                if (!CollectionUtils.isEmpty((Collection) activ.viewModel.meteringData.getValue()))
                {
                    RemoteClickListener clickAction = new RemoteClickListener(activ, 26);
                    rowBinding.rootView.setOnClickListener(clickAction);
                }
                else
                {
                    int color = activ.context.getColor(R.color.color_tabunselected);
                    rowBinding.textTwo.setTextColor(color);
                }
                return;

            default:
                boolean empty = CollectionUtils.isEmpty((Collection) activ.viewModel.focusModeData.getValue());
                View root = rowBinding.rootView;
                // Unlike mode 5, the empty case also sets a listener (mode 28) as well as greying
                // the text, so the row still reacts to taps.
                if (!empty)
                {
                    RemoteClickListener clickAction2 = new RemoteClickListener(activ, 27);
                    root.setOnClickListener(clickAction2);
                }
                else
                {
                    int color2 = activ.context.getColor(R.color.color_tabunselected);
                    rowBinding.textTwo.setTextColor(color2);
                    RemoteClickListener clickAction3 = new RemoteClickListener(activ, 28);
                    root.setOnClickListener(clickAction3);
                }
                return;
        }
    }
}
