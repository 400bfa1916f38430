/*
 * Supplies ViewPager pages, each a five-column grid that shows one inner list of pages through its
 * own ImageSlotAdapter. instantiateItem inflates the page, copies its items and links the slot
 * adapter to a PageIndexListener for that page index, so selections reach pageListener with the
 * page number. setPages swaps the data and rebuilds the adapters list. Because getItemPosition
 * always returns POSITION_NONE, notifyDataSetChanged makes the pager recreate every page.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import androidx.viewpager.widget.PagerAdapter;

public final class PagedGridAdapter extends PagerAdapter {

    public List pages;
    public ArrayList adapters;

    public final Context context;
    public final ConnectionListener itemListener;
    public final ActionListener touchListener;
    public final PageSelectionListener pageListener;
    /**
     * Holds the grid of the page most recently instantiated, which is not necessarily the page on
     * screen.
     */
    public RecyclerView recyclerView;

    public PagedGridAdapter(Context context, List<List<Integer>> pages, ConnectionListener listener, ActionListener touchListener, PageSelectionListener pageListener) {
        this.context = context;
        this.pages = pages;
        this.itemListener = listener;
        this.touchListener = touchListener;
        this.pageListener = pageListener;

        if (adapters == null) {
            this.adapters = new ArrayList();
        }

    }

    @Override
    public final void destroyItem(ViewGroup viewPager, int position, Object object) {
        viewPager.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewPager, int position) {
        Context context = this.context;
        View view =
                LayoutInflater.from(context).inflate(2131558770, viewPager, false);
        RecyclerView recView = (RecyclerView) view.findViewById(2131363405);
        this.recyclerView = recView;
        List page = (List) this.pages.get(position);
        recView.setLayoutManager(new GridLayoutManager(context, 5));
        ArrayList items = new ArrayList<>();
        items.addAll(page);
        if (adapters == null) adapters = new ArrayList();

        IndexCallback listener = new PageIndexListener(this, position, 0);
        ImageSlotAdapter adapter = new ImageSlotAdapter(this.context, items, this.itemListener, this.touchListener, listener);
        // An adapter is appended only when the list size equals this position. Pages created in
        // order 0, 1, 2 fill the list once, and a recreated page adds nothing. After setPages the
        // list is already full.
        if (adapters.size() == position) adapters.add(adapter);
        this.recyclerView.setAdapter(adapter);
        view.setTag(position);
        viewPager.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public final void setPages(ArrayList pages) {
        this.pages = pages;
        // Each rebuilt adapter gets a copy of its page and a listener built in mode 1, and the
        // list ends with one adapter per page.
        this.adapters.clear();

        ArrayList items;

        ImageSlotAdapter adapter;
        for (int i = 0; i < this.pages.size(); ++i) {
            List page = (List) this.pages.get(i);
            items = new ArrayList(page);
            IndexCallback listener = new PageIndexListener(this, i, 1);
            adapter = new ImageSlotAdapter(this.context, items, this.itemListener, this.touchListener, listener);
            this.adapters.add(adapter);
        }

        notifyDataSetChanged();
    }
}
