package app.network;

public final class ConfigException extends Exception {
    /**
     * Always throws a NullPointerException, so no caller ever gets a result.
     */
    public final boolean isValid() {
        throw null;
    }
}
