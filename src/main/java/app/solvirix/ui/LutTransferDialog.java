/*
 * Non-cancellable progress dialog that moves LUT files between the app and a camera, with the work
 * chosen by mode in loadData. In mode 0 it posts the first queued LutCameraPostBean through
 * LutRepository. The reply arrives in onPostCompleted, which starts a chunked upload. There
 * uploadChunk reads one slice of the file and sends it with a DownloadResultCallback that carries
 * the chunk index and totals. Other modes run LutTransferTask3 on the app executor or on a new
 * thread, and received cube text lands in onBytes, is written to a .cube file and reported through
 * progressHandler. View updates happen only while the dialog is visible and not being removed.
 */
package app.solvirix.ui;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommunityDownloadInfoBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.bean.LutDataBean;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;
import app.analytics.ThreadLock;
import app.binding.ProgressRowBinding;
import app.network.ApiClientFactory;
import app.network.ApiService;
import lut.callback.LutCallback;
import lut.callback.LutRepository;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class LutTransferDialog extends BaseDownloadDialogFragment<ProgressRowBinding> implements LutCallback {
    /**
     * Told through onStart when a repository request fails and the dialog closes.
     */
    public ProgressCallback listener;
    public String lutName;
    public String deviceName;
    public int lutId;
    public String displayName;
    public String localPath;
    public int fileSize;
    /**
     * Work selector for loadData: 0 uploads queued LUTs, 1 runs the transfer task on the executor,
     * any other value runs it on a new thread.
     */
    public int mode;
    public File cubeFile;
    public LutRepository presenter;
    /**
     * Set true when a post completes and false in onLutFetched.
     */
    public boolean transferActive = true;
    /**
     * Upload queue for mode 0; loadData posts only its first entry, and onDestroyView empties it.
     */
    public final ArrayList<LutCameraPostBean> pendingLuts = new ArrayList<>();
    @Override
    public boolean isCancelableOnTouchOutside() {
        return false;
    }
    /**
     * Receives progress codes from this dialog: 0 after a community download, 1 while writing, 3
     * when the written file exists, 2 on failure.
     */
    public final LutDownloadCallback3 progressHandler = new LutDownloadCallback3(this);

    @Override
    public int getThemeResId() {
        return 2132083013;
    }

    @Override
    public int getHeightParam() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
    public int sendCount;
    public int batchSize;
    public String someId;

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ProgressRowBinding.inflate(inflater, container);
    }

    @Override
    public void setupListeners() {
        binding.firstText.setOnClickListener(new DialogActionListener(this,11));
    }

    @Override
    public void loadData() {
        // The repository is created once and reused on later loadData calls.
        if (presenter == null) {
            presenter = new LutRepository();
        }
        // The count line is shown only in mode 0.
        binding.thirdText.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        switch (mode) {
            case 0: {
                binding.secondText.setText(getString(2132017804));
                ArrayList<LutCameraPostBean> pending = pendingLuts;
                // An empty queue closes the dialog at once; dismissAllowingStateLoss does not
                // throw if state was already saved.
                if (pending.isEmpty()) {
                    dismissAllowingStateLoss();
                    return;
                } else {
                    // The count text is formatted with 1 and the queue size, for example 1 and 3
                    // for three queued LUTs.
                    binding.thirdText.setText(String.format(getResources().getString(2132017805),
                            1, pending.size()));
                    setProgress(0);
                    LutCameraPostBean first = pending.get(0);
                    // The dialog is the LutCallback, so the result returns to onPostCompleted or
                    // to an error method here.
                    presenter.postLutData(first, this);
                    return;
                }
            }
            case 1: {
                String downloadMessage = String.format(getString(2132017762), deviceName);
                binding.secondText.setText(downloadMessage);
                LlcApplication.executor.execute(new LutTransferTask3(this, 0));
                break;
            }
            default: {
                String fetchMessage = String.format(getString(2132017761), deviceName);
                binding.secondText.setText(fetchMessage);
                new Thread(new LutTransferTask3(this, 1)).start();
                break;
            }
        }
    }




    /**
     * Failure path: progress is forced to 100, then, if the view is still live, a
     * LutNavigationTask with the transfer's type, batch index, LUT index and done flag is posted
     * to the progress bar's message queue.
     */
    public void reportFailure(int type, int indexInBatch, long lutIndex, boolean done) {
        setProgress(100);
        if (isRemoving() || !isVisible()) return;
        binding.progressBar.post(new LutNavigationTask(this, type, indexInBatch, done, lutIndex));
    }


    /**
     * Sends chunk number chunkIndex of file; bufferSize is the nominal chunk length and
     * totalChunks the count worked out in onPostCompleted.
     */
    public void uploadChunk(int type, int indexInBatch, long lutIndex,
                             int bufferSize, int totalChunks, long fileSize,
                             File file, int chunkIndex) {

        // The bearer header is rebuilt from the stored auth token for every chunk.
        String bleData = AppUtilManager.wrapBearerHeader(
                LlcApplication.getContext().getAuthToken());

        synchronized (ThreadLock.class) {
        }

        synchronized (ThreadLock.class) {
        }

        // Update progress for this chunk
        setProgress((int) ((chunkIndex * 1f / totalChunks) * 100));

        // Example: with 61440-byte chunks, chunk 2 starts at byte 122880.
        long offset = chunkIndex * bufferSize;
        // The last chunk is clipped to the file end: a 150000-byte file gives chunk 2 an end of
        // 150000 and a size of 27120 bytes.
        long chunkEnd = Math.min(fileSize, offset + bufferSize);
        int currentChunkSize = (int) (chunkEnd - offset);

        byte[] buffer = new byte[currentChunkSize];

        try (FileInputStream fis = new FileInputStream(file)) {
            long skipped = fis.skip(offset);
            long read = fis.read(buffer);

            // The chunk is sent only when skip reached the full offset and read did not report end
            // of stream; otherwise the method returns without a request.
            if (skipped == offset && read != -1) {
                fis.close();
                // Request body holding this chunk
                okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(null, buffer, 0, currentChunkSize);
                // Perform API call
                ApiClientFactory.getInstance();
                (ApiClientFactory.getApiRetrofit().create(ApiService.class)).uploadLutChunk(bleData, String.valueOf(currentChunkSize), String.valueOf(chunkIndex), "application/octet-stream", requestBody)
                        .enqueue(new DownloadResultCallback(this, chunkIndex, totalChunks, type, indexInBatch, lutIndex, bufferSize, fileSize, file));
            }

        } catch (Throwable e) {
            // Any exception while opening or reading the file or building the request reports a
            // failure with done set to false.
            synchronized (ThreadLock.class) {
            }
            reportFailure(type, indexInBatch, lutIndex, false);
        }

        synchronized (ThreadLock.class) {
        }
    }

    /**
     * No-op once the dialog is being removed or is hidden, so late callers touch no view.
     */
    public void setProgress(int progress) {
        if (isRemoving() || !isVisible()) return;
        binding.progressBar.setProgress(progress);
    }

    @Override
    public void onCount(int count) {
    }


    @Override
    public void onBytes(byte[] bytes,long fileSize) {
        // Decoded with the platform default charset.
        String receivedMessage = new String(bytes);

        String dummyMessage = "TITLE \"Transferred from SOLVIRIX camera\"";

        // If the text contains TITLE, its first line is removed wherever that text occurs and the
        // rest follows the fixed title. For example, "TITLE \"x\"\nLUT_3D_SIZE 33" becomes the
        // fixed title plus "\nLUT_3D_SIZE 33". Otherwise the received text is appended on a new
        // line.
        if (receivedMessage.contains("TITLE")) {
            String[] strings = receivedMessage.split("\n");
            String title = strings[0];
            String cleanedMessage = receivedMessage.replace(title, "");
            dummyMessage += cleanedMessage;
        } else {
            dummyMessage += "\n" + receivedMessage;
        }
        byte[] dummyBytes = dummyMessage.getBytes();
        // A closed dialog writes no file.
        if (isRemoving() || !isVisible()) return;


        AtomicReference<Long> downloadSpeed = new AtomicReference<>((long) 0);
        AtomicInteger progress = new AtomicInteger(-1);
        long downloadStatus = 0;

        CommunityDownloadInfoBean downloadInfoBean = new CommunityDownloadInfoBean();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] fileReader = new byte[8192];
            inputStream = new ByteArrayInputStream(dummyBytes);
            //if directory doesn't exist, then create it
            File lutFolder = new File(context.getFilesDir(), "lut_33");
            // The lut_33 folder under the app's files directory is created if missing.
            if (!lutFolder.exists()) {
                boolean created = lutFolder.mkdirs();
                if (created) {
                    synchronized (ThreadLock.class) {
                    }
                }
            }
            // The current time in milliseconds in the name keeps repeated transfers of one LUT
            // apart; any file already at that path is deleted first.
            cubeFile = new File(lutFolder, lutName + "_" + System.currentTimeMillis() + ".cube");
            ImageHelper.getInstance().deleteFileSafely(cubeFile);
            downloadInfoBean.setFileName(lutName);
            downloadInfoBean.setFile(cubeFile);
            // Records the size passed in by the caller, not the length of the rewritten text.
            downloadInfoBean.setFileSize(fileSize);
            outputStream = new FileOutputStream(cubeFile);
            long startTime = System.currentTimeMillis();

            while (true) {
                int read = inputStream.read(fileReader);
                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
                downloadStatus += read;
                // Percent of the rewritten bytes written so far; for example, 4096 of 16384 bytes
                // gives 25.
                int progressTemp = (int) ((downloadStatus * 100) / dummyBytes.length);

                // Elapsed whole seconds, raised to 1 so the speed division never divides by zero;
                // speed is bytes per second.
                long lastTime = (System.currentTimeMillis() - startTime) / 1000;
                if (lastTime == 0) {
                    lastTime = 1;
                }
                downloadSpeed.set(downloadStatus / lastTime);
                // A progress message goes out only when the percent changes.
                if (progressTemp == progress.get()) continue;
                progress.set(progressTemp);
                downloadInfoBean.setSpeed(downloadSpeed.get());
                downloadInfoBean.setProgress(progress.get());
                downloadInfoBean.setCurrentSize(downloadStatus);
                progressHandler.sendMessage(1, downloadInfoBean);
            }

            outputStream.flush();
            // Success is reported only if the file exists after the flush; otherwise failure code
            // 2 is sent.
            if (ImageHelper.getInstance().isExistingFile(cubeFile.getAbsolutePath())) {
                progressHandler.sendMessage(3, downloadInfoBean);
            } else {
                progressHandler.sendMessage(2, downloadInfoBean);
            }

        } catch (Exception e) {
            // On an exception the partial file is deleted and the error travels in the bean with
            // code 2.
            ImageHelper.getInstance().deleteFileSafely(cubeFile);
            downloadInfoBean.setErrorMsg(e);
            progressHandler.sendMessage(2, downloadInfoBean);
        } finally {
            // Both streams are closed whatever happened, and errors while closing are ignored.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                synchronized (ThreadLock.class) {
                }
            }
        }
    }


    @Override
    public void onLutsStored(int i, boolean added, boolean removed) {

    }


    @Override
    public void onCameraLut(int position, LutCameraBean lut) {
    }

    @Override
    public void onLutNamed(int portPos, String communityId) {
    }

    @Override
    public void onPostCompleted(LutCameraPostBean lutCameraPostBean, LutDataBean lutDataBean) {
        transferActive = true;
        // Default chunk size of 60 KiB (61440 bytes), replaced by a non-zero bufsize from the
        // server reply.
        int bufferSize = 60 * 1024;
        int finalType = lutCameraPostBean.getTransferType();
        int finalIndex = lutCameraPostBean.getTransferIndex();
        String finalPath = lutCameraPostBean.getTransferPath();
        long finalLutIndex = lutCameraPostBean.getDeviceLutId();
        // A missing reply fails only type-0 transfers; other types go on with the default chunk
        // size.
        if (lutDataBean == null && finalType == 0) {
            reportFailure(lutCameraPostBean.getTransferType(), lutCameraPostBean.getTransferIndex(), lutCameraPostBean.getDeviceLutId(), false);
        } else {
            if (lutDataBean != null && lutDataBean.getData() != null) {
                int bufsize = lutDataBean.getData().getBufsize();
                if (bufsize != 0) {
                    bufferSize = bufsize;
                }
            }
            File file = new File(finalPath);
            long size = file.length();
            // Ceiling division: 150000 bytes in 61440-byte chunks gives 3 chunks; an empty or
            // missing file gives 0.
            int totalChunks = (int) Math.ceil((double) size / bufferSize);


            synchronized (ThreadLock.class) {
            }
            // The upload always begins at chunk 0.
            uploadChunk(finalType, finalIndex, finalLutIndex, bufferSize, totalChunks, size, file, 0);

        }

    }


    @Override
    public void onSortedList(List list) {

    }


    @Override
    public void onError(Throwable error) {
        error.getMessage();
        synchronized (ThreadLock.class) {
        }
        requireActivity().getString(2132017343);
        // Unlike onRequestFailed, this runs without checking visibility.
        listener.onStart();
        dismissAllowingStateLoss();
    }


    @Override
    public void onDataUnavailable() {
    }


    @Override
    public void onRequestFailed() {

        // A dialog already closing neither notifies the listener nor dismisses again.
        if (isRemoving() || !isVisible()) return;
        requireActivity().getString(2132017343);
        listener.onStart();
        dismissAllowingStateLoss();
    }

    @Override
    public void onLutFetched() {
        transferActive = false;
    }

    @Override
    public void onRequestSucceeded(int sendCount) {
    }

    @Override
    public void onDestroyView() {
        // Queued LUTs are dropped when the view goes away.
        pendingLuts.clear();
        super.onDestroyView();
    }

    @Override
    public void onCommunityDownloaded(CommunityDownloadInfoBean communityDownloadInfoBean, EditLutListBean editLutListBean) {
        // Code 0 is sent first; the bitmap is then saved under the path for the last row returned
        // by getAllLuts, so at least one stored LUT is required.
        progressHandler.sendMessage(0, communityDownloadInfoBean);
        ArrayList<LutInfoEntity> lutInfoEntities = AppDatabase.getInstance(LlcApplication.getContext()).lutInfoDao().getAllLuts();
        LutInfoEntity lutInfoEntity = lutInfoEntities.get(lutInfoEntities.size() - 1);
        String lutCubeFilePath = ImageHelper.getInstance().getLutBitmapPath(lutInfoEntity.getLutId());
        ImageHelper.getInstance().saveBitmap(lutCubeFilePath, editLutListBean.getCubeBitmap(), Bitmap.CompressFormat.PNG);

    }
}
