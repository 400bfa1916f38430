/*
 * Tests whether column 1 of the shutter-speed pad table row at index, parsed as an int, equals
 * value; both mode branches run the same test.
 */
package app.listeners;

import app.analytics.CurveTables;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import java.util.function.IntPredicate;

public final class ShootingModePredicate implements IntPredicate {
  public final int mode;
  public final int value;

  public ShootingModePredicate(int value, int mode) {
    this.mode = mode;
    this.value = value;
  }

  @Override
  public final boolean test(int index) {
    switch (mode) {
      case 0: {
        int[] keyCodes = RemoteShootingActivity.keyCodes;
        // An index outside the table throws ArrayIndexOutOfBoundsException, and a non-numeric
        // entry throws NumberFormatException.
        return Integer.parseInt(CurveTables.SHUTTER_SPEED_PAD_TABLE[index][1]) == value;
      }
      default: {
        int[] keyCodes = RemoteShootingActivity.keyCodes;
        return Integer.parseInt(CurveTables.SHUTTER_SPEED_PAD_TABLE[index][1]) == value;
      }
    }
  }
}
