/*
 * Session factory whose behaviour depends only on whether a track format has scheme data. prepare
 * does nothing, and createSession returns null without scheme data, or otherwise a FailedSession
 * wrapping SessionError code 6001.
 */
package app.dispatch;

import android.os.Looper;

import app.core.PlayerToken;
import media.TrackFormat;

public final class DefaultSessionFactory implements SessionFactory {

    @Override
    public final void prepare(
            Looper looper,
            PlayerToken token
    ) {

    }

    @Override
    public final int getSupportLevel(TrackFormat format) {
        return format.schemeData == null ? 0 : 1;
    }

    @Override
    public final Session createSession(
            ListenerNotifier notifier,
            TrackFormat format
    ) {
        if (format.schemeData == null) {
            return null;
        } else {
            // A new ImageLoadTask and SessionError are built on each call, so no session object is
            // shared between calls.
            SessionError sessionError =
                    new SessionError(
                            new ImageLoadTask(1),
                            6001);
            return new FailedSession(sessionError);
        }
    }
}
