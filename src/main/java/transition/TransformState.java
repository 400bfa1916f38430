/*
 * Mutable pair of a MotionTiming and a MotionPosition; both fields start null.
 */
package transition;

import motion.MotionPosition;
import motion.MotionTiming;

public final class TransformState {
    public MotionTiming startBounds;
    public MotionPosition endBounds;
}
