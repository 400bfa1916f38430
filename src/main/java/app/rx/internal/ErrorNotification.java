/*
 * Boxes a Throwable so that an error signal can be stored as a plain object and compared by the
 * exception it carries.
 */
package app.rx.internal;

import java.io.Serializable;
import java.util.Objects;

/**
 * Wrap an onError call with an exception inside a distinct class.
 */
public final class ErrorNotification implements Serializable
{
    public final Throwable exception;

    public ErrorNotification(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof ErrorNotification) {
            ErrorNotification ce = (ErrorNotification) o;
            // Two notifications are equal when their exceptions are equal, or when both are null.
            return Objects.equals(exception, ce.exception);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return exception.hashCode();
    }

    @Override
    public String toString() {
        return "NotificationLite.Error[" + exception + "]";
    }
}
