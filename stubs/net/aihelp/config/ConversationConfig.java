// Stand-in for AIHelp's conversation settings (see net.aihelp.init.AIHelpSupport).
package net.aihelp.config;

/**
 * The builder's flag stays false unless set, and build copies it into a public final field.
 */
public class ConversationConfig {
    public final boolean alwaysShowHumanSupportButtonInBotPage;

    ConversationConfig(boolean alwaysShowHumanSupportButtonInBotPage) {
        this.alwaysShowHumanSupportButtonInBotPage = alwaysShowHumanSupportButtonInBotPage;
    }

    public static class Builder {
        private boolean alwaysShowHumanSupportButtonInBotPage;

        public Builder setAlwaysShowHumanSupportButtonInBotPage(boolean show) {
            alwaysShowHumanSupportButtonInBotPage = show;
            return this;
        }

        public ConversationConfig build() {
            return new ConversationConfig(alwaysShowHumanSupportButtonInBotPage);
        }
    }
}
