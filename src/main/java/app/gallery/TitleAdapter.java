/*
 * Shows plain text titles, one TextView per string in items.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.analytics.ThreadLock;
import app.binding.TitleItemBinding;

import java.util.ArrayList;
import java.util.Objects;

public final class TitleAdapter extends RecyclerView.Adapter {
    public final ArrayList items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TitleViewHolder viewHolder = (TitleViewHolder) holder;
        Objects.toString(viewHolder);
        synchronized (ThreadLock.class) {}
        String name = (String) items.get(position);
        viewHolder.titleText.setText(name);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TitleItemBinding inflate = TitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new TitleViewHolder(inflate);
    }
}
