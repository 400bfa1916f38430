/*
 * A dialog on a ResultDialogBinding layout whose positive and negative buttons go to
 * ResultClickListener as types 0 and 1. Touching outside the dialog does not cancel it. loadData
 * binds nothing, so the content shown comes from the layout alone.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ResultDialogBinding;
import androidx.viewbinding.ViewBinding;

public class ResultDialogFragment extends BaseDownloadDialogFragment<ResultDialogBinding>
{
    public CameraConnectHolder binding2;
    
    @Override
    public final int getThemeResId() {
        return 2132083013;
    }
    
    @Override
    public final int getHeightParam() {
        return -2;
    }
    
    @Override
    public final int getGravity() {
        return 17;
    }
    
    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }
    
    @Override
    public final ViewBinding createBinding(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        return ResultDialogBinding.inflate(layoutInflater, viewGroup);
    }
    
    @Override
    public final void loadData() {
    }
    
    @Override
    public final void setupListeners() {
        ((ResultDialogBinding) this.binding).positiveButton.setOnClickListener(new ResultClickListener(this, 0));
        ((ResultDialogBinding) this.binding).negativeButton.setOnClickListener(new ResultClickListener(this, 1));
    }
}
