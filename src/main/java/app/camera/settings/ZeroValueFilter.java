/*
 * Tests whether the SelfTimerSetting at a list index has a value matching "0000" under
 * AppUtilManager.isHexEqual, for use in IntStream.filter over list indices. The mode field selects
 * a switch branch, but both branches run the same test.
 */
package app.camera.settings;

import app.analytics.AppUtilManager;

import app.camera.SelfTimerSetting;

import java.util.List;
import java.util.function.IntPredicate;

public final class ZeroValueFilter implements IntPredicate
{
  public final int mode;
  public final List items;

  public ZeroValueFilter(final List items, final int mode)
  {
    this.mode = mode;
    this.items = items;
  }

  @Override
  public final boolean test(final int index)
  {
    switch (this.mode)
    {
      case 0:
        return AppUtilManager.isHexEqual(((SelfTimerSetting) items.get(index)).getValue(), "0000");
      default:
        return AppUtilManager.isHexEqual(((SelfTimerSetting) items.get(index)).getValue(), "0000");
    }

  }
}
