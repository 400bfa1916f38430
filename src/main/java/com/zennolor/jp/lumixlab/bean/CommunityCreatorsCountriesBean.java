/*
 * Holds the country list that Gson parses from the JSON key countries; each entry pairs a country
 * code with its display name.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The countries that creators come from.
 */
public class CommunityCreatorsCountriesBean {
    @SerializedName("countries")
    private List<CountryBean> countries;

    /**
     * Null when the response had no countries key.
     */
    public List<CountryBean> getCountries() {
        return countries;
    }

    public static class CountryBean {
        @SerializedName("code")
        private String code;
        @SerializedName("name")
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
