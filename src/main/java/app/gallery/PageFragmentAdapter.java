package app.gallery;

import androidx.fragment.app.Fragment;

import java.util.List;

public final class PageFragmentAdapter extends androidx.viewpager2.adapter.h_2 {
    /**
     * The list is kept as passed, so later changes to it change a() and p().
     */
    public final List fragments;

    public PageFragmentAdapter(androidx.fragment.app.v0_2 fragmentManager, androidx.lifecycle.s_2 lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @Override
    public int a() {
        return this.fragments.size();
    }

    @Override
    public Fragment p(int i) {
        // i must lie in 0..size-1.
        return (Fragment) this.fragments.get(i);
    }
}
