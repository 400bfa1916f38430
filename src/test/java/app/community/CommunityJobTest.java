package app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;

import app.binding.ListPageBinding;
import app.binding.PlayerBinding;
import app.solvirix.ui.CommunityFragment;
import app.solvirix.ui.CommunityFragment2;
import app.solvirix.ui.CommunityListFragment;
import app.solvirix.ui.LutCommunityFragment;

import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;
import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;
import com.zennolor.jp.lumixlab.controller.activity.CommunityImageActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityCreatorMainFragment;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityDownloadFragment;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.io.File;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

import stubs.web.WebServiceStub;

/**
 * Job 13 against the web stand-in (stubs/web-data/community.json): the community tab of
 * MainActivity, its creators paged, the top LUTs, a genre list, a creator, a LUT's picture in the
 * image viewer, and a download into the LUT library.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobTest {

    private WebServiceStub web;

    @org.junit.After
    public void closeDatabase() throws Exception {
        com.zennolor.jp.lumixlab.FreshInstall.closeDatabase();
    }

    @Before
    public void startWebServices() throws Exception {
        web = new WebServiceStub(Paths.get("stubs/web-data")).start(0);
        // A validated network and 1 GB free: the screens check both before they load or download.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
    }

    @After
    public void stopWebServices() {
        web.stop();
    }

    /** Runs the main looper while the network and database threads work. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int step = 0; step < 100 && !done.getAsBoolean(); step++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(done.getAsBoolean());
    }

    /** A finger drags the list up by the given distance, then rests and lets go. */
    private static void drag(android.view.View list, int distance) {
        long time = android.os.SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() - 1;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + step * 10, android.view.MotionEvent.ACTION_MOVE, x, y - distance * step / 20f, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 1000, android.view.MotionEvent.ACTION_UP, x, y - distance, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stored LUTs, read off the main thread as Room requires. */
    private static java.util.List<LutInfoEntity> storedLuts() {
        try {
            return java.util.concurrent.Executors.newSingleThreadExecutor()
                    .submit(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).lutInfoDao().getAllLuts()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void browseOpenCreatorAndDownloadIntoLibrary() throws Exception {
        // From the launcher, the community tab.
        MainActivity main = com.zennolor.jp.lumixlab.AppStartTest.laterStart();
        ((app.binding.MainDrawerBinding) main.binding).navHeader.secondTab.performClick();
        await(() -> main.editFragment != null && main.editFragment.homeFragment != null);
        CommunityFragment2 community = main.editFragment;
        CommunityFragment home = community.homeFragment;

        // The creators tab, 50 a page; tapped again, then the list dragged to its end: the last
        // one comes, once. Then its country filter (the popup's rows call back as the popup does).
        app.binding.MainScreenBinding2 homeViews = (app.binding.MainScreenBinding2) home.binding;
        await(() -> !home.needsPickupReload());
        homeViews.contentRelative.performClick();
        await(() -> home.creators.size() == 50);
        homeViews.contentRelative.performClick();
        drag(homeViews.mainRecyclerView, 100_000);
        await(() -> !home.hasMoreCreators);
        drag(homeViews.mainRecyclerView, 100_000);
        await(() -> home.progressDialog == null);
        assertEquals(51, home.creators.stream().map(c -> ((com.zennolor.jp.lumixlab.bean.CommunityCreatorListBean.CreatorsBean) c).getCode()).distinct().count());
        assertEquals(51, home.creators.size());
        homeViews.detailLayout.performClick();
        int japan = 0;
        while (!"JP".equals(((com.zennolor.jp.lumixlab.bean.PopupWindowBean) home.countryItems.get(japan)).getKey())) {
            japan++;
        }
        home.filterPopup.actionCallback.onPageSelected(japan, true);
        await(() -> home.creators.size() == 1);
        assertEquals("Aoi", ((com.zennolor.jp.lumixlab.bean.CommunityCreatorListBean.CreatorsBean) home.creators.get(0)).getName());

        // The top LUTs, most downloaded first.
        community.openLutTopList(home, "Top", "", "");
        await(() -> community.lutTopFragment.adapter != null && !community.lutTopFragment.adapter.items.isEmpty());
        LutCommunityFragment top = community.lutTopFragment;
        CommunityLutsTopBean.LutsBean first = top.adapter.items.get(0);
        assertEquals("L006", first.getCode());

        // One genre's list.
        community.openLutList(home, "Landscape", "landscape");
        await(() -> community.lutListFragment.adapter != null && !community.lutListFragment.items.isEmpty());
        java.util.Set<String> codes = new java.util.TreeSet<>();
        for (Object item : community.lutListFragment.items) {
            codes.add(((CommunityFilterBean.FilterBean) item).getCode());
        }
        assertEquals("[L002, L004, L005]", codes.toString());

        // Back to the home; its pickup genre (movie) holds 52 LUTs: a page of 50, then the rest once the list is scrolled to its end.
        ((app.binding.CropPanelBinding) community.lutListFragment.binding).footerSection.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.pickupAdapter.listener.onItemAction("movie", "movie");
        await(() -> community.lutListFragment.items.size() == 50);
        CommunityListFragment movies = community.lutListFragment;
        assertTrue(movies.hasMorePages);
        androidx.recyclerview.widget.RecyclerView grid = ((app.binding.CropPanelBinding) movies.binding).recycler;
        grid.scrollToPosition(49);
        shadowOf(Looper.getMainLooper()).idle();
        new app.solvirix.ui.LutListScrollListener(movies).onScrollStateChanged(grid, 0);
        await(() -> movies.items.size() == 52);
        assertTrue(!movies.hasMorePages);

        // A creator's page.
        community.openCreatorMain(top, "c-aoi", "community_luts_top");
        await(() -> community.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CommunityCreatorMainFragment && ((CommunityCreatorMainFragment) f).isCreatorLoaded));
        CommunityCreatorMainFragment creator = (CommunityCreatorMainFragment) community.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommunityCreatorMainFragment).findFirst().get();
        assertEquals("Aoi", ((ListPageBinding) creator.binding).line1.getText().toString());

        // A LUT's page, then its download button: the file is saved and the row stored.
        community.openDownloadScreen(top, "L002", "community_luts_top");
        await(() -> community.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CommunityDownloadFragment && ((CommunityDownloadFragment) f).mBean != null));
        CommunityDownloadFragment download = (CommunityDownloadFragment) community.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommunityDownloadFragment).findFirst().get();
        // Its picture opens in the image viewer: the LUT's version over the original, split in half.
        await(() -> !download.mLutFilePath.isEmpty());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own requests (permissions) come first
        }
        ((PlayerBinding) download.binding).rewind.performClick();
        CommunityImageActivity viewer = Robolectric.buildActivity(CommunityImageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        app.binding.ControlPanelBinding viewerViews = (app.binding.ControlPanelBinding) viewer.binding;
        await(() -> viewer.clipDrawable != null && viewerViews.overlay.getWidth() > 0);
        android.graphics.Bitmap original = ((android.graphics.drawable.BitmapDrawable) viewerViews.icon7.getDrawable()).getBitmap();
        android.graphics.Bitmap withLut = ((android.graphics.drawable.BitmapDrawable) viewer.clipDrawable.getDrawable()).getBitmap();
        assertTrue(original.getPixel(0, 0) != withLut.getPixel(0, 0));
        assertSame(viewer.clipDrawable, viewerViews.icon8.getDrawable());
        assertEquals(5000, viewer.clipDrawable.getLevel());
        viewer.finish();
        ((PlayerBinding) download.binding).back.performClick();
        await(() -> storedLuts().stream().anyMatch(l -> "L002".equals(l.getLutCode())));
        LutInfoEntity row = storedLuts().stream().filter(l -> "L002".equals(l.getLutCode())).findFirst().get();
        assertEquals("DL", row.getLutSource());
        File cube = new File(row.getLutPath());
        assertTrue(cube.getPath(), cube.isFile() && cube.getParentFile().getName().equals("lut_33"));

        // It then shows in the LUT library (the fourth tab).
        ((app.binding.MainDrawerBinding) main.binding).navHeader.fourthTab.performClick();
        await(() -> main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment() instanceof LutFragment
                && ((LutFragment) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment()).lutItems.stream()
                        .anyMatch(lut -> "L002".equals(lut.getLutCode()) && "Harbour".equals(lut.getLutName())));
        // and its detail leads back to its community page
        LutFragment library = (LutFragment) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        library.selectedPosition = library.lutItems.indexOf(library.lutItems.stream().filter(lut -> "L002".equals(lut.getLutCode())).findFirst().get());
        library.openLutDetail(null);
        await(() -> main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment() instanceof CommunityDownloadFragment
                && ((CommunityDownloadFragment) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment()).mBean != null);
        assertEquals("Harbour", ((CommunityDownloadFragment) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment()).mBean.getTitle());

        // Its creator's page, and from there another of the creator's LUTs, in the main screen's navigation.
        java.util.function.Supplier<androidx.fragment.app.Fragment> shown = () -> main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        ((PlayerBinding) ((CommunityDownloadFragment) shown.get()).binding).rightImage.performClick();
        await(() -> shown.get() instanceof CommunityCreatorMainFragment && ((CommunityCreatorMainFragment) shown.get()).isFilterLoaded);
        CommunityCreatorMainFragment ben = (CommunityCreatorMainFragment) shown.get();
        assertEquals("Ben", ((ListPageBinding) ben.binding).line1.getText().toString());
        ((ListPageBinding) ben.binding).list.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> shown.get() instanceof CommunityDownloadFragment && ((CommunityDownloadFragment) shown.get()).mBean != null);
        assertEquals("Neon", ((CommunityDownloadFragment) shown.get()).mBean.getTitle());
    }
}
