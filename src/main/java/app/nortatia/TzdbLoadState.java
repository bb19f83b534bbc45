/*
 * Holds one static AtomicBoolean, LOADED, which starts false and is shared by the whole process.
 */
package app.nortatia;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TzdbLoadState {

    public static final AtomicBoolean LOADED = new AtomicBoolean();
}
