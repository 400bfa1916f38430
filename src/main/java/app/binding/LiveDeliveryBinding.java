/*
 * Inflates the live delivery layout once and exposes its views to both the waiting and the
 * delivering screens, each under the names that screen uses, so either screen can drive the same
 * view tree. Every lookup happens in the constructor, inflate is the only way to build one, and
 * getRoot returns the view the screen shows.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;

/**
 * Views of the live delivery waiting and delivering screens (layout live_delivery). The two
 * screens name the same views differently: header and headerInclude are one title bar,
 * streamingUrlLabel/urlLabel, streamingUrlText/urlText, cameraIconImage/modelIcon,
 * cameraInfoText/versionText, urlActionButton/helpButton (copy the address),
 * startButton/deliveryButton (start; shown taken while delivering) and
 * alternateStartButton/finishButton (end) one view each.
 */
public final class LiveDeliveryBinding implements ViewBinding {
    public final View rootView;
    public final View contentLayout;
    public final Header header;
    public final Header headerInclude;
    public final ImageView cameraIconImage;
    public final ImageView modelIcon;
    public final TextView cameraInfoText;
    public final TextView versionText;
    public final ImageView thumbnailImage;
    public final TextView streamingUrlLabel;
    public final TextView urlLabel;
    public final TextView streamingUrlText;
    public final TextView urlText;
    public final Button urlActionButton;
    public final Button helpButton;
    public final Button startButton;
    public final Button alternateStartButton;
    public final Button deliveryButton;
    public final Button finishButton;

    /** The title bar: back icon and title. */
    public static final class Header {
        public final View headerContainer;
        public final ImageView actionButton;
        public final ImageView headerIcon;
        public final TextView titleText;
        public final TextView headerTitle;

        /**
         * Looks up the title bar's views under the whole screen root rather than under the bar
         * alone, so these ids must be unique in the layout; headerIcon and headerTitle hold the
         * same objects as actionButton and titleText, so state set through one name shows under
         * the other.
         */
        Header(View root) {
            headerContainer = root.findViewById(R.id.live_header);
            actionButton = root.findViewById(R.id.live_header_back);
            headerIcon = actionButton;
            titleText = root.findViewById(R.id.live_header_title);
            headerTitle = titleText;
        }
    }

    /**
     * Each alias is copied from the field just set instead of being looked up again, so both names
     * always hold the same object, and a view the layout lacks leaves both names null, since
     * findViewById returns null for an absent id.
     */
    private LiveDeliveryBinding(View root) {
        rootView = root;
        contentLayout = root.findViewById(R.id.live_content);
        header = new Header(root);
        headerInclude = header;
        cameraIconImage = root.findViewById(R.id.live_camera_icon);
        modelIcon = cameraIconImage;
        cameraInfoText = root.findViewById(R.id.live_camera_info);
        versionText = cameraInfoText;
        thumbnailImage = root.findViewById(R.id.live_thumbnail);
        streamingUrlLabel = root.findViewById(R.id.live_url_label);
        urlLabel = streamingUrlLabel;
        streamingUrlText = root.findViewById(R.id.live_url_text);
        urlText = streamingUrlText;
        urlActionButton = root.findViewById(R.id.live_url_action);
        helpButton = urlActionButton;
        startButton = root.findViewById(R.id.live_start);
        alternateStartButton = root.findViewById(R.id.live_start_alternate);
        deliveryButton = startButton;
        finishButton = alternateStartButton;
    }

    /**
     * Passes false so the root is not added to parent, which may be null; the caller attaches
     * getRoot() itself.
     */
    public static LiveDeliveryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new LiveDeliveryBinding(inflater.inflate(R.layout.live_delivery, parent, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
