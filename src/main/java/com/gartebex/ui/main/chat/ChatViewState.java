/*
 * Forwards the chat view's two calls, opening a chat by messaging id and closing it, to every
 * attached ChatView through Moxy commands. Both commands use SkipStrategy, so neither is kept for
 * replay. A call made while no view is attached is lost, and a view that attaches later sees no
 * earlier open or close.
 */
package com.gartebex.ui.main.chat;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public class ChatViewState extends MvpViewState<ChatView> implements ChatView {

    @Override
    public void closeChat() {
        MoveBackCommand command = new MoveBackCommand();
        // beforeApply still runs first, as in the other methods, even though the skip strategy
        // stores nothing.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChatView chatView : views) {
            chatView.closeChat();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showChat(String messagingId) {
        AttachMessagingCommand command = new AttachMessagingCommand(messagingId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChatView chatView : views) {
            chatView.showChat(messagingId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The messagingId is passed to each view unchanged, null included.
     */
    public class AttachMessagingCommand extends ViewCommand {
        public final String messagingId;

        AttachMessagingCommand(String messagingId) {
            super("attachMessaging", SkipStrategy.class);
            this.messagingId = messagingId;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ChatView) mvpView).showChat(messagingId);
        }
    }

    public class MoveBackCommand extends ViewCommand {
        MoveBackCommand() {
            super("moveBack", SkipStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ChatView) mvpView).closeChat();
        }
    }
}
