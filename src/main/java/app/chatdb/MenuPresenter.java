/*
 * An empty interface that declares no methods for implementers to provide.
 */
package app.chatdb;

public interface MenuPresenter {
}
