/*
 * Inflates the video-cut screen layout without a parent and gathers its views into one object. It
 * checks each required ID in turn and stops at the first one that is absent. inflate is the only
 * creator, because the constructor is private. It first resolves the views with literal IDs,
 * wrapping several included layouts with their own binding classes' bind methods, and passes them
 * to the constructor as final fields. It then resolves a second group by named ID constants and
 * stores those in public mutable fields before returning. If any lookup yields null, everything
 * collected so far is dropped and a NullPointerException naming the missing resource is thrown.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennolor.jp.lumixlab.widget.CropBoxView;
import com.zennolor.jp.lumixlab.widget.VideoCutFramePreviewView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

// ============================================================================
// 動画カット画面 - ViewBinding
// 動画カット画面のレイアウトを型安全にバインディングするためのクラス
// ============================================================================
public final class VideoCutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout; // トップレベルレイアウト

    /**
     * Holds the wrapper that RecyclerGridBinding.bind builds from the view under its ID; that view
     * is null-checked first, so bind is only ever handed a view that exists.
     */
    @NonNull
    public final RecyclerGridBinding includedHeader;

    /**
     * Like every final field here, it is assigned once by the private constructor and is non-null
     * in any returned binding, because inflate throws before construction when a lookup fails.
     */
    @NonNull
    public final Button actionButton;

    /**
     * Obtained by casting the looked-up view, so the layout must declare a LottieAnimationView, or
     * a subclass of it, under this ID.
     */
    @NonNull
    public final LottieAnimationView animationView; // Lottieアニメーションビュー

    /**
     * Obtained by casting the looked-up view; if the layout puts this ID on a different widget
     * type, inflate fails with ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A SeekBar separate from volumeSeekBar; the two come from different IDs and are held in
     * separate fields.
     */
    @NonNull
    public final SeekBar seekBar;

    /**
     * Resolved right after seekBar; because lookups run in sequence, a layout lacking both this
     * view and an earlier one reports only the earlier one.
     */
    @NonNull
    public final TextView progressStartText;

    /**
     * Looked up directly after progressStartText; both are TextViews under separate IDs, and each
     * must exist for inflate to return.
     */
    @NonNull
    public final TextView progressEndText;

    /**
     * Typed as RelativeLayout, unlike most containers here, so the view under its ID must be a
     * RelativeLayout or a subclass of it.
     */
    @NonNull
    public final RelativeLayout seekBarLayout;

    /**
     * Included layout wrapped by ToolbarBinding.bind once its view has passed the null check; the
     * field holds the wrapper, not the raw view.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * A separate ConstraintLayout resolved under its own ID immediately after the toolbar include,
     * so the two are never the same object.
     */
    @NonNull
    public final ConstraintLayout toolbarLayout;

    /**
     * mainLayout and mainContentLayout come from two separate lookups, so the layout must provide
     * both IDs.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final ConstraintLayout mainContentLayout;

    /**
     * leadingIcon and trailingIcon are resolved one after the other, and each is cast to
     * ImageView.
     */
    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final ImageView trailingIcon;

    /**
     * Resolved after the two icons; inflate checks only that each ID exists and has the expected
     * type, never how these views are nested.
     */
    @NonNull
    public final ConstraintLayout iconBar;

    /**
     * Cast to CheckBox, so the view under this ID must be a CheckBox or a subclass; a plain View
     * there makes inflate throw ClassCastException.
     */
    @NonNull
    public final CheckBox muteCheckBox;

    /**
     * Looked up right after muteCheckBox; no code here checks that the check box sits inside this
     * layout.
     */
    @NonNull
    public final ConstraintLayout muteLayout;

    /**
     * optionLayout, optionPanel and optionContainer are three separate ConstraintLayout lookups,
     * so none of these fields stands in for another.
     */
    @NonNull
    public final ConstraintLayout optionLayout;

    @NonNull
    public final ConstraintLayout optionPanel;

    @NonNull
    public final TextView optionText;

    /**
     * The last of the option views to be checked, just before bottomNavigation.
     */
    @NonNull
    public final ConstraintLayout optionContainer;

    /**
     * Cast to the Material Components BottomNavigationView class, which the layout must declare
     * under this ID.
     */
    @NonNull
    public final BottomNavigationView bottomNavigation; // 下部ナビゲーションバー

    /**
     * menuLayout, menuText, subMenuLayout and subMenuText are looked up as alternating layout and
     * text pairs, each under its own ID.
     */
    @NonNull
    public final ConstraintLayout menuLayout;

    @NonNull
    public final TextView menuText;

    @NonNull
    public final ConstraintLayout subMenuLayout;

    @NonNull
    public final TextView subMenuText;

    /**
     * Typed as LinearLayout, so a container of another class under this ID makes inflate throw
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout footerContainer;

    /**
     * Built by VideoDetailsFooterBinding.bind from the view under its own ID after that view is
     * null-checked, not from footerContainer, which is found just before it.
     */
    @NonNull
    public final VideoDetailsFooterBinding footerBar;

    /**
     * Built by ControlBarBinding.bind as soon as its view is found; if a later lookup fails, this
     * wrapper has been created but is dropped when the exception is thrown.
     */
    @NonNull
    public final ControlBarBinding controlBar;

    /**
     * controlStartIcon and controlEndIcon come from consecutive lookups, and both are cast to
     * ImageView.
     */
    @NonNull
    public final ImageView controlStartIcon;

    @NonNull
    public final ImageView controlEndIcon;

    // プレビュー系
    @NonNull
    public final ConstraintLayout previewPanel;

    /**
     * previewIcon and previewEndIcon are resolved right after previewPanel; only their presence
     * and type are checked, not their position in the view tree.
     */
    @NonNull
    public final ImageView previewIcon;

    @NonNull
    public final ImageView previewEndIcon;

    /**
     * timeText and durationText are separate TextView lookups; nothing in this class sets or reads
     * their text.
     */
    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView durationText;

    // 範囲選択系
    @NonNull
    public final ConstraintLayout rangePanel;

    /**
     * rangeStartIcon, rangeEndIcon, rangeLeftIcon and rangeRightIcon follow rangePanel in lookup
     * order, each a distinct required ID cast to ImageView.
     */
    @NonNull
    public final ImageView rangeStartIcon;

    @NonNull
    public final ImageView rangeEndIcon;

    @NonNull
    public final ImageView rangeLeftIcon;

    @NonNull
    public final ImageView rangeRightIcon;

    /**
     * The last view of the range group to be checked before the volume views.
     */
    @NonNull
    public final TextView rangeLabelText;

    /**
     * volumeIcon and volumeSeekBar are resolved as a pair right before cropBoxView.
     */
    @NonNull
    public final ImageView volumeIcon;

    /**
     * A second SeekBar, separate from seekBar; each is obtained by its own ID and cast.
     */
    @NonNull
    public final SeekBar volumeSeekBar;

    /**
     * Cast to the custom CropBoxView class, so the layout must declare that widget, or a subclass,
     * under this ID.
     */
    @NonNull
    public final CropBoxView cropBoxView; // クロップボックスビュー

    /**
     * Wrapper produced by PlayerControlBinding.bind from the view under its ID; like the other
     * wrappers, it is built before the remaining lookups run.
     */
    @NonNull
    public final PlayerControlBinding playerControl;

    /**
     * Wrapper produced by PlayerSeekBinding.bind, resolved right after playerControl from a view
     * under a different ID.
     */
    @NonNull
    public final PlayerSeekBinding playerSeek;

    @NonNull
    public final ConstraintLayout overlayLayout;

    @NonNull
    public final ImageView overlayIcon;

    /**
     * Cast to HorizontalScrollView; thumbnailContainer is found by its own ID rather than taken
     * from this view's children.
     */
    @NonNull
    public final HorizontalScrollView thumbnailScroll;

    /**
     * Cast to LinearLayout and resolved directly after thumbnailScroll in lookup order.
     */
    @NonNull
    public final LinearLayout thumbnailContainer;

    @NonNull
    public final VideoCutFramePreviewView framePreview; // フレームプレビュー

    /**
     * Resolved right after framePreview; the ImageView lookup that follows must also succeed for
     * inflate to return.
     */
    @NonNull
    public final ImageView frameStartIcon;

    @NonNull
    public final ConstraintLayout frameLayout;

    /**
     * The last TextView among the literal-ID lookups, checked just before dividerView.
     */
    @NonNull
    public final TextView frameTimeText;

    /**
     * Typed as plain View and found without a cast, so any widget type under this ID satisfies
     * inflate.
     */
    @NonNull
    public final View dividerView;

    /**
     * Cast to ViewPager2; this is the last lookup that uses a literal ID, and every lookup after
     * it uses named ID constants.
     */
    @NonNull
    public final ViewPager2 viewPager;


    // Views of the editing screen that its callers reach; set by inflate right after construction.
    @NonNull
    public View bottomBar;

    /**
     * Not final, so any code holding the binding may reassign it; nothing in this class reads it
     * back after inflate stores it.
     */
    @NonNull
    public View topPanel;

    @NonNull
    public View centerPanel;

    /**
     * leftPanel and rightPanel are resolved one after the other, each from its own named ID.
     */
    @NonNull
    public View leftPanel;

    @NonNull
    public View rightPanel;

    @NonNull
    public View sidePanel;

    /**
     * middlePanel, lowerPanel and navPanel are separate lookups, held as plain View like the other
     * panels in this group.
     */
    @NonNull
    public View middlePanel;

    @NonNull
    public View lowerPanel;

    @NonNull
    public View navPanel;

    @NonNull
    public View overlayPanel;

    @NonNull
    public View progressPanel;

    @NonNull
    public View markerPanel;

    /**
     * Distinct from footerContainer and footerBar, which come from literal IDs and are set through
     * the constructor.
     */
    @NonNull
    public View footerPanel;

    /**
     * The same view object is passed to ExifPanelBinding.bind to build exifPanel, so both fields
     * come from a single lookup.
     */
    @NonNull
    public View infoPanel;

    /** The information panel's views: infoPanel is its root. */
    @NonNull
    public ExifPanelBinding exifPanel;

    @NonNull
    public View cropPreviewPanel;

    /**
     * Held as plain View; inflate applies no cast to it, so its widget type is never checked here.
     */
    @NonNull
    public View fullImageView;

    /**
     * Unlike viewPager, which is cast to ViewPager2, this field is a plain View and its type is
     * not checked.
     */
    @NonNull
    public View previewPager;

    @NonNull
    public View frameOverlay;

    /**
     * From titleText through endTimeText and frameLabelText, each field is a TextView obtained by
     * a cast that throws ClassCastException on a mismatched view.
     */
    @NonNull
    public TextView titleText;

    @NonNull
    public TextView subtitleText;

    @NonNull
    public TextView elapsedText;

    @NonNull
    public TextView startTimeText;

    @NonNull
    public TextView endTimeText;

    @NonNull
    public TextView frameLabelText;

    /**
     * The ImageView fields from startIcon through controlButton each come from a separate required
     * ID and are cast to ImageView.
     */
    @NonNull
    public ImageView startIcon;

    @NonNull
    public ImageView endIcon;

    @NonNull
    public ImageView markerIconStart;

    @NonNull
    public ImageView markerIconEnd;

    /**
     * handleIconLeft, handleIconRight, rangeIconLeft and rangeIconRight are four distinct IDs, so
     * the layout must declare all of them.
     */
    @NonNull
    public ImageView handleIconLeft;

    @NonNull
    public ImageView handleIconRight;

    @NonNull
    public ImageView rangeIconLeft;

    @NonNull
    public ImageView rangeIconRight;

    @NonNull
    public ImageView frameIcon;

    @NonNull
    public ImageView frameToolIcon;

    /**
     * playIcon and pauseIcon are separate fields; nothing in this class switches between them or
     * changes their visibility.
     */
    @NonNull
    public ImageView playIcon;

    @NonNull
    public ImageView pauseIcon;

    /**
     * playBtn and playButton are filled from two different IDs, so they refer to different views.
     */
    @NonNull
    public ImageView playBtn;

    @NonNull
    public ImageView playButton;

    /**
     * Cast to ImageView, unlike actionButton, which is a Button; it is the last ImageView that
     * inflate fills.
     */
    @NonNull
    public ImageView controlButton;

    /**
     * Wrapper built by CutRangeBarBinding.bind from the view under its ID and assigned after
     * construction, like the plain views above it.
     */
    @NonNull
    public CutRangeBarBinding cutRangeBar;

    /**
     * The last field filled by inflate; TrimBarBinding.bind runs on its view only after every
     * other lookup has succeeded.
     */
    @NonNull
    public TrimBarBinding trimBar;

    // ============================================================================
    // コンストラクタ - UI要素を初期化（一部の引数は保持しない）
    // ============================================================================
    private VideoCutBinding(ConstraintLayout rootView,
                            RecyclerGridBinding includedHeader,
                            Button actionButton,
                            LottieAnimationView animationView,
                            RecyclerView recyclerView,
                            SeekBar seekBar,
                            TextView progressStartText,
                            TextView progressEndText,
                            RelativeLayout seekBarLayout,
                            ToolbarBinding toolbar,
                            ConstraintLayout toolbarLayout,
                            ConstraintLayout mainLayout,
                            ConstraintLayout mainContentLayout,
                            TextView iconLabelText,
                            ImageView leadingIcon,
                            ImageView trailingIcon,
                            ConstraintLayout iconBar,
                            CheckBox muteCheckBox,
                            ConstraintLayout muteLayout,
                            ConstraintLayout optionLayout,
                            ConstraintLayout optionPanel,
                            TextView optionText,
                            ConstraintLayout optionContainer,
                            BottomNavigationView bottomNavigation,
                            ConstraintLayout menuLayout,
                            TextView menuText,
                            ConstraintLayout subMenuLayout,
                            TextView subMenuText,
                            LinearLayout footerContainer,
                            VideoDetailsFooterBinding footerBar,
                            ControlBarBinding controlBar,
                            ImageView controlStartIcon,
                            ImageView controlEndIcon,
                            TextView controlText,
                            ConstraintLayout previewPanel,
                            ImageView previewIcon,
                            ImageView previewEndIcon,
                            TextView timeText,
                            TextView durationText,
                            ConstraintLayout rangePanel,
                            ImageView rangeStartIcon,
                            ImageView rangeEndIcon,
                            ImageView rangeLeftIcon,
                            ImageView rangeRightIcon,
                            TextView rangeLabelText,
                            ImageView volumeIcon,
                            SeekBar volumeSeekBar,
                            CropBoxView cropBoxView,
                            PlayerControlBinding playerControl,
                            PlayerSeekBinding playerSeek,
                            ConstraintLayout overlayLayout,
                            ImageView overlayIcon,
                            HorizontalScrollView thumbnailScroll,
                            LinearLayout thumbnailContainer,
                            VideoCutFramePreviewView framePreview,
                            ImageView frameStartIcon,
                            ImageView frameEndIcon,
                            ConstraintLayout frameLayout,
                            TextView frameTimeText,
                            View dividerView,
                            ViewPager2 viewPager) {
        // Stores the arguments in the final fields one by one; the constructor does no null checks
        // of its own and depends on inflate having verified each view.
        this.rootLayout = rootView;
        this.includedHeader = includedHeader;
        this.actionButton = actionButton;
        this.animationView = animationView;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
        this.progressStartText = progressStartText;
        this.progressEndText = progressEndText;
        this.seekBarLayout = seekBarLayout;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.mainLayout = mainLayout;
        this.mainContentLayout = mainContentLayout;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.iconBar = iconBar;
        this.muteCheckBox = muteCheckBox;
        this.muteLayout = muteLayout;
        this.optionLayout = optionLayout;
        this.optionPanel = optionPanel;
        this.optionText = optionText;
        this.optionContainer = optionContainer;
        this.bottomNavigation = bottomNavigation;
        this.menuLayout = menuLayout;
        this.menuText = menuText;
        this.subMenuLayout = subMenuLayout;
        this.subMenuText = subMenuText;
        this.footerContainer = footerContainer;
        this.footerBar = footerBar;
        this.controlBar = controlBar;
        this.controlStartIcon = controlStartIcon;
        this.controlEndIcon = controlEndIcon;
        this.previewPanel = previewPanel;
        this.previewIcon = previewIcon;
        this.previewEndIcon = previewEndIcon;
        this.timeText = timeText;
        this.durationText = durationText;
        this.rangePanel = rangePanel;
        this.rangeStartIcon = rangeStartIcon;
        this.rangeEndIcon = rangeEndIcon;
        this.rangeLeftIcon = rangeLeftIcon;
        this.rangeRightIcon = rangeRightIcon;
        this.rangeLabelText = rangeLabelText;
        this.volumeIcon = volumeIcon;
        this.volumeSeekBar = volumeSeekBar;
        this.cropBoxView = cropBoxView;
        this.playerControl = playerControl;
        this.playerSeek = playerSeek;
        this.overlayLayout = overlayLayout;
        this.overlayIcon = overlayIcon;
        this.thumbnailScroll = thumbnailScroll;
        this.thumbnailContainer = thumbnailContainer;
        this.framePreview = framePreview;
        this.frameStartIcon = frameStartIcon;
        this.frameLayout = frameLayout;
        this.frameTimeText = frameTimeText;
        this.dividerView = dividerView;
        // The mutable fields declared after viewPager stay null here; inflate fills them before
        // handing the binding to any caller.
        this.viewPager = viewPager;
    }

    // ============================================================================
    // レイアウトをインフレートし、各UI要素をバインドする
    // ============================================================================
    @NonNull
    public static VideoCutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from a parent, and with
        // attachToRoot false the caller must attach the returned root itself.
        View rootView = inflater.inflate(2131558434, null, false);
        // Holds the ID of the lookup in progress; after a break it still names the one that
        // failed, and that is what the error message reports.
        int id;
        // Every null check below breaks out of this labeled block, skipping the return and falling
        // through to the exception at its end.
        missingId: {
            id = 2131361882;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) break missingId;
            // Included layouts are fetched as a plain View and then wrapped; bind is called only
            // after the null check, so it never receives null.
            RecyclerGridBinding includedHeader = RecyclerGridBinding.bind(headerView);

            id = 2131361883;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;

            id = 2131361884;
            // A wrong widget type here surfaces as ClassCastException, not as the missing-view
            // NullPointerException thrown at the end.
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) break missingId;

            id = 2131361885;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;

            id = 2131361886;
            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) break missingId;

            id = 2131361887;
            TextView progressStartText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progressStartText == null) break missingId;

            id = 2131361888;
            TextView progressEndText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progressEndText == null) break missingId;

            id = 2131361889;
            RelativeLayout seekBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (seekBarLayout == null) break missingId;

            id = 2131361994;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) break missingId;
            // The wrapper is built at once, so it exists even when a later lookup fails; it is
            // then dropped along with the other locals.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            id = 2131361995;
            ConstraintLayout toolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) break missingId;

            id = 2131362298;
            ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) break missingId;

            id = 2131362299;
            ConstraintLayout mainContentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainContentLayout == null) break missingId;

            id = 2131362450;
            TextView iconLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            // Checked like every other view and passed to the constructor, so a layout without it
            // makes inflate throw.
            if (iconLabelText == null) break missingId;

            id = 2131362451;
            ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leadingIcon == null) break missingId;

            id = 2131362452;
            ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (trailingIcon == null) break missingId;

            id = 2131362453;
            ConstraintLayout iconBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (iconBar == null) break missingId;

            id = 2131362467;
            CheckBox muteCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (muteCheckBox == null) break missingId;

            id = 2131362468;
            ConstraintLayout muteLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (muteLayout == null) break missingId;

            id = 2131362469;
            ConstraintLayout optionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (optionLayout == null) break missingId;

            id = 2131362470;
            ConstraintLayout optionPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (optionPanel == null) break missingId;

            id = 2131362471;
            TextView optionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (optionText == null) break missingId;

            id = 2131362472;
            ConstraintLayout optionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (optionContainer == null) break missingId;

            id = 2131362475;
            BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) break missingId;

            id = 2131362479;
            ConstraintLayout menuLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (menuLayout == null) break missingId;

            id = 2131362480;
            TextView menuText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (menuText == null) break missingId;

            id = 2131362481;
            ConstraintLayout subMenuLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (subMenuLayout == null) break missingId;

            id = 2131362482;
            TextView subMenuText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subMenuText == null) break missingId;

            id = 2131362483;
            LinearLayout footerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) break missingId;

            id = 2131362484;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) break missingId;
            // The footer include is bound from the view under its own ID; footerContainer, found
            // one step earlier, plays no part in this call.
            VideoDetailsFooterBinding footerBar = VideoDetailsFooterBinding.bind(footerView);

            id = 2131362485;
            View controlBarView = ViewBindings.findChildViewById(rootView, id);
            if (controlBarView == null) break missingId;
            ControlBarBinding controlBar = ControlBarBinding.bind(controlBarView);

            id = 2131362486;
            ImageView controlStartIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (controlStartIcon == null) break missingId;

            id = 2131362487;
            ImageView controlEndIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (controlEndIcon == null) break missingId;

            id = 2131362488;
            // Required to exist like its neighbours, and handed to the constructor right after
            // controlEndIcon.
            TextView controlText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (controlText == null) break missingId;

            id = 2131362489;
            ConstraintLayout previewPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (previewPanel == null) break missingId;

            id = 2131362490;
            ImageView previewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (previewIcon == null) break missingId;

            id = 2131362491;
            ImageView previewEndIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (previewEndIcon == null) break missingId;

            id = 2131362492;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) break missingId;

            id = 2131362493;
            TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) break missingId;

            id = 2131362495;
            ConstraintLayout rangePanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rangePanel == null) break missingId;

            id = 2131362496;
            ImageView rangeStartIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rangeStartIcon == null) break missingId;

            id = 2131362497;
            ImageView rangeEndIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rangeEndIcon == null) break missingId;

            id = 2131362498;
            ImageView rangeLeftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rangeLeftIcon == null) break missingId;

            id = 2131362499;
            ImageView rangeRightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rangeRightIcon == null) break missingId;

            id = 2131362500;
            TextView rangeLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rangeLabelText == null) break missingId;

            id = 2131362510;
            ImageView volumeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (volumeIcon == null) break missingId;

            id = 2131362511;
            SeekBar volumeSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (volumeSeekBar == null) break missingId;

            id = 2131362512;
            CropBoxView cropBoxView = (CropBoxView) ViewBindings.findChildViewById(rootView, id);
            if (cropBoxView == null) break missingId;

            id = 2131362849;
            View playerControlView = ViewBindings.findChildViewById(rootView, id);
            if (playerControlView == null) break missingId;
            PlayerControlBinding playerControl = PlayerControlBinding.bind(playerControlView);

            id = 2131362855;
            View playerSeekView = ViewBindings.findChildViewById(rootView, id);
            if (playerSeekView == null) break missingId;
            PlayerSeekBinding playerSeek = PlayerSeekBinding.bind(playerSeekView);

            id = 2131363086;
            ConstraintLayout overlayLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) break missingId;

            id = 2131363129;
            ImageView overlayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (overlayIcon == null) break missingId;

            id = 2131363476;
            HorizontalScrollView thumbnailScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnailScroll == null) break missingId;

            id = 2131363477;
            LinearLayout thumbnailContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (thumbnailContainer == null) break missingId;

            id = 2131363957;
            // The frame preview must be a VideoCutFramePreviewView or a subclass for this cast to
            // pass.
            VideoCutFramePreviewView framePreview = (VideoCutFramePreviewView) ViewBindings.findChildViewById(rootView, id);
            if (framePreview == null) break missingId;

            id = 2131363958;
            ImageView frameStartIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (frameStartIcon == null) break missingId;

            id = 2131363959;
            // Required, and passed to the constructor right after frameStartIcon.
            ImageView frameEndIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (frameEndIcon == null) break missingId;

            id = 2131363960;
            ConstraintLayout frameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) break missingId;

            id = 2131363961;
            TextView frameTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (frameTimeText == null) break missingId;

            id = 2131363962;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) break missingId;

            id = 2131363969;
            // This is the last literal-ID check; once it passes, everything the constructor needs
            // is in hand.
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;

            // The remaining lookups use named ID constants and fill the fields that are assigned
            // after construction instead of passed in.
            id = R.id.edit_bottom_bar;
            // Panel views here are kept as a plain View, so only the ID's presence is checked, not
            // the widget type.
            View bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) break missingId;

            id = R.id.edit_top_panel;
            View topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) break missingId;

            id = R.id.edit_center_panel;
            View centerPanel = ViewBindings.findChildViewById(rootView, id);
            if (centerPanel == null) break missingId;

            id = R.id.edit_left_panel;
            View leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) break missingId;

            id = R.id.edit_right_panel;
            View rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) break missingId;

            id = R.id.edit_side_panel;
            View sidePanel = ViewBindings.findChildViewById(rootView, id);
            if (sidePanel == null) break missingId;

            id = R.id.edit_middle_panel;
            View middlePanel = ViewBindings.findChildViewById(rootView, id);
            if (middlePanel == null) break missingId;

            id = R.id.edit_lower_panel;
            View lowerPanel = ViewBindings.findChildViewById(rootView, id);
            if (lowerPanel == null) break missingId;

            id = R.id.edit_nav_panel;
            View navPanel = ViewBindings.findChildViewById(rootView, id);
            if (navPanel == null) break missingId;

            id = R.id.edit_overlay_panel;
            View overlayPanel = ViewBindings.findChildViewById(rootView, id);
            if (overlayPanel == null) break missingId;

            id = R.id.edit_progress_panel;
            View progressPanel = ViewBindings.findChildViewById(rootView, id);
            if (progressPanel == null) break missingId;

            id = R.id.edit_marker_panel;
            View markerPanel = ViewBindings.findChildViewById(rootView, id);
            if (markerPanel == null) break missingId;

            id = R.id.edit_footer_panel;
            View footerPanel = ViewBindings.findChildViewById(rootView, id);
            if (footerPanel == null) break missingId;

            id = R.id.edit_info_panel;
            View infoPanel = ViewBindings.findChildViewById(rootView, id);
            if (infoPanel == null) break missingId;
            // bind runs only after infoPanel passes its null check; the same local is then stored
            // both as infoPanel and, wrapped, as exifPanel.
            ExifPanelBinding exifPanel = ExifPanelBinding.bind(infoPanel);

            id = R.id.edit_crop_preview_panel;
            View cropPreviewPanel = ViewBindings.findChildViewById(rootView, id);
            if (cropPreviewPanel == null) break missingId;

            id = R.id.edit_full_image_view;
            View fullImageView = ViewBindings.findChildViewById(rootView, id);
            if (fullImageView == null) break missingId;

            id = R.id.edit_preview_pager;
            View previewPager = ViewBindings.findChildViewById(rootView, id);
            if (previewPager == null) break missingId;

            id = R.id.edit_frame_overlay;
            View frameOverlay = ViewBindings.findChildViewById(rootView, id);
            if (frameOverlay == null) break missingId;

            id = R.id.edit_title_text;
            // Typed lookups resume here; from titleText on, each view is cast to TextView or
            // ImageView.
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;

            id = R.id.edit_subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) break missingId;

            id = R.id.edit_elapsed_text;
            TextView elapsedText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (elapsedText == null) break missingId;

            id = R.id.edit_start_time_text;
            TextView startTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (startTimeText == null) break missingId;

            id = R.id.edit_end_time_text;
            TextView endTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (endTimeText == null) break missingId;

            id = R.id.edit_frame_label_text;
            TextView frameLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (frameLabelText == null) break missingId;

            id = R.id.edit_start_icon;
            ImageView startIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (startIcon == null) break missingId;

            id = R.id.edit_end_icon;
            ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (endIcon == null) break missingId;

            id = R.id.edit_marker_icon_start;
            ImageView markerIconStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (markerIconStart == null) break missingId;

            id = R.id.edit_marker_icon_end;
            ImageView markerIconEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (markerIconEnd == null) break missingId;

            id = R.id.edit_handle_icon_left;
            ImageView handleIconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (handleIconLeft == null) break missingId;

            id = R.id.edit_handle_icon_right;
            ImageView handleIconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (handleIconRight == null) break missingId;

            id = R.id.edit_range_icon_left;
            ImageView rangeIconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rangeIconLeft == null) break missingId;

            id = R.id.edit_range_icon_right;
            ImageView rangeIconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rangeIconRight == null) break missingId;

            id = R.id.edit_frame_icon;
            ImageView frameIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (frameIcon == null) break missingId;

            id = R.id.edit_frame_tool_icon;
            ImageView frameToolIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (frameToolIcon == null) break missingId;

            id = R.id.edit_play_icon;
            ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) break missingId;

            id = R.id.edit_pause_icon;
            ImageView pauseIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pauseIcon == null) break missingId;

            id = R.id.edit_play_btn;
            ImageView playBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) break missingId;

            id = R.id.edit_play_button;
            ImageView playButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) break missingId;

            id = R.id.edit_control_button;
            ImageView controlButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (controlButton == null) break missingId;

            id = R.id.edit_cut_range_bar;
            View cutRangeBarView = ViewBindings.findChildViewById(rootView, id);
            if (cutRangeBarView == null) break missingId;
            // Wrapped at once, before trimBar is looked up; if that last lookup fails, this
            // wrapper is dropped with the rest.
            CutRangeBarBinding cutRangeBar = CutRangeBarBinding.bind(cutRangeBarView);

            id = R.id.edit_trim_bar;
            View trimBarView = ViewBindings.findChildViewById(rootView, id);
            if (trimBarView == null) break missingId;
            // The last check; reaching the next statement means every required ID in the layout
            // was found.
            TrimBarBinding trimBar = TrimBarBinding.bind(trimBarView);

            // The cast assumes the layout root is a ConstraintLayout; the literal-ID views go in
            // as constructor arguments in the same order in which they were looked up.
            VideoCutBinding binding = new VideoCutBinding((ConstraintLayout) rootView, includedHeader, actionButton, animationView,
                    recyclerView, seekBar, progressStartText, progressEndText, seekBarLayout, toolbar, toolbarLayout,
                    mainLayout, mainContentLayout, iconLabelText, leadingIcon, trailingIcon, iconBar, muteCheckBox,
                    muteLayout, optionLayout, optionPanel, optionText, optionContainer, bottomNavigation, menuLayout,
                    menuText, subMenuLayout, subMenuText, footerContainer, footerBar, controlBar, controlStartIcon,
                    controlEndIcon, controlText, previewPanel, previewIcon, previewEndIcon, timeText, durationText,
                    rangePanel, rangeStartIcon, rangeEndIcon, rangeLeftIcon, rangeRightIcon, rangeLabelText,
                    volumeIcon, volumeSeekBar, cropBoxView, playerControl, playerSeek, overlayLayout, overlayIcon,
                    thumbnailScroll, thumbnailContainer, framePreview, frameStartIcon, frameEndIcon, frameLayout,
                    frameTimeText, dividerView, viewPager);
            // The named-ID views are stored only after construction; the binding is not visible to
            // any caller until the return below, so no caller sees these fields unset.
            binding.bottomBar = bottomBar;
            binding.topPanel = topPanel;
            binding.centerPanel = centerPanel;
            binding.leftPanel = leftPanel;
            binding.rightPanel = rightPanel;
            binding.sidePanel = sidePanel;
            binding.middlePanel = middlePanel;
            binding.lowerPanel = lowerPanel;
            binding.navPanel = navPanel;
            binding.overlayPanel = overlayPanel;
            binding.progressPanel = progressPanel;
            binding.markerPanel = markerPanel;
            binding.footerPanel = footerPanel;
            binding.infoPanel = infoPanel;
            binding.exifPanel = exifPanel;
            binding.cropPreviewPanel = cropPreviewPanel;
            binding.fullImageView = fullImageView;
            binding.previewPager = previewPager;
            binding.frameOverlay = frameOverlay;
            binding.titleText = titleText;
            binding.subtitleText = subtitleText;
            binding.elapsedText = elapsedText;
            binding.startTimeText = startTimeText;
            binding.endTimeText = endTimeText;
            binding.frameLabelText = frameLabelText;
            binding.startIcon = startIcon;
            binding.endIcon = endIcon;
            binding.markerIconStart = markerIconStart;
            binding.markerIconEnd = markerIconEnd;
            binding.handleIconLeft = handleIconLeft;
            binding.handleIconRight = handleIconRight;
            binding.rangeIconLeft = rangeIconLeft;
            binding.rangeIconRight = rangeIconRight;
            binding.frameIcon = frameIcon;
            binding.frameToolIcon = frameToolIcon;
            binding.playIcon = playIcon;
            binding.pauseIcon = pauseIcon;
            binding.playBtn = playBtn;
            binding.playButton = playButton;
            binding.controlButton = controlButton;
            binding.cutRangeBar = cutRangeBar;
            binding.trimBar = trimBar;
            return binding;
        }

        // Only a break lands here, and id then holds the first ID in lookup order that was not
        // found; getResourceName turns it into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException, so a caller that wants to recover
        // from a missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ============================================================================
    // ViewBindingインターフェースのメソッドをオーバーライド - ルートビューを返す
    // ============================================================================
    @Override
    @NonNull
    public final View getRoot() { return rootLayout; }
}
