/*
 * Keeps a snapshot of the sixteen text fields of a FrameEntity, which is what the EXIF-style
 * labels of a frame are built from, and moves values between the snapshot and an entity. The
 * FrameEntity constructor or updateByFrame takes the baseline, getEditFrameExifBean then lists the
 * fields an entity has changed since that baseline, and the two updateFrame overloads write the
 * values back. In a bean built by the no-argument constructor every field starts as "", and both
 * the diff and the merge treat an empty string as "no value".
 */
package com.zennolor.jp.lumixlab.bean;

import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

public class FrameExifBean {

    /**
     * Starts as "" so that isEmpty() and equals() can be called on a bean built by the no-argument
     * constructor without a null check.
     */
    private String cameraText = "";

    private String lensText = "";

    private String focalLengthText = "";

    private String fText = "";

    private String ssText = "";

    private String isoText = "";

    private String photoStyleText = "";

    private String lut1Text = "";

    private String lut2Text = "";

    private String titleText = "";

    private String photographerText = "";

    private String locationText = "";

    private String shootingDayText = "";

    private String timeText = "";

    /**
     * This field and textBeforeLens are read from the entity and compared in getEditFrameExifBean,
     * but neither updateFrame overload writes them back.
     */
    private String textBeforeCamera = "";

    private String textBeforeLens = "";

    /**
     * Leaves every field as "", which is the empty state that getEditFrameExifBean fills in field
     * by field.
     */
    public FrameExifBean() {

    }

    /**
     * Merges two beans into the entity one field at a time: this bean's value wins when it is not
     * empty, and otherwise the value comes from frameExifBean. For example, if this bean holds
     * only isoText "200" and frameExifBean holds isoText "100" and lensText "X", the entity gets
     * iso "200" and lens "X". A field that holds "" in both beans is written as "". Calling it on
     * an edit bean from getEditFrameExifBean, with the baseline as the argument, gives the edited
     * values laid over the baseline.
     */
    public void updateFrame(FrameExifBean frameExifBean, FrameEntity frameEntity) {
        frameEntity.setCameraText(cameraText.isEmpty() ? frameExifBean.cameraText : cameraText);
        frameEntity.setLensText(lensText.isEmpty() ? frameExifBean.lensText : lensText);
        frameEntity.setFocalLengthText(focalLengthText.isEmpty() ? frameExifBean.focalLengthText : focalLengthText);
        frameEntity.setFText(fText.isEmpty() ? frameExifBean.fText : fText);
        frameEntity.setSsText(ssText.isEmpty() ? frameExifBean.ssText : ssText);
        frameEntity.setIsoText(isoText.isEmpty() ? frameExifBean.isoText : isoText);
        frameEntity.setPhotoStyleText(photoStyleText.isEmpty() ? frameExifBean.photoStyleText : photoStyleText);
        frameEntity.setLut1Text(lut1Text.isEmpty() ? frameExifBean.lut1Text : lut1Text);
        frameEntity.setLut2Text(lut2Text.isEmpty() ? frameExifBean.lut2Text : lut2Text);
        frameEntity.setTitleText(titleText.isEmpty() ? frameExifBean.titleText : titleText);
        frameEntity.setPhotographerText(photographerText.isEmpty() ? frameExifBean.photographerText : photographerText);
        frameEntity.setLocationText(locationText.isEmpty() ? frameExifBean.locationText : locationText);
        frameEntity.setShootingDayText(shootingDayText.isEmpty() ? frameExifBean.shootingDayText : shootingDayText);
        frameEntity.setTimeText(timeText.isEmpty() ? frameExifBean.timeText : timeText);
    }

    /**
     * Overwrites all fourteen label fields of the entity with this bean's values, empty ones
     * included, with no fallback.
     */
    public void updateFrame(FrameEntity frameEntity) {
        frameEntity.setCameraText(cameraText);
        frameEntity.setLensText(lensText);
        frameEntity.setFocalLengthText(focalLengthText);
        frameEntity.setFText(fText);
        frameEntity.setSsText(ssText);
        frameEntity.setIsoText(isoText);
        frameEntity.setPhotoStyleText(photoStyleText);
        frameEntity.setLut1Text(lut1Text);
        frameEntity.setLut2Text(lut2Text);
        frameEntity.setTitleText(titleText);
        frameEntity.setPhotographerText(photographerText);
        frameEntity.setLocationText(locationText);
        frameEntity.setShootingDayText(shootingDayText);
        frameEntity.setTimeText(timeText);
    }

    /**
     * Copies every field, the two text-before fields included, from the entity, so
     * getEditFrameExifBean on the new bean reports no change until the entity is edited.
     */
    public FrameExifBean(FrameEntity frameEntity) {
        cameraText = frameEntity.getCameraText();
        lensText = frameEntity.getLensText();
        focalLengthText = frameEntity.getFocalLengthText();
        fText = frameEntity.getFText();
        ssText = frameEntity.getSsText();
        isoText = frameEntity.getIsoText();
        photoStyleText = frameEntity.getPhotoStyleText();
        lut1Text = frameEntity.getLut1Text();
        lut2Text = frameEntity.getLut2Text();
        titleText = frameEntity.getTitleText();
        photographerText = frameEntity.getPhotographerText();
        locationText = frameEntity.getLocationText();
        shootingDayText = frameEntity.getShootingDayText();
        timeText = frameEntity.getTimeText();
        textBeforeCamera = frameEntity.getTextBeforeCamera();
        textBeforeLens = frameEntity.getTextBeforeLens();
    }

    /**
     * Builds a diff against the baseline held in this bean. Each field whose entity value differs
     * from the stored one is copied into a fresh bean, and every other field stays "". It returns
     * null when no field differs. For example, a baseline with isoText "100" and an entity with
     * "200" gives a bean whose only non-empty field is isoText "200". A change to "" is recorded
     * as "", so the updateFrame merge treats it as unchanged and uses the fallback value. An
     * entity value of null never equals the stored string, so it counts as a change.
     */
    public FrameExifBean getEditFrameExifBean(FrameEntity frameEntity) {
        FrameExifBean frameExifBean = new FrameExifBean();
        boolean isModify = false;
        if (!cameraText.equals(frameEntity.getCameraText())) {
            frameExifBean.cameraText = frameEntity.getCameraText();
            isModify = true;
        }
        if (!lensText.equals(frameEntity.getLensText())) {
            frameExifBean.lensText = frameEntity.getLensText();
            isModify = true;
        }
        if (!focalLengthText.equals(frameEntity.getFocalLengthText())) {
            frameExifBean.focalLengthText = frameEntity.getFocalLengthText();
            isModify = true;
        }
        if (!fText.equals(frameEntity.getFText())) {
            frameExifBean.fText = frameEntity.getFText();
            isModify = true;
        }
        if (!ssText.equals(frameEntity.getSsText())) {
            frameExifBean.ssText = frameEntity.getSsText();
            isModify = true;
        }
        if (!isoText.equals(frameEntity.getIsoText())) {
            frameExifBean.isoText = frameEntity.getIsoText();
            isModify = true;
        }
        if (!photoStyleText.equals(frameEntity.getPhotoStyleText())) {
            frameExifBean.photoStyleText = frameEntity.getPhotoStyleText();
            isModify = true;
        }
        if (!lut1Text.equals(frameEntity.getLut1Text())) {
            frameExifBean.lut1Text = frameEntity.getLut1Text();
            isModify = true;
        }
        if (!lut2Text.equals(frameEntity.getLut2Text())) {
            frameExifBean.lut2Text = frameEntity.getLut2Text();
            isModify = true;
        }
        if (!titleText.equals(frameEntity.getTitleText())) {
            frameExifBean.titleText = frameEntity.getTitleText();
            isModify = true;
        }
        if (!photographerText.equals(frameEntity.getPhotographerText())) {
            frameExifBean.photographerText = frameEntity.getPhotographerText();
            isModify = true;
        }
        if (!locationText.equals(frameEntity.getLocationText())) {
            frameExifBean.locationText = frameEntity.getLocationText();
            isModify = true;
        }
        if (!shootingDayText.equals(frameEntity.getShootingDayText())) {
            frameExifBean.shootingDayText = frameEntity.getShootingDayText();
            isModify = true;
        }
        if (!timeText.equals(frameEntity.getTimeText())) {
            frameExifBean.timeText = frameEntity.getTimeText();
            isModify = true;
        }
        if (!textBeforeCamera.equals(frameEntity.getTextBeforeCamera())) {
            frameExifBean.textBeforeCamera = frameEntity.getTextBeforeCamera();
            isModify = true;
        }
        if (!textBeforeLens.equals(frameEntity.getTextBeforeLens())) {
            frameExifBean.textBeforeLens = frameEntity.getTextBeforeLens();
            isModify = true;
        }
        // Returning null rather than an empty bean lets callers tell "nothing changed" apart from
        // a diff.
        return isModify ? frameExifBean : null;
    }

    /**
     * Makes the entity's current values the new baseline, so the next getEditFrameExifBean call
     * reports only changes made after this call.
     */
    public void updateByFrame(FrameEntity frameEntity) {
        cameraText = frameEntity.getCameraText();
        lensText = frameEntity.getLensText();
        focalLengthText = frameEntity.getFocalLengthText();
        fText = frameEntity.getFText();
        ssText = frameEntity.getSsText();
        isoText = frameEntity.getIsoText();
        photoStyleText = frameEntity.getPhotoStyleText();
        lut1Text = frameEntity.getLut1Text();
        lut2Text = frameEntity.getLut2Text();
        titleText = frameEntity.getTitleText();
        photographerText = frameEntity.getPhotographerText();
        locationText = frameEntity.getLocationText();
        shootingDayText = frameEntity.getShootingDayText();
        timeText = frameEntity.getTimeText();
        textBeforeCamera = frameEntity.getTextBeforeCamera();
        textBeforeLens = frameEntity.getTextBeforeLens();
    }
}
