/*
 * Builds the screen where the user picks which messengers to watch, using ten switches and an
 * apply button. Each switch first shows whether its messenger is installed. When the fragment's
 * arguments carry changeApps=true, the stored choices overwrite those states and the toolbar gets
 * a back arrow. In both cases the apply listener gets this fragment, code 0 and the root view, so
 * it can read the switch states after the user edits them.
 */
package melnotro.messagesincognito.hideseen.fragments;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;

import melnotro.messagesincognito.hideseen.R;

import chatdb.Messenger;

import settings.AppPreferences;
import settings.SettingsStore;

import app.ui.ApplyClickListener;
import app.ui.LayoutFragment;
import app.ui.NavigateUpListener;

public class SelectAppsFragment extends LayoutFragment {

    @Override
    public final int getLayoutId() {
        // The view passed to bindViews must contain every switch id, toolbar id and button id
        // looked up below, or findViewById returns null and the cast call fails.
        return R.layout.select_apps_fragment_layout;
    }

    @Override
    public final void bindViews(View view) {
        // Install state seeds all ten switches first, so a visit without the changeApps flag
        // starts with installed messengers on and the rest off.
        Toolbar toolbar = view.findViewById(R.id.settings_toolbar);
        ((SwitchCompat) view.findViewById(R.id.line_switch)).setChecked(Messenger.LINE.isInstalled());
        ((SwitchCompat) view.findViewById(R.id.med_switch)).setChecked(Messenger.MESSENGER.isInstalled());
        ((SwitchCompat) view.findViewById(R.id.viber_switch)).setChecked(Messenger.VIBER.isInstalled());
        ((SwitchCompat) view.findViewById(R.id.whatsup_switch)).setChecked(Messenger.WHATSAPP.isInstalled());
        ((SwitchCompat) view.findViewById(R.id.wechat_switch)).setChecked(Messenger.WE_CHAT.isInstalled());
        ((SwitchCompat) view.findViewById(R.id.imo_switch)).setChecked(Messenger.IMO.isInstalled());
        ((SwitchCompat) view.findViewById(R.id.kakao_switch)).setChecked(Messenger.KAKAO.isInstalled());
        ((SwitchCompat) view.findViewById(R.id.telegram_switch)).setChecked(Messenger.TELEGRAM.isInstalled());
        ((SwitchCompat) view.findViewById(R.id.insta_switch)).setChecked(Messenger.INSTAGRAM.isInstalled());
        ((SwitchCompat) view.findViewById(R.id.vk_switch)).setChecked(Messenger.VK.isInstalled());

        // A missing changeApps argument counts as false, which keeps the install-based states and
        // leaves the toolbar without a navigation icon.
        if (arguments.getBoolean("changeApps", false)) {
            toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
            toolbar.setNavigationOnClickListener(new NavigateUpListener(2));
            // AppPreferences is given the context before the stored map is read on the next line,
            // so keep this order.
            AppPreferences.init(requireCtx());
            // Each get result is auto-unboxed for setChecked(boolean), so the map must hold an
            // entry for every one of the ten messengers; a missing key gives null and a
            // NullPointerException.
            HashMap<Messenger, Boolean> stateMap = SettingsStore.INSTANCE.enabledApps();
            ((SwitchCompat) view.findViewById(R.id.line_switch)).setChecked(stateMap.get(Messenger.LINE));
            ((SwitchCompat) view.findViewById(R.id.med_switch)).setChecked(stateMap.get(Messenger.MESSENGER));
            ((SwitchCompat) view.findViewById(R.id.viber_switch)).setChecked(stateMap.get(Messenger.VIBER));
            ((SwitchCompat) view.findViewById(R.id.whatsup_switch)).setChecked(stateMap.get(Messenger.WHATSAPP));
            ((SwitchCompat) view.findViewById(R.id.wechat_switch)).setChecked(stateMap.get(Messenger.WE_CHAT));
            ((SwitchCompat) view.findViewById(R.id.imo_switch)).setChecked(stateMap.get(Messenger.IMO));
            ((SwitchCompat) view.findViewById(R.id.kakao_switch)).setChecked(stateMap.get(Messenger.KAKAO));
            ((SwitchCompat) view.findViewById(R.id.telegram_switch)).setChecked(stateMap.get(Messenger.TELEGRAM));
            ((SwitchCompat) view.findViewById(R.id.insta_switch)).setChecked(stateMap.get(Messenger.INSTAGRAM));
            ((SwitchCompat) view.findViewById(R.id.vk_switch)).setChecked(stateMap.get(Messenger.VK));
        }
        ((Button) view.findViewById(R.id.apply_button))
                .setOnClickListener(new ApplyClickListener(this, 0, view));
    }
}
