package app.wifi;

/**
 * The main screen (MainActivity) as the camera Wi-Fi power-off request holds it; the request's
 * callbacks cast it back to MainActivity to report.
 */
public interface MainView {
}
