/*
 * Receives a LeLanAsyncTask's result on the main thread once the work ends.
 */
package com.example.sdklibrary.utils.asynctask;

public interface IPostExecute<Result> {
    void onPostExecute(Result result);
}
