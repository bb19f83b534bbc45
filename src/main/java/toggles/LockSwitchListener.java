/*
 * Writes the app-lock switch's state to the enabled flag in the prefs preferences on each change;
 * kind is stored but not read.
 */
package toggles;

import android.content.Context;
import android.widget.CompoundButton;

import melnotro.messagesincognito.hideseen.fragments.LockerFragment;

public final class LockSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;

    public final LockerFragment fragment;

    public LockSwitchListener(int kind, LockerFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // Kind 1, the only one: stores whether the app lock is on.
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // apply writes to disk in the background, so the main thread is not held up.
        fragment.requireContext().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("enabled", checked).apply();
    }
}
