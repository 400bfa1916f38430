/*
 * Provides the photographer-name input screen. The saved name is loaded into a LiveData watched by
 * AutoTransferObserver mode 3, an InputTextWatcher follows the edit field, and the clear icon is
 * routed to ClickDispatcher mode 29.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.analytics.PreferenceStore;
import app.binding.EditTextBinding;
import app.callback.AutoTransferObserver;
import app.callback.ClickDispatcher;
import androidx.viewbinding.ViewBinding;
import com.zennolor.jp.lumixlab.controller.activity.TemplateSelectActivity;

public class PhotographerInputFragment extends BaseCameraFragment<EditTextBinding> {

    public final androidx.lifecycle.MutableLiveData photographerName = new androidx.lifecycle.MutableLiveData();

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return EditTextBinding.inflate(inflater, container);
    }

    @Override
    public final void initData() {
        PreferenceStore.getInstance();
        // With no saved name, the empty-string default is used.
        String saved = PreferenceStore.getStringOrDefault("DATA_STORE_FRAME_PHOTOGRAPHER_KEY", "");
        photographerName.setValue(saved);
    }

    @Override
    public final void initViews() {
        // Observing with the view lifecycle owner ties the observer to the view, so it is removed
        // when the view is destroyed.
        photographerName.observe(getViewLifecycleOwner(), new AutoTransferObserver(this, 3));
        ((EditTextBinding) binding).inputEdit.addTextChangedListener(new InputTextWatcher(this));
        ((EditTextBinding) binding).clearIcon.setOnClickListener(new ClickDispatcher(this, 29));
    }

    @Override
    public final void initListeners() {
    }

    @Override
    public final void onInitialized() {
        // When hosted by TemplateSelectActivity, this screen pops the back stack as soon as it is
        // initialized.
        if (getActivity() instanceof TemplateSelectActivity) {
            androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.popBackStack();
        }
    }
}
