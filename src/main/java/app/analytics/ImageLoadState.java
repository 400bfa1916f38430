package app.analytics;

/** * Images load status */
/**
 * 图片的加载状态
 */
public enum ImageLoadState {
    /**
     * Images are loaded, but not loaded to the canvas
     * 原图集加载完成，但是未加载到画布中
     */
    INIT,
    /**
     * The image needs to be loaded, within the range of the new canvas, but has not yet queued up a task
     * 图片需要加载，在新的画布范围内，尚未有队列任务
     */
    IN_RANGE,
    /**
     * Image is queued up to load
     * 图片已在队列中等待加载
     */
    BUFFERING,
    /**
     * The image has been set up in the canvas, which can be edited
     * 图片已在画布中设置，可进行编辑
     */
    READY,
    /**
     * The image is out of the new canvas sight
     * 图片在新画布视线之外
     */
    OUT_RANGE
}
