package lut.callback;

import com.zennolor.jp.lumixlab.bean.CommunityDownloadInfoBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.bean.LutDataBean;

import java.util.List;

/**
 * Callers see failures in several forms. Most listeners send onRequestFailed for a non-200 header
 * and for a transport failure, with no detail. A post with transfer type 0 always ends in
 * onPostCompleted instead. onCount gives 0 on error and onSortedList gives an empty list on error,
 * so neither can be told apart from a real empty result. onCommunityDownloaded fires whether
 * storing worked or not. onLutsStored gets the index already raised by one.
 */
public interface LutCallback {

    /**
     * Called when posting a LUT to the camera has finished.
     * @param postBean LUT camera post details.
     * @param bean LUT data response bean, or null when the post did not succeed and the transfer type is 0.
     */
    void onPostCompleted(LutCameraPostBean postBean, LutDataBean bean);

    /**
     * Called when a LUT data request has succeeded.
     *
     * @param requestID Request id.
     */
    void onRequestSucceeded(int requestID);

    /**
     * Called when a LUT request has failed.
     */
    void onRequestFailed();

    /**
     * Called when a camera LUT request has succeeded.
     *
     * @param requestID    Request id.
     * @param cameraLutBean LUT camera response bean.
     */
    void onCameraLut(int requestID, LutCameraBean cameraLutBean);

    /**
     * Called when a LUT data request was answered without success.
     */
    void onDataUnavailable();

    /**
     * Called when a LUT data request without request id has succeeded.
     */
    void onLutFetched();

    /**
     * Called when deleting a LUT has finished.
     *
     * @param retryIndex Index handed on by the caller, plus one.
     * @param overwrite  Flag handed on by the caller.
     * @param success    Whether a LUT was deleted.
     */
    void onLutsStored(int retryIndex, boolean overwrite, boolean success);

    /**
     * Called with the content of a response that is not JSON.
     *
     * @param bytes Response bytes.
     * @param size  Content length.
     */
    void onBytes(byte[] bytes, long size);

    /**
     * Called when a count has been acquired, with 0 on error.
     *
     * @param count Count.
     */
    void onCount(int count);

    /**
     * Called when the sorted LUT list has been acquired, with an empty list on error.
     *
     * @param list Sorted list.
     */
    void onSortedList(List list);

    /**
     * Called when a LUT name request has succeeded.
     *
     * @param requestID Request id.
     * @param name      Name.
     */
    void onLutNamed(int requestID, String name);

    /**
     * Called when storing a community download has finished, successfully or not.
     */
    void onCommunityDownloaded(CommunityDownloadInfoBean downloadInfo,EditLutListBean editLutList);

    /**
     * Called when reading a response has failed.
     *
     * @param throwable Throwable
     */
    void onError(Throwable throwable);
}
