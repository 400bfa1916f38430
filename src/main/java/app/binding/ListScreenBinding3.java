/*
 * Inflates activity_list_screen against an optional parent and collects its views, including four
 * included layouts, into final fields. inflate checks twenty-seven ids in order and stops at the
 * first one that is missing. Each of the four included roots is bound through its own nested
 * binding class. Of those twenty-seven views, the constructor keeps all but icon_image,
 * linear_layout and right_area. The result is either fully populated or a NullPointerException
 * naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class ListScreenBinding3 implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomPanel;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout phoneContent;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout topPanel;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cameraContent;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout blockingOverlay;

  /**
   * Wraps the layout included under batch_bar. Its own children are reached through this nested
   * binding, not through fields of this class.
   */
  @androidx.annotation.NonNull
  public final ItemGridBinding batchBar;

  /**
   * batchHeader is the PairLabelBinding bound to the view found under batch_header.
   */
  @androidx.annotation.NonNull
  public final PairLabelBinding batchHeader;

  /**
   * bottomMenu is the FooterBinding for bottom_menu, and topMenu below is the SixTextRowBinding
   * for top_menu.
   */
  @androidx.annotation.NonNull
  public final FooterBinding bottomMenu;

  @androidx.annotation.NonNull
  public final SixTextRowBinding topMenu;

  /**
   * importButton is a LinearLayout and noticeButton a TextView rather than Button subclasses; both
   * are exposed as found.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout importButton;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout phoneTab;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout cameraTab;

  /**
   * The three RecyclerViews come out of inflate with no adapter or layout manager set here, so the
   * caller must supply both before they show items.
   */
  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView phoneLutList;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView cameraLutList;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView pageNumberList;

  @androidx.annotation.NonNull
  public final android.widget.ImageView backButton;

  @androidx.annotation.NonNull
  public final android.widget.TextView phoneTabText;

  @androidx.annotation.NonNull
  public final android.widget.TextView cameraTabText;

  @androidx.annotation.NonNull
  public final android.widget.TextView badgeText;

  @androidx.annotation.NonNull
  public final android.widget.TextView noticeButton;

  /**
   * phoneTabBackground and cameraTabBackground are plain Views, so any view class under those ids
   * is accepted.
   */
  @androidx.annotation.NonNull
  public final android.view.View phoneTabBackground;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleBar;

  @androidx.annotation.NonNull
  public final android.view.View cameraTabBackground;

  @androidx.annotation.NonNull
  public final android.widget.ImageView batchButton;

  /**
   * Arguments arrive in lookup order, not in field declaration order. Swapping two same-typed
   * arguments, such as phoneLutList and cameraLutList, would still compile and silently exchange
   * the fields. iconImage, linearLayout and rightArea are taken but never assigned.
   */
  private ListScreenBinding3(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout bottomPanel,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout phoneContent,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout topPanel,
      @androidx.annotation.NonNull android.widget.ImageView backButton,
      @androidx.annotation.NonNull ItemGridBinding batchBar,
      @androidx.annotation.NonNull PairLabelBinding batchHeader,
      @androidx.annotation.NonNull FooterBinding bottomMenu,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout cameraContent,
      @androidx.annotation.NonNull SixTextRowBinding topMenu,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout blockingOverlay,
      @androidx.annotation.NonNull android.widget.ImageView iconImage,
      @androidx.annotation.NonNull android.widget.TextView phoneTabText,
      @androidx.annotation.NonNull android.widget.ImageView batchButton,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout titleBar,
      @androidx.annotation.NonNull android.widget.LinearLayout importButton,
      @androidx.annotation.NonNull android.widget.LinearLayout linearLayout,
      @androidx.annotation.NonNull android.widget.RelativeLayout phoneTab,
      @androidx.annotation.NonNull android.widget.RelativeLayout rightArea,
      @androidx.annotation.NonNull android.widget.RelativeLayout cameraTab,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView phoneLutList,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView cameraLutList,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView pageNumberList,
      @androidx.annotation.NonNull android.widget.TextView cameraTabText,
      @androidx.annotation.NonNull android.widget.TextView badgeText,
      @androidx.annotation.NonNull android.widget.TextView noticeButton,
      @androidx.annotation.NonNull android.view.View phoneTabBackground,
      @androidx.annotation.NonNull android.view.View cameraTabBackground) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.phoneContent = phoneContent;
    this.topPanel = topPanel;
    this.backButton = backButton;
    this.batchBar = batchBar;
    this.batchHeader = batchHeader;
    this.bottomMenu = bottomMenu;
    this.cameraContent = cameraContent;
    this.topMenu = topMenu;
    this.blockingOverlay = blockingOverlay;
    this.phoneTabText = phoneTabText;
    this.batchButton = batchButton;
    this.titleBar = titleBar;
    this.importButton = importButton;
    this.phoneTab = phoneTab;
    this.cameraTab = cameraTab;
    this.phoneLutList = phoneLutList;
    this.cameraLutList = cameraLutList;
    this.pageNumberList = pageNumberList;
    this.cameraTabText = cameraTabText;
    this.badgeText = badgeText;
    this.noticeButton = noticeButton;
    this.phoneTabBackground = phoneTabBackground;
    this.cameraTabBackground = cameraTabBackground;
  }

  @Override
  @androidx.annotation.NonNull
  public final android.view.View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ListScreenBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent) {
    // parent lets the root's layout_ attributes produce LayoutParams; attachToRoot false means the
    // caller still adds the view to a container.
    View rootView = inflater.inflate(R.layout.activity_list_screen, parent, false);
    // Each required child is looked up in order; the first one missing is reported below.
    int id;
    missingId: {
      // The order of these checks decides which id the exception names when several are missing.
      // bottom_panel is reported before everything else.
      id = R.id.bottom_panel;
      androidx.constraintlayout.widget.ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.phone_content;
      androidx.constraintlayout.widget.ConstraintLayout phoneContent = ViewBindings.findChildViewById(rootView, id);
      if (phoneContent == null) {
        break missingId;
      }

      id = R.id.top_panel;
      androidx.constraintlayout.widget.ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.back_button;
      android.widget.ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.batch_bar;
      // Included layouts are fetched as plain View, and their children are reached only through
      // the nested binding created next.
      View batchBar = ViewBindings.findChildViewById(rootView, id);
      if (batchBar == null) {
        break missingId;
      }
      // The local names do not match the fields: binding_includeGrid becomes batchBar,
      // binding_includeLabel batchHeader and binding_includeToolbar bottomMenu.
      ItemGridBinding binding_includeGrid = ItemGridBinding.bind(batchBar);

      id = R.id.batch_header;
      View batchHeader = ViewBindings.findChildViewById(rootView, id);
      if (batchHeader == null) {
        break missingId;
      }
      PairLabelBinding binding_includeLabel = PairLabelBinding.bind(batchHeader);

      id = R.id.bottom_menu;
      View bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }
      FooterBinding binding_includeToolbar = FooterBinding.bind(bottomMenu);

      id = R.id.camera_content;
      androidx.constraintlayout.widget.ConstraintLayout cameraContent = ViewBindings.findChildViewById(rootView, id);
      if (cameraContent == null) {
        break missingId;
      }

      id = R.id.top_menu;
      View topMenu = ViewBindings.findChildViewById(rootView, id);
      if (topMenu == null) {
        break missingId;
      }
      // binding_labelContainer is stored as topMenu; bind only ever sees a non-null view because
      // of the check above.
      SixTextRowBinding binding_labelContainer = SixTextRowBinding.bind(topMenu);

      id = R.id.blocking_overlay;
      androidx.constraintlayout.widget.ConstraintLayout blockingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blockingOverlay == null) {
        break missingId;
      }

      // icon_image must exist for inflation to succeed, but the constructor does not keep it.
      id = R.id.icon_image;
      android.widget.ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.phone_tab_text;
      android.widget.TextView phoneTabText = ViewBindings.findChildViewById(rootView, id);
      if (phoneTabText == null) {
        break missingId;
      }

      id = R.id.batch_button;
      android.widget.ImageView batchButton = ViewBindings.findChildViewById(rootView, id);
      if (batchButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      androidx.constraintlayout.widget.ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.import_button;
      android.widget.LinearLayout importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      // linear_layout and right_area below are likewise required but not stored in fields.
      id = R.id.linear_layout;
      android.widget.LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.phone_tab;
      android.widget.RelativeLayout phoneTab = ViewBindings.findChildViewById(rootView, id);
      if (phoneTab == null) {
        break missingId;
      }

      id = R.id.right_area;
      android.widget.RelativeLayout rightArea = ViewBindings.findChildViewById(rootView, id);
      if (rightArea == null) {
        break missingId;
      }

      id = R.id.camera_tab;
      android.widget.RelativeLayout cameraTab = ViewBindings.findChildViewById(rootView, id);
      if (cameraTab == null) {
        break missingId;
      }

      id = R.id.phone_lut_list;
      androidx.recyclerview.widget.RecyclerView phoneLutList = ViewBindings.findChildViewById(rootView, id);
      if (phoneLutList == null) {
        break missingId;
      }

      id = R.id.camera_lut_list;
      androidx.recyclerview.widget.RecyclerView cameraLutList = ViewBindings.findChildViewById(rootView, id);
      if (cameraLutList == null) {
        break missingId;
      }

      id = R.id.page_number_list;
      androidx.recyclerview.widget.RecyclerView pageNumberList = ViewBindings.findChildViewById(rootView, id);
      if (pageNumberList == null) {
        break missingId;
      }

      id = R.id.camera_tab_text;
      android.widget.TextView cameraTabText = ViewBindings.findChildViewById(rootView, id);
      if (cameraTabText == null) {
        break missingId;
      }

      id = R.id.badge_text;
      android.widget.TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.notice_button;
      android.widget.TextView noticeButton = ViewBindings.findChildViewById(rootView, id);
      if (noticeButton == null) {
        break missingId;
      }

      id = R.id.phone_tab_background;
      View phoneTabBackground = ViewBindings.findChildViewById(rootView, id);
      if (phoneTabBackground == null) {
        break missingId;
      }

      id = R.id.camera_tab_background;
      View cameraTabBackground = ViewBindings.findChildViewById(rootView, id);
      if (cameraTabBackground == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point. A root of another class throws
      // ClassCastException here, after all twenty-seven children have been found.
      return new ListScreenBinding3((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          bottomPanel, phoneContent, topPanel, backButton, binding_includeGrid,
          binding_includeLabel, binding_includeToolbar, cameraContent, binding_labelContainer,
          blockingOverlay, iconImage, phoneTabText, batchButton, titleBar, importButton, linearLayout,
          phoneTab, rightArea, cameraTab, phoneLutList, cameraLutList, pageNumberList, cameraTabText,
          badgeText, noticeButton, phoneTabBackground, cameraTabBackground);
    }
    // id holds the first id that was not found. For example, if only camera_tab_background is
    // missing, the message ends with "id/camera_tab_background".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
