/*
 * Runs background work for the editing screen as a Callable. How the context, entity and extra
 * slots are read depends on the construction mode. Mode 0 loads a bitmap for a gallery record,
 * sized to the editing activity's bitmap width and height. The other modes return null.
 */
package app.listeners;

import android.graphics.Bitmap;

import app.analytics.ImageHelper;
import app.solvirix.ui.DispatchRunnable;

import com.google.api.client.auth.openidconnect.IdTokenVerifier;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;


import java.io.File;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import com.bumptech.glide.request.RequestOptions;


public final class TaskCallable implements Callable {
    public final int mode;
    public final Object context;
    public final Object entity;
    public final Object extra;

    public TaskCallable(Object context, Object entity, Object extra, int mode) {
        this.mode = mode;
        this.context = context;
        this.entity = entity;
        this.extra = extra;
    }

    @Override
    public final Object call() throws IOException, InterruptedException, CertificateException, ExecutionException {
        Object extra = this.extra;
        Object entityValue = this.entity;
        Object contextValue = this.context;
        switch (mode) {
            case 0:
                int editRequestCode = EditingActivity.EDIT_REQUEST_CODE;
                EditingActivity activity = (EditingActivity) contextValue;
                activity.getClass();
                ImageHelper imageHelper = ImageHelper.getInstance();
                GalleryInfoEntity entity = (GalleryInfoEntity) entityValue;
                long fileEditId = entity.getFileEditId();
                imageHelper.getClass();
                // The thumbnail path comes from the record's edit id. If a file exists there, it
                // is decoded. Otherwise the record's own file path is decoded, so the thumbnail is
                // preferred over the source file.
                String path = ImageHelper.getThumbnailPath(fileEditId);
                boolean exists = new File(path).exists();
                // In mode 0 the extra slot must hold Glide RequestOptions. Any other non-null
                // object makes this cast throw ClassCastException.
                RequestOptions options = (RequestOptions) extra;
                Bitmap bitmap;
                if (exists) {
                    ImageHelper helper = ImageHelper.getInstance();
                    int fileType = entity.getFileType();
                    // Width and height are read from the activity when call runs, not at
                    // construction. Values changed in between are therefore used.
                    int bitmapWidth = activity.bitmapWidth;
                    int bitmapHeight = activity.bitmapHeight;
                    helper.getClass();
                    bitmap = ImageHelper.loadBitmapWithRequest(fileType, bitmapWidth, bitmapHeight, path, options);
                } else {
                    ImageHelper helper = ImageHelper.getInstance();
                    int fileType = entity.getFileType();
                    int bitmapWidth = activity.bitmapWidth;
                    int bitmapHeight = activity.bitmapHeight;
                    String filePath = entity.getFilePath();
                    helper.getClass();
                    bitmap = ImageHelper.loadBitmapWithRequest(fileType, bitmapWidth, bitmapHeight, filePath, options);
                }
                return bitmap;
            case 1:
                // Blocks the calling thread until the reload's future completes. Failures surface
                // from call() as ExecutionException or InterruptedException.
                // Nothing constructs this mode and its loader class exists nowhere: reduced.
                return null;
            default:
                // Any mode other than 0 or 1 lands here. The result is the Future from submit, not
                // the wrapped callable's result.
                // Nothing constructs this mode and its executor class exists nowhere: reduced.
                return null;
        }
    }
}
