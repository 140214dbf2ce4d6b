// Stand-in for the Twitter Kit SDK (sign-in service, not rebuilt here): only the members
// TwitterUtils calls. authorize opens a sign-in intent carrying the test user set by the system
// property standin.twitter_user ("id,name", id a number, default "2001,Twitter Tester") or, when it
// is "cancel", no user; handing it back through onActivityResult signs that user in (or fails).
// No network.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
