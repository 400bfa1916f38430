/*
 * Holds four integer settings, grain, color noise, sharpness and noise reduction, taken from a
 * saved edit record. Factory.fromEditInfo reads an EditInfoEntity, converts each value to a
 * progress number and stores it through the static apply methods, each of which sets one field.
 * The isV2 flag decides how the noise-reduction value is converted.
 */
package com.zennolor.jp.lumixlab.bean;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import app.analytics.CameraConstants;
import app.analytics.AppUtilManager;
import com.zennolor.jp.lumixlab.util.ObjectUtil;

public class LutExtraDataBean {
    private int grainEffect;//粒度
    private int colorNoise;//颜色噪点
    private int sharpness;//清晰度
    private int noiseReduction;//降噪

    public int getColorNoise() {
        return colorNoise;
    }

    public int getGrainEffect() {
        return grainEffect;
    }

    public int getNoiseReduction() {
        return noiseReduction;
    }

    public int getSharpness() {
        return sharpness;
    }

    public void setColorNoise(int colorNoise) {
        this.colorNoise = colorNoise;
    }

    public void setGrainEffect(int grainEffect) {
        this.grainEffect = grainEffect;
    }

    public void setNoiseReduction(int noiseReduction) {
        this.noiseReduction = noiseReduction;
    }

    public void setSharpness(int sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    public String toString() {
        return "LutExtraDataBean { " +
                "grainEffect = "+grainEffect+ ", colorNoise = "+colorNoise+ ", sharpness = "+sharpness+
                ", noiseReduction = "+noiseReduction+" }";
    }

    public static class Factory {
        /**
         * Requires a non-null entity, checked through ObjectUtil.checkNotNull before any field is
         * read; grain, sharpness and, when isV2 is false, noise reduction pass through
         * AppUtilManager.toPercentValue with their own offset constant.
         */
        static public LutExtraDataBean fromEditInfo(EditInfoEntity editInfoEntity, boolean isV2){
            LutExtraDataBean extraDataBean = new LutExtraDataBean();
            ObjectUtil.checkNotNull(editInfoEntity);
            applyGrainEffect(extraDataBean, AppUtilManager.toPercentValue(editInfoEntity.getEditGranular(), CameraConstants.OFFSET_VALUES_N));
            if(isV2){
                applySharpness(extraDataBean, AppUtilManager.toPercentValue(editInfoEntity.getEditSharp(),CameraConstants.OFFSET_VALUES_J));
            }else {
                applySharpness(extraDataBean, AppUtilManager.toPercentValue(editInfoEntity.getEditSharp(),CameraConstants.OFFSET_VALUES_J));
            }
            // The color-noise flag is stored as it is, with no conversion.
            applyColorNoise(extraDataBean, editInfoEntity.getEditNoiseCFlag());
            if(isV2){
                // For isV2 the blur value goes through the piecewise mapping below instead of
                // toPercentValue.
                applyNoiseReduction(extraDataBean, convertNoiseRemovalToProgress(editInfoEntity.getEditGaussianBlur()));
            }else {
                applyNoiseReduction(extraDataBean, AppUtilManager.toPercentValue(editInfoEntity.getEditGaussianBlur(),CameraConstants.OFFSET_VALUES_K));
            }
            return extraDataBean;
        }

        /**
         * Maps a noise-removal value to a progress number: up to 50 it keeps its value, so 30
         * gives 30; above 50 it adds (value - 50) / 100 * 50 to 50, so 90 gives 20 + 50 = 70. The
         * int cast truncates, so 30.7 gives 30.
         */
        private static int convertNoiseRemovalToProgress(float value){
            // 降噪滤镜参数范围
            int min = 0;
            int mid = 50;
            int max = 100;
            int factor = 2;
            int progress;
            if(value <= mid){
                progress = (int)((value - min)/(mid - min)*(max/factor));
            }else {
                progress = (int)((value - mid)/max*(max/factor)) + max/factor;
            }
            return progress;
        }
    }

    /**
     * The four apply helpers each set one field and add no checks, so the progress is stored
     * exactly as given.
     */
    static public void applyGrainEffect(LutExtraDataBean lutExtraDataBean, int progress){
        lutExtraDataBean.setGrainEffect(progress);
    }
    static public void applySharpness(LutExtraDataBean lutExtraDataBean, int progress){
        lutExtraDataBean.setSharpness(progress);
    }
    static public void applyColorNoise(LutExtraDataBean lutExtraDataBean, int progress){
        lutExtraDataBean.setColorNoise(progress);
    }
    static public void applyNoiseReduction(LutExtraDataBean lutExtraDataBean, int progress){
        lutExtraDataBean.setNoiseReduction(progress);
    }

}
