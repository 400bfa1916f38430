/*
 * Models an error response body as a success flag plus a nested Header that holds a message string
 * and a numeric response code, all set and read through plain accessors.
 */
package com.zennolor.jp.lumixlab.bean;

public class ResponseErrorBodyBean {

    /**
     * Null until setHeader is called, so callers must check it before reading messages or the
     * code.
     */
    private Header header;
    /**
     * Defaults to false when never set.
     */
    private boolean isResultSuccess;

    public Header getHeader() {
        return header;
    }

    public boolean isResultSuccess() {
        return isResultSuccess;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setResultSuccess(boolean resultSuccess) {
        isResultSuccess = resultSuccess;
    }

    public static class Header {

        private String messages;
        /**
         * Its accessors use the name responseCode, while the field itself is named
         * responseCodeCode.
         */
        private int responseCodeCode;

        public String getMessages() {
            return messages;
        }

        public int getResponseCode() {
            return responseCodeCode;
        }

        public void setMessages(String messages) {
            this.messages = messages;
        }

        public void setResponseCode(int responseCode) {
            this.responseCodeCode = responseCode;
        }
    }
}
