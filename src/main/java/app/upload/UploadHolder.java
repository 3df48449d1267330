/*
 * Shares one SignedUrlProvider with other code through a mutable static field.
 */
package app.upload;

import app.network.SignedUrlProvider;

/**
 * Static holder that the rest of the code reads and assigns; it starts as null.
 */
public final class UploadHolder {
    public static SignedUrlProvider provider;
}
