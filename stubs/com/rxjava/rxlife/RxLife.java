package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Stand-in for the RxJava lifecycle library: c(owner) converts an Observable into one whose
 * a(observer) subscribes, delivers on the main thread and disposes once the owner is destroyed.
 */
public final class RxLife {

    public static <T> ObservableConverter<T, Life<T>> c(LifecycleOwner owner) {
        return upstream -> new Life<>(upstream, owner);
    }

    public static final class Life<T> {
        private final Observable<T> upstream;
        private final LifecycleOwner owner;

        Life(Observable<T> upstream, LifecycleOwner owner) {
            this.upstream = upstream;
            this.owner = owner;
        }

        public void a(DisposableObserver<T> observer) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    observer.dispose();
                }
            });
            Handler main = new Handler(Looper.getMainLooper());
            upstream.observeOn(Schedulers.from(main::post)).subscribe(observer);
        }
    }
}
