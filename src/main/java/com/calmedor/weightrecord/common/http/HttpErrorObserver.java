package com.calmedor.weightrecord.common.http;

import android.content.Context;
import android.text.TextUtils;

import com.fenvatia.library.util.ToastUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for requests whose failure the user should see: onError shows the server's message (or
 * the network error's) as a toast. Subclasses override what they need and call super.onError to
 * keep the message.
 */
public abstract class HttpErrorObserver<T> extends DisposableObserver<T> {

    protected Context context;

    public HttpErrorObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        String msg = e instanceof HttpResultError ? ((HttpResultError) e).getMsg()
                : ExceptionHandle.INSTANCE.handleException(e).getErrMsg();
        if (context != null && !TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg, context);
        }
    }

    @Override
    public void onComplete() {
    }
}
