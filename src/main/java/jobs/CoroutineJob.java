package jobs;

/**
 * The job that the work of a scope belongs to. A scope holds one, under KEY.
 */
public interface CoroutineJob {

    Object KEY = CoroutineJob.class;
}
