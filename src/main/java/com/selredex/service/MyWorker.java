/*
 * Background job enqueued by MyFirebaseMessagingService for data messages; doWork reports success
 * immediately without doing any work.
 */
package com.selredex.service;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    private static final String TAG = "MyWorker";

    public MyWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        return Result.success();
    }
}
