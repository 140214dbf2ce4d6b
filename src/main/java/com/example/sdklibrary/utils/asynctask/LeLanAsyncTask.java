/*
 * Runs a task's background work on one shared cached thread pool and posts the result to the main
 * looper, where the post-execute callback, if set, receives it. Call order matters:
 * setDoInBackground returns a new builder typed by the work, so setPostExecute and start must be
 * called on that returned builder.
 */
package com.example.sdklibrary.utils.asynctask;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a worker thread and hands its result to onPostExecute on the main thread:
 * LeLanAsyncTask.newBuilder().setDoInBackground(...).setPostExecute(...).start().
 */
public class LeLanAsyncTask {

    /**
     * A cached pool creates threads as needed and reuses idle ones, so many tasks run at once
     * rather than waiting in a queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static <P, G, R> Builder<P, G, R> newBuilder() {
        return new Builder<>();
    }

    public static class Builder<P, G, R> {
        private IDoInBackground<P, G, R> doInBackground;
        private IPostExecute<R> postExecute;

        public <Params, Progress, Result> Builder<Params, Progress, Result> setDoInBackground(IDoInBackground<Params, Progress, Result> doInBackground) {
            // A fresh builder, so any post-execute set before this call is lost.
            Builder<Params, Progress, Result> builder = new Builder<>();
            builder.doInBackground = doInBackground;
            return builder;
        }

        public Builder<P, G, R> setPostExecute(IPostExecute<R> postExecute) {
            this.postExecute = postExecute;
            return this;
        }

        @SafeVarargs
        public final void start(final P... params) {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    final R result = doInBackground.doInBackground(new IPublishProgress<G>() {
                        @Override
                        public void showProgress(G... values) {
                        }
                    }, params);
                    // With no post-execute set, the result is simply dropped and nothing is
                    // posted.
                    if (postExecute != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                postExecute.onPostExecute(result);
                            }
                        });
                    }
                }
            });
        }
    }
}
