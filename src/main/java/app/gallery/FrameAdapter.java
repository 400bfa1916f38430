/*
 * RecyclerView adapter for frames, fed either a list of drawable resource ids or FrameEntity rows.
 * The constructor chosen decides which list getItemCount reads. The adapter also keeps a select
 * mode with a set of selected positions and a display mode. In display mode 1 or 2 one row is
 * highlighted. Each row gets a click listener for the thumbnail and checkbox and a long-click
 * listener on the whole row.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class FrameAdapter extends RecyclerView.Adapter {
    /**
     * Used only when items is null; it starts empty so the items constructor still has a non-null
     * list here.
     */
    public List frames = new ArrayList<>();
    public IndexListener listener;
    public boolean selectMode = false;
    /**
     * Holds adapter positions as Integer, not frame ids, so the entries go stale if the list is
     * reordered or shortened.
     */
    public final HashSet selectedPositions = new HashSet<>();
    public int displayMode = 0;
    public int modeOnePosition = -1;
    public int modeTwoPosition = -1;
    /**
     * When non-null, this list takes over count and binding; its Integer entries are drawable
     * resource ids.
     */
    public ArrayList items;

    public FrameAdapter(ArrayList<Object> frames, IndexListener adapter) {
        this.items = frames;
        this.listener = adapter;
    }

    public FrameAdapter(List<FrameEntity> frameList, IndexListener adapter) {
        this.frames = frameList;
        this.listener = adapter;
    }

    @Override
    public final int getItemCount() {
        ArrayList list = this.items;
        return list == null ? frames.size() : list.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position reports the display mode as its view type, so changing the mode makes
        // RecyclerView treat all rows as new types. onCreateViewHolder ignores the type and
        // inflates the same layout.
        return this.displayMode;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FrameViewHolder viewHolder = (FrameViewHolder) holder;
        ArrayList list = this.items;
        if (list != null) {
            // Entries that are not Integers still get a label but keep whatever image the recycled
            // holder had.
            if (list.get(position) instanceof Integer) {
                Integer intValue = (Integer) items.get(position);
                viewHolder.thumbnail.setImageResource(intValue);
            }
            // Labels for the resource list go by position: 0 gets tate_mashline, 1 gets
            // yoko_mashline, and every later row gets random.
            if (position != 0) {
                if (position != 1) {
                    viewHolder.label.setText(R.string.random);
                } else {
                    viewHolder.label.setText(R.string.yoko_mashline);
                }
            } else {
                viewHolder.label.setText(R.string.tate_mashline);
            }
        } else {
            List list2 = this.frames;
            if (list2 != null && !list2.isEmpty()) {
                FrameEntity frame = (FrameEntity) frames.get(position);
                // The stored thumbnail bytes are decoded on each bind; a null array leaves the
                // previous image in place.
                if (frame.getSavedFrameThumbnail() != null) {
                    byte[] bytes = frame.getSavedFrameThumbnail();
                    Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    viewHolder.thumbnail.setImageBitmap(decodeByteArray);
                }
                String frameName = frame.getFrameName();
                if (frameName != null && !frameName.isEmpty()) {
                    viewHolder.label.setText(frameName);
                }
            }
        }
        int checkboxVisibility;
        if (selectMode) {
            checkboxVisibility = View.VISIBLE;
        } else {
            checkboxVisibility = View.GONE;
        }
        CheckBox checkBox = viewHolder.checkBox;
        checkBox.setVisibility(checkboxVisibility);
        boolean contains = selectedPositions.contains(position);
        checkBox.setChecked(contains);
        checkBox.setClickable(false);
        int mode = this.displayMode;
        View view = viewHolder.root;
        // Mode 1 highlights modeOnePosition at all times, while mode 2 highlights modeTwoPosition
        // only outside select mode. Every other row is reset to the plain border at full opacity,
        // because recycled views keep old background and alpha values.
        if (mode == 1 && position == modeOnePosition) {
            view.setBackgroundResource(R.drawable.item_border_highlight);
            view.setAlpha(0.3f);
        } else if (mode == 2 && position == modeTwoPosition) {
            if (selectMode) {
                view.setBackgroundResource(R.drawable.item_border);
                view.setAlpha(1.0f);
            } else {
                view.setBackgroundResource(R.drawable.item_border_highlight);
                view.setAlpha(0.3f);
            }
        } else {
            view.setBackgroundResource(R.drawable.item_border);
            view.setAlpha(1.0f);
        }
        ActionClickListener clickListener = new ActionClickListener(this, position, 7);
        viewHolder.thumbnail.setOnClickListener(clickListener);
        checkBox.setOnClickListener(clickListener);
        view.setOnLongClickListener(new SelectionLongClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
        View itemView = LayoutInflater.from(vg.getContext()).inflate(R.layout.frame_item_layout, vg, false);
        return new FrameViewHolder(itemView);
    }

    /**
     * Reads frames by each selected position, skipping frames with a null or empty thumbnail. The
     * result follows HashSet iteration order, not row order.
     */
    public final ArrayList getSelectedFrames() {
        ArrayList selectedFrames = new ArrayList();
        Iterator it = selectedPositions.iterator();
        while (it.hasNext()) {
            int pos = (Integer) it.next();
            byte[] savedFrameThumbnail = ((FrameEntity) frames.get(pos)).getSavedFrameThumbnail();
            if (savedFrameThumbnail != null && savedFrameThumbnail.length != 0) {
                selectedFrames.add((FrameEntity) frames.get(pos));
            }
        }
        return selectedFrames;
    }

    /**
     * Both the old and the new highlighted rows are refreshed, so the old one loses its border; -1
     * means no earlier highlight.
     */
    public final void setHighlightPosition(int position) {
        int oldPosition = this.modeTwoPosition;
        this.modeTwoPosition = position;
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition);
        }
        notifyItemChanged(this.modeTwoPosition);
    }

    public final void setDisplayMode(int mode) {
        this.displayMode = mode;
        notifyDataSetChanged();
    }

    /**
     * Does nothing if the mode is unchanged. Leaving select mode clears the selection, so
     * re-entering starts with nothing checked.
     */
    public final void setSelectMode(boolean mode) {
        if (this.selectMode != mode) {
            this.selectMode = mode;
            if (!mode) {
                selectedPositions.clear();
            }
            notifyDataSetChanged();
        }
    }
}
