/*
 * Holds the settings for one RAW development pass and converts them to and from an EditInfoEntity.
 * The settings cover white balance, exposure, contrast, HSL bands, split toning, tone-curve LUTs,
 * noise, sharpening and two LUT strengths. initData, usually reached through
 * setDataFromEditInfoEntity, reads the entity's edit values into fields, builds the HSL map and
 * turns the four tone-curve point strings into LUT arrays through AppUtilManager.
 * syncToEditInfoEntity goes the other way, writing the fields into a Gson-made copy of a given
 * entity and leaving the given entity untouched. copyObj builds a second bean with cloned float
 * arrays, while cubeData, editInfoEntity and the Float[] triples inside hslMap stay shared with
 * the source. Tone data arrays and their size fields have separate setters, so the two must be
 * updated together.
 */
package com.zennolor.jp.lumixlab.bean;

import android.graphics.PointF;
import android.util.Log;

import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.util.ActivityLock;
import com.zennolor.jp.lumixlab.util.CubeData;
import app.analytics.AppUtilManager;

import java.util.HashMap;
import java.util.Map;

/**
 * A mutable bean with no locking of its own; callers read and write it through plain getters and
 * setters. Tint is kept in dbb at one thousandth of the entity's value, so a stored tint of 250 is
 * held as 0.25.
 */
public class RawProcessingConfigBean {

    private static final String TAG = "RawProcessingConfigBean";

    /**
     * Declared without final, so any class can reassign this value at run time.
     */
    public static int INIT_TYPE_NONE = 1;

    /**
     * String ids for the kelvin, dbb, contrast and contrast-center parameters.
     */
    public static final String DEFAULT_KEY_ID_KELVIN = "kelvin";

    public static final String DEFAULT_KEY_ID_DBB = "dbb";

    public static final String DEFAULT_KEY_ID_CONTRAST = "contrast";

    public static final String DEFAULT_KEY_ID_CONTRAST_CENTER = "contrast_center";

    /**
     * Entity last passed to setDataFromEditInfoEntity, held by reference; copyObj hands the same
     * instance to the copy instead of duplicating it.
     */
    private EditInfoEntity editInfoEntity;

    /**
     * Split-tone values for the three tonal ranges, filled by initData only when hslMap is first
     * built; syncToEditInfoEntity falls back to them when hslMap or one of its keys 9 to 11 is
     * missing.
     */
    private float editSpliteShadowHue, editSpliteMiddleHue, editSpliteHighlightHue;

    private float editSpliteShadowColor, editSpliteMiddleColor, editSpliteHighlightColor;

    private float editSpliteShadowLuminance, editSpliteMiddleLuminance, editSpliteHighlightLuminance;

    /**
     * 画像データの幅
     */
    private int width = 0;
    /**
     * 画像データの高さ
     */
    private int height = 0;

    /**
     * データのDR
     */
    private int yuvDR = 0;

    /**
     * PhotoStyle Raw処理の番号
     */
    private int photoStyleRawIndex = -1;

    /**
     * PhotoStyle 補正のルックアップテーブル再作成フラグ
     */
    private boolean bRemakePhotoStyleLUT = true;

    /**
     * デモザイク完了フラグ
     */
    private boolean bDomosaicDone = false;

    /**
     * Camera ID
     */
    private int cameraID;

    /**
     * Camera name
     */
    private String cameraName;


    /**
     * EV値
     */
    private float ev = 0.0f;
    /**
     * 色温度
     */
    private float kelvin = 5500.0f;
    /**
     * Tint
     */
    private float dbb = 0.0f;
    /**
     * Exposure
     */
    private float brightness = 0.0f;
    /**
     * brightness
     */
    private float brightnessAdd = 0.0f;
    /**
     * 明暗補正用のコントラスト
     */
    private float contrast = 1.0f;
    /**
     * 明暗補正用のコントラストのセンターポイント
     */
    private float contrast_center = 0.461f;
    /**
     * ガンマ補正用のΓ値
     */
    private float gamma = 1.0f;
    /**
     * Saturation
     */
    private float sat = 1.0f;
    /**
     * Shadows
     */
    private float shadow = 0.0f;
    /**
     * Highlights
     */
    private float highlight = 0.0f;

    /**
     * Granular
     */
    private float noise_L = 0.0f;
    /**
     * noiseNC_level
     */
    private float noise_C = 0.0f;
    /**
     * noiseNC_flag
     */
    private int noiseCFlag = 0;
    /**
     * noise_seed
     */
    private int noise_seed = 0;

    /**
     * Vignette
     */
    private float shadingFact = 0.0f;

    /**
     * LUT作り時のステップ値
     */
    private int step = 1;

    /**
     * Tone L LUT の使用を開始するか
     */
    private boolean isStartGetUseToneL = false;

    /*
     * Tone L LUT と R,G,B LUT の有効フラグ
     */
    private boolean validToneL = true, validToneRGB = true;

    /**
     * Pixel の最大値
     */
    private int pixelMaxVal = 0;
    private int colorSpace = 1;

    /**
     * HSL Red Hue Saturation Lum
     */
    private float[] hsl_red = {0.0f, 0.0f, 0.0f};

    /**
     * HSL Orange Hue Saturation Lum
     */
    private float[] hsl_orange = {0.0f, 0.0f, 0.0f};

    /**
     * HSL Yellow Hue Saturation Lum
     */
    private float[] hsl_yellow = {0.0f, 0.0f, 0.0f};

    /**
     * HSL Green Hue Saturation Lum
     */
    private float[] hsl_green = {0.0f, 0.0f, 0.0f};

    /**
     * HSL Aqua Hue Saturation Lum
     */
    private float[] hsl_aqua = {0.0f, 0.0f, 0.0f};

    /**
     * HSL Blue Hue Saturation Lum
     */
    private float[] hsl_blue = {0.0f, 0.0f, 0.0f};

    /**
     * HSL Purple Hue Saturation Lum
     */
    private float[] hsl_purple = {0.0f, 0.0f, 0.0f};

    /**
     * HSL Magenta Hue Saturation Lum
     */
    private float[] hsl_magenta = {0.0f, 0.0f, 0.0f};

    /**
     * split tone of shadow, middle, high
     */
    private float[] splTone_shadow = new float[] {0.0f, 0.0f, 0.0f};

    private float[] splTone_middle = new float[] {0.0f, 0.0f, 0.0f};

    private float[] splTone_high = new float[] {0.0f, 0.0f, 0.0f};

    // cube lookup param
    /**
     * 3D LUT Size
     */
    private int lut3DSize = 0;
    /**
     * 3D LUT data set through setCubeData; copyObj passes the same object to the copy, so both
     * beans see any change made inside it.
     */
    private CubeData cubeData;

    /**
     * new Tone L LUT
     */
    private float[] newToneLData;
    /**
     * Copied along with newToneLData by copyObj; initData leaves both untouched.
     */
    private int newToneLlutSize = 0;

    /**
     * Tone L LUT
     */
    private float[] toneLData;
    /**
     * Equals toneLData.length after initData, but it is a separate field, so code calling
     * setToneLData must also call setToneLlutSize to keep the two matched; the R, G and B sizes
     * below follow the same rule.
     */
    private int toneLlutSize = 0;

    /**
     * Tone R LUT
     */
    private float[] toneRData;
    private int toneRlutSize = 0;

    /**
     * Tone G LUT
     */
    private float[] toneGData;
    private int toneGlutSize = 0;

    /**
     * Tone B LUT
     */
    private float[] toneBData;
    private int toneBlutSize = 0;

    /**
     * Keys 1 to 8 hold {hue, saturation, luminance} for the eight colour bands in the order red,
     * orange, yellow, green, deep sky blue, blue, purple, orchid. Keys 9, 10 and 11 hold {hue,
     * colour, luminance} split-tone triples for shadow, middle and highlight. The map stays null
     * until initData runs with a non-null entity or setHslMap is called.
     */
    private Map<Integer, Float[]> hslMap;

    /**
     * Starts at 0 and is carried over by copyObj, together with currentHSLElm.
     */
    private int currentHSL = 0;
    private int currentHSLElm = 0;

    /**
     * Natural Saturation
     */
    private float naturalSat = 1.0f;

    /**
     * bklevel
     */
    private float bklevel = 0.0f;

    /**
     * wtlevel
     */
    private float wtlevel = 1.0f;

    /**
     * SharpFactor
     */
    private float sharpFactor = 0.0f;

    /**
     * nrLevel
     */
    private int nrLevel = 0;
    /**
     * cromaNrLevel
     */
    private int cromaNrLevel = 0;
    /**
     * validCromaNrLevel
     */
    private int validCromaNrLevel = 0;
    /**
     * rpfLevel
     */
    private int rpfLevel = 0;

    /**
     * HSL Sensitivity
     */
    private float hslSlimit = 0.2f;

    /**
     * LUT Factor の倍率
     */
    private float cubeFact = 1.0f;
    /**
     * Strength of the second LUT; initData sets it to 1.0 when the entity's second LUT id is -99.
     */
    private float cubeFact2 = 1.0f;

    /**
     * Starts as an empty HashMap, but setDefaultValueMap can replace it with null, which copyObj
     * checks for before copying.
     */
    private Map<String, Float> defaultValueMap = new HashMap<>();


    /**
     * A null entity leaves every field unchanged. Otherwise the scalar settings and tone LUTs are
     * overwritten on each call, while HSL and split-tone values load only when hslMap is still
     * null. A second call with a different entity therefore keeps the earlier HSL and split-tone
     * values, unless setHslMap(null) is called first.
     */
    public void initData(EditInfoEntity renderEditConfig) {
        if (renderEditConfig != null) {
            // Any exception while reading or storing the photo style index is swallowed.
            // photoStyleRawIndex then keeps its previous value (-1 on a new bean), and the rest of
            // the load still runs.
            try {
                Log.d(TAG, "initData: " + renderEditConfig.getEditPhotoStyleRawIndex());
                this.setPhotoStyleRawIndex(renderEditConfig.getEditPhotoStyleRawIndex());
            } catch (Exception e) {
            }
            // The entity's exposure goes into brightness and its brightness into brightnessAdd;
            // syncToEditInfoEntity maps them back the same way.
            this.setBrightness(renderEditConfig.getEditExposure());
            this.setBrightnessAdd(renderEditConfig.getEditBrightness());
            this.setContrast(renderEditConfig.getEditContrast());
            this.setHighlight(renderEditConfig.getEditHighlight());
            this.setShadow(renderEditConfig.getEditShadow());
            this.setKelvin(renderEditConfig.getEditWhiteBalance());
            // The entity stores tint scaled by 1000: a stored 250 becomes dbb 0.25, and
            // syncToEditInfoEntity multiplies by 1000 to restore it.
            this.setDbb(renderEditConfig.getEditWhiteBalanceTint() / 1000.0f);
            // An id of -99 sets the first LUT factor to 1.0 and ignores the stored intensity; any
            // other id uses the stored intensity as is.
            if (renderEditConfig.getEditLutId() != -99) {
                this.setCubeFact(renderEditConfig.getEditLutIntensity());
            } else {
                this.setCubeFact(1.0f);
            }
            // Same rule for the second LUT, feeding cubeFact2.
            if (renderEditConfig.getEditLut2Id() != -99) {
                renderEditConfig.getEditLut2Intensity();
                // ActivityLock を一度取得する
                synchronized (ActivityLock.class) {
                }
                this.setCubeFact2(renderEditConfig.getEditLut2Intensity());
            } else {
                renderEditConfig.getEditLut2Id();
                synchronized (ActivityLock.class) {
                }
                this.setCubeFact2(1.0f);
            }
            this.setSat(renderEditConfig.getEditSaturation());
            // Because of this null check, a map supplied earlier through setHslMap is kept, and
            // its entries, not the entity's, are what syncToEditInfoEntity later writes back.
            if (hslMap == null) {
                hslMap = new HashMap<Integer, Float[]>();
                hslMap.put(1,
                        new Float[]{renderEditConfig.getEditHslRedHue(),
                                renderEditConfig.getEditHslRedSaturation(),
                                renderEditConfig.getEditHslRedLuminance()});
                hslMap.put(2,
                        new Float[]{renderEditConfig.getEditHslOrangeHue(),
                                renderEditConfig.getEditHslOrangeSaturation(),
                                renderEditConfig.getEditHslOrangeLuminance()});
                hslMap.put(3,
                        new Float[]{renderEditConfig.getEditHslYellowHue(),
                                renderEditConfig.getEditHslYellowSaturation(),
                                renderEditConfig.getEditHslYellowLuminance()});
                hslMap.put(4,
                        new Float[]{renderEditConfig.getEditHslGreenHue(),
                                renderEditConfig.getEditHslGreenSaturation(),
                                renderEditConfig.getEditHslGreenLuminance()});
                hslMap.put(5,
                        new Float[]{renderEditConfig.getEditHslDeepSkyBlueHue(),
                                renderEditConfig.getEditHslDeepSkyBlueSaturation(),
                                renderEditConfig.getEditHslDeepSkyBlueLuminance()});
                hslMap.put(6,
                        new Float[]{renderEditConfig.getEditHslBlueHue(),
                                renderEditConfig.getEditHslBlueSaturation(),
                                renderEditConfig.getEditHslBlueLuminance()});
                hslMap.put(7,
                        new Float[]{renderEditConfig.getEditHslPurpleHue(),
                                renderEditConfig.getEditHslPurpleSaturation(),
                                renderEditConfig.getEditHslPurpleLuminance()});
                hslMap.put(8,
                        new Float[]{renderEditConfig.getEditHslOrchidHue(),
                                renderEditConfig.getEditHslOrchidSaturation(),
                                renderEditConfig.getEditHslOrchidLuminance()});

                // Split-tone values are set in these fields and also stored as keys 9 to 11 below,
                // so both copies hold the same numbers right after loading.
                this.setEditSpliteShadowHue(renderEditConfig.getEditSpliteShadowHue());
                this.setEditSpliteShadowColor(renderEditConfig.getEditSpliteShadowColor());
                this.setEditSpliteShadowLuminance(renderEditConfig.getEditSpliteShadowLuminance());
                this.setEditSpliteMiddleHue(renderEditConfig.getEditSpliteMiddleHue());
                this.setEditSpliteMiddleColor(renderEditConfig.getEditSpliteMiddleColor());
                this.setEditSpliteMiddleLuminance(renderEditConfig.getEditSpliteMiddleLuminance());
                this.setEditSpliteHighlightHue(renderEditConfig.getEditSpliteHighlightHue());
                this.setEditSpliteHighlightColor(renderEditConfig.getEditSpliteHighlightColor());
                this.setEditSpliteHighlightLuminance(renderEditConfig.getEditSpliteHighlightLuminance());

                hslMap.put(9,
                        new Float[]{renderEditConfig.getEditSpliteShadowHue(),
                                renderEditConfig.getEditSpliteShadowColor(),
                                renderEditConfig.getEditSpliteShadowLuminance()});
                hslMap.put(10,
                        new Float[]{renderEditConfig.getEditSpliteMiddleHue(),
                                renderEditConfig.getEditSpliteMiddleColor(),
                                renderEditConfig.getEditSpliteMiddleLuminance()});
                hslMap.put(11,
                        new Float[]{renderEditConfig.getEditSpliteHighlightHue(),
                                renderEditConfig.getEditSpliteHighlightColor(),
                                renderEditConfig.getEditSpliteHighlightLuminance()});


            }
            // Each point string is parsed into curve control points. The white curve feeds the L
            // LUT, and the red, green and blue curves feed their own channels.
            PointF[] pointWhite = AppUtilManager.parsePointArray(renderEditConfig.getEditTonePointWhite());
            PointF[] pointRed = AppUtilManager.parsePointArray(renderEditConfig.getEditTonePointRed());
            PointF[] pointGreen = AppUtilManager.parsePointArray(renderEditConfig.getEditTonePointGreen());
            PointF[] pointBlue = AppUtilManager.parsePointArray(renderEditConfig.getEditTonePointBlue());
            // トーンカーブが既定値でない場合のみ L LUT を使う
            if (!"0.0,0.0;0.5,0.5;1.0,1.0;".equals(renderEditConfig.getEditTonePointWhite())) {
                // Reached for any string that is not an exact match of the default. That includes
                // an identity curve written with other spacing, extra points or no trailing
                // semicolon, and also a null string.
                this.setStartGetUseToneL(true);
            } else {
                this.setStartGetUseToneL(false);
            }
            // to GPU lut array
            float[] aa = AppUtilManager.toCurve(pointWhite);
            float[] bb = AppUtilManager.toCurve(pointRed);
            float[] cc = AppUtilManager.toCurve(pointGreen);
            float[] dd = AppUtilManager.toCurve(pointBlue);
            // Each curve is turned into flat LUT data; the sizes recorded below are read from
            // these same arrays, so each size field matches its array after loading.
            float[] btyeL = AppUtilManager.toLutData(aa);
            float[] btyeR = AppUtilManager.toLutData(bb);
            float[] btyeG = AppUtilManager.toLutData(cc);
            float[] btyeB = AppUtilManager.toLutData(dd);
            this.setToneLData(btyeL);
            this.setToneRData(btyeR);
            this.setToneGData(btyeG);
            this.setToneBData(btyeB);
            this.setToneLlutSize(btyeL.length);
            this.setToneRlutSize(btyeR.length);
            this.setToneGlutSize(btyeG.length);
            this.setToneBlutSize(btyeB.length);

            this.setSharpFactor(renderEditConfig.getEditSharp());
            // The cast drops any fractional part, so a stored 2.7 becomes nrLevel 2; rpfLevel
            // below is cast the same way.
            this.setNrLevel((int)renderEditConfig.getEditGaussianBlur());
            this.setNoise_L(renderEditConfig.getEditGranular());
            this.setShadingFact(renderEditConfig.getEditVignette());
            this.setWtlevel(renderEditConfig.getEditWtLevel());
            this.setBklevel(renderEditConfig.getEditBkLevel());
            this.setNoise_C(renderEditConfig.getEditNoiseC());
            this.setNoiseCFlag(renderEditConfig.getEditNoiseCFlag());
            this.setNaturalSat(renderEditConfig.getEditNaturalSat());
            this.setRpfLevel((int)renderEditConfig.getEditRpfLevel());

        }

    }

    /**
     * Returns null for null input. Scalar fields are assigned one by one and float arrays are
     * cloned, so editing a tone or HSL array in the copy leaves the source unchanged. hslMap and
     * defaultValueMap get new HashMaps that hold the same value objects.
     */
    public static RawProcessingConfigBean copyObj(RawProcessingConfigBean config) {
        if (config == null) return null;
        RawProcessingConfigBean result = new RawProcessingConfigBean();
        result.width = config.width;
        result.height = config.height;
        result.cameraID = config.cameraID;
        result.photoStyleRawIndex = config.photoStyleRawIndex;
        result.bRemakePhotoStyleLUT = config.bRemakePhotoStyleLUT;
        result.bDomosaicDone = config.bDomosaicDone;
        result.ev = config.ev;
        result.kelvin = config.kelvin;
        result.dbb = config.dbb;
        result.brightness = config.brightness;
        result.brightnessAdd = config.brightnessAdd;
        result.contrast = config.contrast;
        result.contrast_center = config.contrast_center;
        result.gamma = config.gamma;
        result.sat = config.sat;
        result.shadow = config.shadow;
        result.highlight = config.highlight;
        result.noise_L = config.noise_L;
        result.noise_C = config.noise_C;
        result.noiseCFlag = config.noiseCFlag;
        result.noise_seed = config.noise_seed;
        result.shadingFact = config.shadingFact;
        result.step = config.step;
        result.isStartGetUseToneL = config.isStartGetUseToneL;
        result.validToneL = config.validToneL;
        result.validToneRGB = config.validToneRGB;
        result.pixelMaxVal = config.pixelMaxVal;
        result.colorSpace = config.colorSpace;
        result.naturalSat = config.naturalSat;
        result.bklevel = config.bklevel;
        result.wtlevel = config.wtlevel;
        result.sharpFactor = config.sharpFactor;
        result.nrLevel = config.nrLevel;
        result.cromaNrLevel = config.cromaNrLevel;
        result.validCromaNrLevel = config.validCromaNrLevel;
        result.rpfLevel = config.rpfLevel;
        result.hslSlimit = config.hslSlimit;
        result.lut3DSize = config.lut3DSize;
        result.cubeFact = config.cubeFact;
        result.cubeFact2 = config.cubeFact2;
        result.editSpliteShadowHue = config.editSpliteShadowHue;
        result.editSpliteShadowColor = config.editSpliteShadowColor;
        result.editSpliteHighlightHue = config.editSpliteHighlightHue;
        result.editSpliteHighlightColor = config.editSpliteHighlightColor;
        result.currentHSL = config.currentHSL;
        result.currentHSLElm = config.currentHSLElm;
        // Each array is cloned only when the source array is non-null. A null source array leaves
        // the copy with its own freshly initialised {0, 0, 0}, not null.
        if (config.hsl_red != null) {
            result.hsl_red = config.hsl_red.clone();
        }
        if (config.hsl_orange != null) {
            result.hsl_orange = config.hsl_orange.clone();
        }
        if (config.hsl_yellow != null) {
            result.hsl_yellow = config.hsl_yellow.clone();
        }
        if (config.hsl_green != null) {
            result.hsl_green = config.hsl_green.clone();
        }
        if (config.hsl_aqua != null) {
            result.hsl_aqua = config.hsl_aqua.clone();
        }
        if (config.hsl_blue != null) {
            result.hsl_blue = config.hsl_blue.clone();
        }
        if (config.hsl_purple != null) {
            result.hsl_purple = config.hsl_purple.clone();
        }
        if (config.hsl_magenta != null) {
            result.hsl_magenta = config.hsl_magenta.clone();
        }
        if (config.splTone_shadow != null) {
            result.splTone_shadow = config.splTone_shadow.clone();
        }
        if (config.splTone_middle != null) {
            result.splTone_middle = config.splTone_middle.clone();
        }
        if (config.splTone_high != null) {
            result.splTone_high = config.splTone_high.clone();
        }
        result.cubeData = config.cubeData;
        result.editInfoEntity = config.editInfoEntity;
        if (config.newToneLData != null) {
            result.newToneLData = config.newToneLData.clone();
        }
        result.newToneLlutSize = config.newToneLlutSize;
        if (config.toneLData != null) {
            result.toneLData = config.toneLData.clone();
        }
        result.toneLlutSize = config.toneLlutSize;
        if (config.toneRData != null) {
            result.toneRData = config.toneRData.clone();
        }
        result.toneRlutSize = config.toneRlutSize;
        if (config.toneGData != null) {
            result.toneGData = config.toneGData.clone();
        }
        result.toneGlutSize = config.toneGlutSize;
        if (config.toneBData != null) {
            result.toneBData = config.toneBData.clone();
        }
        result.toneBlutSize = config.toneBlutSize;
        // The new HashMap copies only the entries. Its Float[] values are the same arrays, so
        // writing edit[0] through the copy's map also changes the source's triple.
        if (config.hslMap != null) {
            result.hslMap = new HashMap<>(config.hslMap);
        }
        if (config.defaultValueMap != null) {
            result.defaultValueMap = new HashMap<>(config.defaultValueMap);
        }

        return result;
    }

    public float getBklevel() {
        return this.bklevel;
    }

    public float getBrightness() {
        return this.brightness;
    }

    public float getBrightnessAdd() {
        return brightnessAdd;
    }

    public int getCameraID() {
        return this.cameraID;
    }

    public String getCameraName() {
        return this.cameraName;
    }

    public float getContrast() {
        return contrast;
    }

    public float getContrast_center() {
        return contrast_center;
    }

    /**
     * Chroma NR レベルを取得する。
     *
     * @return クロマNRレベル
     */
    public int getCromaNrLevel() {
        return cromaNrLevel;
    }

    public CubeData getCubeData() {
        return this.cubeData;
    }

    /**
     * Equals 1.0 whenever the loaded entity's first LUT id was -99.
     */
    public float getCubeFact() {
        return this.cubeFact;
    }

    public float getCubeFact2() {
        return this.cubeFact2;
    }

    /**
     * Held in the bean's scale, one thousandth of the entity's tint value.
     */
    public float getDbb() {
        return dbb;
    }

    /**
     * Returns the internal map itself, so a caller's put changes this bean's defaults.
     */
    public Map<String, Float> getDefaultValueMap() {
        return defaultValueMap;
    }

    public EditInfoEntity getEditInfoEntity() {
        return editInfoEntity;
    }

    public float getEditSpliteHighlightColor() {
        return editSpliteHighlightColor;
    }

    public float getEditSpliteHighlightHue() {
        return editSpliteHighlightHue;
    }

    public float getEditSpliteHighlightLuminance() {
        return editSpliteHighlightLuminance;
    }

    public float getEditSpliteMiddleColor() {
        return editSpliteMiddleColor;
    }

    public float getEditSpliteMiddleHue() {
        return editSpliteMiddleHue;
    }

    public float getEditSpliteMiddleLuminance() {
        return editSpliteMiddleLuminance;
    }

    public float getEditSpliteShadowColor() {
        return editSpliteShadowColor;
    }

    public float getEditSpliteShadowHue() {
        return editSpliteShadowHue;
    }

    public float getEditSpliteShadowLuminance() {
        return editSpliteShadowLuminance;
    }

    public float getEv() {
        return ev;
    }

    public float getGamma() {
        return this.gamma;
    }

    public int getHeight() {
        return this.height;
    }

    public float getHighlight() {
        return highlight;
    }

    /**
     * Returns the live map, not a copy; changes made through it are what syncToEditInfoEntity
     * reads. May be null before initData.
     */
    public Map<Integer, Float[]> getHslMap() {
        return hslMap;
    }

    public float getHslSlimit() {
        return this.hslSlimit;
    }

    public float getKelvin() {
        return kelvin;
    }

    public int getLut3DSize() {
        return this.lut3DSize;
    }

    public float getNaturalSat() {
        return this.naturalSat;
    }

    /**
     * NRフラグを取得する。
     *
     * @return フラグ
     */
    public int getNoiseCFlag() {
        return noiseCFlag;
    }

    public float getNoise_C() {
        return noise_C;
    }

    public float getNoise_L() {
        return noise_L;
    }

    public int getNoise_seed() {
        return noise_seed;
    }

    public int getNrLevel() {
        return nrLevel;
    }


    /**
     * Holds -1 until a value is set.
     */
    public int getPhotoStyleRawIndex() {
        return photoStyleRawIndex;
    }

    /**
     * RPFを取得する。
     *
     * @return RPFレベル
     */
    public int getRpfLevel() {
        return rpfLevel;
    }

    public float getSat() {
        return sat;
    }

    public float getShadingFact() {
        return shadingFact;
    }

    public float getShadow() {
        return shadow;
    }

    public float getSharpFactor() {
        return this.sharpFactor;
    }

    public int getStep() {
        return this.step;
    }

    public float[] getToneBData() {
        return toneBData;
    }

    public int getToneBlutSize() {
        return this.toneBlutSize;
    }

    public float[] getToneGData() {
        return toneGData;
    }

    public int getToneGlutSize() {
        return this.toneGlutSize;
    }

    /**
     * Returns the internal array, which stays null until initData or setToneLData runs.
     */
    public float[] getToneLData() {
        return toneLData;
    }

    public int getToneLlutSize() {
        return this.toneLlutSize;
    }

    public float[] getToneRData() {
        return toneRData;
    }

    public int getToneRlutSize() {
        return this.toneRlutSize;
    }

    /**
     * Chroma Nr フラグが有効かどうか
     *
     * @return Chroma Nr フラグ
     */
    public int getValidCromaNrLevel() {
        return validCromaNrLevel;
    }

    /**
     * Returns true without reading validToneL.
     */
    public boolean getValidToneL() {
        return true;
    }

    /**
     * Returns true without reading validToneRGB.
     */
    public boolean getValidToneRGB() {
        return true;
    }

    public int getWidth() {
        return this.width;
    }

    public float getWtlevel() {
        return this.wtlevel;
    }

    public int getYuvDR() {
        return this.yuvDR;
    }

    public boolean isStartGetUseToneL() {
        return this.isStartGetUseToneL;
    }

    /**
     * False on a new bean; it changes only through setbDomosaicDone, and copyObj carries it over.
     */
    public boolean isbDomosaicDone() {
        return this.bDomosaicDone;
    }

    public void setBklevel(float bklevel) {
        this.bklevel = bklevel;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setBrightnessAdd(float brightnessAdd) {
        this.brightnessAdd = brightnessAdd;
    }

    public void setCameraID(int cameraID) {
        this.cameraID = cameraID;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setContrast_center(float contrast_center) {
        this.contrast_center = contrast_center;
    }

    /**
     * Chroma NR レベルを設定する。
     *
     * @param cromaNrLevel クロマNRレベル
     */
    public void setCromaNrLevel(int cromaNrLevel) {
        this.cromaNrLevel = cromaNrLevel;
    }

    public void setCubeData(CubeData cubeData) {
        this.cubeData = cubeData;
    }

    public void setCubeFact(float cubeFact) {
        this.cubeFact = cubeFact;
    }

    public void setCubeFact2(float cubeFact2) {
        this.cubeFact2 = cubeFact2;
    }

    /**
     * Stores the reference before loading, so a null entity still replaces the kept one, while
     * initData then leaves the other fields as they are.
     */
    public void setDataFromEditInfoEntity(EditInfoEntity editInfoEntity) {
        this.editInfoEntity = editInfoEntity;
        initData(editInfoEntity);
    }

    public void setDbb(float dbb) {
        this.dbb = dbb;
    }

    public void setDefaultValueMap(Map<String, Float> defaultValueMap) {
        this.defaultValueMap = defaultValueMap;
    }

    public void setEditSpliteHighlightColor(float editSpliteHighlightColor) {
        this.editSpliteHighlightColor = editSpliteHighlightColor;
    }

    public void setEditSpliteHighlightHue(float editSpliteHighlightHue) {
        this.editSpliteHighlightHue = editSpliteHighlightHue;
    }

    public void setEditSpliteHighlightLuminance(float editSpliteHighlightLuminance) {
        this.editSpliteHighlightLuminance = editSpliteHighlightLuminance;
    }

    public void setEditSpliteMiddleColor(float editSpliteMiddleColor) {
        this.editSpliteMiddleColor = editSpliteMiddleColor;
    }

    public void setEditSpliteMiddleHue(float editSpliteMiddleHue) {
        this.editSpliteMiddleHue = editSpliteMiddleHue;
    }

    public void setEditSpliteMiddleLuminance(float editSpliteMiddleLuminance) {
        this.editSpliteMiddleLuminance = editSpliteMiddleLuminance;
    }

    public void setEditSpliteShadowColor(float editSpliteShadowColor) {
        this.editSpliteShadowColor = editSpliteShadowColor;
    }

    public void setEditSpliteShadowHue(float editSpliteShadowHue) {
        this.editSpliteShadowHue = editSpliteShadowHue;
    }

    public void setEditSpliteShadowLuminance(float editSpliteShadowLuminance) {
        this.editSpliteShadowLuminance = editSpliteShadowLuminance;
    }

    public void setEv(float ev) {
        this.ev = ev;
    }

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHighlight(float highlight) {
        this.highlight = highlight;
    }

    /**
     * A non-null map stored before initData stops initData from loading HSL and split-tone values;
     * storing null lets the next initData rebuild them.
     */
    public void setHslMap(Map<Integer, Float[]> hslMap) {
        this.hslMap = hslMap;
    }

    public void setHslSlimit(float hslSlimit) {
        this.hslSlimit = hslSlimit;
    }

    public void setInitType(int value) {
        switch (value) {
            case 1:
                synchronized (ActivityLock.class) {
                }
                break;
            case 2:
                synchronized (ActivityLock.class) {
                }
                break;
        }
    }

    public void setKelvin(float kelvin) {
        this.kelvin = kelvin;
    }

    public void setLut3DSize(int lut3dSize) {
        lut3DSize = lut3dSize;
    }

    public void setNaturalSat(float naturalSat) {
        this.naturalSat = naturalSat;
    }

    /**
     * NRフラグを設定する。
     *
     * @param noiseCFlag NRフラグ
     */
    public void setNoiseCFlag(int noiseCFlag) {
        this.noiseCFlag = noiseCFlag;
    }

    public void setNoise_C(float noise_C) {
        this.noise_C = noise_C;
    }

    public void setNoise_L(float noise_L) {
        this.noise_L = noise_L;
    }

    public void setNoise_seed(int noise_seed) {
        this.noise_seed = noise_seed;
    }

    public void setNrLevel(int nr_level) {
        this.nrLevel = nr_level;
    }

    /**
     * initData calls this inside a try block, so a failure here does not stop the rest of the
     * load.
     */
    public void setPhotoStyleRawIndex(int v) {
        synchronized (ActivityLock.class) {
        }
        this.photoStyleRawIndex = v;
    }

    /**
     * RPFを設定する。
     *
     * @param rpfLevel RPF
     */
    public void setRpfLevel(int rpfLevel) {
        this.rpfLevel = rpfLevel;
    }

    public void setSat(float sat) {
        this.sat = sat;
    }

    public void setShadingFact(float vignette_fact) {
        this.shadingFact = vignette_fact;
    }

    public void setShadow(float shadow) {
        this.shadow = shadow;
    }

    public void setSharpFactor(float sharp) {
        this.sharpFactor = sharp;
    }

    public void setStartGetUseToneL(boolean isStartGetUseToneL) {
        this.isStartGetUseToneL = isStartGetUseToneL;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Does not update toneBlutSize; call setToneBlutSize with the new length as well.
     */
    public void setToneBData(float[] toneBData) {
        this.toneBData = toneBData;
    }

    public void setToneBlutSize(int toneBlutSize) {
        this.toneBlutSize = toneBlutSize;
    }

    public void setToneGData(float[] toneGData) {
        this.toneGData = toneGData;
    }

    public void setToneGlutSize(int toneGlutSize) {
        this.toneGlutSize = toneGlutSize;
    }

    public void setToneLData(float[] toneLData) {
        this.toneLData = toneLData;
    }

    public void setToneLlutSize(int toneLlutSize) {
        this.toneLlutSize = toneLlutSize;
    }

    public void setToneRData(float[] toneRData) {
        this.toneRData = toneRData;
    }

    public void setToneRlutSize(int toneRlutSize) {
        this.toneRlutSize = toneRlutSize;
    }

    /**
     * Chroma Nr フラグが有効かどうか
     *
     * @param validCromaNrLevel クロマNRのフラグ
     */
    public void setValidCromaNrLevel(int validCromaNrLevel) {
        this.validCromaNrLevel = validCromaNrLevel;
    }

    // 引数にかかわらず常に有効にする
    public void setValidToneL(boolean validToneL) {
        this.validToneL = true;
    }

    public void setValidToneRGB(boolean validToneRGB) {
        this.validToneRGB = true;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWtlevel(float wtlevel) {
        this.wtlevel = wtlevel;
    }

    public void setYuvDR(int dr) {
        this.yuvDR = dr;
    }

    public void setbDomosaicDone(boolean bDomosaicDone) {
        this.bDomosaicDone = bDomosaicDone;
    }

    /**
     * Returns null when the given entity is null or Gson yields null. Otherwise the original is
     * untouched, and a copy made by serialising to JSON and parsing it back is filled with this
     * bean's values. Fields this method does not set, such as the LUT ids and the tone-curve point
     * strings, keep the original's values.
     */
    public EditInfoEntity syncToEditInfoEntity(EditInfoEntity originInfoEntity) {
        if (originInfoEntity == null) {
            synchronized (ActivityLock.class) {
            }
            return null;
        }
        // JSON を経由して複製する
        Gson gson = new Gson();
        // The copy holds only what Gson serialises; fields Gson skips, such as transient ones,
        // come back at their defaults.
        EditInfoEntity cloneData = (EditInfoEntity) gson.fromJson(gson.toJson(originInfoEntity), EditInfoEntity.class);
        if (cloneData == null) {
            synchronized (ActivityLock.class) {
            }
            return null;
        }
        cloneData.setEditExposure(this.getBrightness());
        cloneData.setEditBrightness(this.getBrightnessAdd());
        cloneData.setEditContrast(this.getContrast());
        cloneData.setEditHighlight(this.getHighlight());
        cloneData.setEditShadow(this.getShadow());
        cloneData.setEditWhiteBalance(this.getKelvin());
        // Reverses the division by 1000 in initData: dbb 0.25 is stored as 250.
        cloneData.setEditWhiteBalanceTint(this.getDbb() * 1000);
        // cubeFact is written back even when initData forced it to 1.0 for a LUT id of -99, so in
        // that case the stored intensity becomes 1.0.
        cloneData.setEditLutIntensity(this.getCubeFact());
        cloneData.setEditSaturation(this.getSat());
        cloneData.setEditPhotoStyleRawIndex(this.getPhotoStyleRawIndex());

        // hsl
        if (this.hslMap != null) {
            // Each band triple is written only when its key exists; a missing key leaves the
            // original's values for that band, whereas split tone below falls back to the bean's
            // fields.
            Float[] edit = this.hslMap.get(1);
            if (edit != null) {
                cloneData.setEditHslRedHue(edit[0]);
                cloneData.setEditHslRedSaturation(edit[1]);
                cloneData.setEditHslRedLuminance(edit[2]);
            }
            edit = this.hslMap.get(2);
            if (edit != null) {
                cloneData.setEditHslOrangeHue(edit[0]);
                cloneData.setEditHslOrangeSaturation(edit[1]);
                cloneData.setEditHslOrangeLuminance(edit[2]);
            }
            edit = this.hslMap.get(3);
            if (edit != null) {
                cloneData.setEditHslYellowHue(edit[0]);
                cloneData.setEditHslYellowSaturation(edit[1]);
                cloneData.setEditHslYellowLuminance(edit[2]);
            }
            edit = this.hslMap.get(4);
            if (edit != null) {
                cloneData.setEditHslGreenHue(edit[0]);
                cloneData.setEditHslGreenSaturation(edit[1]);
                cloneData.setEditHslGreenLuminance(edit[2]);
            }
            edit = this.hslMap.get(5);
            if (edit != null) {
                cloneData.setEditHslDeepSkyBlueHue(edit[0]);
                cloneData.setEditHslDeepSkyBlueSaturation(edit[1]);
                cloneData.setEditHslDeepSkyBlueLuminance(edit[2]);
            }
            edit = this.hslMap.get(6);
            if (edit != null) {
                cloneData.setEditHslBlueHue(edit[0]);
                cloneData.setEditHslBlueSaturation(edit[1]);
                cloneData.setEditHslBlueLuminance(edit[2]);
            }
            edit = this.hslMap.get(7);
            if (edit != null) {
                cloneData.setEditHslPurpleHue(edit[0]);
                cloneData.setEditHslPurpleSaturation(edit[1]);
                cloneData.setEditHslPurpleLuminance(edit[2]);
            }
            edit = this.hslMap.get(8);
            if (edit != null) {
                cloneData.setEditHslOrchidHue(edit[0]);
                cloneData.setEditHslOrchidSaturation(edit[1]);
                cloneData.setEditHslOrchidLuminance(edit[2]);
            }

            // A missing key 9, 10 or 11 falls back to the matching split-tone field, so split-tone
            // values are written in both branches.
            Float[] edit1 = this.hslMap.get(9);
            Float[] edit2 = this.hslMap.get(10);
            Float[] edit3 = this.hslMap.get(11);

            cloneData.setEditSpliteShadowHue(edit1 != null ? edit1[0] : this.getEditSpliteShadowHue());
            cloneData.setEditSpliteShadowColor(edit1 != null ? edit1[1] : this.getEditSpliteShadowColor());
            cloneData.setEditSpliteShadowLuminance(edit1 != null ? edit1[2] : this.getEditSpliteShadowLuminance());
            cloneData.setEditSpliteMiddleHue(edit2 != null ? edit2[0] : this.getEditSpliteMiddleHue());
            cloneData.setEditSpliteMiddleColor(edit2 != null ? edit2[1] : this.getEditSpliteMiddleColor());
            cloneData.setEditSpliteMiddleLuminance(edit2 != null ? edit2[2] : this.getEditSpliteMiddleLuminance());
            cloneData.setEditSpliteHighlightHue(edit3 != null ? edit3[0] : this.getEditSpliteHighlightHue());
            cloneData.setEditSpliteHighlightColor(edit3 != null ? edit3[1] : this.getEditSpliteHighlightColor());
            cloneData.setEditSpliteHighlightLuminance(edit3 != null ? edit3[2] : this.getEditSpliteHighlightLuminance());
            cloneData.getEditSpliteShadowLuminance();
            synchronized (ActivityLock.class) {
            }
            cloneData.getEditSpliteMiddleLuminance();
            synchronized (ActivityLock.class) {
            }
            cloneData.getEditSpliteHighlightLuminance();
            synchronized (ActivityLock.class) {
            }
        } else {
            synchronized (ActivityLock.class) {
            }
            // With no map, split tone comes from the fields, and the eight colour bands keep
            // whatever the original entity held.
            cloneData.setEditSpliteShadowHue(this.getEditSpliteShadowHue());
            cloneData.setEditSpliteShadowColor(this.getEditSpliteShadowColor());
            cloneData.setEditSpliteShadowLuminance(this.getEditSpliteShadowLuminance());
            cloneData.setEditSpliteMiddleHue(this.getEditSpliteMiddleHue());
            cloneData.setEditSpliteMiddleColor(this.getEditSpliteMiddleColor());
            cloneData.setEditSpliteMiddleLuminance(this.getEditSpliteMiddleLuminance());
            cloneData.setEditSpliteHighlightHue(this.getEditSpliteHighlightHue());
            cloneData.setEditSpliteHighlightColor(this.getEditSpliteHighlightColor());
            cloneData.setEditSpliteHighlightLuminance(this.getEditSpliteHighlightLuminance());
        }

        cloneData.setEditSharp(this.getSharpFactor());
        // nrLevel is an int, so any fraction dropped by initData's cast is not restored here.
        cloneData.setEditGaussianBlur(this.getNrLevel());
        cloneData.setEditGranular(this.getNoise_L());
        cloneData.setEditVignette(this.getShadingFact());
        cloneData.setEditWtLevel(this.getWtlevel());
        cloneData.setEditBkLevel(this.getBklevel());
        cloneData.setEditNoiseC(this.getNoise_C());
        cloneData.setEditNoiseCFlag(this.getNoiseCFlag());
        cloneData.setEditNaturalSat(this.getNaturalSat());
        cloneData.setEditRpfLevel(this.getRpfLevel());
        // The second LUT factor is written last; like cubeFact it may be 1.0 because of a LUT id
        // of -99.
        cloneData.setEditLut2Intensity(this.getCubeFact2());

        return cloneData;
    }

}
