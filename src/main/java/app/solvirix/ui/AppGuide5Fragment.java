/*
 * Second guide page with the same layout as the fourth. initData sets a two-part caption, hides
 * the duration label, sets the thumbnail and points the VideoView at its bundled asset with a
 * hidden MediaController. onResume rewinds, plays and attaches a fresh info listener, so each
 * return to the page replays the video from the beginning.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import app.analytics.AppUtilManager;
import app.binding.VideoItemBinding;
import androidx.viewbinding.ViewBinding;
import com.zennolor.jp.lumixlab.LlcApplication;

public class AppGuide5Fragment extends BaseCameraFragment<VideoItemBinding> {

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater,
                                              ViewGroup container) {
        return VideoItemBinding.inflate(inflater, container);
    }

    @Override
    public final void initData() {
        // The two strings are joined with an empty line between them, so they show as two
        // paragraphs.
        String tutorialDescText =
                getResources().getString(2132017667) +
                        "\n\n" +
                        getResources().getString(2132017666);

        ((VideoItemBinding) binding).subtitleText.setText(tutorialDescText);
        ((VideoItemBinding) binding).durationText.setVisibility(View.GONE);
        ((VideoItemBinding) binding).thumbnailView.setImageResource(2131230843);

        // Only the path is set here; no prepared listener is attached, and playback begins in
        // onResume.
        String vidAddress = AppUtilManager.getAssetFilePath(LlcApplication.getContext(), "appguide5.mp4");

        ((VideoItemBinding) binding).videoView.setVideoPath(vidAddress);

        MediaController mediaController = new MediaController(getActivity());
        mediaController.setVisibility(View.GONE);

        ((VideoItemBinding) binding).videoView.setMediaController(mediaController);
        ((VideoItemBinding) binding).videoView.requestFocus();
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initListeners() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((VideoItemBinding) binding).videoView.seekTo(0);
        ((VideoItemBinding) binding).videoView.start();
        ((VideoItemBinding) binding).videoView.setOnInfoListener(new VideoInfoListener(this, 0));
    }
}
