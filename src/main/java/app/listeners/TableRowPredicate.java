/*
 * Tests table rows counted back from rowLimit: index 0 checks table[rowLimit - 1] and index 1
 * checks table[rowLimit - 2].
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import java.util.function.IntPredicate;

public final class TableRowPredicate implements IntPredicate {
  public final int[][] table;
  public final int rowLimit;
  public final int columnLimit;

  public TableRowPredicate(int[][] table, int rowLimit, int columnLimit) {
    this.table = table;
    this.rowLimit = rowLimit;
    this.columnLimit = columnLimit;
  }

  @Override
  public final boolean test(int index) {
    int[] keyCodes = RemoteShootingActivity.keyCodes;
    int rowIndex = rowLimit - index;
    int[] row = table[rowIndex - 1];
    // A row passes when its column 1 is at most columnLimit and its column 3 is not -1.
    return row[1] <= columnLimit && row[3] != -1;
  }
}
