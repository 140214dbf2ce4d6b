package app.dialog;

import android.app.Dialog;

public class BaseSdkDialog extends Dialog {
	
	/**
	 * The super constructor is handed a null context.
	 */
	protected BaseSdkDialog() {
        super(null);
    }
}
