/*
 * Handler base class that reaches its target only through a weak reference. Each message passes
 * through the final handleMessage(Message), which reads the reference and forwards to the
 * subclass's handleMessage(msg, t). t is null once the target has been collected, so subclasses
 * must check it.
 */
package com.pelrerel.commonlibs.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

//通过弱引用持有目标对象，避免handler造成的内存泄露
//子类实现 handleMessage(Message, T)，目标对象已被回收时 T 为 null
public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> weakReference;

    public WeakHandler(T t) {
        this.weakReference = new WeakReference<>(t);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        T t = getRef();
        handleMessage(msg, t);
    }

    protected final T getRef() {
        return weakReference.get();
    }

    public abstract void handleMessage(Message msg, T t);
}
