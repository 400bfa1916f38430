/*
 * Callback contract for the LUT phone dialog: list ready, LUT selected and LUT cancelled.
 */
package app.solvirix.ui;

import java.util.List;

public interface LutPhoneListener2 {
    void onPhoneListReady(List list);

    void onLutSelected(String text);

    void onLutCancelled(String text);
}
