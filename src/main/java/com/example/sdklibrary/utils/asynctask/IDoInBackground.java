/*
 * The work a LeLanAsyncTask runs on its worker thread, given the task's params.
 */
package com.example.sdklibrary.utils.asynctask;

public interface IDoInBackground<Params, Progress, Result> {
    Result doInBackground(IPublishProgress<Progress> publishProgress, Params... params);
}
