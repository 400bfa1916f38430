/*
 * Holds a camera LUT list response: a Header with a response code and an untyped message list, and
 * a Data part whose DataList has one entry per LUT with index, id, name, type, photo style and a
 * select flag. The classes only store values and have no logic. The field names are spelled as
 * they stand, with capitals and "meassage", so anything that maps this object by field name must
 * use those spellings.
 */
package com.zennolor.jp.lumixlab.bean;

import java.util.List;

public class LutCameraBean {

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

        /**
         * Stays null until set, so callers must check it before iterating.
         */
        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<DataListBean> DataList) {
            this.DataList = DataList;
        }

        public static class DataListBean {

            private int index;
            private int LutId;
            private String LutName;
            private int LutType;
            private String PhotoStyle;
            /**
             * A plain boolean that is false unless setSelect is called.
             */
            private boolean select;

            public int getIndex() {
                return index;
            }

            public int getLutId() {
                return LutId;
            }

            public String getLutName() {
                return LutName;
            }

            public int getLutType() {
                return LutType;
            }

            public String getPhotoStyle() {
                return PhotoStyle;
            }

            public boolean isSelect() {
                return select;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setLutId(int LutId) {
                this.LutId = LutId;
            }

            public void setLutName(String LutName) {
                this.LutName = LutName;
            }

            public void setLutType(int LutType) {
                this.LutType = LutType;
            }

            public void setPhotoStyle(String PhotoStyle) {
                this.PhotoStyle = PhotoStyle;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }

    public static class HeaderBean {

        private int ResponseCode;
        /**
         * Element type is unknown (List<?>), so readers can only get entries as Object.
         */
        private List<?> meassage;

        public List<?> getMeassage() {
            return meassage;
        }

        public int getResponseCode() {
            return ResponseCode;
        }

        public void setMeassage(List<?> meassage) {
            this.meassage = meassage;
        }

        public void setResponseCode(int ResponseCode) {
            this.ResponseCode = ResponseCode;
        }
    }
}
