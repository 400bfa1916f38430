package app.analytics;

public final class ShellUtils {
    private ShellUtils() {
    }

    /**
     * Runs command and tells whether it ended with exit code 0; false when it cannot be run.
     */
    public static boolean execute(String command) {
        try {
            return Runtime.getRuntime().exec(app.network.ApiConfig.webCommand(command)).waitFor() == 0;
        } catch (Exception e) {
            return false;
        }
    }
}
