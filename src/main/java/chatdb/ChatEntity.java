package chatdb;

import java.util.Arrays;

import t2.h;

public final class ChatEntity {

    public final h dateMessage;

    public final byte[] icon;

    public final String message;

    public final String name;

    public final String packageName;

    public final Messenger messenger;

    public final int smallIconId;

    public int volumeId;

    public ChatEntity(String str, String str2, int i, Messenger messenger2, h sessionInfo, String str3, byte[] bArr) {
        Y1.d_2.e("name", str);
        Y1.d_2.e("message", str2);
        Y1.d_2.e("messenger", messenger2);
        Y1.d_2.e("packageName", str3);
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
        if (!Y1.d_2.a(this.name, str)) {
            return false;
        }
        String str2 = chatEntity.message;
        if (!Y1.d_2.a(this.message, str2)) {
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
        h sessionInfo = chatEntity.dateMessage;
        if (!Y1.d_2.a(this.dateMessage, sessionInfo)) {
            return false;
        }
        String str3 = chatEntity.packageName;
        if (!Y1.d_2.a(this.packageName, str3)) {
            return false;
        }
        byte[] bArr = chatEntity.icon;
        if (!Y1.d_2.a(this.icon, bArr)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = (this.messenger.hashCode() + ((Integer.hashCode(this.smallIconId) + ((this.message.hashCode() + (this.name.hashCode() * 31)) * 31)) * 31)) * 31;
        h sessionInfo = this.dateMessage;
        int hashCode2 = (this.packageName.hashCode() + ((hashCode + (sessionInfo == null ? 0 : sessionInfo.hashCode())) * 31)) * 31;
        byte[] bArr = this.icon;
        return hashCode2 + (bArr != null ? Arrays.hashCode(bArr) : 0);
    }

    @Override
    public final String toString() {
        return "ChatEntity(name=" + this.name + ", message=" + this.message + ", smallIconId=" + this.smallIconId + ", messenger=" + this.messenger + ", dateMessage=" + this.dateMessage + ", packageName=" + this.packageName + ", icon=" + Arrays.toString(this.icon) + ")";
    }
}
