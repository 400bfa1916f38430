/*
 * Holds the layout geometry of a frame template (original and preview image sizes, frame
 * container, image display box, bar, single text row, frame width and video output size) and
 * supplies helpers for the frame's text. getTextList reads a FrameEntity's per-item show flags and
 * texts and builds exactly four lines whose grouping depends on the template type. The view
 * helpers walk a ConstraintLayout tree recursively to apply gravity, typeface or text color to
 * each TextView inside it. The geometry fields are only stored and returned here; no method reads
 * or computes them, so callers must set them before use.
 */
package com.zennolor.jp.lumixlab.bean;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.TemplateFrameUtil;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class Template1ImageAndBarSetting {

    private int widthOrigin = 0; //原始图片宽
    private int heightOrigin =0; //原始图片高
    private int widthPreview = 0;//预览编辑框的宽
    private int heightPreview = 0;//预览编辑框的高

    private int widthFrameLayout = 0; //边框容器宽
    private int heightFrameLayout = 0; //边框容器高
    private int widthImgDisplay = 0;//图片显示框宽
    private int heightImgDisplay = 0;//图片显示框高
    private int x_ImgDisplay = 0;//图片显示框位置 x
    private int y_ImgDisplay = 0;//图片显示框位置 y


    private int widthBar = 0;//Bar的宽
    private int heightBar = 0;//Bar的高

    private int x_Bar = 0;//Bar的坐标 X
    private int y_Bar = 0;//Bar的坐标Y

    private int frameWidth = 0; //边框宽度

    private int widthOneRowText = 0; //选中的模板底下, 那个单个字段的宽度
    private int heightOneRowText = 0; //选中的模板底下, 那个单个字段的高度

    private int x_OneRowText = 0; //选中的模板底下, 那个单个字段的坐标 X
    private int y_OneRowText = 0; //选中的模板底下, 那个单个字段的坐标Y

    private int whereBlank = 0;

    private int videoOutputWidth = 0;
    private int videoOutputHeight = 0;

    /**
     * Builds the four text lines of the frame; the layout of the lines depends on the template type.
     */
    public List<String> getTextList(FrameEntity entity, Context context) {
        // Every piece starts as an empty string, so an item whose show status is not 1 contributes
        // nothing to the joined lines.
        String camera = "";
        String lens = "";
        String focalLength = "";
        String f = "";
        String ss = "";
        String iso = "";
        String photoStyle = "";
        String lut1 = "";
        String lut2 = "";
        String lut = "";

        String title = "";
        String photographer = "";
        String shootingDay = "";
        String time = "";
        String location = "";

        String cameraStr = "";
        String lensStr = "";

        // The prefix is prepared only when the camera is shown, with a trailing space so that it
        // reads "prefix camera".
        if ((null != entity.getTextBeforeCamera()) && (entity.getCameraShowStatus() ==1)) {
            cameraStr = entity.getTextBeforeCamera() + " ";
        }


        // With status 1 but null or empty camera text, camera stays empty and the prepared prefix
        // is dropped with it.
        if (entity.getCameraShowStatus() ==1 && entity.getCameraText() != null && !entity.getCameraText().isEmpty()) {
            camera = cameraStr + entity.getCameraText();
        }


        // Padded on both sides; the leading space is removed by trim when the lens begins a line.
        if (null != entity.getTextBeforeLens() && (entity.getLensShowStatus() ==1)) {
            lensStr = " " + entity.getTextBeforeLens() + " ";
        }

        if (entity.getLensShowStatus() == 1 && entity.getLensText() != null && !entity.getLensText().isEmpty()) {
            lens = lensStr + entity.getLensText();
        }

        // These values are copied as returned, even if null or blank; joinWithSpace later drops
        // such pieces.
        if (entity.getFocalLengthStatus() == 1) {
            focalLength = entity.getFocalLengthText();
        }

        if (entity.getFShowStatus() == 1) {
            f = entity.getFText();
        }

        if (entity.getSsShowStatus() == 1) {
            ss = entity.getSsText();
        }

        if (entity.getIsoShowStatus() == 1) {
            iso = entity.getIsoText();
        }

        if (entity.getPhotoStyleShowStatus() == 1) {
            photoStyle = entity.getPhotoStyleText();
        }

        if (entity.getLut1ShowStatus() == 1) {
            lut1 = entity.getLut1Text();
        }

        if (entity.getLut2ShowStatus() == 1) {
            lut2 = entity.getLut2Text();
        }

        // Combines the two LUT names into one labelled piece: both present gives "LUT : A / B",
        // only one gives "LUT : A", and neither leaves lut empty, so it is skipped in the joins.
        if (!lut1.isEmpty() && !lut2.isEmpty()) {
            lut = "LUT : " + lut1 + " / " + lut2;
        } else if (!lut1.isEmpty()) {
            lut = "LUT : " + lut1;
        } else if (!lut2.isEmpty()) {
            lut = "LUT : " + lut2;
        }


        if (entity.getTitleShowStatus() == 1) {
            title = entity.getTitleText();
        }

        // Unlike the other items, the photographer also needs non-empty text before it is used.
        if (entity.getPhotographerShowStatus() == 1 && !entity.getPhotographerText().isEmpty()) {
            photographer = entity.getPhotographerText();
        }

        if (entity.getShootingDayShowStatus() == 1) {
            shootingDay = entity.getShootingDayText();
        }

        if (entity.getTimeShowStatus() == 1) {
            time = entity.getTimeText();
        }

        if (entity.getLocationShowStatus() == 1) {
            location = entity.getLocationText();
        }

        // Each branch returns a fixed-size list of four lines, so callers may replace entries but
        // not add or remove them.
        int templateType = entity.getTemplateType();
        switch (templateType) {
            case 0:
                return Arrays.asList(camera.trim(),
                        joinWithSpace(lens, focalLength,f, ss,iso).trim(),
                        joinWithSpace(photoStyle, lut).trim(),
                        joinWithSpace(title, photographer, shootingDay, time, location).trim());
            case 1:
                String line1 = joinWithSpace(camera, lens).trim();
                String line2 = joinWithSpace(focalLength,f, ss,iso).trim();
                String line3 = joinWithSpace(photoStyle, lut).trim();
                String line4 = joinWithSpace(title, photographer, shootingDay, time, location).trim();
                return Arrays.asList(line1, line2, line3, line4);
            default:
                return Arrays.asList(joinWithSpace(camera, lens, focalLength,f, ss,iso, photoStyle, lut, title, photographer, shootingDay, time, location).trim(),
                        "",
                        "",
                        "");
        }
    }


    /**
     * Maps 0 to start, 1 to center and any other value to right gravity.
     */
    public int getTextGravity(int gravity) {
        // Any value other than 0 or 1, including negatives, falls to Gravity.RIGHT, which stays on
        // the right even in right-to-left layouts, unlike START.
        switch (gravity) {
            case 0:
                return Gravity.START;
            case 1:
                return Gravity.CENTER;
            default:
                return Gravity.RIGHT;
        }
    }

    /**
     * Sets the mapped gravity on each TextView in the tree; because it tests instanceof TextView,
     * subclasses such as Button and EditText change too.
     */
    public void setTextGravity(ConstraintLayout view, int gravity) {
        int tempGravity = getTextGravity(gravity);
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setGravity(tempGravity);
            }
            // Nested ConstraintLayouts are descended with the raw gravity code, so the mapping is
            // redone at each level; children of other ViewGroup types are not reached.
            if (child instanceof ConstraintLayout) {
                setTextGravity((ConstraintLayout) child, gravity);
            }
        }
    }



    /**
     * Looks the typeface up once per layout level and applies it with NORMAL style to each
     * TextView, following the same descent rule as setTextGravity.
     */
    public void setTextFont(ConstraintLayout view, int fontId) {
        Typeface typeface = TemplateFrameUtil.getTemplateFont(fontId);
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface, Typeface.NORMAL);
            }
            if (child instanceof ConstraintLayout) {
                // Passes the font id rather than the typeface, so getTemplateFont is called again
                // for every nested layout.
                setTextFont((ConstraintLayout) child, fontId);
            }
        }
    }

    /**
     * The color is unboxed when passed to setTextColor, so a null color throws
     * NullPointerException once a TextView is reached; a layout without TextViews never unboxes
     * it.
     */
    public void recursiveFindTextViewSetColor(ConstraintLayout eachTextLine, Integer color){
        for(int i = 0; i < eachTextLine.getChildCount(); i++){
            View v = eachTextLine.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView)v).setTextColor(color);
            }
            if(v instanceof ConstraintLayout){
                recursiveFindTextViewSetColor((ConstraintLayout) v, color);
            }
        }
    }


    /**
     * Drops null and whitespace-only pieces and joins the rest with single spaces, keeping
     * whitespace inside a piece; for example ("50mm", null, "", "ISO 100") gives "50mm ISO 100".
     */
    private String joinWithSpace(String... componentSet) {
        return Arrays.stream(componentSet).filter(Template1ImageAndBarSetting::isNotBlank).collect(Collectors.joining(" "));
    }


    /**
     * Used as the filter in joinWithSpace; it returns the same result as isPresent.
     */
    public static boolean isNotBlank(final String str) {
        return isPresent(str);
    }

    private static boolean isPresent(final String str) {
        // False for null, empty and whitespace-only strings, so "  " counts as absent while " x "
        // counts as present.
        return str != null && !str.trim().isEmpty();
    }


    /**
     * Leaves every geometry field at 0 until its setter is called.
     */
    public Template1ImageAndBarSetting() {

    }

    public int getWidthOrigin() {
        return widthOrigin;
    }

    public void setWidthOrigin(int widthOrigin) {
        this.widthOrigin = widthOrigin;
    }

    public int getHeightOrigin() {
        return heightOrigin;
    }

    public void setHeightOrigin(int heightOrigin) {
        this.heightOrigin = heightOrigin;
    }

    public int getWidthPreview() {
        return widthPreview;
    }

    public void setWidthPreview(int widthPreview) {
        this.widthPreview = widthPreview;
    }

    public int getHeightPreview() {
        return heightPreview;
    }

    public void setHeightPreview(int heightPreview) {
        this.heightPreview = heightPreview;
    }

    public int getWidthFrameLayout() {
        return widthFrameLayout;
    }

    public void setWidthFrameLayout(int widthFrameLayout) {
        this.widthFrameLayout = widthFrameLayout;
    }

    public int getHeightFrameLayout() {
        return heightFrameLayout;
    }

    public void setHeightFrameLayout(int heightFrameLayout) {
        this.heightFrameLayout = heightFrameLayout;
    }

    public int getWidthImgDisplay() {
        return widthImgDisplay;
    }

    public void setWidthImgDisplay(int widthImgDisplay) {
        this.widthImgDisplay = widthImgDisplay;
    }

    public int getHeightImgDisplay() {
        return heightImgDisplay;
    }

    public void setHeightImgDisplay(int heightImgDisplay) {
        this.heightImgDisplay = heightImgDisplay;
    }

    public int getX_ImgDisplay() {
        return x_ImgDisplay;
    }

    public void setX_ImgDisplay(int x_ImgDisplay) {
        this.x_ImgDisplay = x_ImgDisplay;
    }

    public int getY_ImgDisplay() {
        return y_ImgDisplay;
    }

    public void setY_ImgDisplay(int y_ImgDisplay) {
        this.y_ImgDisplay = y_ImgDisplay;
    }

    public int getWidthBar() {
        return widthBar;
    }

    public void setWidthBar(int widthBar) {
        this.widthBar = widthBar;
    }

    public int getHeightBar() {
        return heightBar;
    }

    public void setHeightBar(int heightBar) {
        this.heightBar = heightBar;
    }

    public int getX_Bar() {
        return x_Bar;
    }

    public void setX_Bar(int x_Bar) {
        this.x_Bar = x_Bar;
    }

    public int getY_Bar() {
        return y_Bar;
    }

    public void setY_Bar(int y_Bar) {
        this.y_Bar = y_Bar;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public int getWidthOneRowText() {
        return widthOneRowText;
    }

    public void setWidthOneRowText(int widthOneRowText) {
        this.widthOneRowText = widthOneRowText;
    }

    public int getHeightOneRowText() {
        return heightOneRowText;
    }

    public void setHeightOneRowText(int heightOneRowText) {
        this.heightOneRowText = heightOneRowText;
    }

    public int getX_OneRowText() {
        return x_OneRowText;
    }

    public void setX_OneRowText(int x_OneRowText) {
        this.x_OneRowText = x_OneRowText;
    }

    public int getY_OneRowText() {
        return y_OneRowText;
    }

    public void setY_OneRowText(int y_OneRowText) {
        this.y_OneRowText = y_OneRowText;
    }

    /**
     * Stored as given; no method in this class reads it.
     */
    public int getWhereBlank() {
        return whereBlank;
    }

    public void setWhereBlank(int whereBlank) {
        this.whereBlank = whereBlank;
    }

    /**
     * Stays 0 unless set; it is not derived from the preview or origin sizes.
     */
    public int getVideoOutputWidth() {
        return videoOutputWidth;
    }

    public void setVideoOutputWidth(int videoOutputWidth) {
        this.videoOutputWidth = videoOutputWidth;
    }

    public int getVideoOutputHeight() {
        return videoOutputHeight;
    }

    public void setVideoOutputHeight(int videoOutputHeight) {
        this.videoOutputHeight = videoOutputHeight;
    }
}
