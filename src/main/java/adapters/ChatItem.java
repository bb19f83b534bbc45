package adapters;

import adapter.Identifiable;

// One row of a chat list: the chat entity it shows and its id.
public final class ChatItem implements Identifiable {

    public long identifier = -1L;

    public boolean selectable;

    public Object model;
}
