// Stand-in for Google Sign-In (play-services-auth, a sign-in service not rebuilt here): only the
// members GoogleLogin calls. The sign-in intent carries the test user set by the system property
// standin.google_user ("id,name", default "g-1001,Google Tester") or, when it is "cancel", no user;
// handing it back as the activity result signs that user in (or fails with status 12501,
// cancelled). No network.
package com.google.android.gms.tasks;

/** A finished task: its result, or the exception it failed with. */
public class Task<T> {
    private final T result;
    private final Exception failure;

    public Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public <X extends Throwable> T getResult(Class<X> failureType) throws X {
        if (failure != null) {
            if (failureType.isInstance(failure)) {
                throw failureType.cast(failure);
            }
            // Other failures throw IllegalStateException here; the real Task throws
            // RuntimeExecutionException.
            throw new IllegalStateException(failure);
        }
        return result;
    }
}
