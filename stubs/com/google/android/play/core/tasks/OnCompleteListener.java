// Stand-in for Play Core's task listener (see Task): told once the task has settled.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
