package http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the request bodies of the firmware transfer.
 */
public final class ShareObjectUtilManager {

    /** A body of byteCount bytes of content, read from offset. */
    public static RequestBody createBody(MediaType contentType, int offset, byte[] content, int byteCount) {
        return RequestBody.create(contentType, content, offset, byteCount);
    }
}
