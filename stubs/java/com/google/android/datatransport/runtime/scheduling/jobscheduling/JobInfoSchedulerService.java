/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
