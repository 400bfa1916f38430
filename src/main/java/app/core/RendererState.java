package app.core;

import android.util.SparseArray;

import app.player.ExoPlayerState;

public final class RendererState {
    public final ExoPlayerState tracks;
    public final SparseArray rendererStates;

    public RendererState(ExoPlayerState tracks, SparseArray<DecoderKey> slotMap) {
        this.tracks = tracks;
        // Capacity matches the number of flags, since one entry is appended per flag.
        SparseArray rawList = new SparseArray(tracks.flags.size());
        for (int rendererId = 0; rendererId < tracks.flags.size(); rendererId++) {
            // The map is keyed by the index that flagAt returns, not by the loop position.
            int patternIndex = tracks.flagAt(rendererId);
            DecoderKey pattern = slotMap.get(patternIndex);
            // Throws NullPointerException when slotMap has no key for that index, so every flagged
            // index needs an entry.
            pattern.getClass();
            rawList.append(patternIndex, pattern);
        }
        this.rendererStates = rawList;
    }

    /**
     * Returns whether the given index is set in the tracked flags.
     *
     * @param index The index to look up.
     * @return Whether the flag is set.
     */
    public final boolean isRendererEnabled(int index) {
        return tracks.flags.get(index);
    }
}
