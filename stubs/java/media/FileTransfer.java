/*
 * Stand-in for the video composer (GPUVideo's MP4 composer, not served here). No GL renderer and
 * no codec run here, so compose() writes the source's boxes to the destination as they are,
 * reporting progress by bytes, except the movie box when a cut is set: Mp4Movie cuts it to
 * [cutStart, cutEnd) ms without re-encoding. The crop, output size and filter settings are kept
 * but not applied.
 */
package media;

import android.util.Size;

import image.ScaleMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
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
        try (RandomAccessFile in = new RandomAccessFile(srcPath, "r"); OutputStream out = new FileOutputStream(destPath)) {
            long length = in.length();
            boolean dataSeen = false;
            byte[] buffer = new byte[8192];
            // the top-level boxes one by one; what is no box is copied to the end as it is
            for (long at = 0; !cancelled && at < length; ) {
                byte[] header = new byte[16];
                in.seek(at);
                in.read(header);
                String type = new String(header, 4, 4, StandardCharsets.ISO_8859_1);
                long size = ByteBuffer.wrap(header).getInt(0) & 0xffffffffL;
                if (size == 1) {
                    size = ByteBuffer.wrap(header).getLong(8);
                }
                if (size < 8 || at + size > length) {
                    size = length - at;
                }
                in.seek(at);
                if (type.equals("moov") && cutEnd > 0) {
                    byte[] movie = new byte[(int) size];
                    in.readFully(movie);
                    out.write(Mp4Movie.cut(movie, cutStart, cutEnd, !dataSeen));
                } else {
                    for (long left = size; !cancelled && left > 0; ) {
                        int len = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                        out.write(buffer, 0, len);
                        left -= len;
                        if (listener != null) {
                            listener.onProgressChanged((double) (at + size - left) / length);
                        }
                    }
                }
                dataSeen |= type.equals("mdat");
                at += size;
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
