/*
 * Inflates the main_content layout without a parent and exposes its ConstraintLayout root, a
 * FrameLayout and two nested bindings for included layouts. Each include is found by id as a plain
 * View and then wrapped by the nested class's bind method. A missing container or include throws a
 * NullPointerException naming its id before any later lookup runs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class MainContentBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is kept in a field named rootLayout, which getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final InfoPanelBinding headerInclude;

  @NonNull
  public final ContentTextBinding footerInclude;

  private MainContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull InfoPanelBinding includeHeader,
      @NonNull ContentTextBinding includeFooter) {
    this.rootLayout = rootView;
    this.contentFrame = container;
    this.headerInclude = includeHeader;
    this.footerInclude = includeFooter;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied as LayoutParams; the
    // receiving container supplies its own.
    View rootView = inflater.inflate(R.layout.main_content, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.include_header;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // The header binding is built before the footer is checked, so a missing include_footer
      // discards it. Anything bind throws propagates directly and skips the missing-id message
      // below.
      InfoPanelBinding binding_includeHeader = InfoPanelBinding.bind(includeHeader);

      id = R.id.include_footer;
      View includeFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeFooter == null) {
        break missingId;
      }
      ContentTextBinding binding_includeFooter = ContentTextBinding.bind(includeFooter);

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new MainContentBinding((ConstraintLayout) rootView, container, binding_includeHeader,
          binding_includeFooter);
    }
    // A missing include_header gives a message ending in id/include_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
