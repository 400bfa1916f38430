/*
 * Click handler for the two buttons of ChoiceDialogFragment3, told apart by kind. When the dialog
 * has no callback, neither button does anything. Otherwise both buttons dismiss the dialog, and
 * only the second then acts on the CallbackAdapter's mode and position: it re-publishes the device
 * list and sends camera or Wi-Fi commands.
 */
package app.solvirix.ui;

import android.view.View;

import app.analytics.CallbackAdapter;
import app.listeners.TransferBaseActivity;

import com.zennolor.jp.lumixlab.LlcApplication;

import java.util.ArrayList;

public final class DialogButtonClickListener4 implements View.OnClickListener {
    public final ChoiceDialogFragment3 owner;
    public final int kind;

    public DialogButtonClickListener4(ChoiceDialogFragment3 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        final ChoiceDialogFragment3 o = this.owner;
		switch (this.kind) {
			case 0:
				if (o.callback != null) {
					o.dismissAllowingStateLoss();
				}
				break;
			default:
				if (o.callback != null) {
					o.dismissAllowingStateLoss();

					CallbackAdapter callBackParam = o.callback;
					// Mode 1 reacts only to position 4, by writing the single byte 2 through the
					// BLE manager; every other mode takes the BaseCameraFragment path.
					switch (callBackParam.mode) {
						case 1: {
							// A callback of kind 1 targets a TransferBaseActivity. Every other
							// kind is cast to BaseCameraFragment.
							TransferBaseActivity callbackActivity = (TransferBaseActivity) callBackParam.payload;
							int fromFragment = callBackParam.position;
							if (4 == fromFragment) {
								androidx.lifecycle.MutableLiveData liveData = CameraTransferViewModel.deviceList;
								// Setting the list to its own current value makes LiveData notify
								// its observers again without changing the contents; setValue must
								// run on the main thread, which a click handler does.
								liveData.setValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
								LlcApplication.getContext().cameraViewModel.bleManager.writeToLowerI(new byte[]{2});
							}
							break;
						}
						default: {
							BaseCameraFragment target = (BaseCameraFragment) callBackParam.payload;
							int fromFragment = callBackParam.position;

							if (1 == fromFragment) {
								androidx.lifecycle.MutableLiveData liveData = CameraTransferViewModel.deviceList;
								liveData.setValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
								BaseCameraFragment.sendCameraCommand((byte) 2);
							} else if (2 == fromFragment
									|| 5 == fromFragment
									|| 6 == fromFragment
									|| 9 == fromFragment) {
								// Statuses 5, 6 and 9 pass true and status 2 passes false, the
								// same mapping as case 5 of AutoTransferReceiver.
								target.sendWifiOff(5 == fromFragment
										|| 6 == fromFragment
										|| 9 == fromFragment);
							}
							break;
						}
					}
				}
				break;
		}
    }
}
