/*
 * Dialog for picking a picture style from a fixed list and for showing progress in a seek bar.
 * loadData rebuilds the style entries, resolves selectedKey to a position, then marks and names
 * that entry. It then sets layouts and colours from displayMode, titleText and inputText, so those
 * public fields must be set before it runs. setupListeners attaches PopupActionListener handlers,
 * each with its own numeric kind, plus a text watcher on the input field. updateProgress moves the
 * seek bar and closes the dialog once it reaches 100.
 */
package app.solvirix.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import app.binding.FormBinding;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.bean.EditDialogSpinnerBean;
import com.zennolor.jp.lumixlab.widget.FileListPanel;

import java.util.ArrayList;

public class PictureStyleDialogFragment extends BaseDownloadDialogFragment<FormBinding> {
    /**
     * Read only in loadData. The values 1, 2 and 3 choose different layouts, and 2 also drops the
     * last two style entries.
     */
    public int displayMode;
    public EditDialogListener callback;
    /**
     * Replaced with a new list on every loadData call, so the select flag set on an entry never
     * carries over.
     */
    public ArrayList spinnerItems;
    /**
     * loadData assigns it only when displayMode is 2 or 3.
     */
    public FileListPanel popup;
    public InputMethodManager inputMethodManager;
    public String titleText;
    public String inputText;
    public boolean useDefaultText = true;
    /**
     * The key loadData looks for in spinnerItems. "LOGC3" matches no entry and gets its own
     * branch.
     */
    public String selectedKey = "STD";
    /**
     * After loadData it is -1 only for the LOGC3 key; otherwise it is a valid position in
     * spinnerItems.
     */
    public int selectedIndex = -1;
    /**
     * True when selectedKey matched an entry or is LOGC3. It chooses the footer background and
     * hides avatarImage.
     */
    public boolean hasSelection = false;

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        return -1;
    }

    @Override
    public final int getGravity() {
        return 17;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FormBinding.inflate(layoutInflater, viewGroup);
    }

    @Override
    public final void setupListeners() {
        ((FormBinding) this.binding).durationText.setOnClickListener(new PopupActionListener(this, 0));
        ((FormBinding) this.binding).footerLayout.setOnClickListener(new PopupActionListener(this, 3));
        FileListPanel fileListPanel = this.popup;
        if (fileListPanel != null) {
            // popup is created in loadData, so this hookup and the dismiss listener only take
            // effect if popup already exists when setupListeners runs.
            fileListPanel.listHolder = new ResponseDispatcher(this, 28);
        }
        if (fileListPanel != null) {
            fileListPanel.setOnDismissListener(new PopupDismissListener(1, this));
        }
        ((FormBinding) this.binding).contentLayout.setOnClickListener(new PopupActionListener(this, 4));
        ((FormBinding) this.binding).titleText.setOnClickListener(new PopupActionListener(this, 5));
        ((FormBinding) this.binding).subtitleText.setOnClickListener(new PopupActionListener(this, 6));
        ((FormBinding) this.binding).inputField.addTextChangedListener(new DropdownTextWatcher(this));
        ((FormBinding) this.binding).statusImage.setOnClickListener(new PopupActionListener(this, 7));
        ((FormBinding) this.binding).actionLayout.setOnClickListener(new PopupActionListener(this, 8));
        ((FormBinding) this.binding).priceText.setOnClickListener(new PopupActionListener(this, 1));
        ((FormBinding) this.binding).captionText.setOnClickListener(new PopupActionListener(this, 2));
    }

    @Override
    public final void loadData() {
        this.inputMethodManager = (InputMethodManager) this.context.getSystemService("input_method");
        ((FormBinding) this.binding).progressSeekBar.setProgress(0);
        ((FormBinding) this.binding).actionLayout.setVisibility(8);
        // Selection state is reset so that a repeated loadData call never keeps an index from an
        // earlier list.
        this.selectedIndex = -1;
        this.hasSelection = false;
        ArrayList arrayList = new ArrayList();
        this.spinnerItems = arrayList;
        // Entries are added in a fixed order, and selectedIndex is a position in that order, so
        // inserting an entry shifts every index after it.
        arrayList.add(new EditDialogSpinnerBean("STD", getString(2132017632)));
        this.spinnerItems.add(new EditDialogSpinnerBean("VIVD", getString(2132017639)));
        this.spinnerItems.add(new EditDialogSpinnerBean("NAT", getString(2132017640)));
        this.spinnerItems.add(new EditDialogSpinnerBean("LCLASN", getString(2132017641)));
        this.spinnerItems.add(new EditDialogSpinnerBean("FLAT", getString(2132017642)));
        this.spinnerItems.add(new EditDialogSpinnerBean("LAND", getString(2132017643)));
        this.spinnerItems.add(new EditDialogSpinnerBean("PORT", getString(2132017644)));
        this.spinnerItems.add(new EditDialogSpinnerBean("MONO", getString(2132017645)));
        this.spinnerItems.add(new EditDialogSpinnerBean("LMONO", getString(2132017622)));
        this.spinnerItems.add(new EditDialogSpinnerBean("LMONOD", getString(2132017623)));
        this.spinnerItems.add(new EditDialogSpinnerBean("LMONOS", getString(2132017624)));
        this.spinnerItems.add(new EditDialogSpinnerBean("LEICAMONO", getString(2132017625)));
        this.spinnerItems.add(new EditDialogSpinnerBean("CNEA2", getString(2132017636)));
        this.spinnerItems.add(new EditDialogSpinnerBean("CNED2", getString(2132017626)));
        this.spinnerItems.add(new EditDialogSpinnerBean("CNEV2", getString(2132017627)));
        this.spinnerItems.add(new EditDialogSpinnerBean("709L", getString(2132017628)));
        this.spinnerItems.add(new EditDialogSpinnerBean("VLOG", getString(2132017621)));
        this.spinnerItems.add(new EditDialogSpinnerBean("HLG", getString(2132017634)));
        this.spinnerItems.add(new EditDialogSpinnerBean("2100HLG", getString(2132017630)));
        this.spinnerItems.add(new EditDialogSpinnerBean("2100HLGF", getString(2132017631)));
        // With displayMode 2 the list ends at the 2100HLGF entry, giving 20 entries instead of 22.
        if (this.displayMode != 2) {
            this.spinnerItems.add(new EditDialogSpinnerBean("STDHLG", getString(2132017637)));
            this.spinnerItems.add(new EditDialogSpinnerBean("MONOHLG", getString(2132017638)));
        }
        int i2 = -1;
        // Stops at the first entry whose key equals selectedKey. i2 records the STD position only
        // if no match came before it. Example: "NAT" matches at index 2 and sets hasSelection; an
        // unknown key scans every entry and ends with i2 = 0.
        for (int i3 = 0; i3 < this.spinnerItems.size(); i3++) {
            if (this.selectedKey.equals(((EditDialogSpinnerBean) this.spinnerItems.get(i3)).getKey())) {
                this.hasSelection = true;
                this.selectedIndex = i3;
                break;
            } else {
                if ("STD".equals(((EditDialogSpinnerBean) this.spinnerItems.get(i3)).getKey())) {
                    i2 = i3;
                }
            }
        }
        // Unknown key: fall back to "STD", or the first entry
        if (this.selectedIndex == -1) {
            this.selectedIndex = i2 == -1 ? 0 : i2;
        }
        // LOGC3 shows a fixed name, counts as selected and sets selectedIndex to -1, so no entry
        // is marked and the fallback index found above is discarded.
        if (this.selectedKey.equals("LOGC3")) {
            ((FormBinding) this.binding).nameText.setText(getString(2132017633));
            this.hasSelection = true;
            this.selectedIndex = -1;
        } else {
            ((EditDialogSpinnerBean) this.spinnerItems.get(this.selectedIndex)).setSelect(true);
            ((FormBinding) this.binding).nameText.setText(((EditDialogSpinnerBean) this.spinnerItems.get(this.selectedIndex)).getTitle());
        }
        // hasSelection is false only when the key matched no entry and was not LOGC3, in which
        // case the fallback entry is the one shown.
        if (this.hasSelection) {
            ((FormBinding) this.binding).footerLayout.setBackground(ContextCompat.getDrawable(this.context, 2131231031));
            ((FormBinding) this.binding).avatarImage.setVisibility(8);
        } else {
            ((FormBinding) this.binding).footerLayout.setBackground(ContextCompat.getDrawable(this.context, 2131231032));
            ((FormBinding) this.binding).avatarImage.setVisibility(0);
        }
        if (this.useDefaultText) {
            ((FormBinding) this.binding).elapsedText.setText(getString(2132017410));
        } else {
            ((FormBinding) this.binding).elapsedText.setText(getString(2132017411));
        }
        int i4 = this.displayMode;
        // Mode 1 shows the controls and hides the body. Modes 2 and 3 do the reverse, restyle
        // subtitleText and create a new popup. Any other mode leaves both layouts as they are.
        if (i4 != 1) {
            if (i4 == 2 || i4 == 3) {
                ((FormBinding) this.binding).bodyLayout.setVisibility(0);
                ((FormBinding) this.binding).controlsLayout.setVisibility(8);
                ((FormBinding) this.binding).subtitleText.setTextColor(this.context.getColor(2131099848));
                ((FormBinding) this.binding).subtitleText.setBackground(ContextCompat.getDrawable(this.context, 2131231016));
                this.popup = new FileListPanel(this.context);
            }
        } else {
            ((FormBinding) this.binding).controlsLayout.setVisibility(0);
            ((FormBinding) this.binding).bodyLayout.setVisibility(8);
            EditDialogListener editDialogListener = this.callback;
            if (editDialogListener != null) {
                // In mode 1 the listener is notified with null on every loadData call.
                editDialogListener.onSelect(null);
            }
        }
        if (!TextUtils.isEmpty(this.titleText)) {
            ((FormBinding) this.binding).emailText.setText(this.titleText);
        }
        // With no inputText the method ends here, so subtitleText keeps the styling from the mode
        // branch. With inputText, the field is filled and subtitleText gets a different colour and
        // background.
        if (TextUtils.isEmpty(this.inputText)) {
            return;
        }
        ((FormBinding) this.binding).inputField.setText(this.inputText);
        ((FormBinding) this.binding).subtitleText.setTextColor(this.context.getColor(2131099849));
        ((FormBinding) this.binding).subtitleText.setBackground(ContextCompat.getDrawable(this.context, 2131231015));
    }

    public final void updateProgress(int i) {
        // Does nothing while binding is null. Example: 42 sets the seek bar to 42 and formats
        // "42%" into the string shown in remainingText; 100 does the same and then dismisses the
        // dialog.
        if (this.binding == null) {
            return;
        }
        ((FormBinding) this.binding).progressSeekBar.setProgress(i);
        ((FormBinding) this.binding).remainingText.setText(String.format(getString(2132017593), i + "%"));
        if (i == 100) {
            dismiss();
        }
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        EditDialogListener editDialogListener = this.callback;
        if (editDialogListener != null) {
            editDialogListener.onCancel();
        }
    }
}
