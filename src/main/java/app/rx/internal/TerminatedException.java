package app.rx.internal;

public final class TerminatedException extends Throwable
{
    public TerminatedException() {
        super("No further exceptions");
    }

    /**
     * Return this without stacktrace filling in.
     * @return Throwable
     */
    @Override
    public Throwable fillInStackTrace() {
        // Skips stack capture, so construction stays cheap and the trace is empty.
        return this;
    }

}
