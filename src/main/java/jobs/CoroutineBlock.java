package jobs;

import coroutines.ScopeContext;

/**
 * A job as a scope element, with the job it belongs to (null for a top-level job).
 */
public class CoroutineBlock extends ScopeContext implements CoroutineJob {

    public final CoroutineJob parent;

    public CoroutineBlock(CoroutineJob parent) {
        super(KEY);
        this.parent = parent;
    }
}
