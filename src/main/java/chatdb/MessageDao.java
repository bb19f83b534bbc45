/*
 * Writes a ChatEntity through INSERT OR REPLACE into chat_entity, so a row that conflicts with an
 * existing one replaces it. bind fills the eight placeholders in the column order given by l(). It
 * uses b(n) for null values and the typed setters otherwise. The messenger is stored as its
 * ordinal and the date as epoch milliseconds.
 */
package chatdb;

import melnotro.messagesincognito.hideseen.db.base.MessengerChatDataBase;

import framework.FrameworkStatement;

import persistence.SharedStatement;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import runtime.Intrinsics;

import typeconverters.DatabaseHolder;

public final class MessageDao extends SharedStatement {

    public final ChatRepository converters;

    @Override
    public final String l() {
        // nullif turns a volumeId of 0 into NULL, so an entity whose volumeId was never set is
        // stored without one.
        return "INSERT OR REPLACE INTO `chat_entity` (`name`,`message`,`smallIconId`,`Messenger`,`dateMessage`,`package`,`your columnname`,`volumeId`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
    }

    public MessageDao(ChatRepository chatRepository, MessengerChatDataBase messengerChatDataBase) {
        super(messengerChatDataBase);
        this.converters = chatRepository;
        Intrinsics.checkNotNullParameter("database", messengerChatDataBase);
    }

    /**
     * Parameter indexes are 1-based and must stay aligned with the column list in l().
     */
    public final void bind(FrameworkStatement dbConnection, ChatEntity chatEntity) {
        String str = chatEntity.name;
        if (str == null) {
            dbConnection.b(1);
        } else {
            dbConnection.c(str, 1);
        }
        String str2 = chatEntity.message;
        if (str2 == null) {
            dbConnection.b(2);
        } else {
            dbConnection.c(str2, 2);
        }
        dbConnection.h(3, chatEntity.smallIconId);
        ChatRepository chatRepository = this.converters;
        ((DatabaseHolder) chatRepository.messengerConverter).getClass();
        Intrinsics.checkNotNullParameter("value", chatEntity.messenger);
        // The messenger column holds the enum ordinal.
        dbConnection.h(4, chatEntity.messenger.ordinal());
        ((DatabaseHolder) chatRepository.sessionConverter).getClass();
        LocalDateTime sessionInfo = chatEntity.dateMessage;
        Long valueOf = null;
        if (sessionInfo != null) {
            // The local date-time is interpreted in the device's current default zone. Example:
            // 1970-01-01T00:00 with a UTC default zone gives epoch second 0 and is stored as 0 ms.
            ZonedDateTime dateWithZone = ZonedDateTime.ofLocal(sessionInfo, ZoneId.systemDefault(), null);
            Instant timestamp = Instant.ofEpochSecond(dateWithZone.toEpochSecond(), dateWithZone.getNano());
            if (timestamp != null) {
                valueOf = timestamp.toEpochMilli();
            }
        }
        if (valueOf == null) {
            dbConnection.b(5);
        } else {
            dbConnection.h(5, valueOf);
        }
        String str3 = chatEntity.packageName;
        if (str3 == null) {
            dbConnection.b(6);
        } else {
            dbConnection.c(str3, 6);
        }
        byte[] bArr = chatEntity.icon;
        if (bArr == null) {
            dbConnection.b(7);
        } else {
            dbConnection.a(7, bArr);
        }
        // Bound as a plain int; the SQL, not this code, turns 0 into NULL.
        dbConnection.h(8, chatEntity.volumeId);
    }
}
