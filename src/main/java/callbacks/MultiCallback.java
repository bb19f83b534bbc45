package callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ui.ChatsViewModel;

import chatdb.Messenger;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import consumers.ValueCallback;

import java.util.List;

import melnotro.messagesincognito.hideseen.fragments.MainFragment;
import melnotro.messagesincognito.hideseen.tools.NotificationService;

// What it does depends on what it holds: a ChatsViewModel takes the loaded chats, MainFragment the
// result of the notification-access settings, a messenger list names the tabs.
public final class MultiCallback implements ValueCallback, ActivityResultCallback<ActivityResult>,
        TabLayoutMediator.TabConfigurationStrategy {

    public final Object held;

    public MultiCallback(Object held) {
        this.held = held;
    }

    @Override
    public void onChanged(Object value) {
        ((ChatsViewModel) held).liveChats.setValue(value);
    }

    // Back from the settings with access still off, the access dialog shows again.
    @Override
    public void onActivityResult(ActivityResult result) {
        MainFragment fragment = (MainFragment) held;
        if (!NotificationService.isNotificationAccessEnabled(fragment.requireContext())) {
            fragment.dialogYenilik.show();
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(((Messenger) ((List) held).get(position)).name());
    }
}
