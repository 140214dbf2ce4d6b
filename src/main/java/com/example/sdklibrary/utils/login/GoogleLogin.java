/*
 * Wraps Google Sign-In for one activity. The constructor requests an ID token for the client id in
 * string resource "server_client_id" and asks for the email address. signIn launches the sign-in
 * intent with RC_SIGN_IN. The host forwards onActivityResult, which extracts the account and
 * reports id, name and email to the GoogleListener, or calls onGoogleFail. The listener must be
 * set before a result arrives.
 */
package com.example.sdklibrary.utils.login;

import android.app.Activity;
import android.content.Intent;

import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.log.LeLanLog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleLogin {
    public GoogleSignInClient mGoogleSignInClient = null;
    public Activity context;
    public GoogleListener mGoogleListener = null;
    /**
     * Only results carrying this request code are handled; it must differ from any other code the
     * host activity uses.
     */
    public int RC_SIGN_IN = 9001;

    public GoogleLogin(Activity context) {
        this.context = context;

        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(ResourceUtil.getStringId(context, "server_client_id")))
                .requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult rethrows the sign-in failure as ApiException, which leads to onGoogleFail.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            String id = account.getId();
            String name = account.getDisplayName();
            String email = account.getEmail();
            LeLanLog.e("id--------" + id + "----name----" + name + "---photo--" + account.getPhotoUrl());
            mGoogleListener.onGoogleSuccess(id, name, email);

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            mGoogleListener.onGoogleFail();
            LeLanLog.e("signInResult:failed code=" + e.getStatusCode());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    public void setmGoogleListener(GoogleListener mGoogleListener) {
        this.mGoogleListener = mGoogleListener;
    }

    public void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The result returns through the activity's onActivityResult, which must call this class's
        // onActivityResult.
        context.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public void signOut() {
        // Starts sign-out without waiting for its Task to complete.
        mGoogleSignInClient.signOut();
    }

    public interface GoogleListener {
        void onGoogleSuccess(String userId, String userName, String email);

        void onGoogleFail();
    }
}
