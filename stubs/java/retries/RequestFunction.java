/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package retries;

import java.io.IOException;

public interface RequestFunction {
    Object sendRequest(Object request) throws IOException;
}
