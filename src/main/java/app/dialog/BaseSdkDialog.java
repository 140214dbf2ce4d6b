package app.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseSdkDialog extends Dialog {
	
	/**
	 * The super constructor is handed the subclass's context, which a dialog needs.
	 */
	protected BaseSdkDialog(Context context) {
        super(context);
    }
}
