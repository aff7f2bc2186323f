// Stand-in for Play services' Tasks API: a task that completes once and can be awaited.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    public synchronized boolean isCanceled() { return canceled; }

    public synchronized Exception getException() { return exception; }

    /**
     * Unlike Play services, cancellation throws IllegalStateException, not CancellationException,
     * and a failure a plain RuntimeException, not RuntimeExecutionException.
     */
    public synchronized TResult getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (canceled) throw new IllegalStateException("Task was canceled");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    synchronized boolean finish(TResult value, Exception failure, boolean cancel) {
        if (complete) return false;
        complete = true;
        result = value;
        exception = failure;
        canceled = cancel;
        notifyAll();
        return true;
    }

    synchronized void await() throws InterruptedException {
        while (!complete) wait();
    }
}
