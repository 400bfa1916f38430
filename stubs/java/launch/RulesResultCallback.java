/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package launch;

import rules.RulesLoadResult;

public interface RulesResultCallback {
    void onResult(RulesLoadResult result);
}
