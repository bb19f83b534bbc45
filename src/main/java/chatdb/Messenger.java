/*
 * Lists the supported messengers plus ALL, each with a code equal to its ordinal, and asks the
 * PackageManager whether the app for a constant is installed.
 */
package chatdb;

import android.content.pm.PackageManager;

import melnotro.messagesincognito.hideseen.App;

/**
 * Database rows store ordinal(), so inserting or reordering constants changes how saved rows
 * decode.
 */
public enum Messenger {
    LINE(0),
    MESSENGER(1),
    VIBER(2),
    WHATSAPP(3),
    WE_CHAT(4),
    IMO(5),
    KAKAO(6),
    TELEGRAM(7),
    INSTAGRAM(8),
    ALL(9),
    VK(10);

    public final int code;

    private Messenger(int i) {
        this.code = i;
    }

    public final boolean isInstalled() {
        String str;
        // A new constant needs its own case here: any code not listed falls into default and is
        // checked against the package name used for code 10.
        switch (this.code) {
            case 0:
                str = "jp.naver.line.android";
                break;
            case 1:
                str = "com.facebook.orca";
                break;
            case 2:
                str = "com.viber.voip";
                break;
            case 3:
                str = "com.whatsapp";
                break;
            case 4:
                str = "com.tencent.mm";
                break;
            case 5:
                str = "com.imo.android.imoim";
                break;
            case 6:
                str = "com.kakao.talk";
                break;
            case 7:
                str = "org.telegram.messenger";
                break;
            case 8:
                str = "com.instagram.android";
                break;
            case 9:
                // ALL names no single app, so isInstalled always returns false for it.
                str = null;
                break;
            default:
                str = "com.vkontakte.android";
                break;
        }
        if (str == null) {
            return false;
        }
        try {
            // Flag 128 is PackageManager.GET_META_DATA. The returned info is discarded; only
            // success versus NameNotFoundException decides the result.
            App.context.getPackageManager().getPackageInfo(str, 128);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }
}
