/*
 * Tests the chat table through TestSupport's save and loadChats and through the DAO held by
 * App.instance.database. It covers keeping one newest message per name, filtering by messenger,
 * round-trips of every field including a null date and icon, and deletion by messenger and name.
 * It also checks that Room refuses to open a database file whose chat_entity table was made with
 * another schema.
 */
package melnotro.messagesincognito.hideseen;

import static melnotro.messagesincognito.hideseen.TestSupport.loadChats;
import static melnotro.messagesincognito.hideseen.TestSupport.save;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;

import chatdb.ChatEntity;
import chatdb.ChatRepository;
import chatdb.Messenger;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDateTime;

@RunWith(RobolectricTestRunner.class)
public class ChatDatabaseTest {

    /**
     * Formats each chat as name:message, so one list assertion checks both the order and the
     * contents.
     */
    private static List<String> messages(List<ChatEntity> chats) {
        List<String> texts = new ArrayList<>();
        for (ChatEntity chat : chats) {
            texts.add(chat.name + ":" + chat.message);
        }
        return texts;
    }

    @Test
    public void savedChatsComeBackNewestPerNameWithTheirFields() {
        LocalDateTime date = LocalDateTime.of(2026, 3, 29, 2, 30, 5, 250_000_000);
        byte[] icon = {1, 2, 3, 4};
        save("Alice", "first", Messenger.WHATSAPP);
        save("Bob", "hello", Messenger.TELEGRAM, "org.telegram.messenger", date, icon);
        save("Alice", "second", Messenger.WHATSAPP);
        save("Carol", "no date", Messenger.VIBER, "com.viber.voip", null, null);

        List<ChatEntity> all = loadChats(Messenger.ALL);
        // Newest first: Carol was saved fourth, Alice last saved third and Bob second. Alice's
        // earlier "first" is replaced by "second".
        assertEquals(List.of("Carol:no date", "Alice:second", "Bob:hello"), messages(all));
        ChatEntity bob = all.get(2);
        assertEquals(Messenger.TELEGRAM, bob.messenger);
        assertEquals("org.telegram.messenger", bob.packageName);
        assertEquals(date, bob.dateMessage);
        assertArrayEquals(icon, bob.icon);
        assertEquals(7, bob.smallIconId);
        // Carol was saved with a null date and a null icon, and both come back as null.
        assertNull(all.get(0).dateMessage);
        assertNull(all.get(0).icon);

        assertEquals(List.of("Alice:second"), messages(loadChats(Messenger.WHATSAPP)));
        // No LINE chat was saved, so its list is empty rather than an error.
        assertTrue(loadChats(Messenger.LINE).isEmpty());
    }

    @Test
    public void deletingOneChatKeepsTheOthersAndDeletingAllEmptiesTheTable() {
        save("Alice", "hi", Messenger.WHATSAPP);
        save("Alice", "same name, other messenger", Messenger.TELEGRAM);
        save("Bob", "hey", Messenger.WHATSAPP);
        ChatRepository chats = App.instance.database.getChatDao();

        // The delete matches both the messenger and the name, so Alice's Telegram row stays.
        chats.deleteChat(Messenger.WHATSAPP, "Alice");
        // Bob was saved after Alice's Telegram row, so he comes first.
        assertEquals(List.of("Bob:hey", "Alice:same name, other messenger"), messages(loadChats(Messenger.ALL)));

        chats.deleteAll();
        assertTrue(loadChats(Messenger.ALL).isEmpty());
    }

    @Test
    public void aTableWithAnotherSchemaIsRefused() {
        // Creates the database file Room will open, with a two-column table and version 1.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(App.instance.getDatabasePath("chat_database"), null);
        old.execSQL("CREATE TABLE chat_entity (name TEXT, message TEXT)");
        old.setVersion(1);
        old.close();
        try {
            // Opening the database runs Room's table check, which throws IllegalStateException
            // with the expected and the found TableInfo in its message.
            App.instance.database.getOpenHelper().getDatabase();
            fail("the old table was accepted");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("Expected:\nTableInfo{columns={"));
            assertTrue(expected.getMessage(), expected.getMessage().contains("Found:\nTableInfo{columns={"));
            // The message column created by the raw SQL shows up as nullable TEXT.
            assertTrue(expected.getMessage(), expected.getMessage().contains("name='message', type='TEXT', affinity='TEXT', notNull=false"));
        }
    }
}
