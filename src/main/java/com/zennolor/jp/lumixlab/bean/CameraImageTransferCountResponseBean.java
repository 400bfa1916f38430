/*
 * Holds a parsed response whose Data carries a single Count, with a Header giving the response
 * code and message. Only Header and Data come from the JSON. The success flag and the paging
 * fields startIndex, limit, pageCount and currentPage are transient, so Gson ignores them and
 * callers store them after parsing.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

public class CameraImageTransferCountResponseBean {


    @SerializedName("Header")
    private HeaderBean header;

    @SerializedName("Data")
    private DataBean data;

    /**
     * All five transient fields default to false or 0 on a freshly parsed instance; none is
     * computed from Count here, so each reflects only what its setter last stored.
     */
    private transient boolean isResultSuccess;
    private transient int startIndex;
    private transient int pageCount;
    private transient int limit;
    private transient int currentPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public DataBean getData() {
        return data;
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

    public static class HeaderBean {
        /**
         * Reads 0 when ResponseCode is missing from the Header.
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
         * An int, so a missing Count key, or a Data object that is present but empty, reads as 0;
         * a missing Data key instead leaves getData returning null.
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
}
