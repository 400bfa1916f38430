/*
 * Reads and writes rows of the edit_info table as EditInfoEntity objects. The constructor builds
 * four helper objects around the shared __db, and deleteById and update each push a single write
 * through one of them. findById and findByLutIds run SELECT * queries and copy all 69 columns into
 * EditInfoEntity setters, one entity per row. findFlowByIds builds the same kind of IN query but
 * hands the bound statement to a BaseFragment and returns it wrapped in a Single instead of
 * reading a cursor. Every synchronous method follows one call order: __db.b(), then __db.c(), the
 * work inside try, __db.m() only after that work finishes, and __db.f() in finally.
 */
package b5;

import static O6.M_2.E;
import static O6.M_2.c;
import static O6.M_2.o;
import static z1.b_2.a;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is final and set once in the constructor, so the methods share no state except __db
 * and the four helpers built around it. The two read methods hold their own copies of the
 * column-to-setter mapping, and it has to be kept the same in both.
 */
public final class CameraControlFragment {
    /**
     * The one database handle behind every method here. The helpers get the same instance, and
     * each method calls b, c, m and f on it in a fixed order around its work.
     */
    public final x1.Y_2 __db;
    /**
     * Built in the constructor but not used by any method in this class.
     */
    public final EditInfoInsertAdapter __insertAdapterOfEditInfoEntity;
    /**
     * Used only by update, which passes it the whole entity inside the c()/m()/f() bracket on
     * __db.
     */
    public final EditInfoUpdateAdapter __updateAdapterOfEditInfoEntity;
    /**
     * Supplies the statement that deleteById fills with one edit id. deleteById always gets the
     * statement from this holder's a() and passes it back to its c() in a finally block.
     */
    public final EditInfoDeleteByIdStatement __preparedStmtOfDeleteById;
    /**
     * Built with the same this and __db arguments as the other helpers, but not used by any method
     * in this class.
     */
    public final EditInfoDeleteAllStatement __preparedStmtOfUpsertEditInfo;

    /**
     * The caller owns __db and must pass the same handle the helpers should use. Each helper gets
     * both this object and __db, so the helpers and the methods here share the one handle.
     */
    public CameraControlFragment(x1.Y_2 __db) {
        this.__db = __db;
        // this is passed while the constructor is still running, so a helper that reads this
        // object's fields at this point would find the later fields still null. The shown code
        // does not do that.
        this.__insertAdapterOfEditInfoEntity = new EditInfoInsertAdapter(this, __db);
        this.__updateAdapterOfEditInfoEntity = new EditInfoUpdateAdapter( this, __db);
        this.__preparedStmtOfDeleteById = new EditInfoDeleteByIdStatement(this, __db);
        this.__preparedStmtOfUpsertEditInfo = new EditInfoDeleteAllStatement(this, __db);
    }

    /**
     * Deletes the rows whose edit_id equals editId and returns nothing. The caller cannot tell
     * whether any row matched, and an id with no matching row is not an error.
     */
    public void deleteById(final long editId) {
        // b() is called before the statement is taken from its holder and before c(). This is the
        // same first step that findById, update and findByLutIds take.
        __db.b();
        final C1.r_2 _stmt = __preparedStmtOfDeleteById.a();
        // Placeholder positions start at 1, not 0. The one value for this statement goes to
        // position 1.
        int _argIndex = 1;
        // Binding happens before c() and outside the try. If it throws here, neither m() nor f()
        // runs, and the statement is not passed back to its holder.
        _stmt.O(_argIndex, editId);
        // c() sits just before the try. If c() itself throws, the finally block does not run, so
        // f() is paired only with a c() call that completed.
        __db.c();
        try {
            // The bound statement is executed inside the try, so a failure here skips m() and goes
            // straight to the finally block.
            _stmt.q();
            // m() is reached only when q() returns normally. On a thrown failure the code goes
            // from q() to the finally block without calling m().
            __db.m();
        } finally {
            // f() runs on every path after c(), whether or not the work succeeded, and before the
            // statement goes back to its holder.
            __db.f();
            // Passing the statement back in finally means it reaches the holder's c() even when
            // q() throws. Any later deleteById then gets it again from a().
            __preparedStmtOfDeleteById.c(_stmt);
        }
    }

    /**
     * Returns the entity for the given edit_id, or null when the query returns no row. Only the
     * first returned row is read. If the table held several rows with this id, the rest would be
     * ignored.
     */
    public EditInfoEntity findById(final long editId) {
        // The argument count 1 matches the single ? in this fixed SQL text. Adding a condition
        // with another placeholder would need both the count and a second binding changed.
        final x1.f0_2 _sql = x1.f0_2.f(1, "SELECT * FROM edit_info WHERE edit_id=?");
        int _argIndex = 1;
        // editId goes to position 1, the only placeholder. It is bound before b() and c(), so a
        // failure here leaves __db untouched.
        _sql.O(_argIndex, editId);
        // The order is b(), then c(), then the query inside the outer try. This is the same order
        // deleteById, update and findByLutIds use.
        __db.b();
        __db.c();
        try {
            // The query runs inside the outer try, so f() still runs if E throws. The cursor gets
            // its own inner try, so it is closed and _sql released before the outer finally calls
            // f().
            final Cursor _cursor = E(__db, _sql);
            try {
                // Each column name is passed to o once, before any row is read. The int it returns
                // is the index every getter below uses for that column. These 69 lookups must use
                // exactly the column names the table has.
                final int _cursorIndexOfEditId = o(_cursor, "edit_id");
                final int _cursorIndexOfEditPhotoStyleId = o(_cursor, "edit_photostyle_id");
                final int _cursorIndexOfEditLutId = o(_cursor, "edit_lut_id");
                final int _cursorIndexOfEditLutIntensity = o(_cursor, "edit_lut_intensity");
                final int _cursorIndexOfEditStatus = o(_cursor, "edit_status");
                final int _cursorIndexOfEditRatio = o(_cursor, "edit_ratio");
                final int _cursorIndexOfEditCropBean = o(_cursor, "edit_crop_bean");
                // The column name here is edit_true_width, while the Java names spell it Ture. The
                // link is only this string, so renaming either side means changing it here and in
                // the matching line of findByLutIds.
                final int _cursorIndexOfEditTureWidth = o(_cursor, "edit_true_width");
                final int _cursorIndexOfEditTureHeight = o(_cursor, "edit_true_height");
                final int _cursorIndexOfEditEnlarge = o(_cursor, "edit_enlarge");
                final int _cursorIndexOfEditCropFrame = o(_cursor, "edit_crop_frame");
                final int _cursorIndexOfEditCropOffSet = o(_cursor, "edit_crop_offset");
                final int _cursorIndexOfEditRotate = o(_cursor, "edit_rotate");
                final int _cursorIndexOfEditPortrait = o(_cursor, "edit_portrait");
                final int _cursorIndexOfEditFileStart = o(_cursor, "edit_file_start");
                final int _cursorIndexOfEditCropStart = o(_cursor, "edit_crop_start");
                final int _cursorIndexOfEditCropLengthWidth = o(_cursor, "edit_crop_length_width");
                final int _cursorIndexOfEditCutStart = o(_cursor, "edit_cut_start");
                final int _cursorIndexOfEditCutEnd = o(_cursor, "edit_cut_end");
                final int _cursorIndexOfEditExposure = o(_cursor, "edit_exposure");
                final int _cursorIndexOfEditBrightness = o(_cursor, "edit_brightness");
                final int _cursorIndexOfEditContrast = o(_cursor, "edit_contrast");
                final int _cursorIndexOfEditHighlight = o(_cursor, "edit_highlight");
                final int _cursorIndexOfEditShadow = o(_cursor, "edit_shadow");
                final int _cursorIndexOfEditHslColor = o(_cursor, "edit_hsl_color");
                // edit_hsl_json is read as a nullable string next to the 24 per-color float
                // columns below. The two ways of storing HSL data are filled independently, and
                // nothing here keeps them consistent.
                final int _cursorIndexOfEditHslJson = o(_cursor, "edit_hsl_json");
                final int _cursorIndexOfEditSaturation = o(_cursor, "edit_saturation");
                final int _cursorIndexOfEditWhiteBalance = o(_cursor, "edit_whitebalance");
                final int _cursorIndexOfEditWhiteBalanceTint = o(_cursor, "edit_white_balance_tint");
                final int _cursorIndexOfEditToneColor = o(_cursor, "edit_tone_color");
                final int _cursorIndexOfEditTonePointWhite = o(_cursor, "edit_tone_point_white");
                final int _cursorIndexOfEditTonePointRed = o(_cursor, "edit_tone_point_red");
                final int _cursorIndexOfEditTonePointGreen = o(_cursor, "edit_tone_point_green");
                final int _cursorIndexOfEditTonePointBlue = o(_cursor, "edit_tone_point_blue");
                final int _cursorIndexOfEditSpliteType = o(_cursor, "edit_splite_type");
                final int _cursorIndexOfEditSpliteShadowHue = o(_cursor, "edit_splite_shadow_hue");
                final int _cursorIndexOfEditSpliteShadowColor = o(_cursor, "edit_splite_shadow_color");
                final int _cursorIndexOfEditSpliteHighlightHue = o(_cursor, "edit_splite_highlight_hue");
                final int _cursorIndexOfEditSpliteHighlightColor = o(_cursor, "edit_splite_highlight_color");
                final int _cursorIndexOfEditSharp = o(_cursor, "edit_sharp");
                final int _cursorIndexOfEditGranular = o(_cursor, "edit_granular");
                final int _cursorIndexOfEditGaussianBlur = o(_cursor, "edit_gaussianBlur");
                final int _cursorIndexOfEditVignette = o(_cursor, "edit_vignette");
                final int _cursorIndexOfEditBatchId = o(_cursor, "edit_batch_id");
                // file_path is the only column without the edit_ prefix. Its name has to be copied
                // exactly, because the lookup goes by string.
                final int _cursorIndexOfFilePath = o(_cursor, "file_path");
                // The next 24 lookups are 8 colors times 3 channels (hue, saturation, luminance).
                // For example, red has edit_hsl_red_hue, edit_hsl_red_saturation and
                // edit_hsl_red_luminance, each copied to the setter with the matching name.
                final int _cursorIndexOfEditHslRedHue = o(_cursor, "edit_hsl_red_hue");
                final int _cursorIndexOfEditHslOrangeHue = o(_cursor, "edit_hsl_orange_hue");
                final int _cursorIndexOfEditHslYellowHue = o(_cursor, "edit_hsl_yellow_hue");
                final int _cursorIndexOfEditHslGreenHue = o(_cursor, "edit_hsl_green_hue");
                final int _cursorIndexOfEditHslDeepSkyBlueHue = o(_cursor, "edit_hsl_deep_sky_blue_hue");
                final int _cursorIndexOfEditHslBlueHue = o(_cursor, "edit_hsl_blue_hue");
                final int _cursorIndexOfEditHslPurpleHue = o(_cursor, "edit_hsl_purple_hue");
                final int _cursorIndexOfEditHslOrchidHue = o(_cursor, "edit_hsl_orchid_hue");
                final int _cursorIndexOfEditHslRedSaturation = o(_cursor, "edit_hsl_red_saturation");
                final int _cursorIndexOfEditHslOrangeSaturation = o(_cursor, "edit_hsl_orange_saturation");
                final int _cursorIndexOfEditHslYellowSaturation = o(_cursor, "edit_hsl_yellow_saturation");
                final int _cursorIndexOfEditHslGreenSaturation = o(_cursor, "edit_hsl_green_saturation");
                final int _cursorIndexOfEditHslDeepSkyBlueSaturation = o(_cursor, "edit_hsl_deep_sky_blue_saturation");
                final int _cursorIndexOfEditHslBlueSaturation = o(_cursor, "edit_hsl_blue_saturation");
                final int _cursorIndexOfEditHslPurpleSaturation = o(_cursor, "edit_hsl_purple_saturation");
                final int _cursorIndexOfEditHslOrchidSaturation = o(_cursor, "edit_hsl_orchid_saturation");
                final int _cursorIndexOfEditHslRedLuminance = o(_cursor, "edit_hsl_red_luminance");
                final int _cursorIndexOfEditHslOrangeLuminance = o(_cursor, "edit_hsl_orange_luminance");
                final int _cursorIndexOfEditHslYellowLuminance = o(_cursor, "edit_hsl_yellow_luminance");
                final int _cursorIndexOfEditHslGreenLuminance = o(_cursor, "edit_hsl_green_luminance");
                final int _cursorIndexOfEditHslDeepSkyBlueLuminance = o(_cursor, "edit_hsl_deep_sky_blue_luminance");
                final int _cursorIndexOfEditHslBlueLuminance = o(_cursor, "edit_hsl_blue_luminance");
                final int _cursorIndexOfEditHslPurpleLuminance = o(_cursor, "edit_hsl_purple_luminance");
                final int _cursorIndexOfEditHslOrchidLuminance = o(_cursor, "edit_hsl_orchid_luminance");
                // _result is final and gets a value in both branches, so the compiler checks that
                // every path either returns an entity or returns null.
                final EditInfoEntity _result;
                // moveToFirst returns false when the query returned no rows. In that case the else
                // branch returns null, so callers have to check for null rather than catch an
                // exception.
                if (_cursor.moveToFirst()) {
                    // A new entity is created and filled by setters. Fields whose columns are not
                    // listed above keep the defaults EditInfoEntity gives them.
                    _result = new EditInfoEntity();
                    final long _tmpEditId;
                    // edit_id is read with getLong and no isNull check, because setEditId takes a
                    // primitive. Every primitive column below follows the same pattern.
                    _tmpEditId = _cursor.getLong(_cursorIndexOfEditId);
                    _result.setEditId(_tmpEditId);
                    final String _tmpEditPhotoStyleId;
                    // Text columns take this two-step form: an SQL NULL becomes a Java null, and
                    // any other value goes through getString. The entity can therefore tell a
                    // missing value from an empty string.
                    if (_cursor.isNull(_cursorIndexOfEditPhotoStyleId)) {
                        _tmpEditPhotoStyleId = null;
                    } else {
                        _tmpEditPhotoStyleId = _cursor.getString(_cursorIndexOfEditPhotoStyleId);
                    }
                    _result.setEditPhotoStyleId(_tmpEditPhotoStyleId);
                    final long _tmpEditLutId;
                    _tmpEditLutId = _cursor.getLong(_cursorIndexOfEditLutId);
                    _result.setEditLutId(_tmpEditLutId);
                    final float _tmpEditLutIntensity;
                    // Float columns are read straight into primitives. Because there is no isNull
                    // check, the entity cannot show whether a stored NULL was present in these
                    // fields.
                    _tmpEditLutIntensity = _cursor.getFloat(_cursorIndexOfEditLutIntensity);
                    _result.setEditLutIntensity(_tmpEditLutIntensity);
                    final int _tmpEditStatus;
                    _tmpEditStatus = _cursor.getInt(_cursorIndexOfEditStatus);
                    _result.setEditStatus(_tmpEditStatus);
                    final String _tmpEditRatio;
                    if (_cursor.isNull(_cursorIndexOfEditRatio)) {
                        _tmpEditRatio = null;
                    } else {
                        _tmpEditRatio = _cursor.getString(_cursorIndexOfEditRatio);
                    }
                    _result.setEditRatio(_tmpEditRatio);
                    final String _tmpEditCropBean;
                    if (_cursor.isNull(_cursorIndexOfEditCropBean)) {
                        _tmpEditCropBean = null;
                    } else {
                        _tmpEditCropBean = _cursor.getString(_cursorIndexOfEditCropBean);
                    }
                    _result.setEditCropBean(_tmpEditCropBean);
                    final int _tmpEditTureWidth;
                    // Read with getInt, so width and height come back as whole numbers. The getter
                    // follows the setter parameter type, so a value stored with a fraction would
                    // not come back whole.
                    _tmpEditTureWidth = _cursor.getInt(_cursorIndexOfEditTureWidth);
                    _result.setEditTureWidth(_tmpEditTureWidth);
                    final int _tmpEditTureHeight;
                    _tmpEditTureHeight = _cursor.getInt(_cursorIndexOfEditTureHeight);
                    _result.setEditTureHeight(_tmpEditTureHeight);
                    final float _tmpEditEnlarge;
                    _tmpEditEnlarge = _cursor.getFloat(_cursorIndexOfEditEnlarge);
                    _result.setEditEnlarge(_tmpEditEnlarge);
                    final String _tmpEditCropFrame;
                    if (_cursor.isNull(_cursorIndexOfEditCropFrame)) {
                        _tmpEditCropFrame = null;
                    } else {
                        _tmpEditCropFrame = _cursor.getString(_cursorIndexOfEditCropFrame);
                    }
                    _result.setEditCropFrame(_tmpEditCropFrame);
                    final String _tmpEditCropOffSet;
                    if (_cursor.isNull(_cursorIndexOfEditCropOffSet)) {
                        _tmpEditCropOffSet = null;
                    } else {
                        _tmpEditCropOffSet = _cursor.getString(_cursorIndexOfEditCropOffSet);
                    }
                    _result.setEditCropOffSet(_tmpEditCropOffSet);
                    final int _tmpEditRotate;
                    _tmpEditRotate = _cursor.getInt(_cursorIndexOfEditRotate);
                    _result.setEditRotate(_tmpEditRotate);
                    final int _tmpEditPortrait;
                    _tmpEditPortrait = _cursor.getInt(_cursorIndexOfEditPortrait);
                    _result.setEditPortrait(_tmpEditPortrait);
                    final String _tmpEditFileStart;
                    if (_cursor.isNull(_cursorIndexOfEditFileStart)) {
                        _tmpEditFileStart = null;
                    } else {
                        _tmpEditFileStart = _cursor.getString(_cursorIndexOfEditFileStart);
                    }
                    _result.setEditFileStart(_tmpEditFileStart);
                    final String _tmpEditCropStart;
                    if (_cursor.isNull(_cursorIndexOfEditCropStart)) {
                        _tmpEditCropStart = null;
                    } else {
                        _tmpEditCropStart = _cursor.getString(_cursorIndexOfEditCropStart);
                    }
                    _result.setEditCropStart(_tmpEditCropStart);
                    final String _tmpEditCropLengthWidth;
                    if (_cursor.isNull(_cursorIndexOfEditCropLengthWidth)) {
                        _tmpEditCropLengthWidth = null;
                    } else {
                        _tmpEditCropLengthWidth = _cursor.getString(_cursorIndexOfEditCropLengthWidth);
                    }
                    _result.setEditCropLengthWidth(_tmpEditCropLengthWidth);
                    final long _tmpEditCutStart;
                    // The cut start and end are read as long and stored separately. Nothing here
                    // checks that edit_cut_start is at most edit_cut_end.
                    _tmpEditCutStart = _cursor.getLong(_cursorIndexOfEditCutStart);
                    _result.setEditCutStart(_tmpEditCutStart);
                    final long _tmpEditCutEnd;
                    _tmpEditCutEnd = _cursor.getLong(_cursorIndexOfEditCutEnd);
                    _result.setEditCutEnd(_tmpEditCutEnd);
                    final float _tmpEditExposure;
                    _tmpEditExposure = _cursor.getFloat(_cursorIndexOfEditExposure);
                    _result.setEditExposure(_tmpEditExposure);
                    final float _tmpEditBrightness;
                    _tmpEditBrightness = _cursor.getFloat(_cursorIndexOfEditBrightness);
                    _result.setEditBrightness(_tmpEditBrightness);
                    final float _tmpEditContrast;
                    _tmpEditContrast = _cursor.getFloat(_cursorIndexOfEditContrast);
                    _result.setEditContrast(_tmpEditContrast);
                    final float _tmpEditHighlight;
                    _tmpEditHighlight = _cursor.getFloat(_cursorIndexOfEditHighlight);
                    _result.setEditHighlight(_tmpEditHighlight);
                    final float _tmpEditShadow;
                    _tmpEditShadow = _cursor.getFloat(_cursorIndexOfEditShadow);
                    _result.setEditShadow(_tmpEditShadow);
                    final int _tmpEditHslColor;
                    // edit_hsl_color is an int. Like edit_tone_color a few lines below, it is read
                    // without a null check.
                    _tmpEditHslColor = _cursor.getInt(_cursorIndexOfEditHslColor);
                    _result.setEditHslColor(_tmpEditHslColor);
                    final String _tmpEditHslJson;
                    if (_cursor.isNull(_cursorIndexOfEditHslJson)) {
                        _tmpEditHslJson = null;
                    } else {
                        _tmpEditHslJson = _cursor.getString(_cursorIndexOfEditHslJson);
                    }
                    _result.setEditHslJson(_tmpEditHslJson);
                    final float _tmpEditSaturation;
                    _tmpEditSaturation = _cursor.getFloat(_cursorIndexOfEditSaturation);
                    _result.setEditSaturation(_tmpEditSaturation);
                    final float _tmpEditWhiteBalance;
                    _tmpEditWhiteBalance = _cursor.getFloat(_cursorIndexOfEditWhiteBalance);
                    _result.setEditWhiteBalance(_tmpEditWhiteBalance);
                    final float _tmpEditWhiteBalanceTint;
                    _tmpEditWhiteBalanceTint = _cursor.getFloat(_cursorIndexOfEditWhiteBalanceTint);
                    _result.setEditWhiteBalanceTint(_tmpEditWhiteBalanceTint);
                    final int _tmpEditToneColor;
                    _tmpEditToneColor = _cursor.getInt(_cursorIndexOfEditToneColor);
                    _result.setEditToneColor(_tmpEditToneColor);
                    final String _tmpEditTonePointWhite;
                    // The four tone-point columns (white, red, green, blue) are nullable strings.
                    // Each is copied as stored, and the text is not parsed here.
                    if (_cursor.isNull(_cursorIndexOfEditTonePointWhite)) {
                        _tmpEditTonePointWhite = null;
                    } else {
                        _tmpEditTonePointWhite = _cursor.getString(_cursorIndexOfEditTonePointWhite);
                    }
                    _result.setEditTonePointWhite(_tmpEditTonePointWhite);
                    final String _tmpEditTonePointRed;
                    if (_cursor.isNull(_cursorIndexOfEditTonePointRed)) {
                        _tmpEditTonePointRed = null;
                    } else {
                        _tmpEditTonePointRed = _cursor.getString(_cursorIndexOfEditTonePointRed);
                    }
                    _result.setEditTonePointRed(_tmpEditTonePointRed);
                    final String _tmpEditTonePointGreen;
                    if (_cursor.isNull(_cursorIndexOfEditTonePointGreen)) {
                        _tmpEditTonePointGreen = null;
                    } else {
                        _tmpEditTonePointGreen = _cursor.getString(_cursorIndexOfEditTonePointGreen);
                    }
                    _result.setEditTonePointGreen(_tmpEditTonePointGreen);
                    final String _tmpEditTonePointBlue;
                    if (_cursor.isNull(_cursorIndexOfEditTonePointBlue)) {
                        _tmpEditTonePointBlue = null;
                    } else {
                        _tmpEditTonePointBlue = _cursor.getString(_cursorIndexOfEditTonePointBlue);
                    }
                    _result.setEditTonePointBlue(_tmpEditTonePointBlue);
                    final int _tmpEditSpliteType;
                    // edit_splite_type is an int. The four splite hue and color values after it
                    // are floats, in the order their indexes were looked up.
                    _tmpEditSpliteType = _cursor.getInt(_cursorIndexOfEditSpliteType);
                    _result.setEditSpliteType(_tmpEditSpliteType);
                    final float _tmpEditSpliteShadowHue;
                    _tmpEditSpliteShadowHue = _cursor.getFloat(_cursorIndexOfEditSpliteShadowHue);
                    _result.setEditSpliteShadowHue(_tmpEditSpliteShadowHue);
                    final float _tmpEditSpliteShadowColor;
                    _tmpEditSpliteShadowColor = _cursor.getFloat(_cursorIndexOfEditSpliteShadowColor);
                    _result.setEditSpliteShadowColor(_tmpEditSpliteShadowColor);
                    final float _tmpEditSpliteHighlightHue;
                    _tmpEditSpliteHighlightHue = _cursor.getFloat(_cursorIndexOfEditSpliteHighlightHue);
                    _result.setEditSpliteHighlightHue(_tmpEditSpliteHighlightHue);
                    final float _tmpEditSpliteHighlightColor;
                    _tmpEditSpliteHighlightColor = _cursor.getFloat(_cursorIndexOfEditSpliteHighlightColor);
                    _result.setEditSpliteHighlightColor(_tmpEditSpliteHighlightColor);
                    final float _tmpEditSharp;
                    _tmpEditSharp = _cursor.getFloat(_cursorIndexOfEditSharp);
                    _result.setEditSharp(_tmpEditSharp);
                    final float _tmpEditGranular;
                    _tmpEditGranular = _cursor.getFloat(_cursorIndexOfEditGranular);
                    _result.setEditGranular(_tmpEditGranular);
                    final float _tmpEditGaussianBlur;
                    _tmpEditGaussianBlur = _cursor.getFloat(_cursorIndexOfEditGaussianBlur);
                    _result.setEditGaussianBlur(_tmpEditGaussianBlur);
                    final float _tmpEditVignette;
                    _tmpEditVignette = _cursor.getFloat(_cursorIndexOfEditVignette);
                    _result.setEditVignette(_tmpEditVignette);
                    final String _tmpEditBatchId;
                    // edit_batch_id is stored as text and can be null, so rows saved without a
                    // batch come back with a null batch id.
                    if (_cursor.isNull(_cursorIndexOfEditBatchId)) {
                        _tmpEditBatchId = null;
                    } else {
                        _tmpEditBatchId = _cursor.getString(_cursorIndexOfEditBatchId);
                    }
                    _result.setEditBatchId(_tmpEditBatchId);
                    final String _tmpFilePath;
                    if (_cursor.isNull(_cursorIndexOfFilePath)) {
                        _tmpFilePath = null;
                    } else {
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                    }
                    _result.setFilePath(_tmpFilePath);
                    final float _tmpEditHslRedHue;
                    // The 24 HSL reads follow the order of the lookups, all hues, then all
                    // saturations, then all luminances. Each getter is paired with the index that
                    // has the matching name, so reordering these lines does not change the result.
                    _tmpEditHslRedHue = _cursor.getFloat(_cursorIndexOfEditHslRedHue);
                    _result.setEditHslRedHue(_tmpEditHslRedHue);
                    final float _tmpEditHslOrangeHue;
                    _tmpEditHslOrangeHue = _cursor.getFloat(_cursorIndexOfEditHslOrangeHue);
                    _result.setEditHslOrangeHue(_tmpEditHslOrangeHue);
                    final float _tmpEditHslYellowHue;
                    _tmpEditHslYellowHue = _cursor.getFloat(_cursorIndexOfEditHslYellowHue);
                    _result.setEditHslYellowHue(_tmpEditHslYellowHue);
                    final float _tmpEditHslGreenHue;
                    _tmpEditHslGreenHue = _cursor.getFloat(_cursorIndexOfEditHslGreenHue);
                    _result.setEditHslGreenHue(_tmpEditHslGreenHue);
                    final float _tmpEditHslDeepSkyBlueHue;
                    _tmpEditHslDeepSkyBlueHue = _cursor.getFloat(_cursorIndexOfEditHslDeepSkyBlueHue);
                    _result.setEditHslDeepSkyBlueHue(_tmpEditHslDeepSkyBlueHue);
                    final float _tmpEditHslBlueHue;
                    _tmpEditHslBlueHue = _cursor.getFloat(_cursorIndexOfEditHslBlueHue);
                    _result.setEditHslBlueHue(_tmpEditHslBlueHue);
                    final float _tmpEditHslPurpleHue;
                    _tmpEditHslPurpleHue = _cursor.getFloat(_cursorIndexOfEditHslPurpleHue);
                    _result.setEditHslPurpleHue(_tmpEditHslPurpleHue);
                    final float _tmpEditHslOrchidHue;
                    _tmpEditHslOrchidHue = _cursor.getFloat(_cursorIndexOfEditHslOrchidHue);
                    _result.setEditHslOrchidHue(_tmpEditHslOrchidHue);
                    final float _tmpEditHslRedSaturation;
                    _tmpEditHslRedSaturation = _cursor.getFloat(_cursorIndexOfEditHslRedSaturation);
                    _result.setEditHslRedSaturation(_tmpEditHslRedSaturation);
                    final float _tmpEditHslOrangeSaturation;
                    _tmpEditHslOrangeSaturation = _cursor.getFloat(_cursorIndexOfEditHslOrangeSaturation);
                    _result.setEditHslOrangeSaturation(_tmpEditHslOrangeSaturation);
                    final float _tmpEditHslYellowSaturation;
                    _tmpEditHslYellowSaturation = _cursor.getFloat(_cursorIndexOfEditHslYellowSaturation);
                    _result.setEditHslYellowSaturation(_tmpEditHslYellowSaturation);
                    final float _tmpEditHslGreenSaturation;
                    _tmpEditHslGreenSaturation = _cursor.getFloat(_cursorIndexOfEditHslGreenSaturation);
                    _result.setEditHslGreenSaturation(_tmpEditHslGreenSaturation);
                    final float _tmpEditHslDeepSkyBlueSaturation;
                    _tmpEditHslDeepSkyBlueSaturation = _cursor.getFloat(_cursorIndexOfEditHslDeepSkyBlueSaturation);
                    _result.setEditHslDeepSkyBlueSaturation(_tmpEditHslDeepSkyBlueSaturation);
                    final float _tmpEditHslBlueSaturation;
                    _tmpEditHslBlueSaturation = _cursor.getFloat(_cursorIndexOfEditHslBlueSaturation);
                    _result.setEditHslBlueSaturation(_tmpEditHslBlueSaturation);
                    final float _tmpEditHslPurpleSaturation;
                    _tmpEditHslPurpleSaturation = _cursor.getFloat(_cursorIndexOfEditHslPurpleSaturation);
                    _result.setEditHslPurpleSaturation(_tmpEditHslPurpleSaturation);
                    final float _tmpEditHslOrchidSaturation;
                    _tmpEditHslOrchidSaturation = _cursor.getFloat(_cursorIndexOfEditHslOrchidSaturation);
                    _result.setEditHslOrchidSaturation(_tmpEditHslOrchidSaturation);
                    final float _tmpEditHslRedLuminance;
                    _tmpEditHslRedLuminance = _cursor.getFloat(_cursorIndexOfEditHslRedLuminance);
                    _result.setEditHslRedLuminance(_tmpEditHslRedLuminance);
                    final float _tmpEditHslOrangeLuminance;
                    _tmpEditHslOrangeLuminance = _cursor.getFloat(_cursorIndexOfEditHslOrangeLuminance);
                    _result.setEditHslOrangeLuminance(_tmpEditHslOrangeLuminance);
                    final float _tmpEditHslYellowLuminance;
                    _tmpEditHslYellowLuminance = _cursor.getFloat(_cursorIndexOfEditHslYellowLuminance);
                    _result.setEditHslYellowLuminance(_tmpEditHslYellowLuminance);
                    final float _tmpEditHslGreenLuminance;
                    _tmpEditHslGreenLuminance = _cursor.getFloat(_cursorIndexOfEditHslGreenLuminance);
                    _result.setEditHslGreenLuminance(_tmpEditHslGreenLuminance);
                    final float _tmpEditHslDeepSkyBlueLuminance;
                    _tmpEditHslDeepSkyBlueLuminance = _cursor.getFloat(_cursorIndexOfEditHslDeepSkyBlueLuminance);
                    _result.setEditHslDeepSkyBlueLuminance(_tmpEditHslDeepSkyBlueLuminance);
                    final float _tmpEditHslBlueLuminance;
                    _tmpEditHslBlueLuminance = _cursor.getFloat(_cursorIndexOfEditHslBlueLuminance);
                    _result.setEditHslBlueLuminance(_tmpEditHslBlueLuminance);
                    final float _tmpEditHslPurpleLuminance;
                    _tmpEditHslPurpleLuminance = _cursor.getFloat(_cursorIndexOfEditHslPurpleLuminance);
                    _result.setEditHslPurpleLuminance(_tmpEditHslPurpleLuminance);
                    final float _tmpEditHslOrchidLuminance;
                    _tmpEditHslOrchidLuminance = _cursor.getFloat(_cursorIndexOfEditHslOrchidLuminance);
                    _result.setEditHslOrchidLuminance(_tmpEditHslOrchidLuminance);
                } else {
                    // No matching row means null here. m() below still runs in that case, so an
                    // empty result takes the same path as a found one.
                    _result = null;
                }
                // m() is called after the whole row has been mapped and before the return. A
                // getter or setter that throws on the way skips m() and reaches f() through the
                // finally blocks.
                __db.m();
                // The return value is fixed here, but the inner finally (close, release) and then
                // the outer finally (f()) run before control reaches the caller.
                return _result;
            } finally {
                // The cursor is closed before _sql is released and before f() runs. This order
                // follows from the nested try blocks, inner finally first.
                _cursor.close();
                _sql.release();
            }
        } finally {
            // f() runs last on every path that passed c(), including when E or the mapping threw.
            __db.f();
        }
    }

    /**
     * Writes the given entity through the update helper. The call is wrapped in b(), c(), m() and
     * f() the same way as deleteById's, so a throwing e(info) skips m() but still reaches f().
     */
    public void update(final EditInfoEntity info) {
        __db.b();
        __db.c();
        try {
            // The whole entity goes to e(info), and any value it returns is not used. This method
            // reports nothing to the caller about how many rows changed.
            __updateAdapterOfEditInfoEntity.e(info);
            // m() is reached only if e(info) returned normally.
            __db.m();
        } finally {
            __db.f();
        }
    }

    /**
     * Builds an IN query over edit_id for the given ids and returns a raw Single built from it.
     * Unlike the other methods, it never calls __db or opens a cursor itself. The bound statement
     * is passed on, and no result rows are read in this method.
     */
    public io.reactivex.rxjava3.core.Single findFlowByIds(
        final List<Long> pEditIds) {
        // The SQL text is built at call time because the number of placeholders depends on the
        // list size. Only ? markers are appended, never the ids themselves.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM edit_info WHERE edit_id in (");
        final int _inputSize = pEditIds.size();
        // one "?" placeholder per id
        c(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count is zero fixed parameters plus one per id. For ids [5, 9] it is 2,
        // matching two placeholders inside the parentheses.
        final int _argCount = 0 + _inputSize;
        // The statement is created with exactly _argCount slots. The loop below fills positions 1
        // through _argCount in list order.
        final x1.f0_2 _statement = x1.f0_2.f(_argCount, _sql);
        // Positions start at 1 and rise by one after each item, null or not. A null in the middle
        // therefore still takes its own slot, and later ids do not shift.
        int _argIndex = 1;
        for (Long _item : pEditIds) {
            // null ids are bound as SQL NULL
            if (_item == null) {
                _statement.v(_argIndex);
            } else {
                // Only non-null items reach this line, so _item can be unboxed to a long here
                // without a NullPointerException.
                _statement.O(_argIndex, _item);
            }
            _argIndex++;
        }
        // The bound statement and this object are both handed to BaseFragment. This method does
        // not release the statement, so that is left to whatever uses it afterwards.
        final BaseFragment _innerResultSet = new BaseFragment(this, _statement);
        // a(...) turns the BaseFragment into the Single returned to the caller. The return type is
        // raw, so callers get no compile-time element type.
        return a(_innerResultSet);
    }

    /**
     * Returns every row whose edit_lut_id is one of the given ids, using the same mapping as
     * findById. The list is never null. It is empty when nothing matches.
     */
    public ArrayList<EditInfoEntity> findByLutIds(final ArrayList<Long> lutIds) {
        // This query filters on edit_lut_id, not edit_id as findFlowByIds does. Several rows can
        // share one LUT id, so a single id can return many entities.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM edit_info WHERE edit_lut_id in (");
        // The size is read once and used both for the placeholder count and, through _argCount,
        // for the statement size. The loop below must then visit exactly that many items.
        final int _inputSize = lutIds.size();
        // one "?" placeholder per id
        c(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Worked example: lutIds [3, null, 7] gives _inputSize 3, three placeholders and _argCount
        // 3. The loop binds 3 at position 1, NULL at 2 and 7 at 3. An empty list gives _argCount
        // 0, and the loop binds nothing.
        final int _argCount = 0 + _inputSize;
        final x1.f0_2 _statement = x1.f0_2.f(_argCount, _sql);
        int _argIndex = 1;
        // Each list item is bound at its own position, so duplicates take separate slots. Because
        // IN tests membership, a row still appears only once even if its LUT id is listed twice.
        for (Long _item : lutIds) {
            // null ids are bound as SQL NULL
            if (_item == null) {
                _statement.v(_argIndex);
            } else {
                // The null case is handled above, so only non-null values are unboxed and bound
                // here.
                _statement.O(_argIndex, _item);
            }
            _argIndex++;
        }
        // Binding is finished before b() and c() are called. A failure while building or binding
        // the statement leaves __db untouched.
        __db.b();
        __db.c();
        try {
            // The cursor is opened inside the outer try, so f() runs even if E fails. It is closed
            // in the inner finally together with _statement.
            final Cursor _cursor = E(__db, _statement);
            try {
                // These 69 lookups repeat the findById list name for name. A column added to or
                // renamed in the table needs the same change in both methods.
                final int _cursorIndexOfEditId = o(_cursor, "edit_id");
                final int _cursorIndexOfEditPhotoStyleId = o(_cursor, "edit_photostyle_id");
                final int _cursorIndexOfEditLutId = o(_cursor, "edit_lut_id");
                final int _cursorIndexOfEditLutIntensity = o(_cursor, "edit_lut_intensity");
                final int _cursorIndexOfEditStatus = o(_cursor, "edit_status");
                final int _cursorIndexOfEditRatio = o(_cursor, "edit_ratio");
                final int _cursorIndexOfEditCropBean = o(_cursor, "edit_crop_bean");
                final int _cursorIndexOfEditTureWidth = o(_cursor, "edit_true_width");
                final int _cursorIndexOfEditTureHeight = o(_cursor, "edit_true_height");
                final int _cursorIndexOfEditEnlarge = o(_cursor, "edit_enlarge");
                final int _cursorIndexOfEditCropFrame = o(_cursor, "edit_crop_frame");
                final int _cursorIndexOfEditCropOffSet = o(_cursor, "edit_crop_offset");
                final int _cursorIndexOfEditRotate = o(_cursor, "edit_rotate");
                final int _cursorIndexOfEditPortrait = o(_cursor, "edit_portrait");
                final int _cursorIndexOfEditFileStart = o(_cursor, "edit_file_start");
                final int _cursorIndexOfEditCropStart = o(_cursor, "edit_crop_start");
                final int _cursorIndexOfEditCropLengthWidth = o(_cursor, "edit_crop_length_width");
                final int _cursorIndexOfEditCutStart = o(_cursor, "edit_cut_start");
                final int _cursorIndexOfEditCutEnd = o(_cursor, "edit_cut_end");
                final int _cursorIndexOfEditExposure = o(_cursor, "edit_exposure");
                final int _cursorIndexOfEditBrightness = o(_cursor, "edit_brightness");
                final int _cursorIndexOfEditContrast = o(_cursor, "edit_contrast");
                final int _cursorIndexOfEditHighlight = o(_cursor, "edit_highlight");
                final int _cursorIndexOfEditShadow = o(_cursor, "edit_shadow");
                final int _cursorIndexOfEditHslColor = o(_cursor, "edit_hsl_color");
                final int _cursorIndexOfEditHslJson = o(_cursor, "edit_hsl_json");
                final int _cursorIndexOfEditSaturation = o(_cursor, "edit_saturation");
                final int _cursorIndexOfEditWhiteBalance = o(_cursor, "edit_whitebalance");
                final int _cursorIndexOfEditWhiteBalanceTint = o(_cursor, "edit_white_balance_tint");
                final int _cursorIndexOfEditToneColor = o(_cursor, "edit_tone_color");
                final int _cursorIndexOfEditTonePointWhite = o(_cursor, "edit_tone_point_white");
                final int _cursorIndexOfEditTonePointRed = o(_cursor, "edit_tone_point_red");
                final int _cursorIndexOfEditTonePointGreen = o(_cursor, "edit_tone_point_green");
                final int _cursorIndexOfEditTonePointBlue = o(_cursor, "edit_tone_point_blue");
                final int _cursorIndexOfEditSpliteType = o(_cursor, "edit_splite_type");
                final int _cursorIndexOfEditSpliteShadowHue = o(_cursor, "edit_splite_shadow_hue");
                final int _cursorIndexOfEditSpliteShadowColor = o(_cursor, "edit_splite_shadow_color");
                final int _cursorIndexOfEditSpliteHighlightHue = o(_cursor, "edit_splite_highlight_hue");
                final int _cursorIndexOfEditSpliteHighlightColor = o(_cursor, "edit_splite_highlight_color");
                final int _cursorIndexOfEditSharp = o(_cursor, "edit_sharp");
                final int _cursorIndexOfEditGranular = o(_cursor, "edit_granular");
                final int _cursorIndexOfEditGaussianBlur = o(_cursor, "edit_gaussianBlur");
                final int _cursorIndexOfEditVignette = o(_cursor, "edit_vignette");
                final int _cursorIndexOfEditBatchId = o(_cursor, "edit_batch_id");
                final int _cursorIndexOfFilePath = o(_cursor, "file_path");
                final int _cursorIndexOfEditHslRedHue = o(_cursor, "edit_hsl_red_hue");
                final int _cursorIndexOfEditHslOrangeHue = o(_cursor, "edit_hsl_orange_hue");
                final int _cursorIndexOfEditHslYellowHue = o(_cursor, "edit_hsl_yellow_hue");
                final int _cursorIndexOfEditHslGreenHue = o(_cursor, "edit_hsl_green_hue");
                final int _cursorIndexOfEditHslDeepSkyBlueHue = o(_cursor, "edit_hsl_deep_sky_blue_hue");
                final int _cursorIndexOfEditHslBlueHue = o(_cursor, "edit_hsl_blue_hue");
                final int _cursorIndexOfEditHslPurpleHue = o(_cursor, "edit_hsl_purple_hue");
                final int _cursorIndexOfEditHslOrchidHue = o(_cursor, "edit_hsl_orchid_hue");
                final int _cursorIndexOfEditHslRedSaturation = o(_cursor, "edit_hsl_red_saturation");
                final int _cursorIndexOfEditHslOrangeSaturation = o(_cursor, "edit_hsl_orange_saturation");
                final int _cursorIndexOfEditHslYellowSaturation = o(_cursor, "edit_hsl_yellow_saturation");
                final int _cursorIndexOfEditHslGreenSaturation = o(_cursor, "edit_hsl_green_saturation");
                final int _cursorIndexOfEditHslDeepSkyBlueSaturation = o(_cursor, "edit_hsl_deep_sky_blue_saturation");
                final int _cursorIndexOfEditHslBlueSaturation = o(_cursor, "edit_hsl_blue_saturation");
                final int _cursorIndexOfEditHslPurpleSaturation = o(_cursor, "edit_hsl_purple_saturation");
                final int _cursorIndexOfEditHslOrchidSaturation = o(_cursor, "edit_hsl_orchid_saturation");
                final int _cursorIndexOfEditHslRedLuminance = o(_cursor, "edit_hsl_red_luminance");
                final int _cursorIndexOfEditHslOrangeLuminance = o(_cursor, "edit_hsl_orange_luminance");
                final int _cursorIndexOfEditHslYellowLuminance = o(_cursor, "edit_hsl_yellow_luminance");
                final int _cursorIndexOfEditHslGreenLuminance = o(_cursor, "edit_hsl_green_luminance");
                final int _cursorIndexOfEditHslDeepSkyBlueLuminance = o(_cursor, "edit_hsl_deep_sky_blue_luminance");
                final int _cursorIndexOfEditHslBlueLuminance = o(_cursor, "edit_hsl_blue_luminance");
                final int _cursorIndexOfEditHslPurpleLuminance = o(_cursor, "edit_hsl_purple_luminance");
                final int _cursorIndexOfEditHslOrchidLuminance = o(_cursor, "edit_hsl_orchid_luminance");
                // getCount sizes the list up front for the rows the query returned. The list is
                // still filled one row at a time by the loop below.
                final ArrayList<EditInfoEntity> _result = new ArrayList<EditInfoEntity>(_cursor.getCount());
                // moveToNext starts before the first row, so every returned row is visited once.
                // When no rows match, the loop body never runs and an empty list is returned.
                while (_cursor.moveToNext()) {
                    final EditInfoEntity _item_1;
                    // Each row gets a fresh entity, so no values carry over from the previous row.
                    _item_1 = new EditInfoEntity();
                    final long _tmpEditId;
                    // From here down to the add, each read mirrors findById line for line:
                    // primitives read directly, text columns null-checked first.
                    _tmpEditId = _cursor.getLong(_cursorIndexOfEditId);
                    _item_1.setEditId(_tmpEditId);
                    final String _tmpEditPhotoStyleId;
                    if (_cursor.isNull(_cursorIndexOfEditPhotoStyleId)) {
                        _tmpEditPhotoStyleId = null;
                    } else {
                        _tmpEditPhotoStyleId = _cursor.getString(_cursorIndexOfEditPhotoStyleId);
                    }
                    _item_1.setEditPhotoStyleId(_tmpEditPhotoStyleId);
                    final long _tmpEditLutId;
                    _tmpEditLutId = _cursor.getLong(_cursorIndexOfEditLutId);
                    _item_1.setEditLutId(_tmpEditLutId);
                    final float _tmpEditLutIntensity;
                    _tmpEditLutIntensity = _cursor.getFloat(_cursorIndexOfEditLutIntensity);
                    _item_1.setEditLutIntensity(_tmpEditLutIntensity);
                    final int _tmpEditStatus;
                    _tmpEditStatus = _cursor.getInt(_cursorIndexOfEditStatus);
                    _item_1.setEditStatus(_tmpEditStatus);
                    final String _tmpEditRatio;
                    if (_cursor.isNull(_cursorIndexOfEditRatio)) {
                        _tmpEditRatio = null;
                    } else {
                        _tmpEditRatio = _cursor.getString(_cursorIndexOfEditRatio);
                    }
                    _item_1.setEditRatio(_tmpEditRatio);
                    final String _tmpEditCropBean;
                    if (_cursor.isNull(_cursorIndexOfEditCropBean)) {
                        _tmpEditCropBean = null;
                    } else {
                        _tmpEditCropBean = _cursor.getString(_cursorIndexOfEditCropBean);
                    }
                    _item_1.setEditCropBean(_tmpEditCropBean);
                    final int _tmpEditTureWidth;
                    _tmpEditTureWidth = _cursor.getInt(_cursorIndexOfEditTureWidth);
                    // As in findById, the edit_true_width and edit_true_height values go to
                    // setters spelled Ture, joined only by the name strings above.
                    _item_1.setEditTureWidth(_tmpEditTureWidth);
                    final int _tmpEditTureHeight;
                    _tmpEditTureHeight = _cursor.getInt(_cursorIndexOfEditTureHeight);
                    _item_1.setEditTureHeight(_tmpEditTureHeight);
                    final float _tmpEditEnlarge;
                    _tmpEditEnlarge = _cursor.getFloat(_cursorIndexOfEditEnlarge);
                    _item_1.setEditEnlarge(_tmpEditEnlarge);
                    final String _tmpEditCropFrame;
                    if (_cursor.isNull(_cursorIndexOfEditCropFrame)) {
                        _tmpEditCropFrame = null;
                    } else {
                        _tmpEditCropFrame = _cursor.getString(_cursorIndexOfEditCropFrame);
                    }
                    _item_1.setEditCropFrame(_tmpEditCropFrame);
                    final String _tmpEditCropOffSet;
                    if (_cursor.isNull(_cursorIndexOfEditCropOffSet)) {
                        _tmpEditCropOffSet = null;
                    } else {
                        _tmpEditCropOffSet = _cursor.getString(_cursorIndexOfEditCropOffSet);
                    }
                    _item_1.setEditCropOffSet(_tmpEditCropOffSet);
                    final int _tmpEditRotate;
                    _tmpEditRotate = _cursor.getInt(_cursorIndexOfEditRotate);
                    _item_1.setEditRotate(_tmpEditRotate);
                    final int _tmpEditPortrait;
                    _tmpEditPortrait = _cursor.getInt(_cursorIndexOfEditPortrait);
                    _item_1.setEditPortrait(_tmpEditPortrait);
                    final String _tmpEditFileStart;
                    if (_cursor.isNull(_cursorIndexOfEditFileStart)) {
                        _tmpEditFileStart = null;
                    } else {
                        _tmpEditFileStart = _cursor.getString(_cursorIndexOfEditFileStart);
                    }
                    _item_1.setEditFileStart(_tmpEditFileStart);
                    final String _tmpEditCropStart;
                    if (_cursor.isNull(_cursorIndexOfEditCropStart)) {
                        _tmpEditCropStart = null;
                    } else {
                        _tmpEditCropStart = _cursor.getString(_cursorIndexOfEditCropStart);
                    }
                    _item_1.setEditCropStart(_tmpEditCropStart);
                    final String _tmpEditCropLengthWidth;
                    if (_cursor.isNull(_cursorIndexOfEditCropLengthWidth)) {
                        _tmpEditCropLengthWidth = null;
                    } else {
                        _tmpEditCropLengthWidth = _cursor.getString(_cursorIndexOfEditCropLengthWidth);
                    }
                    _item_1.setEditCropLengthWidth(_tmpEditCropLengthWidth);
                    final long _tmpEditCutStart;
                    _tmpEditCutStart = _cursor.getLong(_cursorIndexOfEditCutStart);
                    _item_1.setEditCutStart(_tmpEditCutStart);
                    final long _tmpEditCutEnd;
                    _tmpEditCutEnd = _cursor.getLong(_cursorIndexOfEditCutEnd);
                    _item_1.setEditCutEnd(_tmpEditCutEnd);
                    final float _tmpEditExposure;
                    _tmpEditExposure = _cursor.getFloat(_cursorIndexOfEditExposure);
                    _item_1.setEditExposure(_tmpEditExposure);
                    final float _tmpEditBrightness;
                    _tmpEditBrightness = _cursor.getFloat(_cursorIndexOfEditBrightness);
                    _item_1.setEditBrightness(_tmpEditBrightness);
                    final float _tmpEditContrast;
                    _tmpEditContrast = _cursor.getFloat(_cursorIndexOfEditContrast);
                    _item_1.setEditContrast(_tmpEditContrast);
                    final float _tmpEditHighlight;
                    _tmpEditHighlight = _cursor.getFloat(_cursorIndexOfEditHighlight);
                    _item_1.setEditHighlight(_tmpEditHighlight);
                    final float _tmpEditShadow;
                    _tmpEditShadow = _cursor.getFloat(_cursorIndexOfEditShadow);
                    _item_1.setEditShadow(_tmpEditShadow);
                    final int _tmpEditHslColor;
                    _tmpEditHslColor = _cursor.getInt(_cursorIndexOfEditHslColor);
                    _item_1.setEditHslColor(_tmpEditHslColor);
                    final String _tmpEditHslJson;
                    if (_cursor.isNull(_cursorIndexOfEditHslJson)) {
                        _tmpEditHslJson = null;
                    } else {
                        _tmpEditHslJson = _cursor.getString(_cursorIndexOfEditHslJson);
                    }
                    _item_1.setEditHslJson(_tmpEditHslJson);
                    final float _tmpEditSaturation;
                    _tmpEditSaturation = _cursor.getFloat(_cursorIndexOfEditSaturation);
                    _item_1.setEditSaturation(_tmpEditSaturation);
                    final float _tmpEditWhiteBalance;
                    _tmpEditWhiteBalance = _cursor.getFloat(_cursorIndexOfEditWhiteBalance);
                    _item_1.setEditWhiteBalance(_tmpEditWhiteBalance);
                    final float _tmpEditWhiteBalanceTint;
                    _tmpEditWhiteBalanceTint = _cursor.getFloat(_cursorIndexOfEditWhiteBalanceTint);
                    _item_1.setEditWhiteBalanceTint(_tmpEditWhiteBalanceTint);
                    final int _tmpEditToneColor;
                    _tmpEditToneColor = _cursor.getInt(_cursorIndexOfEditToneColor);
                    _item_1.setEditToneColor(_tmpEditToneColor);
                    final String _tmpEditTonePointWhite;
                    if (_cursor.isNull(_cursorIndexOfEditTonePointWhite)) {
                        _tmpEditTonePointWhite = null;
                    } else {
                        _tmpEditTonePointWhite = _cursor.getString(_cursorIndexOfEditTonePointWhite);
                    }
                    _item_1.setEditTonePointWhite(_tmpEditTonePointWhite);
                    final String _tmpEditTonePointRed;
                    if (_cursor.isNull(_cursorIndexOfEditTonePointRed)) {
                        _tmpEditTonePointRed = null;
                    } else {
                        _tmpEditTonePointRed = _cursor.getString(_cursorIndexOfEditTonePointRed);
                    }
                    _item_1.setEditTonePointRed(_tmpEditTonePointRed);
                    final String _tmpEditTonePointGreen;
                    if (_cursor.isNull(_cursorIndexOfEditTonePointGreen)) {
                        _tmpEditTonePointGreen = null;
                    } else {
                        _tmpEditTonePointGreen = _cursor.getString(_cursorIndexOfEditTonePointGreen);
                    }
                    _item_1.setEditTonePointGreen(_tmpEditTonePointGreen);
                    final String _tmpEditTonePointBlue;
                    if (_cursor.isNull(_cursorIndexOfEditTonePointBlue)) {
                        _tmpEditTonePointBlue = null;
                    } else {
                        _tmpEditTonePointBlue = _cursor.getString(_cursorIndexOfEditTonePointBlue);
                    }
                    _item_1.setEditTonePointBlue(_tmpEditTonePointBlue);
                    final int _tmpEditSpliteType;
                    _tmpEditSpliteType = _cursor.getInt(_cursorIndexOfEditSpliteType);
                    _item_1.setEditSpliteType(_tmpEditSpliteType);
                    final float _tmpEditSpliteShadowHue;
                    _tmpEditSpliteShadowHue = _cursor.getFloat(_cursorIndexOfEditSpliteShadowHue);
                    _item_1.setEditSpliteShadowHue(_tmpEditSpliteShadowHue);
                    final float _tmpEditSpliteShadowColor;
                    _tmpEditSpliteShadowColor = _cursor.getFloat(_cursorIndexOfEditSpliteShadowColor);
                    _item_1.setEditSpliteShadowColor(_tmpEditSpliteShadowColor);
                    final float _tmpEditSpliteHighlightHue;
                    _tmpEditSpliteHighlightHue = _cursor.getFloat(_cursorIndexOfEditSpliteHighlightHue);
                    _item_1.setEditSpliteHighlightHue(_tmpEditSpliteHighlightHue);
                    final float _tmpEditSpliteHighlightColor;
                    _tmpEditSpliteHighlightColor = _cursor.getFloat(_cursorIndexOfEditSpliteHighlightColor);
                    _item_1.setEditSpliteHighlightColor(_tmpEditSpliteHighlightColor);
                    final float _tmpEditSharp;
                    _tmpEditSharp = _cursor.getFloat(_cursorIndexOfEditSharp);
                    _item_1.setEditSharp(_tmpEditSharp);
                    final float _tmpEditGranular;
                    _tmpEditGranular = _cursor.getFloat(_cursorIndexOfEditGranular);
                    _item_1.setEditGranular(_tmpEditGranular);
                    final float _tmpEditGaussianBlur;
                    _tmpEditGaussianBlur = _cursor.getFloat(_cursorIndexOfEditGaussianBlur);
                    _item_1.setEditGaussianBlur(_tmpEditGaussianBlur);
                    final float _tmpEditVignette;
                    _tmpEditVignette = _cursor.getFloat(_cursorIndexOfEditVignette);
                    _item_1.setEditVignette(_tmpEditVignette);
                    final String _tmpEditBatchId;
                    if (_cursor.isNull(_cursorIndexOfEditBatchId)) {
                        _tmpEditBatchId = null;
                    } else {
                        _tmpEditBatchId = _cursor.getString(_cursorIndexOfEditBatchId);
                    }
                    _item_1.setEditBatchId(_tmpEditBatchId);
                    final String _tmpFilePath;
                    if (_cursor.isNull(_cursorIndexOfFilePath)) {
                        _tmpFilePath = null;
                    } else {
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                    }
                    _item_1.setFilePath(_tmpFilePath);
                    final float _tmpEditHslRedHue;
                    // The 24 per-color HSL floats are copied in lookup order, the same as in
                    // findById.
                    _tmpEditHslRedHue = _cursor.getFloat(_cursorIndexOfEditHslRedHue);
                    _item_1.setEditHslRedHue(_tmpEditHslRedHue);
                    final float _tmpEditHslOrangeHue;
                    _tmpEditHslOrangeHue = _cursor.getFloat(_cursorIndexOfEditHslOrangeHue);
                    _item_1.setEditHslOrangeHue(_tmpEditHslOrangeHue);
                    final float _tmpEditHslYellowHue;
                    _tmpEditHslYellowHue = _cursor.getFloat(_cursorIndexOfEditHslYellowHue);
                    _item_1.setEditHslYellowHue(_tmpEditHslYellowHue);
                    final float _tmpEditHslGreenHue;
                    _tmpEditHslGreenHue = _cursor.getFloat(_cursorIndexOfEditHslGreenHue);
                    _item_1.setEditHslGreenHue(_tmpEditHslGreenHue);
                    final float _tmpEditHslDeepSkyBlueHue;
                    _tmpEditHslDeepSkyBlueHue = _cursor.getFloat(_cursorIndexOfEditHslDeepSkyBlueHue);
                    _item_1.setEditHslDeepSkyBlueHue(_tmpEditHslDeepSkyBlueHue);
                    final float _tmpEditHslBlueHue;
                    _tmpEditHslBlueHue = _cursor.getFloat(_cursorIndexOfEditHslBlueHue);
                    _item_1.setEditHslBlueHue(_tmpEditHslBlueHue);
                    final float _tmpEditHslPurpleHue;
                    _tmpEditHslPurpleHue = _cursor.getFloat(_cursorIndexOfEditHslPurpleHue);
                    _item_1.setEditHslPurpleHue(_tmpEditHslPurpleHue);
                    final float _tmpEditHslOrchidHue;
                    _tmpEditHslOrchidHue = _cursor.getFloat(_cursorIndexOfEditHslOrchidHue);
                    _item_1.setEditHslOrchidHue(_tmpEditHslOrchidHue);
                    final float _tmpEditHslRedSaturation;
                    _tmpEditHslRedSaturation = _cursor.getFloat(_cursorIndexOfEditHslRedSaturation);
                    _item_1.setEditHslRedSaturation(_tmpEditHslRedSaturation);
                    final float _tmpEditHslOrangeSaturation;
                    _tmpEditHslOrangeSaturation = _cursor.getFloat(_cursorIndexOfEditHslOrangeSaturation);
                    _item_1.setEditHslOrangeSaturation(_tmpEditHslOrangeSaturation);
                    final float _tmpEditHslYellowSaturation;
                    _tmpEditHslYellowSaturation = _cursor.getFloat(_cursorIndexOfEditHslYellowSaturation);
                    _item_1.setEditHslYellowSaturation(_tmpEditHslYellowSaturation);
                    final float _tmpEditHslGreenSaturation;
                    _tmpEditHslGreenSaturation = _cursor.getFloat(_cursorIndexOfEditHslGreenSaturation);
                    _item_1.setEditHslGreenSaturation(_tmpEditHslGreenSaturation);
                    final float _tmpEditHslDeepSkyBlueSaturation;
                    _tmpEditHslDeepSkyBlueSaturation = _cursor.getFloat(_cursorIndexOfEditHslDeepSkyBlueSaturation);
                    _item_1.setEditHslDeepSkyBlueSaturation(_tmpEditHslDeepSkyBlueSaturation);
                    final float _tmpEditHslBlueSaturation;
                    _tmpEditHslBlueSaturation = _cursor.getFloat(_cursorIndexOfEditHslBlueSaturation);
                    _item_1.setEditHslBlueSaturation(_tmpEditHslBlueSaturation);
                    final float _tmpEditHslPurpleSaturation;
                    _tmpEditHslPurpleSaturation = _cursor.getFloat(_cursorIndexOfEditHslPurpleSaturation);
                    _item_1.setEditHslPurpleSaturation(_tmpEditHslPurpleSaturation);
                    final float _tmpEditHslOrchidSaturation;
                    _tmpEditHslOrchidSaturation = _cursor.getFloat(_cursorIndexOfEditHslOrchidSaturation);
                    _item_1.setEditHslOrchidSaturation(_tmpEditHslOrchidSaturation);
                    final float _tmpEditHslRedLuminance;
                    _tmpEditHslRedLuminance = _cursor.getFloat(_cursorIndexOfEditHslRedLuminance);
                    _item_1.setEditHslRedLuminance(_tmpEditHslRedLuminance);
                    final float _tmpEditHslOrangeLuminance;
                    _tmpEditHslOrangeLuminance = _cursor.getFloat(_cursorIndexOfEditHslOrangeLuminance);
                    _item_1.setEditHslOrangeLuminance(_tmpEditHslOrangeLuminance);
                    final float _tmpEditHslYellowLuminance;
                    _tmpEditHslYellowLuminance = _cursor.getFloat(_cursorIndexOfEditHslYellowLuminance);
                    _item_1.setEditHslYellowLuminance(_tmpEditHslYellowLuminance);
                    final float _tmpEditHslGreenLuminance;
                    _tmpEditHslGreenLuminance = _cursor.getFloat(_cursorIndexOfEditHslGreenLuminance);
                    _item_1.setEditHslGreenLuminance(_tmpEditHslGreenLuminance);
                    final float _tmpEditHslDeepSkyBlueLuminance;
                    _tmpEditHslDeepSkyBlueLuminance = _cursor.getFloat(_cursorIndexOfEditHslDeepSkyBlueLuminance);
                    _item_1.setEditHslDeepSkyBlueLuminance(_tmpEditHslDeepSkyBlueLuminance);
                    final float _tmpEditHslBlueLuminance;
                    _tmpEditHslBlueLuminance = _cursor.getFloat(_cursorIndexOfEditHslBlueLuminance);
                    _item_1.setEditHslBlueLuminance(_tmpEditHslBlueLuminance);
                    final float _tmpEditHslPurpleLuminance;
                    _tmpEditHslPurpleLuminance = _cursor.getFloat(_cursorIndexOfEditHslPurpleLuminance);
                    _item_1.setEditHslPurpleLuminance(_tmpEditHslPurpleLuminance);
                    final float _tmpEditHslOrchidLuminance;
                    _tmpEditHslOrchidLuminance = _cursor.getFloat(_cursorIndexOfEditHslOrchidLuminance);
                    _item_1.setEditHslOrchidLuminance(_tmpEditHslOrchidLuminance);
                    // Entities are added in the order the cursor returns rows. The SQL has no
                    // ORDER BY, so callers should not depend on that order.
                    _result.add(_item_1);
                }
                // m() runs only after every row has been mapped. A failure on any row skips it and
                // returns no partial list.
                __db.m();
                // As in findById, the return value is fixed here, and then the cursor is closed,
                // _statement released and f() called before control reaches the caller.
                return _result;
            } finally {
                // The cursor is closed and _statement released on every path, whether the loop
                // finished or threw.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // f() closes the bracket opened by c() after the inner cleanup has run, matching
            // findById.
            __db.f();
        }
    }
}
