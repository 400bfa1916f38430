/*
 * Holds the JSON reply to a camera image list request as Gson maps it, plus some client-side state
 * that is never read from or written to JSON. The payload is split into a Header, with a message
 * and a response code, and a Data block. Data carries the window it covers (StartIndex, Limit) and
 * one DataChild per image. The fields marked transient (the auth token, the paging counters, each
 * image's width, height and unknown-media flag) are skipped by Gson both ways. They keep their
 * Java defaults until a caller sets them, and they are lost if the object goes through JSON again.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CameraImageTransferInfoResponseBean {
    /**
     * Transient, so Gson never reads or writes it. It stays null after parsing until setAuthToken
     * is called.
     */
    private transient String authToken;
    /**
     * Stays null when the reply has no "Data" key, so callers must check it before calling
     * getDataList.
     */
    @SerializedName("Data")
    private DataBean        data;
    @SerializedName("Header")
    private HeaderBean      header;
    /**
     * These three counters are transient like authToken. They read 0 after parsing and only hold
     * what the caller stores, for example after working out the page count from totalCount and the
     * page size.
     */
    private transient int   currentPage;
    private transient int   pageCount;
    private transient int   totalCount;

    public String getAuthToken() {
        return authToken;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public DataBean getData() {
        return data;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setAuthToken(String str) {
        this.authToken = str;
    }

    public void setCurrentPage(int i) {
        this.currentPage = i;
    }

    public void setData(DataBean dataBean) {
        this.data = dataBean;
    }

    public void setHeader(HeaderBean headerBean) {
        this.header = headerBean;
    }

    public void setPageCount(int i) {
        this.pageCount = i;
    }

    public void setTotalCount(int i) {
        this.totalCount = i;
    }

    /**
     * The paged body of the reply. StartIndex and Limit describe the slice of the list that
     * DataList covers.
     */
    public static class DataBean {
        /**
         * One entry per image in this slice. It is null if the key is missing, and an empty list
         * when the reply sends an empty array.
         */
        @SerializedName("DataList")
        private List<DataChild> dataList;
        @SerializedName("Limit")
        private int             limit;
        /**
         * Primitive ints, so a missing "Limit" or "StartIndex" reads as 0, the same as an explicit
         * 0.
         */
        @SerializedName("StartIndex")
        private int             startIndex;

        public List<DataChild> getDataList() {
            return this.dataList;
        }

        public int getLimit() {
            return this.limit;
        }

        public int getStartIndex() {
            return this.startIndex;
        }

        public void setDataList(List<DataChild> list) {
            this.dataList = list;
        }

        public void setLimit(int i) {
            this.limit = i;
        }

        public void setStartIndex(int i) {
            this.startIndex = i;
        }

        /**
         * Metadata for one image as the reply sends it, keyed by the capitalised JSON names.
         * Dates, times, resolution and slot info stay as raw strings and are not parsed here.
         */
        public static class DataChild {
            @SerializedName("BitRate")
            private int     bitRate;
            @SerializedName("Date")
            private String  date;
            /**
             * Transient like width: neither comes from the reply, and both read 0 until setHeight
             * or setWidth stores a value.
             */
            private transient int   height;
            @SerializedName("HiresoMode")
            private int     hiresoMode;
            @SerializedName("ImageId")
            private String  imageId;
            /**
             * A transient client-side flag. It is false after parsing and only changes through
             * setUnknownMediaFile.
             */
            private transient boolean isUnknownMediaFile;
            @SerializedName("Orientation")
            private int     orientation;
            @SerializedName("OriginalFileName")
            private String  originalFileName;
            @SerializedName("PhotoStyle")
            private String  photoStyle;
            @SerializedName("Rating")
            private int     rating;
            /**
             * Boxed Long, unlike the int fields, so a missing "RawSize" or "Size" stays null
             * rather than 0.
             */
            @SerializedName("RawSize")
            private Long    rawSize;
            @SerializedName("RealTimeLutName")
            private String  realTimeLutName;
            @SerializedName("RealTimeLutName2")
            private String  realTimeLutName2;
            @SerializedName("Resolution")
            private String  resolution;
            @SerializedName("Size")
            private Long    size;
            @SerializedName("SlotInfo")
            private String  slotInfo;
            @SerializedName("Synthesis")
            private int     synthesis;
            @SerializedName("Time")
            private String  time;
            /**
             * A missing "Type" reads as 0, the same as an explicit 0.
             */
            @SerializedName("Type")
            private int     type;
            private transient int   width;

            public int getBitRate() {
                return this.bitRate;
            }

            public String getDate() {
                return this.date;
            }

            public int getHeight() {
                return this.height;
            }

            public int getHiresoMode() {
                return this.hiresoMode;
            }

            public String getImageId() {
                return this.imageId;
            }

            public int getOrientation() {
                return this.orientation;
            }

            public String getOriginalFileName() {
                return this.originalFileName;
            }

            public String getPhotoStyle() {
                return this.photoStyle;
            }

            public int getRating() {
                return this.rating;
            }

            /**
             * May return null. Assigning the result to a primitive long unboxes it and throws
             * NullPointerException when the key was absent.
             */
            public Long getRawSize() {
                return this.rawSize;
            }

            public String getRealTimeLutName() {
                return this.realTimeLutName;
            }

            public String getRealTimeLutName2() {
                return this.realTimeLutName2;
            }

            public String getResolution() {
                return this.resolution;
            }

            public Long getSize() {
                return this.size;
            }

            public String getSlotInfo() {
                return this.slotInfo;
            }

            public int getSynthesis() {
                return this.synthesis;
            }

            public String getTime() {
                return this.time;
            }

            public int getType() {
                return this.type;
            }

            public int getWidth() {
                return this.width;
            }

            /**
             * Follows the boolean "is" getter form and reads the transient flag, not any JSON
             * value.
             */
            public boolean isUnknownMediaFile() {
                return this.isUnknownMediaFile;
            }

            public void setBitRate(int i) {
                this.bitRate = i;
            }

            public void setDate(String str) {
                this.date = str;
            }

            public void setHeight(int i) {
                this.height = i;
            }

            public void setHiresoMode(int i) {
                this.hiresoMode = i;
            }

            public void setImageId(String str) {
                this.imageId = str;
            }

            public void setOrientation(int i) {
                this.orientation = i;
            }

            public void setOriginalFileName(String str) {
                this.originalFileName = str;
            }

            public void setPhotoStyle(String str) {
                this.photoStyle = str;
            }

            public void setRating(int i) {
                this.rating = i;
            }

            public void setRawSize(Long rawSize) {
                this.rawSize = rawSize;
            }

            public void setRealTimeLutName(String str) {
                this.realTimeLutName = str;
            }

            public void setRealTimeLutName2(String str) {
                this.realTimeLutName2 = str;
            }

            public void setResolution(String str) {
                this.resolution = str;
            }

            public void setSize(Long size) {
                this.size = size;
            }

            public void setSlotInfo(String str) {
                this.slotInfo = str;
            }

            public void setSynthesis(int i) {
                this.synthesis = i;
            }

            public void setTime(String str) {
                this.time = str;
            }

            public void setType(int i) {
                this.type = i;
            }

            public void setUnknownMediaFile(boolean isUnknownMediaFile) {
                this.isUnknownMediaFile = isUnknownMediaFile;
            }

            public void setWidth(int i) {
                this.width = i;
            }
        }
    }

    /**
     * Status part of the reply. Messages is kept as one raw string.
     */
    public static class HeaderBean {
        @SerializedName("Messages")
        private String messages;
        /**
         * Primitive int, so a reply with no "ResponseCode" gives 0 and cannot be told apart from
         * an explicit 0.
         */
        @SerializedName("ResponseCode")
        private int    responseCode;

        public String getMessages() {
            return this.messages;
        }

        public int getResponseCode() {
            return this.responseCode;
        }

        public void setMessages(String str) {
            this.messages = str;
        }

        public void setResponseCode(int i) {
            this.responseCode = i;
        }
    }
}
