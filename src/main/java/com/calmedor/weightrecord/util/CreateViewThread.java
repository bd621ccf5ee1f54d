/*
 * Creates views on one background thread and hands each result back through a Handler. createView
 * takes a request from a pool of up to 10 and puts it on a queue that holds 10. The worker loop
 * takes each request and calls onCreateView. It then posts the request to the Handler, whose
 * callback calls onInflateFinished and returns the request to the pool.
 */
package com.calmedor.weightrecord.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pools;

import java.util.concurrent.ArrayBlockingQueue;

public class CreateViewThread extends Thread {

  /**
   * The worker is built and started when the class is first loaded, so its Handler takes the
   * Looper of the thread that loads the class, and results are delivered on that thread.
   */
  private static final CreateViewThread sInstance;

  static {
    sInstance = new CreateViewThread();
    sInstance.start();
  }

  public static CreateViewThread getInstance() {
    return sInstance;
  }

  private Handler.Callback mHandlerCallback = new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      // The view is null when onCreateView threw a RuntimeException. The request is cleared and
      // pooled only after the listener has returned.
      CreateViewRequest request = (CreateViewRequest) msg.obj;
      request.callback.onInflateFinished(request.view, request.parent);
      CreateViewThread.this.releaseRequest(request);
      return true;
    }
  };

  public void createView(OnInflateFinishedListener callback) {
    final CreateViewRequest request = obtainRequest();
    request.inflater = this;
    request.callback = callback;
    enqueue(request);
  }

  public void runInner() {
    CreateViewRequest request = null;
    try {
      // This blocks until a request arrives. An interrupt ends only this pass, because run calls
      // runInner again.
      request = mQueue.take();
    } catch (InterruptedException ex) {
      return;
    }

    try {
      request.view = request.callback.onCreateView();

    } catch (RuntimeException ex) {
      // the view stays null when creating it fails
    }
    // The request goes out as the message's obj, so mHandlerCallback receives it on the Handler's
    // thread.
    Message.obtain(request.inflater.mHandler, 0, request)
        .sendToTarget();
  }

  @Override
  public void run() {
    while (true) {
      runInner();
    }
  }

  private static class CreateViewRequest {

    CreateViewThread inflater;
    ViewGroup parent;
    View view;
    OnInflateFinishedListener callback;
  }

  public interface OnInflateFinishedListener {

    public View onCreateView();

    public void onInflateFinished(View view, ViewGroup parent);
  }

  /**
   * Field initializers run in source order, so mHandlerCallback is already assigned when this
   * Handler is built.
   */
  Handler mHandler = new Handler(mHandlerCallback);
  private ArrayBlockingQueue<CreateViewRequest> mQueue = new ArrayBlockingQueue<CreateViewRequest>(
      10);
  private Pools.SynchronizedPool<CreateViewRequest> mRequestPool = new Pools.SynchronizedPool<CreateViewThread.CreateViewRequest>(
      10);

  public CreateViewRequest obtainRequest() {
    CreateViewRequest obj = mRequestPool.acquire();
    if (obj == null) {
      obj = new CreateViewRequest();
    }
    return obj;
  }

  public void releaseRequest(CreateViewRequest obj) {
    obj.callback = null;
    obj.inflater = null;
    obj.parent = null;
    obj.view = null;
    mRequestPool.release(obj);
  }

  public void enqueue(CreateViewRequest request) {
    try {
      // put blocks while 10 requests are waiting. An interrupt during that wait is rethrown as an
      // unchecked exception.
      mQueue.put(request);
    } catch (InterruptedException e) {
      throw new RuntimeException("Failed to enqueue async inflate request", e);
    }
  }



}
