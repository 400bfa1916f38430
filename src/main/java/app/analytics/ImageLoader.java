/*
 * Static helpers that start image loads through the ImageHelper singleton and send the results to
 * consumers that update views or callbacks. Remote requests go through buildAuthUrl, which adds a
 * Basic Authorization header; downloadToCache pairs this with CameraImageTarget to keep the image
 * as a file. loadThumbnail prefers a local file and falls back to the remote URL. loadStoredImage
 * and loadRemoteImage run an ImageTask on an executor, with center-crop and rounded-corner
 * transforms, and pass the result to BitmapConsumer.
 */
package app.analytics;

import android.graphics.Point;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.zennolor.jp.lumixlab.LlcApplication;

import app.wifi.connect.HexUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.bumptech.glide.load.model.GlideUrl;
import model.HeaderValue;
import model.HeadersBuilder;
import model.RequestHeaders;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import app.util.StringUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import thumbnail.ThumbnailCallback;

public final class ImageLoader {
    public static void downloadToCache(String url) {
        Glide.with(LlcApplication.getContext()).asBitmap().load(buildAuthUrl(url)).into(new CameraImageTarget(url));
    }

    // Wraps the url with a Basic "Authorization" header
    public static GlideUrl buildAuthUrl(final String url) {
        // Two Base64 constants are decoded, joined with a colon and Base64-encoded again, which is
        // the standard form of a Basic credential.
        String encodeToString = Base64.encodeToString((HexUtils.bytesToAscii(Base64.decode("c3ViLWF2Y3dlYg==", 0)) + ":" + HexUtils.bytesToAscii(Base64.decode("MXFheg==", 0))).getBytes(), 2);
        HeadersBuilder builder = new HeadersBuilder();
        HeaderValue authHeader = new HeaderValue(StringUtils.concat("Basic ", encodeToString));
        // When copyOnModify is set, the headers map may be shared, so it is replaced by a copy
        // that also copies each value list before anything is added.
        if (builder.copyOnModify) {
            builder.copyOnModify = false;
            HashMap hashMap = new HashMap(builder.headers.size());
            for (Map.Entry entry : (Set<Map.Entry>) builder.headers.entrySet()) {
                hashMap.put(entry.getKey(), new ArrayList((Collection) entry.getValue()));
            }
            builder.headers = hashMap;
        }
        // Each header name maps to a list of values, so this appends to any existing Authorization
        // entry instead of replacing it.
        List list = (List) builder.headers.get("Authorization");
        if (list == null) {
            list = new ArrayList();
            builder.headers.put("Authorization", list);
        }
        list.add(authHeader);
        // Set again after the add so the next change copies the map rather than changing the one
        // handed to RequestHeaders.
        builder.copyOnModify = true;
        return new GlideUrl(app.network.ApiConfig.webUrl(url), new RequestHeaders(builder.headers));
    }

    public static void loadImage(boolean withOptions, boolean checkNullSuffix, String tag, String path, ThumbnailCallback thumbnailCallback) {
        // An empty or null path reports -1 and a null bitmap to the callback right away, and no
        // load starts.
        if (TextUtils.isEmpty(path)) {
            thumbnailCallback.onImageLoaded(tag, -1, path, null);
            return;
        }
        // With checkNullSuffix, a path ending in the literal text "null", such as "/img/null", is
        // treated as missing.
        if (checkNullSuffix && "null".equals(path.substring(path.length() - 4))) {
            thumbnailCallback.onImageLoaded(tag, -1, path, null);
            return;
        }
        // withOptions only chooses between default RequestOptions and none; the result goes to the
        // callback with the tag and path.
        ImageHelper.getInstance().processAsync(-1, -1, -1, path, withOptions ? new RequestOptions() : null, new CallbackDispatcher(thumbnailCallback, tag, path, 0));
    }

    public static void loadThumbnail(long id, String url, int flag, String path, ImageView imageView, ConstraintLayout container, int targetWidth, int maxHeight, Point size) {
        File file = new File(path);
        // The signature uses the id and the file's modification time, so Glide's cached copy is
        // replaced once the file changes; override caps the decode size at targetWidth by
        // maxHeight.
        if (file.exists()) {
            RequestOptions options = new RequestOptions().signature(new MediaStoreSignature(String.valueOf(id), file.lastModified(), 0)).override(targetWidth, maxHeight);
            ImageHelper.getInstance().processAsync(-1, -1, -1, path, options, new BitmapSizeConsumer(imageView, targetWidth, maxHeight, size, container, 0));
            return;
        }
        // The remote path also passes flag and the size limits as the leading arguments, and it
        // uses consumer variant 1, which requests explicit layout passes.
        RequestOptions options = new RequestOptions().override(targetWidth, maxHeight);
        ImageHelper.getInstance().processAsync(flag, targetWidth, maxHeight, url, options, new BitmapSizeConsumer(imageView, targetWidth, maxHeight, size, container, 1));
    }

    public static void loadStoredImage(String str, ImageView imageView) {
        // The string holds a source and an optional integer, separated by "&-&". For example
        // "a.jpg&-&3" gives source "a.jpg" and 3, while a string with no separator gives -1.
        String[] parts = AppUtilManager.splitKeepEmpty(str, "&-&");
        // If the split yields no parts, the view is cleared and no load starts.
        if (parts.length == 0) {
            imageView.setImageDrawable(null);
            return;
        }
        // A second part that is not numeric makes parseInt throw NumberFormatException.
        int i = 1 == parts.length ? -1 : Integer.parseInt(parts[1]);
        BaseRequestOptions baseOptions = new RequestOptions();
        // MultiTransformation applies its transforms in order, so the image is cropped first and
        // the 16-pixel corner rounding is applied to the cropped result.
        RequestOptions requestOptions = (RequestOptions) baseOptions.transform(new MultiTransformation(new Transformation[]{new CenterCrop(), new RoundedCorners(16)}));
        ImageHelper instance = ImageHelper.getInstance();
        instance.getClass();
        AppUtilManager.runInExecutor(new ImageTask(instance, i, parts[0], requestOptions), new BitmapConsumer(requestOptions, imageView, 0));
    }

    public static void loadRemoteImage(String str, ImageView imageView) {
        BaseRequestOptions baseOptions = new RequestOptions();
        RequestOptions requestOptions = (RequestOptions) baseOptions.transform(new MultiTransformation(new Transformation[]{new CenterCrop(), new RoundedCorners(16)}));
        ImageHelper instance = ImageHelper.getInstance();
        instance.getClass();
        // The same path as loadStoredImage with no index, so -1 is always passed.
        AppUtilManager.runInExecutor(new ImageTask(instance, -1, str, requestOptions), new BitmapConsumer(requestOptions, imageView, 0));
    }
}
