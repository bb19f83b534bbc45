/*
 * Saves which messengers the user chose on the app-selection screen, then leaves that screen. Each
 * switch id in SWITCHES is paired by index with the constant in MESSENGERS, and its checked state
 * is stored under the constant's name in SettingsStore's shared preferences. The firstLoad flag is
 * then set to false and navigation goes up.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import chatdb.Messenger;

import melnotro.messagesincognito.hideseen.R;
import melnotro.messagesincognito.hideseen.fragments.SelectAppsFragment;

import reactive.NavHelper;

import settings.AppPreferences;
import settings.SettingsStore;

public final class ApplyClickListener implements View.OnClickListener {

    /**
     * Must match MESSENGERS in length and order, because the loop uses one index for both arrays.
     */
    public static final int[] SWITCHES = {R.id.line_switch, R.id.med_switch, R.id.viber_switch, R.id.whatsup_switch,
            R.id.wechat_switch, R.id.imo_switch, R.id.kakao_switch, R.id.telegram_switch, R.id.insta_switch, R.id.vk_switch};

    public static final Messenger[] MESSENGERS = {Messenger.LINE, Messenger.MESSENGER, Messenger.VIBER, Messenger.WHATSAPP,
            Messenger.WE_CHAT, Messenger.IMO, Messenger.KAKAO, Messenger.TELEGRAM, Messenger.INSTAGRAM, Messenger.VK};

    public final SelectAppsFragment fragment;

    public final int kind;

    public final View view;

    public ApplyClickListener(SelectAppsFragment fragment, int kind, View view) {
        this.fragment = fragment;
        this.kind = kind;
        this.view = view;
    }

    // Kind 0, the only one: stores the ten switches, ends the first start and goes back.
    @Override
    public void onClick(View button) {
        // Runs before SettingsStore.INSTANCE.prefs is read on the next line.
        AppPreferences.init(fragment.requireCtx());
        SharedPreferences.Editor editor = SettingsStore.INSTANCE.prefs.edit();
        for (int i = 0; i < SWITCHES.length; i++) {
            // Each id must find a CompoundButton inside the stored view; if an id is missing,
            // findViewById returns null and isChecked throws.
            editor.putBoolean(MESSENGERS[i].name(), ((CompoundButton) view.findViewById(SWITCHES[i])).isChecked());
        }
        // apply commits all the puts together, in the background, after which firstLoad reads
        // false.
        editor.putBoolean("firstLoad", false).apply();
        NavHelper.fromFragment(fragment).navigateUp();
    }
}
