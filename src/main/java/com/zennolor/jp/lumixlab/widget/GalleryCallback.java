package com.zennolor.jp.lumixlab.widget;

/**
 * Declares no members.
 */
public interface GalleryCallback {
}
