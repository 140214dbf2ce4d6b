/*
 * WebChromeClient for MolPayActivity whose progress callback only defers to the base class; the
 * activity argument is not kept.
 */
package app.ui.listeners;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.example.sdklibrary.ui.activity.MolPayActivity;

public class MolPayProgressClient extends WebChromeClient {
    public MolPayProgressClient(MolPayActivity activity) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
