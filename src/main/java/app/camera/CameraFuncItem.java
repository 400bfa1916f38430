/*
 * Holds a fixed icon, title and feature action for one entry in a camera function list, plus a
 * mutable selected flag the list can toggle.
 */
package app.camera;

import app.gallery.RemoteFeature;

public final class CameraFuncItem {

    public final int imageRes;//图标资源

    public final String title;//标题

    public final RemoteFeature action; //操作类型

    public boolean selected; //是否选中

    public CameraFuncItem(int imageRes, String title, RemoteFeature action, boolean selected) {

        this.imageRes = imageRes;
        this.title = title;
        this.action = action;
        this.selected = selected;

    }


    /**
     * Shows only the icon id and title; action and selection are left out.
     */
    @Override
    public String toString() {
        return "CameraFuncItemBean{" +
                "imageRes=" + imageRes +
                ", title='" + title + '\'' +
                '}';
    }
}
