package com.zennolor.jp.lumixlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The natives that LlcApplication's static block loads (llc, c++_shared, cube_merge): LUT from a
 * photo and merge, the HEIF check, ratings and EXIF fields, each computed from its input.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeLibraryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final LlcApplication app = new LlcApplication();

    private File cube(String name, String records) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), ("TITLE \"t\"\nLUT_3D_SIZE 2\n" + records).getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void lutFromPhotoIsWrittenAndMergedWithAnotherLut() throws Exception {
        // A 2x2x2 LUT bitmap in the app's layout (N*N wide, N high), every pixel a grey of its index
        Bitmap bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 8; i++) {
            bitmap.setPixel(i % 4, i / 4, Color.rgb(i * 30, i * 30, 255 - i * 30));
        }
        File made = new File(folder.getRoot(), "made.cube");
        assertTrue(app.convertToCube(bitmap, made.getAbsolutePath(), "VLOG"));
        List<String> lines = Files.readAllLines(made.toPath());
        assertTrue(lines.contains("#LUMIXPHOTOSTYLE VLOG"));
        assertTrue(lines.contains("LUT_3D_SIZE 2"));
        assertEquals("0.823529 0.823529 0.176471", lines.get(lines.size() - 1));

        // A halves each channel, B inverts it: the merge applies A, then B
        File half = cube("a.cube", "0 0 0\n0.5 0 0\n0 0.5 0\n0.5 0.5 0\n0 0 0.5\n0.5 0 0.5\n0 0.5 0.5\n0.5 0.5 0.5\n");
        File invert = cube("b.cube", "1 1 1\n0 1 1\n1 0 1\n0 0 1\n1 1 0\n0 1 0\n1 0 0\n0 0 0\n");
        File merged = new File(folder.getRoot(), "merged.cube");
        assertEquals(0, app.mergeCubeFiles(half.getAbsolutePath(), invert.getAbsolutePath(), merged.getAbsolutePath()));
        lines = Files.readAllLines(merged.toPath());
        assertEquals("0.500000 1.000000 1.000000", lines.get(lines.size() - 7));
        assertEquals(-1, app.mergeCubeFiles(null, invert.getAbsolutePath(), merged.getAbsolutePath()));
    }

    @Test
    public void heifBrandAndRatingsAndExifAreReadFromTheFile() throws Exception {
        byte[] heif = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'h', 'e', 'i', 'c', 0, 0, 0, 0, 'm', 'i', 'f', '1', 'h', 'e', 'i', 'c'};
        assertTrue(app.isHeic(heif.length, heif));
        heif[8] = 'i'; heif[16] = 'i'; heif[20] = 'i';
        assertFalse(app.isHeic(heif.length, heif));

        File video = folder.newFile("clip.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 8, 'f', 'r', 'e', 'e'});
        assertEquals(0, app.readVideoRatingJni(video.getAbsolutePath()));
        assertEquals(0, app.writeVideoRatingJni(video.getAbsolutePath(), 4));
        assertEquals(4, app.readVideoRatingJni(video.getAbsolutePath()));
        assertEquals(0, app.writeVideoRatingJni(video.getAbsolutePath(), 2));
        assertEquals(2, app.readVideoRatingJni(video.getAbsolutePath()));

        // JPEG with an APP1 Exif block: IFD0 holds Model and the Exif IFD pointer, which holds the
        // exposure bias -2/3 (SRATIONAL at offset 56)
        byte[] tiff = {'I', 'I', 42, 0, 8, 0, 0, 0,
                2, 0, 0x10, 1, 2, 0, 4, 0, 0, 0, 'G', '9', 'M', 0, 0x69, (byte) 0x87, 4, 0, 1, 0, 0, 0, 38, 0, 0, 0,
                0, 0, 0, 0,
                1, 0, 4, (byte) 0x92, 10, 0, 1, 0, 0, 0, 56, 0, 0, 0, 0, 0, 0, 0,
                -2, -1, -1, -1, 3, 0, 0, 0};
        byte[] jpeg = new byte[12 + tiff.length];
        byte[] head = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, (byte) (tiff.length + 8), 'E', 'x', 'i', 'f', 0, 0};
        System.arraycopy(head, 0, jpeg, 0, 12);
        System.arraycopy(tiff, 0, jpeg, 12, tiff.length);
        File photo = folder.newFile("photo.jpg");
        Files.write(photo.toPath(), jpeg);
        assertEquals(0, app.getJpegExifLutInfo(photo.getAbsolutePath(), -1, "", "", -1, "", -1, "", "", "", 0, 0, "", ""));
        assertEquals("G9M", app.modelOriginal);
        assertEquals("-2/3", app.exposure);
    }
}
