package itemlists;

// Turns an element into the item that the list shows; the chat lists show each element as it is.
public final class ItemInterceptor {

    public Object intercept(Object element) {
        return element;
    }
}
