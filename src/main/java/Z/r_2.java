package Z;

import android.util.Log;

import java.util.Locale;

public final class r_2 {

    public final String tag;

    public r_2(String tag, int flags) {
        this.tag = tag;
    }

    public void a(String format, Object... args) {
        Log.i(tag, String.format(Locale.US, format, args));
    }
}
