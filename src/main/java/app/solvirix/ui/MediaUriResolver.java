/*
 * Resolves each picked media Uri into a MediaStore row and passes the cursor, with selectedItems,
 * to GalleryFragment.createEntityFromCursor. Each onNext receives an index into uris, and the MIME
 * type decides image versus video. For a plain content Uri, the query uses an embedded document
 * Uri's id, a /storage/emulated/ path in the DATA column, or the last segment as _ID. A document
 * Uri is handled by its provider authority. Completion and error both report through
 * GalleryFragment.sendSelectionMessage with the total Uri count, and each item's cursor is closed
 * in finally.
 */
package app.solvirix.ui;

import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

import app.listeners.GalleryItemFilter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;

import java.net.URLDecoder;
import java.util.List;

public final class MediaUriResolver implements Observer {

    public final GalleryFragment fragment;
    public final List<Uri> uris;
    /**
     * Raw list passed to createEntityFromCursor for every resolved item and to
     * sendSelectionMessage at the end.
     */
    public final List selectedItems;
    /**
     * When true, a Uri whose MIME type maps to -1 is still processed, and an empty image lookup
     * for it is retried against the video table.
     */
    public final boolean allowFallback;

    public MediaUriResolver(GalleryFragment fragment, List<Uri> uris, List selectedItems, boolean allowFallback) {
        this.fragment = fragment;
        this.uris = uris;
        this.selectedItems = selectedItems;
        this.allowFallback = allowFallback;
    }

    @Override
    public final void onSubscribe(Disposable d) {

    }

    @Override
    public final void onNext(Object o) {
        // The emitted item must be an Integer index into uris; this line is outside the try, so a
        // wrong type or index is not caught here.
        Uri uri = uris.get((Integer) o);
        Cursor cursor = null;
        try {
            // A code of -1 means the MIME type was not recognised; such a Uri is skipped unless
            // allowFallback is set.
            int mediaType = AppUtilManager.mimeTypeToCode(LlcApplication.getContext().getContentResolver().getType(uri));
            if (-1 != mediaType || allowFallback) {
                // media type 3 marks a video
                boolean isVideo = 3 == mediaType;
                boolean isDocumentUri = DocumentsContract.isDocumentUri(LlcApplication.getContext(), uri);
                // Of non-document Uris, only the content scheme is queried; any other scheme
                // creates no entity.
                if (!isDocumentUri) {
                    if ("content".equalsIgnoreCase(uri.getScheme())) {
                        // Searches the path segments for one accepted by GalleryItemFilter tagged
                        // 11; a match is parsed as a Uri and its last segment is used as the _ID.
                        String documentUriStr = uri.getPathSegments().stream()
                                .filter(new GalleryItemFilter(11))
                                .findFirst()
                                .orElse(null);
                        if (!TextUtils.isEmpty(documentUriStr)) {
                            String id = Uri.parse(documentUriStr).getLastPathSegment();
                            // isVideo picks the external-volume video or image table, so for
                            // example an embedded segment ending in /1234 queries _ID = 1234.
                            cursor = LlcApplication.getContext().getContentResolver().query(isVideo ? android.provider.MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL) : android.provider.MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), AppUtilManager.getMediaProjection(isVideo), MediaStore.MediaColumns._ID + " = ?", new String[]{id}, null);
                        } else {
                            // The decoded path is matched literally against the DATA column.
                            String path = URLDecoder.decode(uri.getPath(), "UTF-8");
                            if (!TextUtils.isEmpty(path) && path.contains("/storage/emulated/")) {
                                int startIndex = path.indexOf("/storage/emulated/");
                                // Drops any prefix before /storage/emulated/:
                                // /x/storage/emulated/0/DCIM/a.jpg becomes
                                // /storage/emulated/0/DCIM/a.jpg, and a path already starting
                                // there is left as is.
                                if (startIndex > 0) {
                                    path = path.substring(startIndex);
                                }
                                cursor = LlcApplication.getContext().getContentResolver().query(AppUtilManager.getMediaContentUri(isVideo), AppUtilManager.getMediaProjection(isVideo), MediaStore.MediaColumns.DATA + " = ?", new String[]{path}, null);
                                // Retries against video only when nothing matched, the MIME type
                                // was unrecognised and allowFallback is on; isVideo becomes true
                                // so the entity is built as a video.
                                if ((null == cursor || 0 == cursor.getCount()) && allowFallback && -1 == mediaType) {
                                    isVideo = true;
                                    cursor = LlcApplication.getContext().getContentResolver().query(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, AppUtilManager.getMediaProjection(isVideo), MediaStore.Video.Media.DATA + " = ?", new String[]{path}, null);
                                }
                            } else {
                                // With no embedded document Uri and no storage path, the Uri's
                                // last segment is taken as the _ID.
                                String id = uri.getLastPathSegment();
                                cursor = LlcApplication.getContext().getContentResolver().query(isVideo ? android.provider.MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL) : android.provider.MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), AppUtilManager.getMediaProjection(isVideo), MediaStore.MediaColumns._ID + " = ?", new String[]{id}, null);
                                if ((null == cursor || 0 == cursor.getCount()) && allowFallback && -1 == mediaType) {
                                    isVideo = true;
                                    cursor = LlcApplication.getContext().getContentResolver().query(android.provider.MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), AppUtilManager.getMediaProjection(isVideo), MediaStore.MediaColumns._ID + " = ?", new String[]{id}, null);
                                }
                            }
                        }
                        // Runs even when cursor is null, because query may return null; the cursor
                        // is passed on as is.
                        GalleryFragment.createEntityFromCursor(cursor, uri, isVideo, mediaType, selectedItems, allowFallback);
                    }
                    // Documents
                } else {
                    // Document ids have the form type:value, for example image:42 from the media
                    // provider or primary:DCIM/a.jpg from external storage.
                    String id = DocumentsContract.getDocumentId(uri);
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // 解析出id
                        id = id.split(":")[1];
                        // 查询字段
                        String selection = MediaStore.Images.Media._ID + " = ?";
                        // For image:42 this queries _ID = 42 in the table chosen by isVideo; the
                        // images _ID name is the same _ID column used by the video table.
                        cursor = LlcApplication.getContext().getContentResolver().query(AppUtilManager.getMediaContentUri(isVideo), AppUtilManager.getMediaProjection(isVideo), selection, new String[]{id}, null);
                    } else if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                        String docId = id;
                        String[] split = docId.split(":");
                        String type = split[0];

                        String path = "";
                        if ("primary".equalsIgnoreCase(type)) {
                            // For primary:DCIM/a.jpg the path is the external storage directory
                            // plus /DCIM/a.jpg; ids for other volumes build no path.
                            path = Environment.getExternalStorageDirectory() + "/" + split[1];
                        }
                        //文件所在路径
                        String selection = MediaStore.MediaColumns.DATA + " = ?";
                        cursor = LlcApplication.getContext().getContentResolver().query(AppUtilManager.getMediaContentUri(isVideo), AppUtilManager.getMediaProjection(isVideo), selection, new String[]{path}, null);
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        String docId = id;
                        String[] split = docId.split(":");
                        String type = split[0];
                        // Download document ids: raw:<path> carries a file path matched on DATA,
                        // msf:<id> carries a media id matched on _ID, and other types leave cursor
                        // null.
                        if ("raw".equalsIgnoreCase(type)) {
                            String path = split[1];
                            String selection = MediaStore.MediaColumns.DATA + " = ?";
                            cursor = LlcApplication.getContext().getContentResolver().query(AppUtilManager.getMediaContentUri(isVideo), AppUtilManager.getMediaProjection(isVideo), selection, new String[]{path}, null);
                        } else if ("msf".equalsIgnoreCase(type)) {
                            String idStr = split[1];
                            String selection = MediaStore.MediaColumns._ID + " = ?";
                            cursor = LlcApplication.getContext().getContentResolver().query(AppUtilManager.getMediaContentUri(isVideo), AppUtilManager.getMediaProjection(isVideo), selection, new String[]{idStr}, null);
                        }
                    } else {
                        // Unknown authorities stop here without creating an entity; the finally
                        // block still runs.
                        return;
                    }
                    GalleryFragment.createEntityFromCursor(cursor, uri, isVideo, mediaType, selectedItems, allowFallback);
                }
            }
        } catch (Exception e) {
            // A failure while resolving one item is discarded, so later indices are still
            // delivered and resolved.
            synchronized (ThreadLock.class) {}
        } finally {
            // The cursor is closed only after createEntityFromCursor returns, so that method must
            // finish reading it before then.
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        // Errors report the same way as completion, with the total number of input Uris rather
        // than the number resolved.
        GalleryFragment.sendSelectionMessage(fragment, uris.size(), selectedItems);
    }

    @Override
    public final void onComplete() {
        GalleryFragment.sendSelectionMessage(fragment, uris.size(), selectedItems);
    }
}
