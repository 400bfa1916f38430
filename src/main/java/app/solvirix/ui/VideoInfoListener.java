/*
 * Hides the thumbnail overlay of one of five video guide fragments when its MediaPlayer reports
 * any info event, ignoring what and extra. The kind chosen at construction decides which type
 * owner is cast to, so the two must match: 0 is AppGuide5Fragment, 1 AppGuide4Fragment, 2
 * VideoGuideFragment, 3 VideoGuideFragment2 and any other value VideoGuideFragment3. A mismatch
 * throws ClassCastException.
 */
package app.solvirix.ui;

import android.media.MediaPlayer;
import android.view.View;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {

    public final int kind;
    public final BaseCameraFragment owner;

    public VideoInfoListener(BaseCameraFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (kind) {
            case 0:
                AppGuide5Fragment fragment = (AppGuide5Fragment) owner;
                fragment.binding.thumbnailView.setVisibility(View.GONE);
                break;

            case 1:
                AppGuide4Fragment fragment1 = (AppGuide4Fragment) owner;
                fragment1.binding.thumbnailView.setVisibility(View.GONE);
                break;

            case 2:
                VideoGuideFragment fragment2 = (VideoGuideFragment) owner;
                fragment2.binding.thumbnailView.setVisibility(View.GONE);
                break;

            case 3:
                VideoGuideFragment2 guideFragment2 = (VideoGuideFragment2) owner;
                guideFragment2.binding.thumbnailView.setVisibility(View.GONE);
                break;

            default:
                VideoGuideFragment3 guideFragment3 = (VideoGuideFragment3) owner;
                guideFragment3.binding.thumbnailView.setVisibility(View.GONE);
                break;
        }
        // Returning false tells MediaPlayer that the info was not handled here.
        return false;
    }
}
