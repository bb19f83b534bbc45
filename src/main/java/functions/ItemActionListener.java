package functions;

// Acts on a tapped list item.
public interface ItemActionListener {

    Object onAction(Object view, Object state, Object item, Object index);
}
