/*
 * Inflates the questionnaire layout and looks up its views once: a nested binding for the step
 * bar, four lists and the Next button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;

/**
 * The user segments questionnaire: the step bar, four tag lists and the Next button.
 */
public final class GalleryBatchManager implements ViewBinding {
    public final LinearLayout root;
    public final SummaryItemBinding selectorGroup;
    public final RecyclerView recyclerOne;
    public final RecyclerView recyclerTwo;
    public final RecyclerView recyclerThree;
    public final RecyclerView recyclerFour;
    public final Button nextButton;

    private GalleryBatchManager(LinearLayout root) {
        this.root = root;
        // The included step bar is passed to SummaryItemBinding.bind, so its own views are reached
        // through selectorGroup and not through this root.
        this.selectorGroup = SummaryItemBinding.bind(root.findViewById(R.id.user_segments_selector_group));
        this.recyclerOne = root.findViewById(R.id.user_segments_recycler_one);
        this.recyclerTwo = root.findViewById(R.id.user_segments_recycler_two);
        this.recyclerThree = root.findViewById(R.id.user_segments_recycler_three);
        this.recyclerFour = root.findViewById(R.id.user_segments_recycler_four);
        this.nextButton = root.findViewById(R.id.user_segments_next_button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static GalleryBatchManager inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes cannot be turned into layout params here,
        // so the caller supplies those when it adds the view; the root must be a LinearLayout.
        return new GalleryBatchManager((LinearLayout) inflater.inflate(R.layout.user_segments, null, false));
    }
}
