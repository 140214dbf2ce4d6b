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
	 * The builder creates the dialog and inflates the layout, but it never sets that layout as the
	 * dialog's content.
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

	}

	/**
	 * This is a marker type with no methods; LoginClickListener casts it to its concrete
	 * implementation.
	 */
	public interface TryLoginCallback{


	}


}
