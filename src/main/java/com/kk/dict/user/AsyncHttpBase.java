/*
 * Runs requests on a background worker thread and hands their results to listeners on the thread
 * that built the object. A subclass's BaseWorkHandler queues WorkMessage items through
 * sendMessage, and its run loop takes them one at a time in arrival order and passes each to
 * onHandleMessage. The subclass then calls sendWorkMessage, which wraps the id, listener and
 * result in a CallbackContainer and posts it to mHandler. mHandler casts the listener to
 * OnHttpRequestFinished and calls onHttpRequestBack on its own thread.
 */
package com.kk.dict.user;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class AsyncHttpBase {

    protected static final int RESULT_AVAILABLE = 0;

    protected Context mContext;
    protected Handler mHandler;

    protected AsyncHttpBase(Context context) {
        mContext = context.getApplicationContext();
        // The no-argument Handler binds to the Looper of the constructing thread, so the
        // constructor must run on a thread that has one, and every callback is delivered on that
        // thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case RESULT_AVAILABLE:
                        CallbackContainer container = (CallbackContainer) msg.obj;
                        // A null listener drops the result without notice; the agents that queue
                        // work already refuse a null listener before queueing.
                        if (container.replyTo != null) {
                            ((OnHttpRequestFinished) container.replyTo).onHttpRequestBack(container.id,
                                    container.arg == null ? null : container.arg);
                        }
                        break;
                }
            }
        };
    }

    /**
     * Worker thread that processes queued work messages.
     */
    protected abstract class BaseWorkHandler extends Thread {
        protected BlockingQueue<WorkMessage> mMessageQueue = new LinkedBlockingQueue<WorkMessage>();

        protected BaseWorkHandler(String name) {
            super(name);
        }

        @Override
        public void run() {
            // Blocks in take() until work arrives; interrupting the thread ends the loop, and any
            // messages still queued are left unprocessed.
            while (true) {
                try {
                    WorkMessage msg = mMessageQueue.take();
                    onHandleMessage(msg);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        /**
         * Called from the requesting thread. The queue is unbounded, so add does not wait for
         * space, and work is handled in the order it was added.
         */
        protected void sendMessage(int what, Object obj, Object replyTo) {
            WorkMessage msg = new WorkMessage(what, obj, replyTo);
            mMessageQueue.add(msg);
        }

        /**
         * Called on the worker thread once the work is done; posting RESULT_AVAILABLE moves the
         * listener call off the worker and onto mHandler's thread.
         */
        protected void sendWorkMessage(int id, Object replyTo, Object obj) {
            CallbackContainer container = new CallbackContainer();
            container.id = id;
            container.replyTo = replyTo;
            container.arg = obj;
            Message msg = new Message();
            msg.what = RESULT_AVAILABLE;
            msg.obj = container;
            mHandler.sendMessage(msg);
        }

        protected abstract void onHandleMessage(WorkMessage msg);
    }

    protected static class WorkMessage {
        int what;
        Object obj;
        Object replyTo;

        WorkMessage(int what, Object obj, Object replyTo) {
            this.what = what;
            this.obj = obj;
            this.replyTo = replyTo;
        }
    }

    protected static class CallbackContainer {
        Object replyTo;
        int id;
        Object arg;
    }

    /**
     * Implemented by user to get the callback events.
     */
    public interface OnHttpRequestFinished {
        /**
         * Called on the UI thread when a http request is finished
         *
         * @param id     The assigned id of the request.
         * @param result The result of the request.
         */
        void onHttpRequestBack(int id, Object result);
    }

}
