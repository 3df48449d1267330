package com.ralronia.aegis.player.attestation;

/**
 * Holds either a JWS attestation result or a stored revoke token used in its place.
 */
public final class AttestationResult {

    public final String jwsResult;  // not null if SafetyNet response/JWS string
    public final String fallbackKey;  // stored revoke token, used when there is no JWS result

    public AttestationResult(String jwsResult, String fallbackKey) {
        this.jwsResult = jwsResult;
        this.fallbackKey = fallbackKey;
    }

    /**
     * The JWS result wins whenever it is non-null; otherwise the fallback key is returned, which
     * may itself be null.
     */
    public String getToken() {
        return jwsResult == null? fallbackKey: jwsResult;
    }

    @Override
    public String toString() {
        if (jwsResult == null) {
            // The "[rk]" prefix marks that the text is a revoke token, not a JWS.
            return "[rk]" + fallbackKey;
        } else {
            return jwsResult;
        }
    }

}
