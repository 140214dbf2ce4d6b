/*
 * Payment-method picker. It reads the LeLanPayParams passed as the "pay_params" extra and shows
 * the product name and price. It then hands this activity to a separate click listener for each of
 * the MOL, MyCard and PayPal rows and for the back button. Without the extra, it closes at once.
 */
package com.example.sdklibrary.ui.activity;

import app.ui.listeners.MolPayClickListener;
import app.ui.listeners.MyCardPayClickListener;
import app.ui.listeners.PayMentClickListener;
import app.ui.listeners.PayTypeCloseListener;

import android.app.Service;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sdklibrary.bean.LeLanPayParams;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.log.LeLanLog;

public class ChoosePayType extends BaseActivity {

    public Context context = this;

    public LeLanPayParams payParams;
    public TextView titleText;//标题
    public TextView priceText;//价格
    public RelativeLayout goBackLayout;//返回
    public LinearLayout molLayout;//mol支付
    public LinearLayout myCardLayout;//myCard支付
    public LinearLayout paypalLayout;//Paypal支付



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LeLanLog.i("ActivityLife ChoosePayType onCreate");
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        // The landscape layout is inflated up front as the default. On API 26, or with an
        // orientation value other than 1001 or 1002, the landscape layout is what gets shown.
        View landscapeLayout = inflater.inflate(ResourceUtil.getLayoutId(context, "activity_choose_pay"), null);// 横屏
        View layout = landscapeLayout;// 默认横屏;

        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // 根据设备配置决定方向
            if (LeLanConfig.screen_orientation == 1002) {
                Log.e("ChoosePayType", "onCreate: 横屏");
                layout = inflater.inflate(ResourceUtil.getLayoutId(context, "activity_choose_pay"), null);// 横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                Log.e("ChoosePayType", "onCreate: 竖屏");
                // Only the portrait setting switches to a different layout resource.
                layout = inflater.inflate(ResourceUtil.getLayoutId(context, "activity_choose_pay_portrait"), null);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(layout);

        //获取支付参数
        payParams = (LeLanPayParams) getIntent().getSerializableExtra("pay_params");
        // Checked after setContentView, so the screen is set up but finishes before any view is
        // wired or read. The return stops the rest of onCreate from using null params.
        if (payParams == null) {
            finish();
            return;
        }

        //返回
        goBackLayout = findViewById(ResourceUtil.getId(context,"pay_goback_rl"));
        goBackLayout.setOnClickListener(new PayTypeCloseListener(this));

        //获取标题控件
        titleText = findViewById(ResourceUtil.getId(context,"pay_title"));
        titleText.setText(payParams.getProductName());
        //设置支付价格
        priceText = findViewById(ResourceUtil.getId(context,"pay_price"));
        // Example: currency "TWD" and price 150 show "NT$150". Any other currency, null included,
        // shows "$150".
        if("TWD".equals(payParams.getCurrency())){
            priceText.setText("NT$"+payParams.getPrice());
        }else{
            priceText.setText("$"+payParams.getPrice());
        }

        //获取MOL支付按钮
        molLayout = findViewById(ResourceUtil.getId(context,"layout_mol"));
        //获取MyCard支付按钮
        myCardLayout = findViewById(ResourceUtil.getId(context,"layout_mycard"));
        paypalLayout =findViewById(ResourceUtil.getId(context, "layout_paypal"));

        //MOL支付
        molLayout.setOnClickListener(new MolPayClickListener(this));
        //MyCard支付
        myCardLayout.setOnClickListener(new MyCardPayClickListener(this));
        //PayPal支付
        paypalLayout.setOnClickListener(new PayMentClickListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
