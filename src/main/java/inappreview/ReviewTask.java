package inappreview;

import L0.b_2;

public abstract class ReviewTask implements Runnable {

    public final b_2 callback;

    public ReviewTask() {
        this.callback = null;
    }

    public abstract void execute();

    public ReviewTask(b_2 reviewCallback) {
        this.callback = reviewCallback;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            b_2 reviewCallback = this.callback;
            if (reviewCallback != null) {
                reviewCallback.a(e);
            }
        }
    }
}
