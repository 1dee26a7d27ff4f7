// Stand-in for the unserved library Hippo chat SDK, written from the app's calls.
package com.hippo;

/** Options for the conversation list, built with {@link Builder}. */
public class AdditionalInfo {

    private final boolean hasChannelPager;
    private final boolean hasCreateNewChat;
    private final String emptyChannelList;
    private final String createChatBtnText;
    private final boolean replyOnFeedback;

    private AdditionalInfo(Builder builder) {
        hasChannelPager = builder.hasChannelPager;
        hasCreateNewChat = builder.hasCreateNewChat;
        emptyChannelList = builder.emptyChannelList;
        createChatBtnText = builder.createChatBtnText;
        replyOnFeedback = builder.replyOnFeedback;
    }

    public static class Builder {
        private boolean hasChannelPager;
        private boolean hasCreateNewChat;
        private String emptyChannelList;
        private String createChatBtnText;
        private boolean replyOnFeedback;

        public Builder hasChannelPager(boolean hasChannelPager) {
            this.hasChannelPager = hasChannelPager;
            return this;
        }

        public Builder hasCreateNewChat(boolean hasCreateNewChat) {
            this.hasCreateNewChat = hasCreateNewChat;
            return this;
        }

        public Builder setEmptyChannelList(String emptyChannelList) {
            this.emptyChannelList = emptyChannelList;
            return this;
        }

        public Builder setCreateChatBtnText(String createChatBtnText) {
            this.createChatBtnText = createChatBtnText;
            return this;
        }

        public Builder replyOnFeedback(boolean replyOnFeedback) {
            this.replyOnFeedback = replyOnFeedback;
            return this;
        }

        public AdditionalInfo build() {
            return new AdditionalInfo(this);
        }
    }
}
