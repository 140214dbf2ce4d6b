/*
 * Progress handle passed to the background work; LeLanAsyncTask's own handle ignores every value.
 */
package com.example.sdklibrary.utils.asynctask;

public interface IPublishProgress<Progress> {
    void showProgress(Progress... values);
}
