package com.zennolor.jp.lumixlab.util;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The result of a screen that the tips list opened. The list re-reads its badges when it resumes,
 * so kind 22 (a tip's detail) needs nothing more.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Object owner;
    public final int kind;

    public ResultCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
    }
}
