/*
 * Supplies square day cells for a GridView date picker from a list of DatePickerBean values. Each
 * cell's side is chosen so that seven columns with six gaps fill the grid's inner width, and a
 * third of that side becomes padding. The size is recomputed on every getView, for both new and
 * recycled cells. Text, text colour and background come from the bean, and a click listener is
 * attached for each position.
 */
package app.gallery;

import app.solvirix.ui.ActionAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.DatePickerBean;

import app.binding.ItemDateBinding;

import java.util.List;

public final class DatePickerAdapter extends BaseAdapter {

    /**
     * The list is kept by reference, so the caller's later edits to it change what the grid shows.
     */
    public final List<DatePickerBean> days;
    public ActionAdapter callback;
    public DatePickerAdapter(List<DatePickerBean> list) {
        this.days = list;
    }

    public int getCount() {
        return this.days.size();
    }

    public Object getItem(int i) {
        return this.days.get(i);
    }

    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions rather than particular days.
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        DayViewHolder s;
        if (view == null) {
            // The sizing below casts the parent to GridView, so any other parent would throw
            // ClassCastException.
            ItemDateBinding inflate = ItemDateBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            s = new DayViewHolder(inflate);
            View itemView = s.dayView;
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            int horizontalSpacing = ((GridView) viewGroup).getHorizontalSpacing();
            // Seven equal columns per week row
            int dimensionPixelOffset = (((viewGroup.getMeasuredWidth() - viewGroup.getPaddingEnd()) - viewGroup.getPaddingStart()) - (horizontalSpacing * 6)) / 7;
            // Padding is a third of the side, using integer division. For a 720 px grid with 20 px
            // padding on each side and 10 px spacing, the side is (720 - 40 - 60) / 7 = 88 and the
            // padding is 29.
            int round = dimensionPixelOffset / 3;
            layoutParams.height = dimensionPixelOffset;
            layoutParams.width = dimensionPixelOffset;
            itemView.setLayoutParams(layoutParams);
            itemView.setPadding(round, round, round, round);
            view = inflate.root;
            view.setTag(s);
        } else {
            // A recycled cell reuses its holder from the tag but is still resized, because the
            // grid's measured width may have changed since the cell was created.
            s = (DayViewHolder) view.getTag();
            ViewGroup.LayoutParams layoutParams2 = s.dayView.getLayoutParams();
            int horizontalSpacing2 = ((GridView) viewGroup).getHorizontalSpacing();
            int dimensionPixelOffset2 = (((viewGroup.getMeasuredWidth() - viewGroup.getPaddingEnd()) - viewGroup.getPaddingStart()) - (horizontalSpacing2 * 6)) / 7;
            int round2 = dimensionPixelOffset2 / 3;
            layoutParams2.height = dimensionPixelOffset2;
            layoutParams2.width = dimensionPixelOffset2;
            TextView view2 = s.dayView;
            view2.setLayoutParams(layoutParams2);
            view2.setPadding(round2, round2, round2, round2);
        }
        DatePickerBean datePickerBean = this.days.get(i);
        String text = String.valueOf(datePickerBean.getDay());
        TextView dayView = s.dayView;
        dayView.setText(text);
        dayView.setTextColor(datePickerBean.getTextColor());
        // Selected days get the date_select_bg drawable and all others get date_bg, so a recycled
        // cell never keeps a stale highlight.
        dayView.setBackground(datePickerBean.isSelected() ? androidx.core.content.ContextCompat.getDrawable(LlcApplication.getContext(), R.drawable.date_select_bg) : androidx.core.content.ContextCompat.getDrawable(LlcApplication.getContext(), R.drawable.date_bg));
        // The listener of kind 1 carries this adapter, the position and the bean.
        dayView.setOnClickListener(new ItemClickListener(this, i, datePickerBean, 1));
        return view;
    }
}
