/*
 * Stateless callback whose behaviour depends on the type given at construction. That type drives
 * accept, applyTo and filterCodec: 22 picks the software-first codec filter, 24 and 26 absorb
 * error emissions, and 28 releases a source entry. applyTo only checks for a non-null
 * MetricsState. The other methods ignore type: UUID metadata lookup, mapping an Integer id to an
 * ItemType, passing a completed Task's String result on, and an empty release.
 */
package app.core;

import app.dispatch.MetadataSource;
import app.dispatch.MetadataSources;
import app.dispatch.SessionHook;
import app.dispatch.UuidLookup;

import app.codec.CodecFilter;
import app.codec.CodecHook;
import app.codec.CodecInfo;

import app.analytics.ThreadLock;

import app.source.SourceEntry;


import app.model.ItemType;

import app.util.ListenerAction;
import app.util.Releasable;

import com.adobe.marketing.mobile.MobileCore;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

import math.MathUtils;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;

public final class TaskHandler implements
    ListenerAction,
    UuidLookup,
    SessionHook,
    CodecHook,
    CodecFilter,
    Consumer,
    Function,
    OnCompleteListener,
    Releasable {
    /**
     * Read only by accept, applyTo and filterCodec; set once by the constructor.
     */
    public final int type;

    private final void handle(Object value) {}

    public TaskHandler(int receiverIndex) {
        this.type = receiverIndex;
    }

    @Override
    public MetadataSource getMetadata(UUID uuid) {
        // Delegates the UUID to MetadataSources.forUuid without inspecting it.
        return MetadataSources.forUuid(uuid);
    }

    @Override
    public void accept(Object eventObj) {
        // Types other than 24, 26 and 28 match no case and do nothing.
        switch (this.type) {
            case 24:
                // The error is cast but not used further; the lock is taken and released and the
                // emission is absorbed.
                Throwable error = (Throwable)eventObj;
                synchronized (ThreadLock.class) {}

                break;
            case 26:
                Throwable failure = (Throwable)eventObj;
                synchronized (ThreadLock.class) {}

                break;
            // Releases the instance held by the emitted SourceEntry; a null entry or instance
            // throws NullPointerException.
            case 28:
                ((SourceEntry)eventObj).instance.release();
        }
    }

    @Override
    public Object apply(Object value) {
        // Unboxes the value, so null throws NullPointerException and a non-Integer throws
        // ClassCastException.
        return ItemType.fromId((Integer)value);
    }

    @Override
    public void applyTo(Object action) {
        // Every branch only casts to MetricsState and calls getClass, so a call fails only for a
        // null receiver or one of another class. Types above 17 reach default with the same
        // effect.
        switch (this.type) {
            case 0: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 1: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 2: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 3: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 4: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 5: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 6: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 7: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 8: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 9: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 10: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 11: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 12: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 13: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 14: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 15: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 16: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 17: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            default: {
                MetricsState state = (MetricsState) action;
                state.getClass();
            }
        }
    }

    @Override
    public int filterCodec(Object candidate) {
        switch (this.type) {
            // Names starting with OMX.google or c2.android return 1. Below SDK level 26, the name
            // OMX.MTK.AUDIO.DECODER.RAW returns -1, and all others return 0. For example,
            // c2.android.aac.decoder gives 1, while OMX.MTK.AUDIO.DECODER.RAW gives -1 on level 25
            // and 0 on level 26.
            case 22:
                String name = ((CodecInfo)candidate).name;
                if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
                    return MathUtils.sdkLevel < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0;
                }

                return 1;
            default:
                // Other types return 1 only for the OMX.google prefix, so c2.android codecs get 0
                // here.
                return ((CodecInfo)candidate).name.startsWith("OMX.google") ? 1 : 0;
        }
    }

    @Override
    public void onComplete(Task task) {
        // On failure, the exception is read and the lock taken, with nothing further. On success,
        // the result is cast to String, which throws ClassCastException for any other type, and
        // passed to MobileCore.g.
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            synchronized (ThreadLock.class) {}
        } else {
            String token = (String) task.getResult();
            synchronized (ThreadLock.class) {}
            MobileCore.g(token);
        }

    }

    @Override
    public void release() {}
}
