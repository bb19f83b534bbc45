/*
 * Drives the single-chat screen. openAlice seeds chats, starts as a WhatsApp user, taps Alice's
 * row on the ALL tab, and waits until ChatFragment's view model has loaded. The tests then check
 * the toolbar title and the de-duplicated message list. They check that the open button only
 * starts something once a launcher activity for WhatsApp exists. Finally they check that deleting
 * the chat removes only the WhatsApp rows and returns to the main screen.
 */
package melnotro.messagesincognito.hideseen;

import static melnotro.messagesincognito.hideseen.MainScreenTest.current;
import static melnotro.messagesincognito.hideseen.MainScreenTest.openChat;
import static melnotro.messagesincognito.hideseen.MainScreenTest.page;
import static melnotro.messagesincognito.hideseen.MainScreenTest.shown;
import static melnotro.messagesincognito.hideseen.MainScreenTest.showTab;
import static melnotro.messagesincognito.hideseen.TestSupport.destination;
import static melnotro.messagesincognito.hideseen.TestSupport.loadChats;
import static melnotro.messagesincognito.hideseen.TestSupport.returningUser;
import static melnotro.messagesincognito.hideseen.TestSupport.save;
import static melnotro.messagesincognito.hideseen.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ChatListAdapter;

import chatdb.ChatEntity;
import chatdb.Messenger;

import java.util.ArrayList;
import java.util.List;

import melnotro.messagesincognito.hideseen.activities.MainActivity;
import melnotro.messagesincognito.hideseen.fragments.ChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    /**
     * Alice has one Telegram chat and three WhatsApp saves, one text repeated. Bob is saved last,
     * so he is row 0 on the ALL tab.
     */
    private static MainActivity openAlice() {
        returningUser(Messenger.WHATSAPP);
        save("Alice", "on telegram", Messenger.TELEGRAM);
        save("Alice", "are you there?", Messenger.WHATSAPP);
        save("Alice", "call me", Messenger.WHATSAPP);
        save("Alice", "are you there?", Messenger.WHATSAPP);
        save("Bob", "hi", Messenger.WHATSAPP);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> true);
        // The ALL tab shows Bob, then Alice's newest message, which came through WhatsApp.
        openChat(activity, 1);
        // liveChats stays null until the chat query delivers. Waiting on it keeps the callers'
        // assertions off an adapter that is still empty.
        waitUntil(() -> ((ChatFragment) current(activity)).viewModel.liveChats.getValue() != null);
        return activity;
    }

    @Test
    public void aChatListsItsSendersMessagesOfThatMessengerOnce() {
        MainActivity activity = openAlice();
        ChatFragment chat = (ChatFragment) current(activity);
        assertEquals("Alice", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        ChatListAdapter adapter = (ChatListAdapter) ((RecyclerView) activity.findViewById(R.id.chat_recycler)).getAdapter();
        List<String> messages = new ArrayList<>();
        for (Object item : adapter.items) {
            messages.add(((ChatEntity) item).messenger + ":" + ((ChatEntity) item).message);
        }
        // The three WhatsApp saves give two distinct texts, each listed once and newest first. The
        // Telegram message from the same sender is left out.
        assertEquals(List.of("WHATSAPP:are you there?", "WHATSAPP:call me"), messages);
        // The fragment's volumeId must equal the volumeId of the first listed chat.
        assertEquals(((ChatEntity) adapter.items.get(0)).volumeId, chat.volumeId);
    }

    @Test
    public void theButtonOpensTheMessengerWhenItIsInstalled() {
        MainActivity activity = openAlice();
        Button open = activity.findViewById(R.id.open_messenger_button);
        assertEquals("Open WhatsApp", open.getText().toString());

        // No WhatsApp activity is registered yet, so the click starts nothing.
        open.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        // A MAIN/LAUNCHER filter on com.whatsapp.Main lets the package manager resolve a launch
        // intent for that package, so the next click starts it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsapp, launcher);
        open.performClick();
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void deleteRemovesTheChatAndGoesBackToMain() {
        MainActivity activity = openAlice();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.delete_chat, 0);
        // Deletion finishes asynchronously, so the test waits for navigation back to mainFragment
        // before reading the table.
        waitUntil(() -> destination(activity) == R.id.mainFragment);

        List<String> left = new ArrayList<>();
        for (ChatEntity chat : loadChats(Messenger.ALL)) {
            left.add(chat.messenger + ":" + chat.name);
        }
        // Only Alice's WhatsApp rows are gone. Her Telegram row remains and is older than Bob's.
        assertEquals(List.of("WHATSAPP:Bob", "TELEGRAM:Alice"), left);
        showTab(activity, 0, Messenger.ALL);
        // The ALL page reloads after navigating back, so the test waits for both rows before
        // comparing them.
        waitUntil(() -> shown(page(activity, Messenger.ALL)).size() == 2);
        assertEquals(List.of("Bob:hi", "Alice:on telegram"), shown(page(activity, Messenger.ALL)));
    }
}
