/*
 * Tests MainActivity's main screen and holds the navigation helpers that ChatScreenTest imports.
 * current finds the shown destination two fragment levels down. page finds a tab's
 * ChatListFragment among that destination's children, shown turns a page's list into name:message
 * strings, and showTab and openChat drive the pager and the ALL list. The tests cover tab order,
 * newest message per chat, refreshing and clearing, the drawer toggle, and the access dialog that
 * reappears while notification access stays off.
 */
package melnotro.messagesincognito.hideseen;

import static melnotro.messagesincognito.hideseen.TestSupport.returningUser;
import static melnotro.messagesincognito.hideseen.TestSupport.save;
import static melnotro.messagesincognito.hideseen.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import adapters.ChatItem;

import app.ui.ChatListFragment;

import chatdb.ChatEntity;
import chatdb.Messenger;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import melnotro.messagesincognito.hideseen.activities.MainActivity;
import melnotro.messagesincognito.hideseen.fragments.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Sets up MainActivity and pumps once through waitUntil before the caller reads any views.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> true);
        return activity;
    }

    /**
     * The activity's primary navigation fragment hosts the destinations, and its own primary
     * navigation fragment is the one on screen. If either level is missing, the chained call
     * throws NullPointerException.
     */
    static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * A pager page is among the destination's child fragments only once the pager has created it.
     * Until then this throws AssertionError, which showTab treats as not ready yet.
     */
    static ChatListFragment page(MainActivity activity, Messenger messenger) {
        for (Fragment fragment : current(activity).getChildFragmentManager().getFragments()) {
            if (fragment instanceof ChatListFragment && ((ChatListFragment) fragment).messenger == messenger) {
                return (ChatListFragment) fragment;
            }
        }
        throw new AssertionError("no page for " + messenger);
    }

    /**
     * Each list item is a ChatItem whose model is the ChatEntity, read in list order.
     */
    static List<String> shown(ChatListFragment page) {
        List<String> chats = new ArrayList<>();
        for (Object item : page.listState.items.items) {
            ChatEntity chat = (ChatEntity) ((ChatItem) item).model;
            chats.add(chat.name + ":" + chat.message);
        }
        return chats;
    }

    static void showTab(MainActivity activity, int index, Messenger messenger) {
        ((ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(index, false);
        // Waits until the page exists and its liveChats holds a value, so callers never read a
        // list that has not loaded.
        waitUntil(() -> {
            try {
                return page(activity, messenger).viewModel.liveChats.getValue() != null;
            } catch (AssertionError notYet) {
                return false;
            }
        });
    }

    // Taps a row of the ALL tab.
    static void openChat(MainActivity activity, int row) {
        // The ALL page is shown and loaded first so its list has data. It is then measured with
        // zero (unspecified) specs and laid out at 1080 by 1920 so its rows exist as child views,
        // and row is the index among them.
        showTab(activity, 0, Messenger.ALL);
        RecyclerView list = page(activity, Messenger.ALL).requireView().findViewById(R.id.chat_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(row).performClick();
        waitUntil(() -> true);
    }

    @Test
    public void tabsListTheNewestMessageOfEachChatAndOpenAChat() {
        // The labels come out as ALL, VIBER, WHATSAPP, TELEGRAM, which is not the order the
        // messengers are passed in.
        returningUser(Messenger.WHATSAPP, Messenger.TELEGRAM, Messenger.VIBER);
        save("Alice", "first", Messenger.WHATSAPP);
        save("Alice", "second", Messenger.WHATSAPP);
        save("Bob", "hello", Messenger.TELEGRAM);
        MainActivity activity = start();

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            labels.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(List.of("ALL", "VIBER", "WHATSAPP", "TELEGRAM"), labels);
        showTab(activity, 0, Messenger.ALL);
        // Newest first: Bob's Telegram message, then only Alice's second message.
        assertEquals(List.of("Bob:hello", "Alice:second"), shown(page(activity, Messenger.ALL)));
        showTab(activity, 2, Messenger.WHATSAPP);
        assertEquals(List.of("Alice:second"), shown(page(activity, Messenger.WHATSAPP)));
        // MainFragment's currentPage follows the pager index, here 2.
        assertEquals(2, ((MainFragment) current(activity)).currentPage);
        showTab(activity, 3, Messenger.TELEGRAM);
        assertEquals(List.of("Bob:hello"), shown(page(activity, Messenger.TELEGRAM)));
        showTab(activity, 1, Messenger.VIBER);
        ChatListFragment viber = page(activity, Messenger.VIBER);
        assertTrue(shown(viber).isEmpty());
        // Viber has no chats, so its page shows empty_view.
        assertEquals(View.VISIBLE, viber.requireView().findViewById(R.id.empty_view).getVisibility());

        // Row 1 is Alice. The chat destination receives her messenger and name as the MESSENGER
        // and TITLEMESSAGE arguments.
        openChat(activity, 1);
        assertEquals(R.id.chatFragment, TestSupport.destination(activity));
        assertEquals("WHATSAPP", current(activity).getArguments().getString("MESSENGER"));
        assertEquals("Alice", current(activity).getArguments().getString("TITLEMESSAGE"));
    }

    @Test
    public void refreshShowsNewChatsAndClearAllEmptiesTheLists() {
        returningUser(Messenger.WHATSAPP);
        save("Alice", "hi", Messenger.WHATSAPP);
        MainActivity activity = start();
        showTab(activity, 0, Messenger.ALL);
        ChatListFragment all = page(activity, Messenger.ALL);
        assertEquals(List.of("Alice:hi"), shown(all));

        // Bob is saved after the page has loaded, so he appears only after the refresh menu
        // action.
        save("Bob", "new", Messenger.WHATSAPP);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.refresh, 0);
        waitUntil(() -> shown(all).size() == 2);
        assertEquals(List.of("Bob:new", "Alice:hi"), shown(all));

        // Clearing shows a toast at once, but the list keeps its rows until the next refresh.
        activity.findViewById(R.id.drawer_clear_chats).performClick();
        assertEquals("Cleared all chats!", ShadowToast.getTextOfLatestToast());
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) all.requireView().findViewById(R.id.chat_refresh)).setRefreshing(true);
        // The refresh indicator is switched on first, so the final assertion shows that finishing
        // the load switches it off.
        toolbar.getMenu().performIdentifierAction(R.id.refresh, 0);
        waitUntil(() -> shown(all).isEmpty());
        assertEquals(View.VISIBLE, all.requireView().findViewById(R.id.empty_view).getVisibility());
        assertFalse(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) all.requireView().findViewById(R.id.chat_refresh)).isRefreshing());
    }

    // The drawer slides while it is drawn: run its animation to the end.
    static void settle(DrawerLayout drawer) {
        // Thirty steps of 50 ms advance 1.5 s of looper time. Each computeScroll moves the
        // drawer's scroller a step, which a test with no real frames never does on its own.
        for (int i = 0; i < 30; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    @Test
    public void theToolbarButtonOpensAndClosesTheDrawer() {
        returningUser();
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The toolbar's navigation icon toggles the drawer, so the same click opens it and then
        // closes it.
        TestSupport.clickNavigation(toolbar);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        TestSupport.clickNavigation(toolbar);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void theAccessDialogOpensTheSettingsAndShowsAgainWhileAccessIsOff() {
        returningUser();
        // Access is off when the activity starts, so MainFragment shows its dialog.
        TestSupport.grantAccess(false);
        MainActivity activity = start();
        android.app.Dialog dialog = ((MainFragment) current(activity)).dialogYenilik;
        assertTrue(dialog.isShowing());

        // The access button dismisses the dialog and starts the listener settings for a result.
        dialog.findViewById(R.id.access_button).performClick();
        assertFalse(dialog.isShowing());
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.intent.getAction());

        // Coming back with access still off shows the dialog again.
        shadowOf(activity).receiveResult(settings.intent, android.app.Activity.RESULT_CANCELED, null);
        waitUntil(() -> true);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.access_button).performClick();
        settings = shadowOf(activity).getNextStartedActivityForResult();
        TestSupport.grantAccess(true);
        // The result is RESULT_CANCELED here as well. The dialog stays hidden only because access
        // was granted, so the app checks the access state rather than the result code.
        shadowOf(activity).receiveResult(settings.intent, android.app.Activity.RESULT_CANCELED, null);
        waitUntil(() -> true);
        assertFalse(dialog.isShowing());
    }
}
