package app.util;

/**
 * One event handed to each registered listener: applyTo is called once per listener.
 */
public interface ListenerAction {
    void applyTo(Object listener);
}
