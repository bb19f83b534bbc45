/*
 * Supplies the SQL text for deleting chat_entity rows, chosen by kind: kind 0 removes rows
 * matching a messenger and a name bound to its two parameters, and any other kind empties the
 * whole table.
 */
package chatdb;

import melnotro.messagesincognito.hideseen.db.base.MessengerChatDataBase;

import persistence.SharedStatement;

public final class ChatEntityDeleter extends SharedStatement {

    public final int kind;

    public ChatEntityDeleter(MessengerChatDataBase messengerChatDataBase, int i) {
        super(messengerChatDataBase);
        this.kind = i;
    }

    @Override
    public final String l() {
        switch (this.kind) {
            case 0:
                return "DELETE From chat_entity WHERE messenger = ? AND name = ?";
            default:
                return "DELETE from chat_entity";
        }
    }
}
