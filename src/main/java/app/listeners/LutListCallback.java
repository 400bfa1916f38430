/*
 * Retrofit callback for a LUT list request on the remote shooting screen. A response whose header
 * code is 200 and that has a data list gets the list filtered through GalleryItemFilter(2). The
 * filtered list is written back, and TaskRunnable code 19 is posted to the root layout 200 ms
 * later. Every response and failure path ends by dismissing the second dialog if it is showing.
 */
package app.listeners;

import app.analytics.ThreadLock;
import app.binding.CameraFocusBinding;
import app.editing.task.TaskRunnable;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import java.util.stream.Collectors;

public final class LutListCallback implements Callback {
    public final RemoteShootingActivity activity;

    public LutListCallback(RemoteShootingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            Object body = response.body();
            // The body is cast to LutCameraBean, so any other body type throws, and the catch
            // below takes it.
            if (body != null && ((LutCameraBean) body).getHeader() != null
                    && ((LutCameraBean) body).getHeader().getResponseCode() == 200) {
                LutCameraBean lutCameraResponse = (LutCameraBean) body;
                if (lutCameraResponse.getData() != null
                        && lutCameraResponse.getData().getDataList() != null) {
                    // The filtered list replaces the original inside the same response object that
                    // is handed to the delayed task.
                    lutCameraResponse.getData().setDataList(lutCameraResponse.getData().getDataList()
                        .stream()
                        .filter(new GalleryItemFilter(2))
                        .collect(Collectors.toList()));
                    // When the binding is null nothing is posted. Otherwise the task runs on the
                    // root view's thread after a 200 ms delay.
                    if (null != activity.binding) {
                        ((CameraFocusBinding) activity.binding).rootLayout.postDelayed(
                            new TaskRunnable(19, this, lutCameraResponse), 200L);
                    }
                }
            }
          }
        catch (Throwable throwable) {
          // Any error while reading or filtering the response is swallowed, and the dialog
          // dismissal below still runs.
          String tag = activity.tag;
          synchronized (ThreadLock.class) {
            // No action required
          }
        }
        // This sits outside the try, so the dialog closes after success, after a non-200 response
        // and after an error.
        if (activity.secondDialog != null && activity.secondDialog.isShowing()) {
          activity.secondDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // A network failure only closes the dialog; nothing is retried here.
        if (activity.secondDialog != null && activity.secondDialog.isShowing()) {
          activity.secondDialog.dismiss();
        }
        synchronized (ThreadLock.class) {
          // No action required
        }
    }

}
