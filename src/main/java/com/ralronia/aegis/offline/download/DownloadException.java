/*
 * Reports a failed download step as a checked exception, with its error code and HTTP status in
 * public final fields, and with the message and cause kept by Exception.
 */
package com.ralronia.aegis.offline.download;

/**
 * A failed download step: an error code (VdoDownloadManager.ERROR_*), the HTTP status when one
 * was involved (-1 otherwise) and a message.
 */
public final class DownloadException extends Exception {
    public final int errorCode;
    public final int httpStatus;

    public DownloadException(int errorCode, int httpStatus, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
        this.httpStatus = httpStatus;
    }
}
