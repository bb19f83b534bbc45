/*
 * Pattern lock screen that finds the PatternLockView in its layout and registers a PatternCallback
 * in mode 0 with this fragment and the root view.
 */
package melnotro.messagesincognito.hideseen.fragments;

import android.view.View;

import com.andrognito.patternlockview.PatternLockView;

import app.ui.LayoutFragment;
import app.ui.PatternCallback;

public final class LockFragment extends LayoutFragment {

    @Override
    public final int getLayoutId() {
        return 2131492919;
    }

    @Override
    public final void bindViews(View view) {
        PatternLockView pattern = (PatternLockView) (view != null ? view.findViewById(2131296664) : null);
        // A null view or a missing lock view leaves no listener attached.
        if (view != null) {
            PatternLockView ptView = (PatternLockView) view.findViewById(2131296664);

            if (ptView != null) {
                PatternCallback listener = new PatternCallback(pattern, this, view, 0);
                ptView.r.add(listener);
            }

        }
    }
}
