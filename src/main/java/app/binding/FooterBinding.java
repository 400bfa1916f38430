/*
 * Wraps a row view that was already inflated elsewhere and holds its three text items, so callers
 * reach them without repeated lookups; bind is the only way to build one, and it fails at once
 * rather than leave a field null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/**
 * Three items in a row; binds a root the caller already has.
 */
public final class FooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView firstItem;

  @NonNull
  public final TextView secondItem;

  @NonNull
  public final TextView thirdItem;

  private FooterBinding(@NonNull LinearLayout root, @NonNull TextView firstItem,
      @NonNull TextView secondItem, @NonNull TextView thirdItem) {
    this.root = root;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    // All three lookups run before any check so that one combined test decides; the message then
    // names the root view, not which item was absent.
    TextView firstItem = ViewBindings.findChildViewById(rootView, R.id.footer_first_item);
    TextView secondItem = ViewBindings.findChildViewById(rootView, R.id.footer_second_item);
    TextView thirdItem = ViewBindings.findChildViewById(rootView, R.id.footer_third_item);
    if (firstItem == null || secondItem == null || thirdItem == null) {
      throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(rootView.getId()));
    }
    // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
    // here.
    return new FooterBinding((LinearLayout) rootView, firstItem, secondItem, thirdItem);
  }
}
