/*
 * Holds one row of the Room table "UpdateInfo": the update record for a connected device, covering
 * device identity, a thumbnail, the update package's name, version, date, size and URL, where it
 * was downloaded and its status, EULA and history links for eleven languages, and a minimum app
 * version. Room reads and writes the private fields through the public getters and setters. The
 * all-fields constructor builds a new, not-yet-inserted row. The primary key is generated on
 * insert, and identity in equals and hashCode rests on that key alone, so an object's equality
 * changes once it is saved and its id is set.
 */
package com.zennolor.jp.lumixlab.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity(tableName = "UpdateInfo")
public class UpdateInfoEntity {

	/**
	 * With autoGenerate on a long key, Room treats 0 as "not set" and lets SQLite assign the next
	 * rowid on insert; any other value is inserted as given and can collide with an existing row.
	 */
	@PrimaryKey(autoGenerate = true)
	@ColumnInfo(name = "update_id")
	private long updateId;

	// ファイルのバージョン
	@ColumnInfo(name = "update_file_version")
	private int updateFileVersion;

	// ===========================================================
	// 接続デバイスに関するパラメーター
	// ===========================================================
	/** 接続デバイス ID */
	@ColumnInfo(name = "update_device_id")
	private String updateDeviceId;

	/** 接続デバイス名 */
	@ColumnInfo(name = "update_device_name")
	private String updateDeviceName;

	/** 接続デバイス コード */
	@ColumnInfo(name = "update_device_code")
	private String updateDeviceCode;

	/** 接続デバイス タイプ */
	@ColumnInfo(name = "update_device_type")
	private int updateDeviceType;
	// ===========================================================

	// ===========================================================
	// サムネイルに関するパラメーター
	// ===========================================================
	/** 接続デバイス サムネイルパス */
	@ColumnInfo(name = "update_device_thumbnail_path")
	private String updateDeviceThumbnailPath;

	/** 接続デバイス サムネイルWidth */
	@ColumnInfo(name = "update_device_thumbnail_width")
	private String updateDeviceThumbnailWidth;

	/** 接続デバイス サムネイルHeight */
	@ColumnInfo(name = "update_device_thumbnail_height")
	private String updateDeviceThumbnailHeight;
	// ===========================================================

	@ColumnInfo(name = "update_device_enable")
	private int updateDeviceEnable;

	// ===========================================================
	// アップデートに関するパラメーター
	// ===========================================================
	/** アップデート名 */
	@ColumnInfo(name = "update_name")
	private String updateName;

	/** バージョン */
	@ColumnInfo(name = "update_version")
	private String updateVersion;

	/** 日付 */
	@ColumnInfo(name = "update_date")
	private String updateDate;

	/** サイズ */
	@ColumnInfo(name = "update_size")
	private String updateSize;

	/** URL */
	@ColumnInfo(name = "update_url")
	private String updateUrl;

	// ===========================================================

	@ColumnInfo(name = "update_download_path")
	private String updateDownloadPath;

	/**
	 * Kept as a raw integer with no Room default; an object made with the no-argument constructor
	 * holds 0 here until it is set.
	 */
	@ColumnInfo(name = "update_status")
	private int updateStatus;

	// ===========================================================
	// EULA / History
	// ===========================================================
	/** EULA URL[EN] */
	@ColumnInfo(name = "update_eula_url_en")
	private String updateEulaUrlEn;

	/** History URL[EN] */
	@ColumnInfo(name = "update_history_url_en")
	private String updateHistoryUrlEn;

	/** EULA URL[JA] */
	@ColumnInfo(name = "update_eula_url_ja")
	private String updateEulaUrlJa;

	/** History URL[JA] */
	@ColumnInfo(name = "update_history_url_ja")
	private String updateHistoryUrlJa;

	/** EULA URL[DE] */
	@ColumnInfo(name = "update_eula_url_de")
	private String updateEulaUrlDe;

	/** History URL[DE] */
	@ColumnInfo(name = "update_history_url_de")
	private String updateHistoryUrlDe;

	/** EULA URL[FR] */
	@ColumnInfo(name = "update_eula_url_fr")
	private String updateEulaUrlFr;

	/** History URL[FR] */
	@ColumnInfo(name = "update_history_url_fr")
	private String updateHistoryUrlFr;

	/** EULA URL[ES] */
	@ColumnInfo(name = "update_eula_url_es")
	private String updateEulaUrlEs;

	/** History URL[ES] */
	@ColumnInfo(name = "update_history_url_es")
	private String updateHistoryUrlEs;

	/** EULA URL[IT] */
	@ColumnInfo(name = "update_eula_url_it")
	private String updateEulaUrlIt;

	/** History URL[IT] */
	@ColumnInfo(name = "update_history_url_it")
	private String updateHistoryUrlIt;

	/** EULA URL[ZHCN] */
	@ColumnInfo(name = "update_eula_url_zhCN")
	private String updateEulaUrlZhCN;

	/** History URL[ZHCN] */
	@ColumnInfo(name = "update_history_url_zhCN")
	private String updateHistoryUrlZhCN;

	/** EULA URL[ZHTW] */
	@ColumnInfo(name = "update_eula_url_zhTW")
	private String updateEulaUrlZhTW;

	/** History URL[ZHTW] */
	@ColumnInfo(name = "update_history_url_zhTW")
	private String updateHistoryUrlZhTW;

	/** EULA URL[NL] */
	@ColumnInfo(name = "update_eula_url_nl")
	private String updateEulaUrlNl;

	/** History URL[NL] */
	@ColumnInfo(name = "update_history_url_nl")
	private String updateHistoryUrlNl;

	/** EULA URL[RU] */
	@ColumnInfo(name = "update_eula_url_ru")
	private String updateEulaUrlRu;

	/** History URL[RU] */
	@ColumnInfo(name = "update_history_url_ru")
	private String updateHistoryUrlRu;

	/** EULA URL[KO] */
	@ColumnInfo(name = "update_eula_url_ko")
	private String updateEulaUrlKo;

	/** History URL[KO] */
	@ColumnInfo(name = "update_history_url_ko")
	private String updateHistoryUrlKo;
	// ===========================================================

	// ===========================================================
	// 最小アプリバージョン
	// ===========================================================
	/** 必要バージョン */
	@ColumnInfo(name = "update_required_version")
	private String updateRequiredVersion;
	// ===========================================================

	public UpdateInfoEntity() {

	}

	/**
	 * Builds an unsaved row: updateId is left at 0, so Room generates the key on insert. Most
	 * parameters are adjacent Strings in a fixed order, EULA before history for each language, so
	 * swapping two arguments compiles silently and stores values in the wrong columns.
	 */
	public UpdateInfoEntity(int updateFileVersion, String updateDeviceId,
							String updateDeviceName, String updateDeviceCode, int updateDeviceType,
							String updateDeviceThumbnailPath,
							String updateDeviceThumbnailWidth, String updateDeviceThumbnailHeight, int updateDeviceEnable,
							String updateName, String updateVersion,
							String updateDate, String updateSize, String updateUrl, String updateDownloadPath, int updateStatus,
							String updateEulaUrlEn, String updateHistoryUrlEn,
							String updateEulaUrlJa, String updateHistoryUrlJa,
							String updateEulaUrlDe, String updateHistoryUrlDe,
							String updateEulaUrlFr, String updateHistoryUrlFr,
							String updateEulaUrlEs, String updateHistoryUrlEs,
							String updateEulaUrlIt, String updateHistoryUrlIt,
							String updateEulaUrlZhCN, String updateHistoryUrlZhCN,
							String updateEulaUrlZhTW, String updateHistoryUrlZhTW,
							String updateEulaUrlNl, String updateHistoryUrlNl,
							String updateEulaUrlRu, String updateHistoryUrlRu,
							String updateEulaUrlKo, String updateHistoryUrlKo,
							String updateRequiredVersion) {

		// ファイルのバージョン
		this.updateFileVersion = updateFileVersion;

		// 接続デバイスに関するパラメーター
		this.updateDeviceId = updateDeviceId;
		// Name and code are separate columns and are stored exactly as passed; the constructor
		// neither checks nor trims them, and null is accepted for every String argument.
		this.updateDeviceName = updateDeviceName;
		this.updateDeviceCode = updateDeviceCode;
		this.updateDeviceType = updateDeviceType;

		// サムネイルに関するパラメーター
		this.updateDeviceThumbnailPath = updateDeviceThumbnailPath;
		// Width and height are stored as text, not numbers, so a caller needing pixel sizes must
		// parse them and handle null or non-numeric values itself.
		this.updateDeviceThumbnailWidth = updateDeviceThumbnailWidth;
		this.updateDeviceThumbnailHeight = updateDeviceThumbnailHeight;

		// 接続デバイス
		this.updateDeviceEnable = updateDeviceEnable;

		// アップデートに関するパラメーター
		this.updateName = updateName;
		// Version, date and size are also kept as text, so any sorting or comparison on them is by
		// string order, where "10" sorts before "9".
		this.updateVersion = updateVersion;
		this.updateDate = updateDate;
		this.updateSize = updateSize;
		this.updateUrl = updateUrl;

		// The download path and the status sit outside the grouped sections but are set in the
		// same pass, taken straight from the arguments.
		this.updateDownloadPath = updateDownloadPath;
		this.updateStatus = updateStatus;

		// EULA / History URL
		this.updateEulaUrlEn = updateEulaUrlEn;
		// Links come in pairs per language, EULA first and history second, matching the parameter
		// order; the language set is en, ja, de, fr, es, it, zhCN, zhTW, nl, ru and ko.
		this.updateHistoryUrlEn = updateHistoryUrlEn;
		this.updateEulaUrlJa = updateEulaUrlJa;
		this.updateHistoryUrlJa = updateHistoryUrlJa;
		this.updateEulaUrlDe = updateEulaUrlDe;
		this.updateHistoryUrlDe = updateHistoryUrlDe;
		this.updateEulaUrlFr = updateEulaUrlFr;
		this.updateHistoryUrlFr = updateHistoryUrlFr;
		this.updateEulaUrlEs = updateEulaUrlEs;
		this.updateHistoryUrlEs = updateHistoryUrlEs;
		this.updateEulaUrlIt = updateEulaUrlIt;
		this.updateHistoryUrlIt = updateHistoryUrlIt;
		this.updateEulaUrlZhCN = updateEulaUrlZhCN;
		this.updateHistoryUrlZhCN = updateHistoryUrlZhCN;
		this.updateEulaUrlZhTW = updateEulaUrlZhTW;
		this.updateHistoryUrlZhTW = updateHistoryUrlZhTW;
		this.updateEulaUrlNl = updateEulaUrlNl;
		this.updateHistoryUrlNl = updateHistoryUrlNl;
		this.updateEulaUrlRu = updateEulaUrlRu;
		this.updateHistoryUrlRu = updateHistoryUrlRu;
		this.updateEulaUrlKo = updateEulaUrlKo;
		this.updateHistoryUrlKo = updateHistoryUrlKo;

		// 最小アプリバージョン
		this.updateRequiredVersion = updateRequiredVersion;
	}

	/**
	 * Getters and setters are plain field access with no copying or validation; Room uses them to
	 * move each column into and out of the private fields.
	 */
	public String getUpdateDate() {
		return updateDate;
	}

	public String getUpdateDeviceCode() {
		return updateDeviceCode;
	}

	public int getUpdateDeviceEnable() {
		return updateDeviceEnable;
	}

	public String getUpdateDeviceId() {
		return updateDeviceId;
	}

	public String getUpdateDeviceName() {
		return updateDeviceName;
	}

	/**
	 * Returns the height exactly as stored, as a String that may be null if it was never set.
	 */
	public String getUpdateDeviceThumbnailHeight() {
		return updateDeviceThumbnailHeight;
	}

	public String getUpdateDeviceThumbnailPath() {
		return updateDeviceThumbnailPath;
	}

	public String getUpdateDeviceThumbnailWidth() {
		return updateDeviceThumbnailWidth;
	}

	public int getUpdateDeviceType() {
		return updateDeviceType;
	}

	/**
	 * Null until a path has been stored with the constructor or setUpdateDownloadPath.
	 */
	public String getUpdateDownloadPath() {
		return updateDownloadPath;
	}

	public String getUpdateEulaUrlDe() {
		return updateEulaUrlDe;
	}

	public String getUpdateEulaUrlEn() {
		return updateEulaUrlEn;
	}

	public String getUpdateEulaUrlEs() {
		return updateEulaUrlEs;
	}

	public String getUpdateEulaUrlFr() {
		return updateEulaUrlFr;
	}

	public String getUpdateEulaUrlIt() {
		return updateEulaUrlIt;
	}

	public String getUpdateEulaUrlJa() {
		return updateEulaUrlJa;
	}

	public String getUpdateEulaUrlKo() {
		return updateEulaUrlKo;
	}

	public String getUpdateEulaUrlNl() {
		return updateEulaUrlNl;
	}

	public String getUpdateEulaUrlRu() {
		return updateEulaUrlRu;
	}

	public String getUpdateEulaUrlZhCN() {
		return updateEulaUrlZhCN;
	}

	public String getUpdateEulaUrlZhTW() {
		return updateEulaUrlZhTW;
	}

	/**
	 * The file version is the only int among the descriptive fields besides type, enable and
	 * status, and defaults to 0 when unset.
	 */
	public int getUpdateFileVersion() {
		return updateFileVersion;
	}

	public String getUpdateHistoryUrlDe() {
		return updateHistoryUrlDe;
	}

	public String getUpdateHistoryUrlEn() {
		return updateHistoryUrlEn;
	}

	public String getUpdateHistoryUrlEs() {
		return updateHistoryUrlEs;
	}

	public String getUpdateHistoryUrlFr() {
		return updateHistoryUrlFr;
	}

	public String getUpdateHistoryUrlIt() {
		return updateHistoryUrlIt;
	}

	public String getUpdateHistoryUrlJa() {
		return updateHistoryUrlJa;
	}

	public String getUpdateHistoryUrlKo() {
		return updateHistoryUrlKo;
	}

	public String getUpdateHistoryUrlNl() {
		return updateHistoryUrlNl;
	}

	public String getUpdateHistoryUrlRu() {
		return updateHistoryUrlRu;
	}

	public String getUpdateHistoryUrlZhCN() {
		return updateHistoryUrlZhCN;
	}

	public String getUpdateHistoryUrlZhTW() {
		return updateHistoryUrlZhTW;
	}

	/**
	 * Stays 0 for an object that has not been inserted, unless setUpdateId has set it or Room has
	 * read this row back.
	 */
	public long getUpdateId() {
		return updateId;
	}

	public String getUpdateName() {
		return updateName;
	}

	/**
	 * Returned as stored text; it is not compared with any app version here.
	 */
	public String getUpdateRequiredVersion() {
		return updateRequiredVersion;
	}

	public String getUpdateSize() {
		return updateSize;
	}

	/**
	 * Whatever integer the last constructor call or setUpdateStatus stored, 0 by default.
	 */
	public int getUpdateStatus() {
		return updateStatus;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public String getUpdateVersion() {
		return updateVersion;
	}

	/**
	 * Setters replace the field with no checks, so a null or empty value is written to the column
	 * as given on the next update.
	 */
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public void setUpdateDeviceCode(String updateDeviceCode) {
		this.updateDeviceCode = updateDeviceCode;
	}

	/**
	 * Takes any int; no range is enforced for the enable flag or the type below.
	 */
	public void setUpdateDeviceEnable(int updateDeviceEnable) {
		this.updateDeviceEnable = updateDeviceEnable;
	}

	public void setUpdateDeviceId(String updateDeviceId) {
		this.updateDeviceId = updateDeviceId;
	}

	public void setUpdateDeviceName(String updateDeviceName) {
		this.updateDeviceName = updateDeviceName;
	}

	public void setUpdateDeviceThumbnailHeight(String updateDeviceThumbnailHeight) {
		this.updateDeviceThumbnailHeight = updateDeviceThumbnailHeight;
	}

	public void setUpdateDeviceThumbnailPath(String updateDeviceThumbnailPath) {
		this.updateDeviceThumbnailPath = updateDeviceThumbnailPath;
	}

	public void setUpdateDeviceThumbnailWidth(String updateDeviceThumbnailWidth) {
		this.updateDeviceThumbnailWidth = updateDeviceThumbnailWidth;
	}

	public void setUpdateDeviceType(int updateDeviceType) {
		this.updateDeviceType = updateDeviceType;
	}

	public void setUpdateDownloadPath(String updateDownloadPath) {
		this.updateDownloadPath = updateDownloadPath;
	}

	public void setUpdateEulaUrlDe(String updateEulaUrlDe) {
		this.updateEulaUrlDe = updateEulaUrlDe;
	}

	public void setUpdateEulaUrlEn(String updateEulaUrlEn) {
		this.updateEulaUrlEn = updateEulaUrlEn;
	}

	public void setUpdateEulaUrlEs(String updateEulaUrlEs) {
		this.updateEulaUrlEs = updateEulaUrlEs;
	}

	public void setUpdateEulaUrlFr(String updateEulaUrlFr) {
		this.updateEulaUrlFr = updateEulaUrlFr;
	}

	public void setUpdateEulaUrlIt(String updateEulaUrlIt) {
		this.updateEulaUrlIt = updateEulaUrlIt;
	}

	public void setUpdateEulaUrlJa(String updateEulaUrlJa) {
		this.updateEulaUrlJa = updateEulaUrlJa;
	}

	public void setUpdateEulaUrlKo(String updateEulaUrlKo) {
		this.updateEulaUrlKo = updateEulaUrlKo;
	}

	public void setUpdateEulaUrlNl(String updateEulaUrlNl) {
		this.updateEulaUrlNl = updateEulaUrlNl;
	}

	public void setUpdateEulaUrlRu(String updateEulaUrlRu) {
		this.updateEulaUrlRu = updateEulaUrlRu;
	}

	public void setUpdateEulaUrlZhCN(String updateEulaUrlZhCN) {
		this.updateEulaUrlZhCN = updateEulaUrlZhCN;
	}

	public void setUpdateEulaUrlZhTW(String updateEulaUrlZhTW) {
		this.updateEulaUrlZhTW = updateEulaUrlZhTW;
	}

	public void setUpdateFileVersion(int updateFileVersion) {
		this.updateFileVersion = updateFileVersion;
	}

	public void setUpdateHistoryUrlDe(String updateHistoryUrlDe) {
		this.updateHistoryUrlDe = updateHistoryUrlDe;
	}

	public void setUpdateHistoryUrlEn(String updateHistoryUrlEn) {
		this.updateHistoryUrlEn = updateHistoryUrlEn;
	}

	public void setUpdateHistoryUrlEs(String updateHistoryUrlEs) {
		this.updateHistoryUrlEs = updateHistoryUrlEs;
	}

	public void setUpdateHistoryUrlFr(String updateHistoryUrlFr) {
		this.updateHistoryUrlFr = updateHistoryUrlFr;
	}

	public void setUpdateHistoryUrlIt(String updateHistoryUrlIt) {
		this.updateHistoryUrlIt = updateHistoryUrlIt;
	}

	public void setUpdateHistoryUrlJa(String updateHistoryUrlJa) {
		this.updateHistoryUrlJa = updateHistoryUrlJa;
	}

	public void setUpdateHistoryUrlKo(String updateHistoryUrlKo) {
		this.updateHistoryUrlKo = updateHistoryUrlKo;
	}

	public void setUpdateHistoryUrlNl(String updateHistoryUrlNl) {
		this.updateHistoryUrlNl = updateHistoryUrlNl;
	}

	public void setUpdateHistoryUrlRu(String updateHistoryUrlRu) {
		this.updateHistoryUrlRu = updateHistoryUrlRu;
	}

	public void setUpdateHistoryUrlZhCN(String updateHistoryUrlZhCN) {
		this.updateHistoryUrlZhCN = updateHistoryUrlZhCN;
	}

	public void setUpdateHistoryUrlZhTW(String updateHistoryUrlZhTW) {
		this.updateHistoryUrlZhTW = updateHistoryUrlZhTW;
	}

	/**
	 * Changing the id also changes equals and hashCode, so an entity must not be re-keyed while it
	 * sits in a HashSet or is a HashMap key, or it can no longer be found there. A non-zero id set
	 * before insert is used as the key instead of a generated one.
	 */
	public void setUpdateId(long updateId) {
		this.updateId = updateId;
	}

	public void setUpdateName(String updateName) {
		this.updateName = updateName;
	}

	public void setUpdateRequiredVersion(String updateRequiredVersion) {
		this.updateRequiredVersion = updateRequiredVersion;
	}

	public void setUpdateSize(String updateSize) {
		this.updateSize = updateSize;
	}

	/**
	 * Writes only the in-memory field; the database row changes only when this object is passed to
	 * an update or insert.
	 */
	public void setUpdateStatus(int updateStatus) {
		this.updateStatus = updateStatus;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public void setUpdateVersion(String updateVersion) {
		this.updateVersion = updateVersion;
	}

	/**
	 * Equality is by primary key only: two objects with the same updateId are equal even if every
	 * other column differs, and two unsaved objects (both id 0) are equal to each other.
	 */
	@Override
	public boolean equals(Object obj) {

		// Same reference short-circuits before the type check, which also makes x.equals(x) true.
		if (this == obj) {
			return true;
		}

		final boolean ret;
		// instanceof is false for null, so equals(null) falls to the else branch and returns
		// false; subclasses of this entity pass the check and are compared by id too.
		if (obj instanceof UpdateInfoEntity) {
			final UpdateInfoEntity entity = (UpdateInfoEntity) obj;
			// Compares the primitive long keys directly, so there is no boxing and no null case.
			// For example, ids 5 and 5 give true, ids 5 and 6 give false.
			ret = this.updateId == entity.updateId;

		} else {
			// Any object that is not an UpdateInfoEntity, including null, is never equal.
			ret = false;
		}

		return ret;
	}

	@Override
	public int hashCode() {
		// Hashes the same single field equals compares, so equal objects always share a hash.
		// Objects.hash wraps the id in a one-element array, giving 31 + Long.hashCode(id); for id
		// 5 that is 31 + 5 = 36, and every unsaved object hashes to 31.
		return Objects.hash(updateId);
	}

}
