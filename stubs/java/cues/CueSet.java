/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package cues;

import java.util.List;

/** The subtitle cues shown now. */
public final class CueSet {
    public final List<CharSequence> cues;

    public CueSet(List<CharSequence> cues) {
        this.cues = cues;
    }
}
