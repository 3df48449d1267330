/*
 * Keeps the callbacks that bound clients register in a copy-on-write set, so the service can
 * iterate getCallbacks while other threads register or unregister. Duplicates collapse and null is
 * ignored.
 */
package com.ralronia.aegis.offline.download;

import android.os.Binder;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The download service's local binder: bound clients register a callback for download events.
 */
public class DownloadServiceBinder extends Binder {

    private final CopyOnWriteArraySet<DownloadCallback> callbacks = new CopyOnWriteArraySet<>();

    public void registerCallback(DownloadCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(DownloadCallback callback) {
        callbacks.remove(callback);
    }

    /** The callbacks registered now, for the service to send events to. */
    public Iterable<DownloadCallback> getCallbacks() {
        return callbacks;
    }
}
