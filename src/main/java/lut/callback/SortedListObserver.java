/*
 * Sorts a single asynchronous list result and passes it to onSortedList. An error is reported as
 * an empty list, so the callback always receives a non-null list.
 */
package lut.callback;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import app.listeners.IndexExtractor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public final class SortedListObserver implements SingleObserver {

    public final LutCallback callback;

    public SortedListObserver(LutRepository repository, LutCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // NO-OP
    }

    @Override
    public final void onSuccess(Object lutInfoList) {
        // The stream collects into a new list ordered by the int key that IndexExtractor(0)
        // yields. The received list keeps its order, and a non-List result would throw
        // ClassCastException.
        List list = (List) ((List) lutInfoList)
                .stream()
                .sorted(Comparator.comparingInt(new IndexExtractor(0)))
                .collect(Collectors.toList());
        callback.onSortedList(list);
    }

    @Override
    public final void onError(Throwable e) {
        // A fresh empty list, so the callback receives the same shape as an empty success.
        List empty = new ArrayList<>();
        callback.onSortedList(empty);
    }
}
