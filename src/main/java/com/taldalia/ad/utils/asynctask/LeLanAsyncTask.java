package com.taldalia.ad.utils.asynctask;

/**
 * The ad SDK's task: doInBackground on a worker thread, its result to onPostExecute on the main
 * thread. It runs on the account SDK's engine (com.example.sdklibrary.utils.asynctask).
 */
public class LeLanAsyncTask {

    public static Builder<Object, Object, Object> newBuilder() {
        return new Builder<>();
    }

    public static class Builder<P, G, R> {
        private IDoInBackground<P, G, R> doInBackground;
        private IPostExecute<R> postExecute;

        public <P2, G2, R2> Builder<P2, G2, R2> setDoInBackground(IDoInBackground<P2, G2, R2> doInBackground) {
            Builder<P2, G2, R2> builder = new Builder<>();
            builder.doInBackground = doInBackground;
            return builder;
        }

        public Builder<P, G, R> setPostExecute(IPostExecute<R> postExecute) {
            this.postExecute = postExecute;
            return this;
        }

        @SafeVarargs
        public final void start(final P... params) {
            com.example.sdklibrary.utils.asynctask.LeLanAsyncTask.newBuilder()
                    .setDoInBackground((com.example.sdklibrary.utils.asynctask.IDoInBackground<Void, G, R>)
                            (publish, none) -> doInBackground.doInBackground(publish::showProgress, params))
                    .setPostExecute(result -> {
                        if (postExecute != null) {
                            postExecute.onPostExecute(result);
                        }
                    }).start();
        }
    }
}
