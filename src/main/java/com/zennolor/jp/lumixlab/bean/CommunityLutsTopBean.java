/*
 * Gson maps the "top" LUT response onto LutsBean items, each with a creator (holding an icon) and
 * a thumbnail. The shape mirrors CommunityFilterBean.FilterBean but has no download count or
 * position. It holds one transient drawable that callers set after parsing. The downloaded flag is
 * a plain field, so it takes part in Gson serialization.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

import android.graphics.drawable.BitmapDrawable;

import java.util.List;

public class CommunityLutsTopBean {
    /**
     * The JSON key is "top", but the Java name is lutsBeanList. The field is null when the key is
     * missing.
     */
    @SerializedName("top")
    private List<LutsBean> lutsBeanList;

    public List<LutsBean> getLutsBeanList() {
        return lutsBeanList;
    }

    public void setLutsBeanList(List<LutsBean> lutsBeanList) {
        this.lutsBeanList = lutsBeanList;
    }

    public static class LutsBean {

        /**
         * Transient, so Gson skips it. It stays null until a caller attaches the loaded thumbnail
         * image.
         */
        private transient BitmapDrawable bitmapDrawableUrl;

        @SerializedName("code")
        private String code;

        @SerializedName("creator")
        private CreatorBean creator;

        @SerializedName("title")
        private String title;

        @SerializedName("thumbnail")
        private ThumbnailBean thumbnail;

        /**
         * Not transient, unlike the matching flag in CommunityFilterBean.FilterBean. Gson
         * therefore writes and reads it under the name given by its naming policy, and it defaults
         * to false.
         */
        private boolean isDownloaded;

        public BitmapDrawable getBitmapDrawableUrl() {
            return bitmapDrawableUrl;
        }

        public String getCode() {
            return code;
        }

        public CreatorBean getCreator() {
            return creator;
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

        public void setBitmapDrawableUrl(BitmapDrawable bitmapDrawableUrl) {
            this.bitmapDrawableUrl = bitmapDrawableUrl;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCreator(CreatorBean creator) {
            this.creator = creator;
        }

        /**
         * The setter drops the "is" prefix while the field keeps it, so the getter is
         * isDownloaded().
         */
        public void setDownloaded(boolean downloaded) {
            isDownloaded = downloaded;
        }

        public void setThumbnail(ThumbnailBean thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Creator data from each item's "creator" object. It has the same fields as the creator
         * class in CommunityFilterBean but is a separate type, so instances do not convert between
         * the two.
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
             * Icon dimensions are strings here, while this file's ThumbnailBean uses ints.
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
         * Holds both "path" and "path_original" plus integer dimensions, which stay 0 when absent.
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
