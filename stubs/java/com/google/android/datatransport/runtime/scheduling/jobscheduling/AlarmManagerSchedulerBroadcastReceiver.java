/* Stand-in for the event transport library's alarm receiver (not served here): only the field that ActionRunnable's default case reads. */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;
}
