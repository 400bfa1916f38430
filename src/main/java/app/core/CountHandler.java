/*
 * Adds one batch of counts and durations to per-session totals in a MetricsState. applyTo gets a
 * session token from state.sessionIds.idFor, using the key's format and drmSession, then adds to
 * the two maps keyed by that token, treating a missing entry as zero. Nothing is recorded when the
 * key's drmSession is null.
 */
package app.core;

import source.PeriodId;

import java.util.HashMap;

import media.MediaTimeline;
import app.util.ListenerAction;

public final class CountHandler implements ListenerAction {
    public final DecoderKey key;
    public final int count;
    public final long duration;

    /**
     * The fourth argument is not stored.
     */
    public CountHandler(DecoderKey key, int count, long duration, long ignored) {
        this.key = key;
        this.count = count;
        this.duration = duration;
    }

    @Override
    public final void applyTo(Object action) {
        MetricsState state = (MetricsState)action;
        state.getClass();
        DecoderKey counts = this.key;
        PeriodId durations = counts.drmSession;
        if (durations != null) {
            MediaTimeline timeline = counts.format;
            String token = state.sessionIds.idFor(timeline, durations);
            HashMap durationMap = state.durations;
            Long duration = (Long)durationMap.get(token);
            HashMap countMap = state.counts;
            Long currenCount = (Long)countMap.get(token);
            // For example, with 1000 and 2 already stored for a token, a handler with duration 500
            // and count 3 leaves 1500 and 5.
            durationMap.put(token, Long.valueOf((duration == null ? 0L : duration.longValue()) + this.duration));
            countMap.put(token, Long.valueOf((currenCount != null ? currenCount.longValue() : 0L) + count));
        }
    }
}
