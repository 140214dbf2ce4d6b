// Stand-in for the AIHelp customer-service SDK (net.aihelp), which no registry here serves. It
// shows no support screen: it keeps what the game gave it. init keeps the app key, domain and app
// id and then tells the initialized callback (at once, or when one is set later); before init,
// conversations and user info are ignored, as the service would. `conversation` is the
// conversation it was last asked to open, `userConfig` the user info it last received.
package net.aihelp.init;

import android.content.Context;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;

public class AIHelpSupport {
    public static String appKey;
    public static String domain;
    public static String appId;
    public static ConversationConfig conversation;
    public static UserConfig userConfig;
    private static boolean initialized;
    private static OnAIHelpInitializedCallback initializedCallback;

    public static void init(Context context, String appKey, String domain, String appId) {
        AIHelpSupport.appKey = appKey;
        AIHelpSupport.domain = domain;
        AIHelpSupport.appId = appId;
        initialized = true;
        if (initializedCallback != null) {
            initializedCallback.onAIHelpInitialized();
        }
    }

    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
        initializedCallback = callback;
        if (initialized) {
            callback.onAIHelpInitialized();
        }
    }

    public static void showConversation(ConversationConfig config) {
        if (initialized) {
            conversation = config;
        }
    }

    public static void updateUserInfo(UserConfig config) {
        if (initialized) {
            userConfig = config;
        }
    }
}
