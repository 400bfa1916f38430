/*
 * Guide screen that plays the bundled appguide2.mp4 asset. initData sets the title, hides the
 * subtitle, shows a thumbnail and points the video view at the asset, with prepare and info
 * listeners attached. Playback starts in onResume, so it restarts each time the screen resumes.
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

public class VideoGuideFragment3 extends BaseCameraFragment<VideoItemBinding> {

    @Override
    public final void initViews() {
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return VideoItemBinding.inflate(layoutInflater, viewGroup);
    }

    @Override
    public final void initData() {
        ((VideoItemBinding) this.binding).titleText.setText(getResources().getString(2132017661));
        ((VideoItemBinding) this.binding).subtitleText.setVisibility(View.GONE);
        ((VideoItemBinding) this.binding).thumbnailView.setImageResource(2131230840);
        // The media controller is created hidden before it is attached to the video view.
        MediaController mediaController = new MediaController(getActivity());
        mediaController.setVisibility(View.GONE);
        String assetFilePath = AppUtilManager.getAssetFilePath(LlcApplication.getContext(), "appguide2.mp4");
        ((VideoItemBinding) this.binding).videoView.setVideoPath(assetFilePath);
        ((VideoItemBinding) this.binding).videoView.setMediaController(mediaController);
        ((VideoItemBinding) this.binding).videoView.setOnPreparedListener(new PreparedListener(this, 3));
        ((VideoItemBinding) this.binding).videoView.setOnInfoListener(new VideoInfoListener(this, 4));
        ((VideoItemBinding) this.binding).videoView.requestFocus();
    }

    @Override
    public final void initListeners() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((VideoItemBinding) this.binding).videoView.start();
    }
}
