/*
 * Maps the JSON list of countries available for creator filtering. Each entry carries a code and a
 * display name, and getName falls back to the code when the name is missing.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.util.List;

public class CommunityCreatorsCountriesListBean {
    @SerializedName("countries")
    private List<CodeBean> countries;

    public List<CodeBean> getCountries() {
        return this.countries;
    }

    public void setCountries(List<CodeBean> list) {
        this.countries = list;
    }

    public static class CodeBean {
        @SerializedName("code")
        private String code;
        @SerializedName("name")
        private String name;

        public String getCode() {
            return this.code;
        }

        /**
         * TextUtils.isEmpty is true for null and for "", so an entry with code "X1" and name ""
         * returns "X1". When both are null the result is null.
         */
        public String getName() {
            return TextUtils.isEmpty(this.name) ? this.code : this.name;
        }

        public void setCode(String str) {
            this.code = str;
        }

        public void setName(String str) {
            this.name = str;
        }
    }
}
