package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/** Stand-in for the Data Transport library's JobInfoSchedulerService: a job that has nothing to upload. */
public class JobInfoSchedulerService extends JobService {
    /** The end of an upload job: the job is finished without a retry. */
    public static void a(JobInfoSchedulerService service, JobParameters params) {
        service.jobFinished(params, false);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
