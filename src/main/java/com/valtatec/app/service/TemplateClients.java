/*
 * doWork returns success at once without reading its input data or its context, so any input given
 * to the request is ignored.
 */
package com.valtatec.app.service;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * The one-time work that MyMainActivity enqueues when the app is left from the home screen. What
 * it did is not known from its caller: it finishes at once with success.
 */
public class TemplateClients extends Worker {

    public TemplateClients(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        return Result.success();
    }
}
