/*
 * Inflates an item layout whose root is a FrameLayout, requires six child views to be found by ID,
 * and keeps only the root and the first ImageView in the binding. Because the constructor is
 * private, the static inflate method is the only way to get an instance. It looks the views up in
 * a fixed order and, at the first one that is absent, throws a NullPointerException naming that
 * resource. Any binding it returns therefore has both fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

// ============================================================================
// ImageItemBinding クラス
// FrameLayoutをルートとするアイテムのレイアウトをバインドするためのクラス
//   必須ビューの存在を確認し、ルートと先頭のImageViewのみを保持する
// ============================================================================
public final class ImageItemBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootFrame;           // ルートとするFrameLayout

    @NonNull
    public final ImageView imageView;

    // ImageItemBindingクラスのコンストラクタ（ルートとImageView以外は保持しない）
    private ImageItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
            @NonNull TextView titleText, @NonNull ConstraintLayout titleLayout,
            @NonNull ImageView subImageView, @NonNull TextView subText,
            @NonNull ConstraintLayout subLayout) {
      this.rootFrame = rootView; // ルートFrameLayoutを設定
      this.imageView = imageView; // ImageViewを設定
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootFrame;          // ルート要素を返す
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false the root is not added to parent, which only supplies layout
        // parameters and may be null; the caller attaches the returned root itself.
        View root = inflater.inflate(2131558575, parent, false);

        int id;
        missing: {
            // id is written before each lookup, so after a break it still holds the ID that
            // failed, and the exception below reads it from there.
            id = 2131361968;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, id);
            if (imageView == null) break missing;                 // IDが見つからない

            id = 2131362179;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) break missing;

            id = 2131362265;
            ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (titleLayout == null) break missing;

            id = 2131362781;
            ImageView subImageView = (ImageView) ViewBindings.findChildViewById(root, id);
            if (subImageView == null) break missing;

            id = 2131363662;
            TextView subText = (TextView) ViewBindings.findChildViewById(root, id);
            if (subText == null) break missing;

            id = 2131363681;
            ConstraintLayout subLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (subLayout == null) break missing;

            // The cast assumes the layout's root element is a FrameLayout; any other root type
            // makes this line throw ClassCastException instead of returning.
            return new ImageItemBinding((FrameLayout) root, // ImageItemBindingインスタンスを返す
                    imageView, titleText, titleLayout, subImageView, subText, subLayout);
        }
        // This is reached only through a break. getResourceName turns the numeric ID into its
        // resource name, so the message shows a readable name rather than a number.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 例外を投げる
    }
}
