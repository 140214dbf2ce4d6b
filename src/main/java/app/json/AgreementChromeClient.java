package app.json;

import android.webkit.WebChromeClient;

/**
 * The web pages' chrome client, set when a page's bridge is attached (the help and agreement
 * screens put their title clients in its place afterwards).
 */
public class AgreementChromeClient extends WebChromeClient {

    public final AccountCenterBridge bridge;

    /**
     * The bridge is the one whose attachment set this client; the help and agreement screens
     * replace this client later.
     */
    public AgreementChromeClient(AccountCenterBridge bridge) {
        this.bridge = bridge;
    }
}
