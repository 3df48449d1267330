/*
 * Keeps a public, mutable HashMap from string keys to URL objects.
 */
package app.network;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class UrlCache {
    public final Map<String, URL> urls = new HashMap<>();
}
