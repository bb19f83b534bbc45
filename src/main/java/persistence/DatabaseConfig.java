/*
 * Carries the context and file name from which the database's open helper is built.
 */
package persistence;

import android.content.Context;

public final class DatabaseConfig {

    public final Context context;

    public final String name;

    public DatabaseConfig(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
