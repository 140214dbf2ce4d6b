package com.example.sdklibrary.utils.login;

/**
 * How a Facebook share ended (FaceBookShare.share): shared, cancelled by the user, or failed.
 */
public interface FbICallback<T> {
    /**
     * These take no arguments, so callers learn only how the share ended.
     */
    void onSuccess();

    void onCancel();

    void onError();
}
