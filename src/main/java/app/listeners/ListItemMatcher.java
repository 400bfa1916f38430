/*
 * Tests list positions: test(n) reads the item at index n and compares it with the stored text
 * using AppUtilManager.isHexEqual. Kind 0 reads items as ShutterSpeedAngleSetting through
 * getValue. Any other kind reads them as ExposureItem through getItem.
 */
package app.listeners;

import app.analytics.AppUtilManager;
import app.camera.ExposureItem;
import app.camera.ShutterSpeedAngleSetting;

import java.util.List;
import java.util.function.IntPredicate;

public final class ListItemMatcher implements IntPredicate {

    public final int kind;
    public final List items;
    public final String text;

    @Override
    public final boolean test(int n) {
        boolean z;
        switch (this.kind){
            case 0:
                z = AppUtilManager.isHexEqual((((ShutterSpeedAngleSetting) this.items.get(n)).getValue()), this.text);
                break;

            default:
                z = AppUtilManager.isHexEqual((((ExposureItem) this.items.get(n)).getItem()), this.text);
                break;
        }
        return z;
    }

    public ListItemMatcher(List items, String text, int i) {
        this.kind= i;
        this.items=items;
        this.text=text;
    }
}
