// Stand-in for the Facebook SDK's share dialog (com.facebook.share), played without Facebook. A link
// can always be shared; photos only by a signed-in user (com.facebook.AccessToken), and each photo
// needs a bitmap, else the share fails at once through the callback's onError. Each content shown
// is kept in `shown`, and the "Facebook app" is started (action com.facebook.standin.SHARE, extra
// "content_url" for a link or "photo_count") for a result with the Share request code. A run
// answers as that app would, through the host activity's onActivityResult and its
// CallbackManager: RESULT_OK with extra "post_id" (onSuccess), RESULT_CANCELED with
// "error_message" (onError), or RESULT_CANCELED alone (onCancel).
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareDialog {
    public static final List<ShareContent> shown = Collections.synchronizedList(new ArrayList<>());

    /**
     * Only AUTOMATIC here; the SDK also has NATIVE, WEB and FEED.
     */
    public enum Mode { AUTOMATIC }

    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return !SharePhotoContent.class.isAssignableFrom(contentType) || AccessToken.isCurrentAccessTokenActive();
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
        callbackManager.shareCallback = (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Sharer.Result(data == null ? null : data.getStringExtra("post_id")));
            } else if (data != null && data.hasExtra("error_message")) {
                callback.onError(new FacebookException(data.getStringExtra("error_message")));
            } else {
                callback.onCancel();
            }
            return true;
        };
    }

    /**
     * mode is ignored here; the SDK picks the dialog kind by it.
     */
    public void show(ShareContent content, Mode mode) {
        Intent intent = new Intent("com.facebook.standin.SHARE");
        if (content instanceof SharePhotoContent) {
            for (SharePhoto photo : ((SharePhotoContent) content).photos) {
                if (photo.bitmap == null) {
                    if (callback != null) {
                        callback.onError(new FacebookException("SharePhoto has no bitmap"));
                    }
                    return;
                }
            }
            intent.putExtra("photo_count", ((SharePhotoContent) content).photos.size());
        } else if (content instanceof ShareLinkContent) {
            intent.putExtra("content_url", String.valueOf(((ShareLinkContent) content).contentUrl));
        }
        shown.add(content);
        activity.startActivityForResult(intent, CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode());
    }
}
