/*
 * Shows the caller's account name in a dialog with a confirm button and a cancel button, each
 * wired to its own click handler that receives this dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.sdklibrary.utils.ResourceUtil;

import android.app.Dialog;

/**
 * Asks before a cached account is removed from the login screen's list: confirm
 * (DeleteAccountConfirmListener) tells the listener, cancel (DeleteAccountDismissListener) only
 * closes.
 */
public class DeleteAccountDialog extends Dialog {

    public interface DeleteAccountListener {
        void deleteaccountsuccess();
    }

    /**
     * Kept on the dialog rather than given to the click handlers, which get the dialog itself.
     */
    public DeleteAccountListener listener;
    public TextView messageText;

    public DeleteAccountDialog(Context context, String name, DeleteAccountListener listener) {
        super(context, ResourceUtil.getStyleId(context, "LeLanGf_loading_progress_dialog"));
        this.listener = listener;
        // Inflated with no parent; setContentView at the end attaches it once both buttons have
        // their handlers.
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "delete_account_dialog"), null);
        messageText = (TextView) view.findViewById(ResourceUtil.getId(context, "delete_account_name"));
        messageText.setText(name);
        view.findViewById(ResourceUtil.getId(context, "delete_account_confirm")).setOnClickListener(new DeleteAccountConfirmListener(this));
        view.findViewById(ResourceUtil.getId(context, "delete_account_cancel")).setOnClickListener(new DeleteAccountDismissListener(this));
        setContentView(view);
    }
}
