// Stand-in for the tasks library's Task: holds a finished result and hands it to a success
// listener on the main looper; a(listener) is the name the app calls.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import cp.e_2;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> a(final e_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }
}
