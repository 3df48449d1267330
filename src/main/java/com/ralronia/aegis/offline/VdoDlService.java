package com.ralronia.aegis.offline;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralronia.aegis.offline.download.DownloadServiceBinder;

/**
 * The download service VdoDownloadManager binds to while it has listeners or queued downloads.
 * Clients in this process get its DownloadServiceBinder and register a DownloadCallback on it.
 */
public class VdoDlService extends Service {

    private final DownloadServiceBinder binder = new DownloadServiceBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
