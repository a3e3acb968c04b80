/*
 * Base for stream components that run their work on their own thread. start creates one thread
 * that runs prepare once, then calls process repeatedly until the component is stopped or the
 * thread is interrupted, then calls release. stop sets the stopped flag, interrupts the thread and
 * joins it, so normally release has finished before stop returns. accept rejects every message by
 * default.
 */
package com.cylara.acsdk.media;

import android.os.Bundle;

import com.cylara.acsdk.core.AcsStatistic;
import com.cylara.acsdk.core.Clock;
import com.cylara.utils.Log;

public abstract class StreamWorker extends StreamComponent implements Runnable {
    public Thread mThread;

    public StreamWorker(final String tag, final int index, StreamListener listener) {
        super(tag, index, listener);
    }
    
    public abstract void prepare();

    public abstract void process();

    public abstract void release();

    @Override
    public boolean accept(Object message) {
        return false;
    }
    
    @Override
    public void run() {
        AcsStatistic.nativeThreadCheckerUpdate(tag + "-" + name, 1);
        prepare();
        // Exceptions from process are logged and the loop continues. Only stopped or an
        // interrupt ends it.
        while (!this.stopped && !Thread.currentThread().isInterrupted()) {
            try {
                process();
            } catch (Exception e) {
                Log.info(tag, name + "[Thread] process failed: " + e);
            }
        }
        release();
        AcsStatistic.nativeThreadCheckerUpdate(tag + "-" + name, 2);
    }

    @Override
    public void interrupt() {
        super.interrupt();
        if (mThread != null) {
            Log.info(tag, name + "[Thread] interrupt.");
            mThread.interrupt();
        }
    }

    @Override
    public void start(Bundle bundle) {
        super.start(bundle);
        // A thread is created only when none exists, so a repeated start does not launch a second
        // loop. After stop clears mThread, start can launch a new one.
        if (mThread == null) {
            mThread = new Thread(this, tag);
            mThread.start();
        }
    }
    
    @Override
    public void stop() {
        if (mThread != null) {
            try {
                this.stopped = true;
                final long startTime = Clock.now();
                Log.info(tag, name + "[Thread] quit.");
                mThread.interrupt();
                mThread.join();
                final long t = Clock.now() - startTime;
                Log.info(tag, name + "[Thread] exit. t=" + t);
            } catch (InterruptedException e) {
                // Restores the caller's interrupt status after an interrupted join.
                Thread.currentThread().interrupt();
            } catch (Exception e) {
            } finally {
                // If the join did not finish, the thread stays referenced, which keeps start from
                // launching a second one alongside it.
                if (!mThread.isAlive()) {
                    mThread = null;
                }
            }
        }
    }
}
