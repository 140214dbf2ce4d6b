/*
 * A loading dialog whose content view is inflated in the constructor from the loading layout and
 * set as its content in onCreate, with the given theme controlling its look.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.sdklibrary.utils.ResourceUtil;

/**
 * loading dialog with a single text view
 */

public class LoadingDialog extends Dialog {

	public Context context;
	public View contentView;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		// Inflating here means the view exists before show(), so callers can reach contentView
		// right after construction.
		contentView = LayoutInflater.from(context).inflate(
				ResourceUtil.getLayoutId(context, "loading_progress_layout"),
				null);
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView loadingView = (TextView) findViewById(ResourceUtil.getId(
				context, "text"));

		setContentView(contentView);
	}

}
