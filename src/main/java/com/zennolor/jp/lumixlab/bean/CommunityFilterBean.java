/*
 * Gson maps a community filter list response onto these nested classes: a top-level "filter" array
 * of FilterBean, each with a creator (holding an icon) and a thumbnail. Alongside the parsed
 * values, each FilterBean holds state that the JSON never supplies. This state is two drawables, a
 * downloaded flag and a position, all transient so Gson skips them. Callers fill that state
 * through the setters after parsing. If a key is missing from the JSON, Gson leaves the object
 * field null and the int field 0.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

import android.graphics.drawable.BitmapDrawable;

import java.util.List;

public class CommunityFilterBean {
    /**
     * Holds one FilterBean per element of the JSON "filter" array. It stays null when the key is
     * absent, so callers must check before iterating.
     */
    @SerializedName("filter")
    private List<FilterBean> filter;

    public List<FilterBean> getFilter() {
        return filter;
    }

    public void setFilter(List<FilterBean> filter) {
        this.filter = filter;
    }

    public static class FilterBean {
        /**
         * Transient, so Gson neither reads nor writes these drawables. They start null and hold
         * only what a caller later sets for the creator head image and the thumbnail image.
         */
        private transient BitmapDrawable bitmapDrawableHead,bitmapDrawableUrl ;

        @SerializedName("code")
        private String code;

        @SerializedName("creator")
        private CreatorBean creator;

        /**
         * A primitive int, so a missing or null "download_number" leaves it at 0 rather than null.
         */
        @SerializedName("download_number")
        private int download_number;

        @SerializedName("title")
        private String title;

        @SerializedName("thumbnail")
        private ThumbnailBean thumbnail;

        /**
         * Both fields are transient, so their values never go into or come out of JSON. They start
         * as false and 0 for every parsed item until a caller sets them.
         */
        private transient boolean isDownloaded;
        private transient int position;

        public BitmapDrawable getBitmapDrawableHead() {
            return bitmapDrawableHead;
        }

        public BitmapDrawable getBitmapDrawableUrl() {
            return bitmapDrawableUrl;
        }

        public String getCode() {
            return code;
        }

        public CreatorBean getCreator() {
            return creator;
        }

        public int getDownload_number() {
            return download_number;
        }

        public int getPosition() {
            return position;
        }

        public ThumbnailBean getThumbnail() {
            return thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public boolean isDownloaded() {
            return isDownloaded;
        }

        public void setBitmapDrawableHead(BitmapDrawable bitmapDrawableHead) {
            this.bitmapDrawableHead = bitmapDrawableHead;
        }

        public void setBitmapDrawableUrl(BitmapDrawable bitmapDrawableUrl) {
            this.bitmapDrawableUrl = bitmapDrawableUrl;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCreator(CreatorBean creator) {
            this.creator = creator;
        }

        public void setDownload_number(int download_number) {
            this.download_number = download_number;
        }

        public void setDownloaded(boolean downloaded) {
            isDownloaded = downloaded;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setThumbnail(ThumbnailBean thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Creator data nested under each filter's "creator" key. Its code, icon and name come
         * directly from the JSON object.
         */
        public static class CreatorBean {
            @SerializedName("code")
            private String code;

            @SerializedName("icon")
            private IconBean icon;

            @SerializedName("name")
            private String name;

            public String getCode() {
                return code;
            }

            public IconBean getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setIcon(IconBean icon) {
                this.icon = icon;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Icon size is kept as text here, while ThumbnailBean below holds height and width as
             * ints. Callers must convert before using these in arithmetic.
             */
            public static class IconBean {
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
        }

        /**
         * The thumbnail carries two paths, "path" and "path_original", plus integer dimensions.
         * The dimensions default to 0 when the JSON omits them.
         */
        public static class ThumbnailBean {
            @SerializedName("height")
            private int height;

            @SerializedName("path_original")
            private String path_original;

            @SerializedName("path")
            private String path;

            @SerializedName("width")
            private int width;

            public int getHeight() {
                return height;
            }

            public String getPath() {
                return path;
            }

            public String getPath_original() {
                return path_original;
            }

            public int getWidth() {
                return width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setPath_original(String path_original) {
                this.path_original = path_original;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }
}
