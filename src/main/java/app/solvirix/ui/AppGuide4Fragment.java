/*
 * Fragment page that plays a bundled guide video with a caption and a thumbnail. createBinding
 * inflates the layout, and initData fills the caption, hides the duration label and sets up the
 * VideoView with an asset path, a hidden MediaController and prepared and info listeners. onResume
 * starts playback each time the fragment resumes.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import app.analytics.AppUtilManager;
import app.binding.VideoItemBinding;
import app.listeners.PreparedListener;
import androidx.viewbinding.ViewBinding;
import com.zennolor.jp.lumixlab.LlcApplication;

public class AppGuide4Fragment extends BaseCameraFragment<VideoItemBinding> {

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return VideoItemBinding.inflate(inflater, container);
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        ((VideoItemBinding) binding).subtitleText.setText(
                getResources().getString(2132017665)
        );

        ((VideoItemBinding) binding).durationText.setVisibility(View.GONE);
        ((VideoItemBinding) binding).thumbnailView.setImageResource(2131230842);

        // The controller is hidden but still attached, so the VideoView shows no visible playback
        // controls.
        MediaController mediaController = new MediaController(getActivity());
        mediaController.setVisibility(View.GONE);

        // The asset name is turned into a file path the VideoView can open; playback itself waits
        // for onResume.
        String vidAddress = AppUtilManager.getAssetFilePath(LlcApplication.getContext(), "appguide4.mp4");

        ((VideoItemBinding) binding).videoView.setVideoPath(vidAddress);
        ((VideoItemBinding) binding).videoView.setMediaController(mediaController);
        ((VideoItemBinding) binding).videoView.setOnPreparedListener(new PreparedListener(this, 1));
        ((VideoItemBinding) binding).videoView.setOnInfoListener(new VideoInfoListener(this, 1));
        ((VideoItemBinding) binding).videoView.requestFocus();
    }

    @Override
    public final void initListeners() {
    }

    @Override
    public final void onResume() {
        // Calling super first lets the fragment's own resume handling run before playback starts.
        super.onResume();
        ((VideoItemBinding) binding).videoView.start();
    }
}
