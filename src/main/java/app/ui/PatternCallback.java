/*
 * Handles a finished pattern in one of two modes. Mode 0 works for LockFragment: it turns the
 * pattern into a string with ViewUtils.patternToString, saves it as "pattern" in the "prefs"
 * preferences, reports success and schedules a DelayedRunnable after 800 ms. Any other mode works
 * for LockOverlayFragment and compares the drawn string with the saved one. On a match it records
 * the unlock time and navigates up; otherwise it shows a failure message and resets the view.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;

import reactive.NavHelper;

import java.util.ArrayList;
import java.util.List;

import melnotro.messagesincognito.hideseen.R;
import melnotro.messagesincognito.hideseen.fragments.LockFragment;
import melnotro.messagesincognito.hideseen.fragments.LockOverlayFragment;

public final class PatternCallback implements PatternLockView.Listener {
    public final int mode;
    public final PatternLockView patternView;
    public final LayoutFragment host;
    public final View target;

    public PatternCallback(PatternLockView patternView, LayoutFragment host, View target, int mode) {
        this.mode = mode;
        this.patternView = patternView;
        this.host = host;
        this.target = target;
    }

    @Override
    public final void onPatternComplete(ArrayList list) {
        switch (mode) {
            case 0: {
                // Store the newly drawn pattern.
                final ArrayList pattern = list;
                final PatternLockView patternLockView = patternView;
                final String patternString = ViewUtils.patternToString(patternLockView, pattern);
                // The cast needs host to be a LockFragment in mode 0, and target must contain
                // R.id.unlock_status.
                final LockFragment lockFragment = (LockFragment) host;
                final View view = target;
                final Context context = lockFragment.getContext();
                final SharedPreferences.Editor edit = context.getSharedPreferences("prefs", 0).edit();
                edit.putString("pattern", patternString);
                edit.apply();
                ((TextView) view.findViewById(R.id.unlock_status)).setText("Successfully set!");
                // Handler() with no arguments binds to the calling thread's Looper, so the
                // runnable runs on this thread after 800 ms.
                new Handler().postDelayed(new runnables.DelayedRunnable(15, lockFragment), 800L);
                break;
            }
            default: {
                // Compare the drawn pattern with the stored one.
                final ArrayList pattern2 = list;
                final PatternLockView patternLockView2 = patternView;
                final String patternString2 = ViewUtils.patternToString(patternLockView2, pattern2);
                // In any mode but 0, host must be a LockOverlayFragment, and target is the status
                // TextView itself, which may be null.
                final LockOverlayFragment overlayFragment = (LockOverlayFragment) host;
                final Context context2 = overlayFragment.getContext();
                // With no stored pattern, getString returns null and equals is false, so every
                // attempt counts as a mismatch.
                final boolean matches = patternString2.equals(context2.getSharedPreferences("prefs", 0).getString("pattern", null));
                final TextView textView = (TextView) target;
                if (matches) {
                    if (textView != null) {
                        textView.setText(2131886113);
                    }
                    final Context context3 = overlayFragment.getContext();
                    final SharedPreferences.Editor edit2 = context3.getSharedPreferences("prefs", 0).edit();
                    // LockerClickListener measures its 6000 ms window from this timestamp.
                    edit2.putLong("unlocked", System.currentTimeMillis());
                    edit2.apply();
                    NavHelper.fromFragment(overlayFragment).navigateUp();
                }
                else {
                    if (textView != null) {
                        textView.setText(2131886112);
                    }
                    if (patternLockView2 != null) {
                        patternLockView2.s.clear();
                        patternLockView2.b();
                        patternLockView2.w = 0;
                        patternLockView2.invalidate();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onPatternProgress(List list) {
        // Progress updates need no handling in either mode.
    }
}
