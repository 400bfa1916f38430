/*
 * Gson maps the community genre list onto GenreBean entries, each with a thumbnail and a "top"
 * list of region and thumbnail pairs. getGenres(String) narrows the parsed list to the entries
 * whose code matches a key, using the static helpers hasCode and codeOf. A transient drawable and
 * an isTop flag sit beside the parsed fields for callers to set.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

import android.graphics.drawable.BitmapDrawable;

import java.util.List;
import java.util.stream.Collectors;

public class CommunityGenresBean {
    @SerializedName("genres")
    private List<GenreBean> genres;

    public List<GenreBean> getGenres() {
        return genres;
    }

    /**
     * Streams the parsed list and keeps each genre whose code equals key, returning a new list
     * while keeping the original order. Duplicates are kept: for codes [a, b, a] and key "a", the
     * result holds the two "a" entries. A null key matches nothing and gives an empty list. A null
     * genres list, or a genre whose code is null, throws a NullPointerException.
     */
    public List<GenreBean> getGenres(String key) {
        return genres.stream().filter(v -> hasCode(key, v)).collect(Collectors.toList());
    }

    /**
     * Calls equals on the genre's code rather than on key, so a null key simply yields false, but
     * a null code fails.
     */
    public static boolean hasCode(final String key, final GenreBean v) {
        return GenreBean.codeOf(v).equals(key);
    }

    public void setGenres(List<GenreBean> genres) {
        this.genres = genres;
    }

    public static class GenreBean {
        private transient BitmapDrawable bitmapDrawableUrl;

        @SerializedName("code")
        private String code;
        private String region;

        /**
         * Not transient, so Gson includes this flag when it serializes or parses the object. It
         * starts false until setTop is called.
         */
        private boolean isTop = false;

        public boolean isTop() {
            return isTop;
        }

        public void setTop(boolean top) {
            isTop = top;
        }

        @SerializedName("thumbnail")
        private ThumbnailBean thumbnail;

        private String title;

        /**
         * Each element of the JSON "top" array pairs a region string with its own thumbnail. The
         * list is null if the key is absent.
         */
        @SerializedName("top")
        private List<TopBean> topList;

        /**
         * Reads the field directly, without going through the getter. A null argument throws a
         * NullPointerException.
         */
        public static String codeOf(GenreBean v) {
            return v.code;
        }

        public BitmapDrawable getBitmapDrawableUrl() {
            return bitmapDrawableUrl;
        }

        public String getCode() {
            return code;
        }

        public String getRegion() {
            return region;
        }

        public ThumbnailBean getThumbnail() {
            return thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public List<TopBean> getTopList() {
            return topList;
        }

        public void setBitmapDrawableUrl(BitmapDrawable bitmapDrawableUrl) {
            this.bitmapDrawableUrl = bitmapDrawableUrl;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setThumbnail(ThumbnailBean thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopList(List<TopBean> topList) {
            this.topList = topList;
        }

        /**
         * Genre thumbnail sizes are strings, so they are not interchangeable with the int-typed
         * ThumbnailBean classes in the filter and top-LUT beans.
         */
        public static class ThumbnailBean {
            @SerializedName("height")
            private String height;

            @SerializedName("path")
            private String path;

            @SerializedName("width")
            private String width;


            public String getHeight() {
                return height;
            }

            public String getPath() {
                return path;
            }

            public String getWidth() {
                return width;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setWidth(String width) {
                this.width = width;
            }
        }

        /**
         * TopBean reuses the genre ThumbnailBean, so its dimensions are strings too.
         */
        public static class TopBean {
            @SerializedName("region")
            private String region;

            @SerializedName("thumbnail")
            private ThumbnailBean thumbnail;

            public String getRegion() {
                return region;
            }

            public ThumbnailBean getThumbnail() {
                return thumbnail;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public void setThumbnail(ThumbnailBean thumbnail) {
                this.thumbnail = thumbnail;
            }
        }
    }
}
