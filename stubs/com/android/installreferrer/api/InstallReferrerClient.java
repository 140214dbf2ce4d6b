// Stand-in for Play Install Referrer (com.android.installreferrer.api), which no registry here
// serves. The connection to the Play Store answers from system properties read when it starts:
// "standin.install_referrer_response" ("ok" default, "unavailable", "unsupported"), and, for an OK
// connection, the install's details: "standin.install_referrer" (the referrer; default
// "utm_source=google-play&utm_medium=organic"), "standin.referrer_click_seconds" (default 0, no
// click) and "standin.install_begin_seconds" (default: when the connection started).
// `open` counts the connections started and not yet ended; details are only read while connected.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicInteger;

public class InstallReferrerClient {
    public static final AtomicInteger open = new AtomicInteger();

    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
    }

    public static final class Builder {
        Builder() {
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    private ReferrerDetails details;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Answers the listener before returning; the real client answers later, once the Play Store
     * service is bound.
     */
    public void startConnection(InstallReferrerStateListener listener) {
        String response = System.getProperty("standin.install_referrer_response", "ok");
        if (response.equals("unavailable")) {
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE);
        } else if (response.equals("unsupported")) {
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
        } else {
            details = new ReferrerDetails(
                    System.getProperty("standin.install_referrer", "utm_source=google-play&utm_medium=organic"),
                    Long.parseLong(System.getProperty("standin.referrer_click_seconds", "0")),
                    Long.parseLong(System.getProperty("standin.install_begin_seconds",
                            "" + System.currentTimeMillis() / 1000)));
            open.incrementAndGet();
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
        }
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (details == null) {
            throw new IllegalStateException("Not connected to the Play Store");
        }
        return details;
    }

    public void endConnection() {
        if (details != null) {
            details = null;
            open.decrementAndGet();
        }
    }
}
