/*
 * Wraps the AIHelp support SDK behind a lazily created singleton. init reads the app key, domain
 * and app id from string resources looked up by name and passes them to AIHelpSupport.init.
 * showConversation turns an optional PlayerInfo into empty-string defaults, opens the support
 * conversation, and then pushes the player's id, name, server, VIP rank and recharge total as user
 * metadata.
 */
package com.example.sdklibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import com.example.sdklibrary.bean.PlayerInfo;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.core.util.elva.json.JSONException;
import net.aihelp.core.util.elva.json.JSONObject;
import net.aihelp.init.AIHelpSupport;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;

public class AIHelpOperationUtils {

  public static final String TAG = "AiHelpOperationUtils";

  public static AIHelpOperationUtils aiHelpOperationUtils = null;

  /**
   * The second null check inside the lock stops two threads that both saw null from creating two
   * instances.
   */
  public static AIHelpOperationUtils getInstance() {
    if (aiHelpOperationUtils == null) {
      synchronized (AIHelpOperationUtils.class) {
        if (aiHelpOperationUtils == null) {
          aiHelpOperationUtils = new AIHelpOperationUtils();
        }
      }
    }
    return aiHelpOperationUtils;
  }

  /**
   * 初始化
   */
  public void init(Context context) {
    // Each value comes from a resource found by name at runtime rather than a compile-time R id.
    String appKey = context.getString(ResourceUtil.getStringId(context, "aihelp_appkey"));
    String domain = context.getString(ResourceUtil.getStringId(context, "aihelp_domain"));
    String appId = context.getString(ResourceUtil.getStringId(context, "aihelp_appid"));
    AIHelpSupport.init(context, appKey, domain, appId);
    AIHelpSupport.setOnAIHelpInitializedCallback(new OnAIHelpInitializedCallback() {
      @Override
      public void onAIHelpInitialized() {
      }
    });
  }

  /**
   * 启动客服会话
   */
  public void showConversation(PlayerInfo playerInfo) {
    //设置默认参数
    String userId = "";//角色ID
    // These defaults are what the SDK receives when playerInfo is null or a field is empty.
    String playerName = "";//角色名
    String serverId = "";//服务器ID
    String vipRank = "";//角色Vip等级
    String totalRecharge = "";//全部充值
    boolean isStaffService = false;//强制展示人工按钮

    //根据玩家信息设置参数
    if (playerInfo != null) {
      // Null or empty getters become "", so the builders below never get null.
      playerName = TextUtils.isEmpty(playerInfo.getPlayerName()) ? "" : playerInfo.getPlayerName();
      userId = TextUtils.isEmpty(playerInfo.getPlayerUid()) ? "" : playerInfo.getPlayerUid();
      serverId = TextUtils.isEmpty(playerInfo.getServerId()) ? "" : playerInfo.getServerId();
      vipRank = TextUtils.isEmpty(playerInfo.getVipRank()) ? "" : playerInfo.getVipRank();
      // A non-empty total is prefixed, so 500 becomes "recharge-500". An empty total stays "" with
      // no prefix.
      totalRecharge = TextUtils.isEmpty(playerInfo.getTotalRecharge()) ? ""
          : "recharge" + "-" + playerInfo.getTotalRecharge();
      isStaffService = playerInfo.isStaffService();
    }

    //机器人页面是否显示"联系人工客服"按钮
    ConversationConfig.Builder conversationBuilder = new ConversationConfig.Builder();
    // The flag is set on both branches, so the button shows only when PlayerInfo asks for it.
    if (isStaffService) {
      conversationBuilder.setAlwaysShowHumanSupportButtonInBotPage(true);
    } else {
      conversationBuilder.setAlwaysShowHumanSupportButtonInBotPage(false);
    }
    // The conversation is opened before the user info is updated below.
    AIHelpSupport.showConversation(conversationBuilder.build());

    //游戏自定义参数
    JSONObject customObject = new JSONObject();
    try {
      // If put throws, the exception is only printed, and the custom data may lack one or both
      // keys.
      customObject.put("vipRank", vipRank);
      customObject.put("total_recharge", totalRecharge);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    //更新用于反馈游戏内信息的元数据
    UserConfig.Builder configBuilder = new UserConfig.Builder();
    // vipRank is sent twice, once as the user tag and once inside the custom JSON. The call also
    // asks the SDK to sync CRM info.
    AIHelpSupport.updateUserInfo(configBuilder
        .setUserId(userId)
        .setUserName(playerName)
        .setServerId(serverId)
        .setUserTags(vipRank)
        .setCustomData(customObject.toString())
        .setSyncCrmInfo(true)
        .build());
  }
}
