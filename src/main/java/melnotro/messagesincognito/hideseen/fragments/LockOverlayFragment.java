/*
 * Unlock overlay on the same layout as LockFragment. It sets the title and hint texts, then
 * registers a PatternCallback in mode 1 that receives the hint TextView instead of the root view.
 */
package melnotro.messagesincognito.hideseen.fragments;

import android.view.View;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;

import app.ui.LayoutFragment;
import app.ui.PatternCallback;

public final class LockOverlayFragment extends LayoutFragment {


    @Override
    public final int getLayoutId() {
        return 2131492919;
    }

    @Override
    public final void bindViews(View view) {
        PatternLockView pattern = (PatternLockView) (view != null ? view.findViewById(2131296664) : null);
        TextView fab = (TextView) (view != null ? view.findViewById(2131296829) : null);
        TextView titlefab = (TextView) (view != null ? view.findViewById(2131296812) : null);

        // Each view is looked up null-safely, so a missing one only skips its own text.
        if (titlefab != null) {
            titlefab.setText("Unlock");
        }

        if (fab != null) {
            fab.setText("Draw pattern to unlock!");
        }

        if (view != null) {
            PatternLockView ptView = (PatternLockView) view.findViewById(2131296664);

            if (ptView != null) {
                // Mode 1 and the hint view are passed here, where LockFragment passes mode 0 and
                // the root view.
                PatternCallback listener = new PatternCallback(pattern, this, fab, 1);
                ptView.r.add(listener);
            }

        }
    }
}
