package app.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.analytics.EditStateHolder;
import app.gallery.CommunityLutViewHolder;
import app.gallery.GenreThumbViewHolder;
import app.solvirix.ui.ActionCallback3;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommunityGenresBean;
import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.controller.activity.TemplateSelectActivity;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.PositionCallback;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import thumbnail.ThumbnailCallback;

/**
 * One callback whose mode picks what it does with the target and payload that its caller hands
 * in. Mode 2 runs a task for an Observable; 3 launches the review flow once it is requested; 11
 * and 12 show a loaded community thumbnail; 14 and 15 take a background result; 17 picks a
 * template tab; 18 only carries the activity and its dialog; 19 sends the LUT to the camera.
 */
public final class SwitchingCallback implements ObservableOnSubscribe, OnCompleteListener, ThumbnailCallback,
        Consumer, PositionCallback, ActionCallback3 {
    public final int mode;
    public final Object target;
    public final Object payload;

    public SwitchingCallback(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /** Mode 2: the task's result is the only value; a null result completes empty. */
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        try {
            Object result = ((Callable) target).call();
            if (result != null) {
                emitter.onNext(result);
            }
            emitter.onComplete();
        } catch (Throwable e) {
            emitter.onError(e);
        }
    }

    /** Mode 3: the review flow is launched over the current activity when it could be requested. */
    @Override
    public final void onComplete(Task task) {
        Activity activity = LlcApplication.getContext().getCurrentActivity().get();
        if (task.isSuccessful() && activity != null) {
            ((ReviewManager) payload).launchReviewFlow(activity, (ReviewInfo) task.getResult());
        }
    }

    /** Modes 11 and 12: a recycled holder may show another item by now, so the tag is checked. */
    @Override
    public final void onImageLoaded(String key, int index, String url, BitmapDrawable drawable) {
        switch (mode) {
            case 11: {
                GenreThumbViewHolder holder = (GenreThumbViewHolder) target;
                if (holder.avatarImage.getTag().equals(key)) {
                    GenreThumbViewHolder.bindImageUrl(holder, drawable, (CommunityGenresBean.GenreBean) payload);
                }
                return;
            }
            default: {
                CommunityLutViewHolder holder = (CommunityLutViewHolder) target;
                if (holder.thumbnail.getTag().equals(key)) {
                    CommunityLutViewHolder.applyThumbnail(holder, drawable, (CommunityLutsTopBean.LutsBean) payload);
                }
            }
        }
    }

    @Override
    public final void accept(Object value) {
        switch (mode) {
            case 14: {
                // The loaded preview goes to the holder's callback under the file's key.
                GalleryInfoEntity entity = (GalleryInfoEntity) payload;
                Bitmap bitmap = (Bitmap) value;
                BitmapDrawable drawable = bitmap == null ? null : new BitmapDrawable(LlcApplication.getContext().getResources(), bitmap);
                ((CallbackHandler) target).onImageLoaded(String.valueOf(entity.getFileKeyId()), -1, entity.getFilePath(), drawable);
                return;
            }
            case 15: {
                // No frame is set: the template screen opens on the tab that fits whether own
                // frames exist.
                EditingActivity activity = (EditingActivity) target;
                LlcApplication.getContext().setShareObjectUtilManager((EditStateHolder) payload);
                Intent intent = new Intent(activity, TemplateSelectActivity.class);
                intent.putExtra("INTENT_KEY_MY_FRAME_EXIST", (Boolean) value);
                activity.startActivity(intent);
                return;
            }
            default:
                return;
        }
    }

    /** Mode 17: the template option at this position becomes the selected tab. */
    @Override
    public final void onValueChanged(int position) {
        ((TemplateAddFrameActivity) target).onTabSelected(position, (ArrayList) payload);
    }

    /** An identity hit's outcome: true once it is done with (sent or discarded), false to retry it. */
    public volatile Boolean hitDone;

    public final void handleRetry(boolean done) {
        hitDone = done;
    }

    /** Mode 19: the confirmed LUT of the phone list goes to the camera. */
    @Override
    public final void onAction() {
        ((LutFragment) target).sendLutToPhone(true);
    }
}
