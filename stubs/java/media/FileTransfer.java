/*
 * Stand-in for the video composer (GPUVideo's MP4 composer, not served here). No GL renderer and
 * no codec run here, so compose() copies the source file to the destination as it is, reporting
 * progress by bytes; the crop, output size, trim and filter settings are kept but not applied.
 */
package media;

import android.util.Size;

import image.ScaleMode;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;

public class FileTransfer {
    public final String srcPath;
    public final String destPath;
    public ScaleMode scaleMode;
    public float translationX;
    public float translationY;
    public float scaleX;
    public float scaleY;
    public float aspectRatio;
    public Size outputSize;
    public long cutStart;
    public long cutEnd;
    public Object filterGroup;
    public ProgressCallback listener;
    public boolean running;
    public boolean cancelled;
    public ExecutorService executor;

    public FileTransfer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public void compose() {
        running = true;
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(destPath)) {
            long total = Math.max(1, new java.io.File(srcPath).length());
            long done = 0;
            byte[] buffer = new byte[8192];
            int len;
            while (!cancelled && (len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                if (listener != null) {
                    listener.onProgressChanged((double) done / total);
                }
            }
        } catch (Exception e) {
            running = false;
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        running = false;
        if (listener != null) {
            if (cancelled) {
                listener.onFinish();
            } else {
                listener.onStart();
            }
        }
    }
}
