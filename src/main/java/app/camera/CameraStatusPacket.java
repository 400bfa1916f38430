/*
 * Decodes one binary camera status message into hex-text fields and record lists, and cuts the
 * trailing payload out of it. The constructor registers each wire label and its byte width in the
 * shared SettingsCache maps. parse then walks those maps in key-set order, reading each label with
 * readHexField at a running byte offset. Four count labels lead into nested records that refill
 * the list fields. At the end parse picks extractPayloadTail or extractPayload according to
 * totalDataSize and stores the result in dataBytes, so the constructor must have filled the maps
 * before parse runs.
 */
package app.camera;

import android.text.TextUtils;

import com.google.gson.Gson;

import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

/**
 * Holds the values from the latest parse call. Every String field is assigned only from
 * readHexField, so it holds hex text, or null until a parse reaches its label. A caller that needs
 * a number parses it in base 16, as parse itself does for the count labels.
 */
public final class CameraStatusPacket
{
    /**
     * Gets a new list only when every focus frame in the block decodes; after a failure it still
     * holds the frames from an earlier call. It is the only list field that is not final, because
     * parse assigns it instead of clearing it, so a reference taken earlier keeps the older
     * frames.
     */
    public ArrayList focusFrameList = new ArrayList();

    /**
     * Cleared and given exactly one FocusFrame2 each time parse reaches numIconCont, whatever the
     * count byte says.
     */
    public final ArrayList iconContList = new ArrayList();

    /**
     * Two bytes at offset 0 in the constructor's layout; extractPayloadTail reads these same bytes
     * again as the first term of its size sum.
     */
    public String totalSize;

    /**
     * Two bytes at offset 2.
     */
    public String version;

    /**
     * Four bytes at offset 4.
     */
    public String seqNo;

    /**
     * One byte at offset 8.
     */
    public String dataFlag;

    /**
     * Six bytes at offset 9, so srcsubid starts at 15.
     */
    public String srcId;

    /**
     * One byte at offset 15.
     */
    public String srcSubId;

    /**
     * One byte at offset 16.
     */
    public String dataType;

    /**
     * One byte at offset 17.
     */
    public String reserve1;

    /**
     * Four bytes at offset 18.
     */
    public String pts;

    /**
     * Four bytes at offset 22. The value ffffffff sends parse to extractPayloadTail; any other
     * value is taken as the payload length by extractPayload, where a value above 7fffffff fails
     * Integer.parseInt and gives a null payload.
     */
    public String totalDataSize;

    /**
     * Four bytes at offset 26, ending the first 30 bytes of the header.
     */
    public String dataOffset;

    /**
     * Two bytes at offset 30, the same bytes extractPayloadTail reads at that fixed offset and
     * subtracts together with 32.
     */
    public String exHeaderSize;

    /**
     * Two bytes at offset 32.
     */
    public String exHeaderType;

    /**
     * Two bytes at offset 34.
     */
    public String crntZoomVal;

    /**
     * One byte at offset 36.
     */
    public String crntZoomPos;

    /**
     * This field and the three zoom maximums after it take the single bytes at offsets 37 to 40;
     * digitalzoommaxpos follows at 41.
     */
    public String zoomMaxChgCount;

    public String opticalZoomMaxPos;

    public String exZoomMaxPos;

    public String iaZoomMaxPos;

    public String digitalZoomMaxPos;

    /**
     * One byte at offset 42; getRotate returns it as hex text.
     */
    public String rotate;

    /**
     * One byte at offset 43.
     */
    public String camStatus;

    /**
     * One byte at offset 44. It is separate from SettingValue.recMode, which parse fills from the
     * recmode1 key.
     */
    public String recMode;

    /**
     * One byte at offset 45; exflag2 follows at 46.
     */
    public String exFlag;

    public String exFlag2;

    /**
     * One byte at offset 47. It counts the 16-byte focus frame records that follow at once, so
     * with 00 the Av_max_1 label is read at offset 48.
     */
    public String numFocusFrame;

    /**
     * The eighteen Av, Tv and Sv labels are two bytes each, 36 bytes together, starting at 48 plus
     * 16 times the frame count.
     */
    public String avMax1;

    public String avMax2;

    public String avMin1;

    public String avMin2;

    public String avCurrent1;

    public String avCurrent2;

    public String tvMax1;

    public String tvMax2;

    public String tvMin1;

    public String tvMin2;

    public String tvCurrent1;

    public String tvCurrent2;

    public String svMax1;

    public String svMax2;

    public String svMin1;

    public String svMin2;

    public String svCurrent1;

    public String svCurrent2;

    /**
     * One byte at 84 plus 16 times the frame count, just after the 36 bytes of Av, Tv and Sv
     * values.
     */
    public String currentExposure;

    /**
     * Two bytes, followed by the two bytes of crntEXzoom.
     */
    public String crntFocalDist;

    public String crntEXZoom;

    /**
     * One count byte at 89 plus 16 times the frame count; the next label starts at that offset
     * plus 1 plus the count.
     */
    public String numIconCont;

    /**
     * The first label read after the icon block, so its position depends on the numIconCont count.
     */
    public String processingState;

    public String assistId;

    public String touchAeButton;

    public String shutState;

    /**
     * Two bytes; most labels in this stretch are one byte wide.
     */
    public String noiseReductionTime;

    public String exFlag3Vh;

    public String exFlag3;

    /**
     * Two bytes.
     */
    public String buffSize;

    public String touchAfButton;

    public String intervalState;

    public String lensMount;

    /**
     * Fourteen bytes, the widest single label; it is kept as hex text and nothing in parse reads
     * it again.
     */
    public String reserve0C;

    /**
     * Count byte ahead of the 74-byte setting record. Its value, not the record width, decides
     * where numIconCont2 is read.
     */
    public String numSettingValue;

    /**
     * The last label in the constructor's order; its count byte comes before the 6-byte record
     * stored in iconCont2List.
     */
    public String numIconCont2;

    /**
     * After parse reaches numSettingValue it holds exactly one SettingValue; getSettingValueList
     * hands out this list object itself.
     */
    public final ArrayList settingValueList2 = new ArrayList();

    /**
     * After parse reaches numIconCont2 it holds exactly one CameraInfo; getIconCont2List hands out
     * this list object itself.
     */
    public final ArrayList iconCont2List = new ArrayList();

    /**
     * The LCD icon records (CameraStatusInfo, CameraExtStatusInfo) that RemoteUiTask reads first
     * entries of; no block of the status message fills them, so they stay empty.
     */
    public final ArrayList statusList = new ArrayList(), extStatusList = new ArrayList();

    /**
     * Set at the end of each parse that gets past the label loop; null when the chosen extract
     * method fails before it allocates. An empty response or an exception earlier in parse leaves
     * the value from the previous call.
     */
    public byte[] dataBytes;

    /**
     * Fills the five SettingsCache maps with key and byte width: labelMap for the top-level
     * labels, valueMap for one focus frame, iconMap for the icon record, optionMap for the setting
     * record and stateMap for the last record. parse decodes fields in the key sets' iteration
     * order, so the layout it reads follows these insertion orders only where a map keeps them.
     * Each new instance writes the same keys and widths again. A changed width moves every field
     * after it.
     */
    public CameraStatusPacket()
    {
        // Each key must match a case label in parse character for character, including case, as
        // with crntEXzoom or Shut_state.
        SettingsCache.labelMap.put("totalsize", 2);
        SettingsCache.labelMap.put("version", 2);
        SettingsCache.labelMap.put("seqno", 4);
        SettingsCache.labelMap.put("dataflag", 1);
        SettingsCache.labelMap.put("srcid", 6);
        SettingsCache.labelMap.put("srcsubid", 1);
        SettingsCache.labelMap.put("datatype", 1);
        SettingsCache.labelMap.put("reserve1", 1);
        SettingsCache.labelMap.put("pts", 4);
        SettingsCache.labelMap.put("totaldatasize", 4);
        SettingsCache.labelMap.put("dataoffset", 4);
        SettingsCache.labelMap.put("exheadersize", 2);
        SettingsCache.labelMap.put("exheadertype", 2);
        SettingsCache.labelMap.put("crntzoomval", 2);
        SettingsCache.labelMap.put("crntzoompos", 1);
        SettingsCache.labelMap.put("zoommaxchgcount", 1);
        SettingsCache.labelMap.put("opticalzoommaxpos", 1);
        SettingsCache.labelMap.put("exzoommaxpos", 1);
        SettingsCache.labelMap.put("iazoommaxpos", 1);
        SettingsCache.labelMap.put("digitalzoommaxpos", 1);
        SettingsCache.labelMap.put("rotate", 1);
        SettingsCache.labelMap.put("camstatus", 1);
        SettingsCache.labelMap.put("recmode", 1);
        SettingsCache.labelMap.put("exflag", 1);
        SettingsCache.labelMap.put("exflag2", 1);
        SettingsCache.labelMap.put("numfocusframe", 1);
        SettingsCache.labelMap.put("Av_max_1", 2);
        SettingsCache.labelMap.put("Av_max_2", 2);
        SettingsCache.labelMap.put("Av_min_1", 2);
        SettingsCache.labelMap.put("Av_min_2", 2);
        SettingsCache.labelMap.put("Av_current_1", 2);
        SettingsCache.labelMap.put("Av_current_2", 2);
        SettingsCache.labelMap.put("Tv_max_1", 2);
        SettingsCache.labelMap.put("Tv_max_2", 2);
        SettingsCache.labelMap.put("Tv_min_1", 2);
        SettingsCache.labelMap.put("Tv_min_2", 2);
        SettingsCache.labelMap.put("Tv_current_1", 2);
        SettingsCache.labelMap.put("Tv_current_2", 2);
        SettingsCache.labelMap.put("Sv_max_1", 2);
        SettingsCache.labelMap.put("Sv_max_2", 2);
        SettingsCache.labelMap.put("Sv_min_1", 2);
        SettingsCache.labelMap.put("Sv_min_2", 2);
        SettingsCache.labelMap.put("Sv_current_1", 2);
        SettingsCache.labelMap.put("Sv_current_2", 2);
        SettingsCache.labelMap.put("currentexposure", 1);
        SettingsCache.labelMap.put("crntfocaldist", 2);
        SettingsCache.labelMap.put("crntEXzoom", 2);
        SettingsCache.labelMap.put("numIconCont", 1);
        SettingsCache.labelMap.put("processingstate", 1);
        SettingsCache.labelMap.put("assist_ID", 2);
        SettingsCache.labelMap.put("touch_AE_button", 1);
        SettingsCache.labelMap.put("Shut_state", 1);
        SettingsCache.labelMap.put("noise_reduction_time", 2);
        SettingsCache.labelMap.put("exflag3_vh", 1);
        SettingsCache.labelMap.put("exflag3", 1);
        SettingsCache.labelMap.put("buff_size", 2);
        SettingsCache.labelMap.put("touchaf_button", 1);
        SettingsCache.labelMap.put("interval_state", 1);
        SettingsCache.labelMap.put("lens_mount", 1);
        // Fourteen bytes; in the constructor's order it follows lens_mount and ends just before
        // the numSettingValue count.
        SettingsCache.labelMap.put("reserve0C", 14);
        SettingsCache.labelMap.put("numSettingValue", 1);
        SettingsCache.labelMap.put("numIconCont2", 1);
        // The valueMap widths add up to 16 bytes, the size of one focus frame record that parse
        // reads per counted frame.
        SettingsCache.valueMap.put("focusframeleft", 2);
        SettingsCache.valueMap.put("focusframetop", 2);
        SettingsCache.valueMap.put("focusframeright", 2);
        SettingsCache.valueMap.put("focusframebottom", 2);
        SettingsCache.valueMap.put("focusframecolor_r", 1);
        SettingsCache.valueMap.put("focusframecolor_g", 1);
        SettingsCache.valueMap.put("focusframecolor_b", 1);
        SettingsCache.valueMap.put("focusframeshape", 1);
        SettingsCache.valueMap.put("focustriangledisp", 1);
        SettingsCache.valueMap.put("focal_length", 1);
        SettingsCache.valueMap.put("focasframe_transparency", 1);
        SettingsCache.valueMap.put("focus_reserve", 1);
        // The iconMap widths add up to 15 bytes, the span parse reads for the single icon record.
        SettingsCache.iconMap.put("sdIcon1", 1);
        SettingsCache.iconMap.put("sdIcon2", 1);
        SettingsCache.iconMap.put("sdIcon", 1);
        SettingsCache.iconMap.put("shootNum", 4);
        SettingsCache.iconMap.put("shootTime", 4);
        SettingsCache.iconMap.put("battery", 1);
        SettingsCache.iconMap.put("batteryBase", 1);
        SettingsCache.iconMap.put("batteryBackgroud", 1);
        SettingsCache.iconMap.put("shootingIcon", 1);
        // The stateMap widths add up to 6 bytes, the record read after the numIconCont2 count.
        SettingsCache.stateMap.put("sdArrow", 1);
        SettingsCache.stateMap.put("batteryGrip", 1);
        SettingsCache.stateMap.put("batteryWink", 1);
        SettingsCache.stateMap.put("usbPower", 1);
        SettingsCache.stateMap.put("batteryBaseWink", 1);
        SettingsCache.stateMap.put("batteryBGWink", 1);
        // The optionMap widths add up to 74 bytes, the record read after the numSettingValue
        // count.
        SettingsCache.optionMap.put("exposure", 2);
        SettingsCache.optionMap.put("ss_angle", 2);
        SettingsCache.optionMap.put("iso", 4);
        SettingsCache.optionMap.put("db", 2);
        SettingsCache.optionMap.put("whitebalance", 2);
        SettingsCache.optionMap.put("recmode1", 2);
        SettingsCache.optionMap.put("recmode2", 2);
        SettingsCache.optionMap.put("recmode2value2", 2);
        SettingsCache.optionMap.put("photostyle", 2);
        SettingsCache.optionMap.put("focusmode", 2);
        SettingsCache.optionMap.put("quality", 2);
        SettingsCache.optionMap.put("videoformat", 2);
        SettingsCache.optionMap.put("videoquality", 2);
        SettingsCache.optionMap.put("aspectratio", 2);
        SettingsCache.optionMap.put("drivemode", 2);
        SettingsCache.optionMap.put("selftimer", 2);
        SettingsCache.optionMap.put("lightmetering", 2);
        SettingsCache.optionMap.put("liveviewsize", 1);
        SettingsCache.optionMap.put("realtimelut", 1);
        SettingsCache.optionMap.put("operatepriority", 1);
        SettingsCache.optionMap.put("selftimercustom", 1);
        SettingsCache.optionMap.put("afmode", 2);
        SettingsCache.optionMap.put("burst1speed", 2);
        SettingsCache.optionMap.put("burst2speed", 2);
        SettingsCache.optionMap.put("intervalMotionState", 2);
        SettingsCache.optionMap.put("sqFPS", 2);
        SettingsCache.optionMap.put("dualNativeIso", 2);
        SettingsCache.optionMap.put("hrsMode", 2);
        SettingsCache.optionMap.put("photoFormat", 2);
        SettingsCache.optionMap.put("jpegAndHeifMode", 2);
        SettingsCache.optionMap.put("jpegAndHeifQuality", 2);
        SettingsCache.optionMap.put("exposureAssist", 2);
        SettingsCache.optionMap.put("selftimerCountDown", 2);
        SettingsCache.optionMap.put("shtrspeedCanSet", 1);
        SettingsCache.optionMap.put("focalCanSet", 1);
        SettingsCache.optionMap.put("programShift", 1);
        SettingsCache.optionMap.put("customModeDetailInfo", 2);
        SettingsCache.optionMap.put("HDMIRAWflag", 2);
        SettingsCache.optionMap.put("EVStep", 2);
        SettingsCache.optionMap.put("focusStacking", 1);
    }


    /**
     * i is the running byte offset. Each plain label adds its width to it, and each count label
     * adds its width plus the count value. synchronized keeps two parse calls on one instance from
     * interleaving their writes. Any Throwable ends the parse where it was raised: labels already
     * read keep their new values, later ones keep the previous call's values, and dataBytes is not
     * updated. Nothing is rethrown, so the method always returns normally.
     */
    synchronized public final void parse(byte[] response)
   {
        int i = 0;
        try
        {

            // An empty array leaves every field, list and dataBytes as before. A null array throws
            // on this length check and lands in the outer catch with the same result.
            if (response.length == 0)
            {
                return;
            }

            // Labels are read in this key set's iteration order, not in the order of the cases
            // below, so the iteration order alone fixes which bytes each field gets.
            Set set = SettingsCache.labelMap.keySet();
            for (Iterator iterator = set.iterator(); iterator.hasNext();)
            {
                java.lang.String s1 = (java.lang.String)iterator.next();

                switch (((java.lang.String) (s1)))
                {
                case "totalsize":
                    // Each plain label reads its width at i and then adds the same width to i;
                    // readHexField never moves i itself.
                    this.totalSize = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "version":
                    this.version = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;

                case "seqno":
                    this.seqNo = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "dataflag":
                    this.dataFlag = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "srcid":
                    this.srcId = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "srcsubid":
                    this.srcSubId = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "datatype":
                    this.dataType = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "reserve1":
                    this.reserve1 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "pts":
                    this.pts = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "totaldatasize":
                    this.totalDataSize = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "dataoffset":
                    this.dataOffset = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "exheadersize":
                    this.exHeaderSize = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "exheadertype":
                    this.exHeaderType = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "crntzoomval":
                    this.crntZoomVal = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "crntzoompos":
                    this.crntZoomPos = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "zoommaxchgcount":
                    this.zoomMaxChgCount = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "opticalzoommaxpos":
                    this.opticalZoomMaxPos = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "exzoommaxpos":
                    this.exZoomMaxPos = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "iazoommaxpos":
                    this.iaZoomMaxPos = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "digitalzoommaxpos":
                    this.digitalZoomMaxPos = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "rotate":
                    this.rotate = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "camstatus":
                    this.camStatus = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "recmode":
                    this.recMode = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "exflag":
                    this.exFlag = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "exflag2":
                    this.exFlag2 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "numfocusframe":
                    this.numFocusFrame = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    // The count byte is parsed in base 16, so 0 to 255 frames; for example 03
                    // gives three 16-byte records and moves i by 48. This parse is outside the
                    // inner try, so an empty string, which comes from a start beyond the array's
                    // end, throws into the outer catch and stops the whole parse.
                    int frameCount = Integer.parseInt(this.numFocusFrame, 16);
                    // Frames are collected here first, so focusFrameList changes only after the
                    // last frame is read.
                    ArrayList frames = new ArrayList();
                    // a failure inside the frame records skips only this block
                    try
                    {
                        // j only counts the records down; the body reads from i and does not use
                        // j.
                        for (int j = frameCount; j > 0; j--)
                        {
                            FocusFrame focusframe = new FocusFrame();
                            // One frame's fields are read in valueMap's iteration order, each at
                            // the current i.
                            Set set2 = SettingsCache.valueMap.keySet();
                            for (Iterator iterator2 = set2.iterator(); iterator2.hasNext();)
                            {
                                java.lang.String s3 = (java.lang.String)iterator2.next();
                                int i2 = (Integer) SettingsCache.valueMap.get(s3);

                                switch (s3)
                                {
                                case "focusframeleft":
                                    focusframe.left = readHexField(i, i2, response);
                                    break;
                                case "focusframetop":
                                    focusframe.top = readHexField(i, i2, response);
                                    break;
                                case "focusframeright":
                                    focusframe.right = readHexField(i, i2, response);
                                    break;
                                case "focusframebottom":
                                    focusframe.bottom = readHexField(i, i2, response);
                                    break;
                                case "focusframecolor_r":
                                    focusframe.red = readHexField(i, i2, response);
                                    break;
                                case "focusframecolor_g":
                                    focusframe.green = readHexField(i, i2, response);
                                    break;
                                case "focusframecolor_b":
                                    focusframe.blue = readHexField(i, i2, response);
                                    break;
                                case "focusframeshape":
                                    focusframe.kind = readHexField(i, i2, response);
                                    break;
                                case "focustriangledisp":
                                    // The value is read and dropped, but the width is still added
                                    // to i below, so the next field stays aligned; the same holds
                                    // for focal_length and focus_reserve.
                                    readHexField(i, i2, response);
                                    break;
                                case "focal_length":
                                    readHexField(i, i2, response);
                                    break;
                                case "focasframe_transparency":
                                    focusframe.percent = readHexField(i, i2, response);
                                    break;
                                case "focus_reserve":
                                    readHexField(i, i2, response);
                                    break;
                                }

                                // This runs for every key, including any without a case, so a
                                // record field with no case is skipped by its width and the frame
                                // stays aligned.
                                i += i2;
                            }

                            frames.add(focusframe);
                        }

                        focusFrameList = frames;
                    }
                    catch (Throwable throwable)
                    {
                        // i keeps whatever the failed frame had added to it, and the outer loop
                        // goes on with the next label from that offset.
                        ThreadLock.waitLock();
                    }

                    break;
                case "Av_max_1":
                    this.avMax1 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "Av_max_2":
                    this.avMax2 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "Av_min_1":
                    this.avMin1 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "Av_min_2":
                    this.avMin2 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "Av_current_1":
                    this.avCurrent1 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "Av_current_2":
                    this.avCurrent2 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "Tv_max_1":
                    this.tvMax1 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "Tv_max_2":
                    this.tvMax2 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "Tv_min_1":
                    this.tvMin1 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "Tv_min_2":
                    this.tvMin2 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "Tv_current_1":
                    this.tvCurrent1 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "Tv_current_2":
                    this.tvCurrent2 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "Sv_max_1":
                    this.svMax1 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "Sv_max_2":
                    this.svMax2 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "Sv_min_1":
                    this.svMin1 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "Sv_min_2":
                    this.svMin2 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "Sv_current_1":
                    this.svCurrent1 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "Sv_current_2":
                    this.svCurrent2 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "currentexposure":
                    this.currentExposure = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "crntfocaldist":
                    this.crntFocalDist = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "crntEXzoom":
                    this.crntEXZoom = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "numIconCont":
                    this.numIconCont = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    // Parsed in base 16, so the skip after the record can be 0 to 255 bytes. An
                    // empty string throws into the outer catch.
                    int iconContCount = Integer.parseInt(this.numIconCont, 16);

                    // a single record is read; the read position then moves on by the count value
                    FocusFrame2 iconCont = new FocusFrame2();
                    // A separate offset walks the record while i stays at the record start, so
                    // only the count decides how far i moves.
                    int iconOffset = i;

                    Set set3 = SettingsCache.iconMap.keySet();
                    for (Iterator iterator3 = set3.iterator(); iterator3.hasNext();)
                    {
                        java.lang.String s4 = (java.lang.String)iterator3.next();
                        int j2 = (Integer) SettingsCache.iconMap.get(s4);

                        switch (s4)
                        {
                        case "sdIcon1":
                            iconCont.mainIconCode = readHexField(iconOffset, j2, response);

                            break;
                        case "sdIcon2":
                            iconCont.subIconCode = readHexField(iconOffset, j2, response);

                            break;
                        case "sdIcon":
                            iconCont.iconCode = readHexField(iconOffset, j2, response);

                            break;
                        case "shootNum":
                            iconCont.remainingShots = readHexField(iconOffset, j2, response);

                            break;
                        case "shootTime":
                            iconCont.remainingSeconds = readHexField(iconOffset, j2, response);

                            break;
                        case "battery":
                            iconCont.battery = readHexField(iconOffset, j2, response);

                            break;
                        case "batteryBase":
                            iconCont.batteryBase = readHexField(iconOffset, j2, response);

                            break;
                        case "batteryBackgroud":
                            iconCont.batteryBackground = readHexField(iconOffset, j2, response);

                            break;
                        case "shootingIcon":
                            iconCont.recordingState = readHexField(iconOffset, j2, response);

                            break;
                        }

                        // Added for every key, so with the constructor's widths the record spans
                        // 15 bytes from the position after the count byte.
                        iconOffset += j2;
                    }

                    // Clearing first means the list holds exactly one record after this block,
                    // taken from this call.
                    iconContList.clear();
                    iconContList.add(iconCont);
                    // For example a count of 0F moves i by 15, exactly the record width, while a
                    // count of 00 makes the next label read the record's first byte.
                    i += iconContCount;

                    break;
                case "processingstate":
                    this.processingState = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "assist_ID":
                    this.assistId = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "touch_AE_button":
                    this.touchAeButton = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "Shut_state":
                    this.shutState = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;

                case "noise_reduction_time":
                    this.noiseReductionTime = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "exflag3_vh":
                    this.exFlag3Vh = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "exflag3":
                    this.exFlag3 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "buff_size":
                    this.buffSize = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "touchaf_button":
                    this.touchAfButton = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "interval_state":
                    this.intervalState = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "lens_mount":
                    this.lensMount = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "reserve0C":
                    this.reserve0C = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    break;
                case "numSettingValue":
                    this.numSettingValue = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    // Parsed in base 16; an empty string throws into the outer catch and stops the
                    // parse.
                    int settingValueCount = Integer.parseInt(this.numSettingValue, 16);

                    // a single record is read; the read position then moves on by the count value
                    SettingValue settingvalue = new SettingValue();
                    // Walks the 74-byte record separately, so i stays at the record start until
                    // the count is added.
                    int settingOffset = i;
                    Set set4 = SettingsCache.optionMap.keySet();
                    for (Iterator iterator4 = set4.iterator(); iterator4.hasNext();)
                    {
                        java.lang.String s5 = (java.lang.String)iterator4.next();
                        int k2 = (Integer) SettingsCache.optionMap.get(s5);

                        // Case labels are optionMap keys, and the SettingValue fields they fill
                        // have other names, for example burst2speed fills movieBurstSpeed and
                        // sqFPS fills frameRate; match a new key against the case label, not the
                        // field name.
                        switch(s5)
                        {
                        case "exposure":
                            settingvalue.exposureValue = readHexField(settingOffset, k2, response);
                            break;
                        case "ss_angle":
                            settingvalue.shutterAngle = readHexField(settingOffset, k2, response);
                            break;
                        case "iso":
                            settingvalue.iso = readHexField(settingOffset, k2, response);
                            break;
                        case "db":
                            settingvalue.sensitivityDb = readHexField(settingOffset, k2, response);
                            break;
                        case "whitebalance":
                            settingvalue.whiteBalance = readHexField(settingOffset, k2, response);
                            break;
                        case "recmode1":
                            settingvalue.recMode = readHexField(settingOffset, k2, response);
                            break;
                        case "recmode2":
                            settingvalue.subRecMode = readHexField(settingOffset, k2, response);
                            break;
                        case "recmode2value2":
                            settingvalue.subRecModeValue = readHexField(settingOffset, k2, response);
                            break;
                        case "photostyle":
                            settingvalue.photoStyle = readHexField(settingOffset, k2, response);
                            break;
                        case "focusmode":
                            settingvalue.focusMode = readHexField(settingOffset, k2, response);
                            break;
                        case "quality":
                            settingvalue.quality = readHexField(settingOffset, k2, response);
                            break;
                        case "videoformat":
                            settingvalue.videoFormat = readHexField(settingOffset, k2, response);
                            break;
                        case "videoquality":
                            settingvalue.videoQuality = readHexField(settingOffset, k2, response);
                            break;
                        case "aspectratio":
                            settingvalue.aspectRatio = readHexField(settingOffset, k2, response);
                            break;
                        case "drivemode":
                            settingvalue.driveMode = readHexField(settingOffset, k2, response);
                            break;
                        case "selftimer":
                            settingvalue.selfTimer = readHexField(settingOffset, k2, response);
                            break;
                        case "lightmetering":
                            settingvalue.lightMetering = readHexField(settingOffset, k2, response);
                            break;
                        case "liveviewsize":
                            settingvalue.liveViewSize = readHexField(settingOffset, k2, response);
                            break;
                        case "realtimelut":
                            settingvalue.realtimeLut = readHexField(settingOffset, k2, response);
                            break;
                        case "operatepriority":
                            settingvalue.operatePriority = readHexField(settingOffset, k2, response);
                            break;
                        case "selftimercustom":
                            settingvalue.selfTimerCustom = readHexField(settingOffset, k2, response);
                            break;
                        case "afmode":
                            settingvalue.afMode = readHexField(settingOffset, k2, response);
                            break;
                        case "burst1speed":
                            settingvalue.burstSpeed = readHexField(settingOffset, k2, response);
                            break;
                        case "burst2speed":
                            settingvalue.movieBurstSpeed = readHexField(settingOffset, k2, response);
                            break;
                        case "intervalMotionState":
                            settingvalue.intervalState = readHexField(settingOffset, k2, response);
                            break;
                        case "sqFPS":
                            settingvalue.frameRate = readHexField(settingOffset, k2, response);
                            break;
                        case "dualNativeIso":
                            settingvalue.isoExtension = readHexField(settingOffset, k2, response);
                            break;
                        case "hrsMode":
                            settingvalue.hrsMode = readHexField(settingOffset, k2, response);
                            break;
                        case "photoFormat":
                            settingvalue.photoFormat = readHexField(settingOffset, k2, response);
                            break;
                        case "jpegAndHeifMode":
                            settingvalue.imageFileType = readHexField(settingOffset, k2, response);
                            break;
                        case "jpegAndHeifQuality":
                            settingvalue.imageSizeType = readHexField(settingOffset, k2, response);
                            break;
                        case "exposureAssist":
                            settingvalue.exposureAssist = readHexField(settingOffset, k2, response);
                            break;
                        case "selftimerCountDown":
                            settingvalue.selfTimerCount = readHexField(settingOffset, k2, response);
                            break;
                        case "shtrspeedCanSet":
                            settingvalue.shutterSpeedCanSet = readHexField(settingOffset, k2, response);
                            break;
                        case "focalCanSet":
                            settingvalue.focalCanSet = readHexField(settingOffset, k2, response);
                            break;
                        case "programShift":
                            settingvalue.programShift = readHexField(settingOffset, k2, response);
                            break;
                        case "customModeDetailInfo":
                            settingvalue.customMode = readHexField(settingOffset, k2, response);
                            break;
                        case "HDMIRAWflag":
                            settingvalue.hdmiRawOutput = readHexField(settingOffset, k2, response);
                            break;
                        case "EVStep":
                            settingvalue.evStep = readHexField(settingOffset, k2, response);
                            break;
                        case "focusStacking":
                            settingvalue.focusStacking = readHexField(settingOffset, k2, response);
                            break;
                        }

                        // Added for every key, so the whole record takes 74 bytes with the
                        // constructor's widths.
                        settingOffset += k2;
                    }

                    settingValueList2.clear();
                    settingValueList2.add(settingvalue);
                    // For example a count of 4A (74) moves i exactly past the record; any other
                    // count lands elsewhere.
                    i += settingValueCount;

                    break;
                case "numIconCont2":
                    this.numIconCont2 = readHexField(i, ((Integer) SettingsCache.labelMap.get(s1)).intValue(), response);
                    i += ((Integer) SettingsCache.labelMap.get(s1)).intValue();
                    // Parsed in base 16; an empty string, from a start beyond the array's end,
                    // throws into the outer catch.
                    int iconCont2Count = Integer.parseInt(numIconCont2, 16);

                    // a single record is read; the read position then moves on by the count value
                    CameraInfo camerainfo = new CameraInfo();
                    // Walks the 6-byte record while i stays at its start.
                    int stateOffset = i;
                    Set set5 = SettingsCache.stateMap.keySet();
                    Iterator iterator5 = set5.iterator();
                    while (iterator5.hasNext()) 
                    {
                        java.lang.String s6 = (java.lang.String)iterator5.next();
                        int l2 = (Integer) SettingsCache.stateMap.get(s6);
                        // The CameraInfo fields filled here do not follow the keys: sdArrow fills
                        // model, batteryGrip fills name, and usbPower fills ipAddress.
                        switch(s6)
                        {
                        case "sdArrow":
                            camerainfo.model = readHexField(stateOffset, l2, response);

                            break;
                        case "batteryGrip":
                            camerainfo.name = readHexField(stateOffset, l2, response);

                            break;
                        case "batteryWink":
                            camerainfo.macAddress = readHexField(stateOffset, l2, response);

                            break;
                        case "usbPower":
                            camerainfo.ipAddress = readHexField(stateOffset, l2, response);

                            break;
                        case "batteryBaseWink":
                            camerainfo.serial = readHexField(stateOffset, l2, response);

                            break;
                        case "batteryBGWink":
                            camerainfo.firmware = readHexField(stateOffset, l2, response);

                            break;
                        // A key without a case still reaches the width step below, so the record
                        // stays aligned.
                        default:
                            break;
                        }
                        stateOffset += l2;
                    }
                    this.iconCont2List.clear();
                    this.iconCont2List.add(camerainfo);
                    // For example a count of 06 moves i exactly past the 6-byte record.
                    i += iconCont2Count;

                    break;
                // A label with no case leaves i unchanged, so its bytes would be read as the next
                // label's and every later field would shift.
                default:
                {
                    break;
                }

                }
            }

            // An 8-digit ffffffff cannot go through Integer.parseInt, so that value is routed to
            // extractPayloadTail, which works out the length from totalsize and exheadersize
            // instead.
            if (AppUtilManager.isHexEqual(this.totalDataSize, "ffffffff"))
            {
                this.dataBytes = extractPayloadTail(response);
            }
            else
            {
                // Otherwise totalDataSize itself is the payload length. exHeaderSize only has to
                // be non-empty and valid base 16 for extractPayload to return a payload.
                this.dataBytes = extractPayload(response, this.totalDataSize, this.exHeaderSize);
            }
        }
        catch(Throwable throwable) {
            // Reached by any failure before the payload step, such as a null response or a count
            // that will not parse; dataBytes and all labels not yet read stay as before.
            ThreadLock.waitLock();
        }

    }

    /**
     * Returns the last (totalsize − 32 − exheadersize) bytes of response, reading both sizes
     * straight from offsets 0 and 30 rather than from the parsed fields. 32 is the byte length of
     * the header from totalsize through exheadersize in the constructor's layout. For example,
     * totalsize 0100 (256) and exheadersize 0040 (64) give 160, so bytes 96 to 255 of a 256-byte
     * response are copied. A size that fails to parse, or a negative result, gives null.
     */
    public final byte[] extractPayloadTail(byte[] response)
    {
        byte[] newBody = null;
        try
        {
            // Bytes 0 and 1, the same bytes parse stores in totalSize.
            String ulSizeNPhysicsDataSizeStr = readHexField(0, 2, response);

            // Bytes 30 and 31, where exheadersize sits in the constructor's layout.
            String bodyDataSizeStr = readHexField(30, 2, response);

            // A total smaller than 32 plus the extended header size gives a negative size, and the
            // array allocation below throws, so null is returned.
            int bodySize = Integer.parseInt(ulSizeNPhysicsDataSizeStr,16) - 32 - Integer.parseInt(bodyDataSizeStr, 16);

            newBody = new byte[bodySize];

            // Copies from the end of response, so the body is always taken as its final bytes,
            // whatever lies between the header and it.
            System.arraycopy(response, response.length - bodySize, newBody, 0 , bodySize);
        }
        catch(Throwable throwable)
        {
            // only takes and releases the class lock
            synchronized (ThreadLock.class) {}
        }

        return newBody;
    }

    /**
     * Returns the last n bytes of response, where n is physicsDataSizeStr read in base 16; for
     * example 000000a0 gives the final 160 bytes. It returns null if either string is null or
     * empty, or if either fails to parse in base 16, which includes any 8-digit value above
     * 7fffffff.
     */
    public final byte[] extractPayload(byte[] response, String physicsDataSizeStr, String extendedPhysicsDataSizeStr)
    {
        byte[] newBody = null;
        try
        {
            // A label read from beyond the end of the array comes back empty, so that case returns
            // null here without any copy.
            if(TextUtils.isEmpty(physicsDataSizeStr) || TextUtils.isEmpty(extendedPhysicsDataSizeStr))
            {
                return newBody;
            }
            // This is the same totalDataSize value parse checked against ffffffff before calling.
            int bodySize = Integer.parseInt(physicsDataSizeStr, 16);
            // parsed only to reject a malformed value; it does not change the size
            Integer.parseInt(extendedPhysicsDataSizeStr, 16);

            newBody = new byte[bodySize];

            // The payload is taken from the end of response, so it has to be the message's final
            // bytes.
            System.arraycopy(response, response.length - bodySize, newBody, 0 , bodySize);
        }
        catch(Throwable throwable)
        {
            // only takes and releases the class lock
            synchronized (ThreadLock.class) {}
        }

        return newBody;
    }

    /**
     * Returns body[startIndex, startIndex + length) as hex text from AppUtilManager.bytesToHex, or
     * an empty string on any failure. Arrays.copyOfRange pads with zero bytes when the range runs
     * past the end, so a field that crosses the end reads as zero-filled. A start beyond
     * body.length, a negative start, a range whose end comes before its start, or a null body
     * throws, and the result stays empty.
     */
    public final String readHexField(int startIndex, int length, byte[] body)
    {
        String value = "";
        // startIndex plus length can overflow to a negative end, which copyOfRange rejects; the
        // catch turns that into an empty result.
        int endIndex = startIndex + length;
        try
        {
            byte[] newBody = Arrays.copyOfRange(body, startIndex, endIndex);

            value =  AppUtilManager.bytesToHex(newBody);
        }
        catch(Throwable e)
        {
            // only takes and releases the class lock
            synchronized (ThreadLock.class) {}
        }
        // Callers that parse this with radix 16 get a NumberFormatException when it is empty.
        return value;
    }


    /**
     * Hex text of the byte at offset 43, or null before any parse has reached camstatus.
     */
    public final java.lang.String getCamStatus()
    {
        return camStatus;
    }

    /**
     * Hex text of the byte at offset 45, or null before parsing.
     */
    public final java.lang.String getExFlag()
    {
        return exFlag;
    }

    /**
     * Hex text of the byte at offset 46, or null before parsing.
     */
    public final java.lang.String getExFlag2()
    {
        return exFlag2;
    }

    /**
     * Returns the live list, not a copy; the next parse that reaches numIconCont2 clears it and
     * adds one new CameraInfo.
     */
    public final ArrayList getIconCont2List()
    {
        return iconCont2List;
    }

    /**
     * Hex text of the top-level interval_state label, not the intervalMotionState value kept in
     * SettingValue.
     */
    public final java.lang.String getIntervalState()
    {
        return intervalState;
    }

    /**
     * Hex text of the lens_mount byte, whose offset depends on the frame and icon counts read
     * earlier in the message.
     */
    public final java.lang.String getLensMount()
    {
        return lensMount;
    }

    /**
     * Hex text of the 2-byte noise_reduction_time label, or null before parsing.
     */
    public final java.lang.String getNoiseReductionTime()
    {
        return noiseReductionTime;
    }

    /**
     * Hex text of the byte at offset 42, or null before parsing.
     */
    public final java.lang.String getRotate()
    {
        return rotate;
    }

    /**
     * Returns settingValueList2 itself, a list of at most one SettingValue that each parse
     * reaching numSettingValue clears and refills.
     */
    public final java.util.ArrayList getSettingValueList()
    {
        return settingValueList2;
    }

    /**
     * Hex text of the Shut_state byte, or null before parsing.
     */
    public final java.lang.String getShutState()
    {
        return shutState;
    }


    /**
     * Prints every scalar field as its wire label followed by its hex text, with null for labels
     * not yet parsed, and then the four record lists as JSON through a new Gson instance for each
     * call. statusList, extStatusList and dataBytes are not printed.
     */
    @Override
    public final java.lang.String toString()
    {
        return "\n totalsize : "
        		+ totalSize
        		+ "\n version : "
        		+ version
        		+ "\n seqno : "
        		+ seqNo
        		+ "\n dataflag : "
        		+ dataFlag
        		+ "\n srcid : "
        		+ srcId
        		+ "\n srcsubid : "
        		+ srcSubId
        		+ "\n datatype : "
        		+ dataType
        		+ "\n reserve1 : "
        		+ reserve1
        		+ "\n pts : "
        		+ pts
        		+ "\n totaldatasize : "
        		+ totalDataSize
        		+ "\n dataoffset : "
        		+ dataOffset
        		+ "\n exheadersize : "
        		+ exHeaderSize
        		+ "\n exheadertype : "
        		+ exHeaderType
        		+ "\n crntzoomval : "
        		+ crntZoomVal
        		+ "\n crntzoompos : "
        		+ crntZoomPos
        		+ "\n zoommaxchgcount : "
        		+ zoomMaxChgCount
        		+ "\n opticalzoommaxpos : "
        		+ opticalZoomMaxPos
        		+ "\n exzoommaxpos : "
        		+ exZoomMaxPos
        		+ "\n iazoommaxpos : "
        		+ iaZoomMaxPos
        		+ "\n digitalzoommaxpos : "
        		+ digitalZoomMaxPos
        		+ "\n rotate : "
        		+ rotate
        		+ "\n camstatus : "
        		+ camStatus
        		+ "\n recmode : "
        		+ recMode
        		+ "\n exflag : "
        		+ exFlag
        		+ "\n exflag2 : "
        		+ exFlag2
        		+ "\n numfocusframe : "
        		+ numFocusFrame
        		+ "\n Av_max_1 : "
        		+ avMax1
        		+ "\n Av_max_2 : "
        		+ avMax2
        		+ "\n Av_min_1 : "
        		+ avMin1
        		+ "\n Av_min_2 : "
        		+ avMin2
        		+ "\n Av_current_1 : "
        		+ avCurrent1
        		+ "\n Av_current_2 : "
        		+ avCurrent2
        		+ "\n Tv_max_1 : "
        		+ tvMax1
        		+ "\n Tv_max_2 : "
        		+ tvMax2
        		+ "\n Tv_min_1 : "
        		+ tvMin1
        		+ "\n Tv_min_2 : "
        		+ tvMin2
        		+ "\n Tv_current_1 : "
        		+ tvCurrent1
        		+ "\n Tv_current_2 : "
        		+ tvCurrent2
        		+ "\n Sv_max_1 : "
        		+ svMax1
        		+ "\n Sv_max_2 : "
        		+ svMax2
        		+ "\n Sv_min_1 : "
        		+ svMin1
        		+ "\n Sv_min_2 : "
        		+ svMin2
        		+ "\n Sv_current_1 : "
        		+ svCurrent1
        		+ "\n Sv_current_2 : "
        		+ svCurrent2
        		+ "\n currentexposure : "
        		+ currentExposure
        		+ "\n crntfocaldist : "
        		+ crntFocalDist
        		+ "\n crntEXzoom : "
        		+ crntEXZoom
        		+ "\n numIconCont : "
        		+ numIconCont
        		+ "\n processingstate : "
        		+ processingState
        		+ "\n assist_ID : "
        		+ assistId
        		+ "\n touch_AE_button : "
        		+ touchAeButton
        		+ "\n Shut_state : "
        		+ shutState
        		+ "\n noise_reduction_time : "
        		+ noiseReductionTime
        		+ "\n exflag3_vh : "
        		+ exFlag3Vh
        		+ "\n exflag3 : "
        		+ exFlag3
        		+ "\n buff_size : "
        		+ buffSize
        		+ "\n touchaf_button : "
        		+ touchAfButton
        		+ "\n interval_state : "
        		+ intervalState
        		+ "\n lens_mount : "
        		+ lensMount
        		+ "\n reserve0C : "
        		+ reserve0C
        		+ "\n numSettingValue : "
        		+ numSettingValue
        		+ "\n numIconCont2 : "
        		+ numIconCont2
        		+ "\n\n\n focusFrameList : "
        		+ new Gson().toJson(focusFrameList)
        		+ "\n\n\n iconContList : "
        		+ new Gson().toJson(iconContList)
        		+ "\n\n\n settingValueList : "
        		+ new Gson().toJson(settingValueList2)
        		+ "\n\n\n iconCont2List : "
        		+ new Gson().toJson(iconCont2List);
    }
}
