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

import com.zennolor.jp.lumixlab.controller.activity.CommunityImageActivity;
import com.zennolor.jp.lumixlab.controller.activity.EditingJobTest;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityCreatorMainFragment;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityDownloadFragment;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.controller.fragment.LutLibraryTest;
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
 * Against the web stand-in (stubs/web-data/community.json): the community tab of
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

    /** The community screen on top of its stack. */
    private static androidx.fragment.app.Fragment shown(CommunityFragment2 community) {
        return community.getChildFragmentManager().findFragmentById(com.zennolor.jp.lumixlab.R.id.nav_host_fragment);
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
    public void aLutWhoseCubeCannotBeReadIsNotShownAsDownloaded() throws Exception {
        unreadableHarbour();
        LutCommunityFragment top = stillTop().lutTopFragment;
        // Its row's download button (a moment after the last tap): the download ends, and the row still offers it.
        Thread.sleep(500);
        androidx.recyclerview.widget.RecyclerView list = ((app.binding.OverScrollListBinding) top.binding).rvDevices;
        ((app.gallery.CommunityLutViewHolder) list.findViewHolderForAdapterPosition(0)).downloadedToggle.performClick();
        String done = RuntimeEnvironment.getApplication().getString(com.zennolor.jp.lumixlab.R.string.ts_sucess_download);
        await(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().map(dialog -> dialog.findViewById(com.zennolor.jp.lumixlab.R.id.single_text_message_text))
                .anyMatch(text -> text != null && done.equals(((android.widget.TextView) text).getText().toString())));
        assertTrue(!((app.gallery.CommunityLutViewHolder) list.findViewHolderForAdapterPosition(0)).downloadedToggle.isSelected());
    }

    @Test
    public void aLutWhoseCubeCannotBeReadIsNotLeftInTheLibraryFolderByItsPage() throws Exception {
        // As above, but downloaded from the LUT's own page.
        unreadableHarbour();
        CommunityFragment2 community = stillTop();
        EditingJobTest.tapRow(((app.binding.OverScrollListBinding) community.lutTopFragment.binding).rvDevices, 0);
        await(() -> shown(community) instanceof CommunityDownloadFragment && ((PlayerBinding) ((CommunityDownloadFragment) shown(community)).binding).back.getText().toString().equals("Download"));
        CommunityDownloadFragment download = (CommunityDownloadFragment) shown(community);
        await(() -> !download.mLutFilePath.isEmpty());
        // Its download button (a moment after the last tap): once the download ends, no cube of it stays behind.
        Thread.sleep(500);
        ((PlayerBinding) download.binding).back.performClick();
        await(() -> !((PlayerBinding) download.binding).back.isEnabled());
        String[] left = new File(RuntimeEnvironment.getApplication().getFilesDir(), "lut_33").list();
        assertEquals(0, left == null ? 0 : left.length);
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
        // one comes, once. Then its country filter: Japan, in the popup's list.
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
        EditingJobTest.tapRow(((app.binding.ButtonRecyclerBinding) home.filterPopup.binding).myRecycler, japan);
        await(() -> home.creators.size() == 1);
        assertEquals("Aoi", ((com.zennolor.jp.lumixlab.bean.CommunityCreatorListBean.CreatorsBean) home.creators.get(0)).getName());

        // Her page, then back.
        EditingJobTest.tapRow(homeViews.mainRecyclerView, 0);
        await(() -> shown(community) instanceof CommunityCreatorMainFragment && ((CommunityCreatorMainFragment) shown(community)).isCreatorLoaded);
        ListPageBinding creator = (ListPageBinding) ((CommunityCreatorMainFragment) shown(community)).binding;
        assertEquals("Aoi", creator.line1.getText().toString());
        creator.footerRow.button.performClick();
        await(() -> shown(community) == home);

        // The LUTs tab: its pickup genre (movie) holds 52 LUTs: a page of 50, then the rest once the list is dragged to its end.
        homeViews.extraRelative.performClick();
        EditingJobTest.tapRow(homeViews.listRecyclerView, 0);
        await(() -> community.lutListFragment != null && community.lutListFragment.items.size() == 50);
        CommunityListFragment movies = community.lutListFragment;
        assertTrue(movies.hasMorePages);
        drag(((app.binding.CropPanelBinding) movies.binding).recycler, 100_000);
        await(() -> movies.items.size() == 52);
        assertTrue(!movies.hasMorePages);
        ((app.binding.CropPanelBinding) movies.binding).footerSection.backButton.performClick();
        await(() -> shown(community) == home);

        // The still genre's worldwide top, most downloaded first, and the first LUT's page.
        EditingJobTest.tapRow(homeViews.thirdRecyclerView, 1);
        await(() -> community.lutTopFragment != null && community.lutTopFragment.adapter != null && !community.lutTopFragment.adapter.items.isEmpty());
        LutCommunityFragment top = community.lutTopFragment;
        assertEquals("L002", top.adapter.items.get(0).getCode());
        EditingJobTest.tapRow(((app.binding.OverScrollListBinding) top.binding).rvDevices, 0);
        await(() -> shown(community) instanceof CommunityDownloadFragment && ((CommunityDownloadFragment) shown(community)).mBean != null);
        CommunityDownloadFragment download = (CommunityDownloadFragment) shown(community);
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
        // Its download button: the file is saved and the row stored.
        ((PlayerBinding) download.binding).back.performClick();
        await(() -> storedLuts().stream().anyMatch(l -> "L002".equals(l.getLutCode())));
        LutInfoEntity row = storedLuts().stream().filter(l -> "L002".equals(l.getLutCode())).findFirst().get();
        assertEquals("DL", row.getLutSource());
        File cube = new File(row.getLutPath());
        assertTrue(cube.getPath(), cube.isFile() && cube.getParentFile().getName().equals("lut_33"));

        // It then shows in the LUT library (the fourth tab), and its row's menu leads back to its community page.
        java.util.function.Supplier<androidx.fragment.app.Fragment> shown = () -> main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        ((app.binding.MainDrawerBinding) main.binding).navHeader.fourthTab.performClick();
        await(() -> shown.get() instanceof LutFragment && ((LutFragment) shown.get()).lutItems.stream()
                .anyMatch(lut -> "L002".equals(lut.getLutCode()) && "Harbour".equals(lut.getLutName())));
        LutFragment library = (LutFragment) shown.get();
        await(() -> library.binding.phoneLutList.getChildCount() == library.lutItems.size() && !library.binding.phoneLutList.isLayoutRequested());
        LutLibraryTest.tapRow(library.binding.phoneLutList, library.lutItems.indexOf(library.lutItems.stream().filter(lut -> "L002".equals(lut.getLutCode())).findFirst().get()));
        assertTrue(library.binding.topMenu.secondItem.performClick());
        await(() -> shown.get() instanceof CommunityDownloadFragment && ((CommunityDownloadFragment) shown.get()).mBean != null);
        assertEquals("Harbour", ((CommunityDownloadFragment) shown.get()).mBean.getTitle());

        // Its creator's page, and from there another of the creator's LUTs, in the main screen's navigation.
        ((PlayerBinding) ((CommunityDownloadFragment) shown.get()).binding).rightImage.performClick();
        await(() -> shown.get() instanceof CommunityCreatorMainFragment && ((CommunityCreatorMainFragment) shown.get()).isFilterLoaded);
        CommunityCreatorMainFragment ben = (CommunityCreatorMainFragment) shown.get();
        assertEquals("Ben", ((ListPageBinding) ben.binding).line1.getText().toString());
        ((ListPageBinding) ben.binding).list.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> shown.get() instanceof CommunityDownloadFragment && ((CommunityDownloadFragment) shown.get()).mBean != null);
        assertEquals("Neon", ((CommunityDownloadFragment) shown.get()).mBean.getTitle());
    }

    /** The server's cube of Harbour (L002) holds "NaN" for every colour, which the app cannot read. */
    private void unreadableHarbour() throws Exception {
        web.put("community.json", new String(java.nio.file.Files.readAllBytes(Paths.get("stubs/web-data/community.json")))
                .replace("[0.9, 0.95, 1.05]", "[NaN, NaN, NaN]"));
    }

    /** From the launcher, the community tab showing the still genre's worldwide top LUTs, none of them downloaded yet. */
    private static CommunityFragment2 stillTop() throws Exception {
        MainActivity main = com.zennolor.jp.lumixlab.AppStartTest.laterStart();
        ((app.binding.MainDrawerBinding) main.binding).navHeader.secondTab.performClick();
        await(() -> main.editFragment != null && main.editFragment.homeFragment != null && !main.editFragment.homeFragment.needsPickupReload());
        CommunityFragment2 community = main.editFragment;
        EditingJobTest.tapRow(((app.binding.MainScreenBinding2) community.homeFragment.binding).thirdRecyclerView, 1);
        await(() -> community.lutTopFragment != null && community.lutTopFragment.adapter != null && !community.lutTopFragment.adapter.items.isEmpty()
                && ((app.binding.OverScrollListBinding) community.lutTopFragment.binding).alertSetting.getVisibility() == android.view.View.VISIBLE
                && ((app.binding.OverScrollListBinding) community.lutTopFragment.binding).alertSetting.isEnabled());
        return community;
    }

    /** Runs the main looper, its clock held, until the batch dialog has handled its last LUT. */
    private static void awaitLastLut(app.solvirix.ui.CommunityDownloadFragment2 dialog) throws InterruptedException {
        for (int step = 0; step < 200 && dialog.selectedIndex < dialog.lutList.size(); step++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(dialog.lutList.size(), dialog.selectedIndex);
    }

    @Test
    public void downloadAllKeepsItsDialogUpHalfASecondAfterTheLastLut() throws Exception {
        LutCommunityFragment top = stillTop().lutTopFragment;
        ((app.binding.OverScrollListBinding) top.binding).alertSetting.performClick();
        awaitLastLut(top.callback);
        // The main thread was not held: the dialog is still up, and closes half a second later.
        assertTrue(top.callback.isAdded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(!top.callback.isAdded() && top.allDownloaded());
    }

    @Test
    public void downloadAllWhoseLastLutIsGoneFromTheServerClosesItsDialogHalfASecondLater() throws Exception {
        LutCommunityFragment top = stillTop().lutTopFragment;
        // The server has dropped the last of the listed LUTs: its download answers 404.
        String last = top.lutBeans.get(top.lutBeans.size() - 1).getCode();
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(java.nio.file.Files.readString(Paths.get("stubs/web-data/community.json"))).getAsJsonObject();
        data.getAsJsonArray("luts").asList().removeIf(lut -> last.equals(lut.getAsJsonObject().get("code").getAsString()));
        web.put("community.json", data.toString());
        ((app.binding.OverScrollListBinding) top.binding).alertSetting.performClick();
        awaitLastLut(top.callback);
        assertTrue(top.callback.isAdded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(!top.callback.isAdded() && !top.allDownloaded());
    }

    @Test
    public void filterCardsComingIntoViewShowTheirCreatorPicture() throws Exception {
        // The community tab's row of LUT cards.
        MainActivity main = com.zennolor.jp.lumixlab.AppStartTest.laterStart();
        ((app.binding.MainDrawerBinding) main.binding).navHeader.secondTab.performClick();
        await(() -> main.editFragment != null && main.editFragment.homeFragment != null);
        CommunityFragment home = main.editFragment.homeFragment;
        androidx.recyclerview.widget.RecyclerView row = ((app.binding.MainScreenBinding2) home.binding).secondRecyclerView;
        await(() -> !home.filterItems.isEmpty() && row.getChildCount() > 0);
        // A finger swipes the row sideways: each card that comes in shows its creator's picture (or the
        // default head) while its pictures load, not an empty one.
        long time = android.os.SystemClock.uptimeMillis();
        float x = row.getWidth() - 1, y = row.getHeight() / 2f;
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            row.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + step * 10, android.view.MotionEvent.ACTION_MOVE, x - (x - 1) * step / 20f, y, 0));
        }
        for (int card = 0; card < row.getChildCount(); card++) {
            app.gallery.CommunityFilterViewHolder holder = (app.gallery.CommunityFilterViewHolder) row.getChildViewHolder(row.getChildAt(card));
            assertTrue(holder.headImage.getDrawable().getIntrinsicWidth() > 0);
        }
    }
}
