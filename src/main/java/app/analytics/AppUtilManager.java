/*
 * Static helpers used across the app: they parse server JSON, cube LUT files and remote camera
 * parameter lists, check and format edit entities, EXIF text, versions, durations, dates and
 * fractions, pick URLs by language, and run RxJava work off the main thread. Many methods reach
 * the application through LlcApplication.getContext() for resources, preferences, the package
 * manager or cached state. Mutable static fields act as process-wide caches for the screen size,
 * the last click time and the usage-sharing flag. Some calls depend on order: parseRemoteParams
 * must store a file's map before getRemoteParamText can find its texts, and getAssetFilePath
 * copies an asset into internal storage the first time it is asked for. Several pairs share a text
 * format, such as pointsToString with parsePointArray and joinFloats with parseFloatArray.
 */
package app.analytics;

import autodispose2.AutoDispose;
import scope.ObservableSubscriber;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.AutoTransferResponseBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.ExifInfoBean;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;
import com.zennolor.jp.lumixlab.widget.OptionCircleView;

import app.core.CallbackHandler;
import app.core.SwitchingCallback;
import app.core.TaskHandler;
import app.editing.task.TaskRunnable;
import app.editinfo.FrameDao;
import app.editinfo.LutInfoDao;
import app.editinfo.ScalarQueryCallable;
import app.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtilManager {
    public static int defaultCode = 1234;
    /**
     * Cache filled by getScreenSize and set back to null when measuring fails, so the next call
     * measures again. Callers receive this same Point instance, so changing its fields changes the
     * size every other caller sees.
     */
    public static Point screenSize;  //屏幕大小，首次获取时赋值
    // 上次点击的时间
    public static long lastClickTime;
    // 利用状況共有設定のキャッシュ
    public static Boolean shareUsageEnabled;
    /**
     * Upper-case digit table indexed by a nibble value from 0 to 15. bytesToHex lowercases its
     * result afterwards, so the table's case never reaches callers.
     */
    public static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    /**
     * 获取版本名称
     */
    public static String getAppVersionName() {
        // Returns the versionName from the package info. The empty default is returned only when
        // the package manager cannot find the app's own package. A null versionName in the package
        // info is passed through unchanged.
        String versionName = "";
        PackageManager packageManager = LlcApplication.getContext().getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(LlcApplication.getContext().getPackageName(), 0);
            if (packageInfo != null) {
                return packageInfo.versionName;
            }

        } catch (PackageManager.NameNotFoundException e) {
            synchronized (ThreadLock.class) {
            }
        }
        return versionName;
    }

    /** The location service runs only while the app may read the phone's location. */
    public static boolean canRunLocationService() {
        return androidx.core.content.ContextCompat.checkSelfPermission(LlcApplication.getContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 防止快速点击
     *
     * @return boolean
     */
    public static boolean isRapidClick() {
        // Compares the current time with the time stored by the previous call. On the very first
        // call lastClickTime is 0, so the interval is huge and the result is false.
        boolean ret;
        // 判断是否快速点击
        long currentClickTime = System.currentTimeMillis();
        // 两次点击的间隔
        long clickInterval = currentClickTime - lastClickTime;
        // The threshold is 500 ms: taps 300 ms apart give true, and taps 600 ms apart give false.
        ret = clickInterval < 500;
        // The time is stored even when the click counts as rapid. Taps every 400 ms therefore
        // return true for as long as they keep coming, instead of letting every other tap through.
        lastClickTime = currentClickTime;
        return ret;
    }

    /**
     * 获取Asset目录下的文件路径
     */
    public static String getAssetFilePath(LlcApplication context, String name) {
        // The asset is copied into the internal files directory only when no file with that name
        // exists yet. An existing file is reused as it is, whatever it contains.
        File cubeFile = new File(context.getFilesDir(), name);
        if (!cubeFile.exists()) {
            try {
                copyAsset(context, name, cubeFile);
            } catch (IOException e) {
                synchronized (ThreadLock.class) {
                }
            }
        }
        // The path is returned even when the copy threw, so the file may not exist when the caller
        // opens it.
        return cubeFile.getAbsolutePath();
    }

    /**
     * 判断是否是鸿蒙系统
     */
    public static boolean isHarmonyOs() {
        // Runs a chain of probes and reports true as soon as one matches: the property read by
        // isHwScBuildOsEnabled, the manufacturer and brand pair, the kernel version text, a build
        // class found by reflection, and finally the VM name. Each probe catches its own failure
        // and counts it as a miss, so a missing class or property moves on to the next check.
        boolean isHarmony = false;
        try {
            // A true property skips every other probe and goes straight to the assignment that
            // marks the result true.
            if (!isHwScBuildOsEnabled()) {
                boolean isHuaweiHms;
                try {
                    // Both the manufacturer and the brand must match, each compared ignoring case.
                    isHuaweiHms = Build.MANUFACTURER.equalsIgnoreCase("HUAWEI") && "HMS".equalsIgnoreCase(Build.BRAND);
                } catch (Exception e) {
                    isHuaweiHms = false;
                }
                if (!isHuaweiHms) {
                    boolean harmonyKernel;
                    try {
                        // A null os.version throws inside this try and counts as a miss.
                        harmonyKernel = System.getProperty("os.version").contains("harmony");
                    } catch (Exception e) {
                        harmonyKernel = false;
                    }
                    if (!harmonyKernel) {
                        boolean harmonyBrand;
                        try {
                            // The class is looked up by name at run time. On devices without it,
                            // Class.forName throws and this probe counts as a miss.
                            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
                            // The class object is passed as the receiver. This works for a static
                            // method because Method.invoke ignores the receiver in that case.
                            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
                            harmonyBrand = "Harmony".equalsIgnoreCase(osBrand.toString());
                        } catch (Throwable e) {
                            harmonyBrand = false;
                        }
                        if (!harmonyBrand) {
                            String vmName = System.getProperty("java.vm.name");
                            // This is the last probe. Only a VM name containing the text lets
                            // control reach the true assignment; a null name returns false.
                            if (vmName == null || !vmName.contains("Harmony")) {
                                return isHarmony;
                            }
                        }
                    }
                }
            }
            // Reached only when some probe matched, because every path where all probes miss
            // returns early above.
            isHarmony = true;
        } catch (Exception e) {
        }
        return isHarmony;
    }

    /**
     * 包装Bearer
     */
    public static String wrapBearerHeader(String token) {
        return StringUtils.surround("'Bearer ", token, "'");
    }

    /**
     * 获取当前的操作系统属性
     */
    public static boolean isHwScBuildOsEnabled() {
        // Reads android.os.SystemProperties.get through reflection because that class is hidden
        // from the public SDK. Any reflection failure leaves the value empty.
        String version = "";
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            // String.valueOf turns a null return into the text 'null', which still compares as
            // false below.
            version = String.valueOf(clz.getDeclaredMethod("get", String.class).invoke(clz, "hw_sc.build.os.enable"));
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
                version = "";
            }
        }
        // Only the exact lower-case text 'true' enables it; 'TRUE', '1' or an empty value all give
        // false.
        return "true".equals(version);
    }

    /**
     * 自动传输接口返回的结果解析
     */
    public static AutoTransferResponseBean parseAutoTransferResponse(okhttp3.ResponseBody response) {
        // Builds the bean field by field, and every JSON read has its own guard. A missing or
        // mistyped key leaves only that one field at its default instead of stopping the parse. An
        // unreadable body or invalid JSON returns a bean with neither header nor data set.
        AutoTransferResponseBean autoTransferResponseBean = new AutoTransferResponseBean();
        JSONObject jsonObject = null;
        try {
            // ResponseBody.string() reads and consumes the whole body, so the same response cannot
            // be read again after this call.
            jsonObject = new JSONObject(response.string());
        } catch (IOException | JSONException e) {

        }
        if (jsonObject != null) {
            JSONObject jsonObjectHeader = null;
            try {
                jsonObjectHeader = jsonObject.getJSONObject("Header");
            } catch (JSONException e) {

            }
            // Without a Header object no header bean is attached, so the response code and
            // messages are not set at all.
            if (jsonObjectHeader != null) {
                int resposeCode = -1;
                String messages = "";
                try {
                    // A missing ResponseCode leaves -1, so -1 means either that the field was
                    // absent or that the server sent -1.
                    resposeCode = jsonObjectHeader.getInt("ResponseCode");
                    // 認証エラーの場合はトークンをクリア
                    if (401 == resposeCode) {
                        // A 401 sets the stored auth token to the empty string as a side effect of
                        // parsing, before the caller sees the result.
                        LlcApplication.getContext().setAuthToken("");
                    }
                } catch (JSONException e) {

                }
                try {
                    messages = jsonObjectHeader.getString("Messages");
                } catch (JSONException e) {
                    // A missing Messages value is stored as null, unlike the item strings below,
                    // which fall back to empty text.
                    messages = null;
                }
                AutoTransferResponseBean.HeaderBean headerBean = new AutoTransferResponseBean.HeaderBean();
                headerBean.setResponseCode(resposeCode);
                headerBean.setMessages(messages);
                autoTransferResponseBean.setHeader(headerBean);
            }
            JSONObject jsonObjectData = null;
            try {
                jsonObjectData = jsonObject.getJSONObject("Data");
            } catch (JSONException e) {

            }
            if (jsonObjectData != null) {
                AutoTransferResponseBean.DataBean dataBean = new AutoTransferResponseBean.DataBean();
                // -1 marks HasNext as absent; any value the server sends is passed through
                // unchanged.
                int hasNext = -1;
                try {
                    hasNext = jsonObjectData.getInt("HasNext");
                } catch (JSONException e) {

                }
                JSONArray jsonArray = null;
                try {
                    jsonArray = jsonObjectData.getJSONArray("DataList");
                } catch (JSONException e) {

                }
                if (jsonArray != null) {
                    ArrayList<AutoTransferResponseBean.DataBean.DataChild> dataChildren = new ArrayList<>();
                    // Array elements that are not JSON objects are skipped, so the list can be
                    // shorter than the array.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AutoTransferResponseBean.DataBean.DataChild dataChild = new AutoTransferResponseBean.DataBean.DataChild();
                        JSONObject jsonObjectDataChild = null;
                        try {
                            jsonObjectDataChild = jsonArray.getJSONObject(i);
                        } catch (JSONException e) {

                        }
                        if (jsonObjectDataChild != null) {
                            // Defaults used when a key is missing: empty text for strings, -1 for
                            // Type, 0 for the other ints, and null for Size and RawSize. The nulls
                            // keep an absent size apart from a size of 0.
                            String imageId = "";
                            String originalFileName = "";
                            int type = -1;
                            String date = "";
                            int rating = 0;
                            String slotInfo = "";
                            int bitRate = 0;
                            String time = "";
                            String resolution = "";
                            String photoStyle = "";
                            int hiresoMode = 0;
                            int synthesis = 0;
                            int orientation = 0;
                            Long sizes = null;
                            Long rawSizes = null;
                            try {
                                imageId = jsonObjectDataChild.getString("ImageId");
                            } catch (JSONException e) {

                            }
                            try {
                                originalFileName = jsonObjectDataChild.getString("OriginalFileName");
                            } catch (JSONException e) {

                            }
                            try {
                                type = jsonObjectDataChild.getInt("Type");
                            } catch (JSONException e) {

                            }
                            try {
                                date = jsonObjectDataChild.getString("Date");
                            } catch (JSONException e) {

                            }
                            try {
                                rating = jsonObjectDataChild.getInt("Rating");
                            } catch (JSONException e) {

                            }
                            try {
                                slotInfo = jsonObjectDataChild.getString("SlotInfo");
                            } catch (JSONException e) {

                            }
                            try {
                                bitRate = jsonObjectDataChild.getInt("BitRate");
                            } catch (JSONException e) {

                            }
                            try {
                                time = jsonObjectDataChild.getString("Time");
                            } catch (JSONException e) {

                            }
                            try {
                                resolution = jsonObjectDataChild.getString("Resolution");
                            } catch (JSONException e) {

                            }
                            try {
                                photoStyle = jsonObjectDataChild.getString("PhotoStyle");
                            } catch (JSONException e) {

                            }
                            try {
                                hiresoMode = jsonObjectDataChild.getInt("HiresoMode");
                            } catch (JSONException e) {

                            }
                            try {
                                synthesis = jsonObjectDataChild.getInt("Synthesis");
                            } catch (JSONException e) {

                            }
                            try {
                                orientation = jsonObjectDataChild.getInt("Orientation");
                            } catch (JSONException e) {

                            }
                            try {
                                sizes = jsonObjectDataChild.getLong("Size");
                            } catch (JSONException e) {

                            }
                            try {
                                rawSizes = jsonObjectDataChild.getLong("RawSize");
                            } catch (JSONException e) {

                            }
                            dataChild.setImageId(imageId);
                            dataChild.setOriginalFileName(originalFileName);
                            dataChild.setType(type);
                            dataChild.setDate(date);
                            dataChild.setRating(rating);
                            dataChild.setSlotInfo(slotInfo);
                            dataChild.setBitRate(bitRate);
                            dataChild.setTime(time);
                            dataChild.setResolution(resolution);
                            dataChild.setPhotoStyle(photoStyle);
                            dataChild.setHiresoMode(hiresoMode);
                            dataChild.setSynthesis(synthesis);
                            dataChild.setOrientation(orientation);
                            dataChild.setSize(sizes);
                            dataChild.setRawSize(rawSizes);
                            dataChildren.add(dataChild);
                        }
                    }
                    dataBean.setDataList(dataChildren);
                } else {
                    // Reached when DataList exists but is not an array, or is missing altogether.
                    String jsonArrayStr = null;
                    try {
                        jsonArrayStr = jsonObjectData.getString("DataList");
                    } catch (JSONException e) {

                    }
                    // A non-empty DataList value that is not an array gives an empty list. A
                    // missing or empty value leaves the data list unset, so callers can tell 'no
                    // items' apart from 'no field'.
                    if (!TextUtils.isEmpty(jsonArrayStr)) {
                        ArrayList<AutoTransferResponseBean.DataBean.DataChild> dataChildren = new ArrayList<>();
                        dataBean.setDataList(dataChildren);
                    }
                }
                // HasNext is stored whether or not DataList could be read.
                dataBean.setHasNext(hasNext);
                autoTransferResponseBean.setData(dataBean);
            }
        }
        return autoTransferResponseBean;
    }

    /**
     * 比较16进制数字符串是否相等
     */
    public static boolean isHexEqual(String str1, String str2) {
        // Both strings must be non-empty, otherwise the result is false. When either string
        // carries a 0x prefix, both prefixes are removed, so '0x1A' equals '1a'. Leading zeros are
        // not removed, so '0x0a' and 'a' differ.
        if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {
            boolean isOxPre = false;
            String hexString1 = str1.toLowerCase();
            String hexString2 = str2.toLowerCase();
            if (hexString1.startsWith("0x")) {
                isOxPre = true;
                hexString1 = hexString1.substring(2);
            }
            // Each prefix is checked on its own string, so a single prefixed side is enough to
            // switch to the prefix-free comparison.
            if (hexString2.startsWith("0x")) {
                isOxPre = true;
                hexString2 = hexString2.substring(2);
            }
            // Without any prefix the lowercased originals are compared, so the result is plain
            // case-insensitive equality.
            if (isOxPre) {
                return hexString1.equals(hexString2);
            } else {
                return str1.toLowerCase().equals(str2.toLowerCase());
            }
        }
        return false;
    }

    /**
     * Accepts an optional leading minus followed by one or more ASCII digits. '007' and '-3' pass;
     * '+3', '3.0', ' 3', empty and null fail. The value is not range-checked, so a later parseInt
     * can still throw on a long digit string.
     */
    public static boolean isIntegerString(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        } else {
            return input.matches("^-?\\d+$");
        }
    }

    public static void logBitmapSize(Bitmap bmp) {
        if (bmp == null) {
            return;
        }
        int w = bmp.getWidth();
        int h = bmp.getHeight();
    }


    /***
     * EULAと更新履歴のURLの取得
     */
    public static String pickUpdateUrl(int id, String url, UpdateInfoEntity dataStoreUpdateInfo) {
        // id 0 selects the EULA URL and any other id selects the update-history URL. An empty
        // localized url falls back to the English field of the same kind, and the entity is read
        // only in that fallback case.
        if (id == 0) {
            return TextUtils.isEmpty(url) ? dataStoreUpdateInfo.getUpdateEulaUrlEn() : url;
        } else {
            return TextUtils.isEmpty(url) ? dataStoreUpdateInfo.getUpdateHistoryUrlEn() : url;
        }
    }

    /**
     * 動画の再生時間を秒に変換
     */
    public static long parseDurationSeconds(String duration) {
        // The input is a packed digit string, and its length picks the layout. 1 or 2 digits are
        // seconds; 3 or 4 digits are minutes followed by two-digit seconds; 5 or 6 digits are
        // hours followed by two-digit minutes and seconds. For '12345': hour 1 adds 3600, minutes
        // 23 add 1380 and seconds 45 add 45, for a total of 5025.
        long totalSeconds = 0;
        try {
            // Any other length, including empty, hits the default case and returns 0. A null input
            // throws inside the try and also returns 0.
            switch (duration.length()) {
                case 1: {
                    //1秒
                    long seconds = Long.parseLong(duration);
                    totalSeconds += seconds > 0 ? seconds : 0;
                }
                break;
                case 2: {
                    //10秒
                    long seconds = Long.parseLong(duration);
                    totalSeconds += seconds > 0 ? seconds : 0;
                }
                break;
                // '123' gives 1×60 + 23 = 83. The two-digit parts are not range-checked, so '199'
                // gives 60 + 99 = 159.
                case 3: {
                    //1分23秒
                    long minute = Long.parseLong(duration.substring(0, 1));
                    totalSeconds += minute > 0 ? minute * 60 : 0;
                    long second = Long.parseLong(duration.substring(1));
                    totalSeconds += second > 0 ? second : 0;
                }
                break;
                case 4: {
                    //12分23秒
                    long minute = Long.parseLong(duration.substring(0, 2));
                    totalSeconds += minute > 0 ? minute * 60 : 0;
                    long second = Long.parseLong(duration.substring(2));
                    totalSeconds += second > 0 ? second : 0;
                }
                break;
                case 5: {
                    //1時間23分45秒
                    long hour = Long.parseLong(duration.substring(0, 1));
                    totalSeconds += hour > 0 ? hour * 60 * 60 : 0;
                    long minute = Long.parseLong(duration.substring(1, 3));
                    totalSeconds += minute > 0 ? minute * 60 : 0;
                    long second = Long.parseLong(duration.substring(3));
                    totalSeconds += second > 0 ? second : 0;
                }
                break;
                case 6: {
                    //12時間23分45秒
                    long hour = Long.parseLong(duration.substring(0, 2));
                    totalSeconds += hour > 0 ? hour * 60 * 60 : 0;
                    long minute = Long.parseLong(duration.substring(2, 4));
                    totalSeconds += minute > 0 ? minute * 60 : 0;
                    long second = Long.parseLong(duration.substring(4));
                    totalSeconds += second > 0 ? second : 0;
                }
                break;
                default: {
                }
                break;
            }
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
            }
        }
        // When a parse fails midway, the seconds added before the failure are kept. '1a3' adds 60
        // for the minute, then fails on 'a3', and returns 60. Negative parts are skipped by the
        // greater-than-zero checks.
        return totalSeconds;
    }

    /**
     * バージョン比較
     */
    public static boolean isVersionLower(String oldVersion, String newVersion) {
        // Returns true when oldVersion is lower than newVersion; empty or null on either side
        // gives false.
        if (TextUtils.isEmpty(oldVersion) || TextUtils.isEmpty(newVersion)) {
            return false;
        }
        // When 'Ver.' occurs anywhere in the text, the first four characters are dropped, which
        // removes a leading 'Ver.' prefix.
        String oldV = oldVersion.contains("Ver.") ? oldVersion.substring(4) : oldVersion;
        String newV = newVersion.contains("Ver.") ? newVersion.substring(4) : newVersion;
        String[] oldVersions = oldV.split("\\.");
        String[] newVersions = newV.split("\\.");
        //小数点以下の桁数を揃える
        if (oldVersions.length > 0 && oldVersions.length == newVersions.length) {
            // When both versions have the same number of parts, the shorter second part gets
            // trailing zeros so decimals compare digit by digit: '1.2' against '1.10' becomes '20'
            // against '10'. Index 1 is read here, so versions with matching part counts need at
            // least two parts.
            int precision = 0;
            if (oldVersions[1].length() > newVersions[1].length()) {
                // The difference is used as the format width: a difference of 2 formats 0 as '00',
                // which is appended.
                precision = oldVersions[1].length() - newVersions[1].length();
                //补零
                newVersions[1] = newVersions[1] + String.format("%0" + precision + "d", 0);
            } else if (newVersions[1].length() > oldVersions[1].length()) {
                precision = newVersions[1].length() - oldVersions[1].length();
                oldVersions[1] = oldVersions[1] + String.format("%0" + precision + "d", 0);
            }
        }

        // The result starts from the part counts. When all shared parts match, the version with
        // fewer parts counts as lower: '1.2' against '1.2.1' gives true. The padding above runs
        // only when the counts are equal.
        int result = Integer.compare(oldVersions.length, newVersions.length);
        for (int index = 0; index < Math.min(oldVersions.length, newVersions.length); index++) {
            // Parts are parsed in base 16. After padding, '20' is 32 and '10' is 16, so '1.2'
            // ranks above '1.10' and the method returns false. A part containing characters
            // outside 0-9 and a-f throws NumberFormatException to the caller.
            int oldVersionPart = Integer.parseInt(oldVersions[index], 16);
            int newVersionPart = Integer.parseInt(newVersions[index], 16);
            if (oldVersionPart != newVersionPart) {
                result = Integer.compare(oldVersionPart, newVersionPart);
                break;
            }
        }
        return result < 0;
    }

    /**
     * ファイル名に対応するパラメータ名を取得
     */
    public static String getParamListForFile(String fileName) {
        // Maps a list file name to the CameraParam value used as the key of the remote shooting
        // parameter map. parseRemoteParams stores under this key and getRemoteParamText reads
        // under entry.value. An unknown name gives null, and null then becomes the storage key.
        switch (fileName) {
            case "operatepriority_list.json":
                return CameraParam.operatepriority.value;
            case "jpeg_heif_list.json":
                return CameraParam.jpegHeif.value;
            case "whitebalance_list.json":
                return CameraParam.whitebalance.value;
            case "picture_format_list.json":
                return CameraParam.pictureFormat.value;
            case "aspectratio_list.json":
                return CameraParam.aspectratio.value;
            case "jpeg_heif_quality_list.json":
                return CameraParam.jpegHeifQuality.value;
            case "focusmode_list.json":
                return CameraParam.focusmode.value;
            case "photostyle_list.json":
                return CameraParam.photostyle.value;
            case "recmode1_list.json":
                return CameraParam.recmode1.value;
            case "sensitivity_db_list.json":
                return CameraParam.sensitivityDb.value;
            case "iso_list.json":
                return CameraParam.iso.value;
            case "lightmetering_list.json":
                return CameraParam.lightmetering.value;
            case "shtrspeed_angle_list.json":
                return CameraParam.shtrspeedAngle.value;
            case "recmode2_list.json":
                return CameraParam.recmode2.value;
            case "recmode2_c3_custom_mode_list.json":
                return CameraParam.recmode2C3CustomMode.value;
            case "videoquality_models_after_mc501_list.json":
                return CameraParam.videoqualityModelsAfterMc501.value;
            case "recmode2_c4_custom_mode_list.json":
                return CameraParam.recmode2C4CustomMode.value;
            case "videoquality_list.json":
                return CameraParam.videoquality.value;
            case "videoformat_list.json":
                return CameraParam.videoformat.value;
            case "safetimer_list.json":
                return CameraParam.selftimer.value;
            case "recmode2_animation_exposure_list.json":
                return CameraParam.recmode2C4AnimationExposure.value;
            case "quality_list.json":
                return CameraParam.quality.value;
            case "drivemode_list.json":
                return CameraParam.drivemode.value;
            case "liveviewsize_list.json":
                return CameraParam.liveviewsize.value;
            case "exposure_list.json":
                return CameraParam.exposure.value;
            default:
                return null;
        }
    }

    /***
     *  Storage容量判断
     * @return boolean
     */
    public static boolean hasEnoughStorage(long... size) {
        // At least one argument is required, because size[0] is read before the try. A negative
        // first value skips the check and reports enough space.
        if (size[0] < 0) {
            return true;
        }
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Free space on the data partition in decimal megabytes: 4096-byte blocks × 250,000
            // available blocks = 1,024,000,000 bytes, which gives 1024.
            long blockSize = stat.getBlockSizeLong();
            long availableSize = stat.getAvailableBlocksLong();
            long availableSizeMb = blockSize * availableSize / 1000 / 1000;
            String errMsg = LlcApplication.getContext().getString(2132017464);
            // The check fails when 200 MB or less remains, or when free space does not exceed the
            // request by more than 1. With 500 free, a request of 350 passes and a request of 499
            // fails.
            if (availableSizeMb <= 200 || availableSizeMb <= size[0] + 1) {
                // The message is shown only in the one-argument form; passing any second value
                // makes the check silent.
                if (1 == size.length) {
                    LlcApplication.getContext().showMsg(errMsg);
                }
                return false;
            }
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
            }
            // Any failure while reading the filesystem counts as not enough space and shows no
            // message.
            return false;
        }
        return true;
    }

    //共有先から自アプリを除く
    public static Intent createShareChooser(Intent shareIntent) {
        // The chooser is built first and EXTRA_EXCLUDE_COMPONENTS is then put on the chooser, not
        // on the wrapped intent. The system chooser reads that extra to hide the listed targets.
        Intent intent = Intent.createChooser(shareIntent, null);
        List<ResolveInfo> candidates = LlcApplication.getContext().getPackageManager().queryIntentActivities(shareIntent, 0);
        final ArrayList<ComponentName> disabledComponents = new ArrayList<>();
        String selfPackage = LlcApplication.getContext().getPackageName();
        // Only the first activity of this app that can handle the intent is excluded, because the
        // loop breaks on the first match. Package names are compared ignoring case.
        for (ResolveInfo resolveInfo : candidates) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (packageName.equalsIgnoreCase(selfPackage)) {
                disabledComponents.add(new ComponentName(packageName, resolveInfo.activityInfo.name));
                break;
            }
        }
        Parcelable[] disabledParcels = disabledComponents.toArray(new ComponentName[0]);
        intent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, disabledParcels);
        return intent;
    }

    /**
     * An integer gets '/1' added through StringUtils.append, and an 'a/b' fraction of two integers
     * is returned unchanged. Empty input, any other shape, and a fraction with a zero numerator or
     * denominator give null. Unlike validateRational, zero parts are refused here.
     */
    public static String normalizeRational(String rl) {
        if (TextUtils.isEmpty(rl)) {
            return null;
        }
        if (!isIntegerString(rl)) {
            String[] split = splitKeepEmpty(rl, "/");
            if (2 == split.length && isIntegerString(split[0]) && isIntegerString(split[1])) {
                int i = Integer.parseInt(split[0]);
                int j = Integer.parseInt(split[1]);
                // '-0/5' is also rejected, because parseInt reads '-0' as 0. Parts outside the int
                // range make parseInt throw, and this method does not catch that.
                if (i == 0 || j == 0) {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            rl = StringUtils.append(rl, "/1");
        }
        return rl;
    }

    // 写真・動画の編集内容がデフォルトか否かを判断
    public static boolean isDefaultEdit(EditInfoEntity saveEditEntity) {
        //露出
        if (CameraConstants.SHIFT_RANGE_B[1] != saveEditEntity.getEditExposure()
                //LUTId
                || (0 != saveEditEntity.getEditLutId() && -99 != saveEditEntity.getEditLutId())
                //LUT強度
                || 1 != saveEditEntity.getEditLutIntensity()
                //拡大
                || 0 != saveEditEntity.getEditEnlarge()
                //比率
                || !("-1.0,-1.0".equals(saveEditEntity.getEditRatio()) || "-1,-1".equals(saveEditEntity.getEditRatio()))
                //フレーム
                || !"".equals(saveEditEntity.getEditCropFrame())
                //フレーム定義
                || !"".equals(saveEditEntity.getEditCropOffSet())
                //回転
                || 0 != saveEditEntity.getEditRotate()
                //ポートレート
                || 0 != saveEditEntity.getEditPortrait()
                //フレーム元点
                || !"0,0".equals(saveEditEntity.getEditFileStart())
                //クラピコの元点
                || !"0".equals(saveEditEntity.getEditCropStart())
                //トリミング範囲
                || !"0".equals(saveEditEntity.getEditCropLengthWidth())
                //動画開始点
                || 0 != saveEditEntity.getEditCutStart()
                //動画カット終点
                || 0 != saveEditEntity.getEditCutEnd()
                //明るさ
                || CameraConstants.SHIFT_RANGE_C[1] != saveEditEntity.getEditBrightness()
                //コントラスト
                || CameraConstants.SHIFT_RANGE_D[1] != saveEditEntity.getEditContrast()
                //ハイライト
                || CameraConstants.SHIFT_RANGE_E[1] != saveEditEntity.getEditHighlight()
                //シャドウ
                || CameraConstants.SHIFT_RANGE_E[1] != saveEditEntity.getEditShadow()
                //HSL色味
                || !"0".equals(saveEditEntity.getEditHslJson())
                //彩度
                || CameraConstants.STEP_VALUES[1] != saveEditEntity.getEditSaturation()
                //ホワイトバランス
                || CameraConstants.KELVIN_VALUES[1] != saveEditEntity.getEditWhiteBalance()
                //ホワイトバランス微調整
                || CameraConstants.TINT_VALUES[1] != saveEditEntity.getEditWhiteBalanceTint()
                //トーンカーブ
                || !"0.0,0.0;0.5,0.5;1.0,1.0;".equals(saveEditEntity.getEditTonePointWhite())
                || !"0.0,0.0;0.5,0.5;1.0,1.0;".equals(saveEditEntity.getEditTonePointRed())
                || !"0.0,0.0;0.5,0.5;1.0,1.0;".equals(saveEditEntity.getEditTonePointGreen())
                || !"0.0,0.0;0.5,0.5;1.0,1.0;".equals(saveEditEntity.getEditTonePointBlue())
                //スプリット
                || 0.0f != saveEditEntity.getEditSpliteShadowHue()
                || 0.0f != saveEditEntity.getEditSpliteShadowColor()
                || 0.0f != saveEditEntity.getEditSpliteHighlightHue()
                || 0.0f != saveEditEntity.getEditSpliteHighlightColor()
                // シャープ
                || CameraConstants.OFFSET_VALUES_J[1] != saveEditEntity.getEditSharp()
                //グラニュラー
                || CameraConstants.OFFSET_VALUES_N[1] != saveEditEntity.getEditGranular()
                //ガウスぼかし
                || CameraConstants.OFFSET_VALUES_K[1] != saveEditEntity.getEditGaussianBlur()
                //ビネット
                || CameraConstants.OFFSET_RANGE_I[1] != saveEditEntity.getEditVignette()
                //バッチID
                || !"".equals(saveEditEntity.getEditBatchId())
                //HSL編集
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslRedHue()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslOrangeHue()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslYellowHue()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslGreenHue()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslDeepSkyBlueHue()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslBlueHue()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslOrchidHue()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslPurpleHue()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslRedSaturation()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslOrangeSaturation()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslYellowSaturation()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslGreenSaturation()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslDeepSkyBlueSaturation()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslBlueSaturation()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslOrchidSaturation()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslPurpleSaturation()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslRedLuminance()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslOrangeLuminance()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslYellowLuminance()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslGreenLuminance()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslDeepSkyBlueLuminance()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslBlueLuminance()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslOrchidLuminance()
                || CameraConstants.SHIFT_RANGE_L[1] != saveEditEntity.getEditHslPurpleLuminance()
        ) {
            // Any field away from its neutral value means the edit is not the default. Numeric
            // neutral values are element 1 of the CameraConstants arrays; clampEditValues uses
            // elements 0 and 2 of the same arrays as bounds. LUT ids 0 and -99 both count as no
            // LUT, and both '-1.0,-1.0' and '-1,-1' count as no ratio. String fields are compared
            // with the literal first, so a null string counts as an edit.
            return false;
        }
        // Float fields are compared exactly, so a value 0.0001 away from its neutral value does
        // not count as default.
        return true;
    }

    /**
     * Cubeファイルのパース
     */
    public static void readCubeLutFile(EditLutListBean editLutListBean, String cubeInputPath) throws Exception {
        // Opens the file and passes the reader to parseCubeLut, which closes it once parsing
        // succeeds. A missing file throws FileNotFoundException here.
        File cubeInputFile = new File(cubeInputPath);
        BufferedReader buff = new BufferedReader(new FileReader(cubeInputFile));
        parseCubeLut(buff, editLutListBean);
    }

    /**
     * サンプル画像かどうかを判断
     */
    public static boolean hasSampleImage(long editId) {
        boolean ret = false;
        // サンプル画像IDのフラグビットを外す
        editId = 0x4000000000000000L ^ editId;
        // The XOR clears the flag bit, so 0x4000000000000005 becomes 5 before it is turned into
        // text.
        String idStr = editId + "";
        // Ids below 10 get a leading zero, so 5 looks for 'sample_image_05_'. The trailing
        // underscore stops 12 from matching 'sample_image_123_'.
        if (editId < 10) {
            idStr = StringUtils.prepend("0", idStr);
        }
        // The search stops at the first sample file name that contains the pattern.
        for (String assetsFile : LlcApplication.getContext().getSampleFileIds()) {
            if (assetsFile.contains("sample_image_" + idStr + "_")) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Reads the whole stream into one string, then scans it with regular expressions: first the
     * optional photo-style tag, then LUT_3D_SIZE, then every numeric triple. The triples fill an
     * N²×N ARGB bitmap. The bean receives N and the bitmap only after all checks pass.
     */
    public static void parseCubeLut(BufferedReader rd, EditLutListBean editLutListBean) throws Exception {
        String line;
        StringBuilder sb = new StringBuilder();
        while ((line = rd.readLine()) != null) {
            sb.append(line);
            sb.append("\n");
        }
        // Commas become dots so that files written with decimal commas parse. This also changes
        // commas anywhere else in the text, including the tag value.
        String sbStr = sb.toString().replace(",", ".");
        String photoStyle = null;
        // The tag value is captured without the whitespace around it; only the first tag line
        // found is used.
        Pattern pt = Pattern.compile("(?m)^#LUMIXPHOTOSTYLE\\s*(.*?)\\s*$",
                Pattern.MULTILINE);
        Matcher m = pt.matcher(sbStr);
        new com.google.gson.Gson().toJson(pt.pattern());
        synchronized (ThreadLock.class) {
        }
        if (m.find()) {
            photoStyle = m.group(1);
            synchronized (ThreadLock.class) {
            }
            if (photoStyle != null) {
                // Full-width spaces become normal spaces before trimming. The name is upper-cased
                // only for the switch: a known alias gets its canonical short name, and an unknown
                // name keeps its original case. 'Cine D2' and 'CNE D2' both become 'CNED2', one of
                // the short names that getLutIconRes and getPhotoStyleDisplayName look up.
                photoStyle = photoStyle.replaceAll("\u3000", " ").trim();
                switch (photoStyle.toUpperCase()) {
                    case "709LIKE":
                    case "709":
                        photoStyle = "709L";
                        break;
                    case "L.MONO":
                        photoStyle = "LMONO";
                        break;
                    case "LEICA MONO":
                        photoStyle = "LEICAMONO";
                        break;

                    case "L.MONO S":
                    case "LMONO S":
                    case "L.MONOS":
                        photoStyle = "LMONOS";
                        break;

                    case "L.MONO D":
                    case "LMONO D":
                    case "L.MONOD":
                        photoStyle = "LMONOD";
                        break;

                    case "CNE D2":
                    case "CINE D2":
                    case "CINED2":
                        photoStyle = "CNED2";
                        break;

                    case "CNE V2":
                    case "CINE V2":
                    case "CINEV2":
                        photoStyle = "CNEV2";
                        break;

                    case "L.CLAS N":
                    case "LCLAS N":
                    case "L.CLASN":
                        photoStyle = "LCLASN";
                        break;
                    case "2100":
                    case "2100L":
                    case "2100LIKE":
                        photoStyle = "2100HLG";
                        break;
                    case "2100HLGFULL":
                        photoStyle = "2100HLGF";
                        break;

                }

            }
            // The style is set only when a tag line exists, so a file without one leaves the
            // bean's photo style as it was.
            editLutListBean.setPhotoStyle(photoStyle);
        }

        // At least one space is required after the keyword. A missing size line is an error below,
        // not a default.
        Matcher mSubject = Pattern.compile("LUT_3D_SIZE +(\\d+)", Pattern.MULTILINE).matcher(sbStr);

        int is_33or17lut;
        Bitmap cubeBitmap;
        if (!mSubject.find()) {
            throw new RuntimeException("Missing LUT_3D_SIZE information");
        } else {
            String lut3DSize = mSubject.group(1);

            if (lut3DSize == null) {
                throw new RuntimeException("Missing LUT_3D_SIZE information");
            } else {
                is_33or17lut = Integer.parseInt(lut3DSize);
                // A record is three number-like tokens on one line. Keyword lines such as
                // DOMAIN_MIN do not match, because the line must start with a digit, dot, sign or
                // lower-case e.
                Pattern recordPattern = Pattern.compile("^([\\d.e+-]+) +([\\d.e+-]+) +([\\d.e+-]+) *$",
                        Pattern.MULTILINE | Pattern.DOTALL);
                int recordCount = 0;
                Matcher counter = recordPattern.matcher(sbStr);
                while (counter.find()) {
                    recordCount++;
                }
                // The record count must be exactly N³: N = 17 needs 4913 records and N = 33 needs
                // 35937. The long cast keeps the product from overflowing int.
                if (is_33or17lut <= 0
                        || (long) is_33or17lut * is_33or17lut > recordCount
                        || (long) is_33or17lut * is_33or17lut * is_33or17lut != recordCount) {
                    // The error text carries the number of records found.
                    throw new Exception(StringUtils.surroundNumber(recordCount, "CUBE File Error : line(", ")"));
                }
                // The bitmap is N² wide and N high. For N = 17 it is 289×17, and record 300 lands
                // at x = 300 mod 289 = 11, y = 300 / 289 = 1.
                cubeBitmap = Bitmap.createBitmap(is_33or17lut * is_33or17lut, is_33or17lut, Bitmap.Config.ARGB_8888);
                Matcher matcher = recordPattern.matcher(sbStr);
                int line_count = 0;
                while (matcher.find()) {
                    String matchedRecord = matcher.group().trim();
                    // The trimmed record must split into exactly three fields on single spaces. A
                    // record with two spaces between values produces an empty field and raises the
                    // error with that record's index.
                    String[] split = matchedRecord.split(" ", -1);
                    if (split.length != 3) {
                        throw new Exception(StringUtils.surroundNumber(line_count, "CUBE File Error : line(", ")"));
                    }
                    // Channel values are scaled from 0..1 to 0..255 and rounded: 0.5 gives 127.5,
                    // which rounds to 128.
                    int r = (int) Math.round((Double.parseDouble(split[0])) * 255);
                    int g = (int) Math.round((Double.parseDouble(split[1])) * 255);
                    int b = (int) Math.round((Double.parseDouble(split[2])) * 255);
                    cubeBitmap.setPixel(line_count % (is_33or17lut * is_33or17lut), line_count / (is_33or17lut * is_33or17lut),
                            Color.argb(255, r, g, b));
                    line_count++;
                }
                if (line_count != (is_33or17lut * is_33or17lut * is_33or17lut)) {
                    throw new Exception(StringUtils.surroundNumber(line_count, "CUBE File Error : line(", ")"));
                }
            }
        }
        // The reader is closed only here, after both count checks. The bean fields are written
        // after this point, so any error leaves the bean's size and bitmap untouched.
        rd.close();
        editLutListBean.setIs33Or17Lut(is_33or17lut);
        editLutListBean.setCubeBitmap(cubeBitmap);
    }


    /**
     * The method returns the negation of the detected flag, so it is true when gesture navigation
     * was not detected. It first reads the secure setting navigation_mode, where 2 means gestures.
     * If that does not indicate gestures, it compares the bottom system-gesture inset with the
     * bottom navigation-bar inset of the current window.
     */
    public static boolean isGestureNavigation() {
        int navigationMode = Settings.Secure.getInt(LlcApplication.getContext().getContentResolver(), "navigation_mode", -1);
        Log.i("AppUtilManager", "navigationMode:" + navigationMode);
        boolean enabled;
        // Values 0 and 1 are button bars and 2 is gestures. -1 (setting absent) and values above 2
        // count as not gestures and fall through to the inset check.
        if (navigationMode != -1 && navigationMode <= 2) {
            enabled = navigationMode == 2;
        } else {
            enabled = false;
        }
        if (!enabled) {
            WindowManager windowManager = (WindowManager) LlcApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
            // getCurrentWindowMetrics needs API level 30.
            WindowInsets rootWindowInsets = windowManager.getCurrentWindowMetrics().getWindowInsets();
            Insets navBarInsets = rootWindowInsets.getInsets(WindowInsets.Type.navigationBars());
            Insets gestureInsets = rootWindowInsets.getInsets(WindowInsets.Type.systemGestures());
            // Gestures are inferred when the gesture inset is taller than the bar, or when both
            // are 0. A 48/48 pair counts as a visible button bar, while 0/0 or 60/24 count as
            // gestures.
            enabled = gestureInsets.bottom > navBarInsets.bottom || gestureInsets.bottom == navBarInsets.bottom && navBarInsets.bottom == 0;
            Log.i("AppUtilManager", "gestureInsets.bottom:" + gestureInsets.bottom);
            Log.i("AppUtilManager", "navBarInsets.bottom:" + navBarInsets.bottom);
        }
        Log.i("AppUtilManager", "isGestureEnabled:" + enabled);

        // A three-button bar reports setting 0 and insets 48/48, so enabled stays false and the
        // method returns true.
        return !enabled;
    }


    /**
     * Parses base-16 text without a 0x prefix. Empty, null or unparsable input gives -1, so '-1'
     * and 'zz' look the same to the caller. 'ffffffff' overflows int and also gives -1.
     */
    public static int parseHexInt(String pm26Flash) {
        if (TextUtils.isEmpty(pm26Flash)) {
            return -1;
        }
        try {
            return Integer.parseInt(pm26Flash, 16);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * 現在撮影モードは動画か否か
     */
    public static boolean isVideoMode(int rootMode) {
        // isPastThreshold applies its size limit to the same two mode values.
        return rootMode == 4 || rootMode == 5;
    }


    /*
     * EXIFのOrientation信息を回転角度に変換
     */
    public static int exifOrientationToDegrees(int exifOrientation) {
        // Maps the EXIF orientation tag to a clockwise rotation: 6 gives 90, 3 gives 180 and 8
        // gives 270. 1, the mirrored values 2, 4, 5 and 7, and anything else give 0.
        // applyExifRotation uses the same mapping on a Matrix.
        switch (exifOrientation) {
            case 6:
                return 90;
            case 3:
                return 180;
            case 8:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Clamps eleven edit values in place to the range from element 0 to element 2 of their
     * CameraConstants arrays. Upper bounds are applied first and lower bounds second, so if a
     * range had its minimum above its maximum, the lower bound would win. Granular, HSL, split
     * toning and LUT intensity are not touched.
     */
    public static void clampEditValues(EditInfoEntity saveEditEntity) {
        //露光
        if (saveEditEntity.getEditExposure() > CameraConstants.SHIFT_RANGE_B[2]) {
            saveEditEntity.setEditExposure(CameraConstants.SHIFT_RANGE_B[2]);
        }
        //明るさ
        if (saveEditEntity.getEditBrightness() > CameraConstants.SHIFT_RANGE_C[2]) {
            saveEditEntity.setEditBrightness(CameraConstants.SHIFT_RANGE_C[2]);
        }
        //コントラスト
        if (saveEditEntity.getEditContrast() > CameraConstants.SHIFT_RANGE_D[2]) {
            saveEditEntity.setEditContrast(CameraConstants.SHIFT_RANGE_D[2]);
        }
        //ハイライト
        if (saveEditEntity.getEditHighlight() > CameraConstants.SHIFT_RANGE_E[2]) {
            saveEditEntity.setEditHighlight(CameraConstants.SHIFT_RANGE_E[2]);
        }
        //シャドウ
        if (saveEditEntity.getEditShadow() > CameraConstants.SHIFT_RANGE_E[2]) {
            // Shadow shares range E with highlight.
            saveEditEntity.setEditShadow(CameraConstants.SHIFT_RANGE_E[2]);
        }
        //ホワイトバランス
        if (saveEditEntity.getEditWhiteBalance() > CameraConstants.KELVIN_VALUES[2]) {
            saveEditEntity.setEditWhiteBalance(CameraConstants.KELVIN_VALUES[2]);
        }
        //ホワイトバランス微調整
        if (saveEditEntity.getEditWhiteBalanceTint() > CameraConstants.TINT_VALUES[2]) {
            saveEditEntity.setEditWhiteBalanceTint(CameraConstants.TINT_VALUES[2]);
        }
        //彩度
        if (saveEditEntity.getEditSaturation() > CameraConstants.STEP_VALUES[2]) {
            saveEditEntity.setEditSaturation(CameraConstants.STEP_VALUES[2]);
        }
        //ビネット
        if (saveEditEntity.getEditVignette() > CameraConstants.OFFSET_RANGE_I[2]) {
            saveEditEntity.setEditVignette(CameraConstants.OFFSET_RANGE_I[2]);
        }
        //シャープ
        if (saveEditEntity.getEditSharp() > CameraConstants.OFFSET_VALUES_J[2]) {
            saveEditEntity.setEditSharp(CameraConstants.OFFSET_VALUES_J[2]);
        }
        //ガウスぼかし
        if (saveEditEntity.getEditGaussianBlur() > CameraConstants.OFFSET_VALUES_K[2]) {
            saveEditEntity.setEditGaussianBlur(CameraConstants.OFFSET_VALUES_K[2]);
        }
        //露光
        if (saveEditEntity.getEditExposure() < CameraConstants.SHIFT_RANGE_B[0]) {
            saveEditEntity.setEditExposure(CameraConstants.SHIFT_RANGE_B[0]);
        }
        //明るさ
        if (saveEditEntity.getEditBrightness() < CameraConstants.SHIFT_RANGE_C[0]) {
            saveEditEntity.setEditBrightness(CameraConstants.SHIFT_RANGE_C[0]);
        }
        //コントラスト
        if (saveEditEntity.getEditContrast() < CameraConstants.SHIFT_RANGE_D[0]) {
            saveEditEntity.setEditContrast(CameraConstants.SHIFT_RANGE_D[0]);
        }
        //ハイライト
        if (saveEditEntity.getEditHighlight() < CameraConstants.SHIFT_RANGE_E[0]) {
            saveEditEntity.setEditHighlight(CameraConstants.SHIFT_RANGE_E[0]);
        }
        //シャドウ
        if (saveEditEntity.getEditShadow() < CameraConstants.SHIFT_RANGE_E[0]) {
            saveEditEntity.setEditShadow(CameraConstants.SHIFT_RANGE_E[0]);
        }
        //ホワイトバランス
        if (saveEditEntity.getEditWhiteBalance() < CameraConstants.KELVIN_VALUES[0]) {
            saveEditEntity.setEditWhiteBalance(CameraConstants.KELVIN_VALUES[0]);
        }
        //ホワイトバランス微調整
        if (saveEditEntity.getEditWhiteBalanceTint() < CameraConstants.TINT_VALUES[0]) {
            saveEditEntity.setEditWhiteBalanceTint(CameraConstants.TINT_VALUES[0]);
        }
        //彩度
        if (saveEditEntity.getEditSaturation() < CameraConstants.STEP_VALUES[0]) {
            saveEditEntity.setEditSaturation(CameraConstants.STEP_VALUES[0]);
        }
        //ビネット
        if (saveEditEntity.getEditVignette() < CameraConstants.OFFSET_RANGE_I[0]) {
            saveEditEntity.setEditVignette(CameraConstants.OFFSET_RANGE_I[0]);
        }
        //シャープ
        if (saveEditEntity.getEditSharp() < CameraConstants.OFFSET_VALUES_J[0]) {
            saveEditEntity.setEditSharp(CameraConstants.OFFSET_VALUES_J[0]);
        }
        //ガウスぼかし
        if (saveEditEntity.getEditGaussianBlur() < CameraConstants.OFFSET_VALUES_K[0]) {
            saveEditEntity.setEditGaussianBlur(CameraConstants.OFFSET_VALUES_K[0]);
        }
    }

    /**
     * 画面サイズの取得
     */
    public static Point getScreenSize() {
        // Measures once from the current activity's default display and caches the result in
        // screenSize. Later calls return the cached Point without measuring again, so a rotation
        // or window resize after the first call is not reflected.
        try {
            if (screenSize == null) {
                screenSize = new Point();
                DisplayMetrics dm = new DisplayMetrics();
                // Any failure here, such as having no current activity, lands in the catch.
                Activity activity = (Activity) LlcApplication.getContext().getCurrentActivity().get();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                screenSize.x = dm.widthPixels;
                screenSize.y = dm.heightPixels;
            }
        } catch (Throwable e) {
            synchronized (ThreadLock.class) {
            }
            // On failure the cache is cleared and a new 0×0 Point is returned without being
            // cached, so the next call measures again.
            screenSize = null;
            return new Point();
        }
        return screenSize;
    }

    /**
     * 4桁になるまで先頭を0で埋めた16進文字列
     */
    public static String toHexMinLength(long input) {
        // Lower-case hex, padded on the left with zeros to at least four digits: 255 gives '00ff',
        // and 0x12345 gives '12345' because longer values are not cut. Negative input prints its
        // 64-bit two's-complement form as 16 digits.
        String alias = "";
        try {
            alias = Long.toHexString(input);
            if (alias.length() < 4) {
                int pad = 4 - alias.length();
                for (int i = 0; i < pad; i++) {
                    alias = "0" + alias;
                }
            }
        } catch (Throwable e) {
            synchronized (ThreadLock.class) {
            }
        }
        return alias;
    }


    /**
     * HEIFのExifデータを分析
     */
    public static ExifInfoBean getExifInfo2(int fileType, String filePath) {
        // Handles only file type 9, the code mimeTypeToCode gives HEIC and HEIF; every other type
        // returns null. The EXIF bytes the application extracts are tried first, and reading the
        // file is the fallback when they yield nothing.
        ExifInfoBean exifInfoBean = null;
        if (9 == fileType) {
            byte[] exifBytes = LlcApplication.getContext().getExifData(filePath);
            exifInfoBean = ImageHelper.getInstance().readExifFromBytes(exifBytes);
            if (exifInfoBean == null) {
                exifInfoBean = ImageHelper.getInstance().readExifFromFile(filePath);
            }
        }
        return exifInfoBean;
    }

    /**
     * Returns the largest size with the image's aspect ratio that fits inside w×h, scaling down or
     * up. If the bounds cannot be read, the requested {w, h} is returned unchanged.
     */
    public static int[] calcThumbnailSize(GalleryInfoEntity itemInfo, int w, int h) {
        int[] targetSize = {w, h};
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels; on
            // failure both are -1.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(itemInfo.getFilePath(), opts);

            int originWidth;
            int originHeight;
            // Orientations 6 and 8 are quarter turns, so the stored width and height are swapped
            // to match the displayed image.
            if (itemInfo.getFileOrientation() == 6 || itemInfo.getFileOrientation() == 8) {
                originWidth = opts.outHeight;
                originHeight = opts.outWidth;
            } else {
                originWidth = opts.outWidth;
                originHeight = opts.outHeight;
            }
            synchronized (ThreadLock.class) {
            }
            float ratio;
            float ratioHeight = 1.0f * originHeight / h;
            float ratioWidth = 1.0f * originWidth / w;
            // The larger ratio wins so that both sides fit. 4000×3000 into 400×400 gives ratios 10
            // and 7.5, so 10 is used and the result is 400×300. 200×100 gives 0.5 and a result of
            // 400×200.
            ratio = Math.max(ratioWidth, ratioHeight);
            int scaleWidth = 0;
            int scaleHeight = 0;
            // A failed bounds read produces negative ratios, which skip the scaling and keep the
            // requested size.
            if (ratio > 0.0f) {
                scaleWidth = Math.round(originWidth / ratio);
                scaleHeight = Math.round(originHeight / ratio);
                targetSize = new int[]{scaleWidth, scaleHeight};
            }
        } catch (Throwable e) {
            synchronized (ThreadLock.class) {
            }
        }
        return targetSize;
    }

    /**
     * Accepts integers or plain decimals and removes the decimal point. The result is padded on
     * the left with zeros, or cut to its first four characters: '2.8' gives '0028' and '12.345'
     * gives '1234'. Non-numeric or empty input gives null.
     */
    public static String formatFourDigits(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        boolean isDecimal = !TextUtils.isEmpty(input) && input.matches("^-?\\d+\\.\\d+$");
        if (!isDecimal && !isIntegerString(input)) {
            return null;
        }
        String processedInput = input.replace(".", "");
        if (processedInput.length() < 4) {
            int pad = 4 - processedInput.length();
            StringBuilder padding = new StringBuilder();
            for (int i = 0; i < pad; i++) {
                padding.append("0");
            }
            return padding + processedInput;
        } else {
            return processedInput.length() > 4 ? processedInput.substring(0, 4) : processedInput;
        }
    }

    /**
     * Runs the command line built by ApiConfig.webCommand as a separate process, reads its
     * standard output to the end, and waits for it to exit. Success means the output contains
     * lower-case 'ttl'. Standard error is not read, and any exception, including an interrupted
     * wait, gives false.
     */
    public static boolean pingHost(final String pingCmd) {
        try {
            Process process = Runtime.getRuntime().exec(app.network.ApiConfig.webCommand(pingCmd));

            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();
            process.waitFor();
            // The exit code is not checked; only the output text decides.
            return stringBuilder.toString().contains("ttl");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same shape rules as normalizeRational, but zero parts are allowed: '0/5' and '3/0' pass
     * unchanged. Integers get '/1' added, and everything else gives null.
     */
    public static String validateRational(String rl) {
        if (TextUtils.isEmpty(rl)) {
            return null;
        }
        if (!isIntegerString(rl)) {
            String[] split = splitKeepEmpty(rl, "/");
            if (2 != split.length || !isIntegerString(split[0]) || !isIntegerString(split[1])) {
                return null;
            }
        } else {
            rl = StringUtils.append(rl, "/1");
        }
        return rl;
    }

    /***
     * ポイント列を";"と","分離文字列に転換
     */
    public static String pointsToString(PointF[] points) {
        // Writes each point as 'x,y;' with a trailing semicolon, using Float's default text.
        // {(0,0),(0.5,0.5),(1,1)} gives '0.0,0.0;0.5,0.5;1.0,1.0;', the default tone curve that
        // isDefaultEdit compares against. parsePointArray reads this format back.
        StringBuilder text = new StringBuilder();
        for (PointF point : points) {
            text.append(point.x);
            text.append(",");
            text.append(point.y);
            text.append(";");
        }
        return text.toString();
    }

    public static int mimeTypeToCode(String mimeType) {
        // Exact, case-sensitive MIME matching to the app's file-type codes: heic/heif give 9, png
        // 1, jpeg 2, mp4 3 and the raw type 0. Anything else, empty or null gives -1. Code 9 is
        // the type getExifInfo2 reads, and 2 is the type createSampleEntity assigns.
        int code = -1;
        if (TextUtils.isEmpty(mimeType)) {
            return code;
        }
        switch (mimeType) {
            case "image/heic":
            case "image/heif":
                code = 9;
                break;
            case "image/png":
                code = 1;
                break;
            case "image/jpeg":
                code = 2;
                break;
            case "video/mp4":
                code = 3;
                break;
            case "image/x-panasonic-rw2":
                code = 0;
                break;

        }
        return code;
    }

    /**
     * 枠エンティティにEXIF基本信息が塞いでいる
     */
    public static void fillFrameFromExif(ExifInfoBean exifInfo, FrameEntity frameEditInfoEntity) {
        // Copies EXIF text into the frame entity and adds display units. Each field is written
        // only when its EXIF value is present, so absent values leave what the entity already
        // held. The photo-style text is written every time, derived from the style code and the
        // rewritten camera name.
        String cameraText = exifInfo.getModel();
        String lensText = exifInfo.getLensInfo();
        String focalLengthText = exifInfo.getFocalLengthIn35mmFilm();
        String fText = exifInfo.getfNumber();
        String ssText = exifInfo.getExposureTime();
        String isoText = exifInfo.getPhotographicSensitivity();
        String shootingDayText = exifInfo.getDateTimeOriginal();
        exifInfo.getCreator();
        String photographerText = exifInfo.getArtist();
        // A non-empty stored photographer name takes precedence; the EXIF artist is used only when
        // this lookup is empty.
        String s = StringUtils.getString("DATA_STORE_FRAME_PHOTOGRAPHER_KEY");
        String lut1Text = exifInfo.getLut1();
        String lut2Text = exifInfo.getLut2();
        int photoStyleCode = exifInfo.getPhotoStyle();

        if (cameraText != null) {
            // Model names are rewritten for display: 'M2' becomes the Roman numeral Ⅱ and the
            // 'DC-' prefix becomes the product label. One model is matched exactly and gets a
            // fixed replacement instead.
            if (!"DC-S1M2ES".equals(cameraText)) {
                cameraText = cameraText.replace("M2", "Ⅱ").replace("DC-", "SOLVIRIX ");
            } else {
                cameraText = "SOLVIRIX S1Ⅱ" + "E";
            }
            frameEditInfoEntity.setCameraText(cameraText);
        }
        if (lensText != null) {
            frameEditInfoEntity.setLensText(lensText);
        }
        if (focalLengthText != null) {
            StringBuilder tmpText = new StringBuilder();
            if (!focalLengthText.isEmpty()) {
                // A rational 'a/b' is divided as a float, so '50/1' becomes '50.0' and then
                // '50.0mm'. Text without a slash, or with parts that fail to parse, is used as it
                // is; the failure only prints a stack trace.
                String[] parts = focalLengthText.split("/");
                if (parts.length >= 2) {
                    try {
                        float result = (float) Integer.valueOf(parts[0]) / Integer.valueOf(parts[1]);
                        focalLengthText = String.valueOf(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            tmpText.append(focalLengthText).append("mm");
            focalLengthText = tmpText.toString();
            frameEditInfoEntity.setFocalLengthText(focalLengthText);
        }
        if (fText != null) {
            frameEditInfoEntity.setFText("F" + fText);
        }
        if (ssText != null) {
            frameEditInfoEntity.setSsText(ssText + "s");
        }
        if (isoText != null) {
            frameEditInfoEntity.setIsoText("ISO" + isoText);
        }
        if (!TextUtils.isEmpty(shootingDayText)) {
            // EXIF date-times have the form 'yyyy:MM:dd HH:mm:ss'. The first ten characters become
            // the day, with colons turned into slashes, and characters 11 to 15 become 'HH:mm'.
            // Text longer than 10 but shorter than 16 characters makes the time substring throw
            // out of this method.
            if (shootingDayText.length() > 10) {
                String dayText = shootingDayText.substring(0, 10).replace(":", "/");
                frameEditInfoEntity.setShootingDayText(dayText);
                String timeText = shootingDayText.substring(11, 16);
                frameEditInfoEntity.setTimeText(timeText);
            }
        }
        if (photographerText != null && TextUtils.isEmpty(s)) {
            frameEditInfoEntity.setPhotographerText(photographerText);
        }
        if (lut1Text != null) {
            frameEditInfoEntity.setLut1Text(lut1Text);
        }
        if (lut2Text != null) {
            frameEditInfoEntity.setLut2Text(lut2Text);
        }


        // Receives the rewritten camera text rather than the raw EXIF model, or null when the
        // model is absent. photoStyleCodeToName matches it against registry model names for code
        // 0x0D.
        frameEditInfoEntity.setPhotoStyleText(photoStyleCodeToName(photoStyleCode, cameraText));
    }

    /**
     * 言語に応じた更新情報URLを取得
     */
    public static String getUpdateUrl(int id, UpdateInfoEntity dataStoreUpdateInfo) {
        // Joins the fixed base with the stored per-language value. The language comes from
        // getLanguageCode, and each localized field falls back to its English field through
        // pickUpdateUrl when empty.
        final String language = AppUtilManager.getLanguageCode();
        final String LEGAL_WEB_URL = "https://support.vendor.example/software/photo_app/";
        String url = "";
        switch (language) {
            case "ja":
                // The ternary picks the EULA field for id 0 and the history field otherwise;
                // pickUpdateUrl then applies the English fallback.
                url = LEGAL_WEB_URL + (id == 0 ? pickUpdateUrl(id, dataStoreUpdateInfo.getUpdateEulaUrlJa(), dataStoreUpdateInfo) : pickUpdateUrl(id, dataStoreUpdateInfo.getUpdateHistoryUrlJa(), dataStoreUpdateInfo));
                break;
            case "de":
                url = LEGAL_WEB_URL + (id == 0 ? pickUpdateUrl(id, dataStoreUpdateInfo.getUpdateEulaUrlDe(), dataStoreUpdateInfo) : pickUpdateUrl(id, dataStoreUpdateInfo.getUpdateHistoryUrlDe(), dataStoreUpdateInfo));
                break;
            case "fr":
                url = LEGAL_WEB_URL + (id == 0 ? pickUpdateUrl(id, dataStoreUpdateInfo.getUpdateEulaUrlFr(), dataStoreUpdateInfo) : pickUpdateUrl(id, dataStoreUpdateInfo.getUpdateHistoryUrlFr(), dataStoreUpdateInfo));
                break;
            case "es":
                url = LEGAL_WEB_URL + (id == 0 ? pickUpdateUrl(id, dataStoreUpdateInfo.getUpdateEulaUrlEs(), dataStoreUpdateInfo) : pickUpdateUrl(id, dataStoreUpdateInfo.getUpdateHistoryUrlEs(), dataStoreUpdateInfo));
                break;

            case "it":
                url = LEGAL_WEB_URL + (id == 0 ? pickUpdateUrl(id, dataStoreUpdateInfo.getUpdateEulaUrlIt(), dataStoreUpdateInfo) : pickUpdateUrl(id, dataStoreUpdateInfo.getUpdateHistoryUrlIt(), dataStoreUpdateInfo));
                break;
            case "nl":
                url = LEGAL_WEB_URL + (id == 0 ? pickUpdateUrl(id, dataStoreUpdateInfo.getUpdateEulaUrlNl(), dataStoreUpdateInfo) : pickUpdateUrl(id, dataStoreUpdateInfo.getUpdateHistoryUrlNl(), dataStoreUpdateInfo));
                break;

            case "ru":
                url = LEGAL_WEB_URL + (id == 0 ? pickUpdateUrl(id, dataStoreUpdateInfo.getUpdateEulaUrlRu(), dataStoreUpdateInfo) : pickUpdateUrl(id, dataStoreUpdateInfo.getUpdateHistoryUrlRu(), dataStoreUpdateInfo));
                break;

            case "ko":
                url = LEGAL_WEB_URL + (id == 0 ? pickUpdateUrl(id, dataStoreUpdateInfo.getUpdateEulaUrlKo(), dataStoreUpdateInfo) : pickUpdateUrl(id, dataStoreUpdateInfo.getUpdateHistoryUrlKo(), dataStoreUpdateInfo));
                break;

            case "zh-CN":
                url = LEGAL_WEB_URL + (id == 0 ? pickUpdateUrl(id, dataStoreUpdateInfo.getUpdateEulaUrlZhCN(), dataStoreUpdateInfo) : pickUpdateUrl(id, dataStoreUpdateInfo.getUpdateHistoryUrlZhCN(), dataStoreUpdateInfo));
                break;
            case "zh-TW":
                url = LEGAL_WEB_URL + (id == 0 ? pickUpdateUrl(id, dataStoreUpdateInfo.getUpdateEulaUrlZhTW(), dataStoreUpdateInfo) : pickUpdateUrl(id, dataStoreUpdateInfo.getUpdateHistoryUrlZhTW(), dataStoreUpdateInfo));
                break;
            default:
                // Codes outside the ten cases read the English fields directly, with no fallback
                // step.
                url = LEGAL_WEB_URL + (id == 0 ? dataStoreUpdateInfo.getUpdateEulaUrlEn() : dataStoreUpdateInfo.getUpdateHistoryUrlEn());
                break;
        }
        return url;
    }

    /**
     * 在线程池中异步执行返回结果到主线程
     */
    public static void runOnIoWithLifecycle(androidx.lifecycle.Lifecycle model, Callable task, io.reactivex.rxjava3.functions.Consumer ui) {
        // Same as subscribeWithLifecycle, with TaskHandler(24) as the error consumer.
        subscribeWithLifecycle(model, task, ui, new TaskHandler(24));
    }

    /**
     * Integer text gets '0/10' appended, so '5' becomes '50/10', which still equals 5. A fraction
     * of two non-zero integers is returned unchanged. Empty text, other shapes and fractions with
     * a zero part give null.
     */
    public static String normalizeShutterSpeed(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (!isIntegerString(text)) {
            String[] numbers = splitKeepEmpty(text, "/");
            if (2 != numbers.length || !isIntegerString(numbers[0]) || !isIntegerString(numbers[1])) {
                return null;
            }
            int i = Integer.parseInt(numbers[0]);
            int j = Integer.parseInt(numbers[1]);
            if (i == 0 || j == 0) {
                return null;
            }
        } else {
            text = StringUtils.append(text, "0/10");
        }
        return text;
    }


    /**
     * 在线程池中异步执行返回结果到主线程
     */
    public static void subscribeWithLifecycle(androidx.lifecycle.Lifecycle model, Callable task, io.reactivex.rxjava3.functions.Consumer ui, io.reactivex.rxjava3.functions.Consumer errUi) {
        // The task is wrapped in a SwitchingCallback that serves as the Observable's source.
        // subscribeOn(io) runs that source on the IO pool, and observeOn(mainThread) delivers
        // results to the observer on the main thread.
        SwitchingCallback taskHolder = new SwitchingCallback(2, task, errUi);
        io.reactivex.rxjava3.core.Observable single = io.reactivex.rxjava3.core.Observable.create(taskHolder)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());

        // AutoDispose ends the subscription when the lifecycle reaches ON_DESTROY, so the ui
        // consumer is not called for work that finishes after that point.
        AutoDisposeConverter scope = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(model, androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        // errUi is given both to the source wrapper and to the observer.
        new ObservableSubscriber(scope, single)
                .subscribe(new CallbackObserver(ui, errUi));
    }

    /**
     * プレビュー画像構築
     */
    public static void loadPreviewImage(int displayWidth, int displayHeight, String savePath, int rotate, app.image.BitmapSink callback) {
        // Limits the decode size to a 720-pixel-wide model of the screen, then hands the decode to
        // ImageHelper.processAsync with Glide options. The bitmap reaches the callback through
        // CallbackHandler.
        try {
            DisplayMetrics dm = new DisplayMetrics();

            Activity activity = (Activity) LlcApplication.getContext().getCurrentActivity().get();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

            final float BASE_WIDTH = 720;
            // Scales the screen to a width of 720: a 1080×2340 screen has ratio 1.5 and becomes
            // 720×1560.
            float ratio = dm.widthPixels / BASE_WIDTH;
            float[] screenSize = new float[]{BASE_WIDTH, dm.heightPixels / ratio};
            // The request is replaced only when both sides exceed that size. 4000×3000 becomes
            // 720×1560, while 4000×1000 is kept because its height is below 1560.
            if (displayWidth > screenSize[0] && displayHeight > screenSize[1]) {
                displayWidth = (int) screenSize[0];
                displayHeight = (int) screenSize[1];
            }

            // With autoClone, every later change returns a modified copy, which is why the result
            // of set is assigned back to option.
            com.bumptech.glide.request.RequestOptions option = new com.bumptech.glide.request.RequestOptions()
                    .override(displayWidth, displayHeight)
                    .autoClone();
            com.bumptech.glide.load.DecodeFormat format = com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888;
            com.bumptech.glide.util.Preconditions.checkNotNull(format);
            // ARGB_8888 is requested for both bitmap decoding and GIF decoding.
            option = option.set(com.bumptech.glide.load.resource.bitmap.Downsampler.DECODE_FORMAT, format).set(com.bumptech.glide.load.resource.gif.GifOptions.DECODE_FORMAT, format);
            ImageHelper.getInstance().processAsync(rotate, displayWidth, displayHeight, savePath, option, new CallbackHandler(callback, 4));
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
            }
            // Any failure before the hand-off reports a null bitmap synchronously, on the calling
            // thread.
            callback.onBitmap(null);
        }
    }

    /**
     * Same pipeline as subscribeWithLifecycle, with TaskHandler(26) as the error consumer and a
     * DisposingCallbackObserver as the subscriber.
     */
    public static void runOnIoMain(androidx.lifecycle.Lifecycle model, Callable task, io.reactivex.rxjava3.functions.Consumer ui) {
        TaskHandler errHandler = new TaskHandler(26);
        SwitchingCallback source = new SwitchingCallback(2, task, errHandler);
        io.reactivex.rxjava3.core.Observable single = io.reactivex.rxjava3.core.Observable.create(source)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());

        AutoDisposeConverter scope = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(model, androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        new ObservableSubscriber(scope, single)
                .subscribe(new DisposingCallbackObserver(ui, errHandler));
    }

    /**
     * Empty or null input gives an empty Optional. Only a lower-case '0x' prefix is removed, so
     * '0X1F' is not valid hex and throws NumberFormatException to the caller. 'ff' gives an
     * Optional of 255.
     */
    public static Optional parseOptionalHexInt(String val) {
        if (TextUtils.isEmpty(val)) {
            return Optional.empty();
        }
        if (val.startsWith("0x")) {
            val = val.substring(2);
        }
        return Optional.of(Integer.parseInt(val, 16));
    }


    /**
     * When tracking is enabled, re-reads the EXIF of one gallery item and appends one comma-joined
     * line of 15 fields to AnalyticsTracker.captureMetaValues. Nothing happens when tracking is
     * off or the EXIF read returns null.
     */
    public static void appendExifToCsv(GalleryInfoEntity itemInfo) {
        if (AnalyticsTracker.isTrackingEnabled()) {
            // Clears the application's cached EXIF state before reading, the same first step
            // exportExifInfo takes.
            LlcApplication.getContext().resetExifInfo();
            ImageHelper helper = ImageHelper.getInstance();
            ExifInfoBean exif = helper.readExifByType(itemInfo.getFileCreateTime(), itemInfo.getFileType(), itemInfo.getFilePath());
            if (exif != null) {
                FragmentCallback logger = new FragmentCallback();
                if (!TextUtils.isEmpty(exif.getDateTimeOriginal())) {
                    // 'yyyy:MM:dd HH:mm:ss' splits at the space into date and time, and the date's
                    // colons become slashes. Any other shape leaves dateTime unset.
                    String[] dateParts = exif.getDateTimeOriginal().split(" ");
                    if (2 == dateParts.length) {
                        String datePart = dateParts[0];
                        String timePart = dateParts[1];
                        String dateTime = StringUtils.surround(datePart.replaceAll(":", "/"), " ", timePart);
                        logger.dateTime = dateTime == null ? "" : dateTime;
                    }
                }

                String fileName = itemInfo.getFileName();
                // Nulls become empty strings, so these columns never contain the text 'null'.
                // Fields that are set only conditionally keep FragmentCallback's initial value.
                logger.fileName = fileName == null ? "" : fileName;
                String model = exif.getModel();
                logger.model = model == null ? "" : model;
                String firmwareVersion = exif.getSoftVersion();
                logger.softVersion = firmwareVersion == null ? "" : firmwareVersion;
                String lensModel = exif.getLensInfo();
                logger.lensInfo = lensModel == null ? "" : lensModel;
                String lensVersion = exif.getLensVersion();
                logger.lensVersion = lensVersion == null ? "" : lensVersion;
                if (!TextUtils.isEmpty(exif.getFocalLength())) {
                    String focalLengthMm = exif.getFocalLength();
                    focalLengthMm = StringUtils.append(focalLengthMm, "mm");
                    logger.focalLength = focalLengthMm;
                }

                String aperture = exif.getfNumber();
                logger.fNumber = aperture == null ? "" : aperture;
                if (!TextUtils.isEmpty(exif.getExposureTime())) {
                    String shutterSpeed = exif.getExposureTime();
                    logger.exposureTime = shutterSpeed == null ? "" : shutterSpeed;
                }
                String iso = exif.getPhotographicSensitivity();
                logger.sensitivity = iso == null ? "" : iso;
                // Codes print as upper-case hex, two digits for the AF values and four for the
                // photo style: 10 gives '0x0A'.
                logger.afMode = String.format("0x%02X", exif.getAfmode());
                logger.afDetection = String.format("0x%02X", exif.getAfdetection());
                logger.photoStyle = String.format("0x%04X", exif.getPhotoStyle());

                if (!TextUtils.isEmpty(exif.getLut1())) {
                    // A LUT name equal to 'mm', in any case, is skipped.
                    if (!"mm".equalsIgnoreCase(exif.getLut1())) {
                        String lutName = exif.getLut1();
                        logger.lut1 = lutName == null ? "" : lutName;
                    }
                }

                if (!TextUtils.isEmpty(exif.getLut2())) {
                    if (!"mm".equalsIgnoreCase(exif.getLut2())) {
                        String lutName = exif.getLut2();
                        logger.lut2 = lutName == null ? "" : lutName;
                    }
                }

                // Column order: date-time, file name, model, firmware, lens, lens version, focal
                // length, f-number, exposure, ISO, AF mode, AF detection, photo style, LUT 1, LUT
                // 2.
                final String line = logger.dateTime + ","
                        + logger.fileName + ","
                        + logger.model + ","
                        + logger.softVersion + ","
                        + logger.lensInfo + ","
                        + logger.lensVersion + ","
                        + logger.focalLength + ","
                        + logger.fNumber + ","
                        + logger.exposureTime + ","
                        + logger.sensitivity + ","
                        + logger.afMode + ","
                        + logger.afDetection + ","
                        + logger.photoStyle + ","
                        + logger.lut1 + ","
                        + logger.lut2;
                synchronized (ThreadLock.class) {
                }
                // Each call adds one line to the shared list, so repeated calls for the same item
                // add repeated lines.
                AnalyticsTracker.captureMetaValues.add(line);
            }
        }
    }

    /** Model name of the camera attached over USB (CameraSupportChecker.isSupported first). */
    public static String getCameraModel() {
        return LlcApplication.getContext().getUsbControl().ptpSession.model;
    }

    /** The camera-add screen's guide page when no model-specific page is known. */
    public static String getDefaultGuideUrl() {
        return "https://maker.example/support/share/eww/com/software/camera_app/";
    }

    public static String getLicenseAgreementUrl() {
        // Picks a bundled HTML page from the app's assets by the code from getLanguageCode. Codes
        // other than the ten listed fall back to the English page.
        final String language = AppUtilManager.getLanguageCode();
        final String LEGAL_WEB_URL = "file:///android_asset/license-agreement/";
        String url = "";
        switch (language) {
            case "ja":
                url = LEGAL_WEB_URL + "license_android_ja.html";
                break;
            case "de":
                url = LEGAL_WEB_URL + "license_android_de.html";
                break;
            case "fr":
                url = LEGAL_WEB_URL + "license_android_fr.html";
                break;
            case "es":
                url = LEGAL_WEB_URL + "license_android_es.html";
                break;
            case "it":
                url = LEGAL_WEB_URL + "license_android_it.html";
                break;
            case "nl":
                url = LEGAL_WEB_URL + "license_android_nl.html";
                break;
            case "ru":
                url = LEGAL_WEB_URL + "license_android_ru.html";
                break;
            case "ko":
                url = LEGAL_WEB_URL + "license_android_ko.html";
                break;
            case "zh-CN":
                url = LEGAL_WEB_URL + "license_android_zh_cn.html";
                break;
            case "zh-TW":
                url = LEGAL_WEB_URL + "license_android_zh_tw.html";
                break;
            default:
                url = LEGAL_WEB_URL + "license_android_en.html";
        }
        return url;
    }

    /**
     * レイアウトを画像サイズに基づいて調整
     */
    public static void resizeLayoutByAspect(ConstraintLayout layout, int imgW, int imgH) {
        // Sets the layout to half the screen width minus half of a 45 dp margin, and derives the
        // height from the image's aspect ratio. On a 1080-pixel screen at density 3, 45 dp is 135
        // px, so the width is 540 − 67 = 473. A 4000×3000 image then gets a height of 473 / 1.333
        // = 354.
        WindowManager wm = (WindowManager) LlcApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int scWidth = dm.widthPixels;
        int maxWidth = scWidth / 2;
        Context context = LlcApplication.getContext();
        int paddingPx = OptionCircleView.DEFAULT_FLAG;
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounded dp-to-pixel conversion, the same formula dpToPx uses.
        paddingPx = (int) (45 * scale + 0.5f);
        maxWidth -= paddingPx / 2;

        ViewGroup.LayoutParams params = layout.getLayoutParams();
        int width = 0;
        int height = 0;

        // The ratio is a float and the height is truncated by the int cast; an image height of 0
        // gives an infinite ratio and a height of 0.
        float ratio = (float) imgW / imgH;
        width = maxWidth;
        height = (int) (width / ratio);

        params.height = height;
        params.width = width;
        layout.setLayoutParams(params);
    }

    public static String getPrivacyNoticeUrl() {
        // Same language selection as getLicenseAgreementUrl, for the privacy notice pages.
        final String language = AppUtilManager.getLanguageCode();
        final String LEGAL_WEB_URL = "file:///android_asset/privacy-notice/";
        String url = "";
        switch (language) {
            case "ja":
                url = LEGAL_WEB_URL + "PrivacyNotice_ja.html";
                break;
            case "de":
                url = LEGAL_WEB_URL + "PrivacyNotice_de.html";
                break;
            case "fr":
                url = LEGAL_WEB_URL + "PrivacyNotice_fr.html";
                break;
            case "es":
                url = LEGAL_WEB_URL + "PrivacyNotice_es.html";
                break;
            case "it":
                url = LEGAL_WEB_URL + "PrivacyNotice_it.html";
                break;
            case "nl":
                url = LEGAL_WEB_URL + "PrivacyNotice_nl.html";
                break;
            case "ru":
                url = LEGAL_WEB_URL + "PrivacyNotice_ru.html";
                break;
            case "ko":
                url = LEGAL_WEB_URL + "PrivacyNotice_ko.html";
                break;
            case "zh-CN":
                url = LEGAL_WEB_URL + "PrivacyNotice_zh_cn.html";
                break;
            case "zh-TW":
                url = LEGAL_WEB_URL + "PrivacyNotice_zh_tw.html";
                break;
            default:
                url = LEGAL_WEB_URL + "PrivacyNotice_en.html";
        }
        return url;
    }

    public static void applyExifRotation(Matrix matrix, int orientation) {
        // Post-rotates about the origin according to the EXIF orientation. Values other than 1, 3,
        // 6 and 8 leave the matrix unchanged, and 1 adds a zero rotation.
        switch (orientation) {
            case 1:
                matrix.postRotate(0);
                break;
            case 6:
                matrix.postRotate(90);
                break;
            case 3:
                matrix.postRotate(180);
                break;
            case 8:
                matrix.postRotate(270);
                break;
        }
    }

    /**
     * Long version of parseOptionalHexInt, with the same prefix and error rules.
     */
    public static Optional parseOptionalHexLong(String val) {
        if (TextUtils.isEmpty(val)) {
            return Optional.empty();
        }
        if (val.startsWith("0x")) {
            val = val.substring(2);
        }
        return Optional.of(Long.parseLong(val, 16));
    }

    /**
     * Counts LUT rows whose source is not 'magicLut' in a background Single and hands the count to
     * PreInstalledLutListObserver; nothing is returned to the caller.
     */
    public static void countNonMagicLuts() {
        LutInfoDao dao = AppDatabase.getInstance(LlcApplication.getContext()).lutInfoDao();
        // Acquired with 0 arguments because the query has no bind parameters.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM lut_info where lut_source <>'magicLut'", 0);
        io.reactivex.rxjava3.core.Single observable = io.reactivex.rxjava3.core.Single.fromCallable(new ScalarQueryCallable(dao, query));
        TaskHandler handler = new TaskHandler(25);

        // doOnError only runs TaskHandler(25) as a side effect; the error still reaches the
        // observer.
        io.reactivex.rxjava3.core.Single single = observable.doOnError(handler);
        io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        // Both subscription and delivery stay on the IO pool, so the observer is not called on the
        // main thread.
        single.subscribeOn(scheduler)
                .observeOn(scheduler)
                .subscribe(new PreInstalledLutListObserver());
    }


    /**
     * Paths containing 'asset' are reduced to their last segment and copied into internal storage
     * through getAssetFilePath, and that local path is returned. Other paths come back unchanged.
     * The entity's path must not be null.
     */
    public static String getLutLocalPath(LutInfoEntity lutInfo) {
        String path = lutInfo.getLutPath();
        if (path.contains("asset")) {
            String assetsPath = path;
            int index = assetsPath.lastIndexOf("/");
            if (index > -1) {
                assetsPath = assetsPath.substring(index + 1);
            }
            path = getAssetFilePath(LlcApplication.getContext(), assetsPath);
        }
        return path;
    }

    /**
     * Scales src uniformly to fit inside dst and centres it: a 200×100 rectangle at the origin
     * mapped into a 100×100 square gives (0, 25, 100, 75). Only the copy is mapped, so both input
     * rectangles stay as passed.
     */
    public static RectF mapRectFit(RectF srcRect, RectF dstRect) {
        RectF target = new RectF(srcRect);
        Matrix matrix = new Matrix();
        matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER);
        matrix.mapRect(target);
        return target;
    }

    public static void flushBatched(List<LutInfoEntity> LutInfoEntityList) {
        // The name list is built only to get the count given to LutInfoSubscriber. An empty input
        // returns before anything is scheduled.
        List<String> LutInfoEntityNameList = new ArrayList<>();
        LutInfoEntityList.forEach(luINfo -> {
            LutInfoEntityNameList.add(luINfo.getLutName());
        });
        int count = LutInfoEntityNameList.size();
        if (count <= 0) {
            return;
        }
        // The entities are emitted in list order, buffered, inserted on the background pool.
        io.reactivex.rxjava3.core.Flowable.fromIterable(LutInfoEntityList)
                .onBackpressureBuffer()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .subscribe(new LutInfoSubscriber(count));
    }

    /**
     * The MediaStore collection on the primary external volume, for videos or for images.
     */
    public static Uri getMediaContentUri(boolean isVideo) {
        return isVideo
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    /**
     * Reverse of joinFloats: '1.0,2.5' gives {1.0, 2.5}. Empty text gives null, and a non-numeric
     * part throws NumberFormatException. The empty check comes after splitting because splitting
     * an empty string gives one empty element.
     */
    public static float[] parseFloatArray(String input) {
        String[] values = input.split(",");
        float[] target = new float[values.length];
        if (values.length == 0 || input.equals("")) {
            return null;
        }
        for (int i = 0; i < values.length; i++) {
            target[i] = Float.parseFloat(values[i]);
        }
        return target;
    }

    /**
     * Swaps the two two-character halves of a four-character string, reversing the byte order of a
     * 16-bit hex value: '1234' gives '3412'. Any other length, or null, gives null.
     */
    public static String swapHexPairs(String exifValue) {
        if (exifValue == null || 4 != exifValue.length()) {
            return null;
        }
        String leftStr = exifValue.substring(0, 2);
        String rightStr = exifValue.substring(2);
        return StringUtils.append(rightStr, leftStr);
    }

    /**
     * Maps a short style name, ignoring case, to a drawable resource id; these are the names
     * produced by parseCubeLut and photoStyleCodeToName. Unknown or empty names give -1, which
     * isPackageResolvable rejects.
     */
    public static int getLutIconRes(String lutName) {
        if (TextUtils.isEmpty(lutName)) {
            return -1;
        }
        lutName = lutName.toUpperCase();
        switch (lutName) {
            case "FLAT":
                return 2131232617;
            case "HLG":
                return 2131232618;
            case "MONOHLG":
                return 2131232626;
            case "VLOG":
                return 2131232632;
            case "LAND":
                return 2131232619;
            case "PORT":
                return 2131232628;
            case "MONO":
                return 2131232625;
            case "NAT":
                return 2131232627;
            case "STD":
                return 2131232629;
            case "VIVD":
                return 2131232631;
            case "2100HLG":
                return 2131232610;
            case "2100HLGF":
                return 2131232611;
            case "709L":
                return 2131232612;
            case "STDHLG":
                return 2131232630;
            case "LOGC3":
                return 2131232613;
            case "LEICAMONO":
                return 2131232621;
            case "LCLASN":
                return 2131232620;
            case "LMONO":
                return 2131232622;
            case "LMONOD":
                return 2131232623;
            case "LMONOS":
                return 2131232624;
            case "CNED2":
                return 2131232615;
            case "CNEV2":
                return 2131232616;
            case "CNEA2":
                return 2131232614;

        }
        return -1;
    }

    /**
     * Reads the 'x,y;x,y;' text written by pointsToString. The trailing semicolon is harmless
     * because split drops trailing empty parts. Each pair must hold two numbers, and empty input
     * throws.
     */
    public static PointF[] parsePointArray(String input) {
        String[] pairs = input.split(";");
        PointF[] points = new PointF[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            String v = pairs[i];
            String[] xy = v.split(",");
            points[i] = new PointF(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
        }
        return points;
    }

    /**
     * Each byte becomes two digits, high nibble first, and the result is lowercased: {0x0A, 0xFF}
     * gives '0aff'. Null input and an empty array both give an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        String resultHex = "";
        if (bytes == null) {
            return resultHex;
        }
        try {
            char[] hex = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // Masking turns the signed byte into 0..255, so the byte -1 becomes 255 and prints
                // as 'ff'.
                int v = bytes[i] & 0xFF;
                hex[i * 2] = hexDigits[v >>> 4];
                hex[i * 2 + 1] = hexDigits[v & 0xF];
            }
            resultHex = new String(hex);
            return resultHex.toLowerCase();
        } catch (Throwable e) {
            synchronized (ThreadLock.class) {
            }
        }
        return "";
    }

    /**
     * Turns a photo-style code into the short name used by getLutIconRes and
     * getPhotoStyleDisplayName, comparing it with StringUtils.photoStyleCode for each known value.
     * Unknown codes give an empty string.
     */
    public static String photoStyleCodeToName(int photoStyleCode, String model) {
        String photoStyleName = "";
        if (photoStyleCode == StringUtils.photoStyleCode(0x11)) {
            photoStyleName = "VLOG";
        } else if (photoStyleCode == StringUtils.photoStyleCode(0x01)) {
            photoStyleName = "STD";
        } else if (photoStyleCode == StringUtils.photoStyleCode(0x02)) {
            photoStyleName = "VIVD";
        } else if (photoStyleCode == StringUtils.photoStyleCode(0x03)) {
            photoStyleName = "NAT";
        } else if (photoStyleCode == StringUtils.photoStyleCode(0x15)) {
            photoStyleName = "LCLASN";
        } else if (photoStyleCode == StringUtils.photoStyleCode(0x10)) {
            photoStyleName = "FLAT";
        } else if (photoStyleCode == StringUtils.photoStyleCode(0x05)) {
            photoStyleName = "LAND";
        } else if (photoStyleCode == StringUtils.photoStyleCode(0x06)) {
            photoStyleName = "PORT";
        } else if (photoStyleCode == StringUtils.photoStyleCode(0x04)) {
            photoStyleName = "MONO";
        } else if (photoStyleCode == StringUtils.photoStyleCode(0x0B)) {
            photoStyleName = "LMONO";
        } else if (photoStyleCode == StringUtils.photoStyleCode(0x0F)) {
            photoStyleName = "LMONOD";
        } else if (photoStyleCode == StringUtils.photoStyleCode(0x14)) {
            photoStyleName = "LMONOS";
        } else if (photoStyleCode == StringUtils.photoStyleCode(0x16)) {
            photoStyleName = "LEICAMONO";
        } else if (photoStyleCode == StringUtils.photoStyleCode(0x12)) {
            photoStyleName = "CNED2";
        } else if (photoStyleCode == StringUtils.photoStyleCode(0x13)) {
            photoStyleName = "CNEV2";
        } else if (photoStyleCode == StringUtils.photoStyleCode(0x0C)) {
            photoStyleName = "709L";
        } else if (photoStyleCode == StringUtils.photoStyleCode(0x0D)) {
            // Code 0x0D depends on the camera. The first registry entry whose model name contains
            // the given model decides: 'HLG' when its secondaryFlag is true, '2100HLG' otherwise.
            // An empty model or no matching entry leaves the name empty.
            if (!TextUtils.isEmpty(model) && ((java.util.Collection<CameraModel>) CameraModelRegistry.models.values()).stream().anyMatch(data -> data.modelName.contains(model))) {
                Boolean isHLG = ((java.util.Collection<CameraModel>) CameraModelRegistry.models.values())
                        .stream()
                        .filter(data -> data.modelName.contains(model))
                        .findFirst()
                        .map(data -> data.secondaryFlag)
                        .orElse(false);
                photoStyleName = isHLG ? "HLG" : "2100HLG";
            } else {
                synchronized (ThreadLock.class) {

                }
            }
        } else if (photoStyleCode == StringUtils.photoStyleCode(0x17)) {
            photoStyleName = "LOGC3";
        } else if (photoStyleCode == StringUtils.photoStyleCode(0x18)) {
            photoStyleName = "CNEA2";
        } else if (photoStyleCode == StringUtils.photoStyleCode(0x1001)) {
            photoStyleName = "STDHLG";
        } else if (photoStyleCode == StringUtils.photoStyleCode(0x1004)) {
            photoStyleName = "MONOHLG";
        }
        return photoStyleName;
    }

    /**
     * MP4ロー解像度のサポート異常
     */
    public static boolean isLiteMp4Unsupported(String displaySize) {
        // True only when the stored MP4-lite support state is the UNABLE value and, in addition,
        // either animeType equals 524288 or the size is 3840x2560 in either orientation. When
        // animeType matches, displaySize is not read.
        if (LlcApplication.getContext().animeType == 524288
                || displaySize.equals("3840x2560") || displaySize.equals("2560x3840")) {
            if (PreferenceStore.getInstance().getString("DEVICE_MP4LITE_SUPPORT_STATE").equals("DEVICE_MP4LITE_SUPPORT_STATE_UNABLE")) {
                return true;
            }
        }
        return false;
    }

    public static String getPhotoStyleDisplayName(String lutName) {
        // Looks up a localized string resource, ignoring case, for the same short names
        // getLutIconRes accepts. Empty or unknown names give an empty string.
        if (TextUtils.isEmpty(lutName)) {
            return "";
        }
        lutName = lutName.toUpperCase();
        switch (lutName) {
            case "LMONOD":
                return LlcApplication.getContext().getString(2132017623);
            case "LMONOS":
                return LlcApplication.getContext().getString(2132017624);
            case "LEICAMONO":
                return LlcApplication.getContext().getString(2132017625);
            case "VLOG":
                return LlcApplication.getContext().getString(2132017621);
            case "LMONO":
                return LlcApplication.getContext().getString(2132017622);
            case "MONOHLG":
                return LlcApplication.getContext().getString(2132017638);
            case "LAND":
                return LlcApplication.getContext().getString(2132017643);
            case "MONO":
                return LlcApplication.getContext().getString(2132017645);
            case "PORT":
                return LlcApplication.getContext().getString(2132017644);
            case "NAT":
                return LlcApplication.getContext().getString(2132017640);
            case "STD":
                return LlcApplication.getContext().getString(2132017632);
            case "VIVD":
                return LlcApplication.getContext().getString(2132017639);
            case "2100HLG":
                return LlcApplication.getContext().getString(2132017630);
            case "2100HLGF":
                return LlcApplication.getContext().getString(2132017631);
            case "709L":
                return LlcApplication.getContext().getString(2132017628);
            case "LOGC3":
                return LlcApplication.getContext().getString(2132017633);
            case "HLG":
                return LlcApplication.getContext().getString(2132017634);
            case "FLAT":
                return LlcApplication.getContext().getString(2132017642);
            case "STDHLG":
                return LlcApplication.getContext().getString(2132017637);
            case "LCLASN":
                return LlcApplication.getContext().getString(2132017641);
            case "CNED2":
                return LlcApplication.getContext().getString(2132017626);
            case "CNEV2":
                return LlcApplication.getContext().getString(2132017627);
            case "CNEA2":
                return LlcApplication.getContext().getString(2132017636);
        }
        return "";
    }

    /**
     * Same as isLiteMp4Unsupported without the animeType condition; displaySize must not be null.
     */
    public static boolean isSize4kUnsupported(String displaySize) {
        if (displaySize.equals("3840x2560") || displaySize.equals("2560x3840")) {
            if (PreferenceStore.getInstance().getString("DEVICE_MP4LITE_SUPPORT_STATE").equals("DEVICE_MP4LITE_SUPPORT_STATE_UNABLE")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Columns for a MediaStore query: ten for videos, which add DURATION, and nine for images.
     * Code that reads the cursor by column index depends on this order.
     */
    public static String[] getMediaProjection(boolean isVideo) {
        if (isVideo) {
            return new String[]{
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media.MIME_TYPE,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.WIDTH,
                    MediaStore.Video.Media.HEIGHT,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.ORIENTATION,
            };
        } else {
            return new String[]{
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT,
                    MediaStore.Images.Media.ORIENTATION,
            };
        }
    }

    /**
     * Converts 'yyyyMMdd' text to 'yyyy/MM/dd'. Text that does not parse, including null, is
     * returned unchanged.
     */
    public static String formatDateSlash(String dateStr) {
        try {
            DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("yyyyMMdd");

            DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd");
            LocalDate date = LocalDate.parse(dateStr, inputFormatter);
            return date.format(outputFormatter);
        } catch (Exception e) {
            e.getMessage();
            synchronized (ThreadLock.class) {

            }
        }
        return dateStr;
    }

    /**
     * Formats seconds as 'mm:ss', with an 'hh:' prefix only when there is at least one hour: 65
     * gives '01:05', 3725 gives '01:02:05' and 0 gives '00:00'. Hours are not capped, so 360000
     * seconds gives '100:00:00'.
     */
    public static String formatDuration(long totalSeconds) {
        String tmpDuration = "";
        try {
            // Minutes and seconds come from the remainder within the hour: 3725 % 3600 = 125,
            // which is 2 minutes and 5 seconds.
            long seconds = totalSeconds % 3600 % 60;
            long minutes = totalSeconds % 3600 / 60;
            long hours = totalSeconds / 3600;
            if (hours > 0) {
                tmpDuration = (hours < 10 ? "0" + hours : String.valueOf(hours) + "") + ":";
            }
            if (minutes > 0 && minutes < 10) {
                tmpDuration += "0" + minutes;
            } else if (minutes > 0 && minutes >= 10) {
                tmpDuration += minutes;
            } else
                tmpDuration += "00";
            tmpDuration += ":";
            if (seconds > 0 && seconds < 10) {
                tmpDuration += "0" + seconds;
            } else if (seconds > 0 && seconds >= 10) {
                tmpDuration += seconds;
            } else
                tmpDuration += "00";
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
            }
        }
        return tmpDuration;
    }

    public static String truncateTo95(String srcName) {
        // Keeps at most the first 95 characters; shorter names are returned whole.
        int end = Math.min(srcName.length(), 95);
        return srcName.substring(0, end);
    }

    /**
     * Looks up the display text for a parameter value in the map that parseRemoteParams stored
     * under entry.value. The key is normalized the same way (0x prefix removed, lower-cased), and
     * the index then picks one text from the value array. A missing map, key or index, or any
     * failure, gives an empty string.
     */
    public static String getRemoteParamText(CameraParam entry, String key, int index) {
        if (TextUtils.isEmpty(key))
            return "";
        try {
            // The prefix is checked before lower-casing, so only a lower-case '0x' is removed
            // here.
            if (key.startsWith("0x")) {
                key = key.substring(2);
            }
            key = key.toLowerCase();
            String result = "";

            Map mapList = (Map) LlcApplication.getContext().getRemoteShootingParamMap().get(entry.value);
            if (mapList == null)
                return "";
            String[] values = (String[]) mapList.get(key);

            // keyがない場合、0xを+数値を含める後再試す
            if (values == null) {
                // The retry covers maps whose keys kept a 0x prefix.
                String keyWith0x = "0x" + key;
                values = (String[]) mapList.get(keyWith0x);
                if (values == null)
                    return "";
            }

            if (index < 0 || index >= values.length) {
                return "";
            }

            // リソース参照の場合は文字列リソースに置き換える
            String srcValue = values[index];
            // A value containing 'llc_resource_' names a string resource. The text after that
            // marker, up to any second occurrence, is looked up by name. An unknown name gives id
            // 0, getString then throws, and the method returns an empty string.
            String[] parts = splitKeepEmpty(srcValue, "llc_resource_");
            if (parts.length > 1) {
                int languageTextId = LlcApplication.getContext().getResources().getIdentifier(parts[1],
                        "string", LlcApplication.getContext().getPackageName());
                result = LlcApplication.getContext().getString(languageTextId);
            } else {
                result = srcValue;
            }

            return result;
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
            }
        }
        return "";
    }

    public static boolean isEmpty(String[] values) {
        return values == null || values.length == 0;
    }

    /**
     * True only when no permission in the array is denied; an empty array gives true.
     */
    public static boolean hasAllPermissions(String[] permission) {
        for (String p : permission) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(LlcApplication.getContext(), p) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    // sampleImageからItem作る
    public static GalleryInfoEntity createSampleEntity(long keyId) {
        // Builds an in-memory gallery item for a bundled sample image. The flag bit is cleared by
        // XOR as in hasSampleImage, and the first sample file name containing the id's digits
        // becomes the asset path.
        GalleryInfoEntity galleryItemInfo = new GalleryInfoEntity();
        long actualId = 0x4000000000000000L ^ keyId;
        String fixContent = actualId + "";
        for (String item : LlcApplication.getContext().getSampleFileIds()) {
            // Matching is a plain substring test without the zero padding hasSampleImage uses, so
            // id 1 picks the first file name that contains the digit 1 anywhere.
            if (item.contains("" + actualId)) {
                fixContent = item;
                break;
            }
        }

        galleryItemInfo.setFileName("" + actualId);
        // Type 2 is the code mimeTypeToCode gives image/jpeg.
        galleryItemInfo.setFileType(2);
        galleryItemInfo.setFileKeyId(keyId);
        // The int cast keeps the low 32 bits of the flagged key, so 0x4000000000000005 becomes
        // file id 5.
        galleryItemInfo.setFileId((int) keyId);
        // Without a matching file name, the asset path ends in the bare id.
        galleryItemInfo.setFilePath("file:///android_asset/sample-images/" + fixContent);
        return galleryItemInfo;
    }

    /**
     * バージョン比較
     */
    public static int compareVersionStrings(String version1, String version2) {
        // Returns -1, 0 or 1, comparing dot-separated versions part by part. Empty or null on
        // either side gives 0.
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return 0;
        }
        String[] v1Parts = version1.trim().split("\\.");
        String[] v2Parts = version2.trim().split("\\.");


        int length = Math.max(v1Parts.length, v2Parts.length);
        for (int i = 0; i < length; i++) {
            // Missing parts count as '0', so '1.0' equals '1'.
            String part1 = i < v1Parts.length ? v1Parts[i] : "0";
            String part2 = i < v2Parts.length ? v2Parts[i] : "0";
            // 桁数が少ない方の末尾を0で埋める
            if (part1.length() < part2.length()) {
                // The shorter part gets zeros on the right, so '2' against '10' becomes '20' and
                // compares as the larger.
                StringBuilder paddedStr = new StringBuilder(part1);
                while (paddedStr.length() < part2.length()) {
                    paddedStr.append('0');
                }
                part1 = paddedStr.toString();
            } else if (part2.length() < part1.length()) {
                StringBuilder paddedStr = new StringBuilder(part2);
                while (paddedStr.length() < part1.length()) {
                    paddedStr.append('0');
                }
                part2 = paddedStr.toString();
            }
            // Parts are read in base 16: '20' is 32 and '10' is 16, so '1.2' against '1.10'
            // returns 1. Characters outside hex throw NumberFormatException to the caller.
            int compared = Integer.parseInt(part1, 16) - Integer.parseInt(part2, 16);
            if (compared != 0) {
                return compared < 0 ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * 利用状況の共有設定を取得
     */
    public static boolean isShareUsageEnabled() {
        // Reads the 'shareUsage' preference once, defaulting to true, and caches it in
        // shareUsageEnabled. Code that changes the preference must also update or clear that
        // field, otherwise this keeps returning the old value.
        Boolean shareUsagePara = AppUtilManager.shareUsageEnabled;
        if (shareUsagePara != null) {
            return shareUsagePara;
        }
        shareUsagePara = PreferenceStore.getInstance().getBoolean("shareUsage", true);
        AppUtilManager.shareUsageEnabled = shareUsagePara;
        return shareUsagePara;
    }

    public static boolean hasNonAsciiChars(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Control characters below 32, such as tab and newline, also count, while 127 does not.
        // Empty or null text gives false.
        char[] charArray = str.toCharArray();
        for (char c : charArray) {
            if (c < 32 || c > 127) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes epoch milliseconds and formats them in UTC as year, month, day and weekday. The text
     * comes from one of twelve month-specific string resources, filled with the year and day,
     * followed by the weekday in parentheses. Any failure gives an empty string.
     */
    public static String formatDateWithWeekday(long timestamp) {
        long epochSecond = timestamp;
        String formattedDate = "";
        try {
            // The zone is fixed to UTC, so a moment near midnight shows the UTC day rather than
            // the local one.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-M-dd-(E)")
                    .withLocale(AppUtilManager.getLocaleOrDefault())
                    .withZone(ZoneId.of("UTC"));
            String dateText = formatter.format(Instant.ofEpochMilli(epochSecond));
            // The formatter writes four dash-separated fields, the last being the locale's short
            // weekday in parentheses. Fewer than four fields leaves the result empty.
            String[] split = splitKeepEmpty(dateText, "-");
            if (split.length > 3) {
                String year = split[0];
                String month = split[1];
                String day = split[2];
                String week = split[3];
                // Months 1 to 12 each select a resource, used as a format with the year as the
                // first argument and the day as the second.
                switch (Integer.parseInt(month)) {
                    case 1:
                        formattedDate = String.format(LlcApplication.getContext().getString(2132017315), year, day) + " " + week;
                        break;
                    case 2:
                        formattedDate = String.format(LlcApplication.getContext().getString(2132017319), year, day) + " " + week;
                        break;
                    case 3:
                        formattedDate = String.format(LlcApplication.getContext().getString(2132017320), year, day) + " " + week;
                        break;
                    case 4:
                        formattedDate = String.format(LlcApplication.getContext().getString(2132017321), year, day) + " " + week;
                        break;
                    case 5:
                        formattedDate = String.format(LlcApplication.getContext().getString(2132017322), year, day) + " " + week;
                        break;
                    case 6:
                        formattedDate = String.format(LlcApplication.getContext().getString(2132017323), year, day) + " " + week;
                        break;
                    case 7:
                        formattedDate = String.format(LlcApplication.getContext().getString(2132017324), year, day) + " " + week;
                        break;
                    case 8:
                        formattedDate = String.format(LlcApplication.getContext().getString(2132017325), year, day) + " " + week;
                        break;
                    case 9:
                        formattedDate = String.format(LlcApplication.getContext().getString(2132017326), year, day) + " " + week;
                        break;
                    case 10:
                        formattedDate = String.format(LlcApplication.getContext().getString(2132017316), year, day) + " " + week;
                        break;
                    case 11:
                        formattedDate = String.format(LlcApplication.getContext().getString(2132017317), year, day) + " " + week;
                        break;
                    case 12:
                        formattedDate = String.format(LlcApplication.getContext().getString(2132017318), year, day) + " " + week;
                        break;
                }
            }
        } catch (Exception e) {
        }


        return formattedDate;
    }

    /**
     * Turns decimal text into a reduced fraction. A scale s gives numerator value × 10^s over
     * denominator 10^s, and both are divided by their gcd. '0.25' gives 25/100, reduced to '1/4',
     * and '2.5' gives '5/2'.
     */
    public static String toRationalString(String input) {
        try {
            BigDecimal bigDecimal = new BigDecimal(input);
            // Plain integers are read as if '0.' came before them, so '5' becomes 0.5 and returns
            // '1/2', and '125' becomes 0.125 and returns '1/8'.
            if (bigDecimal.scale() <= 0 && isIntegerString(input)) {
                bigDecimal = new BigDecimal("0." + input);
            }
            int scale = bigDecimal.scale();
            BigDecimal multiplier = BigDecimal.TEN.pow(scale);
            BigDecimal scaledValue = bigDecimal.multiply(multiplier).setScale(0, RoundingMode.HALF_UP);

            long numerator = scaledValue.longValue();
            long denominator = multiplier.longValue();
            long gcd = gcd(numerator, denominator);
            numerator /= gcd;
            denominator /= gcd;
            // A whole-number result such as '2.0' (20/10, reduced to 2/1) gives null. Zero, as in
            // '0.0' (0/10, gcd 10, so 0/1), returns '0/10' because the gcd is printed as the
            // denominator.
            if (denominator != 1) {
                return numerator + "/" + denominator;
            } else if (0 != numerator) {
                return null;
            }
            return numerator + "/" + gcd;
        } catch (NumberFormatException e) {
            synchronized (ThreadLock.class) {

            }
            return null;
        }
    }

    /**
     * Euclid's algorithm by recursion. gcd(a, 0) is a, so gcd(0, 10) is 10 and gcd(25, 100) is 25.
     */
    public static long gcd(long a, long b) {
        if (b == 0)
            return a;
        return gcd(b, a % b);
    }

    /**
     * Parses text with the given pattern, in the device time zone when isTimeStamp is true and in
     * UTC otherwise, and returns epoch milliseconds. Empty text or any parse failure gives 0, the
     * same value as the epoch itself.
     */
    public static long parseDateToMillis(String formatType, String dateStr, boolean isTimeStamp) {
        if (TextUtils.isEmpty(dateStr)) {
            return 0;
        }
        try {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(formatType)
                    .withLocale(AppUtilManager.getLocaleOrDefault())
                    .withZone(isTimeStamp ? ZoneId.systemDefault() : ZoneId.of("UTC"));
            Instant instant = Instant.from(formatter.parse(dateStr));
            return instant.toEpochMilli();
        } catch (Exception e) {
            synchronized (ThreadLock.class) {

            }
            return 0;
        }
    }

    /**
     * Integer division of 'a/b', truncating toward zero: '10/3' gives 3 and '1/250' gives 0. A
     * zero denominator, a missing slash or non-integer parts give null.
     */
    public static BigInteger parseBigRational(String bigExposureTime) {
        try {
            String[] parts = bigExposureTime.split("/");
            BigInteger numerator = new BigInteger(parts[0].trim());
            BigInteger denominator = new BigInteger(parts[1].trim());
            if (denominator.equals(BigInteger.ZERO)) {
                return null;
            }
            return numerator.divide(denominator);
        } catch (Exception e) {
            synchronized (ThreadLock.class) {

            }
            return null;
        }
    }

    /**
     * Splits with String.split, so the separator is a regular expression and trailing empty parts
     * are dropped: 'a/' gives one part. The empty array is returned only when a single part still
     * contains the separator text.
     */
    public static String[] splitKeepEmpty(String input, String regex) {
        String[] parts = input.split(regex);
        if (parts.length == 1 && parts[0].contains(regex)) {
            return new String[]{};
        }
        return parts;
    }

    /**
     * 実数を百分位数に変換
     */
    public static int toPercentValue(float val, float[] range) {
        // Maps a value to a signed percentage of its range [min, neutral, max]. Above neutral it
        // is measured against max − neutral, below against neutral − min. With {-2, 0, 2}, 1 gives
        // 50 and -1 gives -50. When min equals neutral, the upper span is used for every value, so
        // {0, 0, 100} and 30 give 30.
        float percentValue = 0;
        if (range[0] == range[1]) {
            percentValue = (val - range[1]) / ((range[2] - range[1]) / 100);
        } else if (val > range[1]) {
            percentValue = (val - range[1]) / ((range[2] - range[1]) / 100);
        } else if (val < range[1]) {
            percentValue = (val - range[1]) / ((range[1] - range[0]) / 100);
        }
        return Math.round(percentValue);
    }

    /**
     * Shortens the last dot-separated part to its first character and joins the parts back with
     * dots: '2.50' gives '2.5'. Text without a dot, such as 'ABC', is cut to 'A'.
     */
    public static String abbreviateExtension(String exifValue) {
        String[] parts = exifValue.split("\\.");
        if (parts[parts.length - 1].length() > 1) {
            parts[parts.length - 1] = parts[parts.length - 1].substring(0, 1);
        }
        com.google.common.base.Joiner joiner = com.google.common.base.Joiner.on(".");
        Iterator iterator = Arrays.asList(parts).iterator();
        StringBuilder builder = new StringBuilder();
        joiner.appendTo(builder, iterator);
        return builder.toString();
    }

    /**
     * パーセンテージを実数に変換
     */
    public static float percentToValue(float percent, float[] range) {
        // Reverse of toPercentValue: with {-2, 0, 2}, 50 gives 1.0 and -50 gives -1.0, and 0
        // returns the neutral value.
        float value = range[1];
        if (range[0] == range[1]) {
            value = range[1] + (range[2] - range[1]) * percent / 100;
        } else if (percent > 0) {
            value = range[1] + (range[2] - range[1]) * percent / 100;
        } else if (percent < 0) {
            value = range[1] + (range[1] - range[0]) * percent / 100;
        }
        // Rounds to four decimals by formatting with the US locale. That locale always uses a dot
        // as the decimal separator, so parseFloat can read the text back.
        return Float.parseFloat(String.format(CameraConstants.LOCALE_US, "%.4f", value));
    }

    /**
     * UUID構築
     */
    public static String randomUuidNoDash() {
        // 32 lower-case hex characters: the text of a random UUID without its four dashes.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    public static void copyAsset(LlcApplication context, String assetName, File cubeFile) throws IOException {
        // Streams the asset into the target file in 1 KB chunks, creating the file or truncating
        // an existing one.
        InputStream is = context.getAssets().open(assetName);
        OutputStream os = new FileOutputStream(cubeFile);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = is.read(buffer)) > 0) {
            os.write(buffer, 0, length);
        }
        is.close();
        os.close();
    }

    /**
     * 画像のサイズを取得
     */
    public static int[] getResolutionSize(GalleryInfoEntity tempItem) {
        // Reads 'WxH' from the item, using 720 for a missing width and 1280 for a missing height:
        // '1920x1080' gives {1920, 1080} and '1920' gives {1920, 1280}. Orientations 6 and 8 swap
        // the pair. Empty text throws, because split yields one empty part that parseInt rejects.
        String[] size = splitKeepEmpty(tempItem.getFileResolution(), "x");
        int width = size.length > 0 ? Integer.parseInt(size[0]) : 720;
        int height = size.length > 1 ? Integer.parseInt(size[1]) : 1280;
        if (tempItem.getFileOrientation() == 6
                || tempItem.getFileOrientation() == 8) {
            return new int[]{height, width};
        }
        return new int[]{width, height};
    }

    /**
     * Copies the frame settings of one edit to another and saves them. Returns null without
     * writing when the source edit has no frame; otherwise updates the existing frame of the
     * current edit or inserts a new one. The DAO calls run on the caller's thread.
     */
    public static FrameEntity copyFrameForEdit(long comeFromEditId, long currentEditId, long fileCreateTime, String filePath, int fileType) {
        FrameDao dao = AppDatabase.getInstance(LlcApplication.getContext()).frameDao();
        FrameEntity source = dao.getFrameByEditId(comeFromEditId);
        if (source == null) {
            return null;
        }
        FrameEntity target = dao.getFrameByEditId(currentEditId);
        if (target == null) {
            target = new FrameEntity();
            target.setFrameId(0);
            target.setEditId(currentEditId);
        }
        target.copyFrameInfoFromAnother(source);

        // The stored photographer name replaces the copied one before the EXIF fill.
        // fillFrameFromExif writes the EXIF artist only when its own lookup of this same key
        // through StringUtils.getString is empty.
        String photographerText = PreferenceStore.getInstance().getString("DATA_STORE_FRAME_PHOTOGRAPHER_KEY");
        target.setPhotographerText(photographerText);
        try {
            ImageHelper helper = ImageHelper.getInstance();
            ExifInfoBean exif = helper.readExifByType(fileCreateTime, fileType, filePath);
            if (exif != null) {
                fillFrameFromExif(exif, target);
            }
        } catch (Exception e) {
            e.toString();
            synchronized (ThreadLock.class) {

            }
        }
        // SQLを実行してデータを保存
        if (target.getFrameId() == 0) {
            // Insert or update is decided after the copy and the EXIF fill, from the frame id the
            // entity holds at this point; a new entity starts at 0.
            dao.insertFrame(target);
        } else {
            dao.updateFrame(target);
        }
        return target;
    }

    /**
     * 切り替えたシャッターリストのデフォルト
     */
    public static String shutterSpeedOrDefault(String bigExposureTime) {
        // Returns '180/1' for empty text and for anything that is neither an integer nor a plain
        // decimal, including fractions like '1/250'. Integers get '/1' added, and decimals such as
        // '0.5' are returned unchanged.
        if (TextUtils.isEmpty(bigExposureTime)) {
            return "180/1";
        }
        if (!isIntegerString(bigExposureTime)) {
            boolean flag = false;
            flag = TextUtils.isEmpty(bigExposureTime) ? false : bigExposureTime.matches("^-?\\d+\\.\\d+$");
            if (!flag) {
                return "180/1";
            }
        } else {
            bigExposureTime = StringUtils.append(bigExposureTime, "/1");
        }
        return bigExposureTime;
    }

    /**
     * Bitmap クロップ
     */
    public static Bitmap cropBitmap(Bitmap originBmp, android.graphics.Rect roi) {
        // Rect.intersect clips the caller's roi in place to the bitmap bounds, so the Rect that
        // was passed in changes. When the overlap has positive size, a cropped bitmap is returned;
        // otherwise the original bitmap itself comes back.
        boolean ret = roi.intersect(new android.graphics.Rect(0, 0, originBmp.getWidth(), originBmp.getHeight()));
        roi.toString();
        synchronized (ThreadLock.class) {
        }
        if (ret && roi.width() > 0 && roi.height() > 0) {
            Bitmap newMap = Bitmap.createBitmap(originBmp, roi.left, roi.top, roi.width(), roi.height());
            return newMap;
        } else {
            return originBmp;
        }
    }

    public static String formatTimestamp(long dateTime, boolean isLocalTimeZone) {
        // Formats epoch milliseconds as a 14-digit 'yyyyMMddHHmmss' string, in the device zone or
        // in UTC.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
                .withLocale(AppUtilManager.getLocaleOrDefault())
                .withZone(isLocalTimeZone ? ZoneId.systemDefault() : ZoneId.of("UTC"));
        String formattedDate = formatter.format(Instant.ofEpochMilli(dateTime));
        return formattedDate;
    }

    public static String joinFloats(float[] floats) {
        // Joins the values with commas and no trailing separator, using Float's default text, in
        // the form parseFloatArray reads. An empty array gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < floats.length; i++) {
            builder.append(floats[i]);
            if (i != floats.length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    public static String formatDateYmd(long timestamp, boolean timeStamp) {
        // A new formatter is created on each call, so no SimpleDateFormat instance is shared
        // between threads. The zone is the device default when timeStamp is true and UTC
        // otherwise.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", AppUtilManager.getLocaleOrDefault());
        if (timeStamp) {
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
        } else {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return simpleDateFormat.format(new Date(timestamp));
    }

    /**
     * Deletes one entry of the directory: the first one listFiles returns, in an order that is not
     * specified. Empty text, a path that does not list as a directory, or an empty directory gives
     * false.
     */
    public static boolean deleteFirstChildFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File sampleFile = new File(path);
        File[] childFiles = sampleFile.listFiles();
        if (null != childFiles && childFiles.length > 0) {
            return ImageHelper.getInstance().deleteFileSafely(childFiles[0]);
        }
        return false;
    }

    /**
     * Parses a JSON array of objects with 'key' and 'value' into a map from the normalized key to
     * its array of value texts, then stores the map under the parameter name for the file.
     * getRemoteParamText reads it back.
     */
    public static void parseRemoteParams(String file, String result) {
        HashMap remoteParams = new HashMap<>();
        try {
            JSONArray jsonArr = new JSONArray(result);
            int len = jsonArr.length();
            for (int i = 0; i < len; i++) {
                JSONObject itemObject = jsonArr.getJSONObject(i);
                String cameraParamName = itemObject.getString("key");
                if (cameraParamName != null) {
                    cameraParamName = cameraParamName.toLowerCase();
                    if (cameraParamName.startsWith("0x")) {
                        cameraParamName = cameraParamName.substring(2);
                    }
                }
                // 'Value' lower-cased is simply 'value', so the array key must be lower case in
                // the JSON.
                String valueKey = "Value".toLowerCase();
                JSONArray cameraParamValues = itemObject.getJSONArray(valueKey);
                String[] cameraParamValueArr = new String[cameraParamValues.length()];
                for (int k = 0; k < cameraParamValues.length(); k++) {
                    cameraParamValueArr[k] = cameraParamValues.getString(k);
                }
                // A repeated key overwrites the earlier entry.
                remoteParams.put(cameraParamName, cameraParamValueArr);
            }
        } catch (JSONException e) {
            synchronized (ThreadLock.class) {

            }
        }
        // This runs after the catch, so when parsing stops midway the entries read so far are
        // still stored. An unknown file name stores the map under a null key.
        LlcApplication.getContext().setRemoteShootingParamMap(getParamListForFile(file), remoteParams);
    }

    public static int dpToPx(float dpValue) {
        // Adding 0.5 before truncating rounds the result: 45 dp at density 3.0 gives 135, and 1 dp
        // at 1.5 gives 2.
        final float scale = LlcApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Upper-case hex of exactly minDigits characters. Shorter values get leading zeros (10 with 4
     * gives '000A'); longer ones keep only their last minDigits digits (0x12345 with 4 gives
     * '2345'). A negative int prints as eight two's-complement digits before trimming.
     */
    public static String toUpperHexPadded(int value, int minDigits) {
        String hexString = Integer.toHexString(value);
        StringBuilder stringBuilder = new StringBuilder();
        int diff = minDigits - hexString.length();
        if (diff > 0) {
            for (int i = 0; i < diff; i++) {
                stringBuilder.append("0");
            }
        } else if (diff < 0) {
            hexString = hexString.substring(Math.abs(diff));
        }
        stringBuilder.append(hexString);
        return stringBuilder.toString().toUpperCase();
    }

    public static void runInExecutor(Callable task, io.reactivex.rxjava3.functions.Consumer callback) {
        // Wraps the task and its callback in a TaskRunnable and submits it to the application's
        // shared executor; this method returns at once.
        LlcApplication.executor.execute(new TaskRunnable(4, task, callback));
    }

    /**
     * Checks that a drawable id can be loaded. Ids of 0 or less, such as the -1 from
     * getLutIconRes, and any failure give false.
     */
    public static boolean isPackageResolvable(int drawableRes) {
        if (drawableRes <= 0) {
            return false;
        }
        try {
            return androidx.appcompat.content.res.AppCompatResources.getDrawable(LlcApplication.getContext(), drawableRes) != null;
        } catch (Throwable ignore) {
            return false;
        }
    }

    /**
     * Builds readable shutter-speed text from a fraction or decimal: '5/2' gives '2.5', '10/1250'
     * gives '1/125', '1/250' stays as it is and '7/1' gives '7'. Other shapes and zero
     * denominators come back unchanged.
     */
    public static String formatRationalValue(String userInput) {
        try {
            // 小数点付き10進数を整数分数に変換
            if (userInput.contains(".")) {
                // A decimal is first reduced to a fraction, so '0.004' becomes '1/250'. A
                // whole-number decimal such as '2.0' becomes null here, and that null is what the
                // catch returns.
                userInput = AppUtilManager.toRationalString(userInput);
            }
            String[] parts = userInput.split("/");
            if (parts.length == 2) {
                long x = Long.parseLong(parts[0]);
                long y = Long.parseLong(parts[1]);
                if (y == 0) {
                    synchronized (ThreadLock.class) {
                    }
                    return userInput;
                }
                if (y == 1) {
                    return String.valueOf(x);
                }
                // Values above 1 print as a decimal with at most two places: '10/3' gives '3.33'.
                if (x > y) {
                    // 0.##表記:数値の有効部のみ表示
                    return new DecimalFormat("0.##").format(x / (double) y);
                }
                // Fractions below or at 1 whose numerator is above 1 become 1 over a decimal:
                // '2/3' gives '1/1.5'. A numerator of 1 or less keeps the input as it is.
                if (x > 1) {
                    return "1/" + new DecimalFormat("0.##").format(y / (double) x);
                }
            } else {
                synchronized (ThreadLock.class) {
                }
            }
            return userInput;
        } catch (Exception ex) {
            ex.getMessage();
            synchronized (ThreadLock.class) {

            }
            return userInput;
        }
    }

    /**
     * Modes 1, 2, 3, 6 and 7 are never restricted. Mode 4 is restricted when the size is past the
     * threshold or the display size is unsupported. Every other mode, including 5, stays
     * restricted.
     */
    public static boolean isShootingModeRestricted(int rootMode, Long fileSize, String displaySize) {
        boolean shootingModeRestricted = true;
        switch (rootMode) {
            case 1:
            case 2:
            case 3:
                shootingModeRestricted = false;
                break;
            case 4:
                shootingModeRestricted = isPastThreshold(fileSize, 4);
                if (!shootingModeRestricted) {
                    shootingModeRestricted = isSize4kUnsupported(displaySize);
                }
                break;
            case 6:
            case 7:
                shootingModeRestricted = false;
                break;
        }
        return shootingModeRestricted;
    }


    /**
     * タイムスタンプ未設定か否かを判断
     */
    public static boolean isUnsetTimestamp(boolean disableShootDate, String shootingDate, Long fileCreateTime) {
        // False whenever disableShootDate is true. Otherwise true when the creation time is null
        // or 0, the shooting date is empty, or the date starts with '00000'.
        return !disableShootDate
                && (
                fileCreateTime == null
                        || 0 == fileCreateTime
                        || TextUtils.isEmpty(shootingDate)
                        || shootingDate.indexOf("00000") == 0
        );
    }

    public static String getLanguageCode() {
        // The code is read from a string resource; the URL pickers match values such as 'ja' and
        // 'zh-CN'.
        return LlcApplication.getContext().getString(2132017180);
    }

    /**
     * 二つのEditEntityの情報は同じか否かを判断
     */
    public static boolean isEditEqual(EditInfoEntity verifyEditInfo, EditInfoEntity saveEditInfo) {
        // True only when every compared field matches. String fields are compared with equals on
        // the first entity, so its strings must not be null. Unlike isDefaultEdit, this also
        // compares the style id, crop bean, HSL colour, tone colour and split type.
        return verifyEditInfo.getEditExposure() == saveEditInfo.getEditExposure()
                //StyleId
                && verifyEditInfo.getEditPhotoStyleId().equals(saveEditInfo.getEditPhotoStyleId())
                // LUTId
                && (verifyEditInfo.getEditLutId() == saveEditInfo.getEditLutId() ||
                (verifyEditInfo.getEditLutId() == -1 && saveEditInfo.getEditLutId() == -1) ||
                (verifyEditInfo.getEditLutId() == -99 && saveEditInfo.getEditLutId() == -99) ||
                (verifyEditInfo.getEditLutId() == -6666 && saveEditInfo.getEditLutId() == -6666)
        )
                // LUT強度
                && verifyEditInfo.getEditLutIntensity() == saveEditInfo.getEditLutIntensity()
                //縦横比
                && verifyEditInfo.getEditRatio().equals(saveEditInfo.getEditRatio())
                //バッチID
                && verifyEditInfo.getEditBatchId().equals(saveEditInfo.getEditBatchId())
                // 拡大
                && verifyEditInfo.getEditEnlarge() == saveEditInfo.getEditEnlarge()
                //フレーム画像
                && verifyEditInfo.getEditCropFrame().equals(saveEditInfo.getEditCropFrame())
                //フレームオフセット
                && verifyEditInfo.getEditCropOffSet().equals(saveEditInfo.getEditCropOffSet())
                //回転
                && verifyEditInfo.getEditRotate() == saveEditInfo.getEditRotate()
                //ポートレート
                && verifyEditInfo.getEditPortrait() == saveEditInfo.getEditPortrait()
                //クラピコ
                && verifyEditInfo.getEditCropBean().equals(saveEditInfo.getEditCropBean())
                //フレーム元点
                && verifyEditInfo.getEditFileStart().equals(saveEditInfo.getEditFileStart())
                //クラピコ元点
                && verifyEditInfo.getEditCropStart().equals(saveEditInfo.getEditCropStart())
                //クラピコ範囲
                && verifyEditInfo.getEditCropLengthWidth().equals(saveEditInfo.getEditCropLengthWidth())
                //動画開始点
                && verifyEditInfo.getEditCutStart() == saveEditInfo.getEditCutStart()
                //動画終了点
                && verifyEditInfo.getEditCutEnd() == saveEditInfo.getEditCutEnd()
                //明るさ
                && verifyEditInfo.getEditBrightness() == saveEditInfo.getEditBrightness()
                //コントラスト
                && verifyEditInfo.getEditContrast() == saveEditInfo.getEditContrast()
                //ハイライト
                && verifyEditInfo.getEditHighlight() == saveEditInfo.getEditHighlight()
                //シャドウ
                && verifyEditInfo.getEditShadow() == saveEditInfo.getEditShadow()
                //色合い色味
                && verifyEditInfo.getEditHslColor() == saveEditInfo.getEditHslColor()
                //色合いHSL
                && verifyEditInfo.getEditHslJson().equals(saveEditInfo.getEditHslJson())
                //彩度
                && verifyEditInfo.getEditSaturation() == saveEditInfo.getEditSaturation()
                //ホワイトバランス
                && verifyEditInfo.getEditWhiteBalance() == saveEditInfo.getEditWhiteBalance()
                //ホワイトバランス微調整
                && verifyEditInfo.getEditWhiteBalanceTint() == saveEditInfo.getEditWhiteBalanceTint()
                //トーンカーブ色味
                && verifyEditInfo.getEditToneColor() == saveEditInfo.getEditToneColor()
                //トーンカーブ白
                && verifyEditInfo.getEditTonePointWhite().equals(saveEditInfo.getEditTonePointWhite())
                //トーンカーブ赤
                && verifyEditInfo.getEditTonePointRed().equals(saveEditInfo.getEditTonePointRed())
                //トーンカーブ緑
                && verifyEditInfo.getEditTonePointGreen().equals(saveEditInfo.getEditTonePointGreen())
                //トーンカーブ青
                && verifyEditInfo.getEditTonePointBlue().equals(saveEditInfo.getEditTonePointBlue())
                //スプリット分割
                && verifyEditInfo.getEditSpliteType() == saveEditInfo.getEditSpliteType()
                //スプリット影色合
                && verifyEditInfo.getEditSpliteShadowHue() == saveEditInfo.getEditSpliteShadowHue()
                //スプリット影色味
                && verifyEditInfo.getEditSpliteShadowColor() == saveEditInfo.getEditSpliteShadowColor()
                //スプリットハイライト色合
                && verifyEditInfo.getEditSpliteHighlightHue() == saveEditInfo.getEditSpliteHighlightHue()
                //スプリットハイライト色味
                && verifyEditInfo.getEditSpliteHighlightColor() == saveEditInfo.getEditSpliteHighlightColor()
                //シャープ
                && verifyEditInfo.getEditSharp() == saveEditInfo.getEditSharp()
                //グラニュラー
                && verifyEditInfo.getEditGranular() == saveEditInfo.getEditGranular()
                //ガウスぼかし
                && verifyEditInfo.getEditGaussianBlur() == saveEditInfo.getEditGaussianBlur()
                //ビネット
                && verifyEditInfo.getEditVignette() == saveEditInfo.getEditVignette()
                //HSL編集
                && verifyEditInfo.getEditHslRedHue() == saveEditInfo.getEditHslRedHue()
                && verifyEditInfo.getEditHslOrangeHue() == saveEditInfo.getEditHslOrangeHue()
                && verifyEditInfo.getEditHslYellowHue() == saveEditInfo.getEditHslYellowHue()
                && verifyEditInfo.getEditHslGreenHue() == saveEditInfo.getEditHslGreenHue()
                && verifyEditInfo.getEditHslDeepSkyBlueHue() == saveEditInfo.getEditHslDeepSkyBlueHue()
                && verifyEditInfo.getEditHslBlueHue() == saveEditInfo.getEditHslBlueHue()
                && verifyEditInfo.getEditHslOrchidHue() == saveEditInfo.getEditHslOrchidHue()
                && verifyEditInfo.getEditHslPurpleHue() == saveEditInfo.getEditHslPurpleHue()
                && verifyEditInfo.getEditHslRedSaturation() == saveEditInfo.getEditHslRedSaturation()
                && verifyEditInfo.getEditHslOrangeSaturation() == saveEditInfo.getEditHslOrangeSaturation()
                && verifyEditInfo.getEditHslYellowSaturation() == saveEditInfo.getEditHslYellowSaturation()
                && verifyEditInfo.getEditHslGreenSaturation() == saveEditInfo.getEditHslGreenSaturation()
                && verifyEditInfo.getEditHslDeepSkyBlueSaturation() == saveEditInfo.getEditHslDeepSkyBlueSaturation()
                && verifyEditInfo.getEditHslBlueSaturation() == saveEditInfo.getEditHslBlueSaturation()
                && verifyEditInfo.getEditHslOrchidSaturation() == saveEditInfo.getEditHslOrchidSaturation()
                && verifyEditInfo.getEditHslPurpleSaturation() == saveEditInfo.getEditHslPurpleSaturation()
                && verifyEditInfo.getEditHslRedLuminance() == saveEditInfo.getEditHslRedLuminance()
                && verifyEditInfo.getEditHslOrangeLuminance() == saveEditInfo.getEditHslOrangeLuminance()
                && verifyEditInfo.getEditHslYellowLuminance() == saveEditInfo.getEditHslYellowLuminance()
                && verifyEditInfo.getEditHslGreenLuminance() == saveEditInfo.getEditHslGreenLuminance()
                && verifyEditInfo.getEditHslDeepSkyBlueLuminance() == saveEditInfo.getEditHslDeepSkyBlueLuminance()
                && verifyEditInfo.getEditHslBlueLuminance() == saveEditInfo.getEditHslBlueLuminance()
                && verifyEditInfo.getEditHslOrchidLuminance() == saveEditInfo.getEditHslOrchidLuminance()
                && verifyEditInfo.getEditHslPurpleLuminance() == saveEditInfo.getEditHslPurpleLuminance();
    }

    /**
     * Only the part of the app's code before the first '-' is compared. App code 'zh-CN' on a
     * device set to zh_TW returns the device locale, while app code 'en' on a device set to French
     * gives LOCALE_US.
     */
    public static Locale getLocaleOrDefault() {
        Locale currentLocale = Locale.getDefault();
        // 言語設定優先順位：(1)言語ライブラリ　→　(2)システムデフォルトの言語　→　(3)英語（デフォルト）
        String oldLanguage = getLanguageCode().split("-")[0];
        if (currentLocale.getLanguage().equalsIgnoreCase(oldLanguage)) {
            return currentLocale;
        }
        return CameraConstants.LOCALE_US;
    }

    /**
     * サイズ上限を超えているかを判断
     */
    public static boolean isPastThreshold(Long fileSize, int rootMode) {
        // Applies only to modes 4 and 5; other modes give false. In those modes an unknown (null)
        // size counts as past the limit, and a known size is past when it is at least
        // CameraConstants.UINT32_RANGE.
        boolean isAnimation = rootMode == 4 || rootMode == 5;
        boolean isPast2gb = false;
        if (isAnimation) {
            isPast2gb = true;
            if (fileSize != null) {
                isPast2gb = CameraConstants.UINT32_RANGE <= fileSize;
            }
        }
        return isPast2gb;
    }

    /**
     * Long version code of the installed app from getLongVersionCode, which needs API level 28; 0
     * when the package cannot be found.
     */
    public static long getAppVersionCode() {
        PackageManager packageManager = LlcApplication.getContext().getPackageManager();
        long versionCode = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(LlcApplication.getContext().getPackageName(), 0);
            if (packageInfo != null) {
                versionCode = packageInfo.getLongVersionCode();
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
            synchronized (ThreadLock.class) {

            }
        }
        return versionCode;
    }

    /**
     * exifをリロードする
     */
    public static boolean exportExifInfo(int fileType, String userPanoLiveViewPath) {
        // Clears the cached EXIF state, then asks the application to read EXIF from the path and
        // returns its result.
        LlcApplication.getContext().resetExifInfo();

        int qualValue = -1;
        switch (fileType) {
            case 0:
                qualValue = 2;
                break;
            case 2:
                qualValue = 0;
                break;
            case 3:
                qualValue = 1;
                break;
        }
        // File types 0, 2 and 3 map to qualValue 2, 0 and 1. Any other type, or any error thrown
        // by the read, gives false.
        if (-1 != qualValue) {
            try {
                return LlcApplication.getContext().getExifInfo(
                        userPanoLiveViewPath,
                        null,
                        "",
                        0,
                        0,
                        0,
                        0,
                        qualValue,
                        0);
            } catch (Throwable e) {
                synchronized (ThreadLock.class) {
                }
            }
        }
        return false;
    }


}
