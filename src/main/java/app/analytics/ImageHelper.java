/*
 * Loads, edits, describes and saves photos and videos. Bitmaps come from a native HEIF decoder on
 * LlcApplication for type 9, otherwise from Glide, then from a MediaMetadataRetriever frame, and
 * saved crop, rotation, frame and filter edits are replayed onto them. EXIF is read into
 * ExifInfoBean through metadata-extractor, ExifInterface or native readers whose results are read
 * back from public fields on LlcApplication. It is then copied onto saved files with fresh
 * timestamps and an XMP rating. Gallery saves insert a MediaStore row and stream bytes in 1 KB
 * chunks while polling the cancelled flag, then write EXIF. Most failures end as null, false or a
 * partly filled bean.
 */
package app.analytics;

import app.listeners.ProgressSaveCallback;
import app.listeners.TransferBaseActivity;
import app.core.ActivityRunnable;
import app.util.StringUtils;
import image.ScaleMode;
import androidx.exifinterface.media.ExifInterface;
import filter.FilterPipeline;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import media.FileTransfer;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.editinfo.EditInfoDao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Size;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.metadata.Metadata;
import com.drew.metadata.exif.ExifDirectoryBase;
import com.drew.metadata.exif.ExifIFD0Directory;
import com.drew.metadata.exif.ExifSubIFDDirectory;
import com.drew.metadata.exif.GpsDirectory;
import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.EditCropBean;
import com.zennolor.jp.lumixlab.bean.ExifInfoBean;
import com.zennolor.jp.lumixlab.bean.HeifInfoBean;
import com.zennolor.jp.lumixlab.bean.HeifSizeBean;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.TemplateFrameUtil;
import com.zennolor.jp.lumixlab.widget.GlFilterGroup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import android.media.MediaMetadataRetriever;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Static helpers sit beside a few instance members that hold state. renderEditPreview reads
 * previewSize, and both gallery savers read cancelled, so those calls go through the getInstance
 * singleton; the static helpers cannot touch that instance state.
 */
public final class ImageHelper {
    /**
     * Volatile, so a thread that sees a non-null reference in the unlocked first check of
     * getInstance also sees a fully constructed object.
     */
    public static volatile ImageHelper instance;
    /**
     * Size target for renderEditPreview, which dereferences it on every branch, so it must be set
     * before the first preview render or a NullPointerException follows.
     */
    public Size previewSize;
    /**
     * Polled once per 1 KB chunk by saveImageToGallery and saveImageWithFrame; when it is true the
     * loop deletes the half-written MediaStore row and reports onFinish(true). Those loops only
     * read it, so whoever sets it also has to clear it before the next save, or that save stops at
     * its first chunk.
     */
    public boolean cancelled = false;
    public boolean busy = false;

    /**
     * Double-checked locking. The unlocked check skips the monitor once the instance exists, and
     * the second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static ImageHelper getInstance() {
        if (instance == null) {
            synchronized (ImageHelper.class) {
                if (instance == null) {
                    instance = new ImageHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the path as the external files dir for directoryType, then the source name up to its
     * first dot, then suffix, creating the directory if needed. For example type crop, source
     * /storage/DCIM/P1000.RW2 and suffix _c.jpg give <dir>/P1000_c.jpg. Only the last path segment
     * is used, and it is cut at the first dot, so a.b.jpg keeps just a.
     */
    public static String buildCacheFilePath(String directoryType, String sourceFilePath, String suffix) {
        final StringBuilder fullPathBuilder = new StringBuilder();
        final File outputDir = new File(LlcApplication.getContext().getExternalFilesDir(directoryType).getPath());
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        fullPathBuilder.append(outputDir.getPath()).append("/");
        final String[] pathSegments = sourceFilePath.split("/");
        final String fileNameWithoutExtension = pathSegments[pathSegments.length - 1].split("\\.")[0];
        return fullPathBuilder.append(fileNameWithoutExtension).append(suffix).toString();
    }

    /**
     * Opens the file only to ask available(), which for a freshly opened regular file is its
     * remaining length as an int. A missing file, or an IOException while opening, yields 0, and
     * the stream is closed in finally however the try exits.
     */
    public static int getAvailableBytes(File file) {
        if (file.exists()) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                return inputStream.available();
            } catch (IOException e) {
                synchronized (ThreadLock.class) {
                }
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e2) {
                        synchronized (ThreadLock.class) {
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Whole megabytes by two integer divisions, so any remainder is dropped: 1,572,864 bytes is
     * 1536 KB and then 1 MB, and a 900 KB file gives 0. A missing path or a directory returns -1,
     * which callers can tell apart from a small file.
     */
    public static long getFileSizeMb(String filePath) {
        final File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            return -1L;
        }
        return file.length() / 1024L / 1024L;
    }

    /**
     * True only for an existing regular file. A directory gives false, and any exception, such as
     * the NullPointerException that new File(null) throws, is swallowed and also gives false.
     */
    public static boolean isExistingFile(String filePath) {
        boolean result = false;
        try {
            final File file = new File(filePath);
            if (file.isFile() && file.exists()) {
                result = true;
            }
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Formats the default time zone's current offset as +HH:MM or -HH:MM for the EXIF OffsetTime
     * tags. Hours come from truncating division and minutes from the absolute remainder. A raw
     * offset of 19,800,000 ms gives 5 and 30, so +05:30, and -12,600,000 ms gives -3 and 30, so
     * -03:30.
     */
    public static String getTimezoneOffset() {
        final TimeZone timeZone = TimeZone.getDefault();
        int rawOffset = timeZone.getRawOffset();
        int timezoneHours = rawOffset / 3600000;
        int timezoneMinutes = Math.abs(rawOffset / 60000 % 60);

        // getDSTSavings is added only while the current date is in daylight time.
        if (timeZone.inDaylightTime(new Date())) {
            long daylightSavings = timeZone.getDSTSavings();
            if (daylightSavings != 0) {
                timezoneHours += (int) (daylightSavings / 3600000);
                timezoneMinutes += (int) (daylightSavings / 60000 % 60);
            }
        }

        final String sign = (timezoneHours >= 0) ? "+" : "-";

        final StringBuilder offsetBuilder = new StringBuilder();
        offsetBuilder.append(sign)
                .append(String.format("%02d", Math.abs(timezoneHours)))
                .append(":")
                .append(String.format("%02d", Math.abs(timezoneMinutes)));

        return offsetBuilder.toString();
    }

    /**
     * Best-effort delete: the boolean from File.delete is dropped, so a failed delete, or a
     * directory that is not empty, goes unreported.
     */
    public static void deleteFile(String filePath) {
        final File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Compares the text from the last dot on, lower-cased, with .hif. P1000.HIF and a.hif match,
     * while a.hif.jpg and a name with no dot do not. Both EXIF writers use this on the destination
     * name to choose the native EXIF path.
     */
    public static boolean isHifFile(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            int dotIndex = fileName.lastIndexOf(".");
            if (-1 != dotIndex) {
                try {
                    return ".hif".equals(fileName.substring(dotIndex).toLowerCase());
                } catch (Exception ex) {
                    synchronized (ThreadLock.class) {
                    }
                }
            }
        }
        return false;
    }

    /**
     * Compares everything before the last dot, ignoring case, so /d/P1.RW2 and /d/p1.jpg match,
     * while the same name in different directories does not. Null or empty input returns false
     * before any splitting.
     */
    public static boolean isSameBaseName(String path1, String path2) {
        if (TextUtils.isEmpty(path1) || TextUtils.isEmpty(path2)) {
            return false;
        }
        int dotIndex = path1.lastIndexOf(".");
        String base1 = dotIndex > 0 ? path1.substring(0, dotIndex) : "";
        dotIndex = path2.lastIndexOf(".");
        String base2 = dotIndex > 0 ? path2.substring(0, dotIndex) : "";
        return base1.equalsIgnoreCase(base2);
    }

    /**
     * Returns <external files dir>/lut_bitmap/lut_<lutId>.png, creating the directory first. The
     * id is appended as text, so 42 gives lut_42.png and a null Long gives lut_null.png.
     */
    public static String getLutBitmapPath(Long lutId) {
        final StringBuilder pathBuilder = new StringBuilder();
        final File outputDir = new File(LlcApplication.getContext().getExternalFilesDir("lut_bitmap").getPath());
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        return pathBuilder.append(outputDir.getPath()).append("/lut_")
                .append(lutId)
                .append(".png")
                .toString();
    }

    /**
     * Unlike the other path helpers this one creates nothing; it only names lut_temp inside the
     * external cache directory.
     */
    public static String getLutTempPath() {
        return LlcApplication.getContext().getExternalCacheDir().getPath() + "/lut_temp";
    }

    /**
     * Renders sourceBitmap through filterGroup offscreen with GPUImage. A PixelBuffer hosts a
     * renderer at normal rotation, getBitmap draws one frame and reads it back, and then the
     * filter group, the renderer's image and the buffer are released. Because
     * filterGroup.destroy() runs here, a caller must not render with the same group again. A null
     * group returns the source bitmap itself, not a copy.
     */
    public static Bitmap applyFilterGroup(Bitmap sourceBitmap, FilterPipeline pipeline, GPUImageFilterGroup filterGroup) {
        if (filterGroup == null) {
            return sourceBitmap;
        } else {
            GPUImageRenderer gpuPipeline = new GPUImageRenderer(filterGroup);
            gpuPipeline.setRotation(Rotation.NORMAL);
            gpuPipeline.setScaleType(GPUImage.ScaleType.CENTER_CROP);
            // The offscreen surface takes the source dimensions, so CENTER_CROP has nothing to
            // trim and the output has the source's size.
            PixelBuffer gpuSurface = new PixelBuffer(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            gpuSurface.setRenderer(gpuPipeline);
            gpuPipeline.setImageBitmap(sourceBitmap, false);
            Bitmap resultBitmap = gpuSurface.getBitmap();
            // These releases must stay after getBitmap, which is where the rendered pixels are
            // copied out of the surface.
            filterGroup.destroy();
            gpuPipeline.deleteImage();
            gpuSurface.destroy();
            return resultBitmap;
        }
    }

    /**
     * Replaces filePath with the bitmap encoded at quality 100: any existing regular file is
     * deleted first, then the bitmap is compressed into a new stream. An IOException, for example
     * from a missing parent directory, is swallowed, so callers learn of failure only by checking
     * the file. Android ignores the quality value for PNG.
     */
    public static void saveBitmap(String filePath, Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        try {
            File file = new File(filePath);
            ImageHelper.getInstance().getClass();
            deleteFileSafely(file);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(compressFormat, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (IOException e) {
            synchronized (ThreadLock.class) {
            }
        }
    }

    public static void saveJpeg(String filePath, Bitmap bitmap) {
        saveBitmap(filePath, bitmap, Bitmap.CompressFormat.JPEG);
    }

    /**
     * Returns a new bitmap rotated by degrees. createBitmap grows the result to the rotated
     * bounds, so 4000×3000 at 90 becomes 3000×4000, and 45 degrees leaves empty corners. Filtering
     * is off, so pixels are sampled without smoothing.
     */
    public static Bitmap rotateBitmap(float degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(),
                matrix, false);
    }

    /**
     * Copies sourcePath to destPath in 1 KB reads, creating or truncating the destination, and
     * try-with-resources closes both streams on every exit. Any IOException returns false and can
     * leave a partial copy behind. With a non-empty buffer FileInputStream returns -1 rather than
     * 0 at end of file, so the > 0 test stops at the end.
     */
    public static boolean copyFile(String sourcePath, String destPath) {
        try (FileInputStream fis = new FileInputStream(sourcePath);
             FileOutputStream fos = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, bytesRead);
            }
            return true;
        } catch (IOException e) {
            synchronized (ThreadLock.class) {
            }
            return false;
        }
    }

    /**
     * Fills DateTimeOriginal only when the bean has none. The timestamp is read as epoch
     * milliseconds and printed in UTC with the EXIF colon layout, so 0 gives 1970:01:01 00:00:00.
     * A null bean or an existing value returns at once, and a formatting exception leaves the bean
     * unchanged.
     */
    public static void fillDateTimeOriginal(long timestamp, ExifInfoBean exifInfo) {
        if (exifInfo == null || !TextUtils.isEmpty(exifInfo.getDateTimeOriginal())) {
            return;
        }
        try {
            Instant instant = Instant.ofEpochMilli(timestamp);
            ZoneId utcZone = ZoneId.of("UTC");
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy:MM:dd HH:mm:ss")
                    .withLocale(AppUtilManager.getLocaleOrDefault())
                    .withZone(utcZone);
            String dateTimeOriginal = formatter.format(instant);
            exifInfo.setDateTimeOriginal(dateTimeOriginal);
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
            }
        }
    }

    /**
     * Returns the bytes from the first 0x49 byte to the end and drops the prefix, so {0x05, 0x49,
     * 0x07} gives {0x49, 0x07}. Once copying starts every later byte is kept, including further
     * 0x49 bytes. Input with no 0x49 byte gives an empty array. If reading throws, as with a null
     * array, the input is returned unchanged.
     */
    public static byte[] trimBeforeMarker(byte[] input) {
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(input);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            boolean copy = false;
            int b;
            while ((b = bais.read()) != -1) {
                if (b == 0x49 /* 'I' */) {
                    copy = true;
                }
                if (copy) {
                    baos.write(b);
                }
            }

            return baos.toByteArray();
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
            }
            return input;
        }
    }

    /**
     * Parses an EXIF block held in memory. The bytes are trimmed by trimBeforeMarker, parsed by
     * metadata-extractor into a bean through parseExifInfo, and then passed to the native
     * getPhotostyleInfo on LlcApplication. Only when that returns 0 are the application's
     * photoStyle, afmode, afdetection, softVersion and lensVersion fields copied in. Null or empty
     * input and parse or I/O failures return null; other runtime exceptions propagate.
     */
    public static ExifInfoBean readExifFromBytes(byte[] input) {
        if (input != null && input.length > 0) {
            try {
                byte[] filteredBytes = trimBeforeMarker(input);
                Metadata metadata = ImageMetadataReader.readMetadata(new ByteArrayInputStream(filteredBytes));
                ExifInfoBean exifInfo = parseExifInfo(metadata);

                int result = LlcApplication.getContext()
                        .getPhotostyleInfo(filteredBytes, -1, -1, "", "", -1, "", -1,
                                "", "", "", 0, 0, "", "");
                if (0 == result) {
                    exifInfo.setPhotoStyle(LlcApplication.getContext().photoStyle);
                    exifInfo.setAfmode(LlcApplication.getContext().afmode);
                    exifInfo.setAfdetection(LlcApplication.getContext().afdetection);
                    exifInfo.setSoftVersion(LlcApplication.getContext().softVersion);
                    exifInfo.setLensVersion(LlcApplication.getContext().lensVersion);
                }
                return exifInfo;
            } catch (ImageProcessingException e) {
                synchronized (ThreadLock.class) {
                }
                return null;
            } catch (IOException e) {
                synchronized (ThreadLock.class) {
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Same mapping as readExifFromBytes but straight from a file, with no trimming and no native
     * photo style lookup. A missing file or unreadable metadata returns null.
     */
    public static ExifInfoBean readExifFromFile(String filePath) {
        try {
            final File imageFile = new File(filePath);
            Metadata metadata = ImageMetadataReader.readMetadata(imageFile);
            return parseExifInfo(metadata);
        } catch (ImageProcessingException e) {
            synchronized (ThreadLock.class) {
            }
            return null;
        } catch (IOException e) {
            synchronized (ThreadLock.class) {
            }
            return null;
        }
    }

    /**
     * Reports whether the path is free afterwards. An absent file gives true, a regular file gives
     * the result of delete(), and an existing directory is left alone and gives false. saveBitmap
     * calls this before writing and does not check the result.
     */
    public static boolean deleteFileSafely(File file) {
        boolean isDeleted = !file.exists();
        if (file.exists()) {
            if (file.isFile()) {
                isDeleted = file.delete();
            }
        }
        return isDeleted;
    }

    /**
     * Scales uniformly by the smaller of the width and height ratios so the result fits inside the
     * target, enlarging small images as well as shrinking large ones. For 4000×3000 into 720×1280
     * the ratios are 0.18 and about 0.43, so the result is 720×540. A zero or negative target
     * gives a factor at or below 0 and returns the source bitmap itself.
     */
    public static Bitmap scaleBitmapToFit(Bitmap sourceBitmap, int targetWidth, int targetHeight) {
        final Matrix transformMatrix = new Matrix();
        final float scaleFactor = Math.min(
                ((float) targetWidth / sourceBitmap.getWidth()),
                ((float) targetHeight / sourceBitmap.getHeight())
        );
        if (0.0F < scaleFactor) {
            transformMatrix.postScale(scaleFactor, scaleFactor);
            return Bitmap.createBitmap(sourceBitmap, 0, 0,
                    sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                    transformMatrix, true);
        } else {
            return sourceBitmap;
        }
    }

    /**
     * Decodes HEIF bytes with the application's native methods. getInfo fills a HeifInfoBean, the
     * first frame's size sets up an ARGB_8888 bitmap, and toRgba writes pixels into it. Returns
     * null for an empty array, a failed getInfo, an empty frame list or a failed toRgba. A null
     * array throws at the length check.
     */
    public static Bitmap decodeHeif(byte[] heifBytes) {
        Bitmap resultBitmap = null;
        if (0 < heifBytes.length) {
            final HeifInfoBean heifInfo = new HeifInfoBean();
            if (LlcApplication.getContext().getInfo(heifInfo, heifBytes.length, heifBytes)) {
                if (!heifInfo.getFrameList().isEmpty()) {
                    // Only the first entry in the frame list sizes the output; no other entry is
                    // read here.
                    final HeifSizeBean frameSize = (HeifSizeBean) heifInfo.getFrameList().get(0);
                    resultBitmap = Bitmap.createBitmap(
                            frameSize.getWidth(),
                            frameSize.getHeight(),
                            Bitmap.Config.ARGB_8888
                    );
                    if (!LlcApplication.getContext().toRgba(heifBytes.length, heifBytes, resultBitmap)) {
                        resultBitmap = null;
                    }
                }
            }
        }
        return resultBitmap;
    }

    /**
     * Grabs a frame at or near timestamp, which MediaMetadataRetriever reads in microseconds, and
     * releases the retriever before returning. A null frame means none could be decoded. An
     * unreadable path makes setDataSource throw, and each caller in this class wraps the call in a
     * catch.
     */
    public static Bitmap extractVideoFrame(String videoPath, long timestamp) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        final Bitmap frame = retriever.getFrameAtTime(timestamp);
        try { retriever.release(); } catch (java.io.IOException ignored) { } // release() declares IOException on SDK 33+
        return frame;
    }

    /**
     * Returns null for a missing file. Otherwise BitmapFactory decides, and it returns null for
     * data it cannot decode.
     */
    public static Bitmap decodeBitmapFile(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        final File imageFile = new File(filePath);
        if (imageFile.exists()) {
            return BitmapFactory.decodeFile(imageFile.toString());
        }
        return null;
    }

    /**
     * Copies one GPS tag from exifEditor into targetMap only when it has a non-empty value, so
     * absent tags stay out of the map. GPSVersionID is read as raw bytes and kept only when
     * exactly four are present, turned into a four-character ASCII string. The == test compares
     * references; it matches because readGpsMap passes the same literal, and Java interns string
     * literals.
     */
    public static void putGpsTag(ExifInterface exifEditor, HashMap targetMap, String exifTag) {
        String gpsValue;
        if ("GPSVersionID" == exifTag) {
            final byte[] versionIdAttribute = exifEditor.getAttributeBytes("GPSVersionID");
            gpsValue = null;
            final byte[] versionIdBytes = versionIdAttribute;
            if (versionIdBytes != null && 4 == versionIdBytes.length) {
                gpsValue = new String(versionIdBytes, StandardCharsets.US_ASCII);
            }
        } else {
            gpsValue = exifEditor.getAttribute(exifTag);
        }
        if (!TextUtils.isEmpty(gpsValue)) {
            targetMap.put(exifTag, gpsValue);
        }
    }

    /**
     * Maps all 32 GPS tag names to the bean's values, nulls included, unlike readGpsMap, which
     * leaves out empty tags. The HIF branches of both writers pass every entry to
     * ExifInterface.setAttribute, where a null value removes that tag from the destination.
     */
    public static HashMap buildGpsMap(ExifInfoBean exifInfo) {
        HashMap gpsMap = new HashMap();
        gpsMap.put("GPSVersionID", exifInfo.getVersionId());
        gpsMap.put("GPSLatitudeRef", exifInfo.getLatitudeRef());
        gpsMap.put("GPSLatitude", exifInfo.getLatitude());
        gpsMap.put("GPSLongitudeRef", exifInfo.getLongitudeRef());
        gpsMap.put("GPSLongitude", exifInfo.getLongitude());
        gpsMap.put("GPSAltitudeRef", exifInfo.getAltitudeRef());
        gpsMap.put("GPSAltitude", exifInfo.getAltitude());
        gpsMap.put("GPSTimeStamp", exifInfo.getTimeStamp());
        gpsMap.put("GPSSatellites", exifInfo.getSatellites());
        gpsMap.put("GPSStatus", exifInfo.getStatus());
        gpsMap.put("GPSMeasureMode", exifInfo.getMeasureMode());
        gpsMap.put("GPSDOP", exifInfo.getDop());
        gpsMap.put("GPSSpeedRef", exifInfo.getSpeedRef());
        gpsMap.put("GPSSpeed", exifInfo.getSpeed());
        gpsMap.put("GPSTrackRef", exifInfo.getTrackRef());
        gpsMap.put("GPSTrack", exifInfo.getTrack());
        gpsMap.put("GPSImgDirectionRef", exifInfo.getImgDirectionRef());
        gpsMap.put("GPSImgDirection", exifInfo.getImgDirection());
        gpsMap.put("GPSMapDatum", exifInfo.getMapDatum());
        gpsMap.put("GPSDestLatitudeRef", exifInfo.getDestLatitudeRef());
        gpsMap.put("GPSDestLatitude", exifInfo.getDestLatitude());
        gpsMap.put("GPSDestLongitudeRef", exifInfo.getDestLongitudeRef());
        gpsMap.put("GPSDestLongitude", exifInfo.getDestLongitude());
        gpsMap.put("GPSDestBearingRef", exifInfo.getDestBearingRef());
        gpsMap.put("GPSDestBearing", exifInfo.getDestBearing());
        gpsMap.put("GPSDestDistanceRef", exifInfo.getDestDistanceRef());
        gpsMap.put("GPSDestDistance", exifInfo.getDestDistance());
        gpsMap.put("GPSProcessingMethod", exifInfo.getProcessingMethod());
        gpsMap.put("GPSAreaInformation", exifInfo.getAreaInformation());
        gpsMap.put("GPSDateStamp", exifInfo.getDateStamp());
        gpsMap.put("GPSDifferential", exifInfo.getDifferential());
        gpsMap.put("GPSHPositioningError", exifInfo.gethPositioningError());
        return gpsMap;
    }

    /**
     * Keeps the rectangle's size and moves it to the viewport centre, ignoring its old position. A
     * 100×50 rectangle in a 400×300 viewport becomes left 150, top 125, right 250, bottom 175.
     */
    public static RectF centerRectIn(RectF relativeRect, int viewportWidth, int viewportHeight) {
        final PointF viewportCenter = new PointF(
                (float) viewportWidth / 2,
                (float) viewportHeight / 2
        );
        final float rectWidth = relativeRect.width();
        final float rectHeight = relativeRect.height();
        final float rectLeft = viewportCenter.x - rectWidth / 2;
        final float rectTop = viewportCenter.y - rectHeight / 2;
        return new RectF(rectLeft, rectTop,
                rectLeft + rectWidth,
                rectTop + rectHeight);
    }

    /**
     * Reads cropMatrix[4] and [5] as the centre's fractions of image width and height, and [6] and
     * [7] as size fractions, so the array needs at least eight entries. Both size fractions are
     * multiplied by imageWidth. With 1000×800 and values 0.5, 0.5, 0.4, 0.3 the centre is (500,
     * 400), the size 400×300, and the rectangle 300, 250, 700, 550.
     */
    public static RectF computeCropRect(int imageWidth, int imageHeight, float[] cropMatrix) {
        final PointF cropCenter = new PointF(
                imageWidth * cropMatrix[4],
                imageHeight * cropMatrix[5]
        );
        final float cropWidth = imageWidth * cropMatrix[6];
        final float cropHeight = imageWidth * cropMatrix[7];

        final float rectLeft = cropCenter.x - cropWidth / 2;
        final float rectTop = cropCenter.y - cropHeight / 2;

        return new RectF(rectLeft, rectTop,
                rectLeft + cropWidth,
                rectTop + cropHeight);
    }

    /**
     * Rounds each edge to the nearest pixel, then intersect shrinks the rectangle in place to its
     * overlap with the bitmap. A 1000×800 bitmap and edges -10.4, 20.6, 500.5, 900 round to -10,
     * 21, 501, 900 and clip to 0, 21, 501, 800, a 501×779 crop.
     */
    public static Bitmap cropToRect(Bitmap sourceBitmap, RectF cropRect) {
        final Rect bitmapBounds = new Rect(0, 0,
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight());
        final Rect targetCrop = new Rect(
                Math.round(cropRect.left),
                Math.round(cropRect.top),
                Math.round(cropRect.right),
                Math.round(cropRect.bottom)
        );

        // Ensure crop area is within bitmap bounds
        if (targetCrop.intersect(bitmapBounds)) {
            return Bitmap.createBitmap(sourceBitmap,
                    targetCrop.left, targetCrop.top,
                    targetCrop.width(), targetCrop.height());
        } else {
            return sourceBitmap; // Unchanged when the crop area lies outside the bitmap
        }
    }

    /**
     * Replays a saved crop onto a freshly loaded bitmap. The offset string holds a matrix
     * (setValues reads nine floats), the frame string a rectangle in its first four floats, and
     * the crop bean JSON the image width the frame refers to plus a rotation. The frame is scaled
     * from that width to the loaded bitmap's, clipped, cut out and rotated. A null edit, or any
     * Throwable including running out of memory, returns null.
     */
    public static Bitmap applyCropEdit(EditInfoEntity edit, int targetWidth, int targetHeight, String imagePath, int fileType) {
        if (edit == null) {
            return null;
        }

        float[] offsetValues = AppUtilManager.parseFloatArray(edit.getEditCropOffSet());
        float[] frameValues = AppUtilManager.parseFloatArray(edit.getEditCropFrame());

        try {
            final Bitmap originalBitmap = loadBitmapScaled(fileType, imagePath, targetWidth, targetHeight, 0L);
            final EditCropBean cropConfig = (EditCropBean) new Gson().fromJson(edit.getEditCropBean(), EditCropBean.class);

            Bitmap processedBitmap = originalBitmap;
            if (null != offsetValues && null != frameValues && null != cropConfig) {
                // Type 3 skips the inverse mapping below, so for video the frame rectangle is used
                // exactly as stored.
                final boolean isVideo = fileType == 3;

                final Matrix transformMatrix = new Matrix();
                transformMatrix.setValues(offsetValues);

                final RectF mappedRect = new RectF(
                        frameValues[0],
                        frameValues[1],
                        frameValues[2],
                        frameValues[3]
                );

                edit.getEditId();
                mappedRect.toString();
                synchronized (ThreadLock.class) {
                }

                // Maps the frame through the inverse of the offset matrix, taking it back into the
                // coordinates the matrix maps from. If the matrix cannot be inverted, invert
                // leaves the new identity matrix untouched, and the rectangle passes through
                // unchanged.
                if (!isVideo) {
                    final Matrix inverseMatrix = new Matrix();
                    transformMatrix.invert(inverseMatrix);
                    inverseMatrix.mapRect(mappedRect);
                    edit.getEditId();
                    mappedRect.toString();
                    synchronized (ThreadLock.class) {
                    }
                }

                // Ratio of the loaded bitmap's width to the width stored in the crop bean. With a
                // 2000-pixel-wide bitmap and a stored width of 4000 it is 0.5, so a frame of 400,
                // 300, 2400, 1800 becomes 200, 150, 1200, 900 after truncation to int.
                final float scaleRatio = originalBitmap.getWidth() * 1.0F /
                        (cropConfig.getImageWidth() * 1.0F);

                final Rect cropRegion = new Rect();
                cropRegion.left = (int) (mappedRect.left * scaleRatio);
                cropRegion.top = (int) (mappedRect.top * scaleRatio);
                cropRegion.right = (int) (mappedRect.right * scaleRatio);
                cropRegion.bottom = (int) (mappedRect.bottom * scaleRatio);

                final Rect bitmapBounds = new Rect(0, 0,
                        originalBitmap.getWidth(),
                        originalBitmap.getHeight());
                edit.getEditId();
                cropRegion.toString();
                bitmapBounds.toString();
                synchronized (ThreadLock.class) {
                }

                // Clips the region to the bitmap in place. With no overlap intersect leaves it as
                // it was, and createBitmap then throws for the out-of-range region, which the
                // catch turns into null.
                cropRegion.intersect(bitmapBounds);
                edit.getEditId();
                cropRegion.toString();
                synchronized (ThreadLock.class) {
                }

                processedBitmap = Bitmap.createBitmap(originalBitmap,
                        cropRegion.left, cropRegion.top,
                        cropRegion.width(),
                        cropRegion.height());
                // Rotation comes after the crop, so the cut-out region is taken in unrotated image
                // coordinates.
                processedBitmap = rotateBitmap(cropConfig.getCropRotate(), processedBitmap);
            } else if (cropConfig != null && 0 < cropConfig.getCropRotate()) {
                // Without a full set of offset, frame and bean only a positive rotation is
                // applied; zero or a negative rotation returns the loaded bitmap as it is.
                processedBitmap = rotateBitmap(cropConfig.getCropRotate(), originalBitmap);
            }
            return processedBitmap;
        } catch (Throwable th) {
            synchronized (ThreadLock.class) {
            }
            return null;
        }
    }

    /**
     * Replays a crop that carries a free rotation. computeCropRect turns the frame values into a
     * crop rectangle; offset index 13 counts quarter turns, index 12 adds fine degrees, and a
     * positive index 14 mirrors the source first. The rectangle is turned backwards about its
     * centre, its upright bounds are cut from the source, that piece is turned forwards, and a
     * crop-sized rectangle centred in it is cut out. Null offsets return the loaded bitmap; any
     * Throwable returns null.
     */
    public static Bitmap applyRotatedCrop(EditInfoEntity edit, int targetWidth, int targetHeight, String imagePath, int fileType) {
        if (edit == null) {
            return null;
        }

        float[] offsetValues = AppUtilManager.parseFloatArray(edit.getEditCropOffSet());
        float[] frameValues = AppUtilManager.parseFloatArray(edit.getEditCropFrame());

        try {
            Bitmap originalBitmap = loadBitmapScaled(fileType, imagePath, targetWidth, targetHeight, 0L);
            if (null != offsetValues) {
                final RectF baseRect = computeCropRect(
                        originalBitmap.getWidth(),
                        originalBitmap.getHeight(),
                        frameValues
                );
                edit.getEditId();
                baseRect.toString();
                synchronized (ThreadLock.class) {
                }

                final Matrix rotationMatrix = new Matrix();
                // Index 13 = 1 and index 12 = 5 give 95 degrees. Offset arrays need at least 15
                // entries so that indices 12 to 14 exist.
                final float rotationDegrees = offsetValues[13] * 90.0F + offsetValues[12];
                // Rotating by the negative angle about the crop centre and taking mapRect's
                // bounding box gives the smallest upright region of the source that holds the
                // tilted crop.
                rotationMatrix.postRotate(-rotationDegrees,
                        baseRect.centerX(),
                        baseRect.centerY()
                );
                final RectF rotatedRect = new RectF();
                rotationMatrix.mapRect(rotatedRect, baseRect);

                edit.getEditId();
                rotatedRect.toString();
                synchronized (ThreadLock.class) {
                }

                // A positive value at index 14 marks a mirrored crop
                final Bitmap rotatedBitmap = rotateBitmap(rotationDegrees,
                        cropToRect(offsetValues[14] > 0.0F ? ImageCropUtils.mirrorBitmap(originalBitmap) : originalBitmap, rotatedRect));

                // After rotateBitmap turns the piece by the positive angle, the crop stands
                // upright around the piece's centre, so centring a rectangle of the original crop
                // size there cuts it out; cropToRect clips anything that overruns the edge.
                final RectF finalCropRect = centerRectIn(baseRect,
                        rotatedBitmap.getWidth(),
                        rotatedBitmap.getHeight());
                return cropToRect(rotatedBitmap, finalCropRect);
            }
            return originalBitmap;
        } catch (Throwable th) {
            synchronized (ThreadLock.class) {
            }
            return null;
        }
    }

    /**
     * Loads an unedited bitmap. Type -1 passes 0×0, so loadBitmapScaled adds no size override, and
     * every other type passes 8144×8144 as the bound.
     */
    public static Bitmap loadBitmap(int fileType, String filePath) {
        if (-1 == fileType) {
            return loadBitmapScaled(fileType, filePath, 0, 0, 0L);
        }
        return loadBitmapScaled(fileType, filePath, 8144, 8144, 0L);
    }

    /**
     * Loads a bitmap with caller-supplied Glide options. Type 9 is first decoded natively and
     * fitted to width×height, then Glide loads the path for every type; a successful Glide load
     * replaces the native result, which survives only when Glide throws. If there is still no
     * bitmap, a video frame is taken. The result becomes a mutable ARGB_8888 copy when its config
     * differs, and failures are swallowed.
     */
    public static Bitmap loadBitmapWithRequest(int fileType, int width, int height, String filePath, RequestOptions imageOptions) {
        Bitmap resultBitmap = null;
        if (9 == fileType) {
            ImageHelper.getInstance().getClass();
            byte[] imageBytes = getAvailableBytesOrRead(null, filePath);
            if (imageBytes != null && 0 < imageBytes.length) {
                ImageHelper.getInstance().getClass();
                resultBitmap = decodeHeif(imageBytes);
                if (resultBitmap != null) {
                    ImageHelper.getInstance();
                    resultBitmap = scaleBitmapToFit(resultBitmap, width, height);
                }
            }
        }

        try {
            if (imageOptions != null) {
                // Sets automatic disk caching on the caller's own options object before the load
                // is submitted.
                imageOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                resultBitmap = Glide.with(LlcApplication.getContext()).asBitmap().load(filePath).apply(imageOptions).submit().get();
            } else {
                resultBitmap = Glide.with(LlcApplication.getContext()).asBitmap().load(filePath).submit().get();
            }
        } catch (Throwable throwable) {
            Objects.toString(throwable.getCause());
            synchronized (ThreadLock.class) {
            }
        }

        if (null == resultBitmap) {
            try {
                if (imageOptions != null) {
                    // The frame time is whatever the options hold for VideoDecoder.TARGET_FRAME,
                    // which Glide's frame() stores in microseconds, or 0 when unset. The extracted
                    // frame then goes through Glide again so the same options, such as an override
                    // size, apply to it.
                    Long timestamp = imageOptions.getOptions().get(VideoDecoder.TARGET_FRAME);
                    resultBitmap = extractVideoFrame(filePath, timestamp != null ? timestamp : 0L);
                    resultBitmap = Glide.with(LlcApplication.getContext()).asBitmap().load(resultBitmap).apply(imageOptions).submit().get();
                } else {
                    resultBitmap = extractVideoFrame(filePath, 0L);
                }
            } catch (Throwable throwable) {
                Objects.toString(throwable.getCause());
                synchronized (ThreadLock.class) {
                }
            }
        }

        // Bitmap.copy with true yields a mutable ARGB_8888 bitmap, so callers get one pixel layout
        // whatever the decoder produced.
        if (resultBitmap != null && Bitmap.Config.ARGB_8888 != resultBitmap.getConfig()) {
            resultBitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        return resultBitmap;
    }

    /**
     * Loads a bitmap fitted to targetWidth×targetHeight, taking the frame at timestamp
     * microseconds when the source is a video. Type 9 is decoded natively first, but Glide is
     * tried for every type, and its result replaces the native one when the load succeeds. A
     * MediaMetadataRetriever frame at the same timestamp is the last resort. Every failure is
     * swallowed, so null means all sources failed.
     */
    public static Bitmap loadBitmapScaled(int fileType, String filePath, int targetWidth, int targetHeight, long timestamp) {
        Bitmap resultBitmap = null;
        if (9 == fileType) {
            ImageHelper.getInstance().getClass();
            byte[] imageBytes = getAvailableBytesOrRead(null, filePath);
            if (imageBytes != null && 0 < imageBytes.length) {
                ImageHelper.getInstance().getClass();
                resultBitmap = decodeHeif(imageBytes);
                if (resultBitmap != null) {
                    ImageHelper.getInstance();
                    resultBitmap = scaleBitmapToFit(resultBitmap, targetWidth, targetHeight);
                }
            }
        }

        try {
            BaseRequestOptions baseOptions = new RequestOptions().frame(timestamp);
            // An override is added only when both sides are positive, with CENTER_INSIDE, which
            // scales down to fit inside the bounds and does not scale up: 6000×4000 into 720×1280
            // yields 720×480. A 0×0 request loads at the source's own size.
            if (0 < targetWidth && 0 < targetHeight) {
                baseOptions = ((RequestOptions) baseOptions).override(targetWidth, targetHeight).downsample(DownsampleStrategy.CENTER_INSIDE);
            }
            resultBitmap = Glide.with(LlcApplication.getContext()).asBitmap()
                    .load(app.network.ApiConfig.webUrl(filePath)).apply((RequestOptions) baseOptions).submit().get();
        } catch (Throwable th) {
            synchronized (ThreadLock.class) {
            }
        }

        if (null == resultBitmap) {
            try {
                resultBitmap = extractVideoFrame(filePath, timestamp);
            } catch (Throwable th) {
                synchronized (ThreadLock.class) {
                }
            }
        }

        return resultBitmap;
    }

    /**
     * Writes a JPEG thumbnail of a gallery item to thumbPath. Type 9 is decoded natively and
     * fitted to the application's gallery thumbnail bounds. When that gives nothing, or for other
     * types, Glide loads it fitted inside 720×1280, and a type 3 item that still has nothing falls
     * back to ThumbnailUtils at 720×1280. Nothing is written when every route fails.
     */
    public static void createThumbnail(GalleryInfoEntity gallery, String thumbPath) {
        Bitmap bitmap;
        if (9 == gallery.getFileType()) {
            ImageHelper helper = ImageHelper.getInstance();
            String filePath = gallery.getFilePath();
            helper.getClass();
            byte[] imageBytes = getAvailableBytesOrRead(null, filePath);
            if (imageBytes != null && imageBytes.length > 0) {
                ImageHelper.getInstance().getClass();
                bitmap = decodeHeif(imageBytes);
                if (bitmap != null) {
                    ImageHelper.getInstance();
                    bitmap = scaleBitmapToFit(bitmap, LlcApplication.getContext().getGalleryThumbnailMaxWidth(),
                            LlcApplication.getContext().getGalleryThumbnailMaxHeight());
                }
            } else {
                bitmap = null;
            }
        } else {
            bitmap = null;
        }
        if (bitmap == null) {
            // Type -1 is passed so loadBitmapScaled skips its own HEIF branch; the native decode
            // has already been tried above for type 9.
            bitmap = loadBitmapScaled(-1, gallery.getFilePath(), 720, 1280, 0L);
        }
        try {
            if (bitmap == null && 3 == gallery.getFileType()) {
                // The File-and-Size form of ThumbnailUtils.createVideoThumbnail declares
                // IOException. It is swallowed here, and the null check that follows decides
                // whether anything is written.
                bitmap = ThumbnailUtils.createVideoThumbnail(new File(gallery.getFilePath()), new Size(720, 1280), null);
            }
        } catch (IOException e) {
            synchronized (ThreadLock.class) {
            }
        }
        if (bitmap != null) {
            saveJpeg(thumbPath, bitmap);
        }
    }

    /**
     * Converts decimal degrees to an EXIF degrees, minutes, seconds rational string, with seconds
     * in thousandths and each part truncated, not rounded. 10.515625 gives 10 degrees and 30.9375
     * minutes, so 30, then 56.25 seconds, so 56250, printed as 10/1,30/1,56250/1000. The sign is
     * dropped, so -10.515625 prints the same; EXIF keeps the hemisphere in separate reference
     * tags.
     */
    public static String toDmsString(double decimalDegree) {
        final int degrees = (int) Math.abs(decimalDegree);
        final double minutesDecimal = (Math.abs(decimalDegree) - degrees) * 60;
        final int minutes = (int) minutesDecimal;
        final double secondsDecimal = (minutesDecimal - minutes) * 60;
        final int seconds = (int) (secondsDecimal * 1000);

        return String.format("%d/1,%d/1,%d/1000", degrees, minutes, seconds);
    }

    /**
     * Assembles EXIF for a file. useDeviceOrigin reports whether the native reader in
     * readExifByType returned 0, and only then are the application object's camera fields used.
     * Type 0 reads DateTimeOriginal from the file and then device fields. Type 2 reads the file
     * with ExifInterface, plus exposure time with metadata-extractor. Type 3 takes device fields
     * only, and other types get nothing from the branches. Style, LUT and AF fields come last, and
     * filTimestamp fills a missing capture time.
     */
    public static ExifInfoBean buildExifInfo(boolean useDeviceOrigin, int thumbnailType, String jpegFilePath, long filTimestamp) {
        ExifInfoBean exifInfo = new ExifInfoBean();
        if (thumbnailType != 0) {
            if (thumbnailType != 2) {
                // Type 3 reads nothing from the file itself, so a failed native read leaves these
                // fields empty.
                if (thumbnailType == 3 && useDeviceOrigin) {
                    exifInfo.setDateTimeOriginal(LlcApplication.getContext().dataTimeOriginal);
                    exifInfo.setModel(LlcApplication.getContext().modelOriginal);
                    exifInfo.setLensInfo(LlcApplication.getContext().lensInfo);
                    exifInfo.setPhotographicSensitivity(LlcApplication.getContext().iso);
                    exifInfo.setExposureTime(AppUtilManager.formatRationalValue(LlcApplication.getContext().shutterSpeed));
                    exifInfo.setfNumber(LlcApplication.getContext().fNumber);
                    exifInfo.setFocalLength(LlcApplication.getContext().focus);
                    exifInfo.setFocalLengthIn35mmFilm(LlcApplication.getContext().focus35);
                    exifInfo.setMake(LlcApplication.getContext().creator);
                    exifInfo.setArtist(LlcApplication.getContext().artist);
                }
            } else {
                try {
                    // Device values go in before the file is read, so the lens check that follows
                    // keeps a device lens name over the file's LensModel.
                    if (useDeviceOrigin) {
                        exifInfo.setArtist(LlcApplication.getContext().artist);
                        exifInfo.setMake(LlcApplication.getContext().make);

                        final String lensModel = LlcApplication.getContext().lensInfo;
                        if (!TextUtils.isEmpty(lensModel)) {
                            exifInfo.setLensInfo(lensModel.trim());
                        }
                    }

                    final ExifInterface exifEditor = new ExifInterface(jpegFilePath);
                    final String dateTimeOriginal = exifEditor.getAttribute("DateTimeOriginal");
                    exifInfo.setDateTimeOriginal(dateTimeOriginal);

                    final String make = exifEditor.getAttribute("Make");
                    if (TextUtils.isEmpty(exifInfo.getMake()) && !TextUtils.isEmpty(make)) {
                        exifInfo.setMake(make);
                    }
                    exifInfo.setMake(exifEditor.getAttribute("Make"));

                    final String model = exifEditor.getAttribute("Model");
                    exifInfo.setModel(model);

                    final String lensModel = exifEditor.getAttribute("LensModel");
                    if (TextUtils.isEmpty(exifInfo.getLensInfo()) && !TextUtils.isEmpty(lensModel)) {
                        exifInfo.setLensInfo(lensModel.trim());
                    }

                    final String photographicSensitivity = exifEditor.getAttribute("PhotographicSensitivity");
                    exifInfo.setPhotographicSensitivity(photographicSensitivity);

                    final String fNumber = exifEditor.getAttribute("FNumber");
                    exifInfo.setfNumber(fNumber);

                    // FocalLength is stored only when AppUtilManager.parseBigRational returns a
                    // value, and then as that BigInteger's decimal text.
                    final String focalLength = exifEditor.getAttribute("FocalLength");
                    if (!TextUtils.isEmpty(focalLength)) {
                        final BigInteger fracFocalLength = AppUtilManager.parseBigRational(focalLength);
                        if (fracFocalLength != null) {
                            exifInfo.setFocalLength(String.valueOf(fracFocalLength));
                        }
                    }

                    final String focalLength35mm = exifEditor.getAttribute("FocalLengthIn35mmFilm");
                    exifInfo.setFocalLengthIn35mmFilm(focalLength35mm);

                    // Exposure time is read through metadata-extractor rather than ExifInterface and
                    // is set only when the tag exists.
                    final Metadata metadata = ImageMetadataReader.readMetadata(new File(jpegFilePath));
                    final ExifDirectoryBase exifSubIFDDirectory = metadata.getFirstDirectoryOfType(ExifSubIFDDirectory.class);
                    if (exifSubIFDDirectory != null) {
                        // Tag 33434 is the one parseExifInfo also reads for exposure time. The
                        // value goes through AppUtilManager.formatRationalValue, as the device
                        // shutter speed does on the other branches.
                        if (exifSubIFDDirectory.containsTag(33434)) {
                            final String exposureTime = exifSubIFDDirectory.getString(33434);
                            exifInfo.setExposureTime(AppUtilManager.formatRationalValue(exposureTime));
                        }
                    }
                } catch (Exception ex) {
                    // One catch covers the whole type 2 read, so a failure keeps every field set
                    // before it and leaves the rest empty. The device fields and the timestamp
                    // fallback that follow still run.
                    synchronized (ThreadLock.class) {
                    }
                }
            }
        } else {
            // RW2
            try {
                exifInfo.setDateTimeOriginal(new ExifInterface(jpegFilePath).getAttribute("DateTimeOriginal"));
            } catch (Exception e) {
                synchronized (ThreadLock.class) {
                }
            }
            if (useDeviceOrigin) {
                exifInfo.setModel(LlcApplication.getContext().modelOriginal);
                exifInfo.setLensInfo(LlcApplication.getContext().lensInfo);
                exifInfo.setPhotographicSensitivity(LlcApplication.getContext().iso);
                exifInfo.setExposureTime(AppUtilManager.formatRationalValue(LlcApplication.getContext().shutterSpeed));
                exifInfo.setfNumber(LlcApplication.getContext().fNumber);
                exifInfo.setFocalLength(LlcApplication.getContext().focus);
                exifInfo.setFocalLengthIn35mmFilm(LlcApplication.getContext().focus35);
            }
        }

        // No branch reads these style, LUT and AF fields from the file, so they come only from the
        // application object after a successful native read.
        if (useDeviceOrigin) {
            exifInfo.setPhotoStyle(LlcApplication.getContext().photoStyle);
            exifInfo.setExposureBiasValue(LlcApplication.getContext().exposure);
            exifInfo.setLut1(LlcApplication.getContext().lut1);
            exifInfo.setLut1Value(LlcApplication.getContext().lut1Value);
            exifInfo.setLut2(LlcApplication.getContext().lut2);
            exifInfo.setLut2Value(LlcApplication.getContext().lut2Value);
            exifInfo.setAfmode(LlcApplication.getContext().afmode);
            exifInfo.setAfdetection(LlcApplication.getContext().afdetection);
            exifInfo.setSoftVersion(LlcApplication.getContext().softVersion);
            exifInfo.setLensVersion(LlcApplication.getContext().lensVersion);
        }

        // Runs last, so whenever no branch produced a DateTimeOriginal, the timestamp fills it as
        // UTC text.
        fillDateTimeOriginal(filTimestamp, exifInfo);

        return exifInfo;
    }

    /**
     * Maps metadata-extractor directories onto an ExifInfoBean: IFD0 for camera identity,
     * resolution and dates, SubIFD for exposure and lens fields, and GPS for position and time.
     * Most values are copied only when non-empty, so absent tags stay null; resolutions are set
     * whenever IFD0 exists, and ResolutionUnit defaults to 2. All three sections share one try, so
     * an exception keeps fields already set and skips the rest. A null Metadata returns an empty
     * bean.
     */
    public static ExifInfoBean parseExifInfo(Metadata metadata) {
        final ExifInfoBean exifInfo = new ExifInfoBean();
        if (metadata != null) {
            try {
                // Extract EXIF properties
                final ExifIFD0Directory directory0 = metadata.getFirstDirectoryOfType(ExifIFD0Directory.class);
                if (directory0 != null) {
                    // The numbers are standard EXIF tag IDs: 271 Make, 272 Model, 274 Orientation,
                    // 282 and 283 X and Y resolution, 296 ResolutionUnit, 305 Software, 306
                    // DateTime.
                    final String make = directory0.getString(271);
                    if (!TextUtils.isEmpty(make)) {
                        exifInfo.setMake(make);
                    }
                    final String model = directory0.getString(272);
                    if (!TextUtils.isEmpty(model)) {
                        exifInfo.setModel(model);
                    }
                    final String orientation = directory0.getString(274);
                    if (!TextUtils.isEmpty(orientation)) {
                        exifInfo.setOrientation(orientation);
                    }
                    exifInfo.setXResolution(AppUtilManager.normalizeRational(directory0.getString(282)));
                    exifInfo.setYResolution(AppUtilManager.normalizeRational(directory0.getString(283)));
                    final String resolutionUnit = directory0.getString(296);
                    // An empty or missing unit becomes 2, the EXIF code for inches, so the bean
                    // carries a unit whenever IFD0 exists.
                    exifInfo.setResolutionUnit(TextUtils.isEmpty(resolutionUnit) ? "2" : resolutionUnit);
                    final String software = directory0.getString(305);
                    if (!TextUtils.isEmpty(software)) {
                        exifInfo.setSoftware(software);
                    }
                    final String dateTime = directory0.getString(306);
                    if (!TextUtils.isEmpty(dateTime)) {
                        exifInfo.setDateTime(dateTime);
                    }
                }

                final ExifSubIFDDirectory directory1 = metadata.getFirstDirectoryOfType(ExifSubIFDDirectory.class);
                if (directory1 != null) {
                    final String exposureTime = directory1.getString(33434);
                    if (!TextUtils.isEmpty(exposureTime)) {
                        exifInfo.setExposureTime(AppUtilManager.formatRationalValue(exposureTime));
                    }
                    final String fNumber = directory1.getString(33437);
                    if (!TextUtils.isEmpty(fNumber)) {
                        exifInfo.setfNumber(fNumber);
                    }
                    final String sensitivity = directory1.getString(34855);
                    if (!TextUtils.isEmpty(sensitivity)) {
                        exifInfo.setPhotographicSensitivity(sensitivity);
                    }
                    final String sensitivityType = directory1.getString(34864);
                    if (!TextUtils.isEmpty(sensitivityType)) {
                        exifInfo.setSensitivityType(sensitivityType);
                    }
                    final String standardOutputSensitivity = directory1.getString(34865);
                    if (!TextUtils.isEmpty(standardOutputSensitivity)) {
                        exifInfo.setStandardOutputSensitivity(standardOutputSensitivity);
                    }
                    // getDescription returns metadata-extractor's readable text for the tag rather
                    // than its raw value, and that text then passes through
                    // AppUtilManager.formatFourDigits; FlashPixVersion is handled the same way.
                    final String exifVersion = AppUtilManager.formatFourDigits(directory1.getDescription(36864));
                    if (!TextUtils.isEmpty(exifVersion)) {
                        exifInfo.setExifVersion(exifVersion);
                    }
                    final String dateTimeOriginal = directory1.getString(36867);
                    if (!TextUtils.isEmpty(dateTimeOriginal)) {
                        exifInfo.setDateTimeOriginal(dateTimeOriginal);
                    }
                    final String dateTimeDigitized = directory1.getString(36868);
                    if (!TextUtils.isEmpty(dateTimeDigitized)) {
                        exifInfo.setDateTimeDigitized(dateTimeDigitized);
                    }
                    final String offsetTime = directory1.getString(36880);
                    if (!TextUtils.isEmpty(offsetTime)) {
                        exifInfo.setOffsetTime(offsetTime);
                    }
                    final String offsetTimeOriginal = directory1.getString(36881);
                    if (!TextUtils.isEmpty(offsetTimeOriginal)) {
                        exifInfo.setOffsetTimeOriginal(offsetTimeOriginal);
                    }
                    final String offsetTimeDigitized = directory1.getString(36882);
                    if (!TextUtils.isEmpty(offsetTimeDigitized)) {
                        exifInfo.setOffsetTimeDigitized(offsetTimeDigitized);
                    }
                    final String componentsConfiguration = directory1.getDescription(37121);
                    if (!TextUtils.isEmpty(componentsConfiguration)) {
                        exifInfo.setComponentsConfiguration(componentsConfiguration);
                    }
                    final String compressedBitsPerPixel = AppUtilManager.normalizeRational(directory1.getString(37122));
                    if (!TextUtils.isEmpty(compressedBitsPerPixel)) {
                        exifInfo.setCompressedBitsPerPixel(compressedBitsPerPixel);
                    }
                    final String exposureBias = directory1.getString(37380);
                    if (!TextUtils.isEmpty(exposureBias)) {
                        exifInfo.setExposureBiasValue(exposureBias);
                    }
                    // MaxApertureValue is kept only in integer-rational form. A value that
                    // AppUtilManager.isIntegerString accepts, such as 3, becomes 3/1. A
                    // numerator/denominator pair whose two parts both pass is kept as it is, and
                    // anything else is dropped.
                    String maxAperture = directory1.getString(37381);
                    if (!TextUtils.isEmpty(maxAperture)) {
                        if (AppUtilManager.isIntegerString(maxAperture)) {
                            maxAperture = StringUtils.concat(maxAperture, "/1");
                        } else {
                            final String[] apertureParts = AppUtilManager.splitKeepEmpty(maxAperture, "/");
                            if (2 != apertureParts.length || !AppUtilManager.isIntegerString(apertureParts[0])
                                    || !AppUtilManager.isIntegerString(apertureParts[1])) {
                                maxAperture = null;
                            }
                        }
                    } else {
                        maxAperture = null;
                    }
                    if (!TextUtils.isEmpty(maxAperture)) {
                        exifInfo.setMaxApertureValue(maxAperture);
                    }
                    final String meteringMode = directory1.getString(37383);
                    if (!TextUtils.isEmpty(meteringMode)) {
                        exifInfo.setMeteringMode(meteringMode);
                    }
                    final String lightSource = directory1.getString(37384);
                    if (!TextUtils.isEmpty(lightSource)) {
                        exifInfo.setLightSource(lightSource);
                    }
                    final String whiteBalance = directory1.getString(41987);
                    if (!TextUtils.isEmpty(whiteBalance)) {
                        exifInfo.setWhiteBalanceMode(whiteBalance);
                    }
                    final String flash = directory1.getString(37385);
                    if (!TextUtils.isEmpty(flash)) {
                        exifInfo.setFlash(flash);
                    }
                    final String focalLength = directory1.getString(37386);
                    if (!TextUtils.isEmpty(focalLength)) {
                        exifInfo.setFocalLength(focalLength);
                    }
                    final String flashPixVersion = AppUtilManager.formatFourDigits(directory1.getDescription(40960));
                    if (!TextUtils.isEmpty(flashPixVersion)) {
                        exifInfo.setFlashPixVersion(flashPixVersion);
                    }
                    final String colorSpace = directory1.getString(40961);
                    if (!TextUtils.isEmpty(colorSpace)) {
                        exifInfo.setColorSpace(colorSpace);
                    }
                    final String pixelXDimension = directory1.getString(40962);
                    if (!TextUtils.isEmpty(pixelXDimension)) {
                        exifInfo.setPixelXDimension(pixelXDimension);
                    }
                    final String pixelYDimension = directory1.getString(40963);
                    if (!TextUtils.isEmpty(pixelYDimension)) {
                        exifInfo.setPixelYDimension(pixelYDimension);
                    }
                    final String exposureMode = directory1.getString(41986);
                    if (!TextUtils.isEmpty(exposureMode)) {
                        exifInfo.setExposureMode(exposureMode);
                    }
                    final String focalLength35mm = directory1.getString(41989);
                    if (!TextUtils.isEmpty(focalLength35mm)) {
                        exifInfo.setFocalLengthIn35mmFilm(focalLength35mm);
                    }
                    final String bodySerialNumber = directory1.getString(42033);
                    if (!TextUtils.isEmpty(bodySerialNumber)) {
                        exifInfo.setBodySerialNumber(bodySerialNumber);
                    }
                    final String lensModel = directory1.getString(42036);
                    if (!TextUtils.isEmpty(lensModel)) {
                        exifInfo.setLensInfo(lensModel.trim());
                    }
                    // MakerNote arrives as raw bytes and is decoded as UTF-8 text, so the HIF
                    // branches of the writers later store that text rather than the original
                    // bytes.
                    final byte[] makerNoteBytes = directory1.getByteArray(37500);
                    if (makerNoteBytes != null && makerNoteBytes.length > 0) {
                        exifInfo.setMakerNote(new String(makerNoteBytes, StandardCharsets.UTF_8));
                    }
                    final String userComment = directory1.getString(37510);
                    if (!TextUtils.isEmpty(userComment)) {
                        exifInfo.setUserComment(userComment);
                    }
                }

                final GpsDirectory directory2 = metadata.getFirstDirectoryOfType(GpsDirectory.class);
                if (directory2 != null) {
                    // Longitude/Latitude
                    if (directory2.getGeoLocation() != null) {
                        // Position comes from getGeoLocation's decimal degrees converted by
                        // toDmsString, which drops the sign. The hemisphere is kept by the
                        // LatitudeRef and LongitudeRef tags, which are read separately.
                        final double longitude = directory2.getGeoLocation().getLongitude();
                        final double latitude = directory2.getGeoLocation().getLatitude();
                        final String lonDms = toDmsString(longitude);
                        final String latDms = toDmsString(latitude);
                        exifInfo.setLongitude(lonDms);
                        exifInfo.setLatitude(latDms);
                    }

                    // Timestamp
                    if (directory2.getGpsDate() != null) {
                        // The GPS date is printed once in UTC as yyyy:MM:dd HH:mm:ss and split at
                        // the space, the first part becoming DateStamp and the second TimeStamp. A
                        // failure here is caught locally, so the remaining GPS tags are still
                        // read.
                        try {
                            long timestamp = directory2.getGpsDate().getTime();
                            Instant instant = Instant.ofEpochMilli(timestamp);
                            ZoneId utcZone = ZoneId.of("UTC");
                            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy:MM:dd HH:mm:ss")
                                    .withLocale(AppUtilManager.getLocaleOrDefault())
                                    .withZone(utcZone);
                            String formattedDateTime = formatter.format(instant);
                            if (!TextUtils.isEmpty(formattedDateTime)) {
                                String[] dateTimeParts = formattedDateTime.split(" ");
                                if (2 == dateTimeParts.length) {
                                    if (!TextUtils.isEmpty(dateTimeParts[0])) {
                                        exifInfo.setDateStamp(dateTimeParts[0]);
                                    }
                                    if (!TextUtils.isEmpty(dateTimeParts[1])) {
                                        exifInfo.setTimeStamp(dateTimeParts[1]);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            synchronized (ThreadLock.class) {
                            }
                        }
                    }

                    // VERSION ID (4 bytes)
                    String versionId = null;
                    final byte[] versionIdBytes = directory2.getByteArray(0);
                    if (versionIdBytes != null && 4 == versionIdBytes.length) {
                        versionId = new String(versionIdBytes, StandardCharsets.US_ASCII);
                    }
                    if (!TextUtils.isEmpty(versionId)) {
                        exifInfo.setVersionId(versionId);
                    }

                    final String latitudeRef = directory2.getString(1);
                    if (!TextUtils.isEmpty(latitudeRef)) {
                        exifInfo.setLatitudeRef(latitudeRef);
                    }
                    final String longitudeRef = directory2.getString(3);
                    if (!TextUtils.isEmpty(longitudeRef)) {
                        exifInfo.setLongitudeRef(longitudeRef);
                    }
                    final String altitudeRef = directory2.getString(5);
                    if (!TextUtils.isEmpty(altitudeRef)) {
                        exifInfo.setAltitudeRef(altitudeRef);
                    }
                    try {
                        // Altitude becomes a thousandths rational with truncation, so 52.25 gives
                        // 52250/1000. The local catch keeps a bad altitude from skipping the tags
                        // after it.
                        Double altitude = directory2.getDoubleObject(6);
                        if (altitude != null) {
                            String altitudeStr = String.format("%d/1000", (int) (altitude * 1000.0));
                            if (!TextUtils.isEmpty(altitudeStr)) {
                                exifInfo.setAltitude(altitudeStr);
                            }
                        }
                    } catch (Exception exception) {
                        synchronized (ThreadLock.class) {
                        }
                    }

                    final String satellites = directory2.getString(8);
                    if (!TextUtils.isEmpty(satellites)) {
                        exifInfo.setSatellites(satellites);
                    }
                    final String status = directory2.getString(9);
                    if (!TextUtils.isEmpty(status)) {
                        exifInfo.setStatus(status);
                    }
                    final String measureMode = directory2.getString(10);
                    if (!TextUtils.isEmpty(measureMode)) {
                        exifInfo.setMeasureMode(measureMode);
                    }

                    final String dopValue = directory2.getString(11);
                    // DOP is kept only when AppUtilManager.isIntegerString accepts the raw string,
                    // and it is then rewritten by AppUtilManager.toRationalString.
                    if (AppUtilManager.isIntegerString(dopValue)) {
                        final String formattedDop = AppUtilManager.toRationalString(dopValue);
                        if (!TextUtils.isEmpty(formattedDop)) {
                            exifInfo.setDop(formattedDop);
                        }
                    }

                    final String speedRef = directory2.getString(12);
                    if (!TextUtils.isEmpty(speedRef)) {
                        exifInfo.setSpeedRef(speedRef);
                    }
                    final String speed = directory2.getString(13);
                    if (!TextUtils.isEmpty(speed)) {
                        exifInfo.setSpeed(speed);
                    }
                    final String trackRef = directory2.getString(14);
                    if (!TextUtils.isEmpty(trackRef)) {
                        exifInfo.setTrackRef(trackRef);
                    }
                    final String track = directory2.getString(15);
                    if (!TextUtils.isEmpty(track)) {
                        exifInfo.setTrack(track);
                    }
                    final String imgDirectionRef = directory2.getString(16);
                    if (!TextUtils.isEmpty(imgDirectionRef)) {
                        exifInfo.setImgDirectionRef(imgDirectionRef);
                    }
                    final String imgDirection = directory2.getString(17);
                    if (!TextUtils.isEmpty(imgDirection)) {
                        exifInfo.setImgDirection(imgDirection);
                    }
                    final String mapDatum = directory2.getDescription(18);
                    if (!TextUtils.isEmpty(mapDatum)) {
                        exifInfo.setMapDatum(mapDatum);
                    }
                    final String destLatitudeRef = directory2.getString(19);
                    if (!TextUtils.isEmpty(destLatitudeRef)) {
                        exifInfo.setDestLatitudeRef(destLatitudeRef);
                    }
                    final String destLatitude = directory2.getString(20);
                    if (!TextUtils.isEmpty(destLatitude)) {
                        exifInfo.setDestLatitude(destLatitude);
                    }
                    final String destLongitudeRef = directory2.getString(21);
                    if (!TextUtils.isEmpty(destLongitudeRef)) {
                        exifInfo.setDestLongitudeRef(destLongitudeRef);
                    }
                    final String destLongitude = directory2.getString(22);
                    if (!TextUtils.isEmpty(destLongitude)) {
                        exifInfo.setDestLongitude(destLongitude);
                    }
                    final String destBearingRef = directory2.getString(23);
                    if (!TextUtils.isEmpty(destBearingRef)) {
                        exifInfo.setDestBearingRef(destBearingRef);
                    }
                    final String destBearing = directory2.getString(24);
                    if (!TextUtils.isEmpty(destBearing)) {
                        exifInfo.setDestBearing(destBearing);
                    }
                    final String destDistanceRef = directory2.getString(25);
                    if (!TextUtils.isEmpty(destDistanceRef)) {
                        exifInfo.setDestDistanceRef(destDistanceRef);
                    }
                    final String destDistance = directory2.getString(26);
                    if (!TextUtils.isEmpty(destDistance)) {
                        exifInfo.setDestDistance(destDistance);
                    }
                    final String processingMethod = directory2.getDescription(27);
                    if (!TextUtils.isEmpty(processingMethod)) {
                        exifInfo.setProcessingMethod(processingMethod);
                    }
                    final String areaInformationValue = directory2.getString(28);
                    // Unlike the tags around it, AreaInformation is stored whenever the value is
                    // non-null, even when it is empty.
                    if (null != areaInformationValue) {
                        exifInfo.setAreaInformation(areaInformationValue);
                    }
                    final String differential = directory2.getString(30);
                    if (!TextUtils.isEmpty(differential)) {
                        exifInfo.setDifferential(differential);
                    }
                    final String positioningError = directory2.getString(31);
                    if (!TextUtils.isEmpty(positioningError)) {
                        exifInfo.sethPositioningError(positioningError);
                    }
                }
            } catch (Exception ignored) {
                synchronized (ThreadLock.class) {
                }
            }
        }
        return exifInfo;
    }

    /**
     * Rounds value half up to one decimal and appends unit, dropping a trailing .0, so (mm, 35.0)
     * gives 35mm. BigDecimal(double) keeps the double's exact binary value, so 2.85, stored as
     * slightly less, rounds to 2.8. The non-integer branch formats with the default locale, so the
     * decimal mark may be a comma.
     */
    public static String formatWithUnit(String unit, double value) {
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(1, RoundingMode.HALF_UP);

        double processedValue = bd.doubleValue();
        return processedValue == (long) processedValue
                ? String.format("%d%s", (long) processedValue, unit)
                : String.format("%.1f%s", processedValue, unit);
    }

    /**
     * Rewrites the Orientation tag in place on the file behind uri. The filesystem path comes from
     * the row's _data column, and saveAttributes writes the change back. A missing row does
     * nothing, and any exception, including a missing column, is only printed.
     */
    public static void updateOrientation(LlcApplication application, Uri uri, String orientation) {
        ContentResolver contentResolver = application.getContentResolver();
        try (Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                ExifInterface exifEditor = new ExifInterface(path);
                exifEditor.setAttribute("Orientation", orientation);
                exifEditor.saveAttributes();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a few EXIF fields from a bundled asset. The asset name is the part of filePath from
     * its last sample-images onward, so filePath must contain that text, or substring(-1) throws
     * an exception this method does not catch. Only IOExceptions are swallowed, returning a bean
     * with whatever was set before the failure.
     */
    public static ExifInfoBean readExifFromAssets(TransferBaseActivity context, String filePath) {
        AssetManager assetManager = context.getAssets();
        ExifInfoBean exifInfo = new ExifInfoBean();
        try {
            InputStream inputStream = assetManager.open(filePath.substring(filePath.lastIndexOf("sample-images")));
            ExifInterface exifEditor = new ExifInterface(inputStream);
            final String dateTimeOriginal = exifEditor.getAttribute("DateTimeOriginal");
            exifInfo.setDateTimeOriginal(dateTimeOriginal);

            final String make = exifEditor.getAttribute("Make");
            exifInfo.setMake(make);

            final String model = exifEditor.getAttribute("Model");
            exifInfo.setModel(model);

            String lensModel = exifEditor.getAttribute("LensModel");
            if (!TextUtils.isEmpty(lensModel)) {
                exifInfo.setLensInfo(lensModel.trim());
            }

            final String photographicSensitivity = exifEditor.getAttribute("PhotographicSensitivity");
            exifInfo.setPhotographicSensitivity(photographicSensitivity);

            final String fNumber = exifEditor.getAttribute("FNumber");
            exifInfo.setfNumber(fNumber);

            final String focalLength = exifEditor.getAttribute("FocalLength");
            if (!TextUtils.isEmpty(focalLength)) {
                BigInteger fracFocalLength = AppUtilManager.parseBigRational(focalLength);
                if (fracFocalLength != null) {
                    exifInfo.setFocalLength(String.valueOf(fracFocalLength));
                }
            }

            final String focalLength35mm = exifEditor.getAttribute("FocalLengthIn35mmFilm");
            exifInfo.setFocalLengthIn35mmFilm(focalLength35mm);
        } catch (IOException e) {
            e.toString();
            synchronized (ThreadLock.class) {
            }
        }
        return exifInfo;
    }

    /**
     * Copies EXIF from sourceFilePath onto the file behind a MediaStore uri, then stamps software,
     * the current date and time with the local offset, and an XMP rating, saving once at the end.
     * Orientation becomes 1 unless preserveOrientation is true and forceZeroOrientation false,
     * which keeps the source value. forceZeroOrientation also swaps in overrideWidth and
     * overrideHeight as pixel dimensions. Any exception aborts before saveAttributes, so the
     * destination keeps the EXIF it had.
     */
    public static void writeExifToMediaUri(Context ctx, Uri uri, String sourceFilePath, String destFileName, boolean preserveOrientation, boolean forceZeroOrientation, String overrideWidth, String overrideHeight, int rating) {
        try {
            final String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = ctx.getContentResolver().query(uri, proj, null, null, null);
            if (null != cursor) {
                // The source is opened before the cursor is read, so a source that ExifInterface
                // cannot open aborts the method without touching the destination.
                final ExifInterface srcExifEditor = new ExifInterface(sourceFilePath);
                final int columnIndex = cursor.getColumnIndexOrThrow(proj[0]);
                cursor.moveToFirst();
                // ExifInterface is opened on the filesystem path from the DATA column of the first
                // row.
                final String path = cursor.getString(columnIndex);
                cursor.close();

                final ExifInterface destExifEditor = new ExifInterface(path);

                // JNI Exif Save Process
                if (isHifFile(destFileName)) {
                    // HIF sources are read through the native EXIF block and the parsed bean;
                    // other sources are copied tag by tag with ExifInterface. If the block cannot be
                    // parsed, no tags are copied, but the software, time and rating fields below
                    // are still written.
                    final byte[] exifData = LlcApplication.getContext().getExifData(sourceFilePath);
                    ImageHelper.getInstance().getClass();
                    final ExifInfoBean jpegExifInfo = readExifFromBytes(exifData);
                    if (null != jpegExifInfo) {
                        destExifEditor.setAttribute("Make", jpegExifInfo.getMake());
                        destExifEditor.setAttribute("Model", jpegExifInfo.getModel());

                        if (preserveOrientation) {
                            destExifEditor.setAttribute("Orientation", forceZeroOrientation ?
                                    String.valueOf(1) : jpegExifInfo.getOrientation());
                        } else {
                            destExifEditor.setAttribute("Orientation", String.valueOf(1));
                        }

                        destExifEditor.setAttribute("XResolution", jpegExifInfo.getXResolution());
                        destExifEditor.setAttribute("YResolution", jpegExifInfo.getYResolution());
                        destExifEditor.setAttribute("ResolutionUnit", jpegExifInfo.getResolutionUnit());

                        destExifEditor.setAttribute("ExposureTime", jpegExifInfo.getExposureTime());
                        destExifEditor.setAttribute("FNumber", jpegExifInfo.getfNumber());

                        destExifEditor.setAttribute("PhotographicSensitivity", jpegExifInfo.getPhotographicSensitivity());
                        destExifEditor.setAttribute("SensitivityType", jpegExifInfo.getSensitivityType());
                        destExifEditor.setAttribute("StandardOutputSensitivity", jpegExifInfo.getStandardOutputSensitivity());

                        destExifEditor.setAttribute("ExifVersion", jpegExifInfo.getExifVersion());
                        destExifEditor.setAttribute("ComponentsConfiguration", jpegExifInfo.getComponentsConfiguration());
                        destExifEditor.setAttribute("CompressedBitsPerPixel", jpegExifInfo.getCompressedBitsPerPixel());
                        destExifEditor.setAttribute("ExposureBiasValue", AppUtilManager.validateRational(jpegExifInfo.getExposureBiasValue()));
                        destExifEditor.setAttribute("MaxApertureValue", jpegExifInfo.getMaxApertureValue());
                        destExifEditor.setAttribute("MeteringMode", jpegExifInfo.getMeteringMode());
                        destExifEditor.setAttribute("LightSource", jpegExifInfo.getLightSource());
                        destExifEditor.setAttribute("Flash", jpegExifInfo.getFlash());
                        // On the HIF path the bias is passed through
                        // AppUtilManager.validateRational. FocalLength is written only when
                        // AppUtilManager.normalizeShutterSpeed returns non-empty text, and is
                        // otherwise left as it was.
                        final String focalLength = AppUtilManager.normalizeShutterSpeed(jpegExifInfo.getFocalLength());
                        if (!TextUtils.isEmpty(focalLength)) {
                            destExifEditor.setAttribute("FocalLength", focalLength);
                        }

                        destExifEditor.setAttribute("MakerNote", jpegExifInfo.getMakerNote());
                        destExifEditor.setAttribute("UserComment", jpegExifInfo.getUserComment());
                        destExifEditor.setAttribute("FlashpixVersion", jpegExifInfo.getFlashPixVersion());
                        destExifEditor.setAttribute("ColorSpace", jpegExifInfo.getColorSpace());
                        // With forceZeroOrientation set, the pixel dimensions come from the
                        // caller, which the gallery savers pass as the encoded bitmap's size, so
                        // the tags match the pixels written.
                        destExifEditor.setAttribute("PixelXDimension", forceZeroOrientation ? overrideWidth : jpegExifInfo.getPixelXDimension());
                        destExifEditor.setAttribute("PixelYDimension", forceZeroOrientation ? overrideHeight : jpegExifInfo.getPixelYDimension());
                        destExifEditor.setAttribute("ExposureMode", jpegExifInfo.getExposureMode());
                        destExifEditor.setAttribute("WhiteBalance", jpegExifInfo.getWhiteBalanceMode());
                        destExifEditor.setAttribute("FocalLengthIn35mmFilm", jpegExifInfo.getFocalLengthIn35mmFilm());
                        destExifEditor.setAttribute("BodySerialNumber", jpegExifInfo.getBodySerialNumber());
                        destExifEditor.setAttribute("LensModel", jpegExifInfo.getLensInfo());
                        destExifEditor.setAttribute("Artist", jpegExifInfo.getArtist());

                        // Copy GPS tags from Exif source
                        final HashMap gpsMap = buildGpsMap(jpegExifInfo);
                        // All 32 entries are written, nulls included, so GPS tags the parsed
                        // source lacks are removed from the destination.
                        for (Object entryObj : gpsMap.entrySet()) {
                            Map.Entry<String, String> entry = (Map.Entry<String, String>) entryObj;
                            destExifEditor.setAttribute(entry.getKey(), entry.getValue());
                        }
                    }
                } else {
                    destExifEditor.setAttribute("Make", srcExifEditor.getAttribute("Make"));
                    destExifEditor.setAttribute("Model", srcExifEditor.getAttribute("Model"));

                    if (preserveOrientation) {
                        destExifEditor.setAttribute("Orientation", forceZeroOrientation ?
                                String.valueOf(1) :
                                srcExifEditor.getAttribute("Orientation"));
                    } else {
                        destExifEditor.setAttribute("Orientation", String.valueOf(1));
                    }

                    String resVal = srcExifEditor.getAttribute("XResolution");
                    // Missing resolution tags get 180/1 and a missing unit gets 2, so this branch
                    // writes X and Y resolution and a unit in every case; present values are read
                    // again and copied as they are.
                    destExifEditor.setAttribute("XResolution", TextUtils.isEmpty(resVal) ? "180/1" : srcExifEditor.getAttribute("XResolution"));
                    resVal = srcExifEditor.getAttribute("YResolution");
                    destExifEditor.setAttribute("YResolution", TextUtils.isEmpty(resVal) ? "180/1" : srcExifEditor.getAttribute("YResolution"));
                    resVal = srcExifEditor.getAttribute("ResolutionUnit");
                    destExifEditor.setAttribute("ResolutionUnit", TextUtils.isEmpty(resVal) ? "2" : srcExifEditor.getAttribute("ResolutionUnit"));

                    destExifEditor.setAttribute("ExposureTime", srcExifEditor.getAttribute("ExposureTime"));
                    destExifEditor.setAttribute("FNumber", srcExifEditor.getAttribute("FNumber"));
                    destExifEditor.setAttribute("PhotographicSensitivity", srcExifEditor.getAttribute("PhotographicSensitivity"));
                    destExifEditor.setAttribute("SensitivityType", srcExifEditor.getAttribute("SensitivityType"));
                    destExifEditor.setAttribute("StandardOutputSensitivity", srcExifEditor.getAttribute("StandardOutputSensitivity"));

                    destExifEditor.setAttribute("ExifVersion", srcExifEditor.getAttribute("ExifVersion"));
                    destExifEditor.setAttribute("ComponentsConfiguration", srcExifEditor.getAttribute("ComponentsConfiguration"));
                    destExifEditor.setAttribute("CompressedBitsPerPixel", srcExifEditor.getAttribute("CompressedBitsPerPixel"));

                    destExifEditor.setAttribute("ExposureBiasValue", srcExifEditor.getAttribute("ExposureBiasValue"));
                    destExifEditor.setAttribute("MaxApertureValue", srcExifEditor.getAttribute("MaxApertureValue"));
                    destExifEditor.setAttribute("MeteringMode", srcExifEditor.getAttribute("MeteringMode"));
                    destExifEditor.setAttribute("LightSource", srcExifEditor.getAttribute("LightSource"));
                    destExifEditor.setAttribute("Flash", srcExifEditor.getAttribute("Flash"));
                    destExifEditor.setAttribute("FocalLength", srcExifEditor.getAttribute("FocalLength"));

                    destExifEditor.setAttribute("MakerNote", srcExifEditor.getAttribute("MakerNote"));
                    destExifEditor.setAttribute("UserComment", srcExifEditor.getAttribute("UserComment"));
                    destExifEditor.setAttribute("FlashpixVersion", srcExifEditor.getAttribute("FlashpixVersion"));
                    destExifEditor.setAttribute("ColorSpace", srcExifEditor.getAttribute("ColorSpace"));
                    destExifEditor.setAttribute("PixelXDimension", forceZeroOrientation ? overrideWidth : srcExifEditor.getAttribute("PixelXDimension"));
                    destExifEditor.setAttribute("PixelYDimension", forceZeroOrientation ? overrideHeight : srcExifEditor.getAttribute("PixelYDimension"));
                    destExifEditor.setAttribute("ExposureMode", srcExifEditor.getAttribute("ExposureMode"));
                    destExifEditor.setAttribute("WhiteBalance", srcExifEditor.getAttribute("WhiteBalance"));

                    destExifEditor.setAttribute("FocalLengthIn35mmFilm", srcExifEditor.getAttribute("FocalLengthIn35mmFilm"));
                    destExifEditor.setAttribute("BodySerialNumber", srcExifEditor.getAttribute("BodySerialNumber"));

                    destExifEditor.setAttribute("LensModel", srcExifEditor.getAttribute("LensModel"));

                    destExifEditor.setAttribute("Artist", srcExifEditor.getAttribute("Artist"));

                    // Copy GPS tags from Exif source
                    final HashMap gpsMap = readGpsMap(srcExifEditor);
                    // readGpsMap holds only tags the source actually has, so on this branch GPS
                    // tags the source lacks are left as they are on the destination.
                    for (Object entryObj : gpsMap.entrySet()) {
                        Map.Entry<String, String> entry = (Map.Entry<String, String>) entryObj;
                        destExifEditor.setAttribute(entry.getKey(), entry.getValue());
                    }

                    // The source's XMP packet is copied only for a rating of 0 to 5, the range
                    // setXmpRating acts on, so setXmpRating can edit a Rating element the source
                    // already had instead of writing a new packet.
                    if (-1 < rating && rating < 6) {
                        destExifEditor.setAttribute("Xmp", srcExifEditor.getAttribute("Xmp"));
                    }
                }

                // From here both branches get the same stamps. Software is fixed text, and
                // DateTime, DateTimeOriginal and DateTimeDigitized are all set to the moment of
                // saving in the default time zone, replacing any capture time copied above.
                destExifEditor.setAttribute("Software", "Panasonic SOLVIRIXLab");
                Boolean allowStats = AppUtilManager.shareUsageEnabled;
                long currentTime = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.JAPAN);
                String currentTimeFormat = sdf.format(new Date(currentTime));
                destExifEditor.setAttribute("DateTime", currentTimeFormat);
                destExifEditor.setAttribute("DateTimeOriginal", currentTimeFormat);
                destExifEditor.setAttribute("DateTimeDigitized", currentTimeFormat);
                // The three OffsetTime tags get the same text from getTimezoneOffset, which
                // matches the zone the times above were formatted in.
                String timezoneOffset = getTimezoneOffset();
                destExifEditor.setAttribute("OffsetTime", timezoneOffset);
                destExifEditor.setAttribute("OffsetTimeOriginal", timezoneOffset);
                destExifEditor.setAttribute("OffsetTimeDigitized", timezoneOffset);

                // Runs after the Xmp copy so a Rating element in the copied packet is replaced in
                // place.
                setXmpRating(destExifEditor, rating);

                // The only write: every setAttribute above stays in memory until this call
                // rewrites the file.
                destExifEditor.saveAttributes();
            }
        } catch (Exception e) {
            e.getMessage();
            synchronized (ThreadLock.class) {
            }
        }
    }

    /**
     * Same copy as writeExifToMediaUri, but onto a file path instead of a MediaStore row, with the
     * same orientation, dimension, GPS, timestamp and rating rules. Both ExifInterface objects are
     * opened first, so a source or destination that cannot be read aborts before anything changes.
     * Any later exception also skips saveAttributes and leaves the destination file as it was.
     */
    public static void writeExifToFile(String destFilePath, String sourceFilePath, String destFileName, boolean preserveOrientation, boolean forceZeroOrientation, String overrideWidth, String overrideHeight, int rating) {
        try {
            final ExifInterface srcExifEditor = new ExifInterface(sourceFilePath);
            final ExifInterface destExifEditor = new ExifInterface(destFilePath);

            // JNI Exif Save Process
            if (isHifFile(destFileName)) {
                // HIF names read the native block through readExifFromBytes. When it cannot be
                // parsed no tags are copied, though the common stamps that follow are still
                // written.
                final byte[] exifData = LlcApplication.getContext().getExifData(sourceFilePath);
                ImageHelper.getInstance().getClass();
                final ExifInfoBean jpegExifInfo = readExifFromBytes(exifData);
                if (null != jpegExifInfo) {
                    destExifEditor.setAttribute("Make", jpegExifInfo.getMake());
                    destExifEditor.setAttribute("Model", jpegExifInfo.getModel());

                    if (preserveOrientation) {
                        destExifEditor.setAttribute("Orientation", forceZeroOrientation ?
                                String.valueOf(1) : jpegExifInfo.getOrientation());
                    } else {
                        destExifEditor.setAttribute("Orientation", String.valueOf(1));
                    }

                    destExifEditor.setAttribute("XResolution", jpegExifInfo.getXResolution());
                    destExifEditor.setAttribute("YResolution", jpegExifInfo.getYResolution());
                    destExifEditor.setAttribute("ResolutionUnit", jpegExifInfo.getResolutionUnit());

                    destExifEditor.setAttribute("ExposureTime", jpegExifInfo.getExposureTime());
                    destExifEditor.setAttribute("FNumber", jpegExifInfo.getfNumber());

                    destExifEditor.setAttribute("PhotographicSensitivity", jpegExifInfo.getPhotographicSensitivity());
                    destExifEditor.setAttribute("SensitivityType", jpegExifInfo.getSensitivityType());
                    destExifEditor.setAttribute("StandardOutputSensitivity", jpegExifInfo.getStandardOutputSensitivity());

                    destExifEditor.setAttribute("ExifVersion", jpegExifInfo.getExifVersion());
                    destExifEditor.setAttribute("ComponentsConfiguration", jpegExifInfo.getComponentsConfiguration());
                    destExifEditor.setAttribute("CompressedBitsPerPixel", jpegExifInfo.getCompressedBitsPerPixel());
                    destExifEditor.setAttribute("ExposureBiasValue", AppUtilManager.validateRational(jpegExifInfo.getExposureBiasValue()));
                    destExifEditor.setAttribute("MaxApertureValue", jpegExifInfo.getMaxApertureValue());
                    destExifEditor.setAttribute("MeteringMode", jpegExifInfo.getMeteringMode());
                    destExifEditor.setAttribute("LightSource", jpegExifInfo.getLightSource());
                    destExifEditor.setAttribute("Flash", jpegExifInfo.getFlash());
                    final String focalLength = AppUtilManager.normalizeShutterSpeed(jpegExifInfo.getFocalLength());
                    if (!TextUtils.isEmpty(focalLength)) {
                        destExifEditor.setAttribute("FocalLength", focalLength);
                    }

                    destExifEditor.setAttribute("MakerNote", jpegExifInfo.getMakerNote());
                    destExifEditor.setAttribute("UserComment", jpegExifInfo.getUserComment());
                    destExifEditor.setAttribute("FlashpixVersion", jpegExifInfo.getFlashPixVersion());
                    destExifEditor.setAttribute("ColorSpace", jpegExifInfo.getColorSpace());
                    destExifEditor.setAttribute("PixelXDimension", forceZeroOrientation ? overrideWidth : jpegExifInfo.getPixelXDimension());
                    destExifEditor.setAttribute("PixelYDimension", forceZeroOrientation ? overrideHeight : jpegExifInfo.getPixelYDimension());
                    destExifEditor.setAttribute("ExposureMode", jpegExifInfo.getExposureMode());
                    destExifEditor.setAttribute("WhiteBalance", jpegExifInfo.getWhiteBalanceMode());
                    destExifEditor.setAttribute("FocalLengthIn35mmFilm", jpegExifInfo.getFocalLengthIn35mmFilm());
                    destExifEditor.setAttribute("BodySerialNumber", jpegExifInfo.getBodySerialNumber());
                    destExifEditor.setAttribute("LensModel", jpegExifInfo.getLensInfo());
                    destExifEditor.setAttribute("Artist", jpegExifInfo.getArtist());

                    // Copy GPS tags from Exif source
                    final HashMap gpsMap = buildGpsMap(jpegExifInfo);
                    // As in writeExifToMediaUri, null entries remove the matching GPS tags from
                    // the destination.
                    for (Object entryObj : gpsMap.entrySet()) {
                        Map.Entry<String, String> entry = (Map.Entry<String, String>) entryObj;
                        destExifEditor.setAttribute(entry.getKey(), entry.getValue());
                    }
                }
            } else {
                destExifEditor.setAttribute("Make", srcExifEditor.getAttribute("Make"));
                destExifEditor.setAttribute("Model", srcExifEditor.getAttribute("Model"));

                if (preserveOrientation) {
                    destExifEditor.setAttribute("Orientation", forceZeroOrientation ?
                            String.valueOf(1) :
                            srcExifEditor.getAttribute("Orientation")
                    );
                } else {
                    destExifEditor.setAttribute("Orientation", String.valueOf(1));
                }

                String resVal = srcExifEditor.getAttribute("XResolution");
                destExifEditor.setAttribute("XResolution", TextUtils.isEmpty(resVal) ? "180/1" : srcExifEditor.getAttribute("XResolution"));
                resVal = srcExifEditor.getAttribute("YResolution");
                destExifEditor.setAttribute("YResolution", TextUtils.isEmpty(resVal) ? "180/1" : srcExifEditor.getAttribute("YResolution"));
                resVal = srcExifEditor.getAttribute("ResolutionUnit");
                destExifEditor.setAttribute("ResolutionUnit", TextUtils.isEmpty(resVal) ? "2" : srcExifEditor.getAttribute("ResolutionUnit"));

                destExifEditor.setAttribute("ExposureTime", srcExifEditor.getAttribute("ExposureTime"));
                System.out.println("#T# !!! 11-2 => oldExif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME)=" + srcExifEditor.getAttribute("ExposureTime"));
                destExifEditor.setAttribute("FNumber", srcExifEditor.getAttribute("FNumber"));
                destExifEditor.setAttribute("PhotographicSensitivity", srcExifEditor.getAttribute("PhotographicSensitivity"));
                destExifEditor.setAttribute("SensitivityType", srcExifEditor.getAttribute("SensitivityType"));
                destExifEditor.setAttribute("StandardOutputSensitivity", srcExifEditor.getAttribute("StandardOutputSensitivity"));

                destExifEditor.setAttribute("ExifVersion", srcExifEditor.getAttribute("ExifVersion"));
                destExifEditor.setAttribute("ComponentsConfiguration", srcExifEditor.getAttribute("ComponentsConfiguration"));
                destExifEditor.setAttribute("CompressedBitsPerPixel", srcExifEditor.getAttribute("CompressedBitsPerPixel"));

                destExifEditor.setAttribute("ExposureBiasValue", srcExifEditor.getAttribute("ExposureBiasValue"));
                destExifEditor.setAttribute("MaxApertureValue", srcExifEditor.getAttribute("MaxApertureValue"));
                destExifEditor.setAttribute("MeteringMode", srcExifEditor.getAttribute("MeteringMode"));
                destExifEditor.setAttribute("LightSource", srcExifEditor.getAttribute("LightSource"));
                destExifEditor.setAttribute("Flash", srcExifEditor.getAttribute("Flash"));
                destExifEditor.setAttribute("FocalLength", srcExifEditor.getAttribute("FocalLength"));

                destExifEditor.setAttribute("MakerNote", srcExifEditor.getAttribute("MakerNote"));
                destExifEditor.setAttribute("UserComment", srcExifEditor.getAttribute("UserComment"));
                destExifEditor.setAttribute("FlashpixVersion", srcExifEditor.getAttribute("FlashpixVersion"));
                destExifEditor.setAttribute("ColorSpace", srcExifEditor.getAttribute("ColorSpace"));
                destExifEditor.setAttribute("PixelXDimension", forceZeroOrientation ? overrideWidth : srcExifEditor.getAttribute("PixelXDimension"));
                destExifEditor.setAttribute("PixelYDimension", forceZeroOrientation ? overrideHeight : srcExifEditor.getAttribute("PixelYDimension"));
                destExifEditor.setAttribute("ExposureMode", srcExifEditor.getAttribute("ExposureMode"));
                destExifEditor.setAttribute("WhiteBalance", srcExifEditor.getAttribute("WhiteBalance"));

                destExifEditor.setAttribute("FocalLengthIn35mmFilm", srcExifEditor.getAttribute("FocalLengthIn35mmFilm"));
                destExifEditor.setAttribute("BodySerialNumber", srcExifEditor.getAttribute("BodySerialNumber"));

                destExifEditor.setAttribute("LensModel", srcExifEditor.getAttribute("LensModel"));

                destExifEditor.setAttribute("Artist", srcExifEditor.getAttribute("Artist"));

                // Copy GPS tags from Exif source
                final HashMap gpsMap = readGpsMap(srcExifEditor);
                for (Object entryObj : gpsMap.entrySet()) {
                    Map.Entry<String, String> entry = (Map.Entry<String, String>) entryObj;
                    destExifEditor.setAttribute(entry.getKey(), entry.getValue());
                }

                // The Xmp copy uses the same 0 to 5 range as setXmpRating, so setXmpRating works
                // on the copied packet.
                if (-1 < rating && rating < 6) {
                    destExifEditor.setAttribute("Xmp", srcExifEditor.getAttribute("Xmp"));
                }
            }

            destExifEditor.setAttribute("Software", "Panasonic SOLVIRIXLab");
            Boolean allowStats = AppUtilManager.shareUsageEnabled;
            long currentTime = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.JAPAN);
            String currentTimeFormat = sdf.format(new Date(currentTime));
            destExifEditor.setAttribute("DateTime", currentTimeFormat);
            destExifEditor.setAttribute("DateTimeOriginal", currentTimeFormat);
            destExifEditor.setAttribute("DateTimeDigitized", currentTimeFormat);
            String timezoneOffset = getTimezoneOffset();
            destExifEditor.setAttribute("OffsetTime", timezoneOffset);
            destExifEditor.setAttribute("OffsetTimeOriginal", timezoneOffset);
            destExifEditor.setAttribute("OffsetTimeDigitized", timezoneOffset);

            setXmpRating(destExifEditor, rating);

            destExifEditor.saveAttributes();
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
            }
        }
    }

    /**
     * Reads the same 32 GPS tags that buildGpsMap lists, but through putGpsTag, so the map holds
     * only tags with non-empty values, and writers that copy it leave a destination's other GPS
     * tags alone.
     */
    public static HashMap readGpsMap(ExifInterface exifInfo) {
        HashMap gpsMap = new HashMap();
        putGpsTag(exifInfo, gpsMap, "GPSVersionID");
        putGpsTag(exifInfo, gpsMap, "GPSLatitudeRef");
        putGpsTag(exifInfo, gpsMap, "GPSLatitude");
        putGpsTag(exifInfo, gpsMap, "GPSLongitudeRef");
        putGpsTag(exifInfo, gpsMap, "GPSLongitude");
        putGpsTag(exifInfo, gpsMap, "GPSAltitudeRef");
        putGpsTag(exifInfo, gpsMap, "GPSAltitude");
        putGpsTag(exifInfo, gpsMap, "GPSTimeStamp");
        putGpsTag(exifInfo, gpsMap, "GPSSatellites");
        putGpsTag(exifInfo, gpsMap, "GPSStatus");
        putGpsTag(exifInfo, gpsMap, "GPSMeasureMode");
        putGpsTag(exifInfo, gpsMap, "GPSDOP");
        putGpsTag(exifInfo, gpsMap, "GPSSpeedRef");
        putGpsTag(exifInfo, gpsMap, "GPSSpeed");
        putGpsTag(exifInfo, gpsMap, "GPSTrackRef");
        putGpsTag(exifInfo, gpsMap, "GPSTrack");
        putGpsTag(exifInfo, gpsMap, "GPSImgDirectionRef");
        putGpsTag(exifInfo, gpsMap, "GPSImgDirection");
        putGpsTag(exifInfo, gpsMap, "GPSMapDatum");
        putGpsTag(exifInfo, gpsMap, "GPSDestLatitudeRef");
        putGpsTag(exifInfo, gpsMap, "GPSDestLatitude");
        putGpsTag(exifInfo, gpsMap, "GPSDestLongitudeRef");
        putGpsTag(exifInfo, gpsMap, "GPSDestLongitude");
        putGpsTag(exifInfo, gpsMap, "GPSDestBearingRef");
        putGpsTag(exifInfo, gpsMap, "GPSDestBearing");
        putGpsTag(exifInfo, gpsMap, "GPSDestDistanceRef");
        putGpsTag(exifInfo, gpsMap, "GPSDestDistance");
        putGpsTag(exifInfo, gpsMap, "GPSProcessingMethod");
        putGpsTag(exifInfo, gpsMap, "GPSAreaInformation");
        putGpsTag(exifInfo, gpsMap, "GPSDateStamp");
        putGpsTag(exifInfo, gpsMap, "GPSDifferential");
        putGpsTag(exifInfo, gpsMap, "GPSHPositioningError");
        return gpsMap;
    }

    /**
     * Removes a LUT from every edit that uses it and re-renders those thumbnails. It must run off
     * the main thread, since Room's assertNotMainThread throws otherwise. The edit_info rows with
     * this LUT id are read into entities inside a transaction, and each qualifying edit is reset
     * to no LUT at full intensity and updated. The matching gallery rows are then reloaded at
     * 720×1280 with their crop, filtered, and saved as each edit's thumbnail.
     */
    public static void renderLutEdits(long lutId) {
        EditInfoDao editInfoDao = AppDatabase.getInstance(LlcApplication.getContext()).editInfoDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM edit_info WHERE edit_lut_id=?", 1);
        query.bindLong(1, lutId);
        RoomDatabase database = editInfoDao.database;
        database.assertNotMainThread();
        // The read runs inside one transaction. setTransactionSuccessful is reached only if every
        // column mapped, and endTransaction in the outer finally closes the transaction either
        // way.
        database.beginTransaction();
        ArrayList<EditInfoEntity> eidList;
        try {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                // Each index is resolved by column name before the loop. getColumnIndexOrThrow
                // throws if the result lacks any of these columns, ending the method before any
                // row is changed.
                int editIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_id");
                int photoStyleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_photostyle_id");
                int lutIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_lut_id");
                int lutIntensityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_lut_intensity");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_status");
                int ratioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_ratio");
                int cropBeanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_crop_bean");
                int trueWidthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_true_width");
                int trueHeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_true_height");
                int enlargeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_enlarge");
                int cropFrameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_crop_frame");
                int cropOffsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_crop_offset");
                int rotateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_rotate");
                int portraitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_portrait");
                int fileStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_file_start");
                int cropStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_crop_start");
                int cropLengthWidthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_crop_length_width");
                int cutStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_cut_start");
                int cutEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_cut_end");
                int exposureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_exposure");
                int brightnessIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_brightness");
                int contrastIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_contrast");
                int highlightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_highlight");
                int shadowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_shadow");
                int hslColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_color");
                int hslJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_json");
                int saturationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_saturation");
                int whiteBalanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_whitebalance");
                int whiteBalanceTintIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_white_balance_tint");
                int toneColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_tone_color");
                int tonePointWhiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_tone_point_white");
                int tonePointRedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_tone_point_red");
                int tonePointGreenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_tone_point_green");
                int tonePointBlueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_tone_point_blue");
                int spliteTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_splite_type");
                int spliteShadowHueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_splite_shadow_hue");
                int spliteShadowColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_splite_shadow_color");
                int spliteHighlightHueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_splite_highlight_hue");
                int spliteHighlightColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_splite_highlight_color");
                int sharpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_sharp");
                int granularIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_granular");
                int gaussianBlurIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_gaussianBlur");
                int vignetteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_vignette");
                int batchIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_batch_id");
                int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
                int redHueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_red_hue");
                int orangeHueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_orange_hue");
                int yellowHueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_yellow_hue");
                int greenHueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_green_hue");
                int deepSkyBlueHueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_deep_sky_blue_hue");
                int blueHueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_blue_hue");
                int purpleHueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_purple_hue");
                int orchidHueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_orchid_hue");
                int redSaturationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_red_saturation");
                int orangeSaturationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_orange_saturation");
                int yellowSaturationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_yellow_saturation");
                int greenSaturationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_green_saturation");
                int deepSkyBlueSaturationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_deep_sky_blue_saturation");
                int blueSaturationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_blue_saturation");
                int purpleSaturationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_purple_saturation");
                int orchidSaturationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_orchid_saturation");
                int redLuminanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_red_luminance");
                int orangeLuminanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_orange_luminance");
                int yellowLuminanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_yellow_luminance");
                int greenLuminanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_green_luminance");
                int deepSkyBlueLuminanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_deep_sky_blue_luminance");
                int blueLuminanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_blue_luminance");
                int purpleLuminanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_purple_luminance");
                int orchidLuminanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_orchid_luminance");
                eidList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    EditInfoEntity eid = new EditInfoEntity();
                    eid.setEditId(cursor.getLong(editIdIndex));
                    // Nullable text columns are checked with isNull and mapped to null; numeric
                    // columns are read directly.
                    eid.setEditPhotoStyleId(cursor.isNull(photoStyleIdIndex) ? null : cursor.getString(photoStyleIdIndex));
                    eid.setEditLutId(cursor.getLong(lutIdIndex));
                    eid.setEditLutIntensity(cursor.getFloat(lutIntensityIndex));
                    eid.setEditStatus(cursor.getInt(statusIndex));
                    eid.setEditRatio(cursor.isNull(ratioIndex) ? null : cursor.getString(ratioIndex));
                    eid.setEditCropBean(cursor.isNull(cropBeanIndex) ? null : cursor.getString(cropBeanIndex));
                    eid.setEditTureWidth(cursor.getInt(trueWidthIndex));
                    eid.setEditTureHeight(cursor.getInt(trueHeightIndex));
                    eid.setEditEnlarge(cursor.getFloat(enlargeIndex));
                    eid.setEditCropFrame(cursor.isNull(cropFrameIndex) ? null : cursor.getString(cropFrameIndex));
                    eid.setEditCropOffSet(cursor.isNull(cropOffsetIndex) ? null : cursor.getString(cropOffsetIndex));
                    eid.setEditRotate(cursor.getInt(rotateIndex));
                    eid.setEditPortrait(cursor.getInt(portraitIndex));
                    eid.setEditFileStart(cursor.isNull(fileStartIndex) ? null : cursor.getString(fileStartIndex));
                    eid.setEditCropStart(cursor.isNull(cropStartIndex) ? null : cursor.getString(cropStartIndex));
                    eid.setEditCropLengthWidth(cursor.isNull(cropLengthWidthIndex) ? null : cursor.getString(cropLengthWidthIndex));
                    eid.setEditCutStart(cursor.getLong(cutStartIndex));
                    eid.setEditCutEnd(cursor.getLong(cutEndIndex));
                    eid.setEditExposure(cursor.getFloat(exposureIndex));
                    eid.setEditBrightness(cursor.getFloat(brightnessIndex));
                    eid.setEditContrast(cursor.getFloat(contrastIndex));
                    eid.setEditHighlight(cursor.getFloat(highlightIndex));
                    eid.setEditShadow(cursor.getFloat(shadowIndex));
                    eid.setEditHslColor(cursor.getInt(hslColorIndex));
                    eid.setEditHslJson(cursor.isNull(hslJsonIndex) ? null : cursor.getString(hslJsonIndex));
                    eid.setEditSaturation(cursor.getFloat(saturationIndex));
                    eid.setEditWhiteBalance(cursor.getFloat(whiteBalanceIndex));
                    eid.setEditWhiteBalanceTint(cursor.getFloat(whiteBalanceTintIndex));
                    eid.setEditToneColor(cursor.getInt(toneColorIndex));
                    eid.setEditTonePointWhite(cursor.isNull(tonePointWhiteIndex) ? null : cursor.getString(tonePointWhiteIndex));
                    eid.setEditTonePointRed(cursor.isNull(tonePointRedIndex) ? null : cursor.getString(tonePointRedIndex));
                    eid.setEditTonePointGreen(cursor.isNull(tonePointGreenIndex) ? null : cursor.getString(tonePointGreenIndex));
                    eid.setEditTonePointBlue(cursor.isNull(tonePointBlueIndex) ? null : cursor.getString(tonePointBlueIndex));
                    eid.setEditSpliteType(cursor.getInt(spliteTypeIndex));
                    eid.setEditSpliteShadowHue(cursor.getFloat(spliteShadowHueIndex));
                    eid.setEditSpliteShadowColor(cursor.getFloat(spliteShadowColorIndex));
                    eid.setEditSpliteHighlightHue(cursor.getFloat(spliteHighlightHueIndex));
                    eid.setEditSpliteHighlightColor(cursor.getFloat(spliteHighlightColorIndex));
                    eid.setEditSharp(cursor.getFloat(sharpIndex));
                    eid.setEditGranular(cursor.getFloat(granularIndex));
                    eid.setEditGaussianBlur(cursor.getFloat(gaussianBlurIndex));
                    eid.setEditVignette(cursor.getFloat(vignetteIndex));
                    eid.setEditBatchId(cursor.isNull(batchIdIndex) ? null : cursor.getString(batchIdIndex));
                    eid.setFilePath(cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex));
                    eid.setEditHslRedHue(cursor.getFloat(redHueIndex));
                    eid.setEditHslOrangeHue(cursor.getFloat(orangeHueIndex));
                    eid.setEditHslYellowHue(cursor.getFloat(yellowHueIndex));
                    eid.setEditHslGreenHue(cursor.getFloat(greenHueIndex));
                    eid.setEditHslDeepSkyBlueHue(cursor.getFloat(deepSkyBlueHueIndex));
                    eid.setEditHslBlueHue(cursor.getFloat(blueHueIndex));
                    eid.setEditHslPurpleHue(cursor.getFloat(purpleHueIndex));
                    eid.setEditHslOrchidHue(cursor.getFloat(orchidHueIndex));
                    eid.setEditHslRedSaturation(cursor.getFloat(redSaturationIndex));
                    eid.setEditHslOrangeSaturation(cursor.getFloat(orangeSaturationIndex));
                    eid.setEditHslYellowSaturation(cursor.getFloat(yellowSaturationIndex));
                    eid.setEditHslGreenSaturation(cursor.getFloat(greenSaturationIndex));
                    eid.setEditHslDeepSkyBlueSaturation(cursor.getFloat(deepSkyBlueSaturationIndex));
                    eid.setEditHslBlueSaturation(cursor.getFloat(blueSaturationIndex));
                    eid.setEditHslPurpleSaturation(cursor.getFloat(purpleSaturationIndex));
                    eid.setEditHslOrchidSaturation(cursor.getFloat(orchidSaturationIndex));
                    eid.setEditHslRedLuminance(cursor.getFloat(redLuminanceIndex));
                    eid.setEditHslOrangeLuminance(cursor.getFloat(orangeLuminanceIndex));
                    eid.setEditHslYellowLuminance(cursor.getFloat(yellowLuminanceIndex));
                    eid.setEditHslGreenLuminance(cursor.getFloat(greenLuminanceIndex));
                    eid.setEditHslDeepSkyBlueLuminance(cursor.getFloat(deepSkyBlueLuminanceIndex));
                    eid.setEditHslBlueLuminance(cursor.getFloat(blueLuminanceIndex));
                    eid.setEditHslPurpleLuminance(cursor.getFloat(purpleLuminanceIndex));
                    eid.setEditHslOrchidLuminance(cursor.getFloat(orchidLuminanceIndex));
                    eidList.add(eid);
                }
                database.setTransactionSuccessful();
            } finally {
                // The cursor and the pooled query are released in this inner finally even when
                // mapping throws, before the transaction ends.
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }

        // Reset edits that use a LUT and collect them for re-rendering
        HashMap<Long, EditInfoEntity> eidMap = new HashMap<>();
        ArrayList<Long> eidIds = new ArrayList<>();
        FilterChain filterChain = null;
        for (EditInfoEntity eid : eidList) {
            // IDs at or below 0 are skipped, except -6666, which is handled like a positive id.
            // The query already filtered on lutId, so either every row passes this test or none
            // does.
            if (eid.getEditLutId() <= 0L && eid.getEditLutId() != -6666L) {
                continue;
            }
            // One FilterChain is built from the first qualifying edit and reused for all later
            // ones, with its filter group cleared and refilled per edit. It is non-null whenever
            // eidMap has entries, which is what lets the render loop dereference it.
            if (null == filterChain) {
                filterChain = new FilterChain(eid, null);
            }

            eidMap.put(eid.getEditId(), eid);
            eidIds.add(Long.valueOf(eid.getEditId()));

            // Sets the edit to LUT 0 at intensity 1.0, and edit_status to 1 when
            // AppUtilManager.isDefaultEdit says the edit is not default, else 0. Each update is a
            // separate write, made after the read transaction has ended.
            eid.setEditLutId(0L);
            eid.setEditLutIntensity(1.0F);
            eid.setEditStatus(!AppUtilManager.isDefaultEdit(eid) ? 1 : 0);
            AppDatabase.getInstance(LlcApplication.getContext()).editInfoDao().update(eid);
        }

        // Gallery rows are keyed by their edit id; if two rows share an edit id, the later one in
        // the list wins.
        List<GalleryInfoEntity> galleryList = AppDatabase.getInstance(LlcApplication.getContext()).galleryInfoDao().queryByEditIds(eidIds);
        HashMap<Long, GalleryInfoEntity> galleryMap = new HashMap<>();
        for (GalleryInfoEntity gallery : galleryList) {
            galleryMap.put(gallery.getFileEditId(), gallery);
        }

        if (eidMap.size() > 0) {
            for (EditInfoEntity eid : eidMap.values()) {
                GalleryInfoEntity gallery = galleryMap.get(eid.getEditId());
                if (gallery != null) {
                    String path = gallery.getFilePath();
                    int originThumbnailType = gallery.getFileType();
                    // Options for a video frame: cut start times 1000 is the frame time, which
                    // Glide reads in microseconds, floored at 0, with a 720×1280 override, and the
                    // options object is locked.
                    RequestOptions glideCacheKey = (RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions()
                            .frame(Math.max(0L, eid.getEditCutStart() * 1000L))).override(720, 1280)).lock();

                    GPUImageFilterGroup filterGroup = filterChain.filterGroup;
                    // The shared group is emptied before applyEdits adds this edit's filters, so
                    // filters from the previous edit do not carry over.
                    filterGroup.getFilters().clear();
                    filterChain.applyEdits(eid, null, 0, 0, false);

                    Bitmap srcBitmap;
                    if (originThumbnailType == 3) {
                        ImageHelper.getInstance().getClass();
                        srcBitmap = loadBitmapWithRequest(-1, -1, -1, path, glideCacheKey);
                        // A video whose frame cannot be loaded is skipped; its database row has
                        // already been reset.
                        if (srcBitmap == null) {
                            continue;
                        }

                        // Frame coordinates are divided by the ratio of the reported resolution
                        // width to the loaded frame's width. With a resolution width of 1440 and a
                        // 720-wide frame the ratio is 2, so a crop frame of 200, 100, 1000, 700
                        // cuts at x 100, y 50, size 400×300. Width and height are capped at the
                        // frame's own size.
                        float scaleFactor = AppUtilManager.getResolutionSize(gallery)[0] * 1.0F / srcBitmap.getWidth();

                        float[] cropPadding = AppUtilManager.parseFloatArray(eid.getEditCropFrame());
                        if (null != cropPadding) {
                            float cropLeft = cropPadding[0];
                            float cropTop = cropPadding[1];
                            int cropWidth = (int) ((cropPadding[2] - cropLeft) / scaleFactor);
                            int cropHeight = (int) ((cropPadding[3] - cropTop) / scaleFactor);

                            srcBitmap = Bitmap.createBitmap(srcBitmap,
                                    Math.max((int) (cropLeft / scaleFactor), 0),
                                    Math.max((int) (cropTop / scaleFactor), 0),
                                    Math.min(srcBitmap.getWidth(), cropWidth),
                                    Math.min(srcBitmap.getHeight(), cropHeight)
                            );
                        }
                    } else {
                        ImageHelper helper = ImageHelper.getInstance();
                        int fileType = gallery.getFileType();
                        helper.getClass();
                        // Stills go through applyCropEdit at 720×1280, which returns null on
                        // failure, and a null result skips the render.
                        srcBitmap = applyCropEdit(eid, 720, 1280, path, fileType);
                    }

                    if (srcBitmap != null) {
                        // Receive filter rendered image
                        FilterPipeline filterPipeline = new FilterPipeline(LlcApplication.getContext());
                        // Renders srcBitmap through the filter group just filled by applyEdits,
                        // then writes the result as JPEG to getThumbnailPath for this edit id,
                        // replacing any earlier thumbnail there.
                        filterPipeline.setImage(srcBitmap);
                        filterPipeline.setFilter(filterGroup);
                        Bitmap filterBitmap = filterPipeline.renderBitmap(filterPipeline.image);

                        // Cache thumbnail image
                        ImageHelper helper = ImageHelper.getInstance();
                        long editId = eid.getEditId();
                        helper.getClass();
                        String thumbName = getThumbnailPath(editId);
                        ImageHelper.getInstance().getClass();
                        saveJpeg(thumbName, filterBitmap);
                    }
                }
            }
        }
    }

    /**
     * Looks up the filesystem path for uri from its DATA column and passes it with the rating to
     * the native writeVideoRatingJni. A null uri, a failed lookup or an empty path writes nothing,
     * and lookup errors are swallowed.
     */
    public static void saveVideoRating(ContextWrapper ctx, Uri uri, int rating) {
        if (null != uri) {
            ImageHelper.getInstance().getClass();
            String path = "";
            try {
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = ctx.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                    cursor.moveToFirst();
                    path = cursor.getString(columnIndex);
                    cursor.close();
                }
            } catch (Exception e) {
                synchronized (ThreadLock.class) {
                }
            }
            if (!TextUtils.isEmpty(path)) {
                LlcApplication.getContext().writeVideoRatingJni(path, rating);
            }
        }
    }

    /**
     * Moves a video file into MediaStore, in a fixed folder under DCIM. The title and display name
     * are the file name up to its first dot plus _lab, so clip.v2.mp4 becomes clip_lab, with MIME
     * video/mp4 and the current time as taken, modified and added. The source file is deleted
     * after its bytes are copied. On any exception the inserted row is removed and null is
     * returned.
     */
    public static Uri insertVideoToGallery(Context baseCtx, String originPath, String originFileName) {
        Uri uri = null;
        try {
            String videoName = originFileName;
            if (videoName.indexOf(".") > 0) {
                videoName = videoName.substring(0, videoName.indexOf("."));
            }
            File videoFile = new File(originPath);

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/SOLVIRIXLab");
            values.put(MediaStore.Images.Media.TITLE, videoName + "_lab");
            values.put(MediaStore.Images.Media.DISPLAY_NAME, videoName + "_lab");
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DATE_TAKEN, Long.valueOf(System.currentTimeMillis()));
            values.put(MediaStore.Video.Media.DATE_MODIFIED, Long.valueOf(System.currentTimeMillis()));
            values.put(MediaStore.Video.Media.DATE_ADDED, Long.valueOf(System.currentTimeMillis()));

            // Insert a new file into the gallery
            uri = baseCtx.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

            if (uri != null) {
                // Write file content to uri
                OutputStream fos = baseCtx.getContentResolver().openOutputStream(uri);
                if (fos != null) {
                    Files.copy(videoFile.toPath(), fos);
                    fos.close();
                    // The source is deleted only after Files.copy has finished and the stream has
                    // closed; a copy failure jumps to the catch with the source still in place.
                    videoFile.delete();
                }
            }
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
            }
            if (null != uri) {
                baseCtx.getContentResolver().delete(uri, null, null);
            }
            uri = null;
        }
        return uri;
    }

    /**
     * Thumbnails live at <external files dir>/thumbnail/<imageId>.jpg, with the directory created
     * on demand; renderLutEdits writes to this same path keyed by edit id.
     */
    public static String getThumbnailPath(long imageId) {
        final StringBuilder pathBuilder = new StringBuilder();

        File outputDir = new File(LlcApplication.getContext().getExternalFilesDir("thumbnail").getPath());
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        return pathBuilder.append(outputDir.getPath()).append("/")
                .append(imageId)
                .append(".jpg")
                .toString();
    }

    /**
     * Swaps the extension for .jpg, so IMG.HIF becomes IMG.jpg. A name with no dot becomes the
     * current epoch milliseconds plus .jpg, and an empty or null name becomes the milliseconds
     * alone, with no extension.
     */
    public static String toJpegFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "" + Instant.now().toEpochMilli();
        }
        int dotIndex = fileName.lastIndexOf(".");
        if (dotIndex == -1) {
            return Instant.now().toEpochMilli() + ".jpg";
        }
        return fileName.substring(0, dotIndex) + ".jpg";
    }

    /**
     * Draws background onto frameBitmap where a template layout places it and returns the framed
     * bitmap; a null template or frame entity returns the background unchanged. The ratio of the
     * background's width to the template's display width scales every layout size. frameBitmap is
     * rescaled only when its height is off by 100 pixels or more. Canvas needs a mutable bitmap,
     * so a frameBitmap kept at its own size must already be mutable.
     */
    public static Bitmap drawFrame(Bitmap background, Bitmap frameBitmap, Template1ImageAndBarSetting frameUtil, FrameEntity framEntity) {
        if (null == frameUtil) {
            return background;
        }

        if (null == framEntity) {
            return background;
        }

        // For a 3000-wide background against a display width of 1000 the ratio is 3, so a
        // 1100×1500 layout becomes 3300×4500. A frame bitmap 4450 high is within 100 of 4500 and
        // is drawn on as it is.
        float currentScaleRatio = (float) background.getWidth() / frameUtil.getWidthImgDisplay();
        int newFrameWidth = (int) (frameUtil.getWidthFrameLayout() * currentScaleRatio);
        int newFrameHeight = (int) (frameUtil.getHeightFrameLayout() * currentScaleRatio);
        if (100 <= Math.abs(newFrameHeight - frameBitmap.getHeight())) {
            frameBitmap = Bitmap.createScaledBitmap(frameBitmap, newFrameWidth, newFrameHeight, true);
        }

        Canvas frameCanvas = new Canvas(frameBitmap);
        int topBottomMargin = (int) (frameUtil.getFrameWidth() * currentScaleRatio);
        int topBottomBarHeight = (int) (frameUtil.getHeightBar() * currentScaleRatio);
        int topBottomBarHeightText = (int) (frameUtil.getHeightOneRowText() * currentScaleRatio);
        // When getWhereBlank returns 1, the horizontal inset is the scaled frame width, and the
        // image is centred vertically in the space left after the bar and the text row. Continuing
        // the example, frame width 50, bar 100 and text 20 scale to 150, 300 and 60. A 3000×4000
        // background in BOTTOM position lands at x 150, y (4500 − 4000 − 300 − 60) / 2 + 60 = 130,
        // and otherwise at y 70 + 300 = 370.
        if (1 == frameUtil.getWhereBlank()) {
            // upper,bottom position
            if (framEntity.getFramePosition() == TemplateFrameUtil.Template1BarPosition.BOTTOM.ordinal()) {
                frameCanvas.drawBitmap(background,
                        topBottomMargin,
                        ((newFrameHeight - background.getHeight() - topBottomBarHeight - topBottomBarHeightText) / 2) + topBottomBarHeightText,
                        null
                );
            } else {
                frameCanvas.drawBitmap(background,
                        topBottomMargin,
                        ((newFrameHeight - background.getHeight() - topBottomBarHeight - topBottomBarHeightText) / 2) + topBottomBarHeight,
                        null
                );
            }
            return frameBitmap;
        } else {
            // left,right position
            int leftRightMargin = (newFrameWidth - background.getWidth()) / 2;
            if (framEntity.getFramePosition() == TemplateFrameUtil.Template1BarPosition.BOTTOM.ordinal()) {
                frameCanvas.drawBitmap(background,
                        leftRightMargin,
                        topBottomMargin,
                        null
                );
            } else {
                frameCanvas.drawBitmap(background,
                        leftRightMargin,
                        topBottomBarHeight,
                        null
                );
            }
            return frameBitmap;
        }
    }

    /**
     * Produces a full-size edited bitmap bounded by 8144×8144. With no edit the source loads as it
     * is. A crop frame of more than four comma-separated values takes the rotated-crop path, and
     * four or fewer the plain crop. The edit's crop frame must be non-null, since it is split
     * before either path runs. The result becomes a mutable ARGB_8888 copy when its config
     * differs.
     */
    public static Bitmap renderEditedBitmap(EditInfoEntity edit, String path, int type) {
        Bitmap bitmap;
        if (null == edit) {
            bitmap = loadBitmapScaled(type, path, 8144, 8144, 0L);
        } else if (edit.getEditCropFrame().split(",").length > 4) {
            // rotate
            bitmap = applyRotatedCrop(
                    edit,
                    8144,
                    8144,
                    path,
                    type
            );
        } else {
            // crop
            bitmap = applyCropEdit(edit,
                    8144,
                    8144,
                    path,
                    type
            );
        }

        if (bitmap != null && Bitmap.Config.ARGB_8888 != bitmap.getConfig()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        return bitmap;
    }

    /**
     * Same three-way choice as renderEditedBitmap, but bounded by previewSize and with no
     * ARGB_8888 conversion, so the returned config is whatever the loader produced.
     */
    public final Bitmap renderEditPreview(EditInfoEntity eid, String originPath, int originThumbnailType) {
        if (null == eid) {
            return loadBitmapScaled(
                    originThumbnailType,
                    originPath,
                    previewSize.getWidth(),
                    previewSize.getHeight(),
                    0L
            );
        }
        if (eid.getEditCropFrame().split(",").length > 4) {
            // rotate
            return applyRotatedCrop(
                    eid, previewSize.getWidth(),
                    previewSize.getHeight(),
                    originPath,
                    originThumbnailType
            );
        }
        // crop
        return applyCropEdit(eid,
                previewSize.getWidth(),
                previewSize.getHeight(),
                originPath,
                originThumbnailType
        );
    }

    /**
     * Configures a FileTransfer from srcPath to savePath and starts it on a single-thread
     * executor. From the crop bean it takes output size, translation, per-axis scale and aspect
     * ratio. The edit's cut range is set when the cut end is positive, and saveSize, when given,
     * replaces the output size. Progress reaches listener through a ProgressListenerAdapter that
     * also holds this helper and the transfer.
     */
    public final void transcodeVideo(String srcPath, String savePath, GlFilterGroup glFilterGroup, EditInfoEntity eid, int[] saveSize, final ProgressListener listener) {
        FileTransfer transItem = new FileTransfer(savePath, srcPath);
        transItem.scaleMode = ScaleMode.CUSTOM;
        if (!TextUtils.isEmpty(eid.getEditCropBean())) {
            EditCropBean editCropBean = (EditCropBean) new Gson().fromJson(eid.getEditCropBean(), EditCropBean.class);

            int sourceWidth = editCropBean.getCropWidth();
            int sourceHeight = editCropBean.getCropHeight();
            float aspectRatio = (float) sourceWidth / sourceHeight;
            int editWidth = sourceWidth;
            int editHeight = sourceHeight;

            // Keep the shorter side at least 144 pixels
            if (sourceWidth > sourceHeight) {
                if (sourceHeight < 144) {
                    editHeight = 144;
                    editWidth = (int) (144 * aspectRatio);
                }
            } else {
                if (sourceWidth < 144) {
                    editWidth = 144;
                    editHeight = (int) (144 / aspectRatio);
                }
            }

            if (0 != editWidth % 2) {
                editWidth -= 1;
            }

            if (0 != editHeight % 2) {
                editHeight -= 1;
            }

            Size videoSize = new Size(editWidth, editHeight);
            if (editWidth != sourceWidth || editHeight != sourceHeight) {
                videoSize.toString();
                synchronized (ThreadLock.class) {
                }
            }

            float wOffset = editCropBean.getTranslationX();
            float hOffset = editCropBean.getTranslationY();
            transItem.translationX = wOffset;
            transItem.translationY = hOffset;
            transItem.outputSize = new Size(videoSize.getWidth(), videoSize.getHeight());

            float wScale = editCropBean.getCropScaleX();
            float hScale = editCropBean.getCropScaleY();
            float[] scaleFactor = {wScale, hScale};
            transItem.scaleX = scaleFactor[0];
            transItem.scaleY = scaleFactor[1];
            transItem.aspectRatio = editCropBean.getCropAspectRatio();
            editCropBean.toString();
            synchronized (ThreadLock.class) {
            }
        }

        // The cut range is set only when the end is positive; a zero end leaves the transfer's own
        // values, whatever the start holds.
        if (eid.getEditCutEnd() > 0L) {
            long cutStart = eid.getEditCutStart();
            long cutEnd = eid.getEditCutEnd();
            if (0L != cutStart || 0L != cutEnd) {
                transItem.cutStart = cutStart;
                transItem.cutEnd = cutEnd;
            }
        }

        // An explicit save size wins over the crop-derived size and is used as given, without the
        // 144 minimum or the even-number step.
        if (null != saveSize) {
            transItem.outputSize = new Size(saveSize[0], saveSize[1]);
        }

        transItem.filterGroup = glFilterGroup;
        transItem.listener = new ProgressListenerAdapter(this, transItem, listener);
        transItem.running = false;
        // A new single-thread executor is made only when the transfer has none yet. The transfer
        // is then queued on it, and this method returns without waiting.
        if (null == transItem.executor) {
            transItem.executor = Executors.newSingleThreadExecutor();
        }
        transItem.executor.execute(
                new ActivityRunnable(transItem, 6)
        );
    }

    /**
     * Runs a ProcessTask built from these arguments and this helper through
     * AppUtilManager.runInExecutor, which also receives callback; this method returns without
     * waiting.
     */
    public final void processAsync(int fileThumbnailType, int width, int height, String filePath, RequestOptions imageOptions, Consumer callback) {
        AppUtilManager.runInExecutor(new ProcessTask(this, fileThumbnailType, width, height, filePath, imageOptions), callback);
    }

    /**
     * Saves portraitSaveImage as a new JPEG in MediaStore under DCIM, in a row named after
     * originFileName up to its first dot plus _lab. The bitmap is encoded at quality 100 into
     * memory and streamed in 1 KB chunks with progress. writeExifToMediaUri then copies EXIF from
     * originPath with orientation 1 and the bitmap's size, and onStart follows. A cancel calls
     * onFinish(true) and removes the row; an exception removes it and calls onFinish(false).
     */
    public final void saveImageToGallery(Context baseCtx, String originPath, String originFileName, int fileThumbnailType, Bitmap portraitSaveImage, int imageRating, ProgressSaveCallback callback) {
        String imageName = originFileName.indexOf(".") > 0
                ? originFileName.substring(0, originFileName.indexOf(".")) : originFileName;

        Uri uri = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName + "_lab");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/SOLVIRIXLab");
            uri = baseCtx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // Write information to uri
            OutputStream os = null;
            String currentWidth = null, currentHeight = null;
            if (null != uri) {
                os = baseCtx.getContentResolver().openOutputStream(uri);
                if (null != os) {
                    currentWidth = portraitSaveImage.getWidth() > 0 ? String.valueOf(portraitSaveImage.getWidth()) : null;
                    currentHeight = portraitSaveImage.getHeight() > 0 ? String.valueOf(portraitSaveImage.getHeight()) : null;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    portraitSaveImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    InputStream is = new ByteArrayInputStream(baos.toByteArray());

                    // fileSize is in KB, and progress grows by one per 1 KB chunk but stays below
                    // fileSize, so the reported percentage is progress / (fileSize / 100). For 500
                    // KB the last chunk reports 499 / 5 = 99, so this loop does not itself report
                    // 100.
                    float fileSize = is.available() / 1024.0F;
                    byte[] buff = new byte[1024];
                    int len;
                    int progress = 0;
                    while (-1 != (len = is.read(buff))) {
                        // Checked before each write, so a cancel stops at the next chunk boundary,
                        // and the return skips the EXIF step and onStart.
                        if (cancelled) {
                            callback.onFinish(true);
                            baseCtx.getContentResolver().delete(uri, null, null);
                            return;
                        }

                        os.write(buff, 0, len);

                        callback.onProgress((int) (progress / (fileSize / 100.0F)));
                        int nextProgress = progress + 1;
                        if (nextProgress < fileSize) {
                            progress = nextProgress;
                        }
                    }

                    is.close();
                    os.flush();
                }
            }
            if (null != os) {
                os.close();
            }

            // preserveOrientation false writes orientation 1, and forceZeroOrientation true makes
            // the EXIF pixel dimensions those of the encoded bitmap.
            writeExifToMediaUri(baseCtx, uri, originPath, originFileName, false, true, currentWidth, currentHeight, imageRating);
            callback.onStart();
            // The return keeps the success path from falling into the cleanup that follows, which
            // runs only after the catch has swallowed an exception.
            return;
        } catch (Exception ex) {
        }
        synchronized (ThreadLock.class) {
        }
        if (null != uri) {
            baseCtx.getContentResolver().delete(uri, null, null);
        }
        callback.onFinish(false);
    }

    /**
     * Saves an image as a new JPEG in MediaStore under DCIM, choosing the bytes by case. With an
     * edit, drawFrame composes background and frame, and the result is encoded. Without one, a
     * HEIF source is decoded and encoded, a JPEG is re-encoded from originSaveImage only when its
     * stated resolution exceeds 10000 on a side, and anything else is copied byte for byte. EXIF
     * is copied from data; the source orientation survives only with autoRotate true and no frame.
     */
    public final void saveImageWithFrame(int fileThumbnailType, String data, EditInfoEntity eid, Context baseCtx, String name, ProgressListener listener, Bitmap originSaveImage, String imageResolution, boolean autoRotate, Bitmap frameBitmap, Template1ImageAndBarSetting frameUtil, FrameEntity framEntity, int imageRating) {
        String imageName = name.indexOf(".") > 0 ? name.substring(0, name.indexOf(".")) : name;

        Uri uri = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName + "_lab");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/SOLVIRIXLab");
            uri = baseCtx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // Write information to uri
            OutputStream os = baseCtx.getContentResolver().openOutputStream(uri);
            String currentWidth = null, currentHeight = null;
            boolean reWriteExif = false;
            if (null != uri) {
                InputStream is;
                if (null != eid) {
                    Bitmap bitmap = drawFrame(
                            originSaveImage,
                            frameBitmap,
                            frameUtil,
                            framEntity
                    );

                    currentWidth = bitmap.getWidth() > 0 ? String.valueOf(bitmap.getWidth()) : null;
                    currentHeight = bitmap.getHeight() > 0 ? String.valueOf(bitmap.getHeight()) : null;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    is = new ByteArrayInputStream(baos.toByteArray());
                    reWriteExif = true;
                } else {
                    if (9 == fileThumbnailType) { // heif
                        // loadBitmap bounds HEIF output to 8144×8144. A failed decode removes the
                        // inserted row and reports onFinish(false) at once.
                        Bitmap bitmap = loadBitmap(fileThumbnailType, data);
                        if (null == bitmap) {
                            baseCtx.getContentResolver().delete(uri, null, null);
                            listener.onFinish(false);
                            return;
                        }

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        is = new ByteArrayInputStream(baos.toByteArray());
                    } else if (2 == fileThumbnailType && !TextUtils.isEmpty(imageResolution)) { // jpeg
                        // The resolution text is split at x: 12000x8000 exceeds 10000 and is
                        // re-encoded from the bitmap, while 6000x4000 copies the original file
                        // unchanged. A non-numeric part throws NumberFormatException and ends in
                        // the failure path.
                        String[] resolutionSize = AppUtilManager.splitKeepEmpty(imageResolution, "x");
                        if (resolutionSize.length > 1) {
                            int width = Integer.parseInt(resolutionSize[0]);
                            int height = Integer.parseInt(resolutionSize[1]);
                            if (10000 < width || 10000 < height) {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                originSaveImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                is = new ByteArrayInputStream(baos.toByteArray());
                            } else {
                                File resolutionSrc = new File(data);
                                is = new FileInputStream(resolutionSrc);
                            }
                        } else {
                            File resolutionSrc = new File(data);
                            is = new FileInputStream(resolutionSrc);
                        }
                    } else { // other types are copied unchanged
                        File originSrc = new File(data);
                        is = new FileInputStream(originSrc);
                    }
                }

                // Same progress rule as saveImageToGallery. For the file-copy cases, available()
                // on a freshly opened regular file gives its remaining size, so the KB estimate
                // still matches the bytes copied.
                float fileSize = is.available() / 1024.0F;
                byte[] buff = new byte[1024];
                int len;
                int progress = 0;
                while (-1 != (len = is.read(buff))) {
                    if (cancelled) {
                        listener.onFinish(true);
                        baseCtx.getContentResolver().delete(uri, null, null);
                        return;
                    }

                    os.write(buff, 0, len);

                    listener.onProgress((int) (progress / (fileSize / 100.0F)));
                    int nextProgress = progress + 1;
                    if (nextProgress < fileSize) {
                        progress = nextProgress;
                    }
                }

                is.close();
                os.flush();
            }
            if (null != os) {
                os.close();
            }

            // reWriteExif is true only when a frame was drawn, and only then are the pixel
            // dimensions replaced with the composed bitmap's size and the orientation forced to 1.
            writeExifToMediaUri(baseCtx, uri, data, name, autoRotate, reWriteExif, currentWidth, currentHeight, imageRating);
            listener.onStart();
            return;
        } catch (Exception ex) {
        }
        synchronized (ThreadLock.class) {
        }
        if (null != uri) {
            baseCtx.getContentResolver().delete(uri, null, null);
        }
        listener.onFinish(false);
    }

    /**
     * Reads a whole source into memory from exactly one of sourceUri or sourcePath. A uri with an
     * empty path opens through the ContentResolver, a path with a null uri opens as a file, and
     * both or neither return null. An IOException, including a missing file, returns null, and
     * both streams are closed in finally whatever happens.
     */
    public static byte[] getAvailableBytesOrRead(Uri sourceUri, String sourcePath) {
        InputStream byteStream = null;
        ByteArrayOutputStream baos = null;
        byte[] inputBuff = null;
        try {
            // Open the source stream
            if (null != sourceUri && TextUtils.isEmpty(sourcePath)) {
                byteStream = LlcApplication.getContext().getContentResolver().openInputStream(sourceUri);
            } else if (null == sourceUri && !TextUtils.isEmpty(sourcePath)) {
                byteStream = new FileInputStream(sourcePath);
            }
            if (null == byteStream) {
                return null;
            }

            // Convert stream to bytes
            baos = new ByteArrayOutputStream();
            final byte[] buff = new byte[1024];
            int len;
            // Reads in 1 KB chunks until -1, so the array holds the full contents however large
            // the source is.
            while (-1 != (len = byteStream.read(buff))) {
                baos.write(buff, 0, len);
            }
            inputBuff = baos.toByteArray();
        } catch (IOException e) {
            synchronized (ThreadLock.class) {
            }
        } finally {
            if (null != baos) {
                try {
                    baos.close();
                } catch (IOException e) {
                    synchronized (ThreadLock.class) {
                    }
                }
            }

            if (null != byteStream) {
                try {
                    byteStream.close();
                } catch (IOException e) {
                    synchronized (ThreadLock.class) {
                    }
                }
            }
        }
        return inputBuff;
    }

    /**
     * Sets the XMP rating for values 0 to 5 and ignores any other value. When the existing Xmp has
     * a Rating element, only its value is swapped and the rest of the packet is kept, so a packet
     * holding <xmp:Rating>2</xmp:Rating> with rating 4 ends up holding 4. With no existing Xmp, or
     * one without a Rating element, the whole attribute is replaced by a minimal packet carrying
     * just the rating.
     */
    public static void setXmpRating(ExifInterface oldExif, int imageRating) {
        if (-1 < imageRating && imageRating < 6) {
            final String base = "<?xpacket begin='\ufeff'?>";
            String xmpTag = base
                    + "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\">"
                    + "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">"
                    + "<rdf:Description rdf:about=\"\" xmlns:xmp=\"http://ns.adobe.com/xap/1.0/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
                    + "<xmp:Rating>"
                    + imageRating
                    + "</xmp:Rating>"
                    + "</rdf:Description>"
                    + "</rdf:RDF>"
                    + "</x:xmpmeta>"
                    + "<?xpacket end='w'?>";

            final String curXmp = oldExif.getAttribute("Xmp");
            if (null != curXmp) {
                final String regex = "<xmp:Rating>(.*?)</xmp:Rating>";
                final Pattern pattern = Pattern.compile(regex);
                final Matcher matcher = pattern.matcher(curXmp);
                if (matcher.find()) {
                    final String currentRating = matcher.group(1);
                    // String.replace swaps every occurrence of the exact element text matched
                    // first, so identical repeated Rating elements all change together.
                    xmpTag = curXmp.replace(
                            StringUtils.concatThree("<xmp:Rating>", currentRating, "</xmp:Rating>"),
                            "<xmp:Rating>" + imageRating + "</xmp:Rating>"
                    );
                }
            }

            oldExif.setAttribute("Xmp", String.valueOf(xmpTag));
        }
    }

    /**
     * Picks the EXIF source by file type. Types 0, 2 and 3 call a native reader on LlcApplication
     * and pass whether it returned 0 to buildExifInfo. Type 9 reads the native EXIF block and
     * falls back to metadata-extractor on the file, and any other type returns null. filTimestamp
     * fills a missing capture time at the end.
     */
    public static ExifInfoBean readExifByType(long filTimestamp, int fileThumbnailType, String data) {
        if (fileThumbnailType == 0) {
            // rw2
            return buildExifInfo(LlcApplication.getContext()
                    .getRW2Info(data, "", "", "", "", "", "", "", "", -1, "", -1, "", -1, 0, 0, "", "") == 0,
                    fileThumbnailType, data, filTimestamp);
        }
        if (fileThumbnailType != 9) {
            if (fileThumbnailType == 2) {
                // jpeg
                return buildExifInfo(LlcApplication.getContext()
                        .getJpegExifLutInfo(data, -1, "", "", -1, "", -1, "", "", "", 0, 0, "", "") == 0,
                        fileThumbnailType, data, filTimestamp);
            }
            if (fileThumbnailType == 3) {
                return buildExifInfo(LlcApplication.getContext()
                        .getMP4ExifInfo(data, "", "", "", -1, "", "", "", "", "", "", "", -1, "", -1, "", -1, "", 0, 0,
                                "", "") == 0,
                        fileThumbnailType, data, filTimestamp);
            }
            return null;
        }

        // heif
        byte[] exifInfoBytes = LlcApplication.getContext().getExifData(data);
        ImageHelper.getInstance().getClass();
        ExifInfoBean exifInfo = readExifFromBytes(exifInfoBytes);
        // When the native block parsed, the application's exposure, LUT and artist fields are laid
        // over it, and the application's make is used only if the block had none.
        if (null != exifInfo) {
            exifInfo.setExposureBiasValue(LlcApplication.getContext().exposure);
            exifInfo.setLut1(LlcApplication.getContext().lut1);
            exifInfo.setLut1Value(LlcApplication.getContext().lut1Value);
            exifInfo.setLut2(LlcApplication.getContext().lut2);
            exifInfo.setLut2Value(LlcApplication.getContext().lut2Value);
            exifInfo.setArtist(LlcApplication.getContext().artist);

            final String make = LlcApplication.getContext().make;
            if (TextUtils.isEmpty(exifInfo.getMake()) && !TextUtils.isEmpty(make)) {
                exifInfo.setMake(make);
            }

            // An f-number with a decimal part, such as 2.8, is kept. One that
            // AppUtilManager.isIntegerString accepts, such as 4, becomes 4.0 through DecimalFormat
            // in the default locale, and anything else is left as read.
            String fNumber = exifInfo.getfNumber();
            if (!TextUtils.isEmpty(fNumber)) {
                Boolean allowUsage = AppUtilManager.shareUsageEnabled;
                boolean isDecimal = !TextUtils.isEmpty(fNumber) && fNumber.matches("^-?\\d+\\.\\d+$");
                if (isDecimal) {
                    exifInfo.setfNumber(fNumber);
                } else if (AppUtilManager.isIntegerString(fNumber)) {
                    String formattedFNumber = null;
                    try {
                        formattedFNumber = new DecimalFormat("0.0").format(Integer.valueOf(fNumber));
                    } catch (Exception e) {
                        synchronized (ThreadLock.class) {
                        }
                    }
                    exifInfo.setfNumber(formattedFNumber);
                }
            }
        } else {
            // If the native block gave nothing, the file itself is parsed, and only the exposure
            // bias is reformatted: to an integer with an explicit sign, or to a thirds label.
            ImageHelper.getInstance().getClass();
            exifInfo = readExifFromFile(data);
            if (null != exifInfo) {
                final String originExposureBiasValue = exifInfo.getExposureBiasValue();
                if (!TextUtils.isEmpty(originExposureBiasValue)) {
                    String formatExposureBiasValue = null;
                    String trimmedValue = originExposureBiasValue.trim();
                    if (!TextUtils.isEmpty(trimmedValue)) {
                        boolean isNegative = trimmedValue.startsWith("-");
                        if (isNegative) {
                            trimmedValue = trimmedValue.substring(1);
                        }

                        // Integer biases get an explicit sign: 0 or -0 gives ±0, 2 gives +2 and -1
                        // gives -1.
                        if (AppUtilManager.isIntegerString(trimmedValue)) {
                            try {
                                if (Integer.valueOf(trimmedValue).intValue() == 0L) {
                                    formatExposureBiasValue = "±0";
                                } else if (isNegative) {
                                    formatExposureBiasValue = "-" + trimmedValue;
                                } else {
                                    formatExposureBiasValue = "+" + trimmedValue;
                                }
                            } catch (NumberFormatException ignored) {
                            }
                        } else if (!TextUtils.isEmpty(trimmedValue)) {
                            String[] tempStrs = trimmedValue.split("/");
                            if (2 == tempStrs.length
                                    && AppUtilManager.isIntegerString(tempStrs[0])
                                    && AppUtilManager.isIntegerString(tempStrs[1])
                                    && !tempStrs[1].equals("0")) {
                                // X/Y format
                                String[] exposureBiasValue = trimmedValue.split("/");
                                try {
                                    // Fractions are divided, signed, rounded to one decimal and
                                    // looked up in the thirds table: -1/3 is -0.333, which rounds
                                    // to -0.3 and becomes -1/3, and 4/3 becomes +1 1/3. A value
                                    // missing from the table, such as 1/2 at +0.5, leaves the
                                    // result null. A zero denominator never reaches the division
                                    // because the check above rejects it.
                                    double floatValue = Double.parseDouble(exposureBiasValue[0]) / Double.parseDouble(exposureBiasValue[1]);
                                    double roundedValue = Math.round((isNegative ? -floatValue : floatValue) * 10.0) / 10.0;
                                    String formattedValue;
                                    if (0.0 <= roundedValue) {
                                        // Positive EV
                                        formattedValue = String.format("+%.1f", roundedValue);
                                    } else {
                                        // Negative EV
                                        formattedValue = String.format("%.1f", roundedValue);
                                    }

                                    // Map to 1/3 EV steps
                                    switch (formattedValue) {
                                        case "-0.3":
                                            formatExposureBiasValue = "-1/3";
                                            break;
                                        case "+0.3":
                                            formatExposureBiasValue = "+1/3";
                                            break;
                                        case "-0.7":
                                            formatExposureBiasValue = "-2/3";
                                            break;
                                        case "+0.7":
                                            formatExposureBiasValue = "+2/3";
                                            break;
                                        case "-1.3":
                                            formatExposureBiasValue = "-1 1/3";
                                            break;
                                        case "+1.3":
                                            formatExposureBiasValue = "+1 1/3";
                                            break;
                                        case "-1.7":
                                            formatExposureBiasValue = "-1 2/3";
                                            break;
                                        case "+1.7":
                                            formatExposureBiasValue = "+1 2/3";
                                            break;
                                        case "-2.3":
                                            formatExposureBiasValue = "-2 1/3";
                                            break;
                                        case "+2.3":
                                            formatExposureBiasValue = "+2 1/3";
                                            break;
                                        case "-2.7":
                                            formatExposureBiasValue = "-2 2/3";
                                            break;
                                        case "+2.7":
                                            formatExposureBiasValue = "+2 2/3";
                                            break;
                                        case "-3.3":
                                            formatExposureBiasValue = "-3 1/3";
                                            break;
                                        case "+3.3":
                                            formatExposureBiasValue = "+3 1/3";
                                            break;
                                        case "-3.7":
                                            formatExposureBiasValue = "-3 2/3";
                                            break;
                                        case "+3.7":
                                            formatExposureBiasValue = "+3 2/3";
                                            break;
                                        case "-4.3":
                                            formatExposureBiasValue = "-4 1/3";
                                            break;
                                        case "+4.3":
                                            formatExposureBiasValue = "+4 1/3";
                                            break;
                                        case "-4.7":
                                            formatExposureBiasValue = "-4 2/3";
                                            break;
                                        case "+4.7":
                                            formatExposureBiasValue = "+4 2/3";
                                            break;
                                        default:
                                            break;
                                    }
                                } catch (NumberFormatException ignored) {
                                }
                            }
                        }
                    }
                    // The reformatted text replaces the parsed bias here whether or not a format
                    // was found.
                    exifInfo.setExposureBiasValue(formatExposureBiasValue);
                }
            }
        }
        // fillDateTimeOriginal returns at once for a null bean, so a failed file parse gets here
        // without error and null is returned.
        fillDateTimeOriginal(filTimestamp, exifInfo);
        return exifInfo;
    }

    /**
     * The size in bytes of a file, or of everything under a directory.
     */
    public long getFileSize(File file) {
        // Adds up file lengths over the whole tree by recursion. length() is 0 for a missing path,
        // and a directory whose listing fails, so that listFiles returns null, adds nothing.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }
}
