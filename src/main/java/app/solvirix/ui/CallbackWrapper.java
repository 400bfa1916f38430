package app.solvirix.ui;

/**
 * Holds the save fragment as a CyriNexHost and defines no behaviour of its own.
 */
public final class CallbackWrapper implements CyriNexHost
{
    public final CyriNexSaveFragment owner;
    
    public CallbackWrapper(final CyriNexSaveFragment owner) {
        this.owner = owner;
    }
}
