/*
 * Adds the size of each item it receives to a shared running total, so one AtomicLong can sum the
 * items handed to it one by one. The kind chosen at construction decides how an item is read.
 * Kinds 4 and 5 expect a GalleryInfoEntity and add its file size in megabytes. Every other kind,
 * including values outside 0 to 5, expects an ImageRequestBean and adds its getUnNullSize value.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import app.analytics.ImageHelper;

import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

public final class CommunityInsertAdapter implements Consumer
{
    public final int kind;

    public final AtomicLong total;
    public CommunityInsertAdapter(AtomicLong total, int kind) {
        this.kind = kind;
        this.total = total;
    }

    @Override
    public void accept(Object o) {
        AtomicLong total = this.total;
        // An item of the wrong type for the kind throws ClassCastException before the total
        // changes. Example: a total of 10 and a bean whose getUnNullSize is 5 leaves 15.
        switch (kind) {
            case 0:
                final ImageRequestBean imageRequestBean  = (ImageRequestBean) o;
                total.set(total.get() + imageRequestBean.getUnNullSize());
                break;
            case 1:
                final ImageRequestBean imageRequestBean1  = (ImageRequestBean)  o;
                total.set(total.get() + imageRequestBean1 .getUnNullSize());
                break;
            case 2:
                final ImageRequestBean imageRequestBean2 = (ImageRequestBean)  o;
                total.set(total.get() + imageRequestBean2 .getUnNullSize());
                break;
            case 3:
                final ImageRequestBean imageRequestBean3 = ( ImageRequestBean)  o;
                total.set(total.get() + imageRequestBean3 .getUnNullSize());
                break;
            case 4:
                final GalleryInfoEntity impl = (GalleryInfoEntity)  o;
                // The helper reads the size from the entity's file path, so these two kinds add
                // megabytes to the total.
                long fileSizeMb = ImageHelper.getInstance().getFileSizeMb(impl.getFilePath());
                total.set(total.get() + fileSizeMb);
                break;
            case 5:
                final GalleryInfoEntity impl1 = (GalleryInfoEntity)   o;
                long fileSizeMb1 = ImageHelper.getInstance().getFileSizeMb(impl1.getFilePath());
                total.set(total.get() + fileSizeMb1);
                break;
            default:
                final ImageRequestBean imageRequestBean6  = (ImageRequestBean)  o;
                total.set(total.get() + imageRequestBean6 .getUnNullSize());
                break;
        }
    }
}
