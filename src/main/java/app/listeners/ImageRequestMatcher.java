/*
 * Matches ImageRequestBean items against a reference request and identification string. An item
 * matches when its hashCode equals the request's and its data identification equals the stored
 * one. All three branches run the same test, so mode does not change the result.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.bean.ImageRequestBean;

import java.util.function.Predicate;

public final class ImageRequestMatcher implements Predicate {
    public final int mode;
    public final ImageRequestBean request;
    public final String identification;

    public ImageRequestMatcher(ImageRequestBean request, String identification, int mode) {
        this.mode = mode;
        this.request = request;
        this.identification = identification;
    }

    @Override
    public final boolean test(Object o) {
        // The cast comes before the switch, so a non-ImageRequestBean argument throws
        // ClassCastException in every mode.
        ImageRequestBean bean = (ImageRequestBean) o;
        switch (mode) {
            case 0:
                // Equal hash codes are the only comparison with the request; equals is never
                // called, so distinct beans whose hashes collide still match when their
                // identifications agree.
                if (request.hashCode() == bean.hashCode()) {
                    String dataIdentification = bean.getDataIdentification();
                    // The stored identification is the receiver, so a null item identification
                    // gives false, while a null stored identification throws NullPointerException.
                    if (identification.equals(dataIdentification)) {
                        return true;
                    }
                }
                return false;
            case 1:
                if (request.hashCode() == bean.hashCode()) {
                    String dataIdentification = bean.getDataIdentification();
                    if (identification.equals(dataIdentification)) {
                        return true;
                    }
                }
                return false;
            default:
                if (request.hashCode() == bean.hashCode()) {
                    String dataIdentification = bean.getDataIdentification();
                    if (identification.equals(dataIdentification)) {
                        return true;
                    }
                }
                return false;
        }
    }
}
