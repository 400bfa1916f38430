/*
 * Shared callback for a CommunityDownloadFragment. caseIndex, fixed at construction, picks which
 * reaction accept runs when an Rx stream emits, and onActivityResult handles the result of a
 * launched activity. The accept branches write straight into the fragment's PlayerBinding and into
 * fields such as mClipDrawable and mFilterPipeline, so they need the binding to exist and must run
 * on the main thread, as Android view calls do.
 */
package app.solvirix.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.view.Gravity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.binding.PlayerBinding;
import filter.FilterPipeline;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityDownloadFragment;
import io.reactivex.rxjava3.functions.Consumer;

public final class CommunityDownloadCallback implements Consumer, ActivityResultCallback {
    public final int caseIndex;
    public final CommunityDownloadFragment fragment;

    public CommunityDownloadCallback(CommunityDownloadFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        Boolean flag;
        switch (this.caseIndex) {
            // Case 0 switches the back button to a disabled look with fixed text, background and
            // text colour, then reports completion to the fragment with a fixed message.
            case 0: {
                flag = (Boolean) value;
                CommunityDownloadFragment fragment = this.fragment;
                ((PlayerBinding) fragment.binding).back.setText(2132017357);
                ((PlayerBinding) fragment.binding).back.setBackgroundResource(2131230872);
                ((PlayerBinding) fragment.binding).back.setTextColor(fragment.context.getColor(2131099848));
                ((PlayerBinding) fragment.binding).back.setEnabled(false);
                fragment.onDownloadComplete(fragment.context.getString(2132017350));
                return;
            }
            case 1: {
                flag = (Boolean) value;
                CommunityDownloadFragment fragment = this.fragment;
                Bitmap baseBitmap = fragment.mZeroBitmap;
                // Both comparison bitmaps must be loaded; if either one is still null, nothing
                // changes and the loading indicator stays up.
                if (baseBitmap != null && fragment.mOneBitmap != null) {
                    fragment.resizePreview(baseBitmap);
                    ((PlayerBinding) fragment.binding).headerImage.setImageBitmap(fragment.mZeroBitmap);
                    ((PlayerBinding) fragment.binding).secondHeaderImage.setImageBitmap(fragment.mOneBitmap);
                    // Wrapping the second image in a horizontal ClipDrawable with END gravity
                    // keeps only its end-side part visible, which lays a split view over the first
                    // image.
                    ClipDrawable drawable = new ClipDrawable(((PlayerBinding) fragment.binding).secondHeaderImage.getDrawable(), Gravity.END, ClipDrawable.HORIZONTAL);
                    ((PlayerBinding) fragment.binding).secondHeaderImage.setImageDrawable(drawable);
                    fragment.mClipDrawable = (ClipDrawable) ((PlayerBinding) fragment.binding).secondHeaderImage.getDrawable();
                    // ClipDrawable levels run from 0 to 10000, so 5000 shows exactly half of the
                    // second image. The drawable is read back from the view and kept in
                    // mClipDrawable, so the split can later be changed through that field.
                    fragment.mClipDrawable.setLevel(5000);
                    ((PlayerBinding) fragment.binding).duration.setVisibility(View.INVISIBLE);
                    ((PlayerBinding) fragment.binding).duration.setVisibility(View.INVISIBLE);
                    fragment.dismissLoading();
                }
                return;
            }
            case 2: {
                // Case 2 builds the comparison from a single bitmap: the original goes into
                // headerImage, and a copy rendered through mGPUImageLUTFilter17 goes into
                // secondHeaderImage.
                Bitmap bitmap = (Bitmap) value;
                CommunityDownloadFragment fragment = this.fragment;
                fragment.resizePreview(bitmap);
                fragment.mFilterPipeline = new FilterPipeline(fragment.context);
                fragment.mFilterPipeline.setImage(bitmap);
                fragment.mFilterPipeline.setFilter(fragment.mGPUImageLUTFilter17);
                ((PlayerBinding) fragment.binding).headerImage.setImageBitmap(bitmap);
                FilterPipeline pipeline = fragment.mFilterPipeline;
                // renderBitmap receives the pipeline's own image, which setImage has just set to
                // the emitted bitmap, so setImage and setFilter must both come before this line.
                BitmapDrawable drawable = new BitmapDrawable(fragment.getResources(), pipeline.renderBitmap(pipeline.image));
                ClipDrawable clipDrawable = new ClipDrawable(drawable, Gravity.END, ClipDrawable.HORIZONTAL);
                ((PlayerBinding) fragment.binding).secondHeaderImage.setImageDrawable(clipDrawable);
                fragment.mClipDrawable = (ClipDrawable) ((PlayerBinding) fragment.binding).secondHeaderImage.getDrawable();
                fragment.mClipDrawable.setLevel(5000);
                ((PlayerBinding) fragment.binding).duration.setVisibility(View.INVISIBLE);
                ((PlayerBinding) fragment.binding).duration.setVisibility(View.INVISIBLE);
                fragment.dismissLoading();
                return;
            }
            default: {
                // The default branch reveals rowOne, rebuilds the thumbnails and closes the
                // loading indicator.
                flag = (Boolean) value;
                CommunityDownloadFragment fragment = this.fragment;
                ((PlayerBinding) fragment.binding).rowOne.setVisibility(View.VISIBLE);
                fragment.refreshThumbnails();
                fragment.dismissLoading();
                return;
            }
        }
    }

    @Override
    public void onActivityResult(Object value) {
        ActivityResult result = (ActivityResult) value;
        CommunityDownloadFragment fragment = this.fragment;
        // -1 is Activity.RESULT_OK, and any other result is ignored. Loading is dismissed for
        // every OK result, even one that carries no data.
        if (result.getResultCode() == -1) {
            fragment.dismissLoading();
            Intent data = result.getData();
            if (data != null) {
                String num = data.getStringExtra("num");
                // A missing "num" extra counts as 0, while a non-numeric value makes parseInt
                // throw. Thumbnails refresh only when the position changes: with mToolPosition 2,
                // "5" stores 5 and refreshes, while "2" does nothing.
                int index = Integer.parseInt(num == null ? "0" : num);
                if (index != fragment.mToolPosition) {
                    fragment.mToolPosition = index;
                    fragment.refreshThumbnails();
                }
            }
        }
    }
}
