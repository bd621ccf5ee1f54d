/*
 * Runs view inflation on one dedicated background thread and hands the results back through a
 * Handler. A caller passes a listener to inflate; a pooled request is put on a bounded queue, and
 * the thread's endless run loop takes each request, calls the listener's inflate, then posts the
 * request to the handler. The handler callback inflates again if the first attempt left no view,
 * calls onInflateFinished and returns the request to the pool. The single instance is built and
 * started when the class loads, so its handler belongs to the looper of the thread that first
 * loads it.
 */
package com.calmedor.weightrecord.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import java.util.concurrent.ArrayBlockingQueue;

public class AsyncLayoutInflater extends Thread {
    private static final AsyncLayoutInflater instance;

    static {
        instance = new AsyncLayoutInflater();
        instance.start();
    }

    public static AsyncLayoutInflater getInstance() {
        return instance;
    }

    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            InflateRequest request = (InflateRequest) msg.obj;
            // A null view means the background inflate threw; this second attempt runs on the
            // handler's thread, and an exception here is not caught.
            if (request.view == null) {
                request.view = request.listener.inflate();
            }
            request.listener.onInflateFinished(request.view, request.parent);
            releaseRequest(request);
            return true;
        }
    };


    /**
     * With room for 10 requests, put blocks callers once 10 are waiting.
     */
    private ArrayBlockingQueue<InflateRequest> requestQueue = new ArrayBlockingQueue<>(10);

    private Pools.SynchronizedPool<InflateRequest> requestPool = new Pools.SynchronizedPool<InflateRequest>(10);

    /**
     * Created without an explicit looper, so it binds to the constructing thread's looper, and
     * every listener callback runs there.
     */
    Handler handler = new Handler(callback);

    private static class InflateRequest {
        AsyncLayoutInflater owner;
        View view;
        OnInflateFinishedListener listener;
        ViewGroup parent;

        InflateRequest() {

        }
    }

    public interface OnInflateFinishedListener {
        View inflate();

        /**
         * Called when the inflation of the requested layout is finished.
         *
         * @param view   The inflated view.
         * @param parent The parent the view created from.
         */
        void onInflateFinished(@NonNull View view, @Nullable ViewGroup parent);
    }


    public void inflate(OnInflateFinishedListener listener) {
        InflateRequest request = acquireRequest();
        request.owner = this;
        request.listener = listener;
        enqueue(request);
    }

    public void enqueue(InflateRequest request) {
        try {
            // An interrupt while waiting for queue space surfaces as an unchecked exception to the
            // caller of inflate.
            requestQueue.put(request);
        } catch (InterruptedException ex) {
            throw new RuntimeException(
                    "Failed to enqueue async inflate request", ex);
        }
    }

    public InflateRequest acquireRequest() {
        InflateRequest obj = requestPool.acquire();
        if (obj == null) {
            obj = new InflateRequest();
        }
        return obj;
    }

    public void releaseRequest(InflateRequest obj) {
        // Fields are cleared before pooling so a reused request carries no listener, parent or
        // view from earlier work.
        obj.listener = null;
        obj.owner = null;
        obj.parent = null;
        obj.view = null;
        requestPool.release(obj);
    }

    public void inflateNextRequest() {
        InflateRequest request;
        try {
            // Blocks until a request arrives; an interrupt simply ends this pass, and run calls
            // again.
            request = requestQueue.take();
        } catch (InterruptedException e) {
            // Odd, just continue
            return;
        }

        try {
            request.view = request.listener.inflate();
        } catch (RuntimeException ex) {
            // Inflation failed; it is retried on the looper thread before the listener is notified
        }
        Message.obtain(request.owner.handler, 0, request)
                .sendToTarget();
    }

    @Override
    public void run() {
        // The loop never exits, so this thread serves requests for the life of the process.
        while (true) {
            inflateNextRequest();
        }
    }
}
