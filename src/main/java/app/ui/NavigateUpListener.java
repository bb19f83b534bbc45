/*
 * Click listener that navigates up through the clicked view's navigation controller; action 1
 * leaves the click without effect.
 */
package app.ui;

import android.view.View;

import reactive.NavHelper;

public final class NavigateUpListener implements View.OnClickListener {
    public final int action;

    public NavigateUpListener(int action) {
        this.action = action;
    }

    private void noop(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                NavHelper.fromView(view).navigateUp();
                return;
            case 1:
                break;
            default:
                NavHelper.fromView(view).navigateUp();
                break;
        }
    }
}
