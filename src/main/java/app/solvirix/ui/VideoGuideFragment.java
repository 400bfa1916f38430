/*
 * Guide video screen. initData puts two strings, separated by a blank line, into the subtitle and
 * hides the duration label. It then loads appguide1.mp4 from assets into the VideoView, with a
 * hidden MediaController and prepared and info listeners tagged 2. Playback is started in
 * onResume, so start is called every time the fragment resumes.
 */
package app.solvirix.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import com.zennolor.jp.lumixlab.LlcApplication;

import app.binding.VideoItemBinding;
import app.listeners.PreparedListener;
import app.analytics.AppUtilManager;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment for the app guide video.
 */
public class VideoGuideFragment extends BaseCameraFragment<VideoItemBinding> {

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return VideoItemBinding.inflate(inflater, container);
    }

    @Override
    public final void initData() {
        String shootingText = getResources().getString(2132017660);
        String playingText = getResources().getString(2132017659);
        // Strings "A" and "B" give "A\n\nB": two lines with an empty line between them.
        String fullText = shootingText + "\n\n" + playingText;
        ((VideoItemBinding) binding).subtitleText.setText(fullText);

        ((VideoItemBinding) binding).durationText.setVisibility(View.GONE);

        Activity activity = getActivity();
        MediaController mediaController = new MediaController(activity);
        // The controller is attached but hidden, so no playback controls appear over the video.
        mediaController.setVisibility(View.GONE);

        // The asset is turned into a file path because setVideoPath takes a path, not an asset
        // name.
        String videoPath = AppUtilManager.getAssetFilePath(LlcApplication.getContext(), "appguide1.mp4");
        ((VideoItemBinding) binding).videoView.setVideoPath(videoPath);
        ((VideoItemBinding) binding).videoView.setMediaController(mediaController);
        ((VideoItemBinding) binding).videoView.setOnPreparedListener(new PreparedListener(this, 2));
        ((VideoItemBinding) binding).videoView.setOnInfoListener(new VideoInfoListener(this, 2));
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
        // Runs after super.onResume, on the first resume and on every later one.
        super.onResume();
        ((VideoItemBinding) binding).videoView.start();
    }
}
