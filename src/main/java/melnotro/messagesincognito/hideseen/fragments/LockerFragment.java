/*
 * Lock settings screen: a switch shows and changes the "enabled" flag in the "prefs" file, and the
 * toolbar, drawer items and buttons hand off to listeners chosen by a mode number. onResumed reads
 * the saved "pattern" from the same file. It uses that value to show or hide a status view and to
 * label the password button either "Set Password" or "Change Password". It works on rootView and
 * returns early when the button cannot be found.
 */
package melnotro.messagesincognito.hideseen.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.button.MaterialButton;

import app.ui.LayoutFragment;
import app.ui.LockerClickListener;
import app.ui.NavigateUpListener;
import app.ui.NavigationClickListener;

import fragmentkit.RefreshListener;

import runtime.Intrinsics;

import toggles.LockSwitchListener;

public final class LockerFragment extends LayoutFragment {

    public DrawerLayout drawerLayout;

    @Override
    public final int getLayoutId() {
        return 2131492920;
    }

    @Override
    public final void bindViews(View view) {
        Intrinsics.checkNotNullParameter("view", view);
        SwitchCompat switchCompat = (SwitchCompat) view.findViewById(2131296762);
        // The listener is attached before setChecked, so restoring a stored true state also fires
        // it once.
        switchCompat.setOnCheckedChangeListener(new LockSwitchListener(1, this));
        // A missing "enabled" key reads as false, leaving the switch off.
        switchCompat.setChecked(requireCtx().getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("enabled", false));

        View btn = view.findViewById(2131296373);
        btn.setOnClickListener(new LockerClickListener(this, 0));

        drawerLayout = (DrawerLayout) view.findViewById(2131296448);
        Toolbar toolbar = (Toolbar) view.findViewById(2131296811);
        toolbar.setOnMenuItemClickListener(new RefreshListener(view, 1, this));
        toolbar.setNavigationOnClickListener(new LockerClickListener(this, 1));
        View settingsBtn = view.findViewById(2131296674);
        settingsBtn.setOnClickListener(new LockerClickListener(this, 2));
        View navBtn = view.findViewById(2131296449);
        navBtn.setOnClickListener(new NavigationClickListener(view, 0));
        View contactUs = view.findViewById(2131296450);
        contactUs.setOnClickListener(new LockerClickListener(this, 3));
        View appsBtn = view.findViewById(2131296451);
        appsBtn.setOnClickListener(new NavigateUpListener(1));
        View shareThisApp = view.findViewById(2131296453);
        shareThisApp.setOnClickListener(new NavigationClickListener(view, 1));
    }

    @Override
    public final void onResumed() {
        called = true;
        SharedPreferences prefs = requireCtx().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        String savedPattern = prefs.getString("pattern", null);
        TextView btn = null;
        String label;

        // No stored pattern means none has been set yet: the status view is hidden and the button
        // offers to set one.
        if (savedPattern == null) {
            View view = rootView;
            View status = (view != null) ? view.findViewById(2131296768) : null;
            if (status != null) {
                status.setVisibility(View.GONE);
            }
            View button = rootView;
            if (button != null) {
                btn = (MaterialButton) button.findViewById(2131296373);
            }
            // With no button found, the status view change stays but the label is skipped.
            if (btn == null) {
                return;
            }
            label = "Set Password";
        } else {
            // A stored pattern shows the status view and relabels the button for changing it.
            View view = rootView;
            View status = (view != null) ? view.findViewById(2131296768) : null;
            if (status != null) {
                status.setVisibility(View.VISIBLE);
            }
            View button = rootView;
            if (button != null) {
                btn = (MaterialButton) button.findViewById(2131296373);
            }
            if (btn == null) {
                return;
            }
            label = "Change Password";
        }
        btn.setText(label);
    }
}
