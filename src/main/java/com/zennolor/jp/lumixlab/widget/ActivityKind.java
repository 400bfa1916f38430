/*
 * Enum with two constants, CameraGalleryActivity and BurstActivity, and no other members.
 */
package com.zennolor.jp.lumixlab.widget;

public enum ActivityKind {

    CameraGalleryActivity,
    BurstActivity

}
