package com.mimetor.swapub.udclibrary.interfaces;

import android.os.AsyncTask;

/**
 * An AsyncTask whose background work, retryInBackground, is tried again when it gives no answer
 * (null or an empty string) and the task was not cancelled. By default a task makes up to three
 * tries; setRetryTimes sets how many tries may follow the first. getTryingTimes tells the running
 * try its number, counting from 1. The last answer goes to onPostExecute as usual.
 */
public abstract class RetryableAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private static final int DEFAULT_RETRY_TIMES = 2;

    private volatile int mRetryTimes = DEFAULT_RETRY_TIMES;
    private volatile int mTryingTimes = 0;
    private String mLaunchApiName;

    /**
     * One try of the task's work, run off the main thread.
     */
    protected abstract Result retryInBackground(Params... params);

    @Override
    protected final Result doInBackground(Params... params) {
        Result result = null;
        mTryingTimes = 0;
        while (!isCancelled()) {
            mTryingTimes++;
            result = retryInBackground(params);
            if (hasAnswer(result) || mTryingTimes > mRetryTimes) {
                break;
            }
        }
        return result;
    }

    private boolean hasAnswer(Result result) {
        if (result == null) {
            return false;
        }
        return !(result instanceof CharSequence) || ((CharSequence) result).length() > 0;
    }

    public void setRetryTimes(int retryTimes) {
        mRetryTimes = retryTimes;
    }

    public int getTryingTimes() {
        return mTryingTimes;
    }

    public void setLaunchApiName(String launchApiName) {
        mLaunchApiName = launchApiName;
    }

    /**
     * The name given to setLaunchApiName, else the task's simple class name.
     */
    public String getLaunchApiName() {
        return mLaunchApiName != null ? mLaunchApiName : getClass().getSimpleName();
    }
}
