package base;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Screens that show one view binding. onCreate makes the binding the content view, then runs
 * initData, initViews and setListeners in that order; system back goes to onBackKeyPressed.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public ViewBinding binding;
    public Context context;
    public BaseActivity activity;

    public abstract ViewBinding createBinding();

    public abstract void initData();

    public abstract void initViews();

    public abstract void setListeners();

    /**
     * Without an override, back closes the screen.
     */
    public void onBackKeyPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        binding = createBinding();
        setContentView(binding.getRoot());
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackKeyPressed();
            }
        });
        initData();
        initViews();
        setListeners();
    }
}
