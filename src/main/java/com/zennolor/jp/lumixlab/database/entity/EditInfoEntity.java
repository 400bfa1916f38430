/*
 * Holds one set of edit settings as plain fields: style and LUT choice, crop and rotation
 * geometry, cut times, and a long list of tone, color, HSL, split-tone and detail adjustments,
 * passed between Android components through Parcel. The no-argument constructor fills every
 * adjustment with a starting value, mostly the second element of a CameraConstants array; the
 * field-list constructors and the copy constructor take values as given. writeToParcel and the
 * Parcel constructor must walk the fields in exactly the same order, because a Parcel stores
 * values without names. copyEditInfo moves only the adjustments from one entity to another.
 * clearTrimRotateData and isMicro work on the geometry strings that the two overloaded setter
 * pairs for crop frame and crop offset produce.
 */
package com.zennolor.jp.lumixlab.database.entity;

import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is private and reached through getters and setters. Most setters store the value
 * unchecked; only the two String overloads for the crop frame and crop offset turn null into an
 * empty string.
 */
public class EditInfoEntity implements Parcelable {
    /**
     * Zero until set: the no-argument constructor and the first field-list constructor leave it at
     * the Java default. The second field-list constructor, the Parcel constructor and the copy
     * constructor fill it.
     */
    private long                editId;                         //编辑信息id
    /**
     * Starts as the text "-1" in the no-argument constructor. copyEditInfo does not transfer it,
     * so each entity keeps its own style id when adjustments are copied in.
     */
    private String              editPhotoStyleId;               //图片风格id
    private long                editLutId;                      //lut资源id
    private float               editLutIntensity;               //lut资源强度
    /**
     * Two comma-separated parts. The no-argument constructor and clearTrimRotateData both put
     * "-1,-1" here, so a reset entity holds the same text as a fresh one.
     */
    private String              editRatio;                      //编辑后图片比例
    private String              editCropBean;                   //编辑后裁切区域
    private float               editEnlarge;                    //编辑后缩放比例
    /**
     * Holds either an empty string or four comma-separated floats written by the RectF setter, but
     * the String setter and the constructors accept any text. isMicro tells the shapes apart by
     * counting the comma-separated parts.
     */
    private String              editCropFrame;                  //编辑后裁切区域（左,上,右,下）
    /**
     * Either empty or the text that AppUtilManager.joinFloats builds from the nine values of a
     * Matrix. The String setter stores any other text as given.
     */
    private String              editCropOffSet;                 //微调参数
    private int                 editRotate;                     //编辑后图片旋转角度
    private int                 editPortrait;                   //编辑后图片正反面
    /**
     * Both sizes start at 0 in the no-argument constructor and are changed neither by
     * clearTrimRotateData nor by copyEditInfo.
     */
    private int                 editTureWidth;                  //编辑后图片宽
    private int                 editTureHeight;                 //编辑后图片高
    private int                 editStatus;                     //编辑后图片保存状态
    private String              editFileStart;                  //图片处理区域起点坐标
    private String              editCropStart;                  //图片裁切起点类型
    private String              editCropLengthWidth;            //图片裁切长宽类型
    /**
     * The entity stores both cut times as given. Any ordering between start and end is left to
     * callers, and neither copyEditInfo nor clearTrimRotateData changes them.
     */
    private long                editCutStart;                   //图片视频剪切时间起点
    private long                editCutEnd;                     //图片视频剪切时间终点

    private float               editExposure;                   //曝光度
    private float               editBrightness;                 //明亮度
    private float               editContrast;                   //对比度
    private float               editHighlight;                  //高光细节
    private float               editShadow;                     //阴影细节
    /**
     * An index, set to 1 by the no-argument constructor, unlike editToneColor, which starts at 0.
     */
    private int                 editHslColor;                   //hsl颜色类型下标
    /**
     * Starts as the one-character text "0". It is stored and passed through Parcel as plain text,
     * with no parsing in this class.
     */
    private String              editHslJson;                    //hsl偏色
    /**
     * Twenty-four HSL floats follow, eight colors times hue, saturation and luminance. Every
     * constructor, writeToParcel and copyEditInfo handle them as one block, hue for all colors,
     * then saturation, then luminance, in this same color order.
     */
    private float               editHslRedHue;                  //红色hue
    private float               editHslOrangeHue;               //橙色hue
    private float               editHslYellowHue;               //黄色hue
    private float               editHslGreenHue;                //绿色hue
    private float               editHslDeepSkyBlueHue;          //浅蓝hue
    private float               editHslBlueHue;                 //蓝色hue
    private float               editHslPurpleHue;               //紫色hue
    private float               editHslOrchidHue;               //洋紫色hue
    private float               editHslRedSaturation;           //红色saturation
    private float               editHslOrangeSaturation;        //橙色saturation
    private float               editHslYellowSaturation;        //黄色saturation
    private float               editHslGreenSaturation;         //绿色saturation
    private float               editHslDeepSkyBlueSaturation;   //浅蓝saturation
    private float               editHslBlueSaturation;          //蓝色saturation
    private float               editHslPurpleSaturation;        //紫色saturation
    private float               editHslOrchidSaturation;        //洋紫色saturation
    private float               editHslRedLuminance;            //红色luminance
    private float               editHslOrangeLuminance;         //橙色luminance
    private float               editHslYellowLuminance;         //黄色luminance
    private float               editHslGreenLuminance;          //绿色luminance
    private float               editHslDeepSkyBlueLuminance;    //浅蓝luminance
    private float               editHslBlueLuminance;           //蓝色luminance
    private float               editHslPurpleLuminance;         //紫色luminance
    private float               editHslOrchidLuminance;         //洋紫色luminance
    private float               editSaturation;                 //饱和度
    private float               editWhiteBalance;               //色温
    private float               editWhiteBalanceTint;           //色调
    private int                 editToneColor;                  //色调颜色类型下标
    /**
     * Each tone curve string lists x,y pairs separated by semicolons. The no-argument constructor
     * gives all four curves the points (0,0), (0.5,0.5) and (1,1), each with equal coordinates, so
     * they lie on the diagonal.
     */
    private String              editTonePointWhite;             //颜色
    private String              editTonePointRed;               //红色
    private String              editTonePointGreen;             //绿色
    private String              editTonePointBlue;              //蓝色
    /**
     * Starts at 0. The four split-tone floats below also start at 0f, rather than at a
     * CameraConstants value like most other adjustments.
     */
    private int                 editSpliteType;                 //分割调整类型

    private float               editSpliteShadowHue;            //阴影色相
    private float               editSpliteShadowColor;          //阴影饱和度
    private float               editSpliteHighlightHue;         //高光色相
    private float               editSpliteHighlightColor;       //高光饱和度

    /**
     * The four detail values start from the second element of CameraConstants.OFFSET_VALUES_J,
     * OFFSET_VALUES_N, OFFSET_VALUES_K and OFFSET_RANGE_I, in that order.
     */
    private float               editSharp;                      //锐度
    private float               editGranular;                   //颗粒感
    private float               editGaussianBlur;               //模糊
    private float               editVignette;                   //暗调
    /**
     * Starts empty. copyEditInfo does not copy it, so adjustments taken from another entity leave
     * this entity's batch id as it was.
     */
    private String              editBatchId;                    //批量处理id
    /**
     * Starts empty and is changed neither by copyEditInfo nor by clearTrimRotateData.
     */
    private String              filePath;                       //文件路径
    /**
     * Neither field-list constructor takes this flag, so there it stays false. It still crosses
     * Parcel, written between filePath and the HSL block, and the copy constructor copies it.
     */
    private boolean             isSaveDate = false;             //保存日期是否开启

    /**
     * Turns null into an empty string, so that isMicro, which calls isEmpty on this field, can run
     * after any call to this setter. A bare null literal does not compile here, because it matches
     * both this overload and the RectF one; callers must cast it to String.
     */
    public void setEditCropFrame(String editCropFrame) {
        if(editCropFrame != null){
            this.editCropFrame = editCropFrame;
        }else {
            this.editCropFrame = "";
        }
    }

    /**
     * Follows the same null-to-empty rule as the String crop frame setter. A bare null literal is
     * likewise ambiguous against the Matrix overload and needs a cast to String.
     */
    public void setEditCropOffSet(String editCropOffSet) {
        if(editCropOffSet != null){
            this.editCropOffSet = editCropOffSet;
        }else {
            this.editCropOffSet = "";
        }
    }

    /**
     * Builds the text by concatenating the four floats in left, top, right, bottom order, each
     * printed by Float.toString. For a RectF of 0, 0, 100.5 and 200 the result is
     * "0.0,0.0,100.5,200.0", which splits into four parts, so isMicro returns false. The RectF is
     * only read, not kept, and a null one throws NullPointerException.
     */
    public void setEditCropFrame(RectF crop) {
        this.editCropFrame = crop.left + "," + crop.top + "," + crop.right + "," + crop.bottom;
    }

    /**
     * Reads the nine matrix values into a fresh array, indices 0 to 8 of the 3x3 matrix in
     * row-major order, then stores the text AppUtilManager.joinFloats builds from them. The Matrix
     * itself is not kept, so later changes to it do not reach this entity.
     */
    public void setEditCropOffSet(Matrix cropOffSet) {
        float[] m = new float[9];
        cropOffSet.getValues(m);
        this.editCropOffSet = AppUtilManager.joinFloats(m);
    }

    /**
     * Gives a fresh edit its starting state: geometry strings empty or at fixed text, sizes,
     * rotation, status and cut times at zero, LUT intensity at 1.0, and each adjustment from
     * element 1 of a CameraConstants array or a literal. editId and isSaveDate are not assigned
     * here and keep 0 and false.
     */
    public EditInfoEntity(){
        editPhotoStyleId = "-1";
        editLutId = 0L;
        editLutIntensity = 1.0F;
        // Ratio, crop frame, crop offset and rotation get the same values here that
        // clearTrimRotateData restores later.
        editRatio = "-1,-1";
        editTureWidth = 0;
        editTureHeight = 0;
        editEnlarge = 0.0F;
        editCropBean = "";
        editCropFrame = "";
        editCropOffSet = "";
        editFileStart = "0,0";
        editRotate = 0;
        editPortrait = 0;
        editStatus = 0;
        editCropStart = "0";
        editCropLengthWidth = "0";
        editCutStart = 0L;
        editCutEnd = 0L;

        // Each value below reads index 1 of its CameraConstants array. Each such array must
        // therefore hold at least two elements, or construction throws
        // ArrayIndexOutOfBoundsException.
        editExposure = CameraConstants.SHIFT_RANGE_B[1];
        editBrightness = CameraConstants.SHIFT_RANGE_C[1];
        editContrast = CameraConstants.SHIFT_RANGE_D[1];
        editHighlight = CameraConstants.SHIFT_RANGE_E[1];
        // Shadow starts from the same array element as highlight, SHIFT_RANGE_E, not from an array
        // of its own.
        editShadow = CameraConstants.SHIFT_RANGE_E[1];
        editSaturation = CameraConstants.STEP_VALUES[1];
        editHslColor = 1;
        editHslJson = "0";
        editWhiteBalance = CameraConstants.KELVIN_VALUES[1];
        editWhiteBalanceTint = CameraConstants.TINT_VALUES[1];
        editToneColor = 0;
        // The four curves start from equal literal text. String is immutable, so replacing one
        // curve through its setter leaves the other three as they are.
        editTonePointWhite = "0.0,0.0;0.5,0.5;1.0,1.0;";
        editTonePointRed = "0.0,0.0;0.5,0.5;1.0,1.0;";
        editTonePointGreen = "0.0,0.0;0.5,0.5;1.0,1.0;";
        editTonePointBlue = "0.0,0.0;0.5,0.5;1.0,1.0;";

        editSpliteType = 0;
        editSpliteShadowHue = 0f;
        editSpliteShadowColor = 0f;
        editSpliteHighlightHue = 0f;
        editSpliteHighlightColor = 0f;

        editSharp = CameraConstants.OFFSET_VALUES_J[1];
        editGranular = CameraConstants.OFFSET_VALUES_N[1];
        editGaussianBlur = CameraConstants.OFFSET_VALUES_K[1];
        editVignette = CameraConstants.OFFSET_RANGE_I[1];
        editBatchId = "";
        filePath = "";

        // All twenty-four HSL values start from the same element, SHIFT_RANGE_L[1], so hue,
        // saturation and luminance share one starting value for every color.
        editHslRedHue = CameraConstants.SHIFT_RANGE_L[1];
        editHslOrangeHue = CameraConstants.SHIFT_RANGE_L[1];
        editHslYellowHue = CameraConstants.SHIFT_RANGE_L[1];
        editHslGreenHue = CameraConstants.SHIFT_RANGE_L[1];
        editHslDeepSkyBlueHue = CameraConstants.SHIFT_RANGE_L[1];
        editHslBlueHue = CameraConstants.SHIFT_RANGE_L[1];
        editHslPurpleHue = CameraConstants.SHIFT_RANGE_L[1];
        editHslOrchidHue = CameraConstants.SHIFT_RANGE_L[1];
        editHslRedSaturation = CameraConstants.SHIFT_RANGE_L[1];
        editHslOrangeSaturation = CameraConstants.SHIFT_RANGE_L[1];
        editHslYellowSaturation = CameraConstants.SHIFT_RANGE_L[1];
        editHslGreenSaturation = CameraConstants.SHIFT_RANGE_L[1];
        editHslDeepSkyBlueSaturation = CameraConstants.SHIFT_RANGE_L[1];
        editHslBlueSaturation = CameraConstants.SHIFT_RANGE_L[1];
        editHslPurpleSaturation = CameraConstants.SHIFT_RANGE_L[1];
        editHslOrchidSaturation = CameraConstants.SHIFT_RANGE_L[1];
        editHslRedLuminance = CameraConstants.SHIFT_RANGE_L[1];
        editHslOrangeLuminance = CameraConstants.SHIFT_RANGE_L[1];
        editHslYellowLuminance = CameraConstants.SHIFT_RANGE_L[1];
        editHslGreenLuminance = CameraConstants.SHIFT_RANGE_L[1];
        editHslDeepSkyBlueLuminance = CameraConstants.SHIFT_RANGE_L[1];
        editHslBlueLuminance = CameraConstants.SHIFT_RANGE_L[1];
        editHslPurpleLuminance = CameraConstants.SHIFT_RANGE_L[1];
        editHslOrchidLuminance = CameraConstants.SHIFT_RANGE_L[1];
    }

    /**
     * Fills every field except editId and isSaveDate straight from its arguments, so the id stays
     * 0 and the flag stays false. Unlike the String setters, it stores a null crop frame or offset
     * as given, and isMicro then throws NullPointerException on that entity. The argument order
     * differs from the field order: editStatus and the sizes come earlier, and the HSL values come
     * after filePath.
     */
    public EditInfoEntity(String editPhotoStyleId, long editLutId, float editLutIntensity, int editStatus, String editRatio, String editCropBean, int editTureWidth, int editTureHeight, float editEnlarge, String editCropFrame, String editCropOffSet, int editRotate, int editPortrait, String editFileStart, final String editCropStart, final String editCropLengthWidth, long editCutStart, long editCutEnd, float editExposure, float editBrightness, float editContrast, float editHighlight, float editShadow, int editHslColor, String editHslJson, float editSaturation, float editWhiteBalance, float editWhiteBalanceTint, int editToneColor, String editTonePointWhite, String editTonePointRed, String editTonePointGreen, String editTonePointBlue, int editSpliteType, float editSpliteShadowHue, float editSpliteShadowColor, float editSpliteHighlightHue, float editSpliteHighlightColor, float editSharp, float editGranular, float editGaussianBlur, float editVignette,String editBatchId, String filePath ,float editHslRedHue,float editHslOrangeHue,float editHslYellowHue,float editHslGreenHue,float editHslDeepSkyBlueHue,float editHslBlueHue,float editHslPurpleHue,float editHslOrchidHue,float editHslRedSaturation,float editHslOrangeSaturation,float editHslYellowSaturation,float editHslGreenSaturation,float editHslDeepSkyBlueSaturation,float editHslBlueSaturation,float editHslPurpleSaturation,float editHslOrchidSaturation,float editHslRedLuminance,float editHslOrangeLuminance,float editHslYellowLuminance,float editHslGreenLuminance,float editHslDeepSkyBlueLuminance,float editHslBlueLuminance,float editHslPurpleLuminance,float editHslOrchidLuminance) {
        this.editPhotoStyleId = editPhotoStyleId;
        this.editLutId = editLutId;
        this.editLutIntensity = editLutIntensity;
        this.editStatus = editStatus;
        this.editRatio = editRatio;
        this.editCropBean = editCropBean;
        this.editTureWidth = editTureWidth;
        this.editTureHeight = editTureHeight;
        this.editEnlarge = editEnlarge;
        this.editCropFrame = editCropFrame;
        this.editCropOffSet = editCropOffSet;
        this.editRotate = editRotate;
        this.editPortrait = editPortrait;
        this.editFileStart = editFileStart;
        this.editCropStart = editCropStart;
        this.editCropLengthWidth = editCropLengthWidth;
        this.editCutStart = editCutStart;
        this.editCutEnd = editCutEnd;
        this.editExposure = editExposure;
        this.editBrightness = editBrightness;
        this.editContrast = editContrast;
        this.editHighlight = editHighlight;
        this.editShadow = editShadow;
        this.editHslColor = editHslColor;
        this.editHslJson = editHslJson;
        this.editSaturation = editSaturation;
        this.editWhiteBalance = editWhiteBalance;
        this.editWhiteBalanceTint = editWhiteBalanceTint;
        this.editToneColor = editToneColor;
        this.editTonePointWhite = editTonePointWhite;
        this.editTonePointRed = editTonePointRed;
        this.editTonePointGreen = editTonePointGreen;
        this.editTonePointBlue = editTonePointBlue;
        this.editSpliteType = editSpliteType;
        this.editSpliteShadowHue = editSpliteShadowHue;
        this.editSpliteShadowColor = editSpliteShadowColor;
        this.editSpliteHighlightHue = editSpliteHighlightHue;
        this.editSpliteHighlightColor = editSpliteHighlightColor;
        this.editSharp = editSharp;
        this.editGranular = editGranular;
        this.editGaussianBlur = editGaussianBlur;
        this.editVignette = editVignette;
        this.editBatchId = editBatchId;
        this.filePath = filePath;
        this.editHslRedHue = editHslRedHue;
        this.editHslOrangeHue = editHslOrangeHue;
        this.editHslYellowHue = editHslYellowHue;
        this.editHslGreenHue = editHslGreenHue;
        this.editHslDeepSkyBlueHue = editHslDeepSkyBlueHue;
        this.editHslBlueHue = editHslBlueHue;
        this.editHslPurpleHue = editHslPurpleHue;
        this.editHslOrchidHue = editHslOrchidHue;
        this.editHslRedSaturation = editHslRedSaturation;
        this.editHslOrangeSaturation = editHslOrangeSaturation;
        this.editHslYellowSaturation = editHslYellowSaturation;
        this.editHslGreenSaturation = editHslGreenSaturation;
        this.editHslDeepSkyBlueSaturation = editHslDeepSkyBlueSaturation;
        this.editHslBlueSaturation = editHslBlueSaturation;
        this.editHslPurpleSaturation = editHslPurpleSaturation;
        this.editHslOrchidSaturation = editHslOrchidSaturation;
        this.editHslRedLuminance = editHslRedLuminance;
        this.editHslOrangeLuminance = editHslOrangeLuminance;
        this.editHslYellowLuminance = editHslYellowLuminance;
        this.editHslGreenLuminance = editHslGreenLuminance;
        this.editHslDeepSkyBlueLuminance = editHslDeepSkyBlueLuminance;
        this.editHslBlueLuminance = editHslBlueLuminance;
        this.editHslPurpleLuminance = editHslPurpleLuminance;
        this.editHslOrchidLuminance = editHslOrchidLuminance;
    }

    /**
     * Same as the previous constructor, with editId added in front, and the only field-list form
     * that sets the id. Its argument order matches the Parcel order, except that the Parcel puts
     * isSaveDate between filePath and the HSL block.
     */
    public EditInfoEntity(long editId, String editPhotoStyleId, long editLutId, float editLutIntensity, int editStatus, String editRatio, String editCropBean, int editTureWidth, int editTureHeight, float editEnlarge, String editCropFrame, String editCropOffSet, int editRotate, int editPortrait, String editFileStart, final String editCropStart, final String editCropLengthWidth, long editCutStart, long editCutEnd, float editExposure, float editBrightness, float editContrast, float editHighlight, float editShadow, int editHslColor, String editHslJson, float editSaturation, float editWhiteBalance, float editWhiteBalanceTint, int editToneColor, String editTonePointWhite, String editTonePointRed, String editTonePointGreen, String editTonePointBlue, int editSpliteType, float editSpliteShadowHue, float editSpliteShadowColor, float editSpliteHighlightHue, float editSpliteHighlightColor, float editSharp, float editGranular, float editGaussianBlur, float editVignette,String editBatchId, String filePath,float editHslRedHue,float editHslOrangeHue,float editHslYellowHue,float editHslGreenHue,float editHslDeepSkyBlueHue,float editHslBlueHue,float editHslPurpleHue,float editHslOrchidHue,float editHslRedSaturation,float editHslOrangeSaturation,float editHslYellowSaturation,float editHslGreenSaturation,float editHslDeepSkyBlueSaturation,float editHslBlueSaturation,float editHslPurpleSaturation,float editHslOrchidSaturation,float editHslRedLuminance,float editHslOrangeLuminance,float editHslYellowLuminance,float editHslGreenLuminance,float editHslDeepSkyBlueLuminance,float editHslBlueLuminance,float editHslPurpleLuminance,float editHslOrchidLuminance) {
        this.editId = editId;
        this.editPhotoStyleId = editPhotoStyleId;
        this.editLutId = editLutId;
        this.editLutIntensity = editLutIntensity;
        this.editStatus = editStatus;
        this.editRatio = editRatio;
        this.editCropBean = editCropBean;
        this.editTureWidth = editTureWidth;
        this.editTureHeight = editTureHeight;
        this.editEnlarge = editEnlarge;
        this.editCropFrame = editCropFrame;
        this.editCropOffSet = editCropOffSet;
        this.editRotate = editRotate;
        this.editPortrait = editPortrait;
        this.editFileStart = editFileStart;
        this.editCropStart = editCropStart;
        this.editCropLengthWidth = editCropLengthWidth;
        this.editCutStart = editCutStart;
        this.editCutEnd = editCutEnd;
        this.editExposure = editExposure;
        this.editBrightness = editBrightness;
        this.editContrast = editContrast;
        this.editHighlight = editHighlight;
        this.editShadow = editShadow;
        this.editHslColor = editHslColor;
        this.editHslJson = editHslJson;
        this.editSaturation = editSaturation;
        this.editWhiteBalance = editWhiteBalance;
        this.editWhiteBalanceTint = editWhiteBalanceTint;
        this.editToneColor = editToneColor;
        this.editTonePointWhite = editTonePointWhite;
        this.editTonePointRed = editTonePointRed;
        this.editTonePointGreen = editTonePointGreen;
        this.editTonePointBlue = editTonePointBlue;
        this.editSpliteType = editSpliteType;
        this.editSpliteShadowHue = editSpliteShadowHue;
        this.editSpliteShadowColor = editSpliteShadowColor;
        this.editSpliteHighlightHue = editSpliteHighlightHue;
        this.editSpliteHighlightColor = editSpliteHighlightColor;
        this.editSharp = editSharp;
        this.editGranular = editGranular;
        this.editGaussianBlur = editGaussianBlur;
        this.editVignette = editVignette;
        this.editBatchId = editBatchId;
        this.filePath = filePath;
        this.editHslRedHue = editHslRedHue;
        this.editHslOrangeHue = editHslOrangeHue;
        this.editHslYellowHue = editHslYellowHue;
        this.editHslGreenHue = editHslGreenHue;
        this.editHslDeepSkyBlueHue = editHslDeepSkyBlueHue;
        this.editHslBlueHue = editHslBlueHue;
        this.editHslPurpleHue = editHslPurpleHue;
        this.editHslOrchidHue = editHslOrchidHue;
        this.editHslRedSaturation = editHslRedSaturation;
        this.editHslOrangeSaturation = editHslOrangeSaturation;
        this.editHslYellowSaturation = editHslYellowSaturation;
        this.editHslGreenSaturation = editHslGreenSaturation;
        this.editHslDeepSkyBlueSaturation = editHslDeepSkyBlueSaturation;
        this.editHslBlueSaturation = editHslBlueSaturation;
        this.editHslPurpleSaturation = editHslPurpleSaturation;
        this.editHslOrchidSaturation = editHslOrchidSaturation;
        this.editHslRedLuminance = editHslRedLuminance;
        this.editHslOrangeLuminance = editHslOrangeLuminance;
        this.editHslYellowLuminance = editHslYellowLuminance;
        this.editHslGreenLuminance = editHslGreenLuminance;
        this.editHslDeepSkyBlueLuminance = editHslDeepSkyBlueLuminance;
        this.editHslBlueLuminance = editHslBlueLuminance;
        this.editHslPurpleLuminance = editHslPurpleLuminance;
        this.editHslOrchidLuminance = editHslOrchidLuminance;
    }

    /**
     * Reads fields back in the exact order writeToParcel wrote them. Parcel keeps no names, so
     * adding, removing or moving a field on one side only shifts every later read onto the wrong
     * value. Strings come back null where null was written, with no conversion to empty.
     */
    public EditInfoEntity(Parcel in) {
        editId = in.readLong();
        editPhotoStyleId = in.readString();
        editLutId = in.readLong();
        editLutIntensity = in.readFloat();
        editStatus = in.readInt();
        editRatio = in.readString();
        editCropBean = in.readString();
        editTureWidth = in.readInt();
        editTureHeight = in.readInt();
        editEnlarge = in.readFloat();
        editCropFrame = in.readString();
        editCropOffSet = in.readString();
        editRotate = in.readInt();
        editPortrait = in.readInt();
        editFileStart = in.readString();
        editCropStart = in.readString();
        editCropLengthWidth = in.readString();
        editCutStart = in.readLong();
        editCutEnd = in.readLong();
        editExposure = in.readFloat();
        editBrightness = in.readFloat();
        editContrast = in.readFloat();
        editHighlight = in.readFloat();
        editShadow = in.readFloat();
        editHslColor = in.readInt();
        editHslJson = in.readString();
        editSaturation = in.readFloat();
        editWhiteBalance = in.readFloat();
        editWhiteBalanceTint = in.readFloat();
        editToneColor = in.readInt();
        editTonePointWhite = in.readString();
        editTonePointRed = in.readString();
        editTonePointGreen = in.readString();
        editTonePointBlue = in.readString();
        editSpliteType = in.readInt();
        editSpliteShadowHue = in.readFloat();
        editSpliteShadowColor = in.readFloat();
        editSpliteHighlightHue = in.readFloat();
        editSpliteHighlightColor = in.readFloat();
        editSharp = in.readFloat();
        editGranular = in.readFloat();
        editGaussianBlur = in.readFloat();
        editVignette = in.readFloat();
        editBatchId = in.readString();
        filePath = in.readString();
        // isSaveDate sits between filePath and the HSL block in both read and write order, and
        // must stay in that position on both sides.
        isSaveDate = in.readBoolean();

        // The HSL block is read last: hue for all eight colors, then saturation, then luminance,
        // matching writeToParcel.
        editHslRedHue = in.readFloat();
        editHslOrangeHue = in.readFloat();
        editHslYellowHue = in.readFloat();
        editHslGreenHue = in.readFloat();
        editHslDeepSkyBlueHue = in.readFloat();
        editHslBlueHue = in.readFloat();
        editHslPurpleHue = in.readFloat();
        editHslOrchidHue = in.readFloat();
        editHslRedSaturation = in.readFloat();
        editHslOrangeSaturation = in.readFloat();
        editHslYellowSaturation = in.readFloat();
        editHslGreenSaturation = in.readFloat();
        editHslDeepSkyBlueSaturation = in.readFloat();
        editHslBlueSaturation = in.readFloat();
        editHslPurpleSaturation = in.readFloat();
        editHslOrchidSaturation = in.readFloat();
        editHslRedLuminance = in.readFloat();
        editHslOrangeLuminance = in.readFloat();
        editHslYellowLuminance = in.readFloat();
        editHslGreenLuminance = in.readFloat();
        editHslDeepSkyBlueLuminance = in.readFloat();
        editHslBlueLuminance = in.readFloat();
        editHslPurpleLuminance = in.readFloat();
        editHslOrchidLuminance = in.readFloat();
    }

    /**
     * Writes every field, including isSaveDate, in the order the Parcel constructor reads them.
     * The flags argument is not consulted, so the written bytes do not depend on it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(editId);
        dest.writeString(editPhotoStyleId);
        dest.writeLong(editLutId);
        dest.writeFloat(editLutIntensity);
        dest.writeInt(editStatus);
        dest.writeString(editRatio);
        dest.writeString(editCropBean);
        dest.writeInt(editTureWidth);
        dest.writeInt(editTureHeight);
        dest.writeFloat(editEnlarge);
        dest.writeString(editCropFrame);
        dest.writeString(editCropOffSet);
        dest.writeInt(editRotate);
        dest.writeInt(editPortrait);
        dest.writeString(editFileStart);
        dest.writeString(editCropStart);
        dest.writeString(editCropLengthWidth);
        dest.writeLong(editCutStart);
        dest.writeLong(editCutEnd);
        dest.writeFloat(editExposure);
        dest.writeFloat(editBrightness);
        dest.writeFloat(editContrast);
        dest.writeFloat(editHighlight);
        dest.writeFloat(editShadow);
        dest.writeInt(editHslColor);
        dest.writeString(editHslJson);
        dest.writeFloat(editSaturation);
        dest.writeFloat(editWhiteBalance);
        dest.writeFloat(editWhiteBalanceTint);
        dest.writeInt(editToneColor);
        dest.writeString(editTonePointWhite);
        dest.writeString(editTonePointRed);
        dest.writeString(editTonePointGreen);
        dest.writeString(editTonePointBlue);
        dest.writeInt(editSpliteType);
        dest.writeFloat(editSpliteShadowHue);
        dest.writeFloat(editSpliteShadowColor);
        dest.writeFloat(editSpliteHighlightHue);
        dest.writeFloat(editSpliteHighlightColor);
        dest.writeFloat(editSharp);
        dest.writeFloat(editGranular);
        dest.writeFloat(editGaussianBlur);
        dest.writeFloat(editVignette);
        dest.writeString(editBatchId);
        dest.writeString(filePath);
        dest.writeBoolean(isSaveDate);

        dest.writeFloat(editHslRedHue);
        dest.writeFloat(editHslOrangeHue);
        dest.writeFloat(editHslYellowHue);
        dest.writeFloat(editHslGreenHue);
        dest.writeFloat(editHslDeepSkyBlueHue);
        dest.writeFloat(editHslBlueHue);
        dest.writeFloat(editHslPurpleHue);
        dest.writeFloat(editHslOrchidHue);
        dest.writeFloat(editHslRedSaturation);
        dest.writeFloat(editHslOrangeSaturation);
        dest.writeFloat(editHslYellowSaturation);
        dest.writeFloat(editHslGreenSaturation);
        dest.writeFloat(editHslDeepSkyBlueSaturation);
        dest.writeFloat(editHslBlueSaturation);
        dest.writeFloat(editHslPurpleSaturation);
        dest.writeFloat(editHslOrchidSaturation);
        dest.writeFloat(editHslRedLuminance);
        dest.writeFloat(editHslOrangeLuminance);
        dest.writeFloat(editHslYellowLuminance);
        dest.writeFloat(editHslGreenLuminance);
        dest.writeFloat(editHslDeepSkyBlueLuminance);
        dest.writeFloat(editHslBlueLuminance);
        dest.writeFloat(editHslPurpleLuminance);
        dest.writeFloat(editHslOrchidLuminance);
    }

    /**
     * Returns 0 because no field is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit is not
     * set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild entities from a
     * Parcel. createFromParcel hands off to the Parcel constructor, and newArray returns an array
     * of the requested size whose slots are all null.
     */
    public static final Creator<EditInfoEntity> CREATOR = new Creator<EditInfoEntity>() {
        @Override
        public EditInfoEntity createFromParcel(Parcel in) {
            return new EditInfoEntity(in);
        }

        @Override
        public EditInfoEntity[] newArray(int size) {
            return new EditInfoEntity[size];
        }
    };

    /**
     * Copies every field, including editId and isSaveDate, from another entity. All fields are
     * primitives or immutable Strings, so later changes to one entity never show through in the
     * other. A null argument throws NullPointerException.
     */
    public EditInfoEntity(EditInfoEntity entity) {
        this.editId = entity.editId;
        this.editPhotoStyleId = entity.editPhotoStyleId;
        this.editLutId = entity.editLutId;
        this.editLutIntensity = entity.editLutIntensity;
        this.editStatus = entity.editStatus;
        this.editRatio = entity.editRatio;
        this.editCropBean = entity.editCropBean;
        this.editTureWidth = entity.editTureWidth;
        this.editTureHeight = entity.editTureHeight;
        this.editEnlarge = entity.editEnlarge;
        this.editCropFrame = entity.editCropFrame;
        this.editCropOffSet = entity.editCropOffSet;
        this.editRotate = entity.editRotate;
        this.editPortrait = entity.editPortrait;
        this.editFileStart = entity.editFileStart;
        this.editCropStart = entity.editCropStart;
        this.editCropLengthWidth = entity.editCropLengthWidth;
        this.editCutStart = entity.editCutStart;
        this.editCutEnd = entity.editCutEnd;
        this.editExposure = entity.editExposure;
        this.editBrightness = entity.editBrightness;
        this.editContrast = entity.editContrast;
        this.editHighlight = entity.editHighlight;
        this.editShadow = entity.editShadow;
        this.editHslColor = entity.editHslColor;
        this.editHslJson = entity.editHslJson;
        this.editSaturation = entity.editSaturation;
        this.editWhiteBalance = entity.editWhiteBalance;
        this.editWhiteBalanceTint = entity.editWhiteBalanceTint;
        this.editToneColor = entity.editToneColor;
        this.editTonePointWhite = entity.editTonePointWhite;
        this.editTonePointRed = entity.editTonePointRed;
        this.editTonePointGreen = entity.editTonePointGreen;
        this.editTonePointBlue = entity.editTonePointBlue;
        this.editSpliteType = entity.editSpliteType;
        this.editSpliteShadowHue = entity.editSpliteShadowHue;
        this.editSpliteShadowColor = entity.editSpliteShadowColor;
        this.editSpliteHighlightHue = entity.editSpliteHighlightHue;
        this.editSpliteHighlightColor = entity.editSpliteHighlightColor;
        this.editSharp = entity.editSharp;
        this.editGranular = entity.editGranular;
        this.editGaussianBlur = entity.editGaussianBlur;
        this.editVignette = entity.editVignette;
        this.editBatchId = entity.editBatchId;
        this.filePath = entity.filePath;
        this.isSaveDate = entity.isSaveDate;
        this.editHslRedHue = entity.editHslRedHue;
        this.editHslOrangeHue = entity.editHslOrangeHue;
        this.editHslYellowHue = entity.editHslYellowHue;
        this.editHslGreenHue = entity.editHslGreenHue;
        this.editHslDeepSkyBlueHue = entity.editHslDeepSkyBlueHue;
        this.editHslBlueHue = entity.editHslBlueHue;
        this.editHslPurpleHue = entity.editHslPurpleHue;
        this.editHslOrchidHue = entity.editHslOrchidHue;
        this.editHslRedSaturation = entity.editHslRedSaturation;
        this.editHslOrangeSaturation = entity.editHslOrangeSaturation;
        this.editHslYellowSaturation = entity.editHslYellowSaturation;
        this.editHslGreenSaturation = entity.editHslGreenSaturation;
        this.editHslDeepSkyBlueSaturation = entity.editHslDeepSkyBlueSaturation;
        this.editHslBlueSaturation = entity.editHslBlueSaturation;
        this.editHslPurpleSaturation = entity.editHslPurpleSaturation;
        this.editHslOrchidSaturation = entity.editHslOrchidSaturation;
        this.editHslRedLuminance = entity.editHslRedLuminance;
        this.editHslOrangeLuminance = entity.editHslOrangeLuminance;
        this.editHslYellowLuminance = entity.editHslYellowLuminance;
        this.editHslGreenLuminance = entity.editHslGreenLuminance;
        this.editHslDeepSkyBlueLuminance = entity.editHslDeepSkyBlueLuminance;
        this.editHslBlueLuminance = entity.editHslBlueLuminance;
        this.editHslPurpleLuminance = entity.editHslPurpleLuminance;
        this.editHslOrchidLuminance = entity.editHslOrchidLuminance;
    }

    /**
     * Takes the LUT choice and all tone, color, HSL, split-tone and detail values from another
     * entity. It leaves id, photo style, status, ratio, crop bean, crop frame and offset,
     * rotation, portrait, sizes, enlarge, file start, crop start and length-width, cut times,
     * batch id, file path and isSaveDate as they were. After a.copyEditInfo(b), a keeps its crop
     * and path but has b's exposure.
     */
    public void copyEditInfo(EditInfoEntity entity) {
        this.editLutId = entity.editLutId;
        this.editLutIntensity = entity.editLutIntensity;
        this.editExposure = entity.editExposure;
        this.editBrightness = entity.editBrightness;
        this.editContrast = entity.editContrast;
        this.editHighlight = entity.editHighlight;
        this.editShadow = entity.editShadow;
        this.editHslColor = entity.editHslColor;
        this.editHslJson = entity.editHslJson;
        this.editSaturation = entity.editSaturation;
        this.editWhiteBalance = entity.editWhiteBalance;
        this.editWhiteBalanceTint = entity.editWhiteBalanceTint;
        this.editToneColor = entity.editToneColor;
        this.editTonePointWhite = entity.editTonePointWhite;
        this.editTonePointRed = entity.editTonePointRed;
        this.editTonePointGreen = entity.editTonePointGreen;
        this.editTonePointBlue = entity.editTonePointBlue;
        this.editSpliteType = entity.editSpliteType;
        this.editSpliteShadowHue = entity.editSpliteShadowHue;
        this.editSpliteShadowColor = entity.editSpliteShadowColor;
        this.editSpliteHighlightHue = entity.editSpliteHighlightHue;
        this.editSpliteHighlightColor = entity.editSpliteHighlightColor;
        this.editSharp = entity.editSharp;
        this.editGranular = entity.editGranular;
        this.editGaussianBlur = entity.editGaussianBlur;
        this.editVignette = entity.editVignette;

        // The per-color HSL values move with the other adjustments, so copied settings keep their
        // per-color changes as well as the global ones.
        this.editHslRedHue = entity.editHslRedHue;
        this.editHslOrangeHue = entity.editHslOrangeHue;
        this.editHslYellowHue = entity.editHslYellowHue;
        this.editHslGreenHue = entity.editHslGreenHue;
        this.editHslDeepSkyBlueHue = entity.editHslDeepSkyBlueHue;
        this.editHslBlueHue = entity.editHslBlueHue;
        this.editHslPurpleHue = entity.editHslPurpleHue;
        this.editHslOrchidHue = entity.editHslOrchidHue;
        this.editHslRedSaturation = entity.editHslRedSaturation;
        this.editHslOrangeSaturation = entity.editHslOrangeSaturation;
        this.editHslYellowSaturation = entity.editHslYellowSaturation;
        this.editHslGreenSaturation = entity.editHslGreenSaturation;
        this.editHslDeepSkyBlueSaturation = entity.editHslDeepSkyBlueSaturation;
        this.editHslBlueSaturation = entity.editHslBlueSaturation;
        this.editHslPurpleSaturation = entity.editHslPurpleSaturation;
        this.editHslOrchidSaturation = entity.editHslOrchidSaturation;
        this.editHslRedLuminance = entity.editHslRedLuminance;
        this.editHslOrangeLuminance = entity.editHslOrangeLuminance;
        this.editHslYellowLuminance = entity.editHslYellowLuminance;
        this.editHslGreenLuminance = entity.editHslGreenLuminance;
        this.editHslDeepSkyBlueLuminance = entity.editHslDeepSkyBlueLuminance;
        this.editHslBlueLuminance = entity.editHslBlueLuminance;
        this.editHslPurpleLuminance = entity.editHslPurpleLuminance;
        this.editHslOrchidLuminance = entity.editHslOrchidLuminance;
    }
    /**
     * Returns true only when the crop frame is non-empty and does not split on commas into exactly
     * four parts; an empty frame and the RectF setter's text give false. String.split drops
     * trailing empty pieces, so "1,2,3,4," counts as four and gives false, while "1,2,3" and
     * "1,2,,," give three and two and so true. The field must not be null.
     */
    public boolean isMicro(){
        if(!editCropFrame.isEmpty() && editCropFrame.split(",").length != 4){
            return true;
        }
        return false;
    }

    /**
     * Restores ratio, crop frame, crop offset and rotation to the values the no-argument
     * constructor uses; portrait, enlarge, crop bean and the sizes are left as they were. The ""
     * arguments are String literals, so these calls resolve to the String overloads, never to the
     * RectF or Matrix ones.
     */
    public void clearTrimRotateData(){
        setEditRatio("-1,-1");
        setEditCropFrame("");
        setEditCropOffSet("");
        setEditRotate(0);
    }

    /**
     * Returns 0 for entities from the no-argument or first field-list constructor until setEditId
     * is called.
     */
    public long getEditId() {
        return editId;
    }

    public void setEditId(long editId) {
        this.editId = editId;
    }

    public String getEditPhotoStyleId() {
        return editPhotoStyleId;
    }

    /**
     * Accepts null. A null style id crosses Parcel as null and comes back as null.
     */
    public void setEditPhotoStyleId(String editPhotoStyleId) {
        this.editPhotoStyleId = editPhotoStyleId;
    }

    public long getEditLutId() {
        return editLutId;
    }

    /**
     * copyEditInfo copies this id together with editLutIntensity, so the two always move as a pair
     * between entities.
     */
    public void setEditLutId(long editLutId) {
        this.editLutId = editLutId;
    }

    public float getEditLutIntensity() {
        return editLutIntensity;
    }

    /**
     * No range check is applied. The no-argument constructor starts the value at 1.0F.
     */
    public void setEditLutIntensity(float editLutIntensity) {
        this.editLutIntensity = editLutIntensity;
    }

    public int getEditStatus() {
        return editStatus;
    }

    /**
     * Stored as given. Neither copyEditInfo nor clearTrimRotateData changes the status.
     */
    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
    }

    public String getEditRatio() {
        return editRatio;
    }

    /**
     * clearTrimRotateData calls this with "-1,-1", the same text the no-argument constructor sets.
     */
    public void setEditRatio(String editRatio) {
        this.editRatio = editRatio;
    }

    public String getEditCropBean() {
        return editCropBean;
    }

    /**
     * Unlike the crop frame and offset setters, this one keeps null as null. clearTrimRotateData
     * does not reset this field.
     */
    public void setEditCropBean(String editCropBean) {
        this.editCropBean = editCropBean;
    }

    public int getEditTureWidth() {
        return editTureWidth;
    }

    public void setEditTureWidth(int editTureWidth) {
        this.editTureWidth = editTureWidth;
    }

    public int getEditTureHeight() {
        return editTureHeight;
    }

    public void setEditTureHeight(int editTureHeight) {
        this.editTureHeight = editTureHeight;
    }

    public float getEditEnlarge() {
        return editEnlarge;
    }

    /**
     * Starts at 0.0F and is left alone by both clearTrimRotateData and copyEditInfo.
     */
    public void setEditEnlarge(float editEnlarge) {
        this.editEnlarge = editEnlarge;
    }

    /**
     * Returns the stored text as is, so callers see whichever form was written last: empty, four
     * floats from a RectF, or free text from the String setter or a constructor.
     */
    public String getEditCropFrame() {
        return editCropFrame;
    }

    /**
     * Returns empty after clearTrimRotateData or after a null String argument; otherwise returns
     * the stored text unchanged.
     */
    public String getEditCropOffSet() {
        return editCropOffSet;
    }

    public int getEditRotate() {
        return editRotate;
    }

    /**
     * Stored without any normalization, so any int value stays as given. clearTrimRotateData sets
     * it back to 0.
     */
    public void setEditRotate(int editRotate) {
        this.editRotate = editRotate;
    }

    public int getEditPortrait() {
        return editPortrait;
    }

    /**
     * Not reset by clearTrimRotateData, which clears only ratio, crop frame, crop offset and
     * rotation.
     */
    public void setEditPortrait(int editPortrait) {
        this.editPortrait = editPortrait;
    }

    public long getEditCutStart() {
        return editCutStart;
    }

    /**
     * copyEditInfo and clearTrimRotateData both leave the cut start and end untouched.
     */
    public void setEditCutStart(long editCutStart) {
        this.editCutStart = editCutStart;
    }

    public long getEditCutEnd() {
        return editCutEnd;
    }

    public void setEditCutEnd(long editCutEnd) {
        this.editCutEnd = editCutEnd;
    }

    public float getEditExposure() {
        return editExposure;
    }

    /**
     * Like the other adjustment setters, this one stores the value with no clamp to the
     * CameraConstants array its starting value came from.
     */
    public void setEditExposure(float editExposure) {
        this.editExposure = editExposure;
    }

    public float getEditBrightness() {
        return editBrightness;
    }

    public void setEditBrightness(float editBrightness) {
        this.editBrightness = editBrightness;
    }

    public float getEditContrast() {
        return editContrast;
    }

    public void setEditContrast(float editContrast) {
        this.editContrast = editContrast;
    }

    public float getEditHighlight() {
        return editHighlight;
    }

    public void setEditHighlight(float editHighlight) {
        this.editHighlight = editHighlight;
    }

    public float getEditShadow() {
        return editShadow;
    }

    public void setEditShadow(float editShadow) {
        this.editShadow = editShadow;
    }

    public int getEditHslColor() {
        return editHslColor;
    }

    /**
     * An index stored as given. copyEditInfo copies it along with editHslJson and the twenty-four
     * HSL floats.
     */
    public void setEditHslColor(int editHslColor) {
        this.editHslColor = editHslColor;
    }

    public String getEditHslJson() {
        return editHslJson;
    }

    /**
     * Stores the text without parsing it. A null value crosses Parcel as null.
     */
    public void setEditHslJson(String editHslJson) {
        this.editHslJson = editHslJson;
    }

    public float getEditSaturation() {
        return editSaturation;
    }

    public void setEditSaturation(float editSaturation) {
        this.editSaturation = editSaturation;
    }

    public float getEditWhiteBalance() {
        return editWhiteBalance;
    }

    public void setEditWhiteBalance(float editWhiteBalance) {
        this.editWhiteBalance = editWhiteBalance;
    }

    public float getEditWhiteBalanceTint() {
        return editWhiteBalanceTint;
    }

    public void setEditWhiteBalanceTint(float editWhiteBalanceTint) {
        this.editWhiteBalanceTint = editWhiteBalanceTint;
    }

    public int getEditToneColor() {
        return editToneColor;
    }

    /**
     * Starts at 0. copyEditInfo carries it along with the four tone curves.
     */
    public void setEditToneColor(int editToneColor) {
        this.editToneColor = editToneColor;
    }

    public String getEditTonePointWhite() {
        return editTonePointWhite;
    }

    /**
     * Stores curve text without parsing or checking it, so malformed text only shows up in
     * whatever code reads the curve later.
     */
    public void setEditTonePointWhite(String editTonePointWhite) {
        this.editTonePointWhite = editTonePointWhite;
    }

    public String getEditTonePointRed() {
        return editTonePointRed;
    }

    public void setEditTonePointRed(String editTonePointRed) {
        this.editTonePointRed = editTonePointRed;
    }

    public String getEditTonePointGreen() {
        return editTonePointGreen;
    }

    public void setEditTonePointGreen(String editTonePointGreen) {
        this.editTonePointGreen = editTonePointGreen;
    }

    public String getEditTonePointBlue() {
        return editTonePointBlue;
    }

    public void setEditTonePointBlue(String editTonePointBlue) {
        this.editTonePointBlue = editTonePointBlue;
    }

    public int getEditSpliteType() {
        return editSpliteType;
    }

    /**
     * Starts at 0. copyEditInfo copies it together with the four split-tone hue and color values.
     */
    public void setEditSpliteType(int editSpliteType) {
        this.editSpliteType = editSpliteType;
    }

    public float getEditSpliteShadowHue() {
        return editSpliteShadowHue;
    }

    public void setEditSpliteShadowHue(float editSpliteShadowHue) {
        this.editSpliteShadowHue = editSpliteShadowHue;
    }

    public float getEditSpliteShadowColor() {
        return editSpliteShadowColor;
    }

    public void setEditSpliteShadowColor(float editSpliteShadowColor) {
        this.editSpliteShadowColor = editSpliteShadowColor;
    }

    public float getEditSpliteHighlightHue() {
        return editSpliteHighlightHue;
    }

    public void setEditSpliteHighlightHue(float editSpliteHighlightHue) {
        this.editSpliteHighlightHue = editSpliteHighlightHue;
    }

    public float getEditSpliteHighlightColor() {
        return editSpliteHighlightColor;
    }

    public void setEditSpliteHighlightColor(float editSpliteHighlightColor) {
        this.editSpliteHighlightColor = editSpliteHighlightColor;
    }

    public float getEditSharp() {
        return editSharp;
    }

    /**
     * Stored as given; the starting value comes from CameraConstants.OFFSET_VALUES_J[1].
     */
    public void setEditSharp(float editSharp) {
        this.editSharp = editSharp;
    }

    public float getEditGranular() {
        return editGranular;
    }

    public void setEditGranular(float editGranular) {
        this.editGranular = editGranular;
    }

    public float getEditGaussianBlur() {
        return editGaussianBlur;
    }

    public void setEditGaussianBlur(float editGaussianBlur) {
        this.editGaussianBlur = editGaussianBlur;
    }

    public float getEditVignette() {
        return editVignette;
    }

    public void setEditVignette(float editVignette) {
        this.editVignette = editVignette;
    }

    public String getEditFileStart() {
        return editFileStart;
    }

    /**
     * Starts as "0,0" in the no-argument constructor. copyEditInfo and clearTrimRotateData leave
     * it as it is.
     */
    public void setEditFileStart(String editFileStart) {
        this.editFileStart = editFileStart;
    }

    public String getEditCropStart() {
        return editCropStart;
    }

    /**
     * Starts as "0" in the no-argument constructor and is stored as given, null included.
     */
    public void setEditCropStart(String editCropStart) {
        this.editCropStart = editCropStart;
    }

    public String getEditCropLengthWidth() {
        return editCropLengthWidth;
    }

    /**
     * Starts as "0". Neither copyEditInfo nor clearTrimRotateData changes it.
     */
    public void setEditCropLengthWidth(String editCropLengthWidth) {
        this.editCropLengthWidth = editCropLengthWidth;
    }

    public String getEditBatchId() {
        return editBatchId;
    }

    /**
     * Stored as given. copyEditInfo never overwrites it, so each entity keeps its own batch id.
     */
    public void setEditBatchId(String editBatchId) {
        this.editBatchId = editBatchId;
    }

    public float getEditHslRedHue() {
        return editHslRedHue;
    }

    /**
     * Each of the twenty-four HSL setters stores its value as given. Each field also has a fixed
     * place in both constructors, the Parcel read and write, the copy constructor and
     * copyEditInfo, so adding a color means changing every one of those places.
     */
    public void setEditHslRedHue(float editHslRedHue) {
        this.editHslRedHue = editHslRedHue;
    }

    public float getEditHslOrangeHue() {
        return editHslOrangeHue;
    }

    public void setEditHslOrangeHue(float editHslOrangeHue) {
        this.editHslOrangeHue = editHslOrangeHue;
    }

    public float getEditHslYellowHue() {
        return editHslYellowHue;
    }

    public void setEditHslYellowHue(float editHslYellowHue) {
        this.editHslYellowHue = editHslYellowHue;
    }

    public float getEditHslGreenHue() {
        return editHslGreenHue;
    }

    public void setEditHslGreenHue(float editHslGreenHue) {
        this.editHslGreenHue = editHslGreenHue;
    }

    public float getEditHslDeepSkyBlueHue() {
        return editHslDeepSkyBlueHue;
    }

    public void setEditHslDeepSkyBlueHue(float editHslDeepSkyBlueHue) {
        this.editHslDeepSkyBlueHue = editHslDeepSkyBlueHue;
    }

    public float getEditHslBlueHue() {
        return editHslBlueHue;
    }

    public void setEditHslBlueHue(float editHslBlueHue) {
        this.editHslBlueHue = editHslBlueHue;
    }

    public float getEditHslPurpleHue() {
        return editHslPurpleHue;
    }

    public void setEditHslPurpleHue(float editHslPurpleHue) {
        this.editHslPurpleHue = editHslPurpleHue;
    }

    public float getEditHslOrchidHue() {
        return editHslOrchidHue;
    }

    public void setEditHslOrchidHue(float editHslOrchidHue) {
        this.editHslOrchidHue = editHslOrchidHue;
    }

    public float getEditHslRedSaturation() {
        return editHslRedSaturation;
    }

    /**
     * The saturation setters follow, in the same color order as the hue setters and as the Parcel
     * block.
     */
    public void setEditHslRedSaturation(float editHslRedSaturation) {
        this.editHslRedSaturation = editHslRedSaturation;
    }

    public float getEditHslOrangeSaturation() {
        return editHslOrangeSaturation;
    }

    public void setEditHslOrangeSaturation(float editHslOrangeSaturation) {
        this.editHslOrangeSaturation = editHslOrangeSaturation;
    }

    public float getEditHslYellowSaturation() {
        return editHslYellowSaturation;
    }

    public void setEditHslYellowSaturation(float editHslYellowSaturation) {
        this.editHslYellowSaturation = editHslYellowSaturation;
    }

    public float getEditHslGreenSaturation() {
        return editHslGreenSaturation;
    }

    public void setEditHslGreenSaturation(float editHslGreenSaturation) {
        this.editHslGreenSaturation = editHslGreenSaturation;
    }

    public float getEditHslDeepSkyBlueSaturation() {
        return editHslDeepSkyBlueSaturation;
    }

    public void setEditHslDeepSkyBlueSaturation(float editHslDeepSkyBlueSaturation) {
        this.editHslDeepSkyBlueSaturation = editHslDeepSkyBlueSaturation;
    }

    public float getEditHslBlueSaturation() {
        return editHslBlueSaturation;
    }

    public void setEditHslBlueSaturation(float editHslBlueSaturation) {
        this.editHslBlueSaturation = editHslBlueSaturation;
    }

    public float getEditHslPurpleSaturation() {
        return editHslPurpleSaturation;
    }

    public void setEditHslPurpleSaturation(float editHslPurpleSaturation) {
        this.editHslPurpleSaturation = editHslPurpleSaturation;
    }

    public float getEditHslOrchidSaturation() {
        return editHslOrchidSaturation;
    }

    public void setEditHslOrchidSaturation(float editHslOrchidSaturation) {
        this.editHslOrchidSaturation = editHslOrchidSaturation;
    }

    public float getEditHslRedLuminance() {
        return editHslRedLuminance;
    }

    /**
     * The luminance setters come last, matching the final third of the HSL block in writeToParcel.
     */
    public void setEditHslRedLuminance(float editHslRedLuminance) {
        this.editHslRedLuminance = editHslRedLuminance;
    }

    public float getEditHslOrangeLuminance() {
        return editHslOrangeLuminance;
    }

    public void setEditHslOrangeLuminance(float editHslOrangeLuminance) {
        this.editHslOrangeLuminance = editHslOrangeLuminance;
    }

    public float getEditHslYellowLuminance() {
        return editHslYellowLuminance;
    }

    public void setEditHslYellowLuminance(float editHslYellowLuminance) {
        this.editHslYellowLuminance = editHslYellowLuminance;
    }

    public float getEditHslGreenLuminance() {
        return editHslGreenLuminance;
    }

    public void setEditHslGreenLuminance(float editHslGreenLuminance) {
        this.editHslGreenLuminance = editHslGreenLuminance;
    }

    public float getEditHslDeepSkyBlueLuminance() {
        return editHslDeepSkyBlueLuminance;
    }

    public void setEditHslDeepSkyBlueLuminance(float editHslDeepSkyBlueLuminance) {
        this.editHslDeepSkyBlueLuminance = editHslDeepSkyBlueLuminance;
    }

    public float getEditHslBlueLuminance() {
        return editHslBlueLuminance;
    }

    public void setEditHslBlueLuminance(float editHslBlueLuminance) {
        this.editHslBlueLuminance = editHslBlueLuminance;
    }

    public float getEditHslPurpleLuminance() {
        return editHslPurpleLuminance;
    }

    public void setEditHslPurpleLuminance(float editHslPurpleLuminance) {
        this.editHslPurpleLuminance = editHslPurpleLuminance;
    }

    public float getEditHslOrchidLuminance() {
        return editHslOrchidLuminance;
    }

    public void setEditHslOrchidLuminance(float editHslOrchidLuminance) {
        this.editHslOrchidLuminance = editHslOrchidLuminance;
    }


    public String getFilePath() {
        return filePath;
    }

    /**
     * Stored as given. The no-argument constructor starts it empty, and copyEditInfo never touches
     * it.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Named with the boolean "is" prefix, paired with setSaveDate. The copy constructor and Parcel
     * keep the flag, while copyEditInfo leaves it unchanged.
     */
    public boolean isSaveDate() {
        return isSaveDate;
    }

    /**
     * Only this setter, the copy constructor and the Parcel constructor change the flag from its
     * initial false.
     */
    public void setSaveDate(boolean saveDate) {
        isSaveDate = saveDate;
    }
}
