/*
 * Inflates the tips layout and holds its back button, the five tip layouts and the three badges,
 * each found by id once at construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/** Binds R.layout.tips. */
public final class TipsBinding implements ViewBinding {
  public final View root;
  public final View backButton;
  public final View mlTipLayout;
  public final View rawTipLayout;
  public final View sqTipLayout;
  public final View grainyTipLayout;
  public final View magicLutTipLayout;
  /**
   * Badges are plain Views; no type is checked beyond View.
   */
  public final View rawBadge;
  public final View sqBadge;
  public final View lutBadge;

  private TipsBinding(View rootView) {
    root = rootView;
    // findChildViewById searches below the root, so an id on the root view itself is not found.
    backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
    mlTipLayout = ViewBindings.findChildViewById(rootView, R.id.mlTipLayout);
    rawTipLayout = ViewBindings.findChildViewById(rootView, R.id.rawTipLayout);
    sqTipLayout = ViewBindings.findChildViewById(rootView, R.id.sqTipLayout);
    grainyTipLayout = ViewBindings.findChildViewById(rootView, R.id.grainyTipLayout);
    magicLutTipLayout = ViewBindings.findChildViewById(rootView, R.id.magicLutTipLayout);
    rawBadge = ViewBindings.findChildViewById(rootView, R.id.rawBadge);
    sqBadge = ViewBindings.findChildViewById(rootView, R.id.sqBadge);
    lutBadge = ViewBindings.findChildViewById(rootView, R.id.lutBadge);
    // Every one of the nine views is required; any absent id throws a NullPointerException naming
    // the layout, before the binding exists.
    if (backButton == null || mlTipLayout == null || rawTipLayout == null || sqTipLayout == null || grainyTipLayout == null || magicLutTipLayout == null || rawBadge == null || sqBadge == null || lutBadge == null) {
      throw new NullPointerException("Missing required view in R.layout.tips");
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent: the root gets no layout parameters from one and is attached
    // nowhere.
    return new TipsBinding(inflater.inflate(R.layout.tips, null, false));
  }
}
