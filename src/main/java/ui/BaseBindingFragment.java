package ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.LlcApplication;

/**
 * Fragments that show one view binding. The binding lives from onCreateView to onDestroyView;
 * once the view exists, initView, initData and startProcess run in that order.
 */
public abstract class BaseBindingFragment<T extends ViewBinding> extends Fragment {
    public T binding;
    public Context context;

    public abstract ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void initView();

    public abstract void initData();

    public abstract void startProcess();

    /**
     * Called by the subclasses' back callbacks; nothing by default.
     */
    public void onBackKeyPressed() {
    }

    /**
     * Lets BLE scans start again after a connection screen held them off.
     */
    public final void resumeBleScan() {
        LlcApplication.getContext().setAllowBleDeviceStartScan(true);
    }

    /**
     * Shows or hides the screen's loading overlay; nothing by default.
     */
    public void updateOverlay(boolean show) {
    }

    /**
     * Colours the status bar and sets the decor view's system UI flags; 0 clears them.
     */
    public final void setBackgroundColors(int color, int systemUiVisibility) {
        Window window = requireActivity().getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(color);
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (T) onCreateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        startProcess();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
