/*
 * Turns each RetrofitUtil callback into a string such as "fail 500 Server Error" and opens a
 * one-shot latch, so the test thread can block until the asynchronous call answers.
 */
package com.pritenia.yingyanlirary.net;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Listens to any of RetrofitUtil's calls and tells which listener method ran, with its message. */
class Outcome implements RetrofitUtil.RequestListener, RetrofitUtil.ReportingListener {
    private final CountDownLatch done = new CountDownLatch(1);
    /**
     * Volatile because the callback thread writes it and the test thread reads it; it stays "no
     * answer" if await gives up after ten seconds.
     */
    private volatile String result = "no answer";

    private void end(String result) {
        this.result = result;
        done.countDown();
    }

    public void success() {
        end("success");
    }

    public void fail(String msg) {
        end("fail " + msg);
    }

    public void reporting() {
        end("reporting");
    }

    public void onError(String msg) {
        end("onError " + msg);
    }

    String await() throws InterruptedException {
        done.await(10, TimeUnit.SECONDS);
        return result;
    }
}
