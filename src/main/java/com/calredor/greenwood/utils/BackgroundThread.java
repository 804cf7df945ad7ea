package com.calredor.greenwood.utils;

/**
 * Runs execute() on a new thread as soon as it is constructed.
 */
public abstract class BackgroundThread {

    public BackgroundThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        }, "BackgroundThread").start();
    }

    public abstract void execute();
}
