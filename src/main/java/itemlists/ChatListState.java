package itemlists;

import app.chatdb.ObservableHolder;

import buffers.ChatListBuffer;

import notifiers.AdapterNotifier;

// One tab's chat list: its items, the adapter that shows them and how new items get ids.
public final class ChatListState {

    public final ChatListBuffer items = new ChatListBuffer();

    public final ItemInterceptor interceptor = new ItemInterceptor();

    public final ObservableHolder idAssigner = new ObservableHolder(9);

    public final boolean idsEnabled = true;

    // The list's place among the adapter's lists; the chat adapter shows this one only.
    public final int order = 0;

    public AdapterNotifier adapter;
}
