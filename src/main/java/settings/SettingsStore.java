package settings;

// Holds the settings that AppPreferences.init loaded last.
public final class SettingsStore {

    public static AppPreferences INSTANCE;
}
