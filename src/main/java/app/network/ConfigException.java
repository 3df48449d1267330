package app.network;

public final class ConfigException extends Exception {
    /**
     * Whether retrying can still help; false makes the uploader give up at once.
     */
    public final boolean errType;

    public ConfigException(String message, boolean errType) {
        super(message);
        this.errType = errType;
    }

    /**
     * Always throws a NullPointerException, so no caller ever gets a result.
     */
    public final boolean isValid() {
        throw null;
    }
}
