package settings;

import android.content.Context;
import android.content.SharedPreferences;

import chatdb.Messenger;

import java.util.HashMap;

// The app's settings: which messengers are switched on, and whether the first start is still due.
public final class AppPreferences {

    public final SharedPreferences prefs;

    public AppPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static void init(Context context) {
        SettingsStore.INSTANCE = new AppPreferences(context.getSharedPreferences("settings", Context.MODE_PRIVATE));
    }

    // Each messenger but ALL, switched on or off; off until stored.
    public HashMap<Messenger, Boolean> enabledApps() {
        HashMap<Messenger, Boolean> states = new HashMap<>();
        for (Messenger messenger : Messenger.values()) {
            if (messenger != Messenger.ALL) {
                states.put(messenger, prefs.getBoolean(messenger.name(), false));
            }
        }
        return states;
    }
}
