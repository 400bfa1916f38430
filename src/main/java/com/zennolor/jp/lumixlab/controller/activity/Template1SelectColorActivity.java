/*
 * Frame-color picker. setupViews loads the saved palette from stored JSON as pages of color ints,
 * or seeds one page holding a default entry. It shows the palette in a PagedGridAdapter, with one
 * dot per page when there is more than one page. applyColor keeps the picker, the hex field and a
 * ring-shaped preview bitmap in step with selectedColor. addColorRow spills the tenth entry of the
 * last page onto a new page. The palette lives in a static field that copySavedColors reads. Back
 * returns the color with RESULT_OK. A touch outside a focused EditText hides the keyboard.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import app.analytics.PreferenceStore;

import app.gallery.PagedGridAdapter;

import app.listeners.TransferBaseActivity;
import app.listeners.ColorListRemover;
import app.listeners.ActivityClickListener;
import app.listeners.ColorTextWatcher;
import app.listeners.ColorSelectionListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.binding.ColorPickerBinding;

import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.R;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBinding;

public class Template1SelectColorActivity extends TransferBaseActivity {

    /**
     * Always opaque after applyColor runs, since that method forces the alpha byte to 0xFF.
     */
    public int selectedColor = 0;
    public PagedGridAdapter adapter;
    /**
     * True only around applyColor's own setText on hexInput.
     */
    public boolean isUpdatingHex = false;
    /**
     * Static, so it outlives this activity instance and is shared with copySavedColors. Each
     * element is one page, held as a list of color ints.
     */
    public static List savedColors;

    @Override
    public final ViewBinding createViewBinding() {
        return ColorPickerBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupData() {

        ((ColorPickerBinding) binding).rootLayout.setOnClickListener(new ActivityClickListener(this, 1));
    }

    @Override
    public final void setupViews() {
        // Used as the only entry of the seeded first page when nothing usable is stored.
        final int DEFAULT_COLOR  = 9999999;
        PreferenceStore.getInstance();
        // A null default lets a missing key fall through to seeding a fresh palette.
        String json = PreferenceStore.getStringOrDefault("DATA_STORE_FRAME_COLOR_ALL_DATA", null);
        if (json != null) {
            // ColorPalette supplies the generic Type that Gson needs to rebuild the nested lists.
            java.lang.reflect.Type type = new ColorPalette(this).getType();
            savedColors = (List<List<Integer>>) new Gson().fromJson(json, type);
        } else {
            savedColors = new ArrayList<List<Integer>>();
            List<Integer> defaultList = new ArrayList<>();
            defaultList.add(DEFAULT_COLOR);
            savedColors.add(defaultList);
        }

        ((ColorPickerBinding) binding).colorPicker.setAlphaSliderVisible(false);
        ((ColorPickerBinding) binding).colorPicker.setOnColorChangedListener(new ColorListRemover(this));

        // Passing false to applyColor also pushes the starting color into the picker.
        selectedColor = getIntent().getIntExtra("KEY_DEFAULT", -16777216);
        applyColor(selectedColor, false);

        // Covers stored text that Gson parses to null, which the first branch would otherwise
        // leave in place.
        if (savedColors == null) {
            savedColors = new ArrayList<>();
            List<Integer> defaultList = new ArrayList<>();
            defaultList.add(DEFAULT_COLOR);
            savedColors.add(defaultList);
        }
        setupAdapter();

        ((ColorPickerBinding) binding).hexInput.addTextChangedListener(new ColorTextWatcher(this));
        ((ColorPickerBinding) binding).closeImage.setOnClickListener(new ActivityClickListener(this, 0));
    }

    public final void setupAdapter() {
        // The same savedColors list is handed to the adapter. Changes made in addColorRow show up
        // in the pages the adapter reads.
        adapter = new PagedGridAdapter(this, savedColors, new ColorListRemover(this), new ColorListRemover(this), new ColorListRemover(this));
        ((ColorPickerBinding) binding).viewPager.setAdapter(adapter);
        // A single page shows no dots. The indicator row is only built from two pages up.
        if (savedColors.size() > 1) {
            rebuildIndicators(savedColors.size());
        }
    }

    /**
     * Clears the row and adds count dots, sized in raw pixels (16 by 16 with 8 px side margins)
     * rather than dp. A ColorSelectionListener is also added to the pager.
     */
    public final void rebuildIndicators(int count) {
        ((ColorPickerBinding) binding).swatchContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(16, 16);
            lp.setMargins(8, 0, 8, 0);
            dot.setLayoutParams(lp);
            dot.setBackgroundResource(R.drawable.circle_background);
            ((ColorPickerBinding) binding).swatchContainer.addView(dot);
        }
        ((ColorPickerBinding) binding).viewPager.addOnPageChangeListener(new ColorSelectionListener(this));
    }

    /**
     * Needs the last page to hold at least ten entries, or get(9) throws. Example: last page
     * [c0..c9] becomes [c0..c8, selected] and a new page [c9] is appended. remove(9) picks the
     * index overload because the literal is an int.
     */
    public final void addColorRow() {
        List lastRow = (List) savedColors.get(savedColors.size() - 1);
        int shifted = (int) lastRow.get(9);
        List newRow = new ArrayList<>();
        newRow.add(shifted); // Shift last item into new page
        lastRow.remove(9);
        lastRow.add(selectedColor);
        savedColors.add(newRow);
        rebuildIndicators(savedColors.size());
    }

    public final void applyColor(int color, boolean updateFromHex) {
        // Forces full alpha. For example, 0x00123456 becomes 0xFF123456.
        selectedColor = color | 0xFF000000;

        // ---- Sync color picker ----
        if (!updateFromHex) {
            ((ColorPickerBinding) binding).colorPicker.setColor(selectedColor);
        }

        // ---- Draw separator preview (bitmap circle with padding) ----
        final int SIZE = getResources().getDimensionPixelSize(R.dimen.color_swatch_size);
        // Integer half of the swatch size. Example: size 48 px gives radius 24, and at density 2.0
        // the white ring sits 4 px in. The fill radius is then 24 - 4 - 8 = 12 px.
        final int RADIUS = SIZE / 2;
        // Pixel values MUST be converted from dp
        float density = getResources().getDisplayMetrics().density;
        // Create transparent bitmap
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Outer border circle
        Paint borderPaint = new Paint();
        borderPaint.setColor(getColor(R.color.border_light));

        canvas.drawCircle(RADIUS, RADIUS, RADIUS, borderPaint);
        // Inner white ring
        final int BORDER = 2;
        Paint whitePaint = new Paint();
        whitePaint.setColor(getColor(R.color.white)); // White ring
        canvas.drawCircle(
                RADIUS,
                RADIUS,
                RADIUS - (int) (BORDER * density),
                whitePaint
        );
        // Draw selected color fill with padding
        final int INNER_RADIUS = RADIUS - (int) (BORDER * density);
        final int PADDING = (int) (4 * density); // selected color padding
        Paint fillPaint = new Paint();
        fillPaint.setColor(selectedColor);
        canvas.drawCircle(
                RADIUS,
                RADIUS,
                INNER_RADIUS - PADDING,
                fillPaint
        );

        ((ColorPickerBinding) binding).separatorView.setBackground(new BitmapDrawable(getResources(), bitmap));
        // ---- Update HEX text if it differs ----
        String hex = String.format("%06X", (0xFFFFFF & selectedColor));
        // Hex text comes from the low 24 bits, so 0xFF123456 gives "123456". Setting it only when
        // it differs avoids rewriting text the user just typed.
        if (!((ColorPickerBinding) binding).hexInput.getText().toString().equals(hex)) {
            // Raised just for this programmatic setText and lowered right after.
            isUpdatingHex = true;
            ((ColorPickerBinding) binding).hexInput.setText(hex);
            isUpdatingHex = false;
        }
    }

    @Override
    public final void setupListeners() {

    }

    @Override
    public final void onBackgroundHook() {
        Intent intent = new Intent();
        intent.putExtra("KEY_RESULT", selectedColor);
        // Returns the current selectedColor under KEY_RESULT, with the alpha byte already forced
        // to 0xFF.
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(2130772024, 0);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN, so a single tap outside the focused EditText hides the
        // keyboard once.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view instanceof EditText) {
                Rect outRect = new Rect();
                view.getGlobalVisibleRect(outRect);

                int x = (int) ev.getRawX();
                int y = (int) ev.getRawY();

                // Uses raw screen coordinates against the view's global visible rect. A tap inside
                // the field keeps focus and the keyboard.
                if (!outRect.contains(x, y)) {
                    View currentFocusedView = getCurrentFocus();
                    if (currentFocusedView != null) {
                        InputMethodManager imm = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
                    }
                    view.clearFocus();
                }
            }
        }
        // The event is always passed on, so the tap still reaches the view under it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Copies each page into a new list, so callers can change the copy's pages without touching
     * savedColors. savedColors must already be set, or this throws.
     */
    public static ArrayList copySavedColors() {
        ArrayList copy = new ArrayList<>(savedColors.size());
        for (Object rowObj : savedColors) {
            List row = (List) rowObj;
            copy.add(new ArrayList(row));
        }
        return copy;
    }
}
