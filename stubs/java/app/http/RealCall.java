/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package app.http;

import retrofit2.Call;

/** A call that hands its work to the delegate. */
public abstract class RealCall implements Call<Object> {
    public final Call<Object> delegate;

    protected RealCall(Call<Object> delegate) {
        this.delegate = delegate;
    }

    @Override
    public abstract Call<Object> clone();
}
