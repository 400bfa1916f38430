/*
 * Drives the editing screen's tool row: updateTools or submitTools fill items with tool beans, and
 * each bind sizes the cell from the parent width captured at creation, then sets title, icon,
 * change badge and click handling. updateTools trims the incoming list to three and appends a tool
 * with id 9 or id 10, depending on animate and compact. showLabels, written by updateTools,
 * decides whether the id 9 tool is bound disabled, and itemWidth, written by onCreateViewHolder,
 * feeds every cell width.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.binding.EditToolItemBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.EditingScreenToolListBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

import java.util.ArrayList;
import java.util.stream.IntStream;

public final class EditingToolAdapter2 extends RecyclerView.Adapter {
    /**
     * When true, the id 9 tool is bound with the disabled tint and no click handler; updateTools
     * overwrites it on every call.
     */
    public boolean showLabels = true;
    public EditingActivity activity;
    public final ArrayList items = new ArrayList();
    /**
     * In compact mode cells split itemWidth evenly over the current item count; otherwise each
     * gets itemWidth / 4.6. updateTools does not write this field.
     */
    public boolean compact = false;
    // Set by EditingActivity.loadEditingState (editCount > 0); nothing in this version sets editCount, so the rows don't gate on it.
    public boolean editingEnabled = true;
    /**
     * Parent width in pixels, recorded in onCreateViewHolder; it stays 0 until a holder has been
     * created.
     */
    public long itemWidth = 0L;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ToolViewHolder) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();

            if (this.compact) {
                int itemCount = this.items.size();
                // For example itemWidth 1080 with 4 items gives 270 px per cell; this replaces the
                // fixed three-way split set at creation.
                params.width = (int) (itemWidth / itemCount);
            } else {
                // 1080 / 4.6 is about 234.8, cast down to 234, so four full cells and part of a
                // fifth fit across the parent.
                params.width = (int) (itemWidth / 4.6);
            }

            // Guards against a position past the end of items; the width above is still applied in
            // that case.
            if (this.items.size() > position) {
                EditingScreenToolListBean bean = (EditingScreenToolListBean) this.items.get(position);
                // Only the id 9 tool while showLabels is true ends up disabled; every other tool
                // is enabled.
                boolean enabled = !(showLabels && bean.getId() == 9);
                ToolViewHolder viewHolder = (ToolViewHolder) holder;

                EditingActivity activity = this.activity;
                EditToolItemBinding binding = viewHolder.binding;
                TextView title = binding.title;

                String text = bean.getTitle();
                title.setText(text);

                int resId = bean.getImageId();
                View icon = binding.icon;
                icon.setBackgroundResource(resId);

                PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
                // SRC_ATOP applies the tint only over the background's drawn pixels, so the icon
                // shape is kept.
                icon.setBackgroundTintMode(mode);

                boolean changed = bean.isChanged();
                // The badge shows only for beans flagged as changed.
                int badgeVisibility = !changed ? View.GONE : View.VISIBLE;
                binding.badge.setVisibility(badgeVisibility);

                View clickable = binding.clickArea;

                // Enabled tools get one tint and a mode 6 click listener carrying the activity and
                // bean; the else branch sets null so a recycled holder cannot keep the handler of
                // the tool it showed before.
                if (enabled) {
                    Context ctx = LlcApplication.getContext();
                    Resources res = ctx.getResources();
                    ColorStateList colors = res.getColorStateList(2131100509, null);
                    icon.setBackgroundTintList(colors);
                    clickable.setOnClickListener(new ActionClickListener2(6, activity, bean));
                } else {
                    Context ctx2 = LlcApplication.getContext();
                    Resources res2 = ctx2.getResources();
                    ColorStateList colors2 = res2.getColorStateList(2131099836, null);
                    icon.setBackgroundTintList(colors2);
                    clickable.setOnClickListener(null);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        EditToolItemBinding binding = EditToolItemBinding.inflate(inflater, parent);
        RecyclerView.ViewHolder holder = new ToolViewHolder(binding);

        int parentWidth = parent.getWidth();
        // Overwritten on each creation, so later binds size cells from the parent width seen by
        // the most recently created holder.
        long width = parentWidth;
        this.itemWidth = width;

        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();

        if (this.compact) {
            // Creation assumes three cells; onBindViewHolder then replaces this with the real item
            // count.
            float itemCount = 3.0f;
            params.width = (int) ((float) width / itemCount);
        } else {
            params.width = (int) (width / 4.6);
        }

        return holder;
    }

    public void updateTools(Context context, boolean animate, boolean showLabels, boolean compact, ArrayList tools) {
        this.showLabels = showLabels;

        // Extract changed flags for ID 10 and ID 9
        boolean changed10 = false;
        // Read before trimming, so flags of id 9 and id 10 tools past the third position are kept;
        // a duplicate id leaves the last one's flag, a missing id leaves false.
        boolean changed9 = false;
        for (Object obj : tools) {
            EditingScreenToolListBean tool = (EditingScreenToolListBean) obj;
            if (tool.getId() == 10) {
                changed10 = tool.isChanged();
            }
            if (tool.getId() == 9) {
                changed9 = tool.isChanged();
            }
        }

        // Keep only the first three tools
        while (tools.size() > 3) {
            // Trims the caller's list in place, so a list of five tools is left holding its first
            // three.
            int lastIndex = tools.size() - 1;
            tools.remove(lastIndex);
        }

        if (animate) {
            // The break retitles only the first id 4 tool, while the else branch below retitles
            // every id 4 tool.
            for (Object obj : tools) {
                EditingScreenToolListBean tool = (EditingScreenToolListBean) obj;
                if (tool.getId() == 4) {
                    tool.setImageId(2131231090);
                    String title = context.getString(2132017458);
                    tool.setTitle(title);
                    break;
                }
            }

            // Create new tool with ID 9
            int size = tools.size();
            String reset = LlcApplication.getContext().getString(2132017418);
            // The first argument is the current size, 3 when three tools were kept, which is also
            // the index the new tool takes once added.
            EditingScreenToolListBean newTool = new EditingScreenToolListBean(size, 9, reset, 2131231075);
            newTool.setChanged(changed9);
            tools.add(newTool);
        } else {
            for (Object obj : tools) {
                EditingScreenToolListBean tool = (EditingScreenToolListBean) obj;
                if (tool.getId() == 4) {
                    tool.setImageId(2131231101);
                    String title = context.getString(2132017417);
                    tool.setTitle(title);
                }
            }

            // Create new tool with ID 10
            if (!compact) {
                int size = tools.size();
                String swipe = LlcApplication.getContext().getString(2132017929);
                EditingScreenToolListBean newTool = new EditingScreenToolListBean(size, 10, swipe, 2131231078);
                newTool.setChanged(changed10);
                tools.add(newTool);
            }
        }

        // items is final, so it is refilled in place rather than reassigned.
        this.items.clear();
        this.items.addAll(tools);

        // Every index from 0 to size - 1 goes to IndexedActionConsumer in mode 5, without a
        // DiffUtil pass.
        int[] indices = IntStream.range(0, this.items.size()).toArray();
        java.util.function.IntConsumer consumer = new IndexedActionConsumer(this, 5);
        java.util.stream.IntStream.of(indices).forEach(consumer);
    }

    public void submitTools(ArrayList newList, boolean smooth) {
        // The callback holds this.items itself, so DiffUtil.calculateDiff runs before the list is cleared.
        DiffUtil.Callback callback = new ToolDiffCallback(this.items, newList);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(callback);

        this.items.clear();
        this.items.addAll(newList);

        // smooth dispatches the computed moves, inserts and removals; otherwise the diff is
        // dropped and every new position goes through IndexedActionConsumer in mode 5, as in
        // updateTools.
        if (smooth) {
            diff.dispatchUpdatesTo(this);
        } else {
            int[] allPositions = IntStream.range(0, this.items.size()).toArray();
            java.util.function.IntConsumer consumer = new IndexedActionConsumer(this, 5);
            java.util.stream.IntStream.of(allPositions).forEach(consumer);
        }
    }
}
