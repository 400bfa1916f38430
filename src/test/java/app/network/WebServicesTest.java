package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennolor.jp.lumixlab.bean.AppVersionResponseBean;
import com.zennolor.jp.lumixlab.bean.CommunityDownloadPostBean;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;
import com.zennolor.jp.lumixlab.bean.CommunityListPostBean;
import com.zennolor.jp.lumixlab.bean.FirmListResponseBean;
import com.zennolor.jp.lumixlab.bean.FirmResponseBean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.web.WebServiceStub;

/** The app's web calls, made through ApiClientFactory and ApiService, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebServicesTest {

    private WebServiceStub web;

    @Before
    public void startWebServices() throws Exception {
        // Retrofit hands its answers to the main thread only on Android's VM, as on the phone.
        System.setProperty("java.vm.name", "Dalvik");
        web = new WebServiceStub(Paths.get("stubs/web-data")).start(0);
    }

    @After
    public void stopWebServices() {
        web.stop();
    }

    /** The one file of a downloaded zip, as text. */
    private static String unzip(byte[] zip) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            in.getNextEntry();
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    @Test
    public void versionCheckAndFirmwareList() throws Exception {
        ApiService support = ApiClientFactory.getSupportRetrofit().create(ApiService.class);
        AppVersionResponseBean version = support.getVersionInfo().blockingFirst();
        assertEquals("1.2.0", version.getAppVersionList().get(0).getVersion());

        FirmListResponseBean list = support.getFirmwareList().blockingGet();
        assertEquals(2, list.getDscList().size());
        FirmResponseBean firmware = support.getFirmware(list.getDscList().get(1).getFirmware().getUrl()).blockingGet();
        assertEquals("1.4", firmware.getVersion());
        byte[] file = ApiClientFactory.getLutRetrofit().create(ApiService.class)
                .download("https://firmware.example/share/software/app/" + firmware.getFirmUrl()).blockingGet().bytes();
        assertEquals(firmware.getSize(), String.valueOf(file.length));
        assertTrue(unzip(file).startsWith("FIRMWARE g100_1.4\n"));
    }

    @Test
    public void communityListPagedAndFilteredThenDownload() throws Exception {
        ApiService community = ApiClientFactory.getLutRetrofit().create(ApiService.class);
        CommunityListPostBean query = new CommunityListPostBean();
        query.setGenre_code("landscape");
        query.setOffset("1");
        query.setLimit("2");
        CommunityFilterBean page = community.postCommunityLuts(query).execute().body();
        assertEquals(2, page.getFilter().size());
        assertEquals("L002", page.getFilter().get(0).getCode());
        assertEquals("L005", page.getFilter().get(1).getCode());

        CommunityDownloadPostBean download = new CommunityDownloadPostBean();
        download.setCode("L002");
        download.setKey("grid17");
        // Read in onNext, as the download's observer does: the body closes when the call ends.
        StringBuilder cube = new StringBuilder();
        community.downloadLut(download).blockingSubscribe(body -> cube.append(unzip(body.bytes())));
        assertTrue(cube.toString().startsWith("TITLE \"Harbour\"\nLUT_3D_SIZE 17\n"));
        assertEquals(2 + 17 * 17 * 17, cube.toString().split("\n").length);
    }
}
