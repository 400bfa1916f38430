/* Part of the stand-in for the video player engine (see player/ExoPlayerImpl.java). */
package source;

/**
 * Names the period that plays.
 */
public final class PeriodId {

    public final Object periodUid;

    public PeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }
}
