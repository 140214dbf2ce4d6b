/*
 * Keeps at most one dialog at a time in a single shared instance, since show first dismisses any
 * dialog still open.
 */
package com.example.sdklibrary.utils;

import android.content.Context;

import app.dialog.LoadingDialog;

/**
 * The one loading dialog shown while a request runs.
 */
public class ProgressDialogUtil {

    private static final ProgressDialogUtil instance = new ProgressDialogUtil();
    /**
     * The open dialog, or null once it has been dismissed.
     */
    private LoadingDialog dialog;

    public static ProgressDialogUtil getInstance() {
        return instance;
    }

    public void showProgressDialog(Context context) {
        // Closes any earlier dialog first, so repeated show calls never stack two dialogs.
        dismissProgressDialog();
        // The style is looked up by name and is 0 when it is missing.
        dialog = new LoadingDialog(context, ResourceUtil.getStyleId(context, "loading_progress_dialog"));
        // The back key cannot close it, so callers must call dismissProgressDialog when the
        // request ends.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show starts from a fresh
        // dialog.
        dialog = null;
    }
}
