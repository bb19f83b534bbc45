/*
 * Supplies ThreeTen time-zone rules from the app's own assets. initializeProviders opens TZDB.dat
 * through the Context's AssetManager, builds a TzdbZoneRulesProvider from the stream and registers
 * it with ZoneRulesProvider. A missing or unreadable file becomes an IllegalStateException.
 */
package app.nortatia;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

public final class AssetTzdbLoader extends ZoneRulesInitializer {
    public final Context context;
    public final String assetPath;

    public AssetTzdbLoader(Context context) {
        this.context = context;
        this.assetPath = "org/threeten/bp/TZDB.dat";
    }

    @Override
    protected final void initializeProviders() {
        String path = this.assetPath;
        InputStream stream = null;
        TzdbZoneRulesProvider reader;
        try {
            stream = this.context.getAssets().open(path);
            reader = new TzdbZoneRulesProvider(stream);
        } catch (IOException e) {
            throw new IllegalStateException(path + " missing from assets", e);
        } finally {
            if (stream != null) {
                try {
                    // A failure while closing is swallowed so it cannot hide the loaded provider
                    // or the original IOException.
                    stream.close();
                } catch (IOException e2) {
                }
            }
        }
        // Registration happens only after the stream is closed, so the provider must already hold
        // everything it read in its constructor.
        ZoneRulesProvider.registerProvider(reader);
    }
}
