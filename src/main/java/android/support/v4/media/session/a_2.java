package android.support.v4.media.session;

import android.view.View;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public final class a_2 {

    // The child view with that id, or null.
    public static View C(View view, int id) {
        return view.findViewById(id);
    }

    // A pattern as the string of its dots' numbers, 0 to 8, row by row.
    public static String O(PatternLockView view, List dots) {
        StringBuilder pattern = new StringBuilder();
        for (Object dot : dots) {
            pattern.append(((PatternLockView.Dot) dot).row * PatternLockView.SIZE + ((PatternLockView.Dot) dot).column);
        }
        return pattern.toString();
    }
}
