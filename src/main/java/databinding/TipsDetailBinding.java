/*
 * Inflates the tips detail layout and holds its back button, scroll view, video view, two link
 * texts, filter list, four panels and message text, each found by id once at construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/** Binds R.layout.tips_detail. */
public final class TipsDetailBinding implements ViewBinding {
  public final View root;
  public final View backButton;
  /**
   * The ScrollView, VideoView, TextView and RecyclerView fields are typed, so a view of another
   * class under their ids throws ClassCastException when assigned.
   */
  public final ScrollView scrollView;
  public final VideoView videoView;
  public final TextView rawLinkText;
  public final TextView lutLinkText;
  public final RecyclerView filterList;
  /**
   * The panels are kept as plain Views, so any view class may carry these ids.
   */
  public final View rawPanel;
  public final View sqPanel;
  public final View grainyPanel;
  public final View magicLutPanel;
  public final TextView messageText;

  private TipsDetailBinding(View rootView) {
    root = rootView;
    backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
    scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
    videoView = ViewBindings.findChildViewById(rootView, R.id.videoView);
    rawLinkText = ViewBindings.findChildViewById(rootView, R.id.rawLinkText);
    lutLinkText = ViewBindings.findChildViewById(rootView, R.id.lutLinkText);
    filterList = ViewBindings.findChildViewById(rootView, R.id.filterList);
    rawPanel = ViewBindings.findChildViewById(rootView, R.id.rawPanel);
    sqPanel = ViewBindings.findChildViewById(rootView, R.id.sqPanel);
    grainyPanel = ViewBindings.findChildViewById(rootView, R.id.grainyPanel);
    magicLutPanel = ViewBindings.findChildViewById(rootView, R.id.magicLutPanel);
    messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);
    // All eleven views are required; an absent id throws a NullPointerException naming the layout,
    // and no binding is made.
    if (backButton == null || scrollView == null || videoView == null || rawLinkText == null || lutLinkText == null || filterList == null || rawPanel == null || sqPanel == null || grainyPanel == null || magicLutPanel == null || messageText == null) {
      throw new NullPointerException("Missing required view in R.layout.tips_detail");
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TipsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the root is attached nowhere and gets no layout parameters from a
    // parent.
    return new TipsDetailBinding(inflater.inflate(R.layout.tips_detail, null, false));
  }
}
