package app.request;

import java.io.Serializable;
import java.util.Map;

/**
 * Base Request
 */
public abstract class ApiRequest implements Serializable {
    /**
     * Get request parameters
     */
    public abstract Map getParams();

    /**
     * validate request parameters
     */
    public abstract boolean isValid();

    /**
     * Abstract; each subclass decides what cancelling does.
     */
    public abstract void cancel();
}
