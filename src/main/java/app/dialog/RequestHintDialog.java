/*
 * Builds a two-button hint dialog whose texts and button behaviour depend on an integer type
 * chosen by the caller. The builder inflates the layout and sets labels in its constructor;
 * build() sets the content, wires both buttons and returns the dialog. Type 1 shows the hint
 * layout and calls both caller listeners, and type 3 shows the content text and calls only the
 * positive listener. Any other type opens SwitchAccountNewActivity from the positive button. Every
 * button tap ends with dismiss().
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sdklibrary.ui.activity.SwitchAccountNewActivity;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.StartActivityUtil;

/**
 * 提示框
 */

public class RequestHintDialog extends Dialog{
	public RequestHintDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	/**
	 * Fields are public so callers can set positiveListener and negativeListener between
	 * construction and a tap; the click handlers read them and type only when clicked.
	 */
	public static class RequestDialogBuilder{




		public TextView positiveButton;
		public TextView negativeButton;
		public RequestHintDialog dialog;
		public LinearLayout hintLayout;
		public View view;
		public Context context;
		public int type;

		public View.OnClickListener positiveListener;
		public View.OnClickListener negativeListener;

        public TextView contentText;

		/**
		 * A type other than 1, 2 or 3 leaves the views' visibility and labels as the layout
		 * defines them.
		 */
		public RequestDialogBuilder(Context context,int type) {
			this.context=context;
			dialog = new RequestHintDialog(context,ResourceUtil.getStyleId(context, "LeLanGf_loading_progress_dialog"));
			view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context,"dialog_try_request"), null);

			negativeButton = (TextView) view.findViewById(ResourceUtil.getId(context, "dialog_button_negative"));
			positiveButton = (TextView) view.findViewById(ResourceUtil.getId(context, "dialog_button_positive"));

			contentText=(TextView)view.findViewById(ResourceUtil.getId(context,"tv_content"));
			hintLayout=(LinearLayout) view.findViewById(ResourceUtil.getId(context,"request_hint"));

			//用来区分弹窗类型
            this.type=type;
			//type==1是用户请求结果弹窗
			if (type==1){
				contentText.setVisibility(View.GONE);
				hintLayout.setVisibility(View.VISIBLE);

				negativeButton.setText(LanguageUtils.lanuage(context,"syhw_exit_game"));
				positiveButton.setText(LanguageUtils.lanuage(context,"syhw_try_request"));
                contentText.setText(LanguageUtils.lanuage(context,"syhw_nobinding_hint"));

			}else if (type==2){
				//type==2是游客登录成功弹框
				contentText.setVisibility(View.VISIBLE);
				hintLayout.setVisibility(View.GONE);
				negativeButton.setText(LanguageUtils.lanuage(context,"syhw_exit"));
				positiveButton.setText(LanguageUtils.lanuage(context,"syhw_continue"));
				contentText.setText(LanguageUtils.lanuage(context,"syhw_visitor_hint"));
			} else if(type==3){
					contentText.setVisibility(View.VISIBLE);
					hintLayout.setVisibility(View.GONE);
					negativeButton.setText(LanguageUtils.lanuage(context,"syhw_exit"));
					positiveButton.setText(LanguageUtils.lanuage(context,"syhw_continue"));
					contentText.setText(LanguageUtils.lanuage(context,"syhw_nobinding_hint"));
			}


		}






		public RequestHintDialog build() {
			dialog.setContentView(view);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

                    if (type==1){

                        if (positiveListener != null) {
                            positiveListener.onClick(v);
                        }
                    }else if (type==3){
                        if (positiveListener != null) {
                            positiveListener.onClick(v);
                        }
                    }
                    else {
						// The context must be an Activity here or the cast throws
						// ClassCastException; this branch runs for type 2 and any unknown type,
						// and ignores positiveListener.
						StartActivityUtil.activityJumpNotFinish((Activity) context, SwitchAccountNewActivity.class);

					}
					dialog.dismiss();
				}
			});
			negativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only type 1 forwards to negativeListener; for other types the negative
					// button just dismisses.
					if (type==1){
						if (negativeListener != null) {
							negativeListener.onClick(v);
						}
					}
					dialog.dismiss();
				}
			});

			// Back press and outside touches also close the dialog, and both skip the button
			// handlers and their listeners.
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			return dialog;
		}

	}






}
