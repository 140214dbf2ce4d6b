package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.sdklibrary.utils.ResourceUtil;

/**
 * 提示框
 */
public class TryLoginDialog extends Dialog{

	public TryLoginDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	/**
	 * The builder creates the dialog and inflates the layout; build() sets it as the content, retry
	 * runs the listener (TryLoginRetryListener) and cancel dismisses (TryLoginDismissListener).
	 */
	public static class TryLoginDialogBuilder {
		public TryLoginCallback listener;
		public TextView positiveButton;
		public TextView negativeButton;
		public TryLoginDialog dialog;
		public View view;

		public TryLoginDialogBuilder(Context context) {
			dialog = new TryLoginDialog(context,ResourceUtil.getStyleId(context, "LeLanGf_loading_progress_dialog"));
			view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context,"dialog_try_login"), null);

			negativeButton = (TextView) view.findViewById(ResourceUtil.getId(context, "dialog_button_negative"));
			positiveButton = (TextView) view.findViewById(ResourceUtil.getId(context, "dialog_button_positive"));
		}

		public TryLoginDialog build(TryLoginCallback listener) {
			this.listener = listener;
			dialog.setContentView(view);
			dialog.setCancelable(false);
			positiveButton.setOnClickListener(new TryLoginRetryListener(this));
			negativeButton.setOnClickListener(new TryLoginDismissListener(this));
			return dialog;
		}

	}

	/**
	 * What retry does (the SDK logs in again); TryLoginRetryListener calls it.
	 */
	public interface TryLoginCallback{
		void onTryLogin();
	}


}
