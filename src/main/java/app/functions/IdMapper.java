package app.functions;

import io.reactivex.rxjava3.functions.Function;

/**
 * A mapping step of the program's own: RxJava's map and flatMap, and the preference store's
 * reads and writes, take it as their function.
 */
public interface IdMapper<T, R> extends Function<T, R> {
}
