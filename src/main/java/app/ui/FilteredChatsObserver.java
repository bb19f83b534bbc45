/*
 * Pushes each query result into the owning MessengerFilterViewModel's liveChats; every action
 * value makes the same setValue call, which LiveData requires on the main thread.
 */
package app.ui;

import java.util.List;

public final class FilteredChatsObserver implements consumers.ValueCallback {
    public final int action;
    public final MessengerFilterViewModel owner;

    public FilteredChatsObserver(MessengerFilterViewModel owner, int i) {
        this.action = i;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        final int i = this.action;
        final List list = (List) obj;
        switch (i) {
            case 0:
                this.owner.liveChats.setValue(list);
                return;
            default:
                this.owner.liveChats.setValue(list);
        }
    }
}
