/*
 * Concrete chat database: builds a FrameworkOpenHelper from the config's context and name with an
 * OpenHelperDelegate, and tracks only the chat_entity table with no shadow or view tables. It
 * declares no auto-migrations or required converters, maps ChatRepository to an empty converter
 * list, and lazily creates a single ChatRepository.
 */
package melnotro.messagesincognito.hideseen.db.base;

import android.content.Context;

import app.chatdb.ObservableHolder;

import app.sqlite.SqliteConnection;

import chatdb.ChatRepository;

import framework.FrameworkOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import openhelper.OpenHelperDelegate;

import persistence.ChangeTracker;
import persistence.DatabaseConfig;

import runtime.Intrinsics;

public final class MessengerChatDataBase_Impl extends MessengerChatDataBase {

    public volatile ChatRepository _chatRepository;

    @Override
    public final SqliteConnection createOpenHelper(final DatabaseConfig config) {
        final OpenHelperDelegate openHelperDelegate = new OpenHelperDelegate(config, new ObservableHolder(this));
        final Context context = config.context;
        // Fails fast when the config carries no context.
        Intrinsics.checkNotNullParameter("context", context);
        return new FrameworkOpenHelper(context, config.name, openHelperDelegate);
    }

    @Override
    public final ChangeTracker createInvalidationTracker() {
        // Called from the base class field initializer, so it runs before this subclass's own
        // fields are set.
        final HashMap _shadowTablesMap = new HashMap(0);
        HashMap _viewTables = new HashMap(0);
        return new ChangeTracker(this, _shadowTablesMap, _viewTables, "chat_entity");
    }

    @Override
    public final List getAutoMigrations(final LinkedHashMap autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredTypeConverters() {
        return new HashSet();
    }

    @Override
    public final Map getTypeConverters() {
        final HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(ChatRepository.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final ChatRepository getChatDao() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // re-check inside the lock keeps two threads from building two repositories.
        if (_chatRepository != null) {
            return _chatRepository;
        } else {
            synchronized(this) {
                if(_chatRepository == null) {
                    _chatRepository = new ChatRepository(this);
                }
                return _chatRepository;
            }
        }
    }
}
