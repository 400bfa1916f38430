/*
 * Serves ViewPager2 pages straight from a caller-supplied list of fragments: the page count is the
 * list size and page i is the fragment at index i.
 */
package app.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class PageFragmentAdapter extends FragmentStateAdapter {
    /**
     * The list is kept as passed, so later changes to it change getItemCount() and createFragment().
     */
    public final List fragments;

    public PageFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment createFragment(int i) {
        // Returns the stored instance, not a new one, so each page index always maps to the same
        // fragment object in the list.
        return (Fragment) this.fragments.get(i);
    }
}
