/*
 * Adapts a ValueCallback to an RxJava Observer. Each onNext value goes to onChanged, and
 * subscription and completion are ignored. An error is wrapped in OnErrorNotImplementedException
 * and handed to RxJavaPlugins.onError.
 */
package observers;

import consumers.ValueCallback;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

// Hands each value of an observable on to its callback.
public final class ObserverCallback implements Observer {

    public final ValueCallback callback;

    public ObserverCallback(ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Object value) {
        callback.onChanged(value);
    }

    @Override
    public void onError(Throwable error) {
        // With no error handler installed, RxJavaPlugins passes this to the current thread's
        // uncaught exception handler.
        RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
    }

    @Override
    public void onComplete() {
    }
}
