/*
 * Gson maps the gallery info JSON onto this tree: a header with a response code and message text,
 * and a data block with one page of items plus the Limit and StartIndex paging values. Each entry
 * in the item list is a DataChild. Gson skips transient fields, so after parsing, every transient
 * value here and in DataChild is at its Java default (0, false or null) until client code sets it.
 * None of the types hold logic, and nothing is derived or checked between fields.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

import android.graphics.drawable.BitmapDrawable;

import java.util.List;

/**
 * Maps the gallery info json response into a java object.
 * Transient fields are not part of the response schema; they hold values kept on the client side.
 */
public class GalleryInfoResponseBean {
    /**
     * Gson reads the JSON key "Header" into this field, which stays null if the key is absent.
     */
    @SerializedName("Header")
    private HeaderBean header;
    /**
     * Filled from the "Data" key and null when the response omits it, so code reaching for the
     * item list has to allow for a missing data block.
     */
    @SerializedName("Data")
    private DataBean data;
    /**
     * These paging numbers are transient, so they never come from the JSON. The paging values the
     * server sends are Limit and StartIndex inside the data block.
     */
    private transient int currentPage;
    private transient int pageCount;
    private transient int totalCount;
    /**
     * Client-set outcome flag. A freshly parsed object reports false here whatever the header's
     * response code says.
     */
    private transient boolean isResultSuccess;
    /**
     * Being transient, the token is never written out when this object is serialized back through
     * Gson.
     */
    private transient String authToken;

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

    public boolean isResultSuccess() {
        return isResultSuccess;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * The setter name drops the "is" prefix while the field keeps it. Gson is unaffected because
     * the field is transient.
     */
    public void setResultSuccess(boolean resultSuccess) {
        isResultSuccess = resultSuccess;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Status block of the response: a numeric code and a message string, both taken as sent.
     */
    public static class HeaderBean {
        /**
         * Read from "ResponseCode"; it is 0 when the key is missing, because Gson leaves an unset
         * primitive at its default.
         */
        @SerializedName("ResponseCode")
        private int responseCode;
        /**
         * Text from "Messages", kept as a single string rather than a list.
         */
        @SerializedName("Messages")
        private String messages;

        public String getMessages() {
            return messages;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public void setMessages(String messages) {
            this.messages = messages;
        }

        public void setResponseCode(int responseCode) {
            this.responseCode = responseCode;
        }
    }

    /**
     * One page of results: the item list together with the Limit and StartIndex values sent
     * alongside it.
     */
    public static class DataBean {
        /**
         * Null when "DataList" is absent; an empty JSON array gives an empty list instead.
         */
        @SerializedName("DataList")
        private List<DataChild> dataList;

        /**
         * Like StartIndex, this defaults to 0 when missing from the JSON, which cannot be told
         * apart from an explicit 0.
         */
        @SerializedName("Limit")
        private int limit;

        @SerializedName("StartIndex")
        private int startIndex;

        public List<DataChild> getDataList() {
            return dataList;
        }

        public int getLimit() {
            return limit;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setDataList(List<DataChild> dataList) {
            this.dataList = dataList;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        /**
         * One gallery entry. The annotated fields come from the JSON keys named in their
         * annotations; the transient fields after them hold per-item client state that Gson never
         * reads from or writes to JSON.
         */
        public static class DataChild {
            @SerializedName("ImageId")
            private String imageId;
            @SerializedName("OriginalFileName")
            private String originalFileName;
            @SerializedName("Date")
            private String date;
            @SerializedName("Time")
            private String time;
            /**
             * Boxed Long, so a missing "Size" leaves null rather than 0, unlike the int fields.
             * Unboxing it without a null check throws.
             */
            @SerializedName("Size")
            private Long size;
            /**
             * Has the same null behaviour as size when "RawSize" is absent.
             */
            @SerializedName("RawSize")
            private Long rawSize;
            @SerializedName("SlotInfo")
            private String slotInfo;
            @SerializedName("PhotoStyle")
            private String photoStyle;
            @SerializedName("BitRate")
            private int bitRate;
            @SerializedName("RealTimeLutName")
            private String realTimeLutName;
            @SerializedName("RealTimeLutName2")
            private String realTimeLutName2;
            @SerializedName("BurstCount")
            private int burstCount;
            /**
             * This int holds the JSON "BurstType" value. It is separate from the transient boolean
             * isBurstType further down, and each has its own setBurstType overload.
             */
            @SerializedName("BurstType")
            private int burstType;
            @SerializedName("Type")
            private int type;
            @SerializedName("HiresoMode")
            private int hiresoMode;
            @SerializedName("Synthesis")
            private int synthesis;
            @SerializedName("Rating")
            private int rating;
            @SerializedName("Resolution")
            private String resolution;
            @SerializedName("Orientation")
            private int orientation;


            /**
             * All fields from here on are transient per-item state and stay at their defaults
             * after parsing.
             */
            private transient String filePath;
            /**
             * This item's own page number, separate from the outer bean's currentPage; no shown
             * code keeps the two in step.
             */
            private transient int currentPage;
            private transient boolean isDisplayForwardedIcon;
            private transient boolean isParent;

            private transient int parentId;
            /**
             * A per-item token field, distinct from the outer bean's authToken.
             */
            private transient String authToken;
            private transient int width;
            private transient int height;
            /**
             * Boxed Boolean with three states: null until set, then true or false.
             */
            private transient Boolean isDownloadSuccess;


            private transient boolean isChecked;

            /**
             * Set by client code only; it is 0 on every parsed item.
             */
            private transient  int scaleHeight;

            private transient String dataIdentification;

            private transient boolean isBurstType;
            private transient String parentTime;
            private transient String filterDate;

            /**
             * A drawable kept in memory on the item. Being transient, it is left out of any JSON
             * Gson writes from this object.
             */
            private transient BitmapDrawable bitmapDrawable;

            /**
             * The boolean overload sets the transient isBurstType flag, while the int overload
             * below sets the burstType value mapped from JSON. Java picks the overload by argument
             * type, so passing true and passing 1 change different fields.
             */
            public void setBurstType(boolean burstType) {
                isBurstType = burstType;
            }

            public void setBurstType(int burstType) {
                this.burstType = burstType;
            }

            public String getAuthToken() {
                return authToken;
            }

            public int getBitRate() {
                return bitRate;
            }

            public BitmapDrawable getBitmapDrawable() {
                return bitmapDrawable;
            }

            public int getBurstCount() {
                return burstCount;
            }

            /**
             * Returns the int mapped from JSON, not the boolean flag that isBurstType returns.
             */
            public int getBurstType() {
                return burstType;
            }

            public int getCurrentPage() {
                return currentPage;
            }

            public String getDataIdentification() {
                return dataIdentification;
            }

            public String getDate() {
                return date;
            }

            public String getFilePath() {
                return filePath;
            }

            public String getFilterDate() {
                return filterDate;
            }

            public int getHeight() {
                return height;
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

            public int getParentId() {
                return parentId;
            }

            public String getParentTime() {
                return parentTime;
            }

            public String getPhotoStyle() {
                return photoStyle;
            }

            public int getRating() {
                return rating;
            }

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

            public int getScaleHeight() {
                return scaleHeight;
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

            public int getWidth() {
                return width;
            }

            public boolean isBurstType() {
                return isBurstType;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public boolean isDisplayForwardedIcon() {
                return isDisplayForwardedIcon;
            }

            /**
             * Returns the boxed value, which is null until setDownloadSuccess is called, so
             * auto-unboxing it in a condition can throw.
             */
            public Boolean isDownloadSuccess() {
                return isDownloadSuccess;
            }

            public boolean isParent() {
                return isParent;
            }

            public void setAuthToken(String authToken) {
                this.authToken = authToken;
            }

            public void setBitRate(int bitRate) {
                this.bitRate = bitRate;
            }

            public void setBitmapDrawable(BitmapDrawable bitmapDrawable) {
                this.bitmapDrawable = bitmapDrawable;
            }

            public void setBurstCount(int burstCount) {
                this.burstCount = burstCount;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            public void setDataIdentification(String dataIdentification) {
                this.dataIdentification = dataIdentification;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setDisplayForwardedIcon(boolean displayForwardedIcon) {
                isDisplayForwardedIcon = displayForwardedIcon;
            }

            /**
             * Passing null puts the flag back into its unset state.
             */
            public void setDownloadSuccess(Boolean downloadSuccess) {
                isDownloadSuccess = downloadSuccess;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public void setFilterDate(String filterDate) {
                this.filterDate = filterDate;
            }

            public void setHeight(int height) {
                this.height = height;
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

            public void setParent(boolean parent) {
                isParent = parent;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public void setParentTime(String parentTime) {
                this.parentTime = parentTime;
            }

            public void setPhotoStyle(String photoStyle) {
                this.photoStyle = photoStyle;
            }

            public void setRating(int rating) {
                this.rating = rating;
            }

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

            public void setScaleHeight(int scaleHeight) {
                this.scaleHeight = scaleHeight;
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

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }
}
