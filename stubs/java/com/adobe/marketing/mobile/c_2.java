/* Stand-in for Adobe Experience Platform Mobile SDK (not served here): only what the app calls; sends nothing anywhere. */
package com.adobe.marketing.mobile;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the registered extensions and calls completion once all in extensions are registered.
 */
public final class c_2 implements AdobeCallback<Object> {

    private final AtomicInteger registered;
    private final List extensions;
    private final AdobeCallback<Object> completion;

    public c_2(AtomicInteger registered, List extensions, AdobeCallback<Object> completion) {
        this.registered = registered;
        this.extensions = extensions;
        this.completion = completion;
    }

    @Override
    public void call(Object error) {
        if (registered.incrementAndGet() == extensions.size() && completion != null) {
            completion.call(null);
        }
    }
}
