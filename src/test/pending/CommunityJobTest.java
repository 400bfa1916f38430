package app.community;

import static org.junit.Assert.assertEquals;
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
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityCreatorMainFragment;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityDownloadFragment;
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
 * MainActivity, the top LUTs, a genre list, a creator, and a download into the LUT library.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobTest {

    private WebServiceStub web;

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

    @Test
    public void browseOpenCreatorAndDownloadIntoLibrary() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showFragmentForIndex(3, false, false);
        await(() -> main.editFragment != null && main.editFragment.homeFragment != null);
        CommunityFragment2 community = main.editFragment;
        CommunityFragment home = community.homeFragment;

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
        ((PlayerBinding) download.binding).back.performClick();
        await(() -> AppDatabase.getInstance(main).lutInfoDao().getAllLuts().stream().anyMatch(l -> "L002".equals(l.getLutCode())));
        LutInfoEntity row = AppDatabase.getInstance(main).lutInfoDao().getAllLuts().stream()
                .filter(l -> "L002".equals(l.getLutCode())).findFirst().get();
        assertEquals("DL", row.getLutSource());
        File cube = new File(row.getLutPath());
        assertTrue(cube.getPath(), cube.isFile() && cube.getParentFile().getName().equals("lut_33"));
    }
}
