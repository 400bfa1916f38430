package convert;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

public final class StreamConverter {
    private StreamConverter() {
    }

    /**
     * The first value of values, or an error when it ends without one.
     */
    public static <T> Single<T> toStream(Flowable<T> values) {
        return values.firstOrError();
    }
}
