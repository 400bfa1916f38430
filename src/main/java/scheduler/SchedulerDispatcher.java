package scheduler;

import coroutines.ScopeContext;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * A scope element that runs the scope's work on an Rx scheduler.
 */
public class SchedulerDispatcher extends ScopeContext {

    public static final Object KEY = SchedulerDispatcher.class;

    public final Scheduler scheduler;

    public SchedulerDispatcher(Scheduler scheduler) {
        super(KEY);
        this.scheduler = scheduler;
    }
}
