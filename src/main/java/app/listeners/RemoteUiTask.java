/*
 * Carries out one UI or request action for the remote shooting screen, chosen by the step number
 * fixed at construction. Step 0 refreshes the status icons from the first camera status entries.
 * Step 1 rebuilds the autofocus overlay views. Steps 2 to 4 show or hide panels and set up the
 * exposure slider or the white balance grid. The remaining steps ask the activity's client for a
 * setting list, or ask the activity to check a capability. Icon state such as the blink timestamp,
 * the white/red state and the single/double layout is kept in view tags, so it carries over from
 * one run to the next. Because the code changes views directly, it must run on the Android UI
 * thread.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import app.binding.CameraFocusBinding;
import app.camera.CameraExtStatusInfo;
import app.camera.CameraStatusInfo;
import app.camera.ExposureItem;
import app.camera.LcdIconMaps;
import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;
import app.analytics.CameraParam;
import app.analytics.ScopeLocks;
import display.DisplayState;
import app.display.OverlayType;
import app.display.SettingsStore;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.gms.common.util.CollectionUtils;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;
import com.zennolor.jp.lumixlab.widget.af.AFView;
import ui.lcd.AreaLcdView;
import ui.lcd.CornerBracketView;
import ui.lcd.CutCornerBracketView;
import ui.lcd.FrameMaskLcdView;
import ui.lcd.GreenBoldLcdView;
import ui.lcd.GreenLcdView;
import ui.lcd.GreenStrokeLcdView;
import ui.lcd.LcdBaseView;
import ui.lcd.OneShotLcdView;
import ui.lcd.PinpointLcdView;
import ui.lcd.TrackingLcdView;
import androidx.core.content.ContextCompat;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.IntStream;

/**
 * Both fields are final, so a given instance performs the same action on the same activity every
 * time it runs.
 */
public final class RemoteUiTask implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 28 have their own cases, and any other value goes
     * to the default.
     */
    public final int step;
    /**
     * Every branch reads its state from this activity: its binding (always cast to
     * CameraFocusBinding), view model, client, camera host and status lists.
     */
    public final RemoteShootingActivity activity;

    /**
     * Stores both arguments without any checks. A null activity only fails once run() dereferences
     * it, and inside step 0 that failure is swallowed by the catch.
     */
    public RemoteUiTask(RemoteShootingActivity remoteShootingActivity, int b) {
        this.step = b;
        this.activity = remoteShootingActivity;
    }

    /**
     * Replaces every autofocus overlay with new views built from activity.afData. Each
     * DisplayState is turned into an LcdBaseView subclass that matches its OverlayType and is
     * scaled into the AF view's layout. The views are collected first and attached only after all
     * of them exist. With no store, or an empty one, all overlays are removed instead.
     */
    private void refreshAfFrames(){
        // Without a binding there is no AF view to draw into, so the method leaves before it
        // touches the children list.
        if (this.activity.binding == null) {
            return;
        }
        // Obtener la referencia a la vista donde se dibujan las áreas de enfoque
        AFView afView = ((CameraFocusBinding) this.activity.binding).afView;
        // This is the AF view's own children list, not a copy. It is cleared and refilled in place
        // further down, so afView keeps holding the same list object.
        ArrayList lcdItems = afView.children;
        // Obtener los datos de AF almacenados en el modelo
        SettingsStore afDatas = this.activity.afData;

        // A missing store and an empty displayStates list both take the else branch at the end,
        // which removes every overlay.
        if(afDatas != null && !afDatas.displayStates.isEmpty()) {
            // Lista temporal para los nuevos items
            ArrayList newItems = new ArrayList();

            // Each entry produces at most one view. A type that matches none of the branches adds
            // nothing, so newItems can end up shorter than displayStates.
            int i;
            for(i = 0; i < afDatas.displayStates.size(); ++i) {
                DisplayState afData = (DisplayState)afDatas.displayStates.get(i);
                Object lcdBaseView;

                // Generar el objeto visual correspondiente al tipo AF
                if (OverlayType.AREA == afData.type) {
                    // The store's width and height give the layout size of the whole AF area. Each
                    // entry's left, top, width and height are measured against maxLcdSize and are
                    // rescaled into that layout.
                    int frameWidth = afDatas.width;
                    int frameHeight = afDatas.height;
                    lcdBaseView = new AreaLcdView(afView.getContext());
                    ((AreaLcdView) lcdBaseView).setLayoutSize(frameWidth, frameHeight);
                    ((AreaLcdView) lcdBaseView).setMaxLCDSize(CameraConstants.DEFAULT_DELAY_MS);
                    int afW = afData.width;
                    int afH = afData.height;
                    // The integer math multiplies before it divides, and the division truncates.
                    // If layoutWidth is 1080 and maxLcdSize is 1000, an entry width of 333 gives
                    // 359640 / 1000 = 359.
                    int offsetX = ((AreaLcdView) lcdBaseView).layoutWidth * afW / ((AreaLcdView)lcdBaseView).maxLcdSize;
                    ((AreaLcdView) lcdBaseView).width = offsetX;
                    int offsetY = ((AreaLcdView) lcdBaseView).layoutHeight * afH / ((AreaLcdView)lcdBaseView).maxLcdSize;
                    ((AreaLcdView) lcdBaseView).width = offsetX;
                    ((AreaLcdView) lcdBaseView).height = offsetY;
                    // The origins use float math, so they keep their fraction. Left 333 with the
                    // same sizes gives 359.64, while the width above was cut down to 359. The
                    // bounds rectangle therefore mixes a fractional origin with a whole-number
                    // size.
                    float left = (float)afData.left * (float)((AreaLcdView) lcdBaseView).layoutWidth / (float)((AreaLcdView)lcdBaseView).maxLcdSize;
                    ((AreaLcdView) lcdBaseView).originX = left;
                    float top = (float)afData.top * (float)((AreaLcdView) lcdBaseView).layoutHeight / (float)((AreaLcdView)lcdBaseView).maxLcdSize;
                    ((AreaLcdView) lcdBaseView).originY = top;
                    ((AreaLcdView) lcdBaseView).bounds.set(left, top, (float)offsetX + left, (float)offsetY + top);
                    ((AreaLcdView) lcdBaseView).minSize = (int)((AreaLcdView) lcdBaseView).getResources().getDimension(2131165790);
                    ((AreaLcdView) lcdBaseView).scaledMinSize = ((AreaLcdView) lcdBaseView).minSize;
                    ((AreaLcdView) lcdBaseView).applyStyle(afData);
                    ((View) lcdBaseView).setId(2131361895);
                    // The view is only collected at this point. It is attached to afView after the
                    // loop, once every entry has been built.
                    newItems.add((LcdBaseView) lcdBaseView);
                } else if (OverlayType.GREEN_STROKE == afData.type) {
                    // The scaling, bounds and minimum size steps here are the same as in the AREA
                    // branch. Only the view class and the id assigned to it differ.
                    int afW = afDatas.width;
                    int afH = afDatas.height;
                    lcdBaseView = new GreenStrokeLcdView(afView.getContext());
                    ((GreenStrokeLcdView) lcdBaseView).setLayoutSize(afW, afH);
                    ((GreenStrokeLcdView) lcdBaseView).setMaxLCDSize(CameraConstants.DEFAULT_DELAY_MS);
                    int offsetX = afData.width;
                    int offsetY = afData.height;
                    int scaledW = ((GreenStrokeLcdView) lcdBaseView).layoutWidth * offsetX / ((GreenStrokeLcdView)lcdBaseView).maxLcdSize;
                    ((GreenStrokeLcdView) lcdBaseView).width = scaledW;
                    int scaledH = ((GreenStrokeLcdView) lcdBaseView).layoutHeight * offsetY / ((GreenStrokeLcdView)lcdBaseView).maxLcdSize;
                    ((GreenStrokeLcdView) lcdBaseView).width = scaledW;
                    ((GreenStrokeLcdView) lcdBaseView).height = scaledH;
                    float left = (float)afData.left * (float)((GreenStrokeLcdView) lcdBaseView).layoutWidth / (float)((GreenStrokeLcdView)lcdBaseView).maxLcdSize;
                    ((GreenStrokeLcdView) lcdBaseView).originX = left;
                    float top = (float)afData.top * (float)((GreenStrokeLcdView) lcdBaseView).layoutHeight / (float)((GreenStrokeLcdView)lcdBaseView).maxLcdSize;
                    ((GreenStrokeLcdView) lcdBaseView).originY = top;
                    ((GreenStrokeLcdView) lcdBaseView).bounds.set(left, top, (float)scaledW + left, (float)scaledH + top);
                    ((GreenStrokeLcdView) lcdBaseView).minSize = (int)((GreenStrokeLcdView) lcdBaseView).getResources().getDimension(2131165790);
                    ((GreenStrokeLcdView) lcdBaseView).scaledMinSize = ((GreenStrokeLcdView) lcdBaseView).minSize;
                    ((GreenStrokeLcdView) lcdBaseView).applyStyle(afData);
                    ((View) lcdBaseView).setId(2131361900);
                    newItems.add((LcdBaseView) lcdBaseView);
                } else if (OverlayType.TRACKING == afData.type) {
                    // Tracking views receive the layout size and the whole entry in a single
                    // prepare call. They skip the field-by-field scaling that the rectangle views
                    // use.
                    int afW = afDatas.width;
                    int afH = afDatas.height;
                    lcdBaseView = new TrackingLcdView(afView.getContext());
                    ((TrackingLcdView) lcdBaseView).prepare(afW, afH, afData);
                    ((View) lcdBaseView).setId(2131361904);
                    newItems.add((LcdBaseView) lcdBaseView);
                } else if (OverlayType.PINPOINT == afData.type) {
                    int afW = afDatas.width;
                    int afH = afDatas.height;
                    // Unlike AREA, this branch sets neither minSize nor scaledMinSize, so both
                    // keep whatever PinpointLcdView starts with.
                    lcdBaseView = new PinpointLcdView(afView.getContext());
                    ((PinpointLcdView) lcdBaseView).setLayoutSize(afW, afH);
                    ((PinpointLcdView) lcdBaseView).setMaxLCDSize(CameraConstants.DEFAULT_DELAY_MS);
                    int offsetX = afData.width;
                    int offsetY = afData.height;
                    int scaledW = ((PinpointLcdView) lcdBaseView).layoutWidth * offsetX / ((PinpointLcdView)lcdBaseView).maxLcdSize;
                    ((PinpointLcdView) lcdBaseView).width = scaledW;
                    int scaledH = ((PinpointLcdView) lcdBaseView).layoutHeight * offsetY / ((PinpointLcdView)lcdBaseView).maxLcdSize;
                    ((PinpointLcdView) lcdBaseView).width = scaledW;
                    ((PinpointLcdView) lcdBaseView).height = scaledH;
                    float left = (float)afData.left * (float)((PinpointLcdView) lcdBaseView).layoutWidth / (float)((PinpointLcdView)lcdBaseView).maxLcdSize;
                    ((PinpointLcdView) lcdBaseView).originX = left;
                    float top = (float)afData.top * (float)((PinpointLcdView) lcdBaseView).layoutHeight / (float)((PinpointLcdView)lcdBaseView).maxLcdSize;
                    ((PinpointLcdView) lcdBaseView).originY = top;
                    ((PinpointLcdView) lcdBaseView).bounds.set(left, top, (float)scaledW + left, (float)scaledH + top);
                    ((PinpointLcdView) lcdBaseView).applyStyle(afData);
                    ((View) lcdBaseView).setId(2131361902);
                    newItems.add((LcdBaseView) lcdBaseView);

                } else if (OverlayType.ONE_SHOT == afData.type) {
                    // The scaling and minimum size handling are the same as in AREA, applied to a
                    // OneShotLcdView with its own id.
                    int afW = afDatas.width;
                    int afH = afDatas.height;
                    lcdBaseView = new OneShotLcdView(afView.getContext());
                    ((OneShotLcdView) lcdBaseView).setLayoutSize(afW, afH);
                    ((OneShotLcdView) lcdBaseView).setMaxLCDSize(CameraConstants.DEFAULT_DELAY_MS);
                    int offsetX = afData.width;
                    int offsetY = afData.height;
                    int scaledW = ((OneShotLcdView) lcdBaseView).layoutWidth * offsetX / ((OneShotLcdView)lcdBaseView).maxLcdSize;
                    ((OneShotLcdView) lcdBaseView).width = scaledW;
                    int scaledH = ((OneShotLcdView) lcdBaseView).layoutHeight * offsetY / ((OneShotLcdView)lcdBaseView).maxLcdSize;
                    ((OneShotLcdView) lcdBaseView).width = scaledW;
                    ((OneShotLcdView) lcdBaseView).height = scaledH;
                    float left = (float)afData.left * (float)((OneShotLcdView) lcdBaseView).layoutWidth / (float)((OneShotLcdView)lcdBaseView).maxLcdSize;
                    ((OneShotLcdView) lcdBaseView).originX = left;
                    float top = (float)afData.top * (float)((OneShotLcdView) lcdBaseView).layoutHeight / (float)((OneShotLcdView)lcdBaseView).maxLcdSize;
                    ((OneShotLcdView) lcdBaseView).originY = top;
                    ((OneShotLcdView) lcdBaseView).bounds.set(left, top, (float)scaledW + left, (float)scaledH + top);
                    ((OneShotLcdView) lcdBaseView).minSize = (int)((OneShotLcdView) lcdBaseView).getResources().getDimension(2131165790);
                    ((OneShotLcdView) lcdBaseView).scaledMinSize = ((OneShotLcdView) lcdBaseView).minSize;
                    ((OneShotLcdView) lcdBaseView).applyStyle(afData);
                    ((View) lcdBaseView).setId(2131361901);
                    newItems.add((LcdBaseView) lcdBaseView);
                } else if (OverlayType.GREEN_BOLD == afData.type) {
                    // The scaling and minimum size handling are the same as in AREA, applied to a
                    // GreenBoldLcdView with its own id.
                    int afW = afDatas.width;
                    int afH = afDatas.height;
                    lcdBaseView = new GreenBoldLcdView(afView.getContext());
                    ((GreenBoldLcdView) lcdBaseView).setLayoutSize(afW, afH);
                    ((GreenBoldLcdView) lcdBaseView).setMaxLCDSize(CameraConstants.DEFAULT_DELAY_MS);
                    int offsetX = afData.width;
                    int offsetY = afData.height;
                    int scaledW = ((GreenBoldLcdView) lcdBaseView).layoutWidth * offsetX / ((GreenBoldLcdView)lcdBaseView).maxLcdSize;
                    ((GreenBoldLcdView) lcdBaseView).width = scaledW;
                    int scaledH = ((GreenBoldLcdView) lcdBaseView).layoutHeight * offsetY / ((GreenBoldLcdView)lcdBaseView).maxLcdSize;
                    ((GreenBoldLcdView) lcdBaseView).width = scaledW;
                    ((GreenBoldLcdView) lcdBaseView).height = scaledH;
                    float left = (float)afData.left * (float)((GreenBoldLcdView) lcdBaseView).layoutWidth / (float)((GreenBoldLcdView)lcdBaseView).maxLcdSize;
                    ((GreenBoldLcdView) lcdBaseView).originX = left;
                    float top = (float)afData.top * (float)((GreenBoldLcdView) lcdBaseView).layoutHeight / (float)((GreenBoldLcdView)lcdBaseView).maxLcdSize;
                    ((GreenBoldLcdView) lcdBaseView).originY = top;
                    ((GreenBoldLcdView) lcdBaseView).bounds.set(left, top, (float)scaledW + left, (float)scaledH + top);
                    ((GreenBoldLcdView) lcdBaseView).minSize = (int)((GreenBoldLcdView) lcdBaseView).getResources().getDimension(2131165790);
                    ((GreenBoldLcdView) lcdBaseView).scaledMinSize = ((GreenBoldLcdView) lcdBaseView).minSize;
                    ((GreenBoldLcdView) lcdBaseView).applyStyle(afData);
                    ((View) lcdBaseView).setId(2131361899);
                    newItems.add((LcdBaseView) lcdBaseView);
                }  else if (OverlayType.GREEN == afData.type) {
                    // The scaling and minimum size handling are the same as in AREA, applied to a
                    // GreenLcdView with its own id.
                    int afW = afDatas.width;
                    int afH = afDatas.height;
                    lcdBaseView = new GreenLcdView(afView.getContext());
                    ((GreenLcdView) lcdBaseView).setLayoutSize(afW, afH);
                    ((GreenLcdView) lcdBaseView).setMaxLCDSize(CameraConstants.DEFAULT_DELAY_MS);
                    int offsetX = afData.width;
                    int offsetY = afData.height;
                    int scaledW = ((GreenLcdView) lcdBaseView).layoutWidth * offsetX / ((GreenLcdView)lcdBaseView).maxLcdSize;
                    ((GreenLcdView) lcdBaseView).width = scaledW;
                    int scaledH = ((GreenLcdView) lcdBaseView).layoutHeight * offsetY / ((GreenLcdView)lcdBaseView).maxLcdSize;
                    ((GreenLcdView) lcdBaseView).width = scaledW;
                    ((GreenLcdView) lcdBaseView).height = scaledH;
                    float left = (float)afData.left * (float)((GreenLcdView) lcdBaseView).layoutWidth / (float)((GreenLcdView)lcdBaseView).maxLcdSize;
                    ((GreenLcdView) lcdBaseView).originX = left;
                    float top = (float)afData.top * (float)((GreenLcdView) lcdBaseView).layoutHeight / (float)((GreenLcdView)lcdBaseView).maxLcdSize;
                    ((GreenLcdView) lcdBaseView).originY = top;
                    ((GreenLcdView) lcdBaseView).bounds.set(left, top, (float)scaledW + left, (float)scaledH + top);
                    ((GreenLcdView) lcdBaseView).minSize = (int)((GreenLcdView) lcdBaseView).getResources().getDimension(2131165790);
                    ((GreenLcdView) lcdBaseView).scaledMinSize = ((GreenLcdView) lcdBaseView).minSize;
                    ((GreenLcdView) lcdBaseView).applyStyle(afData);
                    ((View) lcdBaseView).setId(2131361898);
                    newItems.add((LcdBaseView) lcdBaseView);

                } else if (OverlayType.TRACK_FACE_EYES == afData.type) {
                    // This builds the same TrackingLcdView as the TRACKING branch, but sets a
                    // different view id, so the two kinds can be told apart after they are
                    // attached.
                    int afW = afDatas.width;
                    int afH = afDatas.height;
                    lcdBaseView = new TrackingLcdView(afView.getContext());
                    ((TrackingLcdView) lcdBaseView).prepare(afW, afH, afData);
                    ((View) lcdBaseView).setId(2131361903);
                    newItems.add((LcdBaseView) lcdBaseView);
                }else if (OverlayType.FRAME_MASK == afData.type) {
                    // The scaling and minimum size handling are the same as in AREA, applied to a
                    // FrameMaskLcdView with its own id.
                    int afW = afDatas.width;
                    int afH = afDatas.height;
                    lcdBaseView = new FrameMaskLcdView(afView.getContext());
                    ((FrameMaskLcdView) lcdBaseView).setLayoutSize(afW, afH);
                    ((FrameMaskLcdView) lcdBaseView).setMaxLCDSize(CameraConstants.DEFAULT_DELAY_MS);
                    int offsetX = afData.width;
                    int offsetY = afData.height;
                    int scaledW = ((FrameMaskLcdView) lcdBaseView).layoutWidth * offsetX / ((FrameMaskLcdView)lcdBaseView).maxLcdSize;
                    ((FrameMaskLcdView) lcdBaseView).width = scaledW;
                    int scaledH = ((FrameMaskLcdView) lcdBaseView).layoutHeight * offsetY / ((FrameMaskLcdView)lcdBaseView).maxLcdSize;
                    ((FrameMaskLcdView) lcdBaseView).width = scaledW;
                    ((FrameMaskLcdView) lcdBaseView).height = scaledH;
                    float left = (float)afData.left * (float)((FrameMaskLcdView) lcdBaseView).layoutWidth / (float)((FrameMaskLcdView)lcdBaseView).maxLcdSize;
                    ((FrameMaskLcdView) lcdBaseView).originX = left;
                    float top = (float)afData.top * (float)((FrameMaskLcdView) lcdBaseView).layoutHeight / (float)((FrameMaskLcdView)lcdBaseView).maxLcdSize;
                    ((FrameMaskLcdView) lcdBaseView).originY = top;
                    ((FrameMaskLcdView) lcdBaseView).bounds.set(left, top, (float)scaledW + left, (float)scaledH + top);
                    ((FrameMaskLcdView) lcdBaseView).minSize = (int)((FrameMaskLcdView) lcdBaseView).getResources().getDimension(2131165790);
                    ((FrameMaskLcdView) lcdBaseView).scaledMinSize = ((FrameMaskLcdView) lcdBaseView).minSize;
                    ((FrameMaskLcdView) lcdBaseView).applyStyle(afData);
                    ((View) lcdBaseView).setId(2131361897);
                    newItems.add((LcdBaseView) lcdBaseView);
            } else if (OverlayType.ZONE == afData.type) {
                    // This uses CutCornerBracketView. Like PINPOINT, it skips the minimum size
                    // fields.
                    int afW = afDatas.width;
                    int afH = afDatas.height;
                    lcdBaseView = new CutCornerBracketView(afView.getContext());
                    ((CutCornerBracketView) lcdBaseView).setLayoutSize(afW, afH);
                    ((CutCornerBracketView) lcdBaseView).setMaxLCDSize(CameraConstants.DEFAULT_DELAY_MS);
                    int offsetX = afData.width;
                    int offsetY = afData.height;
                    int scaledW = ((CutCornerBracketView) lcdBaseView).layoutWidth * offsetX / ((CutCornerBracketView)lcdBaseView).maxLcdSize;
                    ((CutCornerBracketView) lcdBaseView).width = scaledW;
                    int scaledH = ((CutCornerBracketView) lcdBaseView).layoutHeight * offsetY / ((CutCornerBracketView)lcdBaseView).maxLcdSize;
                    ((CutCornerBracketView) lcdBaseView).width = scaledW;
                    ((CutCornerBracketView) lcdBaseView).height = scaledH;
                    float left = (float)afData.left * (float)((CutCornerBracketView) lcdBaseView).layoutWidth / (float)((CutCornerBracketView)lcdBaseView).maxLcdSize;
                    ((CutCornerBracketView) lcdBaseView).originX = left;
                    float top = (float)afData.top * (float)((CutCornerBracketView) lcdBaseView).layoutHeight / (float)((CutCornerBracketView)lcdBaseView).maxLcdSize;
                    ((CutCornerBracketView) lcdBaseView).originY = top;
                    ((CutCornerBracketView) lcdBaseView).bounds.set(left, top, (float)scaledW + left, (float)scaledH + top);
                    ((CutCornerBracketView) lcdBaseView).applyStyle(afData);
                    ((View) lcdBaseView).setId(2131361906);
                    newItems.add((LcdBaseView) lcdBaseView);
            } else if (OverlayType.ZONE_VERTICAL_HORIZONTAL == afData.type) {
                    int afW = afDatas.width;
                    int afH = afDatas.height;
                    // This uses CornerBracketView with the shared scaling, and it also leaves
                    // minSize and scaledMinSize untouched.
                    lcdBaseView = new CornerBracketView(afView.getContext());
                    ((CornerBracketView) lcdBaseView).setLayoutSize(afW, afH);
                    ((CornerBracketView) lcdBaseView).setMaxLCDSize(CameraConstants.DEFAULT_DELAY_MS);
                    int offsetX = afData.width;
                    int offsetY = afData.height;
                    int scaledW = ((CornerBracketView) lcdBaseView).layoutWidth * offsetX / ((CornerBracketView)lcdBaseView).maxLcdSize;
                    ((CornerBracketView) lcdBaseView).width = scaledW;
                    int scaledH = ((CornerBracketView) lcdBaseView).layoutHeight * offsetY / ((CornerBracketView)lcdBaseView).maxLcdSize;
                    ((CornerBracketView) lcdBaseView).width = scaledW;
                    ((CornerBracketView) lcdBaseView).height = scaledH;
                    float left = (float)afData.left * (float)((CornerBracketView) lcdBaseView).layoutWidth / (float)((CornerBracketView)lcdBaseView).maxLcdSize;
                    ((CornerBracketView) lcdBaseView).originX = left;
                    float top = (float)afData.top * (float)((CornerBracketView) lcdBaseView).layoutHeight / (float)((CornerBracketView)lcdBaseView).maxLcdSize;
                    ((CornerBracketView) lcdBaseView).originY = top;
                    ((CornerBracketView) lcdBaseView).bounds.set(left, top, (float)scaledW + left, (float)scaledH + top);

                    ((CornerBracketView) lcdBaseView).applyStyle(afData);
                    ((View) lcdBaseView).setId(2131361907);
                    newItems.add((LcdBaseView) lcdBaseView);
                }
            }

            // Eliminar todas las vistas actuales
            afView.removeAllViews();
            //mueve los Item renovados
            lcdItems.clear();
            // All old views were removed just before this. The list is then emptied and refilled
            // rather than replaced, so it holds exactly the new overlays in displayStates order,
            // and afView still refers to the same ArrayList.
            lcdItems.addAll(newItems);

            //vuelve a agregar todas las vistas de la lista
            for (Object o : lcdItems) {
                LcdBaseView acc = (LcdBaseView) o;
                // Each child is attached with the params that getChildLParam returns, in the same
                // order as the list.
                ViewGroup.LayoutParams layoutParams = afView.getChildLParam();
                afView.addView(acc, layoutParams);
            }

            // Limpia las vistas creadas
            newItems.clear();
        } else {
            // Si no hay datos de AF, eliminar todo
            afView.removeAllViews();
            // Clearing the list here too keeps it consistent with the AF view, which has just been
            // emptied.
            lcdItems.clear();
        }
    }

    /**
     * Each helper of this shape asks the camera, through the activity's client and host, for the
     * selectable values of one setting, by passing that parameter's key string to loadSettingList.
     */
    private void applyIso() {
        this.activity.client.loadSettingList(this.activity.cameraHost, CameraParam.iso.value);
    }

    private void applyFocusMode() {
        this.activity.client.loadSettingList(this.activity.cameraHost, CameraParam.focusmode.value);
    }

    private void applyRecMode1() {
        this.activity.client.loadSettingList(this.activity.cameraHost, CameraParam.recmode1.value);
    }

    /**
     * This sends the same recmode2 key as applyRecMode2, so steps 17 and 23 issue identical
     * requests.
     */
    private void applyRecMode2Button() {
        this.activity.client.loadSettingList(this.activity.cameraHost, CameraParam.recmode2.value);

    }

    private void applyDriveMode() {
        this.activity.client.loadSettingList(this.activity.cameraHost, CameraParam.drivemode.value);
    }

    private void applySelfTimer() {
        this.activity.client.loadSettingList(this.activity.cameraHost, CameraParam.selftimer.value);
    }

    /**
     * This sends the same focusmode key as applyFocusMode, so steps 21 and 26 issue identical
     * requests.
     */
    private void applyFocusModeOption() {
        this.activity.client.loadSettingList(this.activity.cameraHost, CameraParam.focusmode.value);
    }

    private void applyPhotoStyle() {
        this.activity.client.loadSettingList(this.activity.cameraHost, CameraParam.photostyle.value);
    }

    private void applyAspectRatio() {
        this.activity.client.loadSettingList(this.activity.cameraHost, CameraParam.aspectratio.value);
    }

    /**
     * This helper sends no list request of its own. It passes the parameter to the activity's
     * checkCapability instead.
     */
    private void applyJpegHeifQuality() {
        activity.checkCapability(CameraParam.jpegHeifQuality);
    }

    private void applyVideoQuality() {
        this.activity.client.loadSettingList(this.activity.cameraHost, CameraParam.videoquality.value);
    }

    private void applyRecMode2() {
        this.activity.client.loadSettingList(this.activity.cameraHost, CameraParam.recmode2.value);
    }

    /**
     * Steps 0 to 4 change views directly. Every other step only starts a request or a check
     * through the activity and returns.
     */
    @Override
    public void run() {
        switch (this.step) {
            // Step 0 chooses between two icon layouts. A drive mode value that the mapper knows
            // shows a single top icon. Otherwise an exposure icon and an ISO icon are shown,
            // either of which can blink while face, eye or AE lock is active.
            case 0: {
                final RemoteShootingActivity activity = this.activity;
                final String cameraHost = activity.tag;
                try {
                    // Only the first entry of each status list is read. If a list is empty, get(0)
                    // throws, the outer catch ends the step, and every icon stays as it was.
                    CameraStatusInfo camStatus = (CameraStatusInfo) activity.cameraStatus.statusList.get(0);
                    Optional<Integer> optDMValue = AppUtilManager.parseOptionalHexInt(camStatus.driveMode);
                    Integer enVal3 = optDMValue.orElse(-1);
                    // A drive mode string that does not parse as hex becomes -1, and that is the
                    // key used for the lookup. A null result selects the exposure/ISO layout
                    // further down, and a non-null result selects the drive mode layout.
                    Integer driveMode = (Integer) LcdIconMaps.driveModeMapper.get(enVal3);

                    CameraExtStatusInfo camExtStatus = (CameraExtStatusInfo) activity.cameraStatus.extStatusList.get(0);
                    final String dMString = camExtStatus.doubleDisplay;
                    final String faceStr = camExtStatus.face;
                    final String eyeStr = camExtStatus.eye;

                    final String expString = camStatus.exposure;
                    final String isoString = camStatus.iso;

                    // The exposure icon is shown only when the double display flag equals hex 01.
                    // Any other value hides it with GONE, so it takes up no layout space.
                    boolean isDoubleDisplayEnabled = AppUtilManager.isHexEqual(dMString, "01");
                    int visibility0 = isDoubleDisplayEnabled ? View.VISIBLE : View.GONE;
                    ((CameraFocusBinding) activity.binding).exposureIcon.setVisibility(visibility0);

                    // The single/double tag records which top margin the exposure icon currently
                    // has. On the first run the tag is not a String yet, so it is only set to
                    // single and no margin changes. On a later run with no drive mode icon, the
                    // tag flips to double and the margin is doubled. With a drive mode icon, the
                    // tag flips back to single and gets the other margin.
                    Object exposureIconTagObj = ((CameraFocusBinding) activity.binding).exposureIcon.getTag();
                    if (exposureIconTagObj instanceof String) {
                        String exposureIconTag = (String)exposureIconTagObj;
                        if (driveMode == null) {
                            if (exposureIconTag.equals("single")) {
                                ((CameraFocusBinding) activity.binding).exposureIcon.setTag("double");
                                ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) ((CameraFocusBinding) activity.binding).exposureIcon.getLayoutParams();
                                // The dimension is cast to int before the doubling, so any
                                // fraction is dropped first. For example, 10.5 becomes 10, which
                                // doubles to 20.
                                constraintLayoutParams.topMargin = (int) activity.currentActivity.getResources().getDimension(2131165835) * 2;
                                ((CameraFocusBinding) activity.binding).exposureIcon.setLayoutParams(constraintLayoutParams);
                            }
                        } else if (exposureIconTag.equals("double")){
                            ((CameraFocusBinding) activity.binding).exposureIcon.setTag("single");
                            ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) ((CameraFocusBinding) activity.binding).exposureIcon.getLayoutParams();
                            constraintLayoutParams.topMargin = (int) activity.currentActivity.getResources().getDimension(2131165666);
                            ((CameraFocusBinding) activity.binding).exposureIcon.setLayoutParams(constraintLayoutParams);
                        }

                    }else {
                        ((CameraFocusBinding) activity.binding).exposureIcon.setTag("single");
                    }

                    // When the mapper has no icon for the drive mode, the exposure and ISO icons
                    // are shown instead. Their hex strings are parsed, and any that fail to parse
                    // fall back to -1.
                    if (driveMode == null) {
                        int exposureImgId = (Integer) AppUtilManager.parseOptionalHexInt(expString).orElse(-1);
                        int isoImgId = (Integer) AppUtilManager.parseOptionalHexInt(isoString).orElse(-1);
                        final boolean isFaceEnabled = AppUtilManager.isHexEqual(faceStr, "01");
                        final boolean isEyeEnabled = AppUtilManager.isHexEqual(eyeStr, "01");
                        // Blinking is needed while either face or eye is reported as hex 01. When
                        // neither is active, the tags are left alone and the parsed ids are used
                        // unchanged.
                        boolean shouldRedIcon = isFaceEnabled || isEyeEnabled;
                        if (shouldRedIcon) {
                            // El icono alterna entre blanco y rojo como mucho una vez por segundo
                            boolean isRedIcon = true;
                            // The timestamp tag allows at most one colour switch per second. With
                            // no stored Long, the current time is stored and a switch is allowed.
                            // After that, a switch is allowed only when more than 1000 ms have
                            // passed, and each allowed switch stores the new time.
                            Object obj = ((CameraFocusBinding) activity.binding).modeIcon.getTag(R.id.exposure_last_change_time_tag_value);
                            if (obj instanceof Long) {
                                long prevTime = (null != obj) ? (Long) obj : 0L;
                                // Two runs 400 ms apart give a difference of 400, which is at most
                                // 1000, so isRedIcon is false and the stored time stays. A run
                                // 1200 ms later gives true and resets the time.
                                isRedIcon = (Instant.now().toEpochMilli() - prevTime <= 1000L) ? false : true;
                                if (isRedIcon) {
                                    ((CameraFocusBinding) activity.binding).modeIcon.setTag(R.id.exposure_last_change_time_tag_value, Instant.now().toEpochMilli());
                                }
                            }else {
                                ((CameraFocusBinding) activity.binding).modeIcon.setTag(R.id.exposure_last_change_time_tag_value, Instant.now().toEpochMilli());
                            }

                            // The type tag holds the current colour state. A missing tag becomes
                            // icon_white without any switch. Otherwise the state flips only when
                            // isRedIcon allows it.
                            Object iconTag = ((CameraFocusBinding) activity.binding).modeIcon.getTag(R.id.exposure_last_change_type_tag_value);
                            if (iconTag instanceof String) {
                                String iconTagStr = (String)iconTag;
                                if(iconTagStr.equals("icon_white")){
                                    if (isRedIcon == true) {
                                        ((CameraFocusBinding) activity.binding).modeIcon.setTag(R.id.exposure_last_change_type_tag_value, "icon_red");
                                    }
                                    // The override to id 77 is applied whenever the stored state
                                    // is still icon_white, including on the run that flips it to
                                    // icon_red. For example, the first run sets white, a run 400
                                    // ms later replaces the ids while still white, and a run at
                                    // 1200 ms replaces them once more as it turns red.
                                    if(isFaceEnabled) {
                                        exposureImgId = 77;
                                    }
                                    if(isEyeEnabled) {
                                        isoImgId = 77;
                                    }
                                } else {
                                    if (isRedIcon == true) {
                                        ((CameraFocusBinding) activity.binding).modeIcon.setTag(R.id.exposure_last_change_type_tag_value, "icon_white");
                                    }
                                }
                            }else {
                                ((CameraFocusBinding) activity.binding).modeIcon.setTag(R.id.exposure_last_change_type_tag_value, "icon_white");
                            }
                        }

                        // Each id is looked up in its own map. Either lookup can return null, for
                        // example for the -1 fallback key, and the four branches below cover every
                        // combination of null and non-null results.
                        Integer exposureDrawable = (Integer) LcdIconMaps.exposureMapper.get(exposureImgId);
                        Integer isoDrawable = (Integer) LcdIconMaps.isoMapper.get(isoImgId);
                        // With two drawables, the bottom icon gets the exposure drawable and the
                        // mode icon gets the ISO drawable. When only one is found, the other slot
                        // shows a fixed fallback drawable. When neither is found, only the top
                        // icon is shown, with its own fixed drawable.
                        if (exposureDrawable != null && isoDrawable != null) {
                            ((CameraFocusBinding) activity.binding).topIcon.setVisibility(View.INVISIBLE);
                            ((CameraFocusBinding) activity.binding).bottomIcon.setVisibility(View.VISIBLE);
                            ((CameraFocusBinding) activity.binding).modeIcon.setVisibility(View.VISIBLE);
                            ((CameraFocusBinding) activity.binding).bottomIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, exposureDrawable));
                            ((CameraFocusBinding) activity.binding).modeIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, isoDrawable));
                        }else if(exposureDrawable == null && isoDrawable != null){
                            ((CameraFocusBinding) activity.binding).topIcon.setVisibility(View.INVISIBLE);
                            ((CameraFocusBinding) activity.binding).bottomIcon.setVisibility(View.VISIBLE);
                            ((CameraFocusBinding) activity.binding).modeIcon.setVisibility(View.VISIBLE);
                            ((CameraFocusBinding) activity.binding).bottomIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, 2131231343));
                            ((CameraFocusBinding) activity.binding).modeIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, isoDrawable));
                        }else if(exposureDrawable != null){
                            ((CameraFocusBinding) activity.binding).topIcon.setVisibility(View.INVISIBLE);
                            ((CameraFocusBinding) activity.binding).bottomIcon.setVisibility(View.VISIBLE);
                            ((CameraFocusBinding) activity.binding).modeIcon.setVisibility(View.VISIBLE);
                            ((CameraFocusBinding) activity.binding).bottomIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, exposureDrawable));
                            ((CameraFocusBinding) activity.binding).modeIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, 2131231343));
                        }else {
                            ((CameraFocusBinding) activity.binding).topIcon.setVisibility(View.VISIBLE);
                            ((CameraFocusBinding) activity.binding).bottomIcon.setVisibility(View.INVISIBLE);
                            ((CameraFocusBinding) activity.binding).modeIcon.setVisibility(View.INVISIBLE);
                            ((CameraFocusBinding) activity.binding).topIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, 2131233352));
                        }
                    }else {
                        ((CameraFocusBinding) activity.binding).topIcon.setVisibility(View.VISIBLE);
                        ((CameraFocusBinding) activity.binding).bottomIcon.setVisibility(View.INVISIBLE);
                        ((CameraFocusBinding) activity.binding).modeIcon.setVisibility(View.INVISIBLE);
                        // The zoom and AE lock part has its own try block, so a failure here still
                        // lets the top icon get its drawable below.
                        try {
                            final String zoomStr = camExtStatus.zoom;
                            final String aeLockStr = camExtStatus.aeLock;

                            // The zoom icon is shown only when the zoom flag equals hex 01, and it
                            // is hidden with GONE otherwise.
                            boolean isZoomEnabled = AppUtilManager.isHexEqual(zoomStr, "01");
                            ((CameraFocusBinding) activity.binding).zoomIcon.setVisibility(isZoomEnabled ? View.VISIBLE : View.GONE);

                            // While AE lock is hex 01, the top icon uses the same one-per-second
                            // white/red logic as above. Its timestamp and colour tags are stored
                            // on topIcon, separately from modeIcon's.
                            boolean shouldRedIcon = AppUtilManager.isHexEqual(aeLockStr, "01");
                            if (shouldRedIcon) {
                                // El icono alterna entre blanco y rojo como mucho una vez por segundo
                                boolean isRedIcon = true;
                                Object obj = ((CameraFocusBinding) activity.binding).topIcon.getTag(R.id.exposure_last_change_time_tag_value);
                                if (obj instanceof Long) {
                                    long prevTime = (null != obj) ? (Long) obj : 0L;
                                    isRedIcon = (Instant.now().toEpochMilli() - prevTime <= 1000L) ? false : true;
                                    if (isRedIcon) {
                                        ((CameraFocusBinding) activity.binding).topIcon.setTag(R.id.exposure_last_change_time_tag_value, Instant.now().toEpochMilli());
                                    }
                                }else {
                                    ((CameraFocusBinding) activity.binding).topIcon.setTag(R.id.exposure_last_change_time_tag_value, Instant.now().toEpochMilli());
                                }

                                Object iconTag = ((CameraFocusBinding) activity.binding).topIcon.getTag(R.id.exposure_last_change_type_tag_value);
                                if (iconTag instanceof String) {
                                    String iconTagStr = (String)iconTag;
                                    if(iconTagStr.equals("icon_white")) {
                                        if (isRedIcon == true) {
                                            ((CameraFocusBinding) activity.binding).topIcon.setTag(R.id.exposure_last_change_type_tag_value, "icon_red");
                                        }
                                        // In the white state the mapped drive mode drawable is
                                        // replaced by a fixed one, and in the red state by a
                                        // different fixed one. A String tag that is neither white
                                        // nor red keeps the mapped drawable.
                                        driveMode = 2131233349;
                                    } else if (iconTagStr.equals("icon_red")) {
                                        if (isRedIcon == true) {
                                            ((CameraFocusBinding) activity.binding).topIcon.setTag(R.id.exposure_last_change_type_tag_value, "icon_white");
                                        }
                                        driveMode = 2131233346;
                                    }
                                }else {
                                    ((CameraFocusBinding) activity.binding).topIcon.setTag(R.id.exposure_last_change_type_tag_value, "icon_white");
                                    // On the first run under AE lock, the state starts as
                                    // icon_white and the white drawable is used.
                                    driveMode = 2131233349;
                                }
                            } else {
                                ((CameraFocusBinding) activity.binding).topIcon.setTag(R.id.exposure_last_change_type_tag_value, "icon_white");
                            }
                        } catch (Throwable ignored) {
                            // After a failure while reading zoom or AE lock, driveMode still holds
                            // whatever was set before the failure, and that value is what the top
                            // icon shows.
                            synchronized (ScopeLocks.class) {
                            }
                        }
                        ((CameraFocusBinding) activity.binding).topIcon.setImageDrawable(ContextCompat.getDrawable(activity.currentActivity, driveMode));

                    }
                } catch (Throwable ignored) {
                    // A failure anywhere above, such as a null binding or an empty status list,
                    // ends the step silently. Views that were already changed keep their new
                    // state.
                    synchronized (ScopeLocks.class) {
                    }
                }
                return;
            }
            case 1:
                // Step 1 rebuilds the autofocus overlays from the activity's current AF data.
                refreshAfFrames();
                return;
            // Step 2 shows both rotating icons. The status panel is made visible only when the
            // zoom panel is not visible, so it is left untouched while zoom is showing.
            case 2: {
                RemoteShootingActivity cameraFocusActivity = this.activity;
                ((CameraFocusBinding) cameraFocusActivity.binding).rotatingMeteringIcon.setVisibility(View.VISIBLE);
                ((CameraFocusBinding) cameraFocusActivity.binding).rotatingAfIcon.setVisibility(View.VISIBLE);
                if (((CameraFocusBinding) cameraFocusActivity.binding).zoomPanel.getVisibility() != View.VISIBLE) {
                    ((CameraFocusBinding) cameraFocusActivity.binding).statusPanel.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Step 3 sets up the exposure slider from the view model's exposure list. Its menu is
            // shown only while exposure is the current menu.
            case 3: {
                RemoteShootingActivity remoteActivity = this.activity;
                List<ExposureItem> list = (List<ExposureItem>) remoteActivity.viewModel.exposureData.getValue();
                // There are three outcomes. If another menu is active, both panels are hidden. If
                // exposure is active but there is no list yet, only the bottom panel shows and the
                // slider is not set up. If a list exists, the slider is configured.
                if (remoteActivity.currentMenu != CameraParam.exposure) {
                    ((CameraFocusBinding) remoteActivity.binding).bottomPanel.setVisibility(View.GONE);
                    ((CameraFocusBinding) remoteActivity.binding).scrollView.setVisibility(View.GONE);
                } else if (list == null) {
                    ((CameraFocusBinding) remoteActivity.binding).bottomPanel.setVisibility(View.VISIBLE);
                    ((CameraFocusBinding) remoteActivity.binding).scrollView.setVisibility(View.GONE);
                } else {
                    // An empty list still passes through here: the max becomes 0, the progress
                    // falls back to 0, and no delayed layout runnable is posted.
                    try {
                        ((CameraFocusBinding) remoteActivity.binding).divider4.setVisibility(View.GONE);
                        // When the seek bar is in dash mode, this leaves dash mode and hides the
                        // value text together with it.
                        if (((CameraFocusBinding) remoteActivity.binding).seekBar.dashPart) {
                            ((CameraFocusBinding) remoteActivity.binding).seekBar.setDashPart(false);
                            ((CameraFocusBinding) remoteActivity.binding).valueText.setVisibility(View.GONE);
                        }
                        // A disabled bar gets its thumb and tracker recoloured before it is
                        // re-enabled. An already enabled bar keeps its current colours.
                        if (!((CameraFocusBinding) remoteActivity.binding).seekBar.isEnabled()) {
                            ((CameraFocusBinding) remoteActivity.binding).seekBar.setThumbColor(remoteActivity.currentActivity.getColor(2131100511));
                            ((CameraFocusBinding) remoteActivity.binding).seekBar.setTrackerColor(remoteActivity.currentActivity.getColor(2131100511));
                            ((CameraFocusBinding) remoteActivity.binding).seekBar.setEnabled(true);
                        }
                        ((CameraFocusBinding) remoteActivity.binding).seekBar.setMax(list.size());
                        // The current exposure value comes from the view model as text and is
                        // matched against each item's text, not against its index.
                        String strExValue = remoteActivity.viewModel.describeValue(CameraParam.exposure);
                        final String exValueStr = strExValue;
                        // The progress is the index of the first item whose text equals the
                        // current value, and it falls back to 0 when there is no match. For the
                        // list "-1", "0", "+1" with the value "0", the progress is 1.
                        int progress = IntStream.range(0, list.size()).filter((index) -> list.get(index).getItem().equals(exValueStr)).findFirst().orElse(0);
                        ((CameraFocusBinding) remoteActivity.binding).seekBar.setProgress(progress);
                        // The layout runnable is posted only for two or more items. A width of 0
                        // or less means the bar has not been measured yet, so the runnable waits
                        // 500 ms. Otherwise it is queued with no delay and still runs after this
                        // step finishes.
                        if (list.size() > 1) {
                            int width = ((CameraFocusBinding) remoteActivity.binding).seekBar.getMeasuredWidth();
                            ((CameraFocusBinding) remoteActivity.binding).seekBar.postDelayed(new RemoteShootingRunnable2(remoteActivity, width, list), width <= 0 ? 500L : 0L);
                        }
                    } catch (Throwable ignored) {
                        // Si falla, se ocultan ambos paneles
                        synchronized (ScopeLocks.class) {
                        }
                        ((CameraFocusBinding) remoteActivity.binding).bottomPanel.setVisibility(View.GONE);
                        ((CameraFocusBinding) remoteActivity.binding).scrollView.setVisibility(View.GONE);
                        // After a failure, both panels stay hidden and the step returns before the
                        // bottom panel is shown.
                        return;
                    }
                    ((CameraFocusBinding) remoteActivity.binding).bottomPanel.setVisibility(View.VISIBLE);
                    ((CameraFocusBinding) remoteActivity.binding).scrollView.setVisibility(View.GONE);
                }
                return;
            }
            // Step 4 shows the white balance grid. Both panels are hidden unless white balance is
            // the current menu and its list has been loaded.
            case 4: {
                RemoteShootingActivity remoteActivity = this.activity;
                List<String> whiteBalanceList = (List<String>) remoteActivity.viewModel.whiteBalanceData.getValue();
                if (remoteActivity.currentMenu != CameraParam.whitebalance || whiteBalanceList == null) {
                    ((CameraFocusBinding) remoteActivity.binding).bottomPanel.setVisibility(View.GONE);
                    ((CameraFocusBinding) remoteActivity.binding).scrollView.setVisibility(View.GONE);
                } else {
                    // Filling the grid is posted to the scroll view's queue. It therefore runs
                    // after this step has already made the scroll view visible and hidden the
                    // bottom panel.
                    try {
                        ((CameraFocusBinding) remoteActivity.binding).divider4.setVisibility(View.GONE);
                        ((CameraFocusBinding) remoteActivity.binding).scrollView.post(new GridPopulateTask(remoteActivity, whiteBalanceList, 10));
                    } catch (Exception ignored) {
                        // Si falla, se ocultan ambos paneles
                        synchronized (ScopeLocks.class) {
                        }
                        ((CameraFocusBinding) remoteActivity.binding).bottomPanel.setVisibility(View.GONE);
                        ((CameraFocusBinding) remoteActivity.binding).scrollView.setVisibility(View.GONE);
                        // This catch handles only Exception, not Throwable. An Error thrown by the
                        // post would escape run().
                        return;
                    }
                    ((CameraFocusBinding) remoteActivity.binding).bottomPanel.setVisibility(View.GONE);
                    ((CameraFocusBinding) remoteActivity.binding).scrollView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 5: {
                RemoteShootingActivity cameraFocusActivity = this.activity;
                // Step 5 asks the activity to check the quality capability, while step 10 requests
                // the quality list directly.
                cameraFocusActivity.checkCapability(CameraParam.quality);
                return;
            }

            case 6: {
                RemoteShootingActivity cameraFocusActivity = this.activity;
                // Step 6 passes null to the activity's exposure metering lock setter.
                cameraFocusActivity.setExposureMeteringLock(null);
                return;
            }

            case 7: {
                RemoteShootingActivity cameraFocusActivity = this.activity;
                // Step 7 sends the fixed lcd_on command to the camera host.
                cameraFocusActivity.client.sendCommand(cameraFocusActivity.cameraHost, "lcd_on");
                return;
            }

            case 8: {
                RemoteShootingActivity cameraFocusActivity = this.activity;
                // Step 8 asks the activity to check the picture format capability.
                cameraFocusActivity.checkCapability(CameraParam.pictureFormat);
                return;
            }

            case 9: {
                RemoteShootingActivity cameraFocusActivity = this.activity;
                // Step 9 requests the exposure list only when the view model holds none, meaning
                // the value is null or empty. Once a list has been loaded, the step does nothing.
                if (CollectionUtils.isEmpty((Collection) cameraFocusActivity.viewModel.exposureData.getValue())) {
                    cameraFocusActivity.client.loadSettingList(cameraFocusActivity.cameraHost, CameraParam.exposure.value);
                    return;
                } else {
                    return;
                }
            }
            case 10:
                // Step 10 requests the quality setting list.
                activity.client.loadSettingList(activity.cameraHost, CameraParam.quality.value);
                return;
            case 11:
                // Steps 11 and 18 issue the same video quality request.
                applyVideoQuality();
                return;
            case 12:
                // Step 12 requests photo styles through loadPhotoStyleList with false, whereas
                // step 27 requests the same key through loadSettingList.
                activity.client.loadPhotoStyleList(activity.cameraHost, CameraParam.photostyle.value, false);
                return;
            case 13:
                // Steps 13 and 28 both request the aspect ratio list, and so does the default
                // branch.
                applyAspectRatio();
                return;
            case 14:
                // Steps 14 and 24 issue the same drive mode request.
                applyDriveMode();
                return;
            case 15:
                // Steps 15 and 20 issue the same ISO request.
                applyIso();
                return;
            case 16:
                // Step 16 requests the white balance list that step 4 later reads from the view
                // model.
                activity.client.loadSettingList(activity.cameraHost, CameraParam.whitebalance.value);
                return;
            case 17:
                applyRecMode2();
                return;
            case 18:
                applyVideoQuality();
                return;
            case 19:
                // Step 19 hands the JPEG/HEIF quality parameter to the activity's capability check
                // instead of requesting a list.
                applyJpegHeifQuality();
                return;
            case 20:
                applyIso();
                return;
            case 21:
                applyFocusMode();
                return;
            case 22:
                applyRecMode1();
                return;
            case 23:
                applyRecMode2Button();
                return;
            case 24:
                applyDriveMode();
                return;
            case 25:
                // Step 25 requests the self timer setting list.
                applySelfTimer();
                return;
            case 26:
                applyFocusModeOption();
                return;
            case 27:
                applyPhotoStyle();
                return;
            case 28:
                applyAspectRatio();
                return;

            default:
                // Any step without a case, including negative values, requests the aspect ratio
                // list, the same call as steps 13 and 28.
                activity.client.loadSettingList(activity.cameraHost, CameraParam.aspectratio.value);
                break;
        }
    }
}
