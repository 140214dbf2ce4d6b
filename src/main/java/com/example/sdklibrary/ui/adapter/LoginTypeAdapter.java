/*
 * Adapts a RecyclerView list of login options. The constructor builds four fixed entries from
 * localized strings and drawable names: SDK account, Facebook, Google and visitor. It then appends
 * Twitter and Line entries for the codes in the SDK init info's show-login-type list. Each bound
 * row gets an icon, a title, a background and a LoginTypeClickListener that holds this adapter and
 * the row position. Every row switches to an alternate layout when the list holds more than four
 * entries.
 */
package com.example.sdklibrary.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.LoginTypeBean;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import ui.login.LoginTypeClickListener;

public class LoginTypeAdapter extends RecyclerView.Adapter {
    /**
     * Public and mutable; getItemCount, binding and the layout choice all read it directly, so its
     * order decides row positions.
     */
    public List<LoginTypeBean> loginTypes;

    public LoginTypeAdapter(Context context) {
        loginTypes = new ArrayList<>();
        loginTypes.clear();
        loginTypes.add(new LoginTypeBean(LanguageUtils.lanuage(context,"syhw_sy_login"), ResourceUtil.getDrawableId(context, "sy_login_icon"),ResourceUtil.getDrawableId(context, "sylogin_button_style"),"sylogin"));
        loginTypes.add(new LoginTypeBean(LanguageUtils.lanuage(context,"syhw_facebook_login"), ResourceUtil.getDrawableId(context, "facebook_icon"),ResourceUtil.getDrawableId(context, "purple_button_style"),"facebook"));
        loginTypes.add(new LoginTypeBean(LanguageUtils.lanuage(context,"syhw_google_login"), ResourceUtil.getDrawableId(context, "google_icon"),ResourceUtil.getDrawableId(context, "red_button_style"),"google"));
        loginTypes.add(new LoginTypeBean(LanguageUtils.lanuage(context,"syhw_visitor_login"), ResourceUtil.getDrawableId(context, "visitor_icon"),ResourceUtil.getDrawableId(context, "visitor_login_button_style"),"visitor"));
        // Codes are matched as strings, one entry per occurrence, in list order. For example,
        // ["9","8"] puts Line before Twitter, and a repeated code adds a duplicate row. A null or
        // empty list, or codes other than "8" and "9", leave only the four base entries.
        ArrayList<String> showLoginTypes = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanShowLoginType();
        if (showLoginTypes!=null && showLoginTypes.size()>0){
            for (int i=0;i<showLoginTypes.size();i++){
                if ("8".equals(showLoginTypes.get(i))){//twitter
                    loginTypes.add(new LoginTypeBean(LanguageUtils.lanuage(context,"syhw_twitter_login"), ResourceUtil.getDrawableId(context, "twitter_icon"),ResourceUtil.getDrawableId(context, "wathet_button_style"),"twitter"));
                }
                if ("9".equals(showLoginTypes.get(i))){
                    loginTypes.add(new LoginTypeBean(LanguageUtils.lanuage(context,"syhw_line_login"), ResourceUtil.getDrawableId(context, "line_icon"),ResourceUtil.getDrawableId(context, "line_login_button_style"),"line"));
                }
            }
        }

    }
    /**
     * The layout is chosen from the list size, not from a view type, so it applies to every row at
     * once. Example: codes ["8"] give five entries, and every row uses login_layout_other_item.
     * The layout id comes from the SDK context, while inflation uses the parent's context. It is
     * not attached to the parent, because RecyclerView attaches rows itself.
     */
    public LoginTypeAdapter.ItemHolder buildHolder(ViewGroup viewGroup){
        View root;
            if (loginTypes!=null && loginTypes.size()>4){
                root = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceUtil.getLayoutId(LeLanSDK.getInstance().getContext(),"login_layout_other_item"),viewGroup,false);
            }else{
                root = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceUtil.getLayoutId(LeLanSDK.getInstance().getContext(),"login_layout_item"),viewGroup,false);
            }
        return new ItemHolder(root);
    }

    public ItemClickListener clickListener;

    public void setOnClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {

    }

    @Override
    public int getItemCount() {
        return loginTypes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ItemHolder holder = (ItemHolder) viewHolder;
        try {
            // The font asset is loaded again on every bind. If loading throws, for example because
            // the asset is missing, the exception is swallowed and the title keeps its default
            // typeface.
            Typeface typeFace = Typeface.createFromAsset(LeLanSDK.getInstance().getContext().getAssets(), "fonts/Roboto-Medium.ttf");
            holder.titleView.setTypeface(typeFace);
        } catch (Exception e) {

        }

        holder.iconView.setImageResource(loginTypes.get(i).getLoginTypeIconRes());
        holder.titleView.setText(loginTypes.get(i).getLoginTypeName());
        holder.container.setBackgroundResource(loginTypes.get(i).getLoginTypeDrawableRes());
        // The listener receives this adapter and the position the row was bound at.
        holder.container.setOnClickListener(new LoginTypeClickListener(this,i));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return buildHolder(viewGroup);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;

        public RelativeLayout container;

        /**
         * Ids are resolved by name through the SDK context, so both row layouts must define
         * icon_show, tv_show and rl_login.
         */
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(ResourceUtil.getId(LeLanSDK.getInstance().getContext(), "icon_show"));
            titleView = itemView.findViewById(ResourceUtil.getId(LeLanSDK.getInstance().getContext(), "tv_show"));
            container = itemView.findViewById(ResourceUtil.getId(LeLanSDK.getInstance().getContext(), "rl_login"));
        }
    }
}
