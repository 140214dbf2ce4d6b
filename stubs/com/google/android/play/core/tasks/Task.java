// Stand-in for Play Core's Task (com.google.android.play.core.tasks), which no registry here serves:
// the outcome of one Play call, already settled (a result, or the exception it failed with).
// Listeners hear it on the main thread, posted after the call that added them, as the library does.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /** The result; a failed task throws what it failed with. */
    public T getResult() {
        if (exception != null) {
            // Play Core throws RuntimeExecutionException for a failed task; this stub throws
            // IllegalStateException.
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
