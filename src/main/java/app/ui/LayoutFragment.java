/*
 * Inflates the layout named by getLayoutId, then hands the created view to bindViews; subclasses
 * supply only those two methods.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import screens.BaseFragment;

public abstract class LayoutFragment extends BaseFragment {

    public abstract void bindViews(View view);

    public abstract int getLayoutId();

    @Override
    public final void onViewCreated(View view) {
        bindViews(view);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }
}
