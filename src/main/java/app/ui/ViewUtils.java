package app.ui;

import android.view.View;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public final class ViewUtils {

    // The child view with that id, or null.
    public static View findChildViewById(View view, int id) {
        return view.findViewById(id);
    }

    // A pattern as the string of its dots' numbers, 0 to 8, row by row.
    public static String patternToString(PatternLockView view, List dots) {
        StringBuilder pattern = new StringBuilder();
        for (Object dot : dots) {
            pattern.append(((PatternLockView.Dot) dot).row * PatternLockView.SIZE + ((PatternLockView.Dot) dot).column);
        }
        return pattern.toString();
    }
}
