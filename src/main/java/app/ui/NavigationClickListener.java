/*
 * Click listener that navigates from anchorView's controller to a destination chosen by action.
 * Actions 0 to 4 each map to one destination id, with 0 and 2 also passing a Bundle whose
 * changeApps is true; any other value navigates up.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import reactive.NavHelper;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final View anchorView;

    public NavigationClickListener(View anchor, int action) {
        this.action = action;
        this.anchorView = anchor;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                // Navigation is resolved from the stored anchorView, not from the clicked view
                // passed to onClick.
                final View anchor = anchorView;
                final Bundle bundle = new Bundle();
                bundle.putBoolean("changeApps", true);
                NavHelper.fromView(anchor).navigate(2131296321, bundle);
                break;
            }
            case 1: {
                final View anchor = anchorView;
                NavHelper.fromView(anchor).navigate(2131296322, null);
                break;
            }
            case 2: {
                final Bundle bundle2 = new Bundle();
                bundle2.putBoolean("changeApps", true);
                NavHelper.fromView(anchorView).navigate(2131296326, bundle2);
                break;
            }
            case 3: {
                NavHelper.fromView(anchorView).navigate(2131296323, null);
                break;
            }
            case 4: {
                NavHelper.fromView(anchorView).navigate(2131296327, null);
                break;
            }
            default:
                NavHelper.fromView(anchorView).navigateUp();
                break;
        }
    }
}
