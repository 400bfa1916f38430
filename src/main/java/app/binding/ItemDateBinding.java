package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;

/**
 * Views of R.layout.item_date, one day cell of the calendar grid: the root is the day's text.
 */
public final class ItemDateBinding implements ViewBinding {
  public final TextView root;

  public final TextView dayView;

  private ItemDateBinding(TextView root) {
    this.root = root;
    this.dayView = root;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ItemDateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return new ItemDateBinding((TextView) inflater.inflate(R.layout.item_date, parent, false));
  }
}
