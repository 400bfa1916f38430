/*
 * Fills the guide page's binding in initData: two text rows from string resources, a visible
 * title, a thumbnail image, and a video view pointed at the asset path for appguide3.mp4. The
 * video view also gets a hidden MediaController and an info listener. onResume then rewinds to
 * zero and starts playback, so each return to the page plays the video from its start.
 */
package app.solvirix.ui;

import app.binding.VideoItemBinding;
import androidx.viewbinding.ViewBinding;

/**
 * A guide page that plays a bundled video. It has no views to set up and no listeners to add.
 */
public class VideoGuideFragment2 extends BaseCameraFragment<VideoItemBinding> {
    @Override // app.solvirix.ui.BaseCameraFragment
    public final void initViews() {
    }

    @Override // app.solvirix.ui.BaseCameraFragment
    public final ViewBinding createBinding(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup) {
        return VideoItemBinding.inflate(layoutInflater, viewGroup);
    }

    @Override // app.solvirix.ui.BaseCameraFragment
    public final void initData() {
        ((VideoItemBinding) this.binding).subtitleText.setText(getResources().getString(2132017664));
        ((VideoItemBinding) this.binding).durationText.setText(getResources().getString(2132017663));
        ((VideoItemBinding) this.binding).titleText.setVisibility(0);
        ((VideoItemBinding) this.binding).thumbnailView.setImageResource(2131230841);
        // getAssetFilePath turns the bundled asset name into the path string that setVideoPath
        // receives.
        String assetFilePath = app.analytics.AppUtilManager.getAssetFilePath(com.zennolor.jp.lumixlab.LlcApplication.getContext(), "appguide3.mp4");
        ((VideoItemBinding) this.binding).videoView.setVideoPath(assetFilePath);
        android.widget.MediaController mediaController = new android.widget.MediaController(getActivity());
        // Visibility 8 is View.GONE, so the controller is attached but its playback controls stay
        // hidden.
        mediaController.setVisibility(8);
        ((VideoItemBinding) this.binding).videoView.setMediaController(mediaController);
        ((VideoItemBinding) this.binding).videoView.requestFocus();
        ((VideoItemBinding) this.binding).videoView.setOnInfoListener(new VideoInfoListener(this, 3));
    }

    @Override // app.solvirix.ui.BaseCameraFragment
    public final void initListeners() {
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        // Seeking to 0 before start makes each resume replay from the beginning instead of
        // continuing from where playback stopped.
        super.onResume();
        ((VideoItemBinding) this.binding).videoView.seekTo(0);
        ((VideoItemBinding) this.binding).videoView.start();
    }
}
