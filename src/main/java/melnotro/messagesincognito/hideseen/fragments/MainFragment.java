/*
 * Home screen. On first load it navigates away with changeApps false. It then builds tabs for ALL
 * plus each messenger enabled in AppPreferences, wires the toolbar and drawer items to listeners,
 * and shows a blocking dialog while notification access is off. onResumed navigates away when
 * locking is enabled and at least six seconds have passed since the stored unlock time. The result
 * launcher is registered in the constructor, before the fragment is created.
 */
package melnotro.messagesincognito.hideseen.fragments;

import adapters.MessengerPagerAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.LayoutFragment;
import app.ui.MainClickListener;
import app.ui.NavigationClickListener;

import bridges.PageCallback;

import callbacks.MultiCallback;

import chatdb.Messenger;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import fragmentkit.RefreshListener;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import melnotro.messagesincognito.hideseen.tools.NotificationService;

import reactive.NavHelper;

import settings.AppPreferences;
import settings.SettingsStore;

public class MainFragment extends LayoutFragment {

    public final ActivityResultLauncher<Intent> activityLauncher;
    public int currentPage = 0;
    public DrawerLayout drawerLayout;
    public Dialog dialogYenilik;

    // Registers the activity result launcher; this must happen before the fragment is created.
    public MainFragment() {
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new MultiCallback(this));
    }

    @Override
    public final int getLayoutId() {
        return 2131492926;
    }

    @Override
    public final void bindViews(View view) {
        drawerLayout = (DrawerLayout) view.findViewById(2131296448);

        AppPreferences.init(requireCtx());
        AppPreferences appPreferences = SettingsStore.INSTANCE;
        SharedPreferences prefs = appPreferences.prefs;
        // Defaults to true, so a fresh install with no key stored takes the first-load branch.
        boolean firstLoad = prefs.getBoolean("firstLoad", true);
        if (firstLoad) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("changeApps", false);
            NavHelper.fromView(view).navigate(2131296326, bundle);
        }

        Toolbar toolbar = (Toolbar) view.findViewById(2131296811);

        toolbar.setOnMenuItemClickListener(new RefreshListener(this, 2, view));

        toolbar.setNavigationOnClickListener(new MainClickListener(this, 0));

        ArrayList<Messenger> selectedApps = new ArrayList<>();
        // ALL is always the first tab, ahead of the enabled messengers in enum order.
        selectedApps.add(Messenger.ALL);
        // values() includes ALL as well, so it is added a second time only when its own enabled
        // entry is true.
        for (Messenger messenger : Messenger.values()) {
            AppPreferences.init(requireCtx());
            // A messenger with no entry in the map counts as disabled.
            boolean isSelected = (Boolean) appPreferences.enabledApps().getOrDefault(messenger, Boolean.FALSE);
            if (isSelected) {
                selectedApps.add(messenger);
            }
        }

        ViewPager2 viewPager = (ViewPager2) view.findViewById(2131296844);
        MessengerPagerAdapter adapter = new MessengerPagerAdapter(host(),
                lifecycle, selectedApps);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) view.findViewById(2131296770);

        // The same list feeds the pager adapter and the tab mediator, so tab i matches page i.
        new TabLayoutMediator(tabLayout, viewPager, new MultiCallback(selectedApps)).attach();
        viewPager.registerOnPageChangeCallback(new PageCallback(2, this));

        view.findViewById(2131296674).setOnClickListener(new MainClickListener(this, 2));

        view.findViewById(2131296449).setOnClickListener(new NavigationClickListener(view, 2));
        View contactUs = view.findViewById(2131296450);
        contactUs.setOnClickListener(new MainClickListener(this, 3));
        View appsBtn = view.findViewById(2131296451);
        appsBtn.setOnClickListener(new NavigationClickListener(view, 3));
        View shareThisApp = view.findViewById(2131296453);
        shareThisApp.setOnClickListener(new NavigationClickListener(view, 4));

        if (!NotificationService.isNotificationAccessEnabled(requireCtx())) {
            // The dialog takes 90% of screen width and 50% of height; e.g. on 1080 by 2400 pixels
            // it is 972 by 1200.
            int width = (int) (res().getDisplayMetrics().widthPixels * 0.9);
            int height = (int) (res().getDisplayMetrics().heightPixels * 0.5);
            dialogYenilik = new Dialog(requireCtx());
            dialogYenilik.setContentView(2131492912);
            dialogYenilik.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogYenilik.getWindow().setLayout(width, height);
            View updatebutton = dialogYenilik.findViewById(2131296371);
            updatebutton.setOnClickListener(new MainClickListener(this, 1));
            // Back presses and outside taps do not close it, leaving its button as the way on.
            dialogYenilik.setCancelable(false);
            dialogYenilik.show();
        }
    }

    // The dialog goes with the view; the next bind shows it again while access is still off.
    @Override
    public final void onDestroyView() {
        if (dialogYenilik != null) {
            dialogYenilik.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public final void onResumed() {
        // Nothing happens unless the "enabled" flag in prefs is true.
        if (requireCtx().getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("enabled", false)) {
            long unlockTime = requireCtx()
                    .getSharedPreferences("prefs", Context.MODE_PRIVATE)
                    .getLong("unlocked", 0);
            // Eğer kilit açma zamanından bu yana 6 saniye geçtiyse kilit ekranına geri dön
            long currentTime = System.currentTimeMillis();
            // Elapsed milliseconds since the stored unlock; e.g. unlocked at 10,000 and now 15,999
            // gives 5,999 and stays, while 16,000 navigates. A missing unlock time reads as 0, so
            // it navigates.
            if (currentTime - unlockTime >= 6 * 1000) { // 6 saniye gecikme
                NavHelper.fromView(rootView).navigate(2131296325, null);
            }
        }
        called = true;
    }
}
