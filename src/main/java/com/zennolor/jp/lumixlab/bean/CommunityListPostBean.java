/*
 * Holds the request body for listing community posts, which Gson turns into JSON. Paging values
 * are sent as strings, and filters are language, genre, creator and a countries array. The sort
 * criterion lives in a JsonObject that setOrderOrder builds from a key and a direction, or that
 * setOrder replaces wholesale.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class CommunityListPostBean {
    public String[] getCountries() {
        return countries;
    }

    public String getCreator_code() {
        return creator_code;
    }

    public String getGenre_code() {
        return genre_code;
    }

    public String getKey() {
        return key;
    }

    public String getLanguage() {
        return language;
    }

    public String getLimit() {
        return limit;
    }

    public String getOffset() {
        return offset;
    }

    public JsonObject getOrder() {
        return order;
    }

    public void setCountries(String[] countries) {
        this.countries = countries;
    }

    public void setCreator_code(String creator_code) {
        this.creator_code = creator_code;
    }

    public void setGenre_code(String genre_code) {
        this.genre_code = genre_code;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setOrder(JsonObject order) {
        this.order = order;
    }

    @SerializedName("language")
    private String language;

    @SerializedName("offset")
    private String offset;

    @SerializedName("limit")
    private String limit;

    @SerializedName("genre_code")
    private String genre_code;

    @SerializedName("creator_code")
    private String creator_code;

    @SerializedName("countries")
    private String[] countries;

    private String key;
    private JsonObject order;

    /**
     * Adds each argument to a new JsonObject only if it is non-empty, then swaps that object in as
     * the order. For example, "k" with "desc" gives {"key":"k","order":"desc"}, and "k" with ""
     * gives {"key":"k"}.
     */
    public void setOrderOrder(final String key, final String order) {
        // When both arguments are null or empty, it returns early and leaves any earlier order
        // object in place rather than clearing it.
        if (TextUtils.isEmpty(key) && TextUtils.isEmpty(order)) return;
        final JsonObject rJObject = new JsonObject();
        if (!TextUtils.isEmpty(key)) {
            rJObject.add("key", key == null ? JsonNull.INSTANCE : new JsonPrimitive(key));
        }
        if (!TextUtils.isEmpty(order)) {
            rJObject.add("order", order == null ? JsonNull.INSTANCE : new JsonPrimitive(order));
        }
        // Replaces the whole previous object, so an earlier direction is lost when only the key is
        // passed now.
        this.order = rJObject;
    }
}
