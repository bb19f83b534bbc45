package app.nortatia;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import zonerules.AsyncLoadTask;
import zonerules.TzdbReader;

public final class AssetTzdbLoader extends AsyncLoadTask {
    public final Context context;
    public final String assetPath;

    public AssetTzdbLoader(Context context) {
        this.context = context;
        this.assetPath = "org/threeten/bp/TZDB.dat";
    }

    @Override
    public final void load() {
        String path = this.assetPath;
        InputStream stream = null;
        TzdbReader reader;
        try {
            stream = this.context.getAssets().open(path);
            reader = new TzdbReader(stream);
        } catch (IOException e) {
            throw new IllegalStateException(path + " missing from assets", e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e2) {
                }
            }
        }
        TzdbReader.register(reader);
    }
}
