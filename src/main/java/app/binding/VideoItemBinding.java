/*
 * Inflates the video_item layout unattached and exposes its LinearLayout root with a thumbnail
 * image, three text views and a VideoView. inflate requires six children in a fixed order and
 * throws a NullPointerException naming the first one absent. It passes all six to the private
 * constructor, which keeps every one except the thumbnail container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class VideoItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final VideoView videoView;

  /**
   * The parameters run in lookup order, not field order; thumbnailContainer is required but not
   * stored, so callers reach it only through getRoot().
   */
  private VideoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView thumbnailView,
      @NonNull RelativeLayout thumbnailContainer, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView durationText,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.subtitleText = subtitleText;
    this.thumbnailView = thumbnailView;
    this.titleText = titleText;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, parent only supplies layout parameters; the caller must add
    // getRoot() to a container.
    View rootView = inflater.inflate(R.layout.video_item, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this labeled block with id still holding the child that was not found, so the
    // error lines after the block report that child.
    missingId: {
      id = R.id.thumbnail_view;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      // A missing thumbnail_container aborts inflation even though no field keeps it.
      id = R.id.thumbnail_container;
      RelativeLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new VideoItemBinding((LinearLayout) rootView, thumbnailView, thumbnailContainer,
          titleText, subtitleText, durationText, videoView);
    }
    // If title_text and video_view are both absent, title_text is reached first, so the message
    // ends in id/title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
