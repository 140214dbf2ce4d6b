/*
 * Builds a warning dialog with a title, a message and two buttons from an inflated layout. The
 * builder resolves the views in its constructor, so callers can fill titleText and messageText and
 * set the two listener fields before or after build(). build() sets the content and attaches
 * handlers that run the optional listener and then always dismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.sdklibrary.utils.ResourceUtil;

/**
 * 提示框
 */
public class WarningDialog extends Dialog{

	public WarningDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	/**
	 * The builder creates the dialog and looks up its views; build() sets them as the content and
	 * attaches PositiveClickListener and NegativeClickListener, which read its fields.
	 */
	public static class WarningDialogBuilder{
		public TextView titleText;
		public TextView messageText;
		public Button positiveButton;
		public Button negativeButton;
		public WarningDialog dialog;
		public View view;

		public View.OnClickListener positiveListener;
		public View.OnClickListener negativeListener;

		/**
		 * The dialog and its views are created together, so each builder yields one dialog;
		 * calling build() twice sets the same view on the same dialog again.
		 */
		public WarningDialogBuilder(Context context) {
			dialog = new WarningDialog(context,ResourceUtil.getStyleId(context, "LeLanGf_loading_progress_dialog"));
			view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context,"lelangf_dialog_warning"), null);

			titleText = (TextView) view.findViewById(ResourceUtil.getId(context, "dialog_title"));
			messageText = (TextView) view.findViewById(ResourceUtil.getId(context, "dialog_message"));
			negativeButton = (Button) view.findViewById(ResourceUtil.getId(context, "dialog_button_negative"));
			positiveButton = (Button) view.findViewById(ResourceUtil.getId(context, "dialog_button_positive"));
		}

		public WarningDialog build() {
			dialog.setContentView(view);
			positiveButton.setOnClickListener(new PositiveClickListener(this));
			negativeButton.setOnClickListener(new NegativeClickListener(this));
			return dialog;
		}
	}
}
