/*
 * Inflates a page layout rooted at a LinearLayout and returns its back and forward buttons, icon,
 * toolbar container and WebView as typed final fields. inflate checks the five child views in a
 * fixed order and stops at the first missing one with a NullPointerException that names it. Only
 * when all five are found does it call the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

// ============================================================================
// WebページViewBindingクラス
// レイアウトの各ビューを型安全にアクセスするためのクラス
// ============================================================================
public final class WebPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button backButton;            // 戻るボタン

  @NonNull
  public final Button forwardButton;         // 進むボタン

  @NonNull
  public final ImageView iconView;           // アイコン画像

  @NonNull
  public final LinearLayout toolbarContainer; // ツールバーコンテナ

  @NonNull
  public final WebView webView;              // WebViewコンポーネント

  // 各UI要素を初期化するコンストラクタ
  private WebPageBinding(@NonNull LinearLayout rootView,
      @NonNull Button backButton,
      @NonNull Button forwardButton,
      @NonNull ImageView iconView,
      @NonNull LinearLayout toolbarContainer,
      @NonNull WebView webView) {
    this.rootLayout = rootView;
    this.backButton = backButton;
    this.forwardButton = forwardButton;
    this.iconView = iconView;
    this.toolbarContainer = toolbarContainer;
    this.webView = webView;
  }

  // 親ViewGroupを指定してレイアウトをインフレートし（親には追加しない）、各ViewをバインドしたWebPageBindingインスタンスを返す
  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // parent may be null, in which case the root gets no layout parameters from a parent; either
    // way the caller attaches the returned root.
    View root = inflater.inflate(2131558506, parent, false);
    int id;
    missingId: {
      // Assigning id before each lookup lets the failure path report exactly the ID that was not
      // found.
      id = 2131362023;
      Button backButton = (Button) ViewBindings.findChildViewById(root, id);
      if (backButton == null) {break missingId;}

      id = 2131362024;
      Button forwardButton = (Button) ViewBindings.findChildViewById(root, id);
      if (forwardButton == null) {break missingId;}

      id = 2131363042;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, id);
      if (iconView == null) {break missingId;}

      id = 2131363096;
      LinearLayout toolbarContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (toolbarContainer == null) {break missingId;}

      id = 2131364008;
      WebView webView = (WebView) ViewBindings.findChildViewById(root, id);
      if (webView == null) {break missingId;}

      // The root must be a LinearLayout for this cast to pass; each child cast above likewise
      // throws ClassCastException when the view under an ID has another type.
      return new WebPageBinding((LinearLayout) root, backButton, forwardButton, iconView, toolbarContainer, webView);
    }
    // Only a break reaches here, so the lookup that failed is the last one attempted, and
    // getResourceName gives its readable name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() { return rootLayout; }
}
