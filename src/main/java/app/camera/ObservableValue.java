/*
 * Holds one value and at most one listener: observe stores the listener with a weak reference to a
 * Context, and setValue stores the value, then calls the listener at once on the main thread or
 * posts the call to that Context's main executor.
 */
package app.camera;

import android.content.Context;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * 値を保持し、変更時に登録されたリスナーへ通知します。
 *
 * @param <T> 保持する値の型
 */
public final class ObservableValue<T> {
    public ValueListener listener;
    public WeakReference contextRef;
    public T value;

    public ObservableValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    /**
     * A second call replaces the earlier listener and Context.
     */
    public void observe(Context context, ValueListener listener) {
        this.listener = listener;
        contextRef = new WeakReference<Context>(context);
    }

    public void setValue(T value) {
        this.value = value;
        if (listener != null) {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                // メインスレッドならそのままlistenerをコール
                listener.onChanged(this.value);
            } else {
                // If the Context has been collected the call is dropped, though the new value
                // stays stored.
                if (contextRef.get() != null) {
                    // メインスレッドでlistenerをコール
                    Context context = (Context) contextRef.get();
                    // The posted call reads this.value when it runs, so two quick background sets
                    // can deliver the later value twice.
                    context.getMainExecutor().execute(() -> listener.onChanged(this.value));
                }
            }
        }
    }
}
