/*
 * Seals the Fragment lifecycle callbacks. onCreate calls onCreated, which caches arguments and
 * lifecycle; the three-argument onCreateView keeps the two-argument hook's view in rootView;
 * onViewCreated drops the saved state; onResume sets called through onResumed. A subclass
 * overriding onCreated or onResumed must call super to keep those fields set.
 */
package screens;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

// The screens' base: hands the fragment's lifecycle calls to the shorter hooks the screens write.
public abstract class BaseFragment extends Fragment {

    public Bundle arguments;

    public View rootView;

    public boolean called;

    public Lifecycle lifecycle;

    /**
     * Whatever this returns becomes rootView and the fragment's view.
     */
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public abstract void onViewCreated(View view);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(savedInstanceState);
    }

    public void onCreated(Bundle savedInstanceState) {
        // getArguments is null when the fragment was given no arguments, so arguments may be null.
        arguments = getArguments();
        lifecycle = getLifecycle();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // savedInstanceState is not passed on; screens see it only in onCreated.
        rootView = onCreateView(inflater, container);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    @Override
    public final void onResume() {
        super.onResume();
        onResumed();
    }

    public void onResumed() {
        called = true;
    }

    public final Context requireCtx() {
        return requireContext();
    }

    public final Resources res() {
        return getResources();
    }

    public final LifecycleOwner viewOwner() {
        return getViewLifecycleOwner();
    }

    public final FragmentManager host() {
        // This returns the child fragment manager, not the one that hosts this fragment.
        return getChildFragmentManager();
    }
}
