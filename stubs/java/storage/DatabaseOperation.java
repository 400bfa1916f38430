/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package storage;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseOperation {
    boolean insertRecord(SQLiteDatabase database);
}
