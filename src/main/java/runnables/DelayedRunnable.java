package runnables;

import androidx.fragment.app.Fragment;

import reactive.NavHelper;

public final class DelayedRunnable implements Runnable {

    public final int kind;

    public final Fragment fragment;

    public DelayedRunnable(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // Kind 15, the only one: leaves the pattern screen once the new pattern has been shown as set.
    @Override
    public void run() {
        NavHelper.fromFragment(fragment).navigateUp();
    }
}
