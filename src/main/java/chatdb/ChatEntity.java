/*
 * Holds one chat notification row: sender name, text, small icon id, messenger, optional
 * timestamp, package name and optional icon bytes. Every field is fixed at construction except
 * volumeId. ChatQuery builds these from cursor rows, and MessageDao binds every field, volumeId
 * included, into an insert. equals, hashCode and toString cover only the seven constructor values,
 * so two entities that differ only in volumeId compare equal and hash alike.
 */
package chatdb;

import java.util.Arrays;

import org.threeten.bp.LocalDateTime;

import runtime.Intrinsics;

public final class ChatEntity {

    public final LocalDateTime dateMessage;

    public final byte[] icon;

    public final String message;

    public final String name;

    public final String packageName;

    public final Messenger messenger;

    public final int smallIconId;

    /**
     * Mutable and not a constructor argument: ChatQuery assigns it after building the entity, and
     * MessageDao's SQL stores a value of 0 as NULL through nullif.
     */
    public int volumeId;

    /**
     * name, message, messenger and packageName go through checkNotNullParameter here, while
     * sessionInfo (stored as dateMessage) and the icon array are assigned unchecked and may be
     * null.
     */
    public ChatEntity(String str, String str2, int i, Messenger messenger2, LocalDateTime sessionInfo, String str3, byte[] bArr) {
        Intrinsics.checkNotNullParameter("name", str);
        Intrinsics.checkNotNullParameter("message", str2);
        Intrinsics.checkNotNullParameter("messenger", messenger2);
        Intrinsics.checkNotNullParameter("packageName", str3);
        this.name = str;
        this.message = str2;
        this.smallIconId = i;
        this.messenger = messenger2;
        this.dateMessage = sessionInfo;
        this.packageName = str3;
        this.icon = bArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatEntity)) {
            return false;
        }
        ChatEntity chatEntity = (ChatEntity) obj;
        String str = chatEntity.name;
        if (!Intrinsics.areEqual(this.name, str)) {
            return false;
        }
        String str2 = chatEntity.message;
        if (!Intrinsics.areEqual(this.message, str2)) {
            return false;
        }
        int i = chatEntity.smallIconId;
        if (this.smallIconId != i) {
            return false;
        }
        Messenger messenger2 = chatEntity.messenger;
        if (this.messenger != messenger2) {
            return false;
        }
        LocalDateTime sessionInfo = chatEntity.dateMessage;
        if (!Intrinsics.areEqual(this.dateMessage, sessionInfo)) {
            return false;
        }
        String str3 = chatEntity.packageName;
        if (!Intrinsics.areEqual(this.packageName, str3)) {
            return false;
        }
        byte[] bArr = chatEntity.icon;
        if (!Intrinsics.areEqual(this.icon, bArr)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in field order, multiplying the running value by 31 before each add:
        // name, message, smallIconId, messenger, then dateMessage (0 when null), packageName, and
        // last the icon contents (0 when null).
        int hashCode = (this.messenger.hashCode() + ((Integer.hashCode(this.smallIconId) + ((this.message.hashCode() + (this.name.hashCode() * 31)) * 31)) * 31)) * 31;
        LocalDateTime sessionInfo = this.dateMessage;
        int hashCode2 = (this.packageName.hashCode() + ((hashCode + (sessionInfo == null ? 0 : sessionInfo.hashCode())) * 31)) * 31;
        byte[] bArr = this.icon;
        return hashCode2 + (bArr != null ? Arrays.hashCode(bArr) : 0);
    }

    @Override
    public final String toString() {
        return "ChatEntity(name=" + this.name + ", message=" + this.message + ", smallIconId=" + this.smallIconId + ", messenger=" + this.messenger + ", dateMessage=" + this.dateMessage + ", packageName=" + this.packageName + ", icon=" + Arrays.toString(this.icon) + ")";
    }
}
