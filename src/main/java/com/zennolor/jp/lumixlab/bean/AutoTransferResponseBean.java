/*
 * Holds a parsed response whose Header reports a response code and message and whose Data carries
 * a HasNext value and a list of image entries under DataList. Gson fills the annotated fields by
 * their @SerializedName keys. Each DataChild describes one image with its identifiers, timestamps,
 * sizes and capture settings, all taken as-is from the JSON. The isResultSuccess flag is outside
 * the JSON and is set by whoever evaluates the Header.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AutoTransferResponseBean {


    @SerializedName("Header")
    private HeaderBean header;

    @SerializedName("Data")
    private DataBean data;

    /**
     * Marked transient, so Gson skips it in both directions; it is false on every freshly parsed
     * instance until setResultSuccess runs.
     */
    private transient boolean isResultSuccess;

    public DataBean getData() {
        return data;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public boolean isResultSuccess() {
        return isResultSuccess;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public void setResultSuccess(boolean resultSuccess) {
        isResultSuccess = resultSuccess;
    }

    public static class HeaderBean {
        /**
         * Defaults to 0 when the Header has no ResponseCode key, the same value a literal 0 would
         * give.
         */
        @SerializedName("ResponseCode")
        private int responseCode;

        @SerializedName("Messages")
        private String messages;

        public int getResponseCode() {
            return responseCode;
        }

        public String getMessages() {
            return messages;
        }

        public void setMessages(String messages) {
            this.messages = messages;
        }

        public void setResponseCode(int responseCode) {
            this.responseCode = responseCode;
        }
    }

    public static class DataBean {
        /**
         * HasNext is stored as an int rather than a boolean, so callers test its numeric value; a
         * missing key reads as 0.
         */
        @SerializedName("HasNext")
        private int hasNext;

        /**
         * Null when DataList is absent from the JSON; an empty JSON array instead yields an empty
         * list.
         */
        @SerializedName("DataList")
        private List<DataChild> dataList;

        /**
         * Hands back the stored list itself, so edits made through it change this bean's contents.
         */
        public List<DataChild> getDataList() {
            return dataList;
        }

        public int getHasNext() {
            return hasNext;
        }

        public void setDataList(List<DataChild> dataList) {
            this.dataList = dataList;
        }

        public void setHasNext(int hasNext) {
            this.hasNext = hasNext;
        }

        /**
         * One image entry from DataList; every field is a plain copy of one JSON key, with no
         * parsing or cross-field checks.
         */
        public static class DataChild {
            @SerializedName("ImageId")
            private String imageId;

            /**
             * Time and Date are separate keys, and both are kept as unparsed strings.
             */
            @SerializedName("Time")
            private String time;

            @SerializedName("OriginalFileName")
            private String originalFileName;

            /**
             * Synthesis, HiresoMode, Orientation, Type, BitRate and Rating are primitive ints, so
             * each reads 0 when its key is missing.
             */
            @SerializedName("Synthesis")
            private int synthesis;

            @SerializedName("HiresoMode")
            private int hiresoMode;

            @SerializedName("Date")
            private String date;

            @SerializedName("Orientation")
            private int orientation;

            @SerializedName("Type")
            private int type;

            @SerializedName("BitRate")
            private int bitRate;

            @SerializedName("PhotoStyle")
            private String photoStyle;

            @SerializedName("Rating")
            private int rating;

            /**
             * RawSize and Size use boxed Long rather than long, so an absent key leaves null
             * instead of 0, and callers unboxing them must check for null first.
             */
            @SerializedName("RawSize")
            private Long rawSize;

            @SerializedName("RealTimeLutName")
            private String realTimeLutName;

            /**
             * RealTimeLutName2 is its own key, filled independently of RealTimeLutName, and either
             * may be null on its own.
             */
            @SerializedName("RealTimeLutName2")
            private String realTimeLutName2;

            @SerializedName("Resolution")
            private String resolution;

            @SerializedName("Size")
            private Long size;

            /**
             * SlotInfo is kept as a string exactly as received.
             */
            @SerializedName("SlotInfo")
            private String slotInfo;

            public int getBitRate() {
                return bitRate;
            }

            public String getDate() {
                return date;
            }

            public int getHiresoMode() {
                return hiresoMode;
            }

            public String getImageId() {
                return imageId;
            }

            public int getOrientation() {
                return orientation;
            }

            public String getOriginalFileName() {
                return originalFileName;
            }

            public String getPhotoStyle() {
                return photoStyle;
            }

            public int getRating() {
                return rating;
            }

            /**
             * May return null because the field is a boxed Long; assigning it straight to a long
             * throws NullPointerException in that case.
             */
            public Long getRawSize() {
                return rawSize;
            }

            public String getRealTimeLutName() {
                return realTimeLutName;
            }

            public String getRealTimeLutName2() {
                return realTimeLutName2;
            }

            public String getResolution() {
                return resolution;
            }

            public Long getSize() {
                return size;
            }

            public String getSlotInfo() {
                return slotInfo;
            }

            public int getSynthesis() {
                return synthesis;
            }

            public String getTime() {
                return time;
            }

            public int getType() {
                return type;
            }

            public void setBitRate(int bitRate) {
                this.bitRate = bitRate;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setHiresoMode(int hiresoMode) {
                this.hiresoMode = hiresoMode;
            }

            public void setImageId(String imageId) {
                this.imageId = imageId;
            }

            public void setOrientation(int orientation) {
                this.orientation = orientation;
            }

            public void setOriginalFileName(String originalFileName) {
                this.originalFileName = originalFileName;
            }

            public void setPhotoStyle(String photoStyle) {
                this.photoStyle = photoStyle;
            }

            public void setRating(int rating) {
                this.rating = rating;
            }

            /**
             * Accepts null, which restores the same state as a response without RawSize.
             */
            public void setRawSize(Long rawSize) {
                this.rawSize = rawSize;
            }

            public void setRealTimeLutName(String realTimeLutName) {
                this.realTimeLutName = realTimeLutName;
            }

            public void setRealTimeLutName2(String realTimeLutName2) {
                this.realTimeLutName2 = realTimeLutName2;
            }

            public void setResolution(String resolution) {
                this.resolution = resolution;
            }

            public void setSize(Long size) {
                this.size = size;
            }

            public void setSlotInfo(String slotInfo) {
                this.slotInfo = slotInfo;
            }

            public void setSynthesis(int synthesis) {
                this.synthesis = synthesis;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
