package app.service;

import android.app.Activity;

import androidx.work.WorkRequest;

import app.view.UploadController;

/**
 * Static holder for the upload in progress: the activity whose context the upload uses, the
 * attachment-info work queued once the file is sent, and the controller that shows progress.
 * The exporter sets all three before it starts an upload; each starts as null.
 */
public final class ActivityHolder {
    public static Activity activity;
    public static WorkRequest workRequest;
    public static UploadController uploadController;

    private ActivityHolder() {
    }

    public static void setActivity(Activity activity) {
        ActivityHolder.activity = activity;
    }

    public static void setUploadRequestWork(WorkRequest workRequest) {
        ActivityHolder.workRequest = workRequest;
    }

    public static void setUploaderServiceProvider(UploadController uploadController) {
        ActivityHolder.uploadController = uploadController;
    }
}
