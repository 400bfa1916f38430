/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package rules;

public final class RulesLoadResult {
    public final String data;
    public final RulesLoadStatus status;

    public RulesLoadResult(String data, RulesLoadStatus status) {
        this.data = data;
        this.status = status;
    }
}
