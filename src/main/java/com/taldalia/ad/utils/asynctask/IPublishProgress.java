package com.taldalia.ad.utils.asynctask;

public interface IPublishProgress<Progress> {
    void showProgress(Progress... values);
}
