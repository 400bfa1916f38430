/*
 * Holds a LUT data response: a Header with a message string and a response code, and a Data part
 * with a result code, a buffer size and an error text. The classes only store values. The int
 * fields default to 0 and the Strings to null when never set, so a missing value reads the same as
 * an explicit 0.
 */
package com.zennolor.jp.lumixlab.bean;

public class LutDataBean {

    private DataBean Data;
    private HeaderBean Header;

    public DataBean getData() {
        return Data;
    }

    public HeaderBean getHeader() {
        return Header;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setHeader(HeaderBean Header) {
        this.Header = Header;
    }

    public static class DataBean {

        private int Result;
        /**
         * Lowercase, unlike Result, so the expected key differs in case from its neighbours.
         */
        private int bufsize;
        private String errorinfo;

        public int getBufsize() {
            return bufsize;
        }

        public String getErrorinfo() {
            return errorinfo;
        }

        public int getResult() {
            return Result;
        }

        public void setBufsize(int bufsize) {
            this.bufsize = bufsize;
        }

        public void setErrorinfo(String errorinfo) {
            this.errorinfo = errorinfo;
        }

        public void setResult(int Result) {
            this.Result = Result;
        }
    }

    public static class HeaderBean {

        private String Messages;
        private int ResponseCode;

        public String getMessages() {
            return Messages;
        }

        public int getResponseCode() {
            return ResponseCode;
        }

        public void setMessages(String Messages) {
            this.Messages = Messages;
        }

        public void setResponseCode(int ResponseCode) {
            this.ResponseCode = ResponseCode;
        }
    }
}
