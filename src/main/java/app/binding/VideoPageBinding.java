/*
 * Inflates the video page layout without a parent and exposes its image, recycler view, scroll
 * view, title and video view as typed fields. inflate looks up twelve children in a fixed order
 * and builds the binding only when every one is found. The first missing child ends the search
 * with a NullPointerException that names it. getRoot returns the detached ConstraintLayout for the
 * caller to place.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class VideoPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final VideoView videoView;

  private VideoPageBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
      @NonNull ConstraintLayout layoutInfo, @NonNull LinearLayout layoutSpinner,
      @NonNull RecyclerView recyclerView, @NonNull TextView routeMap, @NonNull ScrollView scrollView,
      @NonNull TextView title, @NonNull TextView traceline, @NonNull TextView videoMessage,
      @NonNull TextView videoStatus, @NonNull TextView videoText, @NonNull VideoView videoView) {
    this.root = root;
    this.image = image;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.title = title;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static VideoPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are generated for the root, and false keeps it
    // unattached. The caller must supply both when adding it.
    View rootView = inflater.inflate(R.layout.video_page, null, false);
    int id;
    missingId: {
      id = R.id.image;
      // Each assignment casts the found view to the declared type. A view with the right ID but
      // the wrong class throws ClassCastException instead of counting as missing.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutSpinner;
      LinearLayout layoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.routeMap;
      TextView routeMap = ViewBindings.findChildViewById(rootView, id);
      if (routeMap == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      // The title field is filled from the view with ID videoTitle.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.traceline;
      TextView traceline = ViewBindings.findChildViewById(rootView, id);
      if (traceline == null) {
        break missingId;
      }

      id = R.id.videoMessage;
      TextView videoMessage = ViewBindings.findChildViewById(rootView, id);
      if (videoMessage == null) {
        break missingId;
      }

      id = R.id.videoStatus;
      TextView videoStatus = ViewBindings.findChildViewById(rootView, id);
      if (videoStatus == null) {
        break missingId;
      }

      id = R.id.videoText;
      TextView videoText = ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      id = R.id.videoView;
      // videoView is checked last, so a layout lacking only this view passes eleven lookups before
      // failing.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups pass. A root of another type then
      // fails with ClassCastException.
      return new VideoPageBinding((ConstraintLayout) rootView, image, layoutInfo, layoutSpinner,
          recyclerView, routeMap, scrollView, title, traceline, videoMessage, videoStatus,
          videoText, videoView);
    }
    // id here is the first absent ID in lookup order. For a layout missing both routeMap and
    // videoText, the message names routeMap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
