package app.dispatch2;

/**
 * LlcService's transfer state: the progress report that the service's handler posts next, and the
 * token under which it is posted.
 */
public final class AutoImageTransferOffReceiver {
    public ProgressReportTask pendingTask;
}
