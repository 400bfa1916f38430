package util;

import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;

import com.google.android.material.navigation.NavigationBarView;

import app.solvirix.ui.ActionListener;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * The screens' stateless callbacks, told apart by kind: 24 (fragments) and 18 (activities) pad a
 * view by the system bars (edge to edge on API 35); 20 (tab reselected), 21 (background result),
 * 22 (permission result), 23 (value change), 27 (notice closed) and 19 and 25 (failure dialog
 * cancelled) leave everything as it is.
 */
public final class ByteConverter implements NavigationBarView.OnItemReselectedListener, Consumer,
        ActivityResultCallback, Observer, OnApplyWindowInsetsListener, ActionListener, app.camera.ValueListener, app.solvirix.ui.CheckListener {

    public final int kind;

    public ByteConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {
    }

    @Override
    public void accept(Object result) {
    }

    @Override
    public void onActivityResult(Object result) {
    }

    @Override
    public void onChanged(Object value) {
    }

    @Override
    public void onAction() {
    }

    @Override
    public void onCancel() {
    }
}
