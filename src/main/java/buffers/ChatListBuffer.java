package buffers;

import java.util.ArrayList;
import java.util.List;

import notifiers.AdapterNotifier;

// The items of a chat list; once active, changes are reported to its notifier.
public final class ChatListBuffer {

    public final List items = new ArrayList();

    public boolean active;

    public AdapterNotifier notifier;
}
