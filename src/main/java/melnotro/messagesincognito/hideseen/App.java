/*
 * Sets up process-wide state at application start. It stores itself in the static instance and
 * context fields, registers the asset-backed zone rules once, builds the chat database and, from
 * API 26 on, creates the notification channel.
 */
package melnotro.messagesincognito.hideseen;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.Executors;

import app.nortatia.AssetTzdbLoader;
import app.nortatia.TzdbLoadState;

import melnotro.messagesincognito.hideseen.db.base.MessengerChatDataBase;
import melnotro.messagesincognito.hideseen.db.base.MessengerChatDataBase_Impl;

import org.threeten.bp.zone.ZoneRulesInitializer;

import persistence.DatabaseConfig;

public final class App extends Application {

    /**
     * Null until onCreate has run for the process.
     */
    public static App instance;

    public static Context context;

    public MessengerChatDataBase database;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        // The zone rules come from the app's assets; they can be registered once per process.
        if (TzdbLoadState.LOADED.compareAndSet(false, true)) {
            ZoneRulesInitializer.setInitializer(new AssetTzdbLoader(this));
        }
        MessengerChatDataBase_Impl chatDataBase = new MessengerChatDataBase_Impl();
        // The open helper is built from a config naming the database file chat_database. Work
        // handed to queryExecutor runs on one thread, in submission order.
        chatDataBase.openHelper = chatDataBase.createOpenHelper(new DatabaseConfig(this, "chat_database"));
        chatDataBase.queryExecutor = Executors.newSingleThreadExecutor();
        // NotificationService and the click listeners query on the main thread.
        chatDataBase.allowMainThreadQueries = true;
        database = chatDataBase;
        // NotificationChannel exists only from API 26. Below that level there is nothing to
        // create.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("unseen.service.notification", "Saved messages",
                    NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}
