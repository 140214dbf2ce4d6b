package com.taldalia.ad.utils.asynctask;

public interface IPostExecute<Result> {
    void onPostExecute(Result result);
}
