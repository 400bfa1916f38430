package app.gallery;

import com.zennolor.jp.lumixlab.widget.PositionCallback;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.ButtonStyle;
import app.analytics.ToolButton;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.TemplateFrameUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * An adapter for displaying frame template customization options such as:
 * <ul>
 *     <li>Aspect Ratio</li>
 *     <li>Frame Color</li>
 *     <li>Frame Position</li>
 *     <li>Logo Visibility</li>
 *     <li>Text Alignment, Color, and Font</li>
 * </ul>
 * Items of view type -1 and 1 show an icon with text, all other view types show a thumbnail.
 */
public final class TemplateOptionAdapter extends RecyclerView.Adapter {


    public final PositionCallback listener;

    public final int buttonType;
    public final TemplateFrameUtil.TemplateType templateType;
    public List frameItems;
    public List colorItems;
    /**
     * Static, so every adapter instance shares it and it outlives each adapter. It is the
     * multi-select set for option type 3, seeded once with 0 and 2 when empty.
     */
    public static final HashSet selectedPositions = new HashSet();

    /**
     * Static map from ToolButton ordinal, plus key -1, to the selected index. It is only refilled
     * when empty, so values survive from one adapter to the next.
     */
    public static final HashMap optionValues = new HashMap();


    /**
     * Constructor for options backed by tool buttons.
     *
     * @param framePositionIndex option type, also returned as the view type
     * @param buttonStyle        list of tool buttons
     * @param logo_position      not used
     * @param templateType       the current template type
     * @param callback           callback to notify UI of option changes
     */
    public TemplateOptionAdapter(int framePositionIndex, List<ToolButton> buttonStyle, ArrayList<Integer> logo_position, TemplateFrameUtil.TemplateType templateType, PositionCallback callback) {
        this.colorItems = (List) (buttonStyle);
        this.listener = callback;
        this.buttonType = framePositionIndex;
        this.templateType = templateType;
        // Defaults are written only while the map is empty. The first adapter's templateType
        // therefore fixes the text-alignment default.
        if (optionValues.isEmpty()) {
            initDefaults();
        }

    }


    /**
     * Constructor for options backed by icon styles.
     *
     * @param currentFrameOption list of icon styles
     * @param selectorIconList   not used
     * @param framePositionIndex option type, also returned as the view type
     * @param iconListArrLen     not used
     * @param templateType       the current template type
     * @param callback           callback to notify UI of option changes
     */
    public TemplateOptionAdapter(List<ButtonStyle> currentFrameOption, ArrayList<Integer> selectorIconList, int framePositionIndex, int iconListArrLen, TemplateFrameUtil.TemplateType templateType, PositionCallback callback) {
        this.frameItems = currentFrameOption;
        this.listener = callback;
        this.buttonType = framePositionIndex;
        this.templateType = templateType;
        if (optionValues.isEmpty()) {
            initDefaults();
        }

        if (framePositionIndex == 3 && selectedPositions.isEmpty()) {
            selectedPositions.add(0);
            selectedPositions.add(2);
        }
    }


    /**
     * Applies a saved frame configuration to the currently selected options.
     *
     * @param frame The frame entity containing saved frame properties.
     */
    public static void applyFrameEntity(FrameEntity frame) {

        if (frame == null) {
            return;
        }
        optionValues.put(ToolButton.BTN_ASPECT_RATIO.ordinal(), frame.getAspectRatio());

        if (frame.getBlurBrightness() != -1) {
            optionValues.put(ToolButton.BTN_FRAME_COLOR.ordinal(), 5);
        } else {
            optionValues.put(ToolButton.BTN_FRAME_COLOR.ordinal(), 1);
        }

        optionValues.put(ToolButton.BTN_FRAME_POSITION.ordinal(), frame.getFramePosition());
        optionValues.put(ToolButton.BTN_LOGO.ordinal(), frame.getLogoShowStatusForShow());

        optionValues.put(ToolButton.BTN_TEXT_ALIGN.ordinal(), frame.getTextPosition());
        // Text color is always reset to 1 and key -1 to 0, whatever the entity holds.
        optionValues.put(ToolButton.BTN_TEXT_COLOR.ordinal(), 1);
        optionValues.put(ToolButton.BTN_FONT.ordinal(), frame.getTextFont());
        optionValues.put(-1, 0);

        // Update selection state.
        selectedPositions.clear();
        selectedPositions.add(frame.getFramePosition());
        selectedPositions.add(frame.getFrameThickness() + 2);
    }

    /**
     * Returns the type of button or frame option this adapter represents.
     */
    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so one adapter only ever creates one kind of
        // holder.
        return buttonType;
    }

    /**
     * Returns the number of items to display.
     * Uses colorItems if available, otherwise falls back to frameItems.
     */
    @Override
    public int getItemCount() {
        // When colorItems is null or empty, frameItems must be non-null or size() throws.
        if (colorItems == null || colorItems.isEmpty()) {
            return frameItems.size();
        } else {
            return colorItems.size();
        }
    }

    /**
     * Binds data to a specific item view holder at the given position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int location) {


        List list = this.frameItems;
        List list2 = this.colorItems;
        ButtonBundle buttonBundle;
        if (list2 != null && !list2.isEmpty()) {
            final ToolButton btn = (ToolButton) list2.get(location);
            buttonBundle = new ButtonBundle(btn.iconRes, btn.labelRes, btn.selectedIconRes);
        } else {
            final ButtonStyle icon = (ButtonStyle) list.get(location);
            buttonBundle = new ButtonBundle(icon.iconResourceId, -1, -1);
        }

        IconBundle iconBundle;
        // With only colorItems, the icon bundle holds -1 placeholders. It is read only in the
        // thumbnail branch.
        if (list == null || list.isEmpty()) {
            iconBundle = new IconBundle(-1, -1);
        } else {
            final ButtonStyle item = (ButtonStyle) list.get(location);
            iconBundle = new IconBundle(item.iconResourceId, item.selectedIconResourceId);
        }

        // Set the selection state for different types of options.
        switch (buttonType) {
            case -1:
                // Option stored under key -1
                holder.itemView.setSelected(location == (Integer) optionValues.getOrDefault(-1, 1));
                break;

            case 1:
                // Aspect ratio
                holder.itemView.setSelected(location == (Integer) optionValues.getOrDefault(ToolButton.BTN_ASPECT_RATIO.ordinal(), 0));
                break;

            case 2:
                // Frame color
                holder.itemView.setSelected(location == (Integer) optionValues.getOrDefault(ToolButton.BTN_FRAME_COLOR.ordinal(), 1));
                break;

            case 3:
                // Frame position (supports multiple selection)
                holder.itemView.setSelected(selectedPositions.contains(location));
                break;

            case 4:
                // Logo position
                final int pos = (Integer) optionValues.getOrDefault(ToolButton.BTN_LOGO.ordinal(), 2);
                // A stored -1 selects index 2, the same as the fallback.
                holder.itemView.setSelected(location == (pos != -1 ? pos : 2));
                break;

            case 5:
                // Text alignment
                holder.itemView.setSelected(location == (Integer) optionValues.getOrDefault(ToolButton.BTN_TEXT_ALIGN.ordinal(), 0));
                break;
            case 6:
                // Text color
                holder.itemView.setSelected(location == (Integer) optionValues.getOrDefault(ToolButton.BTN_TEXT_COLOR.ordinal(), 1));
                break;
            case 7:
                // Font style
                holder.itemView.setSelected(location == (Integer) optionValues.getOrDefault(ToolButton.BTN_FONT.ordinal(), 0));
                break;
        }

        if (holder instanceof ThumbnailViewHolder) {
            // The mark appears only on item 1 of the frame-position list, and never for TEMPLATE1.
            if (templateType != TemplateFrameUtil.TemplateType.TEMPLATE1 && buttonType == 3 && location == 1) {
                ((ThumbnailViewHolder) holder).selectedMark.setVisibility(View.VISIBLE);
            } else {
                ((ThumbnailViewHolder) holder).selectedMark.setVisibility(View.GONE);
            }
        }


        if (holder.getItemViewType() != -1 && holder.getItemViewType() != 1) {
            if (holder instanceof ThumbnailViewHolder) {
                int newSelector = iconBundle.iconRes;

                if (holder.itemView.isSelected())
                    newSelector = iconBundle.selectedIconRes;

                ((ThumbnailViewHolder) holder).thumbnail.setImageResource(newSelector);
                ((ThumbnailViewHolder) holder).overlay.setBackgroundResource(2131100509);
            }
        } else {
            int newSelector = buttonBundle.iconRes;

            // Icon-style items carry -1 here, so their label keeps whatever text the recycled view
            // already had.
            if (buttonBundle.textRes != -1) {

                ((IconTextViewHolder) holder).label.setText(buttonBundle.textRes);
            }
            if (holder.itemView.isSelected())
                ((IconTextViewHolder) holder).label.setTextColor(LlcApplication.getContext().getColor(R.color.skin_text));
            else
                ((IconTextViewHolder) holder).label.setTextColor(LlcApplication.getContext().getColor(R.color.text_color_aspect_ratio_option));

            if (holder.itemView.isSelected())
                newSelector = buttonBundle.selectedIconRes;
            ((IconTextViewHolder) holder).icon.setImageResource(newSelector);
        }

        // The listener captures the bound position, so items must be rebound after positions
        // shift.
        holder.itemView.setOnClickListener(new ActionClickListener(this, location, 6));

    }

    /**
     * Inflates the correct ViewHolder based on the provided viewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        if (viewType == -1 || viewType == 1) {
            // 文字×アイコン
            view = inflater.inflate(R.layout.template_select_itembase_icontext, parent, false);
            return new IconTextViewHolder(view);
        } else {
            // サムネイル
            view = inflater.inflate(R.layout.template_select_itembase_image, parent, false);
            return new ThumbnailViewHolder(view);
        }
    }


    /**
     * Text alignment defaults to 2 for TEMPLATE1, 0 for TEMPLATE2 and 1 otherwise.
     */
    public void initDefaults() {
        optionValues.put(ToolButton.BTN_ASPECT_RATIO.ordinal(), 0);
        optionValues.put(ToolButton.BTN_FRAME_COLOR.ordinal(), 2);
        optionValues.put(ToolButton.BTN_FRAME_POSITION.ordinal(), 0);
        optionValues.put(ToolButton.BTN_LOGO.ordinal(), 2);
        optionValues.put(ToolButton.BTN_TEXT_COLOR.ordinal(), 3);
        optionValues.put(ToolButton.BTN_FONT.ordinal(), 0);
        optionValues.put(-1, 0);

        switch (templateType) {
            case TEMPLATE1:
                optionValues.put(ToolButton.BTN_TEXT_ALIGN.ordinal(), 2);
                break;
            case TEMPLATE2:
                optionValues.put(ToolButton.BTN_TEXT_ALIGN.ordinal(), 0);
                break;
            default:
                optionValues.put(ToolButton.BTN_TEXT_ALIGN.ordinal(), 1);
                break;
        }
    }


}
