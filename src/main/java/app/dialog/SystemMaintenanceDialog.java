/*
 * Shows a system-maintenance notice whose message comes from the SDK's init info, or a localized
 * network-error string when initialization failed. Its close area dismisses the dialog and
 * restarts SDK initialization through SystemUpgradeClickListener, which is why the caller's SDK
 * listener is kept here.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.listener.ILeLanSDKListener;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;

/*
 * 系统维护Dialog
 */
public class SystemMaintenanceDialog extends Dialog{
	
	  public  Context context;
	  public  TextView  messageText;
	  public  RelativeLayout closeLayout;
	  public String brief;
	  public Boolean initSuccess;
	  public ILeLanSDKListener listener;

	/**
	 * The context must be an Activity, since the close listener casts it to one when it runs
	 * initialization again.
	 */
	public SystemMaintenanceDialog(Context context, ILeLanSDKListener listener) {
		super(context);
		this.context = context;
		this.listener=listener;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set; doing this before
		// super.onCreate keeps that order.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout=inflater.inflate(
				ResourceUtil.getLayoutId(context,"activity_systemmaintenance"),
				null);
		setContentView(layout);
		messageText=(TextView)findViewById(ResourceUtil.getId(context,"vindicate_time"));
		closeLayout=(RelativeLayout) findViewById(ResourceUtil.getId(context,"system_closerl"));

		initSuccess= LeLanSDK.getInstance().getLeLanInitInfo().isResult();
		if (initSuccess){
			brief=LeLanSDK.getInstance().getLeLanInitInfo().getLeLanMainTainBrief();
			// Logs the brief at error level each time the dialog is created after a successful
			// init.
			Log.e("SystemmaintenancDialog","initview: "+brief);
			messageText.setText(brief);
		}else {
			messageText.setText(LanguageUtils.lanuage(context, "syhw_net_error"));

		}

		closeLayout.setOnClickListener(new SystemUpgradeClickListener(this));
	}



}
