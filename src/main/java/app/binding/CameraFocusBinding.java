/*
 * Gathers the views of one inflated camera screen layout into a single object of typed references.
 * inflate inflates the layout with no parent, then fetches a fixed chain of required descendants
 * by numeric id, testing each for null before moving to the next; the first absent one ends the
 * chain and becomes a NullPointerException carrying that id's resource name. Once every required
 * view is found, the private constructor stores them, looks up a second set of views by R.id
 * constants under the same root without testing them, and points several extra fields at views it
 * already holds. getRoot returns the inflated root, which the caller attaches to a container
 * itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.widget.AutoRotateConstraintLayout;
import com.zennolor.jp.lumixlab.widget.AutoRotateImageView;
import com.zennolor.jp.lumixlab.widget.AutoRotateTextView;
import com.zennolor.jp.lumixlab.widget.CustomSeekBarView;
import com.zennolor.jp.lumixlab.widget.af.AFShadowView;
import com.zennolor.jp.lumixlab.widget.af.AFView;

/**
 * Every field is public and final and is written exactly once inside the constructor, so a binding
 * never changes which views it refers to, although the views themselves stay mutable. The
 * constructor is private, so an instance is built through inflate.
 */
public final class CameraFocusBinding implements ViewBinding {
   /**
    * The whole inflated view rather than one of its children: inflate casts the root to
    * ConstraintLayout and passes it in as the first argument, and the root and rootView fields
    * further down receive this same reference.
    */
   @NonNull
   public final ConstraintLayout rootLayout;
   /**
    * afView opens the required chain in inflate. Each field from here down to viewPager comes from
    * a lookup that inflate tests before it calls the constructor, so none of them can be null once
    * an instance exists.
    */
   @NonNull
   public final AFView afView;
   /**
    * Second lookup of the chain. Since the chain stops at the first missing id, a layout that
    * lacks this view makes inflate report it even when views fetched later are missing too; only
    * one missing view is ever named per call.
    */
   @NonNull
   public final ConstraintLayout bottomPanel;
   /**
    * Field order here differs from the constructor's parameter order: zoomPanel, for example, is
    * passed right after centerPanel but declared with the later group. The constructor assigns by
    * name, so moving declarations around changes nothing at runtime.
    */
   @NonNull
   public final ConstraintLayout centerLayout;
   /**
    * inflate casts this lookup to AutoRotateConstraintLayout. If the view under this id were some
    * other class, the cast would throw ClassCastException at that point instead of the
    * missing-view NullPointerException, and its message would not name the id.
    */
   @NonNull
   public final AutoRotateConstraintLayout rotatingLeftPanel;
   /**
    * centerPanel and zoomPanel are fetched back to back in the chain, in that order, so a layout
    * that lacks both reports centerPanel.
    */
   @NonNull
   public final ConstraintLayout centerPanel;
   /**
    * infoPanel, leftPanel, modePanel and rightPanel follow zoomPanel in the chain in exactly this
    * order and are held as plain ConstraintLayout references.
    */
   @NonNull
   public final ConstraintLayout infoPanel;
   /**
    * The cast to ConstraintLayout also accepts any subclass of it, so the layout may use a more
    * specific ConstraintLayout class under this id without breaking inflate.
    */
   @NonNull
   public final ConstraintLayout leftPanel;
   @NonNull
   public final ConstraintLayout modePanel;
   @NonNull
   public final ConstraintLayout rightPanel;
   /**
    * Same subclass cast as rotatingLeftPanel. It sits in the chain just before innerLayout and the
    * cast of the root, so a root of the wrong class only surfaces after this view and innerLayout
    * have both been found.
    */
   @NonNull
   public final AutoRotateConstraintLayout rotatingModePanel;
   /**
    * Fetched right after contentLayout, the first lookup that follows the cast of the root.
    */
   @NonNull
   public final AutoRotateConstraintLayout rotatingStatusPanel;
   /**
    * statusPanel and rotatingStatusPanel come from two different ids and are two distinct views;
    * the rotating one is fetched first.
    */
   @NonNull
   public final ConstraintLayout statusPanel;
   /**
    * topPanel is the last plain ConstraintLayout in the chain; after rotatingZoomPanel the lookups
    * move on to image views.
    */
   @NonNull
   public final ConstraintLayout topPanel;
   /**
    * AutoRotateConstraintLayout like the other rotating panels; its lookup closes the run of
    * layout containers in inflate.
    */
   @NonNull
   public final AutoRotateConstraintLayout rotatingZoomPanel;
   /**
    * Start of the image views. Each is held as ImageView unless inflate casts it to
    * AutoRotateImageView, and that cast, not the field name, decides which type a field gets.
    */
   @NonNull
   public final ImageView bottomIcon;
   @NonNull
   public final ImageView driveIcon;
   /**
    * Declared as AutoRotateImageView, so callers reach that subclass's own methods without
    * casting; meteringIcon further down comes from a different id and is a separate, plain
    * ImageView.
    */
   @NonNull
   public final AutoRotateImageView rotatingMeteringIcon;
   @NonNull
   public final ImageView flashIcon;
   /**
    * Fetched right after flashIcon; the failure example in inflate's error path traces what
    * happens when this lookup is the first to come back empty.
    */
   @NonNull
   public final ImageView focusRing;
   @NonNull
   public final ImageView leftImage;
   @NonNull
   public final ImageView photoIcon;
   @NonNull
   public final ImageView recIcon;
   /**
    * One of seven AutoRotateImageView fields in the required set; each is cast by inflate, and
    * that cast throws at inflate time if the layout changes the class under the id.
    */
   @NonNull
   public final AutoRotateImageView rotatingIconImage;
   /**
    * rotatingTopIcon and rotatingBottomIcon use ids of their own, different from those of topIcon
    * and bottomIcon, so the rotating and plain fields never share a view.
    */
   @NonNull
   public final AutoRotateImageView rotatingTopIcon;
   @NonNull
   public final AutoRotateImageView rotatingBottomIcon;
   /**
    * rightImage and leftImage come from lookups with different ids and refer to distinct views.
    */
   @NonNull
   public final ImageView rightImage;
   @NonNull
   public final ImageView afIcon;
   @NonNull
   public final AutoRotateImageView rotatingSideIcon;
   @NonNull
   public final AutoRotateImageView rotatingWbIcon;
   @NonNull
   public final ImageView topIcon;
   @NonNull
   public final ImageView meteringIcon;
   /**
    * Typed AutoRotateImageView although its name lacks the rotating prefix the other subclass
    * fields carry; go by the declared type when calling into it.
    */
   @NonNull
   public final AutoRotateImageView afModeIcon;
   @NonNull
   public final ImageView timerIcon;
   @NonNull
   public final ImageView zoomIcon;
   @NonNull
   public final ImageView sideIcon;
   @NonNull
   public final ImageView modeIcon;
   @NonNull
   public final ImageView statusIcon;
   @NonNull
   public final ImageView menuIcon;
   @NonNull
   public final ImageView guideIcon;
   /**
    * Last image view in the chain; the three linear layouts follow it.
    */
   @NonNull
   public final ImageView frameIcon;
   /**
    * leftLayout, rightLayout and toolbarLayout are fetched in this order right after frameIcon,
    * each as a plain LinearLayout.
    */
   @NonNull
   public final LinearLayout leftLayout;
   /**
    * The constructor also assigns this same reference to exposureBar and menuExposureLayout, so a
    * change made through any of the three names affects one view.
    */
   @NonNull
   public final LinearLayout rightLayout;
   @NonNull
   public final LinearLayout toolbarLayout;
   /**
    * Cast to CustomSeekBarView in inflate; valueSeekBar later receives this same object, so
    * listeners or values set through either name land on one seek bar.
    */
   @NonNull
   public final CustomSeekBarView seekBar;
   /**
    * A HorizontalScrollView cast in inflate; a scroll container of another class under this id
    * would make inflate throw ClassCastException.
    */
   @NonNull
   public final HorizontalScrollView scrollView;
   /**
    * The same SurfaceView is also exposed as liveView and previewSurface, so its holder,
    * visibility or layout changed through one name applies to all three.
    */
   @NonNull
   public final SurfaceView surfaceView;
   @NonNull
   public final LinearLayout bottomLayout;
   /**
    * AutoRotateTextView cast; the text fields after it alternate between this subclass and plain
    * TextView according to the casts inflate performs, not according to their names.
    */
   @NonNull
   public final AutoRotateTextView rotatingLabelText;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final AutoRotateTextView rotatingTitleText;
   /**
    * labelText comes from its own id and is a plain TextView, separate from rotatingLabelText.
    */
   @NonNull
   public final TextView labelText;
   @NonNull
   public final AutoRotateTextView rotatingValueText;
   @NonNull
   public final TextView countText;
   @NonNull
   public final TextView hintText;
   @NonNull
   public final TextView infoText;
   @NonNull
   public final TextView modeText;
   @NonNull
   public final TextView statusText;
   @NonNull
   public final TextView subLabelText;
   @NonNull
   public final TextView unitText;
   @NonNull
   public final TextView valueText;
   /**
    * Plain View field; inflate does not cast this lookup, so callers who need a specific view
    * class must check it themselves. The same holds for divider2 through divider4.
    */
   @NonNull
   public final View divider1;
   @NonNull
   public final View divider2;
   @NonNull
   public final View divider3;
   @NonNull
   public final View divider4;
   /**
    * AFShadowView cast, the second-to-last lookup of the chain.
    */
   @NonNull
   public final AFShadowView shadowView;
   /**
    * Last lookup of the chain: when it resolves, every earlier required view was present.
    */
   @NonNull
   public final ViewPager2 viewPager;

   // The views of the remote shooting screen, looked up by id after the views above.
   @NonNull
   public final ConstraintLayout zoomPanel;
   /**
    * Second name for the inflated root; the constructor assigns it from the rootLayout argument,
    * so root, rootView and rootLayout are one object.
    */
   @NonNull
   public final ConstraintLayout root;
   /**
    * Not a separate view: it is the very object inflate held in its local rootView before casting
    * it to ConstraintLayout.
    */
   @NonNull
   public final ConstraintLayout rootView;
   /**
    * From here to zoomLayout, apart from the alias fields, each field is filled by an R.id lookup
    * inside the constructor rather than by an argument that inflate has tested first.
    */
   @NonNull
   public final ImageView backButton;
   /**
    * Held as plain View; any class under R.id.bottom_blocker fits the field, so only an absent id
    * changes what it holds.
    */
   @NonNull
   public final View bottomBlocker;
   @NonNull
   public final View busyView;
   /**
    * Alias of lowerLayout; the chained assignment near the end of the constructor gives it the
    * very same reference.
    */
   @NonNull
   public final LinearLayout controlLayout;
   @NonNull
   public final TextView controlMessageText;
   @NonNull
   public final View controlOverlay;
   @NonNull
   public final TextView countdownText;
   @NonNull
   public final View dashIndicator;
   @NonNull
   public final View defaultMenuView;
   @NonNull
   public final View defaultNoticeView;
   @NonNull
   public final ImageView disconnectButton;
   @NonNull
   public final ImageView driveModeButton;
   @NonNull
   public final ImageView expandArrow;
   /**
    * Held as plain View, so any class under R.id.expand_content fits the field without a cast
    * failing.
    */
   @NonNull
   public final View expandContent;
   @NonNull
   public final ConstraintLayout expandPanel;
   /**
    * Alias of the required rightLayout, not a lookup of its own; it therefore comes from the
    * tested chain in inflate.
    */
   @NonNull
   public final LinearLayout exposureBar;
   @NonNull
   public final ImageView exposureIcon;
   @NonNull
   public final ConstraintLayout exposurePanel;
   @NonNull
   public final ImageView filterButton;
   @NonNull
   public final ImageView focusButton;
   @NonNull
   public final View frameBadge;
   @NonNull
   public final ImageView frameMainIcon;
   @NonNull
   public final ImageView frameSubIcon;
   @NonNull
   public final View gestureArea;
   @NonNull
   public final ImageView gridButton;
   /**
    * Another alias of lowerLayout, set in the same chained assignment.
    */
   @NonNull
   public final LinearLayout iconRow;
   /**
    * Typed AutoRotateImageView; the generic lookup casts its result to this type when assigning,
    * so a view of another class under R.id.iso_icon would throw ClassCastException inside the
    * constructor.
    */
   @NonNull
   public final AutoRotateImageView isoIcon;
   @NonNull
   public final ImageView levelButton;
   @NonNull
   public final TextView limitMessageText;
   @NonNull
   public final View limitNoticeView;
   @NonNull
   public final ConstraintLayout limiterLayout;
   @NonNull
   public final TextView limiterText;
   /**
    * Alias of the required surfaceView argument, so unlike most fields in this group its view was
    * tested by inflate.
    */
   @NonNull
   public final SurfaceView liveView;
   @NonNull
   public final ImageView lockButton;
   /**
    * Looked up by R.id.lower_layout and then shared with six alias fields; those six read this
    * field during construction, so they always equal it.
    */
   @NonNull
   public final LinearLayout lowerLayout;
   @NonNull
   public final ImageView lutButton;
   @NonNull
   public final ViewPager2 lutPager;
   @NonNull
   public final ConstraintLayout lutPanel;
   /**
    * menuBottomLayout, menuList, settingsBar and topMenuLayout, like controlLayout and iconRow,
    * all name lowerLayout.
    */
   @NonNull
   public final LinearLayout menuBottomLayout;
   @NonNull
   public final ImageView menuButton;
   /**
    * Alias of rightLayout, the same view as exposureBar.
    */
   @NonNull
   public final LinearLayout menuExposureLayout;
   @NonNull
   public final View menuHint;
   @NonNull
   public final LinearLayout menuList;
   @NonNull
   public final ImageView messageIcon;
   @NonNull
   public final TextView messageText;
   @NonNull
   public final ImageView modeButton;
   /**
    * An android.widget.GridLayout, per the import, filled from R.id.option_grid.
    */
   @NonNull
   public final GridLayout optionGrid;
   @NonNull
   public final View orientationHint;
   @NonNull
   public final ConstraintLayout overlayContainer;
   @NonNull
   public final ImageView photoButton;
   @NonNull
   public final ImageView playbackButton;
   /**
    * Alias of surfaceView, like liveView.
    */
   @NonNull
   public final SurfaceView previewSurface;
   @NonNull
   public final ImageView recordButton;
   @NonNull
   public final TextView recordingTimeText;
   @NonNull
   public final TextView remainingText;
   @NonNull
   public final TextView remainingTimeText;
   /**
    * Plain ImageView despite the rotating prefix; the field type, not the name, limits what
    * callers can call without a cast.
    */
   @NonNull
   public final ImageView rotatingAfIcon;
   @NonNull
   public final ConstraintLayout seekBarLayout;
   @NonNull
   public final ImageView settingButton;
   @NonNull
   public final View settingMenuView;
   @NonNull
   public final LinearLayout settingsBar;
   @NonNull
   public final ConstraintLayout shootingPanel;
   @NonNull
   public final ImageView shutterButton;
   /**
    * statusIndicator is a plain View and statusView an ImageView; each has its own R.id lookup.
    */
   @NonNull
   public final View statusIndicator;
   @NonNull
   public final ImageView statusView;
   @NonNull
   public final View topBlocker;
   @NonNull
   public final LinearLayout topMenuLayout;
   @NonNull
   public final View touchPanel;
   /**
    * Alias of the required seekBar argument, so it holds the CustomSeekBarView inflate tested.
    */
   @NonNull
   public final CustomSeekBarView valueSeekBar;
   @NonNull
   public final ImageView videoButton;
   @NonNull
   public final ImageView videoIcon;
   @NonNull
   public final TextView videoQualityText;
   @NonNull
   public final ImageView zoomButton;
   /**
    * Last field filled by an R.id lookup; the alias assignments come after it.
    */
   @NonNull
   public final ConstraintLayout zoomLayout;

   /**
    * Only inflate calls this constructor, passing every required view in the order the chain
    * fetched them. Many neighbouring parameters share a type, so a swapped argument still compiles
    * and quietly puts one view into another's field; keep this list and the call in inflate in
    * step.
    */
   private CameraFocusBinding(@NonNull ConstraintLayout rootLayout, @NonNull AFView afView,
           @NonNull ConstraintLayout bottomPanel, @NonNull ConstraintLayout centerLayout,
           @NonNull AutoRotateConstraintLayout rotatingLeftPanel, @NonNull ConstraintLayout centerPanel,
           @NonNull ConstraintLayout zoomPanel, @NonNull ConstraintLayout infoPanel,
           @NonNull ConstraintLayout leftPanel, @NonNull ConstraintLayout modePanel,
           @NonNull ConstraintLayout rightPanel, @NonNull AutoRotateConstraintLayout rotatingModePanel,
           @NonNull ConstraintLayout innerLayout, @NonNull ConstraintLayout containerLayout,
           @NonNull ConstraintLayout contentLayout, @NonNull AutoRotateConstraintLayout rotatingStatusPanel,
           @NonNull ConstraintLayout statusPanel, @NonNull ConstraintLayout topPanel,
           @NonNull AutoRotateConstraintLayout rotatingZoomPanel, @NonNull ImageView bottomIcon,
           @NonNull ImageView driveIcon, @NonNull AutoRotateImageView rotatingMeteringIcon,
           @NonNull ImageView flashIcon, @NonNull ImageView focusRing,
           @NonNull ImageView leftImage, @NonNull ImageView photoIcon,
           @NonNull ImageView recIcon, @NonNull AutoRotateImageView rotatingIconImage,
           @NonNull AutoRotateImageView rotatingTopIcon, @NonNull AutoRotateImageView rotatingBottomIcon,
           @NonNull ImageView rightImage, @NonNull ImageView afIcon,
           @NonNull AutoRotateImageView rotatingSideIcon, @NonNull AutoRotateImageView rotatingWbIcon,
           @NonNull ImageView topIcon, @NonNull ImageView meteringIcon,
           @NonNull AutoRotateImageView afModeIcon, @NonNull ImageView timerIcon,
           @NonNull ImageView zoomIcon, @NonNull ImageView sideIcon,
           @NonNull ImageView modeIcon, @NonNull ImageView statusIcon,
           @NonNull ImageView menuIcon, @NonNull ImageView guideIcon,
           @NonNull ImageView frameIcon, @NonNull LinearLayout leftLayout,
           @NonNull LinearLayout rightLayout, @NonNull LinearLayout toolbarLayout,
           @NonNull CustomSeekBarView seekBar, @NonNull HorizontalScrollView scrollView,
           @NonNull SurfaceView surfaceView, @NonNull LinearLayout bottomLayout,
           @NonNull AutoRotateTextView rotatingLabelText, @NonNull TextView exposureText,
           @NonNull TextView titleText, @NonNull AutoRotateTextView rotatingTitleText,
           @NonNull TextView labelText, @NonNull AutoRotateTextView rotatingValueText,
           @NonNull TextView countText, @NonNull TextView hintText,
           @NonNull TextView infoText, @NonNull TextView modeText,
           @NonNull TextView statusText, @NonNull TextView subLabelText,
           @NonNull TextView unitText, @NonNull TextView valueText,
           @NonNull View divider1, @NonNull View divider2,
           @NonNull View divider3, @NonNull View divider4,
           @NonNull AFShadowView shadowView, @NonNull ViewPager2 viewPager) {
      // Plain reference copies of the tested arguments; no view is configured or touched here, so
      // each keeps the state inflation gave it.
      this.rootLayout = rootLayout;
      this.afView = afView;
      this.bottomPanel = bottomPanel;
      this.centerLayout = centerLayout;
      this.rotatingLeftPanel = rotatingLeftPanel;
      this.centerPanel = centerPanel;
      this.infoPanel = infoPanel;
      this.leftPanel = leftPanel;
      this.modePanel = modePanel;
      this.rightPanel = rightPanel;
      this.rotatingModePanel = rotatingModePanel;
      this.rotatingStatusPanel = rotatingStatusPanel;
      this.statusPanel = statusPanel;
      this.topPanel = topPanel;
      this.rotatingZoomPanel = rotatingZoomPanel;
      this.bottomIcon = bottomIcon;
      this.driveIcon = driveIcon;
      this.rotatingMeteringIcon = rotatingMeteringIcon;
      this.flashIcon = flashIcon;
      this.focusRing = focusRing;
      this.leftImage = leftImage;
      this.photoIcon = photoIcon;
      this.recIcon = recIcon;
      this.rotatingIconImage = rotatingIconImage;
      this.rotatingTopIcon = rotatingTopIcon;
      this.rotatingBottomIcon = rotatingBottomIcon;
      this.rightImage = rightImage;
      this.afIcon = afIcon;
      this.rotatingSideIcon = rotatingSideIcon;
      this.rotatingWbIcon = rotatingWbIcon;
      this.topIcon = topIcon;
      this.meteringIcon = meteringIcon;
      this.afModeIcon = afModeIcon;
      this.timerIcon = timerIcon;
      this.zoomIcon = zoomIcon;
      this.sideIcon = sideIcon;
      this.modeIcon = modeIcon;
      this.statusIcon = statusIcon;
      this.menuIcon = menuIcon;
      this.guideIcon = guideIcon;
      this.frameIcon = frameIcon;
      this.leftLayout = leftLayout;
      this.rightLayout = rightLayout;
      this.toolbarLayout = toolbarLayout;
      this.seekBar = seekBar;
      this.scrollView = scrollView;
      this.surfaceView = surfaceView;
      this.bottomLayout = bottomLayout;
      this.rotatingLabelText = rotatingLabelText;
      this.titleText = titleText;
      this.rotatingTitleText = rotatingTitleText;
      this.labelText = labelText;
      this.rotatingValueText = rotatingValueText;
      this.countText = countText;
      this.hintText = hintText;
      this.infoText = infoText;
      this.modeText = modeText;
      this.statusText = statusText;
      this.subLabelText = subLabelText;
      this.unitText = unitText;
      this.valueText = valueText;
      this.divider1 = divider1;
      this.divider2 = divider2;
      this.divider3 = divider3;
      this.divider4 = divider4;
      this.shadowView = shadowView;
      this.viewPager = viewPager;
      // zoomPanel comes in as an argument tested in inflate, not through the R.id lookups below,
      // even though its field is declared among them.
      this.zoomPanel = zoomPanel;
      // root and rootView both take the rootLayout argument, so getRoot and both fields hand back
      // one object.
      this.root = rootLayout;
      this.rootView = rootLayout;
      // Each lookup here searches the root's descendants for an R.id constant. Unlike the chain in
      // inflate, no result is tested for an absent view, so each field holds exactly what
      // findChildViewById returns for its id. The generic result is cast to the field's type on
      // assignment, so a view of another class throws ClassCastException here, during
      // construction.
      this.backButton = ViewBindings.findChildViewById(rootLayout, R.id.back_button);
      this.bottomBlocker = ViewBindings.findChildViewById(rootLayout, R.id.bottom_blocker);
      this.busyView = ViewBindings.findChildViewById(rootLayout, R.id.busy_view);
      // The TextView assignment means a non-TextView under R.id.control_message_text fails at
      // construction time, not when text is first set.
      this.controlMessageText = ViewBindings.findChildViewById(rootLayout, R.id.control_message_text);
      this.controlOverlay = ViewBindings.findChildViewById(rootLayout, R.id.control_overlay);
      this.countdownText = ViewBindings.findChildViewById(rootLayout, R.id.countdown_text);
      this.dashIndicator = ViewBindings.findChildViewById(rootLayout, R.id.dash_indicator);
      this.defaultMenuView = ViewBindings.findChildViewById(rootLayout, R.id.default_menu_view);
      this.defaultNoticeView = ViewBindings.findChildViewById(rootLayout, R.id.default_notice_view);
      this.disconnectButton = ViewBindings.findChildViewById(rootLayout, R.id.disconnect_button);
      this.driveModeButton = ViewBindings.findChildViewById(rootLayout, R.id.drive_mode_button);
      // expandArrow, expandContent and expandPanel are three independent lookups; finding one says
      // nothing about the others.
      this.expandArrow = ViewBindings.findChildViewById(rootLayout, R.id.expand_arrow);
      this.expandContent = ViewBindings.findChildViewById(rootLayout, R.id.expand_content);
      this.expandPanel = ViewBindings.findChildViewById(rootLayout, R.id.expand_panel);
      this.exposureIcon = ViewBindings.findChildViewById(rootLayout, R.id.exposure_icon);
      this.exposurePanel = ViewBindings.findChildViewById(rootLayout, R.id.exposure_panel);
      this.filterButton = ViewBindings.findChildViewById(rootLayout, R.id.filter_button);
      this.focusButton = ViewBindings.findChildViewById(rootLayout, R.id.focus_button);
      this.frameBadge = ViewBindings.findChildViewById(rootLayout, R.id.frame_badge);
      this.frameMainIcon = ViewBindings.findChildViewById(rootLayout, R.id.frame_main_icon);
      this.frameSubIcon = ViewBindings.findChildViewById(rootLayout, R.id.frame_sub_icon);
      this.gestureArea = ViewBindings.findChildViewById(rootLayout, R.id.gesture_area);
      this.gridButton = ViewBindings.findChildViewById(rootLayout, R.id.grid_button);
      // The only lookup in this group whose field type is AutoRotateImageView.
      this.isoIcon = ViewBindings.findChildViewById(rootLayout, R.id.iso_icon);
      this.levelButton = ViewBindings.findChildViewById(rootLayout, R.id.level_button);
      this.limitMessageText = ViewBindings.findChildViewById(rootLayout, R.id.limit_message_text);
      this.limitNoticeView = ViewBindings.findChildViewById(rootLayout, R.id.limit_notice_view);
      this.limiterLayout = ViewBindings.findChildViewById(rootLayout, R.id.limiter_layout);
      this.limiterText = ViewBindings.findChildViewById(rootLayout, R.id.limiter_text);
      this.lockButton = ViewBindings.findChildViewById(rootLayout, R.id.lock_button);
      // Must stay above the chained alias assignment near the end: that chain reads this final
      // field, and Java rejects reading a blank final field before the constructor assigns it.
      this.lowerLayout = ViewBindings.findChildViewById(rootLayout, R.id.lower_layout);
      this.lutButton = ViewBindings.findChildViewById(rootLayout, R.id.lut_button);
      this.lutPager = ViewBindings.findChildViewById(rootLayout, R.id.lut_pager);
      this.lutPanel = ViewBindings.findChildViewById(rootLayout, R.id.lut_panel);
      this.menuButton = ViewBindings.findChildViewById(rootLayout, R.id.menu_button);
      this.menuHint = ViewBindings.findChildViewById(rootLayout, R.id.menu_hint);
      this.messageIcon = ViewBindings.findChildViewById(rootLayout, R.id.message_icon);
      this.messageText = ViewBindings.findChildViewById(rootLayout, R.id.message_text);
      this.modeButton = ViewBindings.findChildViewById(rootLayout, R.id.mode_button);
      this.optionGrid = ViewBindings.findChildViewById(rootLayout, R.id.option_grid);
      this.orientationHint = ViewBindings.findChildViewById(rootLayout, R.id.orientation_hint);
      this.overlayContainer = ViewBindings.findChildViewById(rootLayout, R.id.overlay_container);
      this.photoButton = ViewBindings.findChildViewById(rootLayout, R.id.photo_button);
      this.playbackButton = ViewBindings.findChildViewById(rootLayout, R.id.playback_button);
      this.recordButton = ViewBindings.findChildViewById(rootLayout, R.id.record_button);
      this.recordingTimeText = ViewBindings.findChildViewById(rootLayout, R.id.recording_time_text);
      this.remainingText = ViewBindings.findChildViewById(rootLayout, R.id.remaining_text);
      this.remainingTimeText = ViewBindings.findChildViewById(rootLayout, R.id.remaining_time_text);
      this.rotatingAfIcon = ViewBindings.findChildViewById(rootLayout, R.id.rotating_af_icon);
      this.seekBarLayout = ViewBindings.findChildViewById(rootLayout, R.id.seek_bar_layout);
      this.settingButton = ViewBindings.findChildViewById(rootLayout, R.id.setting_button);
      this.settingMenuView = ViewBindings.findChildViewById(rootLayout, R.id.setting_menu_view);
      this.shootingPanel = ViewBindings.findChildViewById(rootLayout, R.id.shooting_panel);
      this.shutterButton = ViewBindings.findChildViewById(rootLayout, R.id.shutter_button);
      this.statusIndicator = ViewBindings.findChildViewById(rootLayout, R.id.status_indicator);
      this.statusView = ViewBindings.findChildViewById(rootLayout, R.id.status_view);
      this.topBlocker = ViewBindings.findChildViewById(rootLayout, R.id.top_blocker);
      this.touchPanel = ViewBindings.findChildViewById(rootLayout, R.id.touch_panel);
      this.videoButton = ViewBindings.findChildViewById(rootLayout, R.id.video_button);
      this.videoIcon = ViewBindings.findChildViewById(rootLayout, R.id.video_icon);
      this.videoQualityText = ViewBindings.findChildViewById(rootLayout, R.id.video_quality_text);
      this.zoomButton = ViewBindings.findChildViewById(rootLayout, R.id.zoom_button);
      // Final R.id lookup; every field the alias assignments below read has its value by this
      // point.
      this.zoomLayout = ViewBindings.findChildViewById(rootLayout, R.id.zoom_layout);
      // The menu strips under the names their callers use: the main menu is lowerLayout and the
      // exposure menu is rightLayout.
      this.controlLayout = this.iconRow = this.topMenuLayout = this.settingsBar = this.menuBottomLayout = this.menuList = lowerLayout;
      // A chained assignment evaluates right to left, so both fields get the rightLayout argument
      // itself, not a new lookup; final fields may be written this way because each still receives
      // exactly one assignment.
      this.exposureBar = this.menuExposureLayout = rightLayout;
      // liveView and previewSurface receive the surfaceView argument, the view found by the
      // required chain.
      this.liveView = this.previewSurface = surfaceView;
      // valueSeekBar is the required seekBar under a second name; with this line every final field
      // has its value, which Java requires before the constructor returns.
      this.valueSeekBar = seekBar;
   }

   /**
    * Inflates the layout and returns a binding only when every required view is present; otherwise
    * it throws NullPointerException naming the first missing id. Each lookup is guarded by its own
    * if, so the nesting grows by one level per required view and the success path sits in the
    * innermost block.
    */
   @NonNull
   public static CameraFocusBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent and false leave the root detached and without layout parameters from a
      // parent; callers attach getRoot() themselves.
      View rootView = inflater.inflate(2131558449, null, false);
      // id holds the id of the lookup being attempted; the failure path after the chain reads it
      // to build the message.
      int id = 2131361905;
      // Casting a null result is allowed in Java, so each cast runs before its null test without
      // failing on a missing view; only a present view of the wrong class throws here.
      AFView afView = (AFView)ViewBindings.findChildViewById(rootView, 2131361905);
      // Every required lookup follows this shape: set id, fetch, cast, test, nest one level
      // deeper. A missing view skips all remaining lookups and falls through to the throw at the
      // end.
      if (afView != null) {
         // id is updated before each lookup, never after, so when a test fails it still names that
         // lookup's view.
         id = 2131362240;
         ConstraintLayout bottomPanel = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362240);
         if (bottomPanel != null) {
            id = 2131362241;
            ConstraintLayout centerLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362241);
            if (centerLayout != null) {
               id = 2131362242;
               AutoRotateConstraintLayout rotatingLeftPanel = (AutoRotateConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362242);
               if (rotatingLeftPanel != null) {
                  id = 2131362243;
                  ConstraintLayout centerPanel = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362243);
                  if (centerPanel != null) {
                     id = 2131362245;
                     // zoomPanel is fetched between centerPanel and infoPanel, and its slot in the
                     // constructor's argument list matches that position.
                     ConstraintLayout zoomPanel = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362245);
                     if (zoomPanel != null) {
                        id = 2131362246;
                        ConstraintLayout infoPanel = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362246);
                        if (infoPanel != null) {
                           id = 2131362247;
                           ConstraintLayout leftPanel = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362247);
                           if (leftPanel != null) {
                              id = 2131362280;
                              ConstraintLayout modePanel = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362280);
                              if (modePanel != null) {
                                 id = 2131362281;
                                 ConstraintLayout rightPanel = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362281);
                                 if (rightPanel != null) {
                                    id = 2131362285;
                                    AutoRotateConstraintLayout rotatingModePanel = (AutoRotateConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362285);
                                    if (rotatingModePanel != null) {
                                       id = 2131362286;
                                       // innerLayout is required: a layout without it fails here,
                                       // before the root is cast.
                                       ConstraintLayout innerLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362286);
                                       if (innerLayout != null) {
                                          // No lookup here: the inflated root itself is cast to
                                          // ConstraintLayout. id is not updated, and a root of
                                          // another class throws ClassCastException rather than
                                          // the missing-view exception. For example, if
                                          // innerLayout is absent the NullPointerException wins,
                                          // because this cast is never reached.
                                          ConstraintLayout containerLayout = (ConstraintLayout)rootView;
                                          // id moves on to contentLayout, the first lookup after
                                          // the root cast.
                                          id = 2131362288;
                                          ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362288);
                                          if (contentLayout != null) {
                                             id = 2131362292;
                                             AutoRotateConstraintLayout rotatingStatusPanel = (AutoRotateConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362292);
                                             if (rotatingStatusPanel != null) {
                                                id = 2131362293;
                                                ConstraintLayout statusPanel = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362293);
                                                if (statusPanel != null) {
                                                   id = 2131362294;
                                                   ConstraintLayout topPanel = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362294);
                                                   if (topPanel != null) {
                                                      id = 2131362296;
                                                      AutoRotateConstraintLayout rotatingZoomPanel = (AutoRotateConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362296);
                                                      if (rotatingZoomPanel != null) {
                                                         id = 2131362948;
                                                         // First image view of the chain; every lookup before
                                                         // it fetched a layout container.
                                                         ImageView bottomIcon = (ImageView)ViewBindings.findChildViewById(rootView, 2131362948);
                                                         if (bottomIcon != null) {
                                                            id = 2131362949;
                                                            ImageView driveIcon = (ImageView)ViewBindings.findChildViewById(rootView, 2131362949);
                                                            if (driveIcon != null) {
                                                               id = 2131362951;
                                                               AutoRotateImageView rotatingMeteringIcon = (AutoRotateImageView)ViewBindings.findChildViewById(rootView, 2131362951);
                                                               if (rotatingMeteringIcon != null) {
                                                                  id = 2131362952;
                                                                  ImageView flashIcon = (ImageView)ViewBindings.findChildViewById(rootView, 2131362952);
                                                                  if (flashIcon != null) {
                                                                     id = 2131362955;
                                                                     ImageView focusRing = (ImageView)ViewBindings.findChildViewById(rootView, 2131362955);
                                                                     if (focusRing != null) {
                                                                        id = 2131362956;
                                                                        ImageView leftImage = (ImageView)ViewBindings.findChildViewById(rootView, 2131362956);
                                                                        if (leftImage != null) {
                                                                           id = 2131362957;
                                                                           ImageView photoIcon = (ImageView)ViewBindings.findChildViewById(rootView, 2131362957);
                                                                           if (photoIcon != null) {
                                                                              id = 2131362958;
                                                                              ImageView recIcon = (ImageView)ViewBindings.findChildViewById(rootView, 2131362958);
                                                                              if (recIcon != null) {
                                                                                 id = 2131362994;
                                                                                 AutoRotateImageView rotatingIconImage = (AutoRotateImageView)ViewBindings.findChildViewById(rootView, 2131362994);
                                                                                 if (rotatingIconImage != null) {
                                                                                    id = 2131363008;
                                                                                    AutoRotateImageView rotatingTopIcon = (AutoRotateImageView)ViewBindings.findChildViewById(rootView, 2131363008);
                                                                                    if (rotatingTopIcon != null) {
                                                                                       id = 2131363014;
                                                                                       AutoRotateImageView rotatingBottomIcon = (AutoRotateImageView)ViewBindings.findChildViewById(rootView, 2131363014);
                                                                                       if (rotatingBottomIcon != null) {
                                                                                          id = 2131363016;
                                                                                          ImageView rightImage = (ImageView)ViewBindings.findChildViewById(rootView, 2131363016);
                                                                                          if (rightImage != null) {
                                                                                             id = 2131363017;
                                                                                             ImageView afIcon = (ImageView)ViewBindings.findChildViewById(rootView, 2131363017);
                                                                                             if (afIcon != null) {
                                                                                                id = 2131363018;
                                                                                                AutoRotateImageView rotatingSideIcon = (AutoRotateImageView)ViewBindings.findChildViewById(rootView, 2131363018);
                                                                                                if (rotatingSideIcon != null) {
                                                                                                   id = 2131363022;
                                                                                                   AutoRotateImageView rotatingWbIcon = (AutoRotateImageView)ViewBindings.findChildViewById(rootView, 2131363022);
                                                                                                   if (rotatingWbIcon != null) {
                                                                                                      id = 2131363023;
                                                                                                      ImageView topIcon = (ImageView)ViewBindings.findChildViewById(rootView, 2131363023);
                                                                                                      if (topIcon != null) {
                                                                                                         id = 2131363024;
                                                                                                         ImageView meteringIcon = (ImageView)ViewBindings.findChildViewById(rootView, 2131363024);
                                                                                                         if (meteringIcon != null) {
                                                                                                            id = 2131363025;
                                                                                                            AutoRotateImageView afModeIcon = (AutoRotateImageView)ViewBindings.findChildViewById(rootView, 2131363025);
                                                                                                            if (afModeIcon != null) {
                                                                                                               id = 2131363027;
                                                                                                               ImageView timerIcon = (ImageView)ViewBindings.findChildViewById(rootView, 2131363027);
                                                                                                               if (timerIcon != null) {
                                                                                                                  id = 2131363028;
                                                                                                                  ImageView zoomIcon = (ImageView)ViewBindings.findChildViewById(rootView, 2131363028);
                                                                                                                  if (zoomIcon != null) {
                                                                                                                     id = 2131363029;
                                                                                                                     ImageView sideIcon = (ImageView)ViewBindings.findChildViewById(rootView, 2131363029);
                                                                                                                     if (sideIcon != null) {
                                                                                                                        id = 2131363032;
                                                                                                                        ImageView modeIcon = (ImageView)ViewBindings.findChildViewById(rootView, 2131363032);
                                                                                                                        if (modeIcon != null) {
                                                                                                                           id = 2131363033;
                                                                                                                           ImageView statusIcon = (ImageView)ViewBindings.findChildViewById(rootView, 2131363033);
                                                                                                                           if (statusIcon != null) {
                                                                                                                              id = 2131363034;
                                                                                                                              ImageView menuIcon = (ImageView)ViewBindings.findChildViewById(rootView, 2131363034);
                                                                                                                              if (menuIcon != null) {
                                                                                                                                 id = 2131363036;
                                                                                                                                 ImageView guideIcon = (ImageView)ViewBindings.findChildViewById(rootView, 2131363036);
                                                                                                                                 if (guideIcon != null) {
                                                                                                                                    id = 2131363039;
                                                                                                                                    ImageView frameIcon = (ImageView)ViewBindings.findChildViewById(rootView, 2131363039);
                                                                                                                                    if (frameIcon != null) {
                                                                                                                                       id = 2131363141;
                                                                                                                                       LinearLayout leftLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, 2131363141);
                                                                                                                                       if (leftLayout != null) {
                                                                                                                                          id = 2131363143;
                                                                                                                                          LinearLayout rightLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, 2131363143);
                                                                                                                                          if (rightLayout != null) {
                                                                                                                                             id = 2131363144;
                                                                                                                                             LinearLayout toolbarLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, 2131363144);
                                                                                                                                             if (toolbarLayout != null) {
                                                                                                                                                id = 2131363475;
                                                                                                                                                CustomSeekBarView seekBar = (CustomSeekBarView)ViewBindings.findChildViewById(rootView, 2131363475);
                                                                                                                                                if (seekBar != null) {
                                                                                                                                                   id = 2131363633;
                                                                                                                                                   HorizontalScrollView scrollView = (HorizontalScrollView)ViewBindings.findChildViewById(rootView, 2131363633);
                                                                                                                                                   if (scrollView != null) {
                                                                                                                                                      id = 2131363635;
                                                                                                                                                      // Found once here; the constructor fans this
                                                                                                                                                      // SurfaceView out to three fields.
                                                                                                                                                      SurfaceView surfaceView = (SurfaceView)ViewBindings.findChildViewById(rootView, 2131363635);
                                                                                                                                                      if (surfaceView != null) {
                                                                                                                                                         id = 2131363674;
                                                                                                                                                         LinearLayout bottomLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, 2131363674);
                                                                                                                                                         if (bottomLayout != null) {
                                                                                                                                                            id = 2131363675;
                                                                                                                                                            AutoRotateTextView rotatingLabelText = (AutoRotateTextView)ViewBindings.findChildViewById(rootView, 2131363675);
                                                                                                                                                            if (rotatingLabelText != null) {
                                                                                                                                                               id = 2131363706;
                                                                                                                                                               // exposureText is required like its neighbours: a
                                                                                                                                                               // layout that lacks it fails at this point.
                                                                                                                                                               TextView exposureText = (TextView)ViewBindings.findChildViewById(rootView, 2131363706);
                                                                                                                                                               if (exposureText != null) {
                                                                                                                                                                  id = 2131363707;
                                                                                                                                                                  TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, 2131363707);
                                                                                                                                                                  if (titleText != null) {
                                                                                                                                                                     id = 2131363711;
                                                                                                                                                                     AutoRotateTextView rotatingTitleText = (AutoRotateTextView)ViewBindings.findChildViewById(rootView, 2131363711);
                                                                                                                                                                     if (rotatingTitleText != null) {
                                                                                                                                                                        id = 2131363715;
                                                                                                                                                                        TextView labelText = (TextView)ViewBindings.findChildViewById(rootView, 2131363715);
                                                                                                                                                                        if (labelText != null) {
                                                                                                                                                                           id = 2131363716;
                                                                                                                                                                           AutoRotateTextView rotatingValueText = (AutoRotateTextView)ViewBindings.findChildViewById(rootView, 2131363716);
                                                                                                                                                                           if (rotatingValueText != null) {
                                                                                                                                                                              id = 2131363720;
                                                                                                                                                                              TextView countText = (TextView)ViewBindings.findChildViewById(rootView, 2131363720);
                                                                                                                                                                              if (countText != null) {
                                                                                                                                                                                 id = 2131363721;
                                                                                                                                                                                 TextView hintText = (TextView)ViewBindings.findChildViewById(rootView, 2131363721);
                                                                                                                                                                                 if (hintText != null) {
                                                                                                                                                                                    id = 2131363722;
                                                                                                                                                                                    TextView infoText = (TextView)ViewBindings.findChildViewById(rootView, 2131363722);
                                                                                                                                                                                    if (infoText != null) {
                                                                                                                                                                                       id = 2131363850;
                                                                                                                                                                                       TextView modeText = (TextView)ViewBindings.findChildViewById(rootView, 2131363850);
                                                                                                                                                                                       if (modeText != null) {
                                                                                                                                                                                          id = 2131363851;
                                                                                                                                                                                          TextView statusText = (TextView)ViewBindings.findChildViewById(rootView, 2131363851);
                                                                                                                                                                                          if (statusText != null) {
                                                                                                                                                                                             id = 2131363875;
                                                                                                                                                                                             TextView subLabelText = (TextView)ViewBindings.findChildViewById(rootView, 2131363875);
                                                                                                                                                                                             if (subLabelText != null) {
                                                                                                                                                                                                id = 2131363892;
                                                                                                                                                                                                TextView unitText = (TextView)ViewBindings.findChildViewById(rootView, 2131363892);
                                                                                                                                                                                                if (unitText != null) {
                                                                                                                                                                                                   id = 2131363893;
                                                                                                                                                                                                   TextView valueText = (TextView)ViewBindings.findChildViewById(rootView, 2131363893);
                                                                                                                                                                                                   if (valueText != null) {
                                                                                                                                                                                                      id = 2131363929;
                                                                                                                                                                                                      // No cast for the divider lookups; a view of any
                                                                                                                                                                                                      // class satisfies them, so only a missing id stops
                                                                                                                                                                                                      // the chain here.
                                                                                                                                                                                                      View divider1 = ViewBindings.findChildViewById(rootView, 2131363929);
                                                                                                                                                                                                      if (divider1 != null) {
                                                                                                                                                                                                         id = 2131363933;
                                                                                                                                                                                                         View divider2 = ViewBindings.findChildViewById(rootView, 2131363933);
                                                                                                                                                                                                         if (divider2 != null) {
                                                                                                                                                                                                            id = 2131363934;
                                                                                                                                                                                                            View divider3 = ViewBindings.findChildViewById(rootView, 2131363934);
                                                                                                                                                                                                            if (divider3 != null) {
                                                                                                                                                                                                               id = 2131363935;
                                                                                                                                                                                                               View divider4 = ViewBindings.findChildViewById(rootView, 2131363935);
                                                                                                                                                                                                               if (divider4 != null) {
                                                                                                                                                                                                                  id = 2131363940;
                                                                                                                                                                                                                  AFShadowView shadowView = (AFShadowView)ViewBindings.findChildViewById(rootView, 2131363940);
                                                                                                                                                                                                                  if (shadowView != null) {
                                                                                                                                                                                                                     id = 2131363984;
                                                                                                                                                                                                                     // Last required lookup; a non-null result leads
                                                                                                                                                                                                                     // straight to the constructor call.
                                                                                                                                                                                                                     ViewPager2 viewPager = (ViewPager2)ViewBindings.findChildViewById(rootView, 2131363984);
                                                                                                                                                                                                                     if (viewPager != null) {
                                                                                                                                                                                                                        // Arguments are positional and must line up with the
                                                                                                                                                                                                                        // constructor's parameter list. containerLayout
                                                                                                                                                                                                                        // appears twice, as the first argument and in its
                                                                                                                                                                                                                        // own later slot, so both parameters receive the
                                                                                                                                                                                                                        // same inflated root.
                                                                                                                                                                                                                        return new CameraFocusBinding(containerLayout, afView, bottomPanel, centerLayout, rotatingLeftPanel, centerPanel, zoomPanel, infoPanel, leftPanel, modePanel, rightPanel, rotatingModePanel, innerLayout, containerLayout, contentLayout, rotatingStatusPanel, statusPanel, topPanel, rotatingZoomPanel, bottomIcon, driveIcon, rotatingMeteringIcon, flashIcon, focusRing, leftImage, photoIcon, recIcon, rotatingIconImage, rotatingTopIcon, rotatingBottomIcon, rightImage, afIcon, rotatingSideIcon, rotatingWbIcon, topIcon, meteringIcon, afModeIcon, timerIcon, zoomIcon, sideIcon, modeIcon, statusIcon, menuIcon, guideIcon, frameIcon, leftLayout, rightLayout, toolbarLayout, seekBar, scrollView, surfaceView, bottomLayout, rotatingLabelText, exposureText, titleText, rotatingTitleText, labelText, rotatingValueText, countText, hintText, infoText, modeText, statusText, subLabelText, unitText, valueText, divider1, divider2, divider3, divider4, shadowView, viewPager);
                                                                                                                                                                                                                     }
                                                                                                                                                                                                                  }
                                                                                                                                                                                                               }
                                                                                                                                                                                                            }
                                                                                                                                                                                                         }
                                                                                                                                                                                                      }
                                                                                                                                                                                                   }
                                                                                                                                                                                                }
                                                                                                                                                                                             }
                                                                                                                                                                                          }
                                                                                                                                                                                       }
                                                                                                                                                                                    }
                                                                                                                                                                                 }
                                                                                                                                                                              }
                                                                                                                                                                           }
                                                                                                                                                                        }
                                                                                                                                                                     }
                                                                                                                                                                  }
                                                                                                                                                               }
                                                                                                                                                            }
                                                                                                                                                         }
                                                                                                                                                      }
                                                                                                                                                   }
                                                                                                                                                }
                                                                                                                                             }
                                                                                                                                          }
                                                                                                                                       }
                                                                                                                                    }
                                                                                                                                 }
                                                                                                                              }
                                                                                                                           }
                                                                                                                        }
                                                                                                                     }
                                                                                                                  }
                                                                                                               }
                                                                                                            }
                                                                                                         }
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when some test failed, since success returns from inside the nest. Example:
      // if every view through flashIcon resolves but the lookup for focusRing comes back empty, id
      // still holds the value set just before that lookup, and getResourceName turns it into the
      // full resource name of focusRing's id. getResourceName itself throws
      // Resources.NotFoundException for an id the resources do not know.
      String missingId = rootView.getResources().getResourceName(id);
      // The message is the fixed prefix followed by that resource name, so the failure points at a
      // layout entry instead of a bare number.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Returns rootLayout, the object that root and rootView also hold.
    */
   @Override
   @NonNull
   public View getRoot() {
      return rootLayout;
   }
}
