/*
 * Totals remote file sizes by sending one HEAD request per URL, in order, and adding up each
 * reported Content-Length. Any single failure aborts the whole estimate, with no partial total.
 */
package com.ralronia.aegis.offline.download;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Adds up the sizes of the files to download, asking the server for each with a HEAD request.
 */
public class SizeEstimator {

    private static final int TIMEOUT_MS = 15000;

    /**
     * @return the total of the Content-Length of every URL
     * @throws IOException on a network error, a non-2xx reply or a reply without a length
     */
    public long estimate(List<String> urls) throws IOException {
        // An empty list gives 0 without sending any request.
        long total = 0;
        for (String url : urls) {
            total += contentLength(url);
        }
        return total;
    }

    private static long contentLength(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("HEAD");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            int code = conn.getResponseCode();
            // Any final status outside 200 to 299 fails the estimate.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            long length = conn.getContentLengthLong();
            // getContentLengthLong returns -1 when the length header is missing; the check keeps
            // that from lowering the total.
            if (length < 0) {
                throw new IOException("no length for " + url);
            }
            return length;
        } finally {
            // Runs after success and after an exception alike.
            conn.disconnect();
        }
    }
}
