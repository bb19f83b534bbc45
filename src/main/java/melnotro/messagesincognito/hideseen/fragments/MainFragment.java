package melnotro.messagesincognito.hideseen.fragments;

import adapters.MessengerPagerAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.LayoutFragment;
import app.ui.MainClickListener;
import app.ui.NavigationClickListener;

import bridges.AdapterObserver;
import bridges.PageCallback;

import callbacks.MultiCallback;

import chatdb.Messenger;

import com.google.android.material.tabs.TabLayout;

import fragmentkit.LauncherHandle;
import fragmentkit.RefreshListener;
import fragmentkit.RegistrationListener;
import fragmentkit.ResultContract;

import holders.OperatorHolder;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import melnotro.messagesincognito.hideseen.tools.NotificationService;

import navigation.NavHelper;

import recycler.AdapterBase;

import settings.AppPreferences;
import settings.SettingsStore;

import tabs.TabMediator;

import tabsync.PagerTabListener;
import tabsync.TabPageCallback;

public class MainFragment extends LayoutFragment {

    public final LauncherHandle activityLauncher;
    public int currentPage = 0;
    public DrawerLayout drawerLayout;
    public Dialog dialogYenilik;

    // Registers the activity result launcher; this must happen before the fragment is created.
    public MainFragment() {
        ResultContract contract = new ResultContract(2);
        MultiCallback callback = new MultiCallback(this);
        OperatorHolder launcher = new OperatorHolder(20, this);
        // A state above 1 means the fragment is already created, and registering now is rejected.
        if (state > 1) {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        AtomicReference reference = new AtomicReference<>();
        RegistrationListener launcher1 = new RegistrationListener(this, launcher, reference, contract, callback);
        // Once attached (state 0 or more) the launcher registers at once; before that it waits in
        // preAttachedListeners.
        if (state >= 0) {
            launcher1.register();
        } else {
            preAttachedListeners.add(launcher1);
        }
        activityLauncher = new LauncherHandle(reference);
    }

    @Override
    public final int getLayoutId() {
        return 2131492926;
    }

    @Override
    public final void bindViews(View view) {
        drawerLayout = (DrawerLayout) view.findViewById(2131296448);

        AppPreferences.init(ctx());
        AppPreferences appPreferences = SettingsStore.INSTANCE;
        SharedPreferences prefs = appPreferences.prefs;
        // firstLoad defaults to true, so this navigation runs on every bind until the flag is
        // stored as false.
        boolean firstLoad = prefs.getBoolean("firstLoad", true);
        if (firstLoad) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("changeApps", false);
            NavHelper.findController(view).navigate(2131296326, bundle);
        }

        Toolbar toolbar = (Toolbar) view.findViewById(2131296811);

        toolbar.setOnMenuItemClickListener(new RefreshListener(this, 2, view));

        toolbar.setNavigationOnClickListener(new MainClickListener(this, 0));

        ArrayList<Messenger> selectedApps = new ArrayList<>();
        // ALL is always the first tab; the others follow in enum order, and a messenger missing
        // from enabledApps counts as disabled.
        selectedApps.add(Messenger.ALL);
        for (Messenger messenger : Messenger.values()) {
            AppPreferences.init(requireCtx());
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

        TabMediator tabLayoutMediator = new TabMediator(tabLayout, viewPager,
                new MultiCallback(selectedApps));
        // Attach the tabs to the pager: keep the selection in sync both ways and rebuild the tabs on adapter changes.
        if (tabLayoutMediator.attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        // The pager must already have its adapter; this assignment also stores it on the mediator
        // for the observer below.
        if ((tabLayoutMediator.adapter = viewPager.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        tabLayoutMediator.attached = true;
        TabPageCallback pageCallback = new TabPageCallback(tabLayout);
        ((ArrayList) viewPager.d.b).add(pageCallback);
        PagerTabListener tabListener = new PagerTabListener(viewPager);
        ArrayList tabListeners = tabLayout.M;
        if (!tabListeners.contains(tabListener)) {
            tabListeners.add(tabListener);
        }
        AdapterObserver adapterObserver = new AdapterObserver(1, tabLayoutMediator);
        ((AdapterBase) tabLayoutMediator.adapter).observable.registerObserver(adapterObserver);
        tabLayoutMediator.populateTabs();
        // Selects the tab of the pager's current item right away, with no offset, because no page
        // change has been reported yet.
        tabLayout.h(viewPager.getCurrentItem(), 0.0F, true, true, true);
        ((ArrayList) viewPager.d.b).add(new PageCallback(2, this));

        view.findViewById(2131296674).setOnClickListener(new MainClickListener(this, 2));

        view.findViewById(2131296449).setOnClickListener(new NavigationClickListener(view, 2));
        View contactUs = view.findViewById(2131296450);
        contactUs.setOnClickListener(new MainClickListener(this, 3));
        View appsBtn = view.findViewById(2131296451);
        appsBtn.setOnClickListener(new NavigationClickListener(view, 3));
        View shareThisApp = view.findViewById(2131296453);
        shareThisApp.setOnClickListener(new NavigationClickListener(view, 4));

        // Shown on every bind while notification access is off.
        if (!NotificationService.isNotificationAccessEnabled(ctx())) {
            // The dialog takes 90% of the screen width and 50% of its height; on a 1080x2400
            // screen that is 972x1200.
            int width = (int) (res().getDisplayMetrics().widthPixels * 0.9);
            int height = (int) (res().getDisplayMetrics().heightPixels * 0.5);
            dialogYenilik = new Dialog(requireCtx());
            dialogYenilik.setContentView(2131492912);
            dialogYenilik.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogYenilik.getWindow().setLayout(width, height);
            View updatebutton = dialogYenilik.findViewById(2131296371);
            updatebutton.setOnClickListener(new MainClickListener(this, 1));
            // Back presses and outside touches do not dismiss it; only its button reacts.
            dialogYenilik.setCancelable(false);
            dialogYenilik.show();
        }
    }

    @Override
    public final void onResumed() {
        // The lock check runs only when "enabled" is true in the same prefs file that
        // LockerFragment's switch shows.
        if (requireCtx().getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("enabled", false)) {
            long unlockTime = requireCtx()
                    .getSharedPreferences("prefs", Context.MODE_PRIVATE)
                    .getLong("unlocked", 0);
            // Eğer kilit açma zamanından bu yana 6 saniye geçtiyse kilit ekranına geri dön
            long currentTime = System.currentTimeMillis();
            // A missing "unlocked" value reads as 0, which always counts as expired. Unlocking
            // 5000 ms ago stays here; 6000 ms or more navigates.
            if (currentTime - unlockTime >= 6 * 1000) { // 6 saniye gecikme
                NavHelper.findController(rootView).navigate(2131296325, null);
            }
        }
        called = true;
    }
}
