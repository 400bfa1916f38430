/*
 * Maps a gallery count reply from JSON: its "Header" carries a message and a response code, and
 * its "Data" carries a single integer "Count". The transient fields are skipped by Gson both ways,
 * so they are never read from or written to JSON. They stay false, null or 0 until the calling
 * code sets them, for example to record whether the request succeeded and which page, limit and
 * start index it used.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

public class GalleryCountResponseBean {

    /**
     * Transient, so Gson leaves it false; only setResultSuccess changes it.
     */
    private transient boolean isResultSuccess;
    private transient String date;
    private transient int currentPage;
    private transient int pageCount;
    private transient int limit;
    private transient int startIndex;
    @SerializedName("Header")
    private HeaderBean header;
    /**
     * Null when the reply has no "Data" object, so check it before calling getCount().
     */
    @SerializedName("Data")
    private DataBean data;

    public int getCurrentPage() {
        return currentPage;
    }

    public DataBean getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public int getLimit() {
        return limit;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public boolean isResultSuccess() {
        return isResultSuccess;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setResultSuccess(boolean resultSuccess) {
        isResultSuccess = resultSuccess;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public static class DataBean {
        /**
         * Primitive, so a missing "Count" reads as 0 and cannot be told apart from a real count of
         * zero.
         */
        @SerializedName("Count")
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    public static class HeaderBean {
        @SerializedName("Messages")
        private String messages;
        /**
         * Primitive, so an absent "ResponseCode" reads as 0.
         */
        @SerializedName("ResponseCode")
        private int responseCode;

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
}
