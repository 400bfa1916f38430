/*
 * Inflates a list-row layout rooted at a ConstraintLayout and exposes its icon and label as typed
 * fields. inflate looks up two child views by ID and stops at the first absent one with a
 * NullPointerException that names it. Otherwise it passes the root twice to the private
 * constructor, once as the root and once as the content layout, so both fields hold the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

// ============================================================================
// ListItemBinding クラス
// リストの単一項目のレイアウトをバインドするためのクラス
//   各UI要素をIDで紐づけ、型安全にアクセス可能にする
// ============================================================================
public final class ListItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;       // ルートとするConstraintLayout（アイテム全体）

    @NonNull
    public final ImageView leadingIcon;             // 行頭に表示するアイコン画像

    @NonNull
    public final ConstraintLayout contentLayout;    // コンテンツ部分（ルートと同じレイアウト）

    @NonNull
    public final TextView labelText;                // 項目名を表示するテキスト

    // ListItemBindingクラスのコンストラクタ
    private ListItemBinding(@NonNull ConstraintLayout rootView,    // ルートのレイアウト
    @NonNull ImageView leadingIcon,                                // アイコンのImageView
    @NonNull ConstraintLayout contentLayout,                       // コンテンツのレイアウト
    @NonNull TextView labelText) {                                 // ラベルテキストのTextView
        this.rootLayout = rootView; // ルートレイアウトを設定
        this.leadingIcon = leadingIcon; // アイコン画像を設定
        this.contentLayout = contentLayout; // コンテンツレイアウトを設定
        this.labelText = labelText; // ラベルテキストを設定
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;           // ルート要素を返す
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
      // parent may be null; the root then gets no layout parameters from a parent, and the caller
      // must still add the returned root to a container itself.
      View root = inflater.inflate(2131558633, parent, false); // ビューのインフレート（親には追加しない）
      int id; // ID格納用
      // Every break from this labeled block skips the return and falls through to the exception,
      // with id still holding the ID whose lookup failed.
      missing: {
        id = 2131362877;                                             // アイコンのID
        ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(root, id);   // leadingIcon取得
        if (leadingIcon == null) break missing;                      // IDが無ければ処理を抜ける
        id = 2131362879;                                             // ラベルテキストのID
        TextView labelText = (TextView) ViewBindings.findChildViewById(root, id);       // labelText取得
        if (labelText == null) break missing;                        // IDが無ければ処理を抜ける

        // Casting the root to ConstraintLayout throws ClassCastException if the layout's root
        // element is of another type; the same object fills both the root and content fields.
        return new ListItemBinding((ConstraintLayout) root,           // ルートでListItemBindingインスタンスを返す
                leadingIcon,                                        // アイコン画像を渡す
                (ConstraintLayout) root,                            // コンテンツレイアウトはルートと同じ
                labelText);                                         // ラベルテキストを渡す
      }
      // getResourceName maps the numeric ID to its name, so the message reports which required
      // view the layout lacked.
      String missingId = root.getResources().getResourceName(id); // 問題のIDを取得
      throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 例外を投げる
    }
}
