/*
 * Holds one image's metadata as a flat, mutable set of values that the field comments group into
 * TIFF tags, Exif tags, camera-specific settings and GPS tags. Callers fill it through the setters
 * and read it back through the getters. Each accessor only stores or returns its own field, so
 * nothing is validated or converted, and no field is linked to another. Most values are Strings in
 * whatever text form the caller supplied; photo style, the two LUT values and the two AF settings
 * are ints. toString renders every field into one line, and the methods may be called in any
 * order.
 */
package com.zennolor.jp.lumixlab.bean;

/**
 * There is no declared constructor, so the implicit no-argument one leaves every String field null
 * and every int field 0 until a setter runs. Many fields are public: lensInfo, the LUT and AF
 * fields, creator, artist and all GPS fields. Code can assign those directly without going through
 * their setters.
 */
public class ExifInfoBean {

    /**
     * exif info
     */

    /* TIFF */

    /** Image make. */
    private String make;

    /** Image model. */
    private String model;

    /** Orientation of image. */
    private String orientation;

    /** Image resolution in width direction. */
    private String xResolution;

    /** Image resolution in height direction. */
    private String yResolution;

    /** Unit of X and Y resolution. */
    private String resolutionUnit;

    /** Software used. */
    private String software;

    /** File change date and time. */
    private String dateTime;
    /* Exif Private Tags */

    /** Exposure time. */
    private String exposureTime;

    /** F number. */
    private String fNumber;

    /** Sensitivity. */
    private String photographicSensitivity;

    /** Sensitivity type. */
    private String sensitivityType;

    /** Standard output sensitivity. */
    private String standardOutputSensitivity;

    /** Exif version. */
    private String exifVersion;

    /** Original image file date and time. */
    private String dateTimeOriginal;

    /** Digital file date and time. */
    private String dateTimeDigitized;

    /** Time Difference from UTC at change date and time. */
    private String offsetTime;

    /** Time Difference from UTC at original date and time. */
    private String offsetTimeOriginal;

    /** Time Difference from UTC  at digital data and time. */
    private String offsetTimeDigitized;

    /** Meaning of each component. */
    private String componentsConfiguration;

    /** compressed Bits Per Pixel. */
    private String compressedBitsPerPixel;

    /** Exposure bias. */
    private String exposureBiasValue;

    /** Aperture. */
    private String maxApertureValue;

    /** Metering mode. */
    private String meteringMode;

    /** Light source. */
    private String lightSource;

    /** Flash mode. */
    private String flash;

    /** Lens focal length. */
    private String focalLength;

    /** Maker note. */
    private String makerNote;

    /** User comments. */
    private String userComment;

    /** Supported FlashPix version. */
    private String flashPixVersion;

    /** Color space information. */
    private String colorSpace;

    /** Pixel X-dimension. */
    private String pixelXDimension;

    /** Pixel Y-dimension. */
    private String pixelYDimension;

    /** Exposure Mode. */
    private String exposureMode;

    /** White Balance. */
    private String whiteBalanceMode;

    /** 35-mm Film Focal Length. */
    private String focalLengthIn35mmFilm;

    /** Lens Specifications. */
    public String lensInfo;

    /** Private */

    /** Body Serial Number. */
    private String bodySerialNumber;

    /** PhotoStyle Setting. */
    private int photoStyle;

    /** LUT Setting filter1. */
    public String lut1;

    /** LUT Value filter1. */
    public int lut1Value;

    /** LUT Setting filter2. */
    public String lut2;

    /** LUT Value filter2. */
    public int lut2Value;

    /**Extend Parameter AF mode. */
    public int afmode;

    /**Extend Parameter AF Detection. */
    public int afdetection;

    /** Software version. */
    private String softVersion;

    /** Lens version. */
    private String lensVersion;

    /** Creator. */
    public String creator;

    /** Artist. */
    public String artist;


    /**
     *  GPS exif info
     */

    /** Indicates the version ID */
    public String versionId;

    /** North or South Latitude*/
    public String latitudeRef;

    /** Latitude */
    public String latitude;

    /** East or West Longitude*/
    public String longitudeRef;

    /**Longitude */
    public String longitude;

    /** Altitude Reference*/
    public String altitudeRef;

    /** Altitude */
    public String altitude;

    /** GPS time (atomic clock) */
    public String timeStamp;

    /** GPS satellite used for measurement */
    public String satellites;

    /** GPS receiving status*/
    public String status;

    /** GPS measuring mode*/
    public String measureMode;

    /** Measurement precision*/
    public String dop;

    /** Speed unit*/
    public String speedRef;

    /** Speed of GPS receiver moving*/
    public String speed;

    /** Reference for direction of movement*/
    public String trackRef;

    /** Direction of movement*/
    public String track;

    /** Reference for direction of image*/
    public String imgDirectionRef;

    /** Direction of image*/
    public String imgDirection;

    /** Geodetic survey data used*/
    public String mapDatum;

    /** Reference for latitude of destination*/
    public String destLatitudeRef;

    /** Latitude of destination*/
    public String destLatitude;

    /** Reference for longitude of destination*/
    public String destLongitudeRef;

    /** Longitude of destination*/
    public String destLongitude;

    /** Reference for bearing of destination*/
    public String destBearingRef;

    /** Direction of destination*/
    public String destBearing;

    /** Reference for distance to destination*/
    public String destDistanceRef;

    /** Distance to destination*/
    public String destDistance;

    /** Name of GPS processing method*/
    public String processingMethod;

    /** Name of GPS area*/
    public String areaInformation;

    /** GPS date*/
    public String dateStamp;

    /** Indicates whether differential and/or sensor correction is applied */
    public String differential;

    /** Horizontal position error */
    public String hPositioningError;

    /**
     * Returns the stored int as is. An int field starts at 0, so a result of 0 cannot tell an
     * explicit 0 from a value that was never set. The same holds for getAfmode, getPhotoStyle and
     * the two LUT value getters.
     */
    public int getAfdetection() {
        return afdetection;
    }

    /**
     * afmode is public, so this returns the last value written, whether through setAfmode or by
     * direct assignment to the field.
     */
    public int getAfmode() {
        return afmode;
    }

    /**
     * Returns the altitude text exactly as stored, or null if it was never set. It is not combined
     * with getAltitudeRef; the reference value lives in its own field, and the two are read and
     * set independently.
     */
    public String getAltitude() {
        return altitude;
    }

    public String getAltitudeRef() {
        return altitudeRef;
    }

    public String getAreaInformation() {
        return areaInformation;
    }

    public String getArtist() {
        return artist;
    }

    /**
     * bodySerialNumber is private, so this getter and setBodySerialNumber are how outside code
     * reaches it. toString also prints it in full.
     */
    public String getBodySerialNumber() {
        return bodySerialNumber;
    }

    public String getColorSpace() {
        return colorSpace;
    }

    public String getComponentsConfiguration() {
        return componentsConfiguration;
    }

    public String getCompressedBitsPerPixel() {
        return compressedBitsPerPixel;
    }

    public String getCreator() {
        return creator;
    }

    public String getDateStamp() {
        return dateStamp;
    }

    /**
     * dateTime, dateTimeOriginal and dateTimeDigitized each have a matching offset field
     * (offsetTime, offsetTimeOriginal, offsetTimeDigitized). Nothing here joins a date with its
     * offset, so a caller needing a zoned time reads both getters and combines them itself.
     */
    public String getDateTime() {
        return dateTime;
    }

    public String getDateTimeDigitized() {
        return dateTimeDigitized;
    }

    public String getDateTimeOriginal() {
        return dateTimeOriginal;
    }

    public String getDestBearing() {
        return destBearing;
    }

    public String getDestBearingRef() {
        return destBearingRef;
    }

    public String getDestDistance() {
        return destDistance;
    }

    public String getDestDistanceRef() {
        return destDistanceRef;
    }

    public String getDestLatitude() {
        return destLatitude;
    }

    public String getDestLatitudeRef() {
        return destLatitudeRef;
    }

    public String getDestLongitude() {
        return destLongitude;
    }

    public String getDestLongitudeRef() {
        return destLongitudeRef;
    }

    public String getDifferential() {
        return differential;
    }

    public String getDop() {
        return dop;
    }

    public String getExifVersion() {
        return exifVersion;
    }

    public String getExposureBiasValue() {
        return exposureBiasValue;
    }

    public String getExposureMode() {
        return exposureMode;
    }

    /**
     * Returns the stored text, not a number, so any arithmetic on exposure, f-number or
     * sensitivity needs parsing by the caller. Null comes back if the value was never set.
     */
    public String getExposureTime() {
        return exposureTime;
    }

    public String getFlash() {
        return flash;
    }

    public String getFlashPixVersion() {
        return flashPixVersion;
    }

    public String getFocalLength() {
        return focalLength;
    }

    public String getFocalLengthIn35mmFilm() {
        return focalLengthIn35mmFilm;
    }

    public String getImgDirection() {
        return imgDirection;
    }

    public String getImgDirectionRef() {
        return imgDirectionRef;
    }

    /**
     * Returns the latitude text as stored with no hemisphere sign applied; the north/south
     * reference sits in latitudeRef, and this getter never reads it. getLongitude and the
     * destination getters follow the same split between value and reference.
     */
    public String getLatitude() {
        return latitude;
    }

    public String getLatitudeRef() {
        return latitudeRef;
    }

    /**
     * lensInfo is public, unlike the neighbouring lensVersion and softVersion fields, so its value
     * may have come from a direct field write rather than from setLensInfo.
     */
    public String getLensInfo() {
        return lensInfo;
    }

    public String getLensVersion() {
        return lensVersion;
    }

    public String getLightSource() {
        return lightSource;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLongitudeRef() {
        return longitudeRef;
    }

    /**
     * lut1 and lut1Value are independent fields with no check between them. lut1 may be null while
     * lut1Value is non-zero, or the reverse, and the same holds for lut2 and lut2Value.
     */
    public String getLut1() {
        return lut1;
    }

    public int getLut1Value() {
        return lut1Value;
    }

    public String getLut2() {
        return lut2;
    }

    public int getLut2Value() {
        return lut2Value;
    }

    public String getMake() {
        return make;
    }

    /**
     * Returns the whole stored maker note string. toString also concatenates it in full, so a long
     * note makes that output long as well.
     */
    public String getMakerNote() {
        return makerNote;
    }

    public String getMapDatum() {
        return mapDatum;
    }

    public String getMaxApertureValue() {
        return maxApertureValue;
    }

    public String getMeasureMode() {
        return measureMode;
    }

    public String getMeteringMode() {
        return meteringMode;
    }

    public String getModel() {
        return model;
    }

    public String getOffsetTime() {
        return offsetTime;
    }

    public String getOffsetTimeDigitized() {
        return offsetTimeDigitized;
    }

    public String getOffsetTimeOriginal() {
        return offsetTimeOriginal;
    }

    public String getOrientation() {
        return orientation;
    }

    /**
     * photoStyle is a private int, so this never returns null; an unset style reads as 0.
     */
    public int getPhotoStyle() {
        return photoStyle;
    }

    public String getPhotographicSensitivity() {
        return photographicSensitivity;
    }

    /**
     * Pixel dimensions come back as text, so a width of 6000 is the String "6000" and must be
     * parsed before any size arithmetic.
     */
    public String getPixelXDimension() {
        return pixelXDimension;
    }

    public String getPixelYDimension() {
        return pixelYDimension;
    }

    public String getProcessingMethod() {
        return processingMethod;
    }

    public String getResolutionUnit() {
        return resolutionUnit;
    }

    public String getSatellites() {
        return satellites;
    }

    public String getSensitivityType() {
        return sensitivityType;
    }

    /**
     * softVersion is separate from software. Each getter returns only its own field, and neither
     * falls back to the other when null.
     */
    public String getSoftVersion() {
        return softVersion;
    }

    public String getSoftware() {
        return software;
    }

    public String getSpeed() {
        return speed;
    }

    public String getSpeedRef() {
        return speedRef;
    }

    public String getStandardOutputSensitivity() {
        return standardOutputSensitivity;
    }

    public String getStatus() {
        return status;
    }

    /**
     * timeStamp and dateStamp are separate fields. A full GPS date-time needs both getTimeStamp
     * and getDateStamp, which this class never merges.
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    public String getTrack() {
        return track;
    }

    public String getTrackRef() {
        return trackRef;
    }

    public String getUserComment() {
        return userComment;
    }

    public String getVersionId() {
        return versionId;
    }

    public String getWhiteBalanceMode() {
        return whiteBalanceMode;
    }

    /**
     * Under java.beans naming rules, when the name after "get" starts with two capital letters
     * those letters are kept. This method therefore maps to a property named XResolution, while
     * the field is xResolution; getYResolution behaves the same way.
     */
    public String getXResolution() {
        return xResolution;
    }

    public String getYResolution() {
        return yResolution;
    }

    /**
     * Here the letter after "get" is lower case, so java.beans naming leaves the rest unchanged
     * and the property name is fNumber, matching the field. setfNumber pairs with it under the
     * same rule.
     */
    public String getfNumber() {
        return fNumber;
    }

    /**
     * Follows the same lower-case pattern as getfNumber, giving the property name
     * hPositioningError.
     */
    public String gethPositioningError() {
        return hPositioningError;
    }

    /**
     * Stores any int without a range check; negative or unexpected codes are kept as given and
     * come back unchanged from getAfdetection and toString.
     */
    public void setAfdetection(int afdetection) {
        this.afdetection = afdetection;
    }

    public void setAfmode(int afmode) {
        this.afmode = afmode;
    }

    /**
     * Stores the reference it receives, including null, which puts the field back to its initial
     * state. No trimming or format check is done, and getAltitude returns the same reference.
     */
    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public void setAltitudeRef(String altitudeRef) {
        this.altitudeRef = altitudeRef;
    }

    public void setAreaInformation(String areaInformation) {
        this.areaInformation = areaInformation;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    /**
     * Accepts any string, including null or empty. A later call overwrites an earlier one, so the
     * last call before reading wins.
     */
    public void setBodySerialNumber(String bodySerialNumber) {
        this.bodySerialNumber = bodySerialNumber;
    }

    public void setColorSpace(String colorSpace) {
        this.colorSpace = colorSpace;
    }

    public void setComponentsConfiguration(String componentsConfiguration) {
        this.componentsConfiguration = componentsConfiguration;
    }

    public void setCompressedBitsPerPixel(String compressedBitsPerPixel) {
        this.compressedBitsPerPixel = compressedBitsPerPixel;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDateStamp(String dateStamp) {
        this.dateStamp = dateStamp;
    }

    /**
     * Keeps the date-time text verbatim, so getDateTime and toString show it exactly as passed.
     * The offset for this value is set separately with setOffsetTime.
     */
    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDateTimeDigitized(String dateTimeDigitized) {
        this.dateTimeDigitized = dateTimeDigitized;
    }

    public void setDateTimeOriginal(String dateTimeOriginal) {
        this.dateTimeOriginal = dateTimeOriginal;
    }

    public void setDestBearing(String destBearing) {
        this.destBearing = destBearing;
    }

    public void setDestBearingRef(String destBearingRef) {
        this.destBearingRef = destBearingRef;
    }

    public void setDestDistance(String destDistance) {
        this.destDistance = destDistance;
    }

    public void setDestDistanceRef(String destDistanceRef) {
        this.destDistanceRef = destDistanceRef;
    }

    public void setDestLatitude(String destLatitude) {
        this.destLatitude = destLatitude;
    }

    public void setDestLatitudeRef(String destLatitudeRef) {
        this.destLatitudeRef = destLatitudeRef;
    }

    public void setDestLongitude(String destLongitude) {
        this.destLongitude = destLongitude;
    }

    public void setDestLongitudeRef(String destLongitudeRef) {
        this.destLongitudeRef = destLongitudeRef;
    }

    public void setDifferential(String differential) {
        this.differential = differential;
    }

    public void setDop(String dop) {
        this.dop = dop;
    }

    public void setExifVersion(String exifVersion) {
        this.exifVersion = exifVersion;
    }

    public void setExposureBiasValue(String exposureBiasValue) {
        this.exposureBiasValue = exposureBiasValue;
    }

    public void setExposureMode(String exposureMode) {
        this.exposureMode = exposureMode;
    }

    public void setExposureTime(String exposureTime) {
        this.exposureTime = exposureTime;
    }

    public void setFlash(String flash) {
        this.flash = flash;
    }

    public void setFlashPixVersion(String flashPixVersion) {
        this.flashPixVersion = flashPixVersion;
    }

    public void setFocalLength(String focalLength) {
        this.focalLength = focalLength;
    }

    public void setFocalLengthIn35mmFilm(String focalLengthIn35mmFilm) {
        this.focalLengthIn35mmFilm = focalLengthIn35mmFilm;
    }

    public void setImgDirection(String imgDirection) {
        this.imgDirection = imgDirection;
    }

    public void setImgDirectionRef(String imgDirectionRef) {
        this.imgDirectionRef = imgDirectionRef;
    }

    /**
     * Stores the latitude text only; setLatitudeRef is a separate call. Setting one never changes
     * or checks the other, so the two can disagree if only one is updated.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLatitudeRef(String latitudeRef) {
        this.latitudeRef = latitudeRef;
    }

    public void setLensInfo(String lensInfo) {
        this.lensInfo = lensInfo;
    }

    public void setLensVersion(String lensVersion) {
        this.lensVersion = lensVersion;
    }

    public void setLightSource(String lightSource) {
        this.lightSource = lightSource;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLongitudeRef(String longitudeRef) {
        this.longitudeRef = longitudeRef;
    }

    /**
     * The parameter is named lut1Setting but lands in the lut1 field, the one getLut1 returns;
     * setLut2 follows the same pattern with lut2.
     */
    public void setLut1(String lut1Setting) {
        this.lut1 = lut1Setting;
    }

    /**
     * Does not touch lut1, so setting the value alone leaves the LUT setting at whatever it held,
     * null by default.
     */
    public void setLut1Value(int lut1Value) {
        this.lut1Value = lut1Value;
    }

    public void setLut2(String lut2Setting) {
        this.lut2 = lut2Setting;
    }

    public void setLut2Value(int lut2Value) {
        this.lut2Value = lut2Value;
    }

    public void setMake(String make) {
        this.make = make;
    }

    /**
     * The maker note is held as a String, so whatever text form the caller produced is what
     * getMakerNote and toString show.
     */
    public void setMakerNote(String makerNote) {
        this.makerNote = makerNote;
    }

    public void setMapDatum(String mapDatum) {
        this.mapDatum = mapDatum;
    }

    public void setMaxApertureValue(String maxApertureValue) {
        this.maxApertureValue = maxApertureValue;
    }

    public void setMeasureMode(String measureMode) {
        this.measureMode = measureMode;
    }

    public void setMeteringMode(String meteringMode) {
        this.meteringMode = meteringMode;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOffsetTime(String offsetTime) {
        this.offsetTime = offsetTime;
    }

    public void setOffsetTimeDigitized(String offsetTimeDigitized) {
        this.offsetTimeDigitized = offsetTimeDigitized;
    }

    public void setOffsetTimeOriginal(String offsetTimeOriginal) {
        this.offsetTimeOriginal = offsetTimeOriginal;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    /**
     * Accepts any int. Because nothing records whether this method ran, passing 0 here leaves the
     * same state as never calling it.
     */
    public void setPhotoStyle(int photoStyle) {
        this.photoStyle = photoStyle;
    }

    public void setPhotographicSensitivity(String photographicSensitivity) {
        this.photographicSensitivity = photographicSensitivity;
    }

    public void setPixelXDimension(String pixelXDimension) {
        this.pixelXDimension = pixelXDimension;
    }

    public void setPixelYDimension(String pixelYDimension) {
        this.pixelYDimension = pixelYDimension;
    }

    public void setProcessingMethod(String processingMethod) {
        this.processingMethod = processingMethod;
    }

    public void setResolutionUnit(String resolutionUnit) {
        this.resolutionUnit = resolutionUnit;
    }

    public void setSatellites(String satellites) {
        this.satellites = satellites;
    }

    public void setSensitivityType(String sensitivityType) {
        this.sensitivityType = sensitivityType;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public void setSoftware(String software) {
        this.software = software;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setSpeedRef(String speedRef) {
        this.speedRef = speedRef;
    }

    /**
     * Stored apart from photographicSensitivity and sensitivityType; no relation among the three
     * is enforced.
     */
    public void setStandardOutputSensitivity(String standardOutputSensitivity) {
        this.standardOutputSensitivity = standardOutputSensitivity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public void setTrackRef(String trackRef) {
        this.trackRef = trackRef;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public void setWhiteBalanceMode(String whiteBalanceMode) {
        this.whiteBalanceMode = whiteBalanceMode;
    }

    /**
     * Pairs with getXResolution as the XResolution property under java.beans rules. The text is
     * stored without being parsed into a number.
     */
    public void setXResolution(String xResolution) {
        this.xResolution = xResolution;
    }

    public void setYResolution(String yResolution) {
        this.yResolution = yResolution;
    }

    /**
     * Writes the private fNumber field as is, so two different spellings of the same aperture
     * would be kept as different strings.
     */
    public void setfNumber(String fNumber) {
        this.fNumber = fNumber;
    }

    /**
     * hPositioningError is public, so this setter is not its only writer; a direct assignment to
     * the field has the same effect.
     */
    public void sethPositioningError(String hPositioningError) {
        this.hPositioningError = hPositioningError;
    }

    /**
     * Lists fields in an order that differs from their declaration order. lensInfo comes after
     * photoStyle, and afmode, afdetection, softVersion and lensVersion follow the GPS block at the
     * end.
     */
    @Override
    public String toString() {
        // String concatenation prints unset String fields as null and unset ints as 0, and the
        // label starts with ExifInfo rather than the class name. Every field is listed by hand, so
        // a new field appears here only once it is added to this chain. For example, with only
        // make set to X, the output begins "ExifInfo{ make = X, model = null".
        return "ExifInfo{" +
                " make = " + make +
                ", model = " + model +
                ", orientation = " + orientation +
                ", xResolution = " + xResolution +
                ", yResolution = " + yResolution +
                ", resolutionUnit = " + resolutionUnit +
                ", software = " + software +
                ", dateTime = " + dateTime +
                ", exposureTime = " + exposureTime +
                ", fNumber = " + fNumber +
                ", photographicSensitivity = " + photographicSensitivity +
                ", sensitivityType = " + sensitivityType +
                ", standardOutputSensitivity = " + standardOutputSensitivity +
                ", exifVersion = " + exifVersion +
                ", dateTimeOriginal = " + dateTimeOriginal +
                ", dateTimeDigitized = " + dateTimeDigitized +
                ", offsetTime = " + offsetTime +
                ", offsetTimeOriginal = " + offsetTimeOriginal +
                ", offsetTimeDigitized = " + offsetTimeDigitized +
                ", componentsConfiguration = " + componentsConfiguration +
                ", compressedBitsPerPixel = " + compressedBitsPerPixel +
                ", exposureBiasValue = " + exposureBiasValue +
                ", maxApertureValue = " + maxApertureValue +
                ", meteringMode = " + meteringMode +
                ", lightSource = " + lightSource +
                ", flash = " + flash +
                ", focalLength = " + focalLength +
                ", makerNote = " + makerNote +
                ", userComment = " + userComment +
                ", flashPixVersion = " + flashPixVersion +
                ", colorSpace = " + colorSpace +
                ", pixelXDimension = " + pixelXDimension +
                ", pixelYDimension = " + pixelYDimension +
                ", exposureMode = " + exposureMode +
                ", whiteBalanceMode = " + whiteBalanceMode +
                ", focalLengthIn35mmFilm = " + focalLengthIn35mmFilm +
                ", bodySerialNumber = " + bodySerialNumber +
                ", photoStyle = " + photoStyle +
                ", lensInfo = " + lensInfo +
                ", lut1 = " + lut1 +
                ", lut1Value = " + lut1Value +
                ", lut2 = " + lut2 +
                ", lut2Value = " + lut2Value +
                ", creator = " + creator +
                ", artist = " + artist +
                ", versionId = " + versionId +
                ", latitudeRef = " + latitudeRef +
                ", latitude = " + latitude +
                ", longitudeRef = " + longitudeRef +
                ", longitude = " + longitude +
                ", altitudeRef = " + altitudeRef +
                ", altitude = " + altitude +
                ", timeStamp = " + timeStamp +
                ", satellites = " + satellites +
                ", status = " + status +
                ", measureMode = " + measureMode +
                ", dop = " + dop +
                ", speedRef = " + speedRef +
                ", speed = " + speed +
                ", trackRef = " + trackRef +
                ", track = " + track +
                ", imgDirectionRef = " + imgDirectionRef +
                ", imgDirection = " + imgDirection +
                ", mapDatum = " + mapDatum +
                ", destLatitudeRef = " + destLatitudeRef +
                ", destLatitude = " + destLatitude +
                ", destLongitudeRef = " + destLongitudeRef +
                ", destLongitude = " + destLongitude +
                ", destBearingRef = " + destBearingRef +
                ", destBearing = " + destBearing +
                ", destDistanceRef = " + destDistanceRef +
                ", destDistance = " + destDistance +
                ", processingMethod = " + processingMethod +
                ", areaInformation = " + areaInformation +
                ", dateStamp = " + dateStamp +
                ", differential = " + differential +
                ", hPositioningError = " + hPositioningError +
                ", afmode = " + afmode +
                ", afdetection = " + afdetection +
                ", softVersion = " + softVersion +
                ", lensVersion = " + lensVersion +
                " }";
    }
}
