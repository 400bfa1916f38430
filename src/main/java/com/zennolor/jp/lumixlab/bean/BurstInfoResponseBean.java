/*
 * Holds one parsed burst response plus extra state that callers attach after parsing. Gson fills
 * only Header and Data; Data echoes StartIndex, Limit and Type and lists one DataChild per item
 * under DataList. All other fields, on the outer class and in DataChild, are transient: Gson skips
 * them, so they keep Java defaults until a setter runs. Several of them, namely authToken,
 * imageId, slotInfo, type, width, height and currentPage, exist on both levels as separate fields,
 * and setting one level never updates the other.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

import android.graphics.drawable.BitmapDrawable;

import java.util.List;

public class BurstInfoResponseBean {

    @SerializedName("Header")
    private HeaderBean header;

    @SerializedName("Data")
    private DataBean data;

    /**
     * Stays false after parsing and changes only through setResultSuccess, so reading it before
     * the caller has judged the Header gives false regardless of the response.
     */
    private transient boolean isResultSuccess;
    private transient String imageId;
    private transient int type;
    private transient String slotInfo;
    private transient String authToken;
    /**
     * currentPage, pageCount and totalCount are not derived from Data here; each holds whatever
     * its setter last stored, 0 by default.
     */
    private transient int currentPage;
    private transient int pageCount;
    private transient int totalCount;
    /**
     * Declared together on one line; both are transient ints that default to 0 and are set only
     * through setWidth and setHeight.
     */
    private transient int width, height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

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

    public String getImageId() {
        return imageId;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getSlotInfo() {
        return slotInfo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getType() {
        return type;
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

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setResultSuccess(boolean resultSuccess) {
        isResultSuccess = resultSuccess;
    }

    public void setSlotInfo(String slotInfo) {
        this.slotInfo = slotInfo;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public static class HeaderBean {
        /**
         * Reads 0 when the JSON Header omits ResponseCode.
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

        @SerializedName("StartIndex")
        private int startIndex;

        @SerializedName("Limit")
        private int limit;

        /**
         * This Type comes from the JSON, unlike the transient type fields on the outer class and
         * on DataChild, which callers set and which may differ from it.
         */
        @SerializedName("Type")
        private int type;

        /**
         * Null when DataList is missing; the getter returns the stored list itself rather than a
         * copy.
         */
        @SerializedName("DataList")
        private List<DataChild> dataList;

        public List<DataChild> getDataList() {
            return dataList;
        }

        public int getLimit() {
            return limit;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public int getType() {
            return type;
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

        public void setType(int type) {
            this.type = type;
        }

        /**
         * One burst item: BurstId, file name, date, sizes and orientation come from the JSON, and
         * every transient field after them holds per-item state that callers set.
         */
        public static class DataChild {
            @SerializedName("BurstId")
            private String burstId;


            @SerializedName("OriginalFileName")
            private String originalFileName;

            @SerializedName("Date")
            private String date;

            /**
             * Size and RawSize are boxed Longs, so an absent key leaves null, and unboxing such a
             * value throws NullPointerException.
             */
            @SerializedName("Size")
            private Long size;

            @SerializedName("RawSize")
            private Long rawSize;

            @SerializedName("Orientation")
            private int orientation;

            /**
             * parentId is transient and starts at 0, so an item whose parent was never set can't
             * be told apart from one given parent 0.
             */
            private transient int parentId;

            private transient boolean isDisplayForwardedIcon;
            /**
             * A boxed Boolean with three states: null until setDownloadSuccess is called, then
             * true or false. isDownloadSuccess returns the box, so unboxing it while it is still
             * null throws NullPointerException.
             */
            private transient Boolean isDownloadSuccess;
            private transient String dataIdentification;
            /**
             * Holds a drawable reference in memory only; being transient, it never appears in JSON
             * output or input.
             */
            private transient BitmapDrawable bitmapDrawable;
            /**
             * isChecked and isParent are plain booleans that start false after parsing and change
             * only through setChecked and setParent.
             */
            private transient boolean isChecked;
            private transient boolean isParent;
            /**
             * parentContent is a free string alongside isParent; nothing here ties the two
             * together or requires one when the other is set.
             */
            private transient String parentContent;
            private transient String authToken;
            private transient int width;
            private transient int height;
            private transient int currentPage;
            private transient int type;
            private transient String imageId;
            private transient String slotInfo;

            public String getAuthToken() {
                return authToken;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public int getCurrentPage() {
                return currentPage;
            }

            public String getImageId() {
                return imageId;
            }

            public int getType() {
                return type;
            }

            public String getSlotInfo() {
                return slotInfo;
            }

            public BitmapDrawable getBitmapDrawable() {
                return bitmapDrawable;
            }

            public String getDataIdentification() {
                return dataIdentification;
            }

            public Boolean isDownloadSuccess() {
                return isDownloadSuccess;
            }

            public boolean isParent() {
                return isParent;
            }

            public boolean isDisplayForwardedIcon() {
                return isDisplayForwardedIcon;
            }

            public int getParentId() {
                return parentId;
            }

            public String getBurstId() {
                return burstId;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public Long getRawSize() {
                return rawSize;
            }

            public Long getSize() {
                return size;
            }

            public String getDate() {
                return date;
            }

            public int getOrientation() {
                return orientation;
            }

            public String getOriginalFileName() {
                return originalFileName;
            }

            /**
             * Sets only this item's token; the outer bean's authToken is a separate field and is
             * left unchanged.
             */
            public void setAuthToken(String authToken) {
                this.authToken = authToken;
            }

            public String getParentContent() {
                return parentContent;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public void setImageId(String imageId) {
                this.imageId = imageId;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setSlotInfo(String slotInfo) {
                this.slotInfo = slotInfo;
            }

            /**
             * Only changes the in-memory flag; because the field is transient, the value is lost
             * if Gson writes the item to JSON and reads it back.
             */
            public void setDisplayForwardedIcon(boolean displayForwardedIcon) {
                isDisplayForwardedIcon = displayForwardedIcon;
            }

            public void setBitmapDrawable(BitmapDrawable bitmapDrawable) {
                this.bitmapDrawable = bitmapDrawable;
            }

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            /**
             * dataIdentification is a caller-chosen string with no format enforced here, and it is
             * null until set.
             */
            public void setDataIdentification(String dataIdentification) {
                this.dataIdentification = dataIdentification;
            }

            public void setBurstId(String burstId) {
                this.burstId = burstId;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            /**
             * Passing null puts the item back in the not-yet-set state.
             */
            public void setDownloadSuccess(Boolean downloadSuccess) {
                isDownloadSuccess = downloadSuccess;
            }

            public void setDate(String date) {
                this.date = date;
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

            public void setParentContent(String parentContent) {
                this.parentContent = parentContent;
            }

            public void setRawSize(Long rawSize) {
                this.rawSize = rawSize;
            }

            public void setSize(Long size) {
                this.size = size;
            }

        }
    }
}
