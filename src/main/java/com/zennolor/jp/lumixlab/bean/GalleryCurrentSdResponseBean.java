/*
 * Maps a reply whose "Header" holds a message and a response code and whose "Data" holds one
 * integer "Result". The transient success flag is never serialized and is set only by calling
 * code.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

public class GalleryCurrentSdResponseBean {

    private transient boolean isResultSuccess;
    @SerializedName("Header")
    private HeaderBean header;
    @SerializedName("Data")
    private DataBean data;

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

    public static class DataBean {
        /**
         * The initializer gives -1, which survives when "Result" is absent because Gson creates
         * the object with its no-argument constructor. That tells a missing value apart from a
         * real 0.
         */
        @SerializedName("Result")
        private int result = -1;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }

    public static class HeaderBean {
        @SerializedName("Messages")
        private String messages;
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
