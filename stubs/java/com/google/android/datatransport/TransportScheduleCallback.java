/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package com.google.android.datatransport;

public interface TransportScheduleCallback {
    void onSchedule(Exception error);
}
