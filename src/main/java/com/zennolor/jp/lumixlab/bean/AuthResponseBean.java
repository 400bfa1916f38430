/*
 * Holds a parsed authentication response: a Header with a response code and message, and a Data
 * object carrying the AuthToken string. The success flag is not part of the JSON and is set
 * separately by the code that judges the response.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

public class AuthResponseBean {

    @SerializedName("Header")
    private HeaderBean header;

    @SerializedName("Data")
    private DataBean data;

    /**
     * Marked transient, so Gson neither reads nor writes it; it stays false until setResultSuccess
     * is called.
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
         * An int field, so a response missing ResponseCode reads as 0.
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
         * Null when the Data object lacks an AuthToken key.
         */
        @SerializedName("AuthToken")
        private String authToken;

        public void setAuthToken(String authToken) {
            this.authToken = authToken;
        }

        public String getAuthToken() {
            return authToken;
        }
    }
}
