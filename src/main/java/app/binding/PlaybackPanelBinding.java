/*
 * Inflates the playback panel layout and collects its views and included rows into one object.
 * inflate walks twenty-four required ids in a fixed order, nesting each step inside the previous
 * check. For each included row it hands the found view to that row type's own bind, so the row's
 * children are bound too. The first id that is not found ends the walk and is named in the thrown
 * exception. Once all required views exist, the constructor stores them. It then looks up the
 * frame screen views, including four more nested bindings, directly on root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class PlaybackPanelBinding implements ViewBinding
{

    /**
     * timeRow, volumeRow, modeRow, gridBinding, zoomRow, shutterRow and statusRow are not views
     * but bindings. Each is built by its type's bind from the included row with the matching id.
     */
    public final SaveTaskBase timeRow;
    public final ShareRowBinding volumeRow;
    public final InfoPanelBinding modeRow;
    public final HorizontalScrollView scrollView;
    /**
     * gridBinding holds the result of IconGridBinding.bind, so its select action views are looked
     * up within that row, not from this panel's root.
     */
    public final IconGridBinding gridBinding;
    public final FrameLayout overlayLayout;
    /**
     * bottomLayout, contentFrame, scrollView, strip, dividerBottom and footerView are the last six
     * lookups, so a missing header view is reported before any of them.
     */
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout infoLayout;
    public final DualRecyclerBinding zoomRow;
    public final FrameLayout contentFrame;
    public final LinearLayout strip;
    /**
     * titleView and subtitleView come from the ids panelTitleView and panelSubtitleView, not from
     * ids matching the field names.
     */
    public final TextView titleView;
    public final TextView subtitleView;
    public final View dividerView;
    public final View dividerBottom;
    public final View footerView;
    /**
     * The lookup result is cast to AppCompatImageView on assignment, so a view of another type
     * under playButton fails with ClassCastException.
     */
    public final AppCompatImageView playButton;
    public final ImageView iconView;
    public final ImageView thumbnailView;
    public final SeekBar seekBar;
    /**
     * root is the inflated view itself; every other view field was found through it.
     */
    public final ConstraintLayout root;
    public final ImageView actionIcon;
    public final ContentTextBinding shutterRow;
    /**
     * statusRow is the first row bound in inflate, so a failure inside ControlBinding.bind
     * surfaces before any other row is examined.
     */
    public final ControlBinding statusRow;
    /**
     * The views of the frame screen beyond the panel's own: the picture, its background and touch
     * overlay, the magnifiers of the colour picker, the frame bars, the title bar and the batch
     * controls. Found once, after the lookups below.
     */
    public final View previewBackground;
    /**
     * imageView is a different view from thumbnailView and iconView; it comes from the imageView
     * id found in the constructor.
     */
    public final ImageView imageView;
    /**
     * templateFrame, template2Overlay, titleBar and pickerPanel are bindings over views found on
     * root. template2Overlay and pickerPanel share the FramePanelBinding type but wrap different
     * views.
     */
    public final TemplateFrameBinding templateFrame;
    public final FramePanelBinding template2Overlay;
    public final View touchOverlay;
    public final View imageMagnifier;
    public final View videoMagnifier;
    /**
     * titleBar is the TitleBarBinding over the titleBar view, separate from titleView and
     * headerLayout.
     */
    public final TitleBarBinding titleBar;
    public final FramePanelBinding pickerPanel;
    /**
     * videoControlLayout, batchButton and batchIndicator are typed as View, so they are stored
     * without any cast and no subtype is checked here.
     */
    public final View videoControlLayout;
    public final View batchButton;
    public final View batchIndicator;
    /**
     * Parameter order follows the lookup order in inflate, not the field order. inflate passes
     * arguments by position, so any reorder must change both sides. Take particular care among the
     * same-typed ConstraintLayout, ImageView, TextView and View parameters.
     */
    private PlaybackPanelBinding(
            ConstraintLayout root,
            ConstraintLayout headerLayout,
            View dividerView,
            ImageView thumbnailView,
            ImageView iconView,
            TextView titleView,
            ConstraintLayout infoLayout,
            TextView subtitleView,
            ImageView actionIcon,
            SeekBar seekBar,
            FrameLayout overlayLayout,
            AppCompatImageView playButton,
            ControlBinding statusRow,
            SaveTaskBase timeRow,
            ShareRowBinding volumeRow,
            DualRecyclerBinding zoomRow,
            InfoPanelBinding modeRow,
            IconGridBinding gridBinding,
            ContentTextBinding shutterRow,
            ConstraintLayout bottomLayout,
            FrameLayout contentFrame,
            HorizontalScrollView scrollView,
            LinearLayout strip,
            View dividerBottom,
            View footerView
    ) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.dividerView = dividerView;
        this.thumbnailView = thumbnailView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.infoLayout = infoLayout;
        this.subtitleView = subtitleView;
        this.actionIcon = actionIcon;
        this.seekBar = seekBar;
        this.overlayLayout = overlayLayout;
        this.playButton = playButton;
        this.statusRow = statusRow;
        this.timeRow = timeRow;
        this.volumeRow = volumeRow;
        this.zoomRow = zoomRow;
        this.modeRow = modeRow;
        this.gridBinding = gridBinding;
        this.shutterRow = shutterRow;
        this.bottomLayout = bottomLayout;
        this.contentFrame = contentFrame;
        this.scrollView = scrollView;
        this.strip = strip;
        this.dividerBottom = dividerBottom;
        this.footerView = footerView;
        // The frame screen views are found with root.findViewById rather than through the checked
        // chain in inflate, so an id the layout lacks leaves its View field null without any
        // exception here.
        this.previewBackground = root.findViewById(R.id.previewBackground);
        this.imageView = root.findViewById(R.id.imageView);
        // The nested bindings are built inside this constructor, so any exception from their bind
        // calls comes out of inflate through this constructor.
        this.templateFrame = TemplateFrameBinding.bind(root.findViewById(R.id.templateFrame));
        this.template2Overlay = FramePanelBinding.bind(root.findViewById(R.id.template2Overlay));
        this.touchOverlay = root.findViewById(R.id.touchOverlay);
        this.imageMagnifier = root.findViewById(R.id.imageMagnifier);
        this.videoMagnifier = root.findViewById(R.id.videoMagnifier);
        // Nothing in this constructor depends on the order of these lookups; each one reads only
        // root.
        this.titleBar = TitleBarBinding.bind(root.findViewById(R.id.titleBar));
        this.pickerPanel = FramePanelBinding.bind(root.findViewById(R.id.pickerPanel));
        this.videoControlLayout = root.findViewById(R.id.videoControlLayout);
        this.batchButton = root.findViewById(R.id.batchButton);
        // batchIndicator is the last assignment. After it every final field is set, which Java
        // requires before the constructor ends.
        this.batchIndicator = root.findViewById(R.id.batchIndicator);
    }

    @Override
    public View getRoot() {
        // Returns the same ConstraintLayout as the root field.
        return root;
    }

    @androidx.annotation.NonNull
    public static PlaybackPanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root is not attached anywhere and its layout attributes
        // get no container to apply to.
        View root = inflater.inflate(R.layout.view_panel_playback, null, false);
        // viewId follows the walk, holding the id of the lookup in progress, so the exception at
        // the end names the first missing view. For example, if everything up to seekBar is
        // present but overlayLayout is absent, the message carries the overlayLayout resource
        // name.
        int viewId;
        viewId = R.id.headerLayout;
        ConstraintLayout headerLayout = ViewBindings.findChildViewById(root, viewId);
        if (headerLayout != null) {
            viewId = R.id.dividerView;
            // dividerView is typed as View, so any view class under that id is accepted.
            View dividerView = ViewBindings.findChildViewById(root, viewId);
            if (dividerView != null) {
                viewId = R.id.thumbnailView;
                ImageView thumbnailView = ViewBindings.findChildViewById(root, viewId);
                if (thumbnailView != null) {
                    viewId = R.id.iconView;
                    ImageView iconView = ViewBindings.findChildViewById(root, viewId);
                    if (iconView != null) {
                        viewId = R.id.panelTitleView;
                        TextView titleView = ViewBindings.findChildViewById(root, viewId);
                        if (titleView != null) {
                            viewId = R.id.infoLayout;
                            ConstraintLayout infoLayout = ViewBindings.findChildViewById(root, viewId);
                            if (infoLayout != null) {
                                viewId = R.id.panelSubtitleView;
                                TextView subtitleView = ViewBindings.findChildViewById(root, viewId);
                                if (subtitleView != null) {
                                    viewId = R.id.actionIcon;
                                    ImageView actionIcon = ViewBindings.findChildViewById(root, viewId);
                                    if (actionIcon != null) {
                                        viewId = R.id.seekBar;
                                        // seekBar is found like any other required view; no range
                                        // or listener is set here, so its values are whatever the
                                        // layout gives.
                                        SeekBar seekBar = ViewBindings.findChildViewById(root, viewId);
                                        if (seekBar != null) {
                                            viewId = R.id.overlayLayout;
                                            FrameLayout overlayLayout = ViewBindings.findChildViewById(root, viewId);
                                            if (overlayLayout != null) {
                                                viewId = R.id.playButton;
                                                AppCompatImageView playButton = ViewBindings.findChildViewById(root, viewId);
                                                if (playButton != null) {
                                                    viewId = R.id.statusRow;
                                                    // Included rows are found as plain Views first; only
                                                    // after the null check is the row handed to its
                                                    // binding's bind.
                                                    View statusRow = ViewBindings.findChildViewById(root, viewId);
                                                    if (statusRow != null) {
                                                        // Each row binding is created as soon as its view is
                                                        // found, before the next id is checked. A row whose
                                                        // bind throws therefore ends inflate at that point,
                                                        // even if later ids exist.
                                                        ControlBinding controlBinding = ControlBinding.bind(statusRow);
                                                        viewId = R.id.timeRow;
                                                        View timeRow = ViewBindings.findChildViewById(root, viewId);
                                                        if (timeRow != null) {
                                                            // SaveTaskBase is built the same way as the other
                                                            // row bindings, from the timeRow view.
                                                            SaveTaskBase saveTaskBase = SaveTaskBase.bind(timeRow);
                                                            viewId = R.id.volumeRow;
                                                            View volumeRow = ViewBindings.findChildViewById(root, viewId);
                                                            if (volumeRow != null) {
                                                                ShareRowBinding shareRowBinding = ShareRowBinding.bind(volumeRow);
                                                                viewId = R.id.zoomRow;
                                                                View zoomRow = ViewBindings.findChildViewById(root, viewId);
                                                                if (zoomRow != null) {
                                                                    DualRecyclerBinding dualRecyclerBinding = DualRecyclerBinding.bind(zoomRow);
                                                                    viewId = R.id.modeRow;
                                                                    View modeRow = ViewBindings.findChildViewById(root, viewId);
                                                                    if (modeRow != null) {
                                                                        InfoPanelBinding infoPanelBinding = InfoPanelBinding.bind(modeRow);
                                                                        viewId = R.id.gridBinding;
                                                                        // The view found under gridBinding must satisfy
                                                                        // IconGridBinding.bind. Its root must be a
                                                                        // ConstraintLayout holding gridImage1..gridImage5
                                                                        // and mode, or that bind throws.
                                                                        View gridBinding = ViewBindings.findChildViewById(root, viewId);
                                                                        if (gridBinding != null) {
                                                                            IconGridBinding iconGridBinding = IconGridBinding.bind(gridBinding);
                                                                            viewId = R.id.shutterRow;
                                                                            View shutterRow = ViewBindings.findChildViewById(root, viewId);
                                                                            if (shutterRow != null) {
                                                                                ContentTextBinding contentTextBinding = ContentTextBinding.bind(shutterRow);
                                                                                viewId = R.id.bottomLayout;
                                                                                ConstraintLayout bottomLayout = ViewBindings.findChildViewById(root, viewId);
                                                                                if (bottomLayout != null) {
                                                                                    viewId = R.id.contentFrame;
                                                                                    FrameLayout contentFrame = ViewBindings.findChildViewById(root, viewId);
                                                                                    if (contentFrame != null) {
                                                                                        viewId = R.id.scrollView;
                                                                                        // scrollView must be a HorizontalScrollView because
                                                                                        // of the assignment cast.
                                                                                        HorizontalScrollView scrollView = ViewBindings.findChildViewById(root, viewId);
                                                                                        if (scrollView != null) {
                                                                                            viewId = R.id.strip;
                                                                                            // strip is cast to LinearLayout on assignment, so
                                                                                            // the view under that id must be a LinearLayout or a
                                                                                            // subclass.
                                                                                            LinearLayout strip = ViewBindings.findChildViewById(root, viewId);
                                                                                            if (strip != null) {
                                                                                                viewId = R.id.dividerBottom;
                                                                                                View dividerBottom = ViewBindings.findChildViewById(root, viewId);
                                                                                                if (dividerBottom != null) {
                                                                                                    viewId = R.id.footerView;
                                                                                                    View footerView = ViewBindings.findChildViewById(root, viewId);
                                                                                                    if (footerView != null) {
                                                                                                        // The root is cast only here, after every lookup has
                                                                                                        // passed, so a root that is not a ConstraintLayout
                                                                                                        // is reported only once all twenty-four ids are
                                                                                                        // found.
                                                                                                        return new PlaybackPanelBinding(
                                                                                                                (ConstraintLayout) root,
                                                                                                                headerLayout,
                                                                                                                dividerView,
                                                                                                                thumbnailView,
                                                                                                                iconView,
                                                                                                                titleView,
                                                                                                                infoLayout,
                                                                                                                subtitleView,
                                                                                                                actionIcon,
                                                                                                                seekBar,
                                                                                                                overlayLayout,
                                                                                                                playButton,
                                                                                                                controlBinding,
                                                                                                                saveTaskBase,
                                                                                                                shareRowBinding,
                                                                                                                dualRecyclerBinding,
                                                                                                                infoPanelBinding,
                                                                                                                iconGridBinding,
                                                                                                                contentTextBinding,
                                                                                                                bottomLayout,
                                                                                                                contentFrame,
                                                                                                                scrollView,
                                                                                                                strip,
                                                                                                                dividerBottom,
                                                                                                                footerView
                                                                                                        );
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
        // getResourceName gives the package:type/entry form of viewId. The resources come from
        // root, which works even though the view has no parent.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources()
                        .getResourceName(viewId))
        );
    }

}
