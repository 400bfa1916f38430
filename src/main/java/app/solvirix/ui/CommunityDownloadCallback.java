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
import app.filter.FilterPipeline;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityDownloadFragment;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Single callback for several fragment events. caseIndex picks the branch in accept, and
 * onActivityResult ignores it.
 */
public final class CommunityDownloadCallback implements Consumer, ActivityResultCallback {
    public final int caseIndex;
    public final CommunityDownloadFragment fragment;

    public CommunityDownloadCallback(CommunityDownloadFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    /**
     * In case 0, case 1 and the default, value must be a Boolean or the cast throws. Its value is
     * never read.
     */
    @Override
    public void accept(Object value) {
        Boolean flag;
        switch (this.caseIndex) {
            case 0: {
                flag = (Boolean) value;
                CommunityDownloadFragment fragment = this.fragment;
                ((PlayerBinding) fragment.binding).albumText.setText(2132017357);
                ((PlayerBinding) fragment.binding).albumText.setBackgroundResource(2131230872);
                ((PlayerBinding) fragment.binding).albumText.setTextColor(fragment.context.getColor(2131099848));
                ((PlayerBinding) fragment.binding).albumText.setEnabled(false);
                fragment.showMessage(fragment.context.getString(2132017350));
                return;
            }
            case 1: {
                flag = (Boolean) value;
                CommunityDownloadFragment fragment = this.fragment;
                Bitmap baseBitmap = fragment.baseBitmap;
                // Needs both bitmaps. If either is null, nothing changes and the preview UI is not
                // shown.
                if (baseBitmap != null && fragment.overlayBitmap != null) {
                    fragment.applyBaseBitmap(baseBitmap);
                    ((PlayerBinding) fragment.binding).volumeIcon.setImageBitmap(fragment.baseBitmap);
                    ((PlayerBinding) fragment.binding).muteIcon.setImageBitmap(fragment.overlayBitmap);
                    // ClipDrawable levels run from 0 to 10000, so level 5000 shows half the
                    // overlay's width, anchored at the end side, over the base image.
                    ClipDrawable drawable = new ClipDrawable(((PlayerBinding) fragment.binding).muteIcon.getDrawable(), Gravity.END, ClipDrawable.HORIZONTAL);
                    ((PlayerBinding) fragment.binding).muteIcon.setImageDrawable(drawable);
                    // Read back from the view so that clipDrawable is the instance actually drawn,
                    // and later level changes show up.
                    fragment.clipDrawable = (ClipDrawable) ((PlayerBinding) fragment.binding).muteIcon.getDrawable();
                    fragment.clipDrawable.setLevel(5000);
                    ((PlayerBinding) fragment.binding).bottomBar.setVisibility(View.INVISIBLE);
                    ((PlayerBinding) fragment.binding).coverImage.setVisibility(View.INVISIBLE);
                    fragment.showPreviewUi();
                }
                return;
            }
            case 2: {
                Bitmap bitmap = (Bitmap) value;
                CommunityDownloadFragment fragment = this.fragment;
                fragment.applyBaseBitmap(bitmap);
                // Each call replaces any earlier pipeline. Source and listener are set before the
                // first render.
                fragment.filterPipeline = new FilterPipeline(fragment.context);
                fragment.filterPipeline.setSource(bitmap);
                fragment.filterPipeline.setListener(fragment.filterListener);
                ((PlayerBinding) fragment.binding).volumeIcon.setImageBitmap(bitmap);
                FilterPipeline pipeline = fragment.filterPipeline;
                BitmapDrawable drawable = new BitmapDrawable(fragment.getResources(), pipeline.render(pipeline.output));
                ClipDrawable clipDrawable = new ClipDrawable(drawable, Gravity.END, ClipDrawable.HORIZONTAL);
                ((PlayerBinding) fragment.binding).muteIcon.setImageDrawable(clipDrawable);
                fragment.clipDrawable = (ClipDrawable) ((PlayerBinding) fragment.binding).muteIcon.getDrawable();
                fragment.clipDrawable.setLevel(5000);
                ((PlayerBinding) fragment.binding).bottomBar.setVisibility(View.INVISIBLE);
                ((PlayerBinding) fragment.binding).coverImage.setVisibility(View.INVISIBLE);
                fragment.showPreviewUi();
                return;
            }
            default: {
                flag = (Boolean) value;
                CommunityDownloadFragment fragment = this.fragment;
                ((PlayerBinding) fragment.binding).rowOne.setVisibility(View.VISIBLE);
                fragment.reloadLuts();
                fragment.dismissLoading();
                return;
            }
        }
    }

    @Override
    public void onActivityResult(Object value) {
        ActivityResult result = (ActivityResult) value;
        CommunityDownloadFragment fragment = this.fragment;
        // -1 is Activity.RESULT_OK. Cancelled results leave the loading indicator as it is.
        if (result.getResultCode() == -1) {
            fragment.dismissLoading();
            Intent data = result.getData();
            if (data != null) {
                String num = data.getStringExtra("num");
                // A missing "num" extra counts as 0. A non-numeric value throws
                // NumberFormatException.
                int index = Integer.parseInt(num == null ? "0" : num);
                // LUTs reload only when the selection actually changes.
                if (index != fragment.selectedNum) {
                    fragment.selectedNum = index;
                    fragment.reloadLuts();
                }
            }
        }
    }
}
