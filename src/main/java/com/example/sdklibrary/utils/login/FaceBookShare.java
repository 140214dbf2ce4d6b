/*
 * Shares an image file or a link through Facebook's ShareDialog and reports the outcome to an
 * FbICallback. getInstance keeps one instance, and rebuilds it whenever a different activity asks.
 * For an image that the dialog cannot show directly, it logs in with public_profile first and
 * shows the photo from the login success callback. The host must pass its onActivityResult here,
 * and the request code decides whether the result goes to the login manager or the share manager.
 * share stores its callback before showing anything, because the share callbacks registered in the
 * constructor read that field.
 */
package com.example.sdklibrary.utils.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.example.sdklibrary.utils.log.LeLanLog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

/**
 * Facebook分享
 */
public class FaceBookShare {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    public volatile static FaceBookShare faceBookShare;
    public ShareDialog shareDialog;

    public CallbackManager callbackManager;
    /**
     * Created only on the image path when a login is needed; while it is null, onActivityResult
     * ignores login results.
     */
    public CallbackManager loginCallbackManager;
    /**
     * Replaced on each share call, so only the most recent caller hears about share results.
     */
    public FbICallback<String> callback;
    private final Activity activity;


    /**
     * Registers share results with a CallbackManager of its own, separate from the login one.
     */
    public FaceBookShare(final Activity activity) {
        this.activity = activity;
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(
                callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onCancel() {
                        callback.onCancel();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        LeLanLog.e("分享失败"+error.toString());
                        callback.onError();
                    }
                });


    }

    public static FaceBookShare getInstance(Activity activity) {
        // A share dialog is bound to its activity, so another activity gets its own.
        if (faceBookShare == null || faceBookShare.activity != activity) {
            synchronized (FaceBookShare.class) {
                // The re-check under the lock means that concurrent callers with the same activity
                // get a single instance.
                if (faceBookShare == null || faceBookShare.activity != activity) {
                    faceBookShare = new FaceBookShare(activity);
                }
            }
        }
        return faceBookShare;
    }

    public static boolean canShow(Class<? extends ShareContent> shareContentClass) {
        return canShowWebTypeCheck(shareContentClass);
    }

    /**
     * Link and Open Graph content always pass; photo content passes only while an access token is
     * active, so canShow(SharePhotoContent.class) is false when nobody is logged in.
     */
    public static boolean canShowWebTypeCheck(Class<? extends ShareContent> shareContentClass) {
        return ShareLinkContent.class.isAssignableFrom(shareContentClass)
                || ShareOpenGraphContent.class.isAssignableFrom(shareContentClass)
                || (SharePhotoContent.class.isAssignableFrom(shareContentClass)
                && AccessToken.isCurrentAccessTokenActive());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each manager receives only the result whose request code matches its SDK offset.
        if (CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode() == requestCode) {
            if (loginCallbackManager != null) {
                loginCallbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
        if(requestCode==CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode()){
            if(callbackManager!=null){
                callbackManager.onActivityResult(requestCode,resultCode,data);
            }
        }
    }

    /**
     * urlType "image" means url is a local file path decoded with BitmapFactory; any other value
     * is treated as a web link.
     */
    public void share(final String url, final FbICallback<String> callback, String urlType) {
        this.callback = callback;
        if("image".equals(urlType)){
            //相册分享照片
            if (ShareDialog.canShow(SharePhotoContent.class)) {
                Bitmap image = BitmapFactory.decodeFile(url);
                SharePhoto photo = new SharePhoto.Builder()
                        .setBitmap(image)
                        .build();
                SharePhotoContent content = new SharePhotoContent.Builder()
                        .addPhoto(photo)
                        .build();
                shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
            } else {
                // A new login CallbackManager is made on each pass and stored before login starts,
                // so onActivityResult can route the reply to it.
                FacebookSdk.sdkInitialize(activity.getApplicationContext());
                loginCallbackManager = CallbackManager.Factory.create();
                LoginManager.getInstance().registerCallback(
                        loginCallbackManager,
                        new FacebookCallback<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult loginResult) {
                                // After login, the photo is built and shown exactly as on the
                                // direct path.
                                Bitmap image = BitmapFactory.decodeFile(url);
                                SharePhoto photo = new SharePhoto.Builder()
                                        .setBitmap(image)
                                        .build();
                                SharePhotoContent content = new SharePhotoContent.Builder()
                                        .addPhoto(photo)
                                        .build();
                                shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                            }

                            @Override
                            public void onCancel() {
                                // The login callbacks use the callback captured from this call,
                                // not the field.
                                callback.onCancel();
                            }

                            @Override
                            public void onError(FacebookException exception) {
                                callback.onError();
                            }
                        }
                );
                // The sign-in answers the sharing activity, which hands it to this instance.
                LoginManager.getInstance().logInWithReadPermissions(
                        activity,
                        Arrays.asList("public_profile")
                );

            }
        }else{
            // Link share with a fixed title and description.
            ShareContent shareContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .setContentTitle("Game share")
                    .setContentDescription("Good game")
                    .build();
            shareDialog.show(shareContent, ShareDialog.Mode.AUTOMATIC);
        }
    }
}
