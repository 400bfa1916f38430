/*
 * Turns a photo size, a frame configuration and a preview size into pixel geometry for a framed
 * picture with an information bar, then draws views built from that geometry. computeLayout stores
 * the frame, image, bar and text-strip sizes and offsets in a Template1ImageAndBarSetting. The
 * render methods pass that setting and the photo to applyViewLayout, which sets visibility,
 * margins, background, texts, colours and logo constraints, calls applyTextLayout last, then
 * measures and lays out the root at frame size for drawing onto a Canvas. The static reference
 * size must be set before computeScale or applyTextLayout run, and applyViewLayout may block while
 * a blur finishes.
 */
package app.analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Size;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ContentTextBinding;
import app.binding.InfoPanelBinding;
import app.binding.MainContentBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.Template1ColorInfo;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.TemplateFrameUtil;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 * Template 布局管理器
 * 负责 Template1 相关的所有布局逻辑，包括：
 * 1. 布局尺寸计算（图片、条、位置等）
 * 2. View 布局配置（apply* 方法）
 * 3. 最终图片渲染（与布局配置集成）
 * 4. 模糊背景处理
 */
public final class TemplateLayoutHelper {

    // 參考畫面尺寸，用於計算縮放比例
    public static int referenceWidth;
    /**
     * Both reference fields are only read in this class, in computeScale and in the free-ratio
     * branches of applyTextLayout, where they form the reference rectangle; being static, one pair
     * of values is shared by every caller.
     */
    public static int referenceHeight;

    // ============================================================
    // ==================== 公共辅助方法 ====================
    // ============================================================

    public static float dimen(int resId) {
        // Resolves a dimension resource through the application context, so the result is already
        // in pixels for the current display; most sizes below are such a value multiplied by a
        // scale factor.
        return LlcApplication.getContext().getResources().getDimension(resId);
    }

    // ============================================================
    // ==================== 第一部分：格式尺寸计算 ====================
    // ============================================================

    /**
     * 计算 Template1 布局参数
     */
    public static Template1ImageAndBarSetting computeLayout(
            Size imageSize, FrameEntity config, float scaleFactor, int previewWidth, int previewHeight) {
        // The result is filled step by step: bar height and frame width first, then the overall
        // frame size, then the image rectangle and bar position, and finally the bar width and,
        // for TEMPLATE2, the one-row text strip. Later steps read values stored by earlier ones,
        // so the order of the setter calls matters.
        Template1ImageAndBarSetting barSetting = new Template1ImageAndBarSetting();
        // Order matters here: the helper's templateIconResId, borderWidth and borderResId fields
        // are read in the switch only after applyFrameThickness has been called with the config.
        FrameTemplateHelper configuration = new FrameTemplateHelper(TemplateFrameUtil.getTemplateType(config.getTemplateType()));
        configuration.applyFrameThickness(config);

        barSetting.setWidthPreview(previewWidth);
        barSetting.setHeightPreview(previewHeight);

        // Used only when the configured frame aspect ratio is non-zero; in the free-ratio cases
        // the scale is derived from the preview size instead.
        float mappedWidth = computeScale(barSetting, config);
        // Image height over width, e.g. a 4000x3000 photo gives 0.75; originalRatio further down
        // is the inverse, width over height.
        float aspectRatioImage = (float) imageSize.getHeight() / (float) imageSize.getWidth();
        float aspectRatioFrame = TemplateFrameUtil.getAspectRatio(config.getAspectRatio());

        switch (config.getTemplateType()) {
            case 0: {
                int imageHeight = (int) dimen(configuration.templateIconResId);
                float scale;
                // Zero aspect ratio means no preset frame ratio. The denominator is the image
                // height at full preview width plus the bar, and the result is capped at 1 so the
                // bar never grows. Example: preview 1000x800, ratio 0.75, bar 100 gives 800 / 850
                // / 1.086 ≈ 0.867, so the bar height becomes 86.
                if (aspectRatioFrame == 0.0f) {
                    scale = Math.min(previewHeight / (aspectRatioImage * previewWidth + imageHeight) / 1.086f, 1.0f);
                } else {
                    scale = mappedWidth / 1.086f;
                }
                // Template 0 has no border, so frame width is 0 here and the border terms in the
                // later formulas drop out.
                barSetting.setHeightBar((int) (imageHeight * scale));
                barSetting.setFrameWidth(0);
                break;
            }
            case 1: {
                int logoHeight = (int) dimen(configuration.templateIconResId);
                // Border thickness for this template scaled by the caller's scaleFactor, before
                // the fit scale below is applied.
                int imageHeightTemplate1 = (int) (configuration.borderWidth * scaleFactor);

                float scale1;
                // The denominator is the full frame height at preview width: the image is
                // previewWidth minus two borders wide, so its height is ratio*previewWidth -
                // ratio*2*border, plus the bar and one border. Example: width 1000, ratio 0.75,
                // logo 120, border 20 gives 750 + 140 - 30 = 860.
                if (aspectRatioFrame == 0.0f) {
                    scale1 = Math.min(previewHeight / (previewWidth * aspectRatioImage + (logoHeight + imageHeightTemplate1)
                            - aspectRatioImage * 2.0f * imageHeightTemplate1) / 1.17f, 1.0f);
                } else {
                    scale1 = mappedWidth / 1.17f;
                }
                // Bar and border share one scale, so their proportion from the resources is kept.
                barSetting.setHeightBar((int) (logoHeight * scale1));
                barSetting.setFrameWidth((int) (imageHeightTemplate1 * scale1));
                break;
            }
            default: {
                // Here the bar height comes from the border dimension rather than an icon
                // dimension, and the frame width is then set equal to it, so all four edges share
                // one thickness.
                int imageHeight = (int) dimen(configuration.borderResId);
                int borderWidth = (int) (configuration.borderWidth * scaleFactor);

                float scale;
                // Same full-height estimate as the previous case but with a border at top and
                // bottom instead of bar plus border, and without the 1.086 divisor.
                if (aspectRatioFrame == 0.0f) {
                    scale = Math.min(previewHeight / (previewWidth * aspectRatioImage + borderWidth * 2
                            - aspectRatioImage * 2.0f * borderWidth), 1.0f);
                } else {
                    scale = mappedWidth / 1.086f;
                }
                barSetting.setHeightBar((int) (imageHeight * scale));
                barSetting.setFrameWidth(barSetting.getHeightBar());
                break;
            }
        }

        barSetting.getHeightBar();
        synchronized (ThreadLock.class) {

        }
        barSetting.setWidthOneRowText(barSetting.getWidthBar());
        // TEMPLATE1 gets no one-row text height; every other type reuses the frame width. For
        // TEMPLATE2 these values are assigned again near the end, once the bar width is known.
        if (config.getTemplateType() == TemplateFrameUtil.TemplateType.TEMPLATE1.ordinal()) {
            barSetting.setHeightOneRowText(0);
        } else {
            barSetting.setHeightOneRowText(barSetting.getFrameWidth());
        }

        // 确定画框布局的总体结构
        float aspectRatio = TemplateFrameUtil.getAspectRatio(config.getAspectRatio());
        barSetting.setWidthOrigin(
                imageSize.getWidth());
        barSetting.setHeightOrigin(
                imageSize.getHeight());
        // Width over height of the source image, e.g. 4000x3000 gives 1.333. The branch below
        // compares the target ratio (the preset one, or this one when none is set) with the
        // preview ratio: 1.333 against a 1000x1500 preview (0.667) fills the preview width first;
        // a target below 0.667 fills its height first.
        float originalRatio = (float) barSetting.getWidthOrigin() / (float) barSetting.getHeightOrigin();
        // 判断是按宽度还是按高度展开
        if ((aspectRatio == 0.0f ? originalRatio : aspectRatio) > (float) previewWidth / previewHeight) {
            // 宽度优先：先展开宽度，高度跟着图片比例
            barSetting.setWidthFrameLayout(barSetting.getWidthPreview());
            // No preset ratio: the image gets the preview width minus the left and right borders
            // and the frame wraps it with one border and the bar. Example: preview width 1000,
            // border 20, bar 100, ratio 1.333 gives an image of 960x720 and a frame height of 720
            // + 20 + 100 = 840.
            if (aspectRatio == 0.0f) {
                // 不設比例：扣除左右邊框後為圖片顯示寬度
                barSetting.setWidthImgDisplay(barSetting.getWidthFrameLayout() - (barSetting.getFrameWidth()) * 2);
                barSetting.setHeightImgDisplay((int) (barSetting.getWidthImgDisplay() / originalRatio));
                barSetting.setHeightFrameLayout(
                        barSetting.getHeightImgDisplay() + barSetting.getFrameWidth() + barSetting.getHeightBar());
            } else {
                // 有预设长宽比
                barSetting.setHeightFrameLayout((int) (barSetting.getWidthFrameLayout() / aspectRatio));
                // With a preset ratio the frame height follows from the width and the image takes
                // what is left after the bar and one border; its width then follows the image
                // ratio and can differ from the frame, which the letterbox step below corrects.
                barSetting.setHeightImgDisplay(
                        barSetting.getHeightFrameLayout() - barSetting.getHeightBar() - barSetting.getFrameWidth());
                barSetting.setWidthImgDisplay((int) (barSetting.getHeightImgDisplay() * originalRatio));
            }
            // In the width-first case the image starts just inside the left border.
            barSetting.setX_ImgDisplay(barSetting.getFrameWidth());
        } else {
            // 高度优先
            barSetting.setHeightFrameLayout(
                    barSetting.getHeightPreview());
            // Height-first: the frame takes the full preview height and the image height is what
            // remains after the bar and one border.
            barSetting.setHeightImgDisplay(
                    barSetting.getHeightFrameLayout() - barSetting.getHeightBar() - barSetting.getFrameWidth());
            barSetting.setWidthImgDisplay((int) (barSetting.getHeightImgDisplay() * originalRatio));
            // Without a preset ratio the frame is exactly the image plus two side borders; with
            // one, the width follows the ratio and the image is centred by the offset below.
            if (aspectRatio == 0.0f) {
                barSetting.setWidthFrameLayout(barSetting.getWidthImgDisplay() + barSetting.getFrameWidth() * 2);
            } else {
                barSetting.setWidthFrameLayout((int) (barSetting.getHeightFrameLayout() * aspectRatio));
            }
            barSetting.setX_ImgDisplay(
                    (barSetting.getWidthFrameLayout() - barSetting.getWidthImgDisplay()) / 2);
        }

        // 处理图片比例与画框比例不符的情况
        // 计算最终图片显示区域和边框区域
        int availableHeight = barSetting.getHeightFrameLayout() - barSetting.getHeightBar() - barSetting.getFrameWidth();
        // Interior the image may occupy: the frame minus the bar and one border vertically, and
        // minus two borders horizontally.
        int availableWidth = barSetting.getWidthFrameLayout() - barSetting.getFrameWidth() * 2;

        // Width over height of that interior, compared with originalRatio to decide whether the
        // image leaves blank space above and below (wider image) or at the sides (taller image).
        float frameRatio = (float) availableWidth / (float) availableHeight;

        // Template type 0 has frame width 0, so the image may use the whole frame apart from the
        // bar. Frame position 0 places the bar at the bottom and the image at the top; any other
        // value puts the bar at y 0 and the image below it.
        if (config.getTemplateType() == 0) {
            // Ratios within 0.01 count as a match: the image fills the full width and all height
            // except the bar, and no vertical blank is recorded.
            if (Math.abs(originalRatio - frameRatio) < 0.01) {
                barSetting.setWidthImgDisplay(barSetting.getWidthFrameLayout());
                barSetting.setHeightImgDisplay(barSetting.getHeightFrameLayout() - barSetting.getHeightBar());
                barSetting.setX_ImgDisplay(0);
                if (config.getFramePosition() == 0) {
                    barSetting.setY_Bar(barSetting.getHeightFrameLayout() - barSetting.getHeightBar());
                    barSetting.setY_ImgDisplay(0);
                } else {
                    barSetting.setY_Bar(0);
                    barSetting.setY_ImgDisplay(barSetting.getHeightBar());
                }
                barSetting.setWhereBlank(0);
            } else if (originalRatio > frameRatio) {
                // The image is wider than the interior: it takes the full frame width, its height
                // follows the source ratio, and it is centred vertically in the space beside the
                // bar.
                barSetting.setWidthImgDisplay(barSetting.getWidthFrameLayout());
                barSetting.setHeightImgDisplay(
                        (int) ((float) (barSetting.getWidthImgDisplay() * barSetting.getHeightOrigin())
                                / barSetting.getWidthOrigin()));
                barSetting.setX_ImgDisplay(0);
                if (config.getFramePosition() == 0) {
                    barSetting.setY_Bar(barSetting.getHeightFrameLayout() - barSetting.getHeightBar());
                    // Centres the image between the top edge and the bar. Example: frame height
                    // 840 and bar 100 give yBar 740; an image 600 high starts at (740 - 600 + 0) /
                    // 2 = 70, leaving 70 above it and 70 above the bar.
                    barSetting.setY_ImgDisplay(
                            (barSetting.getY_Bar() - barSetting.getHeightImgDisplay() + barSetting.getFrameWidth()) / 2);
                } else {
                    barSetting.setY_Bar(0);
                    // Bar at the top: centres the image between the bar's lower edge and the frame
                    // bottom. Example: (100 + 840 - 600 - 0) / 2 = 170, so the image spans 170 to
                    // 770, 70 away from both the bar and the bottom.
                    barSetting.setY_ImgDisplay(
                            (barSetting.getHeightBar() + barSetting.getHeightFrameLayout()
                                    - barSetting.getHeightImgDisplay() - barSetting.getFrameWidth()) / 2);
                }
                barSetting.setWhereBlank(1);                   // 上下留白
            } else {
                // Taller image: the width is derived from the heightImgDisplay currently stored,
                // before the next line replaces that height with frame height minus bar, so these
                // two statements depend on their order.
                barSetting.setWidthImgDisplay((int) ((float) (barSetting.getHeightImgDisplay() * barSetting.getWidthOrigin())
                        / barSetting.getHeightOrigin()));
                barSetting.setHeightImgDisplay(barSetting.getHeightFrameLayout() - barSetting.getHeightBar());
                barSetting.setX_ImgDisplay(
                        (barSetting.getWidthFrameLayout() - barSetting.getWidthImgDisplay()) / 2);
                // 0 marks blank space at the sides or none at all; 1 marks blank space above and
                // below.
                barSetting.setWhereBlank(0);
                if (config.getFramePosition() == 0) {
                    barSetting.setY_Bar(barSetting.getHeightFrameLayout() - barSetting.getHeightBar());
                    barSetting.setY_ImgDisplay(0);
                } else {
                    barSetting.setY_Bar(0);
                    barSetting.setY_ImgDisplay(barSetting.getHeightBar());
                }
            }
        } // 其他模板類型（帶邊框）
        else {
            // Bordered templates: a wider image spans the interior between the side borders and
            // starts at the left border; a taller one fills the interior height and is centred
            // horizontally.
            if (originalRatio > frameRatio) {
                barSetting.setWidthImgDisplay(barSetting.getWidthFrameLayout() - (barSetting.getFrameWidth()) * 2);
                barSetting.setHeightImgDisplay(
                        (int) ((float) (barSetting.getWidthImgDisplay() * barSetting.getHeightOrigin())
                                / barSetting.getWidthOrigin()));
                barSetting.setX_ImgDisplay(barSetting.getFrameWidth());
                barSetting.setWhereBlank(1);
            } else {
                barSetting.setHeightImgDisplay(barSetting.getHeightFrameLayout() - barSetting.getHeightBar() - barSetting.getFrameWidth());
                barSetting.setWidthImgDisplay((int) ((float) (barSetting.getHeightImgDisplay() * barSetting.getWidthOrigin())
                        / barSetting.getHeightOrigin()));
                barSetting.setX_ImgDisplay((barSetting.getWidthFrameLayout() - barSetting.getWidthImgDisplay()) / 2);
                barSetting.setWhereBlank(0);
            }
            // Vertical centring between the outer border and the bar. Example with the bar at the
            // bottom: frame height 900, bar 100, border 20 give yBar 800; an image 700 high starts
            // at (800 - 700 + 20) / 2 = 60, leaving 40 below the border and 40 above the bar.
            if (config.getFramePosition() == 0) {
                barSetting.setY_Bar(barSetting.getHeightFrameLayout() - barSetting.getHeightBar());
                barSetting.setY_ImgDisplay(
                        (barSetting.getY_Bar() - barSetting.getHeightImgDisplay() + barSetting.getFrameWidth()) / 2);
            } else {
                barSetting.setY_Bar(0);
                barSetting.setY_ImgDisplay(
                        (barSetting.getHeightBar() + barSetting.getHeightFrameLayout() - barSetting.getHeightImgDisplay() - barSetting.getFrameWidth())
                                / 2);
            }
        }
        // The bar spans the whole frame width from x 0 whatever the template or position.
        barSetting.setX_Bar(0);
        barSetting.setWidthBar(barSetting.getWidthFrameLayout());
        // TEMPLATE2 adds a text strip as thick as the border on the edge opposite the bar: at the
        // top when the bar is at the bottom (position 0), otherwise along the bottom edge.
        if (config.getTemplateType() == TemplateFrameUtil.TemplateType.TEMPLATE2.ordinal()) {
            barSetting.setWidthOneRowText(barSetting.getWidthBar());
            barSetting.setHeightOneRowText(barSetting.getFrameWidth());
            barSetting.setX_OneRowText(0);
            if (config.getFramePosition() == 0) {
                barSetting.setY_OneRowText(0);
            } else {
                barSetting.setY_OneRowText(barSetting.getHeightFrameLayout() - barSetting.getHeightOneRowText());
            }
        }
        return barSetting;
    }


    // ============================================================
    // ==================== 第二部分：画框图片处理 ====================
    // ============================================================

    /**
     * 渲染最終 frame 完整圖
     */
    public static Bitmap renderFrameBitmap(
            Bitmap image, FrameEntity config, Template1ImageAndBarSetting barSetting, Context context) {
        image.getWidth();
        image.getHeight();
        Objects.toString(config);

        synchronized (ThreadLock.class) {

        }

        // A null config produces null rather than a bitmap, so callers must check the result.
        if (config == null) {
            return null;
        }

        int finalFrameW = barSetting.getWidthFrameLayout();
        int finalFrameH = barSetting.getHeightFrameLayout();

        synchronized (ThreadLock.class) {

        }

        // Ratio of source pixels to displayed image pixels, so the image area of the output keeps
        // the photo's full resolution. Example: a photo 3840 pixels wide shown 960 wide gives 4.0,
        // and a 1000x840 frame becomes a 4000x3360 bitmap.
        float renderScale = (float) image.getWidth() / barSetting.getWidthImgDisplay();

        int scaledWidth = (int) (finalFrameW * renderScale);
        int scaledHeight = (int) (finalFrameH * renderScale);

        // ARGB_8888 takes four bytes per pixel, so the 4000x3360 example needs about 53.8 MB.
        Bitmap thumbnail = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(thumbnail);
        // The views are laid out at frame size; scaling the canvas draws that same layout at the
        // enlarged bitmap size.
        canvas.scale(renderScale, renderScale);

        // 建立 MainContentBinding
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new binding is inflated for every call, with no parent, and configured entirely by
        // applyViewLayout before being drawn.
        MainContentBinding mainContent = MainContentBinding.inflate(inflater);

        // 呼叫統一的 applyViewLayout
        applyViewLayout(mainContent, config, barSetting, image, false, context);

        // 繪製到 thumbnail
        mainContent.rootLayout.draw(canvas);

        return thumbnail;
    }

    /**
     * 使用指定的 MainContentBinding 渲染相框圖片（frameWidth x frameHeight，不縮放）
     */
    public static Bitmap renderFrameWithView(
            Bitmap image, FrameEntity config, Template1ImageAndBarSetting barSetting, MainContentBinding mainContent, Context context) {
        image.getWidth();
        image.getHeight();
        Objects.toString(config);

        synchronized (ThreadLock.class) {

        }

        if (config == null) {
            return null;
        }

        int finalFrameW = barSetting.getWidthFrameLayout();
        int finalFrameH = barSetting.getHeightFrameLayout();

        synchronized (ThreadLock.class) {

        }

        // Unlike renderFrameBitmap, the output is exactly the frame size with no canvas scaling,
        // and the caller's binding is reconfigured and laid out by applyViewLayout, so its views
        // keep these settings afterwards.
        Bitmap frameOnly = Bitmap.createBitmap(finalFrameW, finalFrameH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frameOnly);

        applyViewLayout(mainContent, config, barSetting, image, false, context);

        mainContent.rootLayout.draw(canvas);

        return frameOnly;
    }

    /**
     * 渲染 frame 圖片，模糊背景改為透明（frameWidth x frameHeight，不縮放）
     */
    public static Bitmap renderBlurredFrame(
            Bitmap image, FrameEntity config, Template1ImageAndBarSetting barSetting, Context context) {
        image.getWidth();
        image.getHeight();
        Objects.toString(config);

        synchronized (ThreadLock.class) {

        }

        if (config == null) {
            return null;
        }

        int finalFrameW = barSetting.getWidthFrameLayout();
        int finalFrameH = barSetting.getHeightFrameLayout();

        synchronized (ThreadLock.class) {

        }

        // Same size as renderFrameWithView, but applyViewLayout is told to skip the image
        // background, so a blurred background becomes transparent; a solid-colour configuration
        // still paints its colour.
        Bitmap blurredFrame = Bitmap.createBitmap(finalFrameW, finalFrameH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blurredFrame);

        // 建立 MainContentBinding
        LayoutInflater inflater = LayoutInflater.from(context);
        MainContentBinding mainContent = MainContentBinding.inflate(inflater);

        // 呼叫統一的 applyViewLayout
        applyViewLayout(mainContent, config, barSetting, image, true, context);

        // 繪製到 blurredFrame
        mainContent.rootLayout.draw(canvas);

        return blurredFrame;
    }

    public static TemplateFrameState createRenderResult(
            Bitmap image, FrameEntity config, Template1ImageAndBarSetting barSetting, Context context) {
        // Draws like renderFrameBitmap, scaled to the photo's resolution, and returns the
        // thumbnail together with the config and layout it was built from.
        TemplateFrameState result = new TemplateFrameState();

        image.getWidth();
        image.getHeight();
        Objects.toString(config);

        synchronized (ThreadLock.class) {

        }


        int finalFrameW = barSetting.getWidthFrameLayout();
        int finalFrameH = barSetting.getHeightFrameLayout();

        synchronized (ThreadLock.class) {

        }

        // Same scale as in renderFrameBitmap: photo width divided by displayed image width.
        float renderScale = (float) image.getWidth() / barSetting.getWidthImgDisplay();

        int scaledWidth = (int) (finalFrameW * renderScale);
        int scaledHeight = (int) (finalFrameH * renderScale);

        Bitmap thumbnail = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(thumbnail);
        canvas.scale(renderScale, renderScale);

        // 建立 MainContentBinding
        LayoutInflater inflater = LayoutInflater.from(context);
        MainContentBinding mainContent = MainContentBinding.inflate(inflater);

        // 呼叫統一的 applyViewLayout
        applyViewLayout(mainContent, config, barSetting, image, false, context);

        // 繪製到 thumbnail
        mainContent.rootLayout.draw(canvas);

        result.thumbnail = thumbnail;
        result.frameEntity = config;
        result.barSetting = barSetting;

        return result;
    }

    public static RectF fitRectToSize(Rect excludeRect, Size size) {
        // 計算原始 Rect 的長寬比
        float rectRatio = (float) excludeRect.height() / (float) excludeRect.width();

        // 計算 Size 的長寬比
        float sizeRatio = (float) size.getHeight() / (float) size.getWidth();

        RectF result = new RectF();

        // Fits a rectangle with the size's aspect ratio inside excludeRect, centred. Example:
        // excludeRect 0,0,100,200 (ratio 2) and size 400x300 (ratio 0.75): the size is relatively
        // wider, so width 100 is kept and a height of 75 is centred at y 100, giving top 62.5 and
        // bottom 137.5.
        if (sizeRatio < rectRatio) {
            // Size 相對較寬，以 Rect 的寬度為基準，調整高度
            result.left = excludeRect.left;
            result.right = excludeRect.right;

            float newHeight = excludeRect.width() * sizeRatio;
            result.top = excludeRect.centerY() - newHeight / 2;
            result.bottom = excludeRect.centerY() + newHeight / 2;
        } else {
            // Size 相對較高或相同，以 Rect 的高度為基準，調整寬度
            result.top = excludeRect.top;
            result.bottom = excludeRect.bottom;

            // Height kept; the width shrinks to height / sizeRatio and is centred. Example:
            // excludeRect 0,0,200,100 with a square size gives width 100, left 50, right 150.
            float newWidth = excludeRect.height() / sizeRatio;
            result.left = excludeRect.centerX() - newWidth / 2;
            result.right = excludeRect.centerX() + newWidth / 2;
        }

        return result;
    }

    /**
     * 將 "LUT : " 部分的文字設為粗體並指定字體大小
     *
     * @param originalFontSize "LUT : " 部分的字體大小（像素）
     * @param lutText          含 "LUT : " 的文字內容
     * @return SpannableString，包含格式化後的文字
     */
    public static SpannableString highlightLutText(int originalFontSize, String lutText) {
        // Precondition: lutText contains the marker, since indexOf returns -1 otherwise and
        // setSpan rejects a negative start; callers in this class check contains first. Only the
        // first occurrence is styled.
        SpannableString spannableString = new SpannableString(lutText);

        // 找出 "LUT : " 的位置
        int lutStart = lutText.indexOf("LUT : ");
        // 6 is the length of the marker string: three letters, a space, a colon and a space.
        int lutEnd = lutStart + 6;

        // 設定字體大小
        spannableString.setSpan(
                new AbsoluteSizeSpan(originalFontSize),
                lutStart,
                lutEnd,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 設定粗體效果
        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD),
                lutStart,
                lutEnd,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Returns how large the frame appears in the actual preview relative to the reference. With no
     * preset ratio, template type 2 keeps 1.0 and other types compare the widths of a frame-shaped
     * rectangle mapped into the preview and into the reference rectangle; with a preset ratio, a
     * square mapped into the preview serves as the reference.
     */
    public static float computeScale(Template1ImageAndBarSetting barSetting, FrameEntity config) {
        float inputAsb = TemplateFrameUtil.getAspectRatio(config.getAspectRatio());
        float scaleFactor = 1.0f;
        if (inputAsb == 0.0f) {
            if (config.getTemplateType() != 2) {
                float frameAspectRatio = barSetting.getWidthFrameLayout() * 1.0f / barSetting.getHeightFrameLayout();
                // 參考畫面
                RectF rectA = new RectF(0, 0, referenceWidth, referenceHeight);
                // 實際預覽框
                RectF rectB = new RectF(0, 0, barSetting.getWidthPreview(), barSetting.getHeightPreview());
                // 畫框長寬比的完整繪圖區
                RectF rectC = new RectF(0, 0, 10000, 10000 / frameAspectRatio);

                // C 在 A 內 fitCenter 後的區域
                RectF aRect = AppUtilManager.mapRectFit(rectC, rectA);

                // 縮放因子：C 在 B 內的寬度 / C 在 A 內的寬度
                scaleFactor = AppUtilManager.mapRectFit(rectC, rectB).width() / aRect.width();
            }
        } else {
            // 實際預覽框
            RectF rectA = new RectF(0, 0, barSetting.getWidthPreview(), barSetting.getHeightPreview());

            // 正方形參考區
            RectF rectB = new RectF(0, 0, 10000, 10000);

            // 比例為 inputAsb 的矩形
            RectF rectC = new RectF(0, 0, 10000, 10000 / inputAsb);

            // B' = RectB 經過 fitCenter 後在 RectA 上的位置
            RectF rectBPrime = AppUtilManager.mapRectFit(rectB, rectA);

            // 依 inputAsb 將 B' 擴展後的寬度與 B' 寬度之比
            float widthA = (inputAsb < 1.0f
                    ? new RectF(0, 0, rectBPrime.width(), rectBPrime.height() / inputAsb)
                    : new RectF(0, 0, rectBPrime.width() * inputAsb, rectBPrime.height())).width() / rectBPrime.width();

            // widthA above equals inputAsb when inputAsb is at least 1 and 1 otherwise: 1.5 gives
            // a rectangle 1.5 times as wide, while 0.75 keeps the width and only stretches the
            // height. The final factor divides the preset rectangle's mapped width by the square's
            // mapped width and by this value.
            scaleFactor = AppUtilManager.mapRectFit(rectC, rectA).width() / rectBPrime.width() / widthA;
        }
        return scaleFactor;
    }

    /**
     * 依模板設定配置整個畫框 View 的布局、背景、文字與 logo，最後 measure 並 layout。
     * skipImageBackground 為 true 時，模糊背景改為透明。
     */
    public static void applyViewLayout(
            MainContentBinding mainContent,
            FrameEntity config,
            Template1ImageAndBarSetting barSetting,
            Bitmap image,
            boolean skipImageBackground,
            Context context) {

        Objects.toString(config);

        synchronized (ThreadLock.class) {

        }

        // 依模板類型切換顯示的資訊列
        int finalTemplateType = config.getTemplateType();
        // Chooses the header row by template type: 0 shows rowOne, 1 shows rowTwo plus the footer,
        // and 2 or any other value shows rowThree; the header root itself is made visible further
        // down.
        switch (finalTemplateType) {
            case 0:
                mainContent.headerInclude.rowOne.setVisibility(View.VISIBLE);
                mainContent.headerInclude.rowTwo.setVisibility(View.GONE);
                mainContent.headerInclude.rowThree.setVisibility(View.GONE);
                mainContent.footerInclude.root.setVisibility(View.GONE);
                break;
            case 1:
                mainContent.headerInclude.rowOne.setVisibility(View.GONE);
                mainContent.headerInclude.rowTwo.setVisibility(View.VISIBLE);
                mainContent.headerInclude.rowThree.setVisibility(View.GONE);
                mainContent.footerInclude.root.setVisibility(View.VISIBLE);
                break;
            case 2:
            default:
                mainContent.headerInclude.rowOne.setVisibility(View.GONE);
                mainContent.headerInclude.rowTwo.setVisibility(View.GONE);
                mainContent.headerInclude.rowThree.setVisibility(View.VISIBLE);
                mainContent.footerInclude.root.setVisibility(View.GONE);
                break;
        }

        // ========== 配置主內容框布局 ==========
        int finalFrameW = barSetting.getWidthFrameLayout();
        int finalFrameH = barSetting.getHeightFrameLayout();

        int widthSpec = View.MeasureSpec.makeMeasureSpec(finalFrameW, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(finalFrameH, View.MeasureSpec.EXACTLY);

        // The cast requires contentFrame's layout params to be ConstraintLayout params, and the
        // header and footer casts below require FrameLayout params; a different parent in the
        // layout resource throws ClassCastException.
        ViewGroup.MarginLayoutParams terminalRootParams =
                (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) mainContent.contentFrame.getLayoutParams();
        terminalRootParams.width = barSetting.getWidthFrameLayout();
        terminalRootParams.height = barSetting.getHeightFrameLayout();

        // 根據相框位置（上/下）調整 margin
        if (config.getFramePosition() == TemplateFrameUtil.Template1BarPosition.BOTTOM.ordinal()) {
            // Only the margin on one side is assigned, equal to bar height minus border: with a
            // 100-pixel bar and a 20-pixel border the content frame is offset by 80.
            terminalRootParams.topMargin = barSetting.getHeightBar() - barSetting.getFrameWidth();
        } else {
            terminalRootParams.bottomMargin = barSetting.getHeightBar() - barSetting.getFrameWidth();
        }

        mainContent.contentFrame.setLayoutParams(terminalRootParams);

        // ========== 配置背景（純色或模糊） ==========
        if (config.getBlurBrightness() != -1) {
            if (skipImageBackground) {
                // 跳過圖片背景，使用透明背景
                mainContent.contentFrame.setBackgroundColor(0);
            } else {
                // 模糊背景：依畫框比例從圖片中央裁切後模糊
                Size frameViewSize = new Size(barSetting.getWidthFrameLayout(), barSetting.getHeightFrameLayout());
                int blurRadius = config.getBlurDensity();
                int blurBrightness = config.getBlurBrightness();

                Size imageSize = new Size(image.getWidth(), image.getHeight());
                int srcW, srcH, cropW, cropH;
                srcW = imageSize.getWidth();
                srcH = imageSize.getHeight();
                // Both ratios are height over width, and the crop takes a frame-shaped region from
                // the centre of the photo. Example: a 4000x3000 photo (0.75) in a 1000x840 frame
                // (0.84) keeps the full height, crop width 3000 / 0.84 ≈ 3571, left offset
                // round(428.6 / 2) = 214.
                float frameRatio = (float) frameViewSize.getHeight() / (float) frameViewSize.getWidth();
                float imgRatio = (float) srcH / (float) srcW;
                float r = 0, l = 0;

                if (imgRatio > frameRatio) {// 圖片更窄 → 裁「上下」，保留全寬
                    cropW = srcW;
                    // Example for this branch: a 3000x4000 photo (1.333) in the same frame keeps
                    // width 3000, crop height 2520 and top offset 740.
                    float scaledCropHeight = srcW * frameRatio;
                    cropH = Math.round(scaledCropHeight);
                    // 從中央 crop 的起點
                    r = Math.round(((float) srcH - scaledCropHeight) / 2);
                } else { // 圖片更寬（或等高）→ 裁「左右」，保留全高
                    cropH = srcH;
                    float scaledCropWidth = srcH / frameRatio;
                    cropW = Math.round(scaledCropWidth);
                    l = Math.round(((float) srcW - scaledCropWidth) / 2);
                }

                // The offsets were rounded above, so the casts lose nothing; the result is the
                // centred frame-shaped part of the photo.
                Bitmap blurredSrc = Bitmap.createBitmap(image, (int) (l), (int) (r), cropW, cropH);
                // 縮放至寬 640 後再模糊
                int targetWidth = 640;
                int targetHeight = (int) (targetWidth * ((float) blurredSrc.getHeight() / (float) blurredSrc.getWidth()));
                Bitmap smallBitmap = Bitmap.createScaledBitmap(blurredSrc, targetWidth, targetHeight, true);

                // 同步等待模糊結果，由回呼寫入 result 並釋放 latch
                final Bitmap[] result = new Bitmap[1];
                // The blur result arrives through BlurResultCallback, which receives the
                // one-element array and the latch; this thread waits until the latch is counted
                // down, so the callback must do so once the result is stored. The radius passed is
                // ceil((density - 3) / 97 * 78), mapping density 3 to 0, 50 to 38 and 100 to 78.
                final CountDownLatch latch = new CountDownLatch(1);
                // 应用模糊效果
                ImageUtils.blurBitmapCached(
                        context,
                        smallBitmap,
                        // 模糊半径依密度换算
                        (int) Math.ceil((blurRadius - 3) * 1.0f / 97.0f * 78.0f),
                        new BlurResultCallback(blurRadius, image, context, blurBrightness, frameViewSize, result, latch),
                        false);

                // After a normal wait the blurred bitmap replaces smallBitmap; if the wait is
                // interrupted, smallBitmap stays the unblurred scaled crop and is still used as
                // the background.
                try {
                    latch.await();  // 阻塞等待模糊完成
                    smallBitmap = result[0];
                } catch (InterruptedException e) {
                    e.getLocalizedMessage();
                    synchronized (ThreadLock.class) {

                    }
                }

                // 设置背景
                mainContent.contentFrame.setBackground(new BitmapDrawable(context.getResources(), smallBitmap));
            }
        } else {
            // 純色背景
            Template1ColorInfo colorRgb = Template1ColorInfo.fromInt(config.getFrameColor());
            // The stored colour's alpha is ignored; this background is fully opaque.
            mainContent.contentFrame.setBackgroundColor(
                    Color.argb(255, colorRgb.getmR(), colorRgb.getmG(), colorRgb.getmB()));
        }

        // ========== 配置資訊欄布局 ==========
        ConstraintLayout headerRoot = mainContent.headerInclude.root;
        // Places the header bar with the offsets from computeLayout: left margin X_Bar, which is
        // 0, and top margin Y_Bar, which is 0 when the bar is on top and frame height minus bar
        // height when it is at the bottom.
        FrameLayout.LayoutParams headerParams =
                (FrameLayout.LayoutParams) headerRoot.getLayoutParams();
        headerParams.width = barSetting.getWidthBar();
        headerParams.height = barSetting.getHeightBar();
        headerParams.leftMargin = barSetting.getX_Bar();
        headerParams.topMargin = barSetting.getY_Bar();

        // 應用 LayoutParams
        headerRoot.setLayoutParams(headerParams);
        headerRoot.setVisibility(View.VISIBLE);

        // ========== TEMPLATE_2 footer 配置 ==========
        if (config.getTemplateType() == TemplateFrameUtil.TemplateType.TEMPLATE2.ordinal()) {
            // 配置 footerRoot - 使用 FrameLayout.LayoutParams
            ConstraintLayout footerRoot = mainContent.footerInclude.root;
            // The footer strip is sized only for TEMPLATE2, from the one-row text values of
            // computeLayout; both side margins use X_OneRowText, which computeLayout sets to 0.
            FrameLayout.LayoutParams footerParams =
                    (FrameLayout.LayoutParams) footerRoot.getLayoutParams();

            // 設置高度和位置
            footerParams.height = barSetting.getHeightOneRowText();
            footerParams.leftMargin = barSetting.getX_OneRowText();
            footerParams.rightMargin = barSetting.getX_OneRowText();
            footerParams.topMargin = barSetting.getY_OneRowText();

            // 應用 LayoutParams
            footerRoot.setLayoutParams(footerParams);
        }

        // ============ 設置文字內容 ============
        List<String> texts = barSetting.getTextList(config, context);
        // Text slots by template type: types 0 and 1 read four entries and other types one, so
        // getTextList must return at least that many or get throws IndexOutOfBoundsException.
        // Entry 2 gets a bold, resized marker when it contains the LUT prefix.
        switch (finalTemplateType) {
            case 0:
                mainContent.headerInclude.labelEight.setText(texts.get(0));
                mainContent.headerInclude.labelOne.setText(texts.get(1));
                if (texts.get(2).contains("LUT : ")) {
                    int textSize = context.getResources().getDimensionPixelSize(2131166631);
                    SpannableString spannableString = highlightLutText(textSize, texts.get(2));
                    mainContent.headerInclude.labelFive.setText(spannableString);
                } else {
                    mainContent.headerInclude.labelFive.setText(texts.get(2));
                }
                mainContent.headerInclude.labelFour.setText(texts.get(3));
                break;
            case 1:
                mainContent.headerInclude.labelSeven.setText(texts.get(0));
                mainContent.headerInclude.labelTwo.setText(texts.get(1));

                if (texts.get(2).contains("LUT : ")) {
                    int textSize = context.getResources().getDimensionPixelSize(2131166631);
                    SpannableString spannableString = highlightLutText(textSize, texts.get(2));

                    mainContent.headerInclude.labelSix.setText(spannableString);
                } else {
                    mainContent.headerInclude.labelSix.setText(texts.get(2));
                }
                mainContent.footerInclude.label.setText(texts.get(3));

                // In type 1 the second and third labels are hidden when empty, so they take no
                // space in the row.
                mainContent.headerInclude.labelTwo.setVisibility(
                        TextUtils.isEmpty(texts.get(1)) ? View.GONE : View.VISIBLE);
                mainContent.headerInclude.labelSix.setVisibility(
                        TextUtils.isEmpty(texts.get(2)) ? View.GONE : View.VISIBLE);
                break;
            case 2:
            default:
                mainContent.headerInclude.labelThree.setText(texts.get(0));
                break;
        }

        // The text colour is made opaque and applied recursively to the header, and to the footer
        // only for TEMPLATE2; the font below goes to both roots regardless of type.
        Template1ColorInfo rgbColor = Template1ColorInfo.fromInt(config.getTextColor());
        int color = Color.argb(255, rgbColor.getmR(), rgbColor.getmG(), rgbColor.getmB());
        barSetting.recursiveFindTextViewSetColor(headerRoot, color);
        // TEMPLATE2 的底部文字列也套用文字顏色
        ConstraintLayout footerRoot = mainContent.footerInclude.root;
        if (config.getTemplateType() == TemplateFrameUtil.TemplateType.TEMPLATE2.ordinal()) {
            barSetting.recursiveFindTextViewSetColor(footerRoot, color);
        }

        barSetting.setTextFont(
                mainContent.headerInclude.root,
                config.getTextFont());

        barSetting.setTextFont(
                mainContent.footerInclude.root,
                config.getTextFont());

        // logo 顯示狀態
        int showLogo = config.getLogoShowStatusForShow();
        int textPosition = config.getTextPosition();
        InfoPanelBinding includeLayout = mainContent.headerInclude;
        // Logo status 0 and 1 each set one drawable on all four icons and show iconFirst and
        // iconFourth; text position 2 shows iconSecond instead of iconThird. Any other status
        // hides the first and fourth icons and makes the middle two INVISIBLE, so they still
        // occupy space.
        if (showLogo == 0) {
            includeLayout.iconFirst.setVisibility(View.VISIBLE);
            includeLayout.iconFourth.setVisibility(View.VISIBLE);
            includeLayout.iconFirst.setImageResource(2131231380);
            includeLayout.iconSecond.setImageResource(2131231380);
            includeLayout.iconThird.setImageResource(2131231380);
            includeLayout.iconFourth.setImageResource(2131231380);
            if (textPosition == 2) {
                includeLayout.iconSecond.setVisibility(View.VISIBLE);
                includeLayout.iconThird.setVisibility(View.GONE);
            } else {
                includeLayout.iconSecond.setVisibility(View.GONE);
                includeLayout.iconThird.setVisibility(View.VISIBLE);
            }
        } else if (showLogo == 1) {
            includeLayout.iconFirst.setVisibility(View.VISIBLE);
            includeLayout.iconFourth.setVisibility(View.VISIBLE);
            includeLayout.iconFirst.setImageResource(2131231381);
            includeLayout.iconSecond.setImageResource(2131231381);
            includeLayout.iconThird.setImageResource(2131231381);
            includeLayout.iconFourth.setImageResource(2131231381);
            if (textPosition == 2) {
                includeLayout.iconSecond.setVisibility(View.VISIBLE);
                includeLayout.iconThird.setVisibility(View.GONE);
            } else {
                includeLayout.iconSecond.setVisibility(View.GONE);
                includeLayout.iconThird.setVisibility(View.VISIBLE);
            }
        } else {
            includeLayout.iconFirst.setVisibility(View.GONE);
            includeLayout.iconSecond.setVisibility(View.INVISIBLE);
            includeLayout.iconThird.setVisibility(View.INVISIBLE);
            includeLayout.iconFourth.setVisibility(View.GONE);
        }

        // In the constraint edits below, 0 is ConstraintLayout's parent id and -1 its unset value,
        // so endToEnd = 0 pins a view's end to the parent and -1 removes that link.
        TemplateFrameUtil.TemplateType templateType = TemplateFrameUtil.getTemplateType(config.getTemplateType());

        if (templateType == TemplateFrameUtil.TemplateType.TEMPLATE1) {
            InfoPanelBinding includeLayout2 = mainContent.headerInclude;
            View specialLabel = includeLayout2.labelEight;
            View labelOne = includeLayout2.labelOne;
            View labelFive = includeLayout2.labelFive;
            View labelFour = includeLayout2.labelFour;
            View rowOne = includeLayout2.rowOne;
            View logoImage = includeLayout2.iconFirst;
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams specialLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) specialLabel.getLayoutParams();
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams oneLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelOne.getLayoutParams();
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams fiveLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelFive.getLayoutParams();
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams fourLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelFour.getLayoutParams();
            // Text position 2 aligns the labels to the end of the row, 1 centres them between
            // start and end, and other values pin them to the start, with the bold label anchored
            // after another view referenced by id.
            switch (config.getTextPosition()) {
                case 2: {
                    specialLayoutParams.goneStartMargin = -1;
                    specialLayoutParams.startToStart = -1;
                    specialLayoutParams.startToEnd = -1;
                    specialLayoutParams.endToEnd = 0;
                    specialLayoutParams.leftMargin = -1;
                    specialLayoutParams.rightMargin = -1;
                    oneLayoutParams.startToStart = -1;
                    oneLayoutParams.endToEnd = 0;
                    fiveLayoutParams.startToStart = -1;
                    fiveLayoutParams.endToEnd = 0;
                    fourLayoutParams.startToStart = -1;
                    fourLayoutParams.endToEnd = 0;
                    float scale = computeScale(barSetting, config);
                    // These margins use getRight and getLeft, which report positions from the last
                    // layout pass, so their values depend on whether rowOne and the logo were laid
                    // out before this call; the dimension is scaled by computeScale.
                    int leftMargin = rowOne.getRight() - logoImage.getRight() - (int) (dimen(2131165386) * scale);
                    int rightMargin = rowOne.getRight() - logoImage.getLeft() * 2 - (int) (dimen(2131165386) * scale);
                    specialLayoutParams.goneStartMargin = leftMargin;
                    oneLayoutParams.goneStartMargin = rightMargin;
                    fiveLayoutParams.goneStartMargin = rightMargin;
                    fourLayoutParams.goneStartMargin = rightMargin;
                    break;
                }
                case 1: {
                    // Room between the logos at both ends of the row. measure(0, 0) passes
                    // UNSPECIFIED specs, giving the label's natural width.
                    int maxWidth = rowOne.getRight() - logoImage.getRight() * 2;
                    // 测量 specialLabel 以取得其宽度
                    specialLabel.measure(0, 0);
                    // 测量的宽度超过最大宽度且 logoImage 可见时，限制宽度
                    if (specialLabel.getMeasuredWidth() > maxWidth && logoImage.getVisibility() == View.VISIBLE) {
                        specialLayoutParams.startToStart = -1;
                        specialLayoutParams.endToEnd = -1;
                        // A long label with a visible logo is re-anchored after another view by id
                        // instead of being centred in the parent.
                        specialLayoutParams.startToEnd = 2131363010;
                        specialLayoutParams.goneStartMargin = maxWidth;
                    } else {
                        specialLayoutParams.startToStart = 0;
                        specialLayoutParams.endToEnd = 0;
                        specialLayoutParams.goneStartMargin = -1;
                    }
                    oneLayoutParams.startToStart = 0;
                    oneLayoutParams.endToEnd = 0;
                    fiveLayoutParams.startToStart = 0;
                    fiveLayoutParams.endToEnd = 0;
                    fourLayoutParams.startToStart = 0;
                    fourLayoutParams.endToEnd = 0;
                    break;
                }
                default: {
                    specialLayoutParams.goneStartMargin = -1;
                    specialLayoutParams.startToStart = -1;
                    specialLayoutParams.startToEnd = 2131363010;
                    specialLayoutParams.endToEnd = -1;
                    specialLayoutParams.leftMargin = -1;
                    specialLayoutParams.rightMargin = -1;
                    oneLayoutParams.startToStart = 0;
                    oneLayoutParams.endToEnd = -1;
                    fiveLayoutParams.startToStart = 0;
                    fiveLayoutParams.endToEnd = -1;
                    fourLayoutParams.startToStart = 0;
                    fourLayoutParams.endToEnd = -1;
                    float scale = computeScale(barSetting, config);
                    int leftMargin = rowOne.getRight() - logoImage.getRight() - (int) (dimen(2131165386) * scale);
                    int rightMargin = rowOne.getRight() - logoImage.getLeft() * 2 - (int) (dimen(2131165386) * scale);
                    specialLayoutParams.goneStartMargin = leftMargin;
                    oneLayoutParams.goneStartMargin = rightMargin;
                    fiveLayoutParams.goneStartMargin = rightMargin;
                    fourLayoutParams.goneStartMargin = rightMargin;
                    break;
                }
            }
            // setLayoutParams stores the edited params and requests a new layout so the changes
            // take effect.
            specialLabel.setLayoutParams(specialLayoutParams);
            labelOne.setLayoutParams(oneLayoutParams);
            labelFive.setLayoutParams(fiveLayoutParams);
            labelFour.setLayoutParams(fourLayoutParams);
        } else if (templateType == TemplateFrameUtil.TemplateType.TEMPLATE2) {

            // TEMPLATE2 re-decides the middle icons: with a logo shown, position 2 shows
            // iconSecond and others iconThird; without one, both become GONE, replacing the
            // INVISIBLE set above.
            if (config.getLogoShowStatusForShow() == 0 || config.getLogoShowStatusForShow() == 1) {
                if (config.getTextPosition() == 2) {
                    mainContent.headerInclude.iconSecond.setVisibility(View.VISIBLE);
                    mainContent.headerInclude.iconThird.setVisibility(View.GONE);
                } else {
                    mainContent.headerInclude.iconSecond.setVisibility(View.GONE);
                    mainContent.headerInclude.iconThird.setVisibility(View.VISIBLE);
                }
            } else {
                mainContent.headerInclude.iconSecond.setVisibility(View.GONE);
                mainContent.headerInclude.iconThird.setVisibility(View.GONE);
            }

            InfoPanelBinding includeLayout2 = mainContent.headerInclude;
            View specialLabel = includeLayout2.labelSeven;
            View twoLayoutParamsView = includeLayout2.labelTwo;
            View fiveLayoutParamsView = includeLayout2.labelSix;
            View textView = mainContent.footerInclude.label;
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams specialLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) specialLabel.getLayoutParams();
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams twoLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) twoLayoutParamsView.getLayoutParams();
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams fiveLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) fiveLayoutParamsView.getLayoutParams();
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams textLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) textView.getLayoutParams();
            // Same position mapping as TEMPLATE1 without measuring: 2 pins to the end, 1 centres,
            // others pin to the start, applied to the three header labels and the footer label.
            switch (config.getTextPosition()) {
                case 2:
                    specialLayoutParams.startToStart = -1;
                    specialLayoutParams.endToEnd = 0;
                    twoLayoutParams.startToStart = -1;
                    twoLayoutParams.endToEnd = 0;
                    fiveLayoutParams.startToStart = -1;
                    fiveLayoutParams.endToEnd = 0;
                    textLayoutParams.startToStart = -1;
                    textLayoutParams.endToEnd = 0;
                    break;
                case 1:
                    specialLayoutParams.startToStart = 0;
                    specialLayoutParams.endToEnd = 0;
                    twoLayoutParams.startToStart = 0;
                    twoLayoutParams.endToEnd = 0;
                    fiveLayoutParams.startToStart = 0;
                    fiveLayoutParams.endToEnd = 0;
                    textLayoutParams.startToStart = 0;
                    textLayoutParams.endToEnd = 0;
                    break;
                default:
                    specialLayoutParams.startToStart = 0;
                    specialLayoutParams.endToEnd = -1;
                    twoLayoutParams.startToStart = 0;
                    twoLayoutParams.endToEnd = -1;
                    fiveLayoutParams.startToStart = 0;
                    fiveLayoutParams.endToEnd = -1;
                    textLayoutParams.startToStart = 0;
                    textLayoutParams.endToEnd = -1;
                    break;
            }
            specialLabel.setLayoutParams(specialLayoutParams);
            twoLayoutParamsView.setLayoutParams(twoLayoutParams);
            fiveLayoutParamsView.setLayoutParams(fiveLayoutParams);
            textView.setLayoutParams(textLayoutParams);
        } else if (templateType == TemplateFrameUtil.TemplateType.TEMPLATE3) {
            InfoPanelBinding includeLayout2 = mainContent.headerInclude;
            View rowThree = includeLayout2.rowThree;
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams specialLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) rowThree.getLayoutParams();
            // Aligns the whole third row: 0 start, 1 centred, 2 end; any other value leaves the
            // constraints as they were.
            switch (config.getTextPosition()) {
                case 0:
                    specialLayoutParams.startToStart = 0;
                    specialLayoutParams.endToEnd = -1;
                    break;
                case 1:
                    specialLayoutParams.startToStart = 0;
                    specialLayoutParams.endToEnd = 0;
                    break;
                case 2:
                    specialLayoutParams.startToStart = -1;
                    specialLayoutParams.endToEnd = 0;
                    break;
            }
            rowThree.setLayoutParams(specialLayoutParams);
        }

        // 在所有 View 布局配置完成後，最後調用一次統一的 applyTextLayout
        applyTextLayout(mainContent, barSetting, config);

        // 以畫框尺寸 measure 並 layout 整個內容
        mainContent.rootLayout.measure(widthSpec, heightSpec);

        // The root was measured EXACTLY at frame size just above; laying it out at the origin with
        // the same size produces the positions that draw uses and that getRight and getLeft report
        // on the next call.
        mainContent.rootLayout.layout(0, 0, finalFrameW, finalFrameH);
    }

    public static void applyTextLayout(
            MainContentBinding mainContent,
            Template1ImageAndBarSetting barSetting,
            FrameEntity config) {
        // Recomputes a scale factor for the current preview and applies it to text sizes, margins,
        // max widths and logo sizes for the active template. It reads the label texts already set
        // on the views, so it must run after applyViewLayout has assigned them.
        float scaleFactor;
        int previewW, previewH;

        previewW = barSetting.getWidthPreview();
        previewH = barSetting.getHeightPreview();
        barSetting.getWidthImgDisplay();
        barSetting.getHeightImgDisplay();

        synchronized (ThreadLock.class) {

        }
        synchronized (ThreadLock.class) {

        }

        TemplateFrameUtil.TemplateType templateType = TemplateFrameUtil.getTemplateType(config.getTemplateType());
        if (templateType == TemplateFrameUtil.TemplateType.TEMPLATE1) {
            InfoPanelBinding includedLayout = mainContent.headerInclude;
            int aspectRatioIndex = config.getAspectRatio();
            int textPositionIndex = config.getTextPosition();
            config.getLogoShowStatus();
            config.getFramePosition();

            View rootLayout = includedLayout.rowOne;
            int[] paddingDimens = TemplateDimens.barPaddings;
            View logoView = includedLayout.iconFirst;
            AppCompatTextView labelEightView = includedLayout.labelEight;
            AppCompatTextView labelOneView = includedLayout.labelOne;
            AppCompatTextView labelFiveView = includedLayout.labelFive;
            AppCompatTextView labelFourView = includedLayout.labelFour;
            View dividerView = includedLayout.divider;

            // Aspect index 0 means no preset ratio; the frame ratio is then taken from the
            // laid-out frame in barSetting.
            if (aspectRatioIndex == 0) {
                float asb = barSetting.getWidthFrameLayout() * 1.0f / barSetting.getHeightFrameLayout();

                RectF rectA = new RectF(0, 0, referenceWidth, referenceHeight);
                RectF rectB = new RectF(0, 0, previewW, previewH);
                RectF rectC = new RectF(0, 0, 10000, 10000 / asb);

                AppUtilManager.mapRectFit(rectC, rectA);
                RectF viewMapRect = AppUtilManager.mapRectFit(rectC, rectB);

                // Share of the preview width taken by the frame-shaped rectangle mapped into the
                // preview, divided by 1.086.
                scaleFactor = viewMapRect.width() / previewW / 1.086f;

                boolean labelOneHasText = !TextUtils.isEmpty(labelOneView.getText());
                boolean labelFiveHasText = !TextUtils.isEmpty(labelFiveView.getText());
                boolean labelFourHasText = !TextUtils.isEmpty(labelFourView.getText());

                if (rootLayout.getTag() instanceof Integer) {
                    int textLineCount = (int) rootLayout.getTag();
                }

                // The row is sized for three small labels and shrinks by one line per empty label:
                // with a base of 120, a line of 30, two labels visible and scale 0.5, the height
                // is (120 - 30) * 0.5 = 45. Empty labels are also set GONE.
                float baseHeight = dimen(2131165791);
                int visibleLabelCount = 0;

                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams rowLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) rootLayout.getLayoutParams();

                if (labelOneHasText) {
                    visibleLabelCount++;
                    labelOneView.setVisibility(View.VISIBLE);
                } else {
                    labelOneView.setVisibility(View.GONE);
                }
                if (labelFiveHasText) {
                    visibleLabelCount++;
                    labelFiveView.setVisibility(View.VISIBLE);
                } else {
                    labelFiveView.setVisibility(View.GONE);
                }
                if (labelFourHasText) {
                    visibleLabelCount++;
                    labelFourView.setVisibility(View.VISIBLE);
                } else {
                    labelFourView.setVisibility(View.GONE);
                }

                // 每少一行文字扣除一行高度
                rowLayoutParams.height = (int) ((baseHeight - dimen(2131165330) * (3 - visibleLabelCount)) * scaleFactor);
                // Tying top and bottom to the parent centres the row vertically.
                rowLayoutParams.topToTop = 0;
                rowLayoutParams.bottomToBottom = 0;

                rootLayout.setLayoutParams(rowLayoutParams);

                // Entries 0 and 2 of TemplateDimens.barPaddings give the left and right row
                // padding.
                int leftPadding = (int) (dimen(paddingDimens[0]) * scaleFactor);
                int rightPadding = (int) (dimen(paddingDimens[2]) * scaleFactor);
                rootLayout.setPadding(leftPadding, 0, rightPadding, 0);

                ViewGroup.MarginLayoutParams labelEightLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelEightView.getLayoutParams();
                ViewGroup.MarginLayoutParams labelOneLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelOneView.getLayoutParams();
                ViewGroup.MarginLayoutParams labelFiveLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelFiveView.getLayoutParams();
                ViewGroup.MarginLayoutParams labelFourLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelFourView.getLayoutParams();

                labelEightLayoutParams.leftMargin = (int) (dimen(2131165666) * scaleFactor);
                labelOneLayoutParams.leftMargin = (int) (dimen(2131165790) * scaleFactor);
                labelFiveLayoutParams.leftMargin = (int) (dimen(2131165790) * scaleFactor);
                labelFourLayoutParams.leftMargin = (int) (dimen(2131165790) * scaleFactor);

                labelEightLayoutParams.rightMargin = (int) (dimen(2131165666) * scaleFactor);
                labelOneLayoutParams.rightMargin = (int) (dimen(2131165790) * scaleFactor);
                labelFiveLayoutParams.rightMargin = (int) (dimen(2131165790) * scaleFactor);
                labelFourLayoutParams.rightMargin = (int) (dimen(2131165790) * scaleFactor);

                // Width available inside the row padding; each label's max width then subtracts
                // its margins, and the bold label also leaves room for one logo, using the same
                // dimension as the logo width below.
                float adjustedWidth =
                        viewMapRect.width() - (dimen(paddingDimens[0]) * scaleFactor)
                                - (dimen(paddingDimens[2]) * scaleFactor);

                labelEightView.setMaxWidth((int) (adjustedWidth
                        - labelEightLayoutParams.leftMargin * scaleFactor
                        - labelEightLayoutParams.rightMargin * scaleFactor
                        - dimen(2131165805) * scaleFactor));
                labelOneView.setMaxWidth((int) (adjustedWidth
                        - labelOneLayoutParams.leftMargin * scaleFactor
                        - labelOneLayoutParams.rightMargin * scaleFactor));
                labelFiveView.setMaxWidth((int) (adjustedWidth
                        - labelFiveLayoutParams.leftMargin * scaleFactor
                        - labelFiveLayoutParams.rightMargin * scaleFactor));
                labelFourView.setMaxWidth((int) (adjustedWidth
                        - labelFourLayoutParams.leftMargin * scaleFactor
                        - labelFourLayoutParams.rightMargin * scaleFactor));

                labelEightView.setLayoutParams(labelEightLayoutParams);
                labelOneView.setLayoutParams(labelOneLayoutParams);
                labelFiveView.setLayoutParams(labelFiveLayoutParams);
                labelFourView.setLayoutParams(labelFourLayoutParams);

                ViewGroup.MarginLayoutParams dividerLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) dividerView.getLayoutParams();
                dividerLayoutParams.height = (int) (dimen(2131165467) * scaleFactor);
                dividerView.setLayoutParams(dividerLayoutParams);

                // Sizes are passed in raw pixels (COMPLEX_UNIT_PX) because getDimension already
                // returns pixels; sp units would apply the display's scaled density a second time.
                float fontSizeBig = dimen(2131165824) * scaleFactor;
                float fontSizeSmall = dimen(2131165801) * scaleFactor;

                labelEightView.setTypeface(null, Typeface.BOLD);
                labelEightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeBig);
                labelOneView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSmall);
                labelFiveView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSmall);
                labelFourView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSmall);

                labelEightView.setLayoutParams(labelEightLayoutParams);
                labelOneView.setLayoutParams(labelOneLayoutParams);
                labelFiveView.setLayoutParams(labelFiveLayoutParams);
                labelFourView.setLayoutParams(labelFourLayoutParams);

                ViewGroup.MarginLayoutParams logoLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) logoView.getLayoutParams();
                // Logo width, height and side padding scale with the same factor as the text,
                // keeping their proportion to the labels.
                int logoWidthPx = (int) (dimen(2131165805) * scaleFactor);
                int logoHeightPx = (int) (dimen(2131165489) * scaleFactor);
                int logoPaddingHorizontalPx = (int) (dimen(2131165790) * scaleFactor);

                logoLayoutParams.width = logoWidthPx;
                logoLayoutParams.height = logoHeightPx;
                logoView.setLayoutParams(logoLayoutParams);

                logoView.setPadding(logoPaddingHorizontalPx, 0, logoPaddingHorizontalPx, 0);

                // With centred text, if the bold label's natural width exceeds the frame width
                // minus two logo widths and two paddings and the logo is visible, it is anchored
                // after another view instead of centred. Example: frame 1000, logo 60, padding 20
                // give a limit of 1000 - 120 - 40 = 840.
                if (config.getTextPosition() == 1) {
                    int maxAllowedTextWidth = barSetting.getWidthFrameLayout() - (logoLayoutParams.width * 2) - (((int) (dimen(paddingDimens[0]) * scaleFactor)) * 2);
                    labelEightView.measure(0, 0);
                    int textWidth = labelEightView.getMeasuredWidth();
                    androidx.constraintlayout.widget.ConstraintLayout.LayoutParams textParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelEightView.getLayoutParams();
                    if (textWidth > maxAllowedTextWidth && logoView.getVisibility() == View.VISIBLE) {
                        textParams.startToStart = -1;
                        textParams.endToEnd = -1;
                        textParams.startToEnd = 2131363010;
                        textParams.goneStartMargin = 0;
                    } else {
                        textParams.startToStart = 0;
                        textParams.endToEnd = 0;
                        textParams.goneStartMargin = -1;
                    }
                }
            } else {
                // Preset ratio: scale1 equals asb when asb is at least 1 and 1 otherwise, as in
                // computeScale, so scaleFactor is the preset rectangle's width mapped into the
                // preview over the reference square's width, divided by that value.
                float asb = TemplateFrameUtil.getAspectRatio(aspectRatioIndex);
                dimen(paddingDimens[0]);
                dimen(2131165791);

                RectF rectA = new RectF(0, 0, referenceWidth, referenceHeight);
                RectF rectB = new RectF(0, 0, previewW, previewH);
                RectF rectC = new RectF(0, 0, 10000, 10000);
                RectF rectD = new RectF(0, 0, 10000, 10000 / asb);

                RectF referenceSquare = AppUtilManager.mapRectFit(rectC, rectA);
                float scale1 = (asb < 1.0f ?
                        new RectF(0, 0, referenceSquare.width(), referenceSquare.height() / asb) :
                        new RectF(0, 0, referenceSquare.width() * asb, referenceSquare.height())).width()
                        / referenceSquare.width();

                RectF viewMapRect = AppUtilManager.mapRectFit(rectD, rectB);
                scaleFactor = viewMapRect.width() / referenceSquare.width() / scale1;

                if (rootLayout.getTag() instanceof Integer) {
                    int textLineCount = (int) rootLayout.getTag();
                }

                float baseHeight = dimen(2131165791);

                boolean labelOneHasText = !TextUtils.isEmpty(labelOneView.getText());
                boolean labelFiveHasText = !TextUtils.isEmpty(labelFiveView.getText());
                boolean labelFourHasText = !TextUtils.isEmpty(labelFourView.getText());

                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams rowLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) rootLayout.getLayoutParams();

                int visibleLabelCount = 0;
                if (labelOneHasText) {
                    visibleLabelCount++;
                    labelOneView.setVisibility(View.VISIBLE);
                } else {
                    labelOneView.setVisibility(View.GONE);
                }
                if (labelFiveHasText) {
                    visibleLabelCount++;
                    labelFiveView.setVisibility(View.VISIBLE);
                } else {
                    labelFiveView.setVisibility(View.GONE);
                }
                if (labelFourHasText) {
                    visibleLabelCount++;
                    labelFourView.setVisibility(View.VISIBLE);
                } else {
                    labelFourView.setVisibility(View.GONE);
                }

                // 每少一行文字扣除一行高度
                rowLayoutParams.height = (int) ((baseHeight - dimen(2131165330) * (3 - visibleLabelCount)) * scaleFactor);
                rowLayoutParams.topToTop = 0;
                rowLayoutParams.bottomToBottom = 0;

                rootLayout.setLayoutParams(rowLayoutParams);

                int leftPadding = (int) (dimen(paddingDimens[0]) * scaleFactor);
                int rightPadding = (int) (dimen(paddingDimens[2]) * scaleFactor);
                rootLayout.setPadding(leftPadding, 0, rightPadding, 0);

                ViewGroup.MarginLayoutParams labelEightLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelEightView.getLayoutParams();
                ViewGroup.MarginLayoutParams labelOneLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelOneView.getLayoutParams();
                ViewGroup.MarginLayoutParams labelFiveLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelFiveView.getLayoutParams();
                ViewGroup.MarginLayoutParams labelFourLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelFourView.getLayoutParams();

                // Text position 0 removes the left margins and position 2 the right margins, so
                // start- or end-aligned text sits flush against the padding; other positions keep
                // scaled margins on that side.
                switch (textPositionIndex) {
                    case 0: {
                        labelEightLayoutParams.leftMargin = 0;
                        labelOneLayoutParams.leftMargin = 0;
                        labelFiveLayoutParams.leftMargin = 0;
                        labelFourLayoutParams.leftMargin = 0;
                    }
                    break;
                    default: {
                        labelEightLayoutParams.leftMargin = (int) (dimen(2131165666) * scaleFactor);
                        labelOneLayoutParams.leftMargin = (int) (dimen(2131165790) * scaleFactor);
                        labelFiveLayoutParams.leftMargin = (int) (dimen(2131165790) * scaleFactor);
                        labelFourLayoutParams.leftMargin = (int) (dimen(2131165790) * scaleFactor);
                    }
                    break;
                }

                switch (textPositionIndex) {
                    case 2: {
                        labelEightLayoutParams.rightMargin = 0;
                        labelOneLayoutParams.rightMargin = 0;
                        labelFiveLayoutParams.rightMargin = 0;
                        labelFourLayoutParams.rightMargin = 0;
                    }
                    break;
                    default: {
                        labelEightLayoutParams.rightMargin = (int) (dimen(2131165666) * scaleFactor);
                        labelOneLayoutParams.rightMargin = (int) (dimen(2131165790) * scaleFactor);
                        labelFiveLayoutParams.rightMargin = (int) (dimen(2131165790) * scaleFactor);
                        labelFourLayoutParams.rightMargin = (int) (dimen(2131165790) * scaleFactor);
                    }
                    break;
                }

                float adjustedWidth =
                        viewMapRect.width() - (dimen(paddingDimens[0]) * scaleFactor)
                                - (dimen(paddingDimens[2]) * scaleFactor);

                labelEightView.setMaxWidth((int) (adjustedWidth
                        - labelEightLayoutParams.leftMargin
                        - labelEightLayoutParams.rightMargin
                        - dimen(2131165805) * scaleFactor));
                labelOneView.setMaxWidth((int) (adjustedWidth
                        - labelOneLayoutParams.leftMargin
                        - labelOneLayoutParams.rightMargin));
                labelFiveView.setMaxWidth((int) (adjustedWidth
                        - labelFiveLayoutParams.leftMargin
                        - labelFiveLayoutParams.rightMargin));
                labelFourView.setMaxWidth((int) (adjustedWidth
                        - labelFourLayoutParams.leftMargin
                        - labelFourLayoutParams.rightMargin));

                ViewGroup.MarginLayoutParams dividerLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) dividerView.getLayoutParams();
                // Divider height here is the difference of two dimensions times the scale, unlike
                // the single dimension used in the free-ratio branch.
                dividerLayoutParams.height = (int) ((dimen(2131165489) - dimen(2131165328)) * scaleFactor);
                dividerView.setLayoutParams(dividerLayoutParams);

                // With a preset ratio all text is 5 percent larger than the scaled dimensions.
                float fontSizeBig = dimen(2131165824) * scaleFactor * 1.05f;
                float fontSizeSmall = dimen(2131165801) * scaleFactor * 1.05f;

                labelEightView.setTypeface(null, Typeface.BOLD);
                labelEightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeBig);
                labelOneView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSmall);
                labelFiveView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSmall);
                labelFourView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSmall);

                labelEightView.setLayoutParams(labelEightLayoutParams);
                labelOneView.setLayoutParams(labelOneLayoutParams);
                labelFiveView.setLayoutParams(labelFiveLayoutParams);
                labelFourView.setLayoutParams(labelFourLayoutParams);

                ViewGroup.MarginLayoutParams logoLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) logoView.getLayoutParams();
                int logoWidthPx = (int) (dimen(2131165805) * scaleFactor);
                int logoHeightPx = (int) (dimen(2131165489) * scaleFactor);
                int logoPaddingHorizontalPx = (int) (dimen(2131165790) * scaleFactor);

                logoLayoutParams.width = logoWidthPx;
                logoLayoutParams.height = logoHeightPx;
                logoView.setLayoutParams(logoLayoutParams);

                logoView.setPadding(logoPaddingHorizontalPx, 0, logoPaddingHorizontalPx, 0);

                if (config.getTextPosition() == 1) {
                    int maxAllowedTextWidth = barSetting.getWidthFrameLayout() - (logoLayoutParams.width * 2) - (((int) (dimen(paddingDimens[0]) * scaleFactor)) * 2);
                    labelEightView.measure(0, 0);
                    int textWidth = labelEightView.getMeasuredWidth();
                    androidx.constraintlayout.widget.ConstraintLayout.LayoutParams textParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelEightView.getLayoutParams();
                    if (textWidth > maxAllowedTextWidth && logoView.getVisibility() == View.VISIBLE) {
                        textParams.startToStart = -1;
                        textParams.endToEnd = -1;
                        textParams.startToEnd = 2131363010;
                        textParams.goneStartMargin = 0;
                    } else {
                        textParams.startToStart = 0;
                        textParams.endToEnd = 0;
                        textParams.goneStartMargin = -1;
                    }
                }
            }
            // String.valueOf turns a null text into the string "null", which is skipped. The LUT
            // marker is styled again with the dimension multiplied by scaleFactor, replacing the
            // unscaled size applied in applyViewLayout; building from a String starts without the
            // old spans.
            String labelFiveText = String.valueOf(labelFiveView.getText());
            if (!"null".equals(labelFiveText)) {
                if (!TextUtils.isEmpty(labelFiveText)) {
                    if (labelFiveText.contains("LUT : ")) {
                        int textSize = (int) (LlcApplication.getContext().getResources().getDimensionPixelSize(2131166631) * scaleFactor);
                        LlcApplication.getContext();
                        labelFiveView.setText(highlightLutText(textSize, labelFiveText));
                    } else {
                        labelFiveView.setText(labelFiveText);
                    }
                }
            }
        }
        if (templateType == TemplateFrameUtil.TemplateType.TEMPLATE2) {
            InfoPanelBinding includedLayout = mainContent.headerInclude;
            ContentTextBinding footerLayout = mainContent.footerInclude;
            int aspectRatioIndex = config.getAspectRatio();
            int textPositionIndex = config.getTextPosition();
            int logoShowStatus = config.getLogoShowStatus();
            int framePositionIndex = config.getFramePosition();
            int thicknessLevel = config.getFrameThickness();
            View rootLayout = includedLayout.rowTwo;
            View footerRootLayout = footerLayout.root;
            View logoView = includedLayout.iconSecond;
            View logoIcon = includedLayout.iconThird;
            TextView specialLabelView = includedLayout.labelSeven;
            TextView labelTwoView = includedLayout.labelTwo;
            AppCompatTextView labelSixView = includedLayout.labelSix;
            TextView footerTextValue = footerLayout.label;

            // Free-ratio case: the same preview-share scale divided by 1.086 as for TEMPLATE1,
            // then a border dimension chosen by thickness level 1, 2 or any other value.
            if (aspectRatioIndex == 0) {
                dimen(2131165352);
                float asb = barSetting.getWidthFrameLayout() * 1.0f / barSetting.getHeightFrameLayout();

                RectF rectA = new RectF(0, 0, referenceWidth, referenceHeight);
                RectF rectB = new RectF(0, 0, previewW, previewH);
                RectF rectC = new RectF(0, 0, 10000, 10000 / asb);

                AppUtilManager.mapRectFit(rectC, rectA);
                RectF viewCurrentFrame = AppUtilManager.mapRectFit(rectC, rectB);

                scaleFactor = viewCurrentFrame.width() / previewW;
                scaleFactor /= 1.086f;

                float borderFrameWidth;
                switch (thicknessLevel) {
                    case 1: {
                        borderFrameWidth = dimen(2131165489);
                    }
                    break;
                    case 2: {
                        borderFrameWidth = dimen(2131165622);
                    }
                    break;
                    default: {
                        borderFrameWidth = dimen(2131165352);
                    }
                    break;
                }

                float displayWidth = viewCurrentFrame.width();
                float frameWidth = borderFrameWidth * scaleFactor;
                // Width left for text between the two borders, e.g. a 900-wide frame with a
                // 30-pixel border leaves 840.
                float spaceForLabel = displayWidth - frameWidth * 2.0f;

                ViewGroup.MarginLayoutParams layoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) rootLayout.getLayoutParams();
                int frameWidthPx = (int) frameWidth;
                // The header row and the footer strip are inset by the border on both sides, and
                // the footer is exactly one border thick.
                layoutParams.leftMargin = frameWidthPx;
                layoutParams.rightMargin = frameWidthPx;
                rootLayout.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams footerRootParams = (FrameLayout.LayoutParams) footerRootLayout.getLayoutParams();

                footerRootParams.height = frameWidthPx;
                footerRootParams.leftMargin = frameWidthPx;
                footerRootParams.rightMargin = frameWidthPx;

                // Frame position 1 pins the footer to the bottom of its parent and every other
                // position to the top.
                switch (framePositionIndex) {
                    case 1: {
                        footerRootParams.gravity = Gravity.BOTTOM;
                    }
                    break;
                    default: {
                        footerRootParams.gravity = Gravity.TOP;
                    }
                    break;
                }
                footerRootLayout.setLayoutParams(footerRootParams);

                int expectedContentWidth = (int) spaceForLabel;
                footerTextValue.setMaxWidth(expectedContentWidth);

                // Logo status 2 gives the header labels the whole text width; otherwise room is
                // reserved for the logo, 2.05 times the scaled dimension when text is centred
                // (position 1) and 1.05 times for other positions. The footer label gets the full
                // width either way.
                switch (logoShowStatus) {
                    case 2:
                        specialLabelView.setMaxWidth(expectedContentWidth);
                        labelTwoView.setMaxWidth(expectedContentWidth);
                        labelSixView.setMaxWidth(expectedContentWidth);
                        break;
                    default:
                        switch (textPositionIndex) {
                            case 1: {
                                float logoScale = 2.05f * scaleFactor;
                                specialLabelView.setMaxWidth((int) (spaceForLabel - dimen(2131165791) * logoScale));
                                labelTwoView.setMaxWidth((int) (spaceForLabel - dimen(2131165791) * logoScale));
                                labelSixView.setMaxWidth((int) (spaceForLabel - dimen(2131165791) * logoScale));
                                break;
                            }
                            default: {
                                float logoScale = scaleFactor * 1.05f;
                                specialLabelView.setMaxWidth((int) (spaceForLabel - dimen(2131165791) * logoScale));
                                labelTwoView.setMaxWidth((int) (spaceForLabel - dimen(2131165791) * logoScale));
                                labelSixView.setMaxWidth((int) (spaceForLabel - dimen(2131165791) * logoScale));
                                break;
                            }
                        }
                        break;
                }

                float specialTextSize = dimen(2131165824) * scaleFactor;
                float smallTextSize = dimen(2131165801) * scaleFactor;
                specialLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, specialTextSize);
                labelTwoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
                labelSixView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
                footerTextValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);

                ViewGroup.MarginLayoutParams logoLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) logoView.getLayoutParams();
                ViewGroup.MarginLayoutParams logoIconLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) logoIcon.getLayoutParams();
                // Logo sizes in this branch are divided by 1.086 once more; the preset branch uses
                // scaleFactor alone.
                int logoWidth = (int) (dimen(2131165791) * scaleFactor / 1.086f);
                int logoHeight = (int) (dimen(2131165444) * scaleFactor / 1.086f);
                int marginVertical = (int) (dimen(2131165778) * scaleFactor);
                logoLayoutParams.width = logoWidth;
                logoLayoutParams.height = logoHeight;
                // A negative bottom margin of 0.8 times the vertical margin pulls both logos
                // downward, e.g. -8 for a margin of 10; the chained assignment keeps the value for
                // iconThird. The two icons get mirrored side padding.
                int logoBottomMargin = logoLayoutParams.bottomMargin = (int) (marginVertical * -0.8);
                logoView.setLayoutParams(logoLayoutParams);
                logoView.setPadding(0, 0, marginVertical * 2, 0);
                logoIconLayoutParams.width = logoWidth;
                logoIconLayoutParams.height = logoHeight;
                logoIconLayoutParams.bottomMargin = logoBottomMargin;
                logoIcon.setLayoutParams(logoIconLayoutParams);
                logoIcon.setPadding(marginVertical * 2, 0, 0, 0);
            } else {
                float asb = TemplateFrameUtil.getAspectRatio(aspectRatioIndex);

                float borderFrameWidth;
                switch (thicknessLevel) {
                    case 1: {
                        borderFrameWidth = dimen(2131165489);
                    }
                    break;
                    case 2: {
                        borderFrameWidth = dimen(2131165622);
                    }
                    break;
                    default: {
                        borderFrameWidth = dimen(2131165352);
                    }
                    break;
                }
                dimen(2131165352);

                RectF rectA = new RectF(0, 0, referenceWidth, referenceHeight);
                RectF rectB = new RectF(0, 0, previewW, previewH);
                RectF rectC = new RectF(0, 0, 10000, 10000);
                RectF rectD = new RectF(0, 0, 10000, 10000 / asb);

                RectF originalOuterFrame = AppUtilManager.mapRectFit(rectC, rectA);
                float originalFrameWidth = (asb < 1.0f) ?
                        new RectF(0, 0, originalOuterFrame.width(), originalOuterFrame.height() / asb).width() :
                        new RectF(0, 0, originalOuterFrame.width() * asb, originalOuterFrame.height()).width();
                float scale1 = originalFrameWidth / originalOuterFrame.width();

                RectF viewCurrentFrame = AppUtilManager.mapRectFit(rectD, rectB);
                // finalScale relates the preset rectangle's mapped width to the reference square
                // as for TEMPLATE1; the text space subtracts borders scaled by finalScale, while
                // margins and sizes below use finalScale / 1.086. Example: finalScale 1.086 gives
                // scaleFactor 1.
                float finalScale = viewCurrentFrame.width() / originalOuterFrame.width() / scale1;
                float spaceForLabel = viewCurrentFrame.width() - borderFrameWidth * finalScale * 2.0f;

                scaleFactor = finalScale / 1.086f;

                ViewGroup.MarginLayoutParams layoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) rootLayout.getLayoutParams();
                int frameWidthPx = (int) (borderFrameWidth * scaleFactor);
                layoutParams.leftMargin = frameWidthPx;
                layoutParams.rightMargin = frameWidthPx;
                rootLayout.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams footerRootParams = (FrameLayout.LayoutParams) footerRootLayout.getLayoutParams();

                footerRootParams.height = frameWidthPx;
                footerRootParams.leftMargin = frameWidthPx;
                footerRootParams.rightMargin = frameWidthPx;

                switch (framePositionIndex) {
                    case 1: {
                        footerRootParams.gravity = Gravity.BOTTOM;
                    }
                    break;
                    default: {
                        footerRootParams.gravity = Gravity.TOP;
                    }
                    break;
                }
                footerRootLayout.setLayoutParams(footerRootParams);

                int finalContentWidth = (int) spaceForLabel;
                footerTextValue.setMaxWidth(finalContentWidth);

                switch (logoShowStatus) {
                    case 2: {
                        specialLabelView.setMaxWidth(finalContentWidth);
                        labelTwoView.setMaxWidth(finalContentWidth);
                        labelSixView.setMaxWidth(finalContentWidth);
                    }
                    break;
                    default: {
                        switch (textPositionIndex) {
                            case 1: {
                                float logoScale = 2.05f * scaleFactor;
                                specialLabelView.setMaxWidth((int) (spaceForLabel - dimen(2131165791) * logoScale));
                                labelTwoView.setMaxWidth((int) (spaceForLabel - dimen(2131165791) * logoScale));
                                labelSixView.setMaxWidth((int) (spaceForLabel - dimen(2131165791) * logoScale));
                            }
                            break;
                            default: {
                                float logoScale = scaleFactor * 1.05f;
                                specialLabelView.setMaxWidth((int) (spaceForLabel - dimen(2131165791) * logoScale));
                                labelTwoView.setMaxWidth((int) (spaceForLabel - dimen(2131165791) * logoScale));
                                labelSixView.setMaxWidth((int) (spaceForLabel - dimen(2131165791) * logoScale));
                            }
                            break;
                        }
                    }
                    break;
                }

                // 随比例放大
                float specialTextSize = dimen(2131165824) * scaleFactor * 1.05f;
                float smallTextSize = dimen(2131165801) * scaleFactor * 1.05f;

                specialLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, specialTextSize);
                labelTwoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
                labelSixView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
                footerTextValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);

                ViewGroup.MarginLayoutParams logoLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) logoView.getLayoutParams();
                ViewGroup.MarginLayoutParams logoIconLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) logoIcon.getLayoutParams();
                int logoWidth = (int) (dimen(2131165791) * scaleFactor);
                int logoHeight = (int) (dimen(2131165444) * scaleFactor);
                int marginVertical = (int) (dimen(2131165778) * scaleFactor);
                logoLayoutParams.width = logoWidth;
                logoLayoutParams.height = logoHeight;
                int logoBottomMargin = logoLayoutParams.bottomMargin = (int) (marginVertical * -0.8);
                logoView.setLayoutParams(logoLayoutParams);
                logoView.setPadding(0, 0, marginVertical * 2, 0);
                logoIconLayoutParams.width = logoWidth;
                logoIconLayoutParams.height = logoHeight;
                logoIconLayoutParams.bottomMargin = logoBottomMargin;
                logoIcon.setLayoutParams(logoIconLayoutParams);
                logoIcon.setPadding(marginVertical * 2, 0, 0, 0);
            }
            // Same null, empty and LUT handling as for the TEMPLATE1 label, scaled by this
            // template's factor.
            String labelSixText = String.valueOf(labelSixView.getText());
            if (!"null".equals(labelSixText)) {
                if (!TextUtils.isEmpty(labelSixText)) {
                    if (labelSixText.contains("LUT : ")) {
                        int textSize = (int) (LlcApplication.getContext().getResources().getDimensionPixelSize(2131166631) * scaleFactor);
                        LlcApplication.getContext();
                        labelSixView.setText(highlightLutText(textSize, labelSixText));
                    } else {
                        labelSixView.setText(labelSixText);
                    }
                }
            }
        }
        if (templateType == TemplateFrameUtil.TemplateType.TEMPLATE3) {
            InfoPanelBinding includedLayout = mainContent.headerInclude;
            int aspectRatioIndex = config.getAspectRatio();
            config.getTextPosition();
            int logoShowStatus = config.getLogoShowStatus();
            config.getFramePosition();
            int thicknessLevel = config.getFrameThickness();

            ConstraintLayout rootLayout = includedLayout.rowThree;
            AppCompatImageView logoView = includedLayout.iconFourth;
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams logoViewLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) logoView.getLayoutParams();
            AppCompatTextView textLabelView = includedLayout.labelThree;

            // With an empty label the logo's end is pinned to the parent end; otherwise it sits
            // before another view referenced by id.
            if (TextUtils.isEmpty(textLabelView.getText())) {
                logoViewLayoutParams.endToEnd = 0;
                logoViewLayoutParams.endToStart = -1;
            } else {
                logoViewLayoutParams.endToEnd = -1;
                logoViewLayoutParams.endToStart = 2131363880;
            }
            logoView.setLayoutParams(logoViewLayoutParams);

            // Free-ratio case for the third row: the preview-share scale divided by 1.086, as in
            // the other templates.
            if (aspectRatioIndex == 0) {
                float referenceLabelHeight = dimen(2131165330);

                float asb = barSetting.getWidthFrameLayout() * 1.0f / barSetting.getHeightFrameLayout();

                RectF rectA = new RectF(0, 0, referenceWidth, referenceHeight);
                RectF rectB = new RectF(0, 0, previewW, previewH);
                RectF rectC = new RectF(0, 0, 10000, 10000 / asb);

                AppUtilManager.mapRectFit(rectC, rectA);
                RectF viewCurrentFrame = AppUtilManager.mapRectFit(rectC, rectB);

                scaleFactor = viewCurrentFrame.width() / previewW;
                scaleFactor /= 1.086f;

                ViewGroup.MarginLayoutParams rowLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) rootLayout.getLayoutParams();
                // The side margin doubles with each thickness level: a reference height of 20 and
                // scale 0.5 give 10, 20 and 40 for levels 0, 1 and 2.
                int padding = (int) (Math.pow(2.0, thicknessLevel) * referenceLabelHeight * scaleFactor);
                rowLayoutParams.leftMargin = padding;
                rowLayoutParams.rightMargin = padding;
                rootLayout.setLayoutParams(rowLayoutParams);

                // Without a preset ratio the row may be as wide as the whole frame.
                rootLayout.setMaxWidth(barSetting.getWidthFrameLayout());

                ViewGroup.MarginLayoutParams labelLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) textLabelView.getLayoutParams();
                // No gap before the label when the logo is hidden (status 2).
                labelLayoutParams.leftMargin = logoShowStatus == 2 ? 0 : ((int) (dimen(2131165813) * scaleFactor));
                dimen(2131165790);

                float smallTextSize = dimen(2131165778);
                smallTextSize *= scaleFactor;
                textLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
                // This max width is replaced in both branches below, which subtract the side
                // margins and, with a logo, its width and the label margin. Example: frame 1000,
                // margins 20 each, logo 60 and label margin 10 give 890.
                textLabelView.setMaxWidth((int) viewCurrentFrame.width());
                textLabelView.setLayoutParams(labelLayoutParams);

                if (logoShowStatus == 2) {
                    logoView.setVisibility(View.GONE);
                    textLabelView.setMaxWidth(barSetting.getWidthFrameLayout() - rowLayoutParams.leftMargin - rowLayoutParams.rightMargin);
                } else {
                    ViewGroup.MarginLayoutParams logoLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) logoView.getLayoutParams();
                    int logoWidth = (int) (dimen(2131165556) * scaleFactor);
                    int logoHorizontalPadding = (int) (dimen(2131165555) * scaleFactor);
                    int logoVerticalPadding = (int) (dimen(2131165328) * scaleFactor);
                    logoLayoutParams.width = logoWidth;
                    logoLayoutParams.height = (int) (dimen(2131165330) * scaleFactor);

                    logoView.setPadding(logoHorizontalPadding, logoVerticalPadding, logoHorizontalPadding, 0);
                    logoView.setLayoutParams(logoLayoutParams);

                    textLabelView.setMaxWidth(barSetting.getWidthFrameLayout() - rowLayoutParams.leftMargin - rowLayoutParams.rightMargin - logoWidth - labelLayoutParams.leftMargin);
                }
            } else {
                float referenceLabelHeight = dimen(2131165330);

                float asb = TemplateFrameUtil.getAspectRatio(aspectRatioIndex);

                RectF rectA = new RectF(0, 0, referenceWidth, referenceHeight);
                RectF rectB = new RectF(0, 0, previewW, previewH);
                RectF rectC = new RectF(0, 0, 10000, 10000);
                RectF rectD = new RectF(0, 0, 10000, 10000 / asb);

                RectF originalCurrentFrame = AppUtilManager.mapRectFit(rectC, rectA);
                float originalFrameWidth = (asb < 1.0f) ?
                        new RectF(0, 0, originalCurrentFrame.width(), originalCurrentFrame.height() / asb).width() :
                        new RectF(0, 0, originalCurrentFrame.width() * asb, originalCurrentFrame.height()).width();
                float scale1 = originalFrameWidth / originalCurrentFrame.width();

                RectF viewCurrentFrame = AppUtilManager.mapRectFit(rectD, rectB);
                // Preset-ratio scale as for TEMPLATE1, without the 1.086 divisor used in the
                // free-ratio case.
                scaleFactor = viewCurrentFrame.width() / originalCurrentFrame.width() / scale1;

                // Thickness level 1, 2 or any other value picks the border dimension; it only
                // limits the row and label widths, while the margins still follow the doubling
                // rule.
                float borderFrameWidth = thicknessLevel == 1 ? dimen(2131165444)
                        : thicknessLevel == 2 ? dimen(2131165667) : dimen(2131165330);

                ViewGroup.MarginLayoutParams rowLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) rootLayout.getLayoutParams();
                int padding = (int) (Math.pow(2.0, thicknessLevel) * referenceLabelHeight * scaleFactor);
                rowLayoutParams.leftMargin = padding;
                rowLayoutParams.rightMargin = padding;
                rootLayout.setLayoutParams(rowLayoutParams);

                float borderTotalWidth = borderFrameWidth * scaleFactor * 2.0f;
                rootLayout.setMaxWidth((int) (viewCurrentFrame.width() - borderTotalWidth));

                ViewGroup.MarginLayoutParams labelLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) textLabelView.getLayoutParams();
                labelLayoutParams.leftMargin = logoShowStatus == 2 ? 0 : ((int) (dimen(2131165813) * scaleFactor));

                float smallTextSize = dimen(2131165778);
                smallTextSize *= scaleFactor;
                textLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
                textLabelView.setMaxWidth((int) (viewCurrentFrame.width() - borderTotalWidth));
                textLabelView.setLayoutParams(labelLayoutParams);

                if (logoShowStatus == 2) {
                    logoView.setVisibility(View.GONE);
                    textLabelView.setMaxWidth(barSetting.getWidthFrameLayout() - rowLayoutParams.leftMargin - rowLayoutParams.rightMargin);
                } else {
                    ViewGroup.MarginLayoutParams logoLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) logoView.getLayoutParams();
                    int logoWidth = (int) (dimen(2131165556) * scaleFactor);
                    int logoHorizontalPadding = (int) (dimen(2131165555) * scaleFactor);
                    int logoVerticalPadding = (int) (dimen(2131165328) * scaleFactor);
                    logoLayoutParams.width = logoWidth;
                    logoLayoutParams.height = (int) (dimen(2131165330) * scaleFactor);

                    logoView.setPadding(logoHorizontalPadding, logoVerticalPadding, logoHorizontalPadding, 0);
                    logoView.setLayoutParams(logoLayoutParams);

                    textLabelView.setMaxWidth(barSetting.getWidthFrameLayout() - rowLayoutParams.leftMargin - rowLayoutParams.rightMargin - logoWidth - labelLayoutParams.leftMargin);
                }
            }
            // Setting a String replaces the label's text with a plain copy, so any spans on it are
            // dropped; a null text, read as "null", or an empty one is left unchanged.
            String textLabel = String.valueOf(textLabelView.getText());
            if (!"null".equals(textLabel)) {
                if (!TextUtils.isEmpty(textLabel)) {
                    textLabelView.setText(textLabel);
                }
            }
        }
    }
}
