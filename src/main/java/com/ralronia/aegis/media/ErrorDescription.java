/*
 * Holds an error code, its message and an optional detail, with a one-line text form for logs.
 */
package com.ralronia.aegis.media;

/**
 * An error as reported to the app: a numeric code, a readable message and an optional detail
 * (for example the underlying exception or server reply).
 */
public final class ErrorDescription {
    public final int errorCode;
    public final String errorMsg;
    public final String detail;

    public ErrorDescription(int errorCode, String errorMsg, String detail) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.detail = detail;
    }

    @Override
    public String toString() {
        // Code 5120, message "Could not load media information" and detail "timeout" give "5120:
        // Could not load media information (timeout)". A null detail drops the parentheses.
        return errorCode + ": " + errorMsg + (detail != null ? " (" + detail + ")" : "");
    }
}
