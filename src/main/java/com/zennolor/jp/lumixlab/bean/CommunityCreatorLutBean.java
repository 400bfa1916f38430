/*
 * Maps the JSON genre list for community creator LUTs as Gson reads it. Each genre has a code, a
 * thumbnail and a list of top entries, each with a region and a thumbnail. getGenres(String)
 * streams the stored list through a filter into a new list. The static matchesGenreCode /
 * isGenreWithCode pair compares a genre's code, read through GenresBean.codeOf, with a given
 * string. GenresBean also holds region, title and an isTop flag, which have no SerializedName.
 */
package com.zennolor.jp.lumixlab.bean;

import app.analytics.FilterPredicate2;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.stream.Collectors;

public class CommunityCreatorLutBean {
    @SerializedName("genres")
    private List<GenresBean> genres;

    /**
     * Returns the stored list itself, not a copy, so changes made through it affect this bean.
     */
    public List<GenresBean> getGenres() {
        return this.genres;
    }

    // Keeps only the genres whose code equals the given one
    public List<GenresBean> getGenres(String str) {
        // Collects into a fresh list and leaves the stored list unchanged. It throws
        // NullPointerException when genres is null, for example when the reply had no "genres"
        // key.
        return (List<GenresBean>) this.genres.stream().filter(new FilterPredicate2(str, 14)).collect(Collectors.toList());
    }

    /**
     * Public entry point for the code comparison. It passes its arguments unchanged to the private
     * isGenreWithCode.
     */
    public static boolean matchesGenreCode(String str, GenresBean genresBean) {
        return isGenreWithCode(str, genresBean);
    }

    /**
     * Calls equals on the genre's code, so a genre with a null code throws NullPointerException. A
     * null str with a non-null code returns false.
     */
    private static boolean isGenreWithCode(String str, GenresBean genresBean) {
        return GenresBean.codeOf(genresBean).equals(str);
    }

    public void setGenres(List<GenresBean> list) {
        this.genres = list;
    }

    public static class GenresBean {
        @SerializedName("code")
        private  String          code;
        /**
         * region and title have no SerializedName. Under Gson's default naming they match JSON
         * keys spelled exactly "region" and "title".
         */
        private  String          region;
        @SerializedName("thumbnail")
        private  ThumbnailBean   thumbnail;
        private  String          title;
        @SerializedName("top")
        private  List<TopBean>   topList;
        /**
         * Starts false through the field initializer. It changes only through setTop or a JSON key
         * named "isTop".
         */
        private  boolean         isTop = false;

        /**
         * Static accessor that reads the private field directly. It throws NullPointerException
         * when genresBean is null.
         */
        public static String codeOf(GenresBean genresBean) {
            return genresBean.code;
        }

        public String getCode() {
            return this.code;
        }

        public String getRegion() {
            return this.region;
        }

        public ThumbnailBean getThumbnail() {
            return this.thumbnail;
        }

        public String getTitle() {
            return this.title;
        }

        public List<TopBean> getTopList() {
            return this.topList;
        }

        public boolean isTop() {
            return this.isTop;
        }

        public void setCode(String str) {
            this.code = str;
        }

        public void setRegion(String str) {
            this.region = str;
        }

        public void setThumbnail(ThumbnailBean thumbnailBean) {
            this.thumbnail = thumbnailBean;
        }

        public void setTitle(String str) {
            this.title = str;
        }

        public void setTop(boolean isTop) {
            this.isTop = isTop;
        }

        public void setTopList(List<TopBean> list) {
            this.topList = list;
        }

        public static class ThumbnailBean {
            @SerializedName("height")
            private String height;
            @SerializedName("path")
            private String path;
            @SerializedName("width")
            private String width;

            public String getHeight() {
                return this.height;
            }

            public String getPath() {
                return this.path;
            }

            public String getWidth() {
                return this.width;
            }

            public void setHeight(String str) {
                this.height = str;
            }

            public void setPath(String str) {
                this.path = str;
            }

            public void setWidth(String str) {
                this.width = str;
            }
        }

        public static class TopBean {
            @SerializedName("region")
            private String          region;
            @SerializedName("thumbnail")
            private ThumbnailBean   thumbnail;

            public String getRegion() {
                return this.region;
            }

            public ThumbnailBean getThumbnail() {
                return this.thumbnail;
            }

            public void setRegion(String str) {
                this.region = str;
            }

            public void setThumbnail(ThumbnailBean thumbnailBean) {
                this.thumbnail = thumbnailBean;
            }
        }
    }
}
