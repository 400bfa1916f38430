/*
 * Maps the rows of update_info into UpdateInfoEntity objects, and runs the statement held in
 * setDownloadPathStatement with a URL and an id, using the RoomDatabase held in db for both.
 * getAll resolves each column's index once, then walks the cursor building one entity per row.
 * Text columns get a null check and integer columns are read directly, and update_id is filled in
 * afterwards through a setter. updateByNameAndId binds its two arguments into the statement object
 * it takes from setDownloadPathStatement and must hand that object back with release when done.
 * Both public methods assert they are not inside a suspending transaction before touching the
 * database.
 */
package app.editinfo;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import java.util.ArrayList;

/**
 * Data access for the update_info table: one ordered bulk read and a parameterised single-row
 * update, each run inside its own transaction on the shared RoomDatabase.
 */
public final class UpdateInfoDaoImpl {
  /**
   * Shared by every helper built in the constructor and by both methods below; every transaction
   * here begins and ends on it.
   */
  public final RoomDatabase db;

  public final UpdateInfoInsertAdapter updateInfoInsertAdapter;

  public final UpdateInfoDeleteAllStatement deleteAllStatement;

  public final UpdateInfoSetDownloadPathStatement setDownloadPathStatement;

  public final UpdateInfoSetStatusStatement setStatusStatement;

  /**
   * Each helper receives this DAO and the same database, so what they run goes against the same
   * RoomDatabase that getAll and updateByNameAndId use.
   */
  public UpdateInfoDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.updateInfoInsertAdapter = new UpdateInfoInsertAdapter(this, __db);
    this.deleteAllStatement = new UpdateInfoDeleteAllStatement(this, __db);
    this.setDownloadPathStatement = new UpdateInfoSetDownloadPathStatement(this, __db);
    this.setStatusStatement = new UpdateInfoSetStatusStatement(this, __db);
  }

  /**
   * Returns every row as a new list, never null; an empty table gives an empty list. Any exception
   * while reading leaves the transaction unmarked, so endTransaction rolls it back and the
   * exception propagates after the cursor is closed and the query released.
   */
  public final ArrayList<UpdateInfoEntity> getAll() {
    // Sort keys apply in order: device type high to low, then device code ascending within a type,
    // then highest file version first. Rows (type 1, code B, v2), (type 2, code A, v1), (type 1,
    // code A, v3), (type 1, code A, v5) come back as 2/A/v1, 1/A/v5, 1/A/v3, 1/B/v2.
    final String _sql = "SELECT * FROM update_info ORDER BY update_device_type DESC, update_device_code ASC, update_file_version DESC";
    // Zero bind arguments, as the SQL has no placeholders; the pooled query object must be given
    // back with release, which the inner finally does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final RoomDatabase _db = this.db;
    final RoomDatabase _resultDb = _db;
    // Room check that rejects this blocking read if the calling thread is running a suspending
    // transaction.
    _resultDb.assertNotSuspendingTransaction();
    // Wrapping the read in a transaction keeps every row of the result from one consistent state
    // of the table, even if the cursor loads its rows in several passes.
    _db.beginTransaction();
    try {
      // false leaves the cursor uncopied, so rows are read from the live cursor while the
      // transaction is still open.
      final Cursor _cursor = DBUtil.query(_db, _statement, false);
      try {
        // Indices are resolved by name once, before the loop, so each row reads by position;
        // CursorUtil.getColumnIndex gives -1 for a column the result lacks.
        final int _cursorIndexOfUpdateId = CursorUtil.getColumnIndex(_cursor, "update_id");
        final int _cursorIndexOfUpdateFileVersion = CursorUtil.getColumnIndex(_cursor, "update_file_version");
        final int _cursorIndexOfUpdateDeviceId = CursorUtil.getColumnIndex(_cursor, "update_device_id");
        final int _cursorIndexOfUpdateDeviceName = CursorUtil.getColumnIndex(_cursor, "update_device_name");
        final int _cursorIndexOfUpdateDeviceCode = CursorUtil.getColumnIndex(_cursor, "update_device_code");
        final int _cursorIndexOfUpdateDeviceType = CursorUtil.getColumnIndex(_cursor, "update_device_type");
        final int _cursorIndexOfUpdateDeviceThumbnailPath = CursorUtil.getColumnIndex(_cursor, "update_device_thumbnail_path");
        final int _cursorIndexOfUpdateDeviceThumbnailWidth = CursorUtil.getColumnIndex(_cursor, "update_device_thumbnail_width");
        final int _cursorIndexOfUpdateDeviceThumbnailHeight = CursorUtil.getColumnIndex(_cursor, "update_device_thumbnail_height");
        final int _cursorIndexOfUpdateDeviceEnable = CursorUtil.getColumnIndex(_cursor, "update_device_enable");
        final int _cursorIndexOfUpdateName = CursorUtil.getColumnIndex(_cursor, "update_name");
        final int _cursorIndexOfUpdateVersion = CursorUtil.getColumnIndex(_cursor, "update_version");
        final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndex(_cursor, "update_date");
        final int _cursorIndexOfUpdateSize = CursorUtil.getColumnIndex(_cursor, "update_size");
        final int _cursorIndexOfUpdateUrl = CursorUtil.getColumnIndex(_cursor, "update_url");
        final int _cursorIndexOfUpdateDownloadPath = CursorUtil.getColumnIndex(_cursor, "update_download_path");
        final int _cursorIndexOfUpdateStatus = CursorUtil.getColumnIndex(_cursor, "update_status");
        // EULA and history URLs come in pairs, one pair per language code, and every one of them
        // is read as nullable text.
        final int _cursorIndexOfUpdateEulaUrlEn = CursorUtil.getColumnIndex(_cursor, "update_eula_url_en");
        final int _cursorIndexOfUpdateHistoryUrlEn = CursorUtil.getColumnIndex(_cursor, "update_history_url_en");
        final int _cursorIndexOfUpdateEulaUrlJa = CursorUtil.getColumnIndex(_cursor, "update_eula_url_ja");
        final int _cursorIndexOfUpdateHistoryUrlJa = CursorUtil.getColumnIndex(_cursor, "update_history_url_ja");
        final int _cursorIndexOfUpdateEulaUrlDe = CursorUtil.getColumnIndex(_cursor, "update_eula_url_de");
        final int _cursorIndexOfUpdateHistoryUrlDe = CursorUtil.getColumnIndex(_cursor, "update_history_url_de");
        final int _cursorIndexOfUpdateEulaUrlFr = CursorUtil.getColumnIndex(_cursor, "update_eula_url_fr");
        final int _cursorIndexOfUpdateHistoryUrlFr = CursorUtil.getColumnIndex(_cursor, "update_history_url_fr");
        final int _cursorIndexOfUpdateEulaUrlEs = CursorUtil.getColumnIndex(_cursor, "update_eula_url_es");
        final int _cursorIndexOfUpdateHistoryUrlEs = CursorUtil.getColumnIndex(_cursor, "update_history_url_es");
        final int _cursorIndexOfUpdateEulaUrlIt = CursorUtil.getColumnIndex(_cursor, "update_eula_url_it");
        final int _cursorIndexOfUpdateHistoryUrlIt = CursorUtil.getColumnIndex(_cursor, "update_history_url_it");
        // Column names keep the hyphen of the region code, such as zh-CN; the lookup uses the
        // exact string, so a column renamed without matching this text would not be found.
        final int _cursorIndexOfUpdateEulaUrlZhCN = CursorUtil.getColumnIndex(_cursor, "update_eula_url_zh-CN");
        final int _cursorIndexOfUpdateHistoryUrlZhCN = CursorUtil.getColumnIndex(_cursor, "update_history_url_zh-CN");
        final int _cursorIndexOfUpdateEulaUrlZhTW = CursorUtil.getColumnIndex(_cursor, "update_eula_url_zh-TW");
        final int _cursorIndexOfUpdateHistoryUrlZhTW = CursorUtil.getColumnIndex(_cursor, "update_history_url_zh-TW");
        final int _cursorIndexOfUpdateEulaUrlNl = CursorUtil.getColumnIndex(_cursor, "update_eula_url_nl");
        final int _cursorIndexOfUpdateHistoryUrlNl = CursorUtil.getColumnIndex(_cursor, "update_history_url_nl");
        final int _cursorIndexOfUpdateEulaUrlRu = CursorUtil.getColumnIndex(_cursor, "update_eula_url_ru");
        final int _cursorIndexOfUpdateHistoryUrlRu = CursorUtil.getColumnIndex(_cursor, "update_history_url_ru");
        final int _cursorIndexOfUpdateEulaUrlKo = CursorUtil.getColumnIndex(_cursor, "update_eula_url_ko");
        final int _cursorIndexOfUpdateHistoryUrlKo = CursorUtil.getColumnIndex(_cursor, "update_history_url_ko");
        final int _cursorIndexOfUpdateRequiredVersion = CursorUtil.getColumnIndex(_cursor, "update_required_version");
        // Presized to the cursor's row count so adding rows never grows the list; zero rows give
        // an empty list and the loop body never runs.
        final ArrayList<UpdateInfoEntity> _result = new ArrayList<UpdateInfoEntity>(_cursor.getCount());
        // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
        // loop ends once it moves past the last row.
        while (_cursor.moveToNext()) {
          final UpdateInfoEntity _item;
          final int _tmpUpdateFileVersion;
          // Integer columns such as file version, device type, enable and status go straight to
          // getInt with no null check, because the entity constructor takes primitive ints.
          _tmpUpdateFileVersion = _cursor.getInt(_cursorIndexOfUpdateFileVersion);
          final String _tmpUpdateDeviceId;
          // Every text column is tested with isNull first and passed on as Java null, so a NULL in
          // the table reaches the entity as null rather than as a string.
          if (_cursor.isNull(_cursorIndexOfUpdateDeviceId)) {
            _tmpUpdateDeviceId = null;
          } else {
            _tmpUpdateDeviceId = _cursor.getString(_cursorIndexOfUpdateDeviceId);
          }
          final String _tmpUpdateDeviceName;
          if (_cursor.isNull(_cursorIndexOfUpdateDeviceName)) {
            _tmpUpdateDeviceName = null;
          } else {
            _tmpUpdateDeviceName = _cursor.getString(_cursorIndexOfUpdateDeviceName);
          }
          final String _tmpUpdateDeviceCode;
          if (_cursor.isNull(_cursorIndexOfUpdateDeviceCode)) {
            _tmpUpdateDeviceCode = null;
          } else {
            _tmpUpdateDeviceCode = _cursor.getString(_cursorIndexOfUpdateDeviceCode);
          }
          final int _tmpUpdateDeviceType;
          _tmpUpdateDeviceType = _cursor.getInt(_cursorIndexOfUpdateDeviceType);
          final String _tmpUpdateDeviceThumbnailPath;
          if (_cursor.isNull(_cursorIndexOfUpdateDeviceThumbnailPath)) {
            _tmpUpdateDeviceThumbnailPath = null;
          } else {
            _tmpUpdateDeviceThumbnailPath = _cursor.getString(_cursorIndexOfUpdateDeviceThumbnailPath);
          }
          // Thumbnail width and height are read as text, not numbers, and passed on as strings.
          final String _tmpUpdateDeviceThumbnailWidth;
          if (_cursor.isNull(_cursorIndexOfUpdateDeviceThumbnailWidth)) {
            _tmpUpdateDeviceThumbnailWidth = null;
          } else {
            _tmpUpdateDeviceThumbnailWidth = _cursor.getString(_cursorIndexOfUpdateDeviceThumbnailWidth);
          }
          final String _tmpUpdateDeviceThumbnailHeight;
          if (_cursor.isNull(_cursorIndexOfUpdateDeviceThumbnailHeight)) {
            _tmpUpdateDeviceThumbnailHeight = null;
          } else {
            _tmpUpdateDeviceThumbnailHeight = _cursor.getString(_cursorIndexOfUpdateDeviceThumbnailHeight);
          }
          final int _tmpUpdateDeviceEnable;
          _tmpUpdateDeviceEnable = _cursor.getInt(_cursorIndexOfUpdateDeviceEnable);
          final String _tmpUpdateName;
          if (_cursor.isNull(_cursorIndexOfUpdateName)) {
            _tmpUpdateName = null;
          } else {
            _tmpUpdateName = _cursor.getString(_cursorIndexOfUpdateName);
          }
          final String _tmpUpdateVersion;
          if (_cursor.isNull(_cursorIndexOfUpdateVersion)) {
            _tmpUpdateVersion = null;
          } else {
            _tmpUpdateVersion = _cursor.getString(_cursorIndexOfUpdateVersion);
          }
          final String _tmpUpdateDate;
          if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
            _tmpUpdateDate = null;
          } else {
            _tmpUpdateDate = _cursor.getString(_cursorIndexOfUpdateDate);
          }
          final String _tmpUpdateSize;
          if (_cursor.isNull(_cursorIndexOfUpdateSize)) {
            _tmpUpdateSize = null;
          } else {
            _tmpUpdateSize = _cursor.getString(_cursorIndexOfUpdateSize);
          }
          final String _tmpUpdateUrl;
          if (_cursor.isNull(_cursorIndexOfUpdateUrl)) {
            _tmpUpdateUrl = null;
          } else {
            _tmpUpdateUrl = _cursor.getString(_cursorIndexOfUpdateUrl);
          }
          final String _tmpUpdateDownloadPath;
          if (_cursor.isNull(_cursorIndexOfUpdateDownloadPath)) {
            _tmpUpdateDownloadPath = null;
          } else {
            _tmpUpdateDownloadPath = _cursor.getString(_cursorIndexOfUpdateDownloadPath);
          }
          final int _tmpUpdateStatus;
          _tmpUpdateStatus = _cursor.getInt(_cursorIndexOfUpdateStatus);
          final String _tmpUpdateEulaUrlEn;
          if (_cursor.isNull(_cursorIndexOfUpdateEulaUrlEn)) {
            _tmpUpdateEulaUrlEn = null;
          } else {
            _tmpUpdateEulaUrlEn = _cursor.getString(_cursorIndexOfUpdateEulaUrlEn);
          }
          final String _tmpUpdateHistoryUrlEn;
          if (_cursor.isNull(_cursorIndexOfUpdateHistoryUrlEn)) {
            _tmpUpdateHistoryUrlEn = null;
          } else {
            _tmpUpdateHistoryUrlEn = _cursor.getString(_cursorIndexOfUpdateHistoryUrlEn);
          }
          final String _tmpUpdateEulaUrlJa;
          if (_cursor.isNull(_cursorIndexOfUpdateEulaUrlJa)) {
            _tmpUpdateEulaUrlJa = null;
          } else {
            _tmpUpdateEulaUrlJa = _cursor.getString(_cursorIndexOfUpdateEulaUrlJa);
          }
          final String _tmpUpdateHistoryUrlJa;
          if (_cursor.isNull(_cursorIndexOfUpdateHistoryUrlJa)) {
            _tmpUpdateHistoryUrlJa = null;
          } else {
            _tmpUpdateHistoryUrlJa = _cursor.getString(_cursorIndexOfUpdateHistoryUrlJa);
          }
          final String _tmpUpdateEulaUrlDe;
          if (_cursor.isNull(_cursorIndexOfUpdateEulaUrlDe)) {
            _tmpUpdateEulaUrlDe = null;
          } else {
            _tmpUpdateEulaUrlDe = _cursor.getString(_cursorIndexOfUpdateEulaUrlDe);
          }
          final String _tmpUpdateHistoryUrlDe;
          if (_cursor.isNull(_cursorIndexOfUpdateHistoryUrlDe)) {
            _tmpUpdateHistoryUrlDe = null;
          } else {
            _tmpUpdateHistoryUrlDe = _cursor.getString(_cursorIndexOfUpdateHistoryUrlDe);
          }
          final String _tmpUpdateEulaUrlFr;
          if (_cursor.isNull(_cursorIndexOfUpdateEulaUrlFr)) {
            _tmpUpdateEulaUrlFr = null;
          } else {
            _tmpUpdateEulaUrlFr = _cursor.getString(_cursorIndexOfUpdateEulaUrlFr);
          }
          final String _tmpUpdateHistoryUrlFr;
          if (_cursor.isNull(_cursorIndexOfUpdateHistoryUrlFr)) {
            _tmpUpdateHistoryUrlFr = null;
          } else {
            _tmpUpdateHistoryUrlFr = _cursor.getString(_cursorIndexOfUpdateHistoryUrlFr);
          }
          final String _tmpUpdateEulaUrlEs;
          if (_cursor.isNull(_cursorIndexOfUpdateEulaUrlEs)) {
            _tmpUpdateEulaUrlEs = null;
          } else {
            _tmpUpdateEulaUrlEs = _cursor.getString(_cursorIndexOfUpdateEulaUrlEs);
          }
          final String _tmpUpdateHistoryUrlEs;
          if (_cursor.isNull(_cursorIndexOfUpdateHistoryUrlEs)) {
            _tmpUpdateHistoryUrlEs = null;
          } else {
            _tmpUpdateHistoryUrlEs = _cursor.getString(_cursorIndexOfUpdateHistoryUrlEs);
          }
          final String _tmpUpdateEulaUrlIt;
          if (_cursor.isNull(_cursorIndexOfUpdateEulaUrlIt)) {
            _tmpUpdateEulaUrlIt = null;
          } else {
            _tmpUpdateEulaUrlIt = _cursor.getString(_cursorIndexOfUpdateEulaUrlIt);
          }
          final String _tmpUpdateHistoryUrlIt;
          if (_cursor.isNull(_cursorIndexOfUpdateHistoryUrlIt)) {
            _tmpUpdateHistoryUrlIt = null;
          } else {
            _tmpUpdateHistoryUrlIt = _cursor.getString(_cursorIndexOfUpdateHistoryUrlIt);
          }
          final String _tmpUpdateEulaUrlZhCN;
          if (_cursor.isNull(_cursorIndexOfUpdateEulaUrlZhCN)) {
            _tmpUpdateEulaUrlZhCN = null;
          } else {
            _tmpUpdateEulaUrlZhCN = _cursor.getString(_cursorIndexOfUpdateEulaUrlZhCN);
          }
          final String _tmpUpdateHistoryUrlZhCN;
          if (_cursor.isNull(_cursorIndexOfUpdateHistoryUrlZhCN)) {
            _tmpUpdateHistoryUrlZhCN = null;
          } else {
            _tmpUpdateHistoryUrlZhCN = _cursor.getString(_cursorIndexOfUpdateHistoryUrlZhCN);
          }
          final String _tmpUpdateEulaUrlZhTW;
          if (_cursor.isNull(_cursorIndexOfUpdateEulaUrlZhTW)) {
            _tmpUpdateEulaUrlZhTW = null;
          } else {
            _tmpUpdateEulaUrlZhTW = _cursor.getString(_cursorIndexOfUpdateEulaUrlZhTW);
          }
          final String _tmpUpdateHistoryUrlZhTW;
          if (_cursor.isNull(_cursorIndexOfUpdateHistoryUrlZhTW)) {
            _tmpUpdateHistoryUrlZhTW = null;
          } else {
            _tmpUpdateHistoryUrlZhTW = _cursor.getString(_cursorIndexOfUpdateHistoryUrlZhTW);
          }
          final String _tmpUpdateEulaUrlNl;
          if (_cursor.isNull(_cursorIndexOfUpdateEulaUrlNl)) {
            _tmpUpdateEulaUrlNl = null;
          } else {
            _tmpUpdateEulaUrlNl = _cursor.getString(_cursorIndexOfUpdateEulaUrlNl);
          }
          final String _tmpUpdateHistoryUrlNl;
          if (_cursor.isNull(_cursorIndexOfUpdateHistoryUrlNl)) {
            _tmpUpdateHistoryUrlNl = null;
          } else {
            _tmpUpdateHistoryUrlNl = _cursor.getString(_cursorIndexOfUpdateHistoryUrlNl);
          }
          final String _tmpUpdateEulaUrlRu;
          if (_cursor.isNull(_cursorIndexOfUpdateEulaUrlRu)) {
            _tmpUpdateEulaUrlRu = null;
          } else {
            _tmpUpdateEulaUrlRu = _cursor.getString(_cursorIndexOfUpdateEulaUrlRu);
          }
          final String _tmpUpdateHistoryUrlRu;
          if (_cursor.isNull(_cursorIndexOfUpdateHistoryUrlRu)) {
            _tmpUpdateHistoryUrlRu = null;
          } else {
            _tmpUpdateHistoryUrlRu = _cursor.getString(_cursorIndexOfUpdateHistoryUrlRu);
          }
          final String _tmpUpdateEulaUrlKo;
          if (_cursor.isNull(_cursorIndexOfUpdateEulaUrlKo)) {
            _tmpUpdateEulaUrlKo = null;
          } else {
            _tmpUpdateEulaUrlKo = _cursor.getString(_cursorIndexOfUpdateEulaUrlKo);
          }
          final String _tmpUpdateHistoryUrlKo;
          if (_cursor.isNull(_cursorIndexOfUpdateHistoryUrlKo)) {
            _tmpUpdateHistoryUrlKo = null;
          } else {
            _tmpUpdateHistoryUrlKo = _cursor.getString(_cursorIndexOfUpdateHistoryUrlKo);
          }
          final String _tmpUpdateRequiredVersion;
          if (_cursor.isNull(_cursorIndexOfUpdateRequiredVersion)) {
            _tmpUpdateRequiredVersion = null;
          } else {
            _tmpUpdateRequiredVersion = _cursor.getString(_cursorIndexOfUpdateRequiredVersion);
          }
          // Arguments are positional and must follow the constructor's parameter order exactly;
          // update_id is left out here and set separately below. Adding or moving a column means
          // changing both the index lookups and this call.
          _item = new UpdateInfoEntity(_tmpUpdateFileVersion,_tmpUpdateDeviceId,_tmpUpdateDeviceName,_tmpUpdateDeviceCode,_tmpUpdateDeviceType,_tmpUpdateDeviceThumbnailPath,_tmpUpdateDeviceThumbnailWidth,_tmpUpdateDeviceThumbnailHeight,_tmpUpdateDeviceEnable,_tmpUpdateName,_tmpUpdateVersion,_tmpUpdateDate,_tmpUpdateSize,_tmpUpdateUrl,_tmpUpdateDownloadPath,_tmpUpdateStatus,_tmpUpdateEulaUrlEn,_tmpUpdateHistoryUrlEn,_tmpUpdateEulaUrlJa,_tmpUpdateHistoryUrlJa,_tmpUpdateEulaUrlDe,_tmpUpdateHistoryUrlDe,_tmpUpdateEulaUrlFr,_tmpUpdateHistoryUrlFr,_tmpUpdateEulaUrlEs,_tmpUpdateHistoryUrlEs,_tmpUpdateEulaUrlIt,_tmpUpdateHistoryUrlIt,_tmpUpdateEulaUrlZhCN,_tmpUpdateHistoryUrlZhCN,_tmpUpdateEulaUrlZhTW,_tmpUpdateHistoryUrlZhTW,_tmpUpdateEulaUrlNl,_tmpUpdateHistoryUrlNl,_tmpUpdateEulaUrlRu,_tmpUpdateHistoryUrlRu,_tmpUpdateEulaUrlKo,_tmpUpdateHistoryUrlKo,_tmpUpdateRequiredVersion);
          // update_id is read with getLong, so ids beyond the int range keep their value; it is
          // the only field set after construction.
          _item.setUpdateId(_cursor.getLong(_cursorIndexOfUpdateId));
          _result.add(_item);
        }
        // Marked successful only after every row has been mapped; an exception earlier skips this
        // line, so endTransaction below rolls back.
        _db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor closed and query released before the outer finally ends the transaction, so both
        // are cleaned up on success and on failure alike.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction begun above whether or not mapping succeeded, and only after the
      // cursor is closed.
      _db.endTransaction();
    }
  }

  /**
   * Binds _url as parameter 1 and _id as parameter 2 of the statement held in setDownloadPathStatement,
   * then executes it once in its own transaction. The affected-row count is discarded.
   */
  public final void updateByNameAndId(String _url, long _id) {
    final RoomDatabase _db = this.db;
    final RoomDatabase _resultDb = _db;
    // Same suspending-transaction check as in getAll, made before the statement is acquired so a
    // rejected call holds nothing.
    _resultDb.assertNotSuspendingTransaction();
    // The acquired statement belongs to this call until it is handed back in the finally below;
    // binding happens before the transaction starts.
    final SupportSQLiteStatement _stmt = setDownloadPathStatement.acquire();
    // SQLite parameters are numbered from 1.
    int _argIndex = 1;
    // bindString rejects null, so a null URL is bound as SQL NULL instead.
    if (_url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _url);
    }
    _argIndex = 2;
    // The id is bound as a 64-bit integer.
    _stmt.bindLong(_argIndex, _id);
    // Only the execute runs inside the transaction; a failure there leaves it unmarked, so
    // endTransaction rolls back and the exception reaches the caller.
    _db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      _db.setTransactionSuccessful();
    } finally {
      _db.endTransaction();
      // Released after the transaction ends, on failure as well, so the next call can acquire the
      // statement held in setDownloadPathStatement again.
      setDownloadPathStatement.release(_stmt);
    }
  }
}
