/*
 * Answers ExoPlayer's DRM key and provisioning requests. In wrapped mode a key request becomes a
 * JSON body whose token field comes from VdoUtils.buildLicenseRequest. That body is POSTed to
 * serverUrl, and the base64 license field of the reply is decoded into the key response bytes;
 * otherwise key requests go to the delegate callback. Provisioning always goes to the delegate.
 * Failures travel as a DrmRequestException inside a MediaDrmCallbackException, and
 * DrmLoadErrorPolicy reads its retryable flag to stop retries for errors the server reported with
 * a positive code.
 */
package com.ralronia.aegis.player.exoplayer;

import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.KeysExpiredException;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.LoadErrorInfo;
import com.ralronia.aegis.player.VdoInitParams;
import com.ralronia.aegis.player.attestation.AttestationResult;
import com.ralronia.aegis.player.internal.log.VdoUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DrmLicenseCallback implements MediaDrmCallback {

    /**
     * Records why a DRM request failed: the request type, the error code and message a 403 body
     * supplied, and the HTTP status. Code and httpStatus stay -1 when no server response was
     * parsed.
     */
    public static class DrmRequestException extends IOException {
        @NonNull
        public final RequestType type;
        public final int code;
        public final String message;
        public final int httpStatus;
        public final boolean retryable;

        DrmRequestException(@NonNull RequestType type, Throwable cause) {
            this(type, -1, null, -1, cause);
        }

        DrmRequestException(@NonNull RequestType type, int code, String message, int httpStatus, Throwable cause) {
            super(cause);
            this.type = type;
            this.code = code;
            this.message = message;
            this.httpStatus = httpStatus;
            // A positive code from the server marks the failure as final, while -1, 0 or a
            // negative code keeps it retryable. For example, a 403 with body {"code": 12} gives
            // retryable false, and a 500 gives code -1 and retryable true.
            this.retryable = code <= 0;
        }
    }

    enum RequestType { PROVISION, KEY }

    /**
     * Load error policy that stops retries for DrmRequestException failures marked not retryable
     * and hands every other error to the default policy.
     */
    public static final class DrmLoadErrorPolicy extends DefaultLoadErrorHandlingPolicy {
        @Override
        public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
            IOException err = loadErrorInfo.exception;
            if (err instanceof DrmRequestException && !((DrmRequestException) err).retryable) {
                // TIME_UNSET tells ExoPlayer not to retry this load.
                return C.TIME_UNSET;
            } else {
                return super.getRetryDelayMsFor(loadErrorInfo);
            }
        }
    }

    // callback used when not wrapped
    private final MediaDrmCallback delegate;

    // throw new keys expired error always
    private final boolean keysExpired;

    // indicates if a wrapped custom callback
    private final boolean wrapped;
    private final VdoInitParams initParams;
    private final AttestationResult tokenProvider;
    private final String serverUrl;

    /**
     * Receives the raw license response text on each successful wrapped key request; may be null.
     */
    @Nullable
    private final LicenseResponseListener responseListener;

    public interface LicenseResponseListener {
        void onResponse(@NonNull String licenseResponse);
    }

    /**
     * A wrapped callback needs initParams and a non-empty serverUrl because executeKeyRequest
     * builds and posts the license request itself; an unwrapped one relies on delegate for key
     * requests.
     */
    public DrmLicenseCallback(boolean keysExpired, boolean wrapped, VdoInitParams initParams,
                              AttestationResult tokenProvider,
                              String serverUrl, MediaDrmCallback delegate,
                              @Nullable LicenseResponseListener responseListener) {
        if (wrapped && (initParams == null || VdoUtils.isNullOrEmpty(serverUrl))) {
            throw new IllegalArgumentException("invalid wrapped params");
        }

        this.keysExpired = keysExpired;
        this.serverUrl = serverUrl;
        this.wrapped = wrapped;
        this.initParams = initParams;
        this.tokenProvider = tokenProvider;
        this.delegate = delegate;
        this.responseListener = responseListener;
    }

    /**
     * Sends the JSON body to serverUrl and returns the body text for status 200. Any other status
     * throws a KEY DrmRequestException carrying that status. Only a 403 body is parsed for code
     * and message; a parse failure becomes the cause and code stays -1.
     */
    protected String postLicenseRequest(@NonNull String data) throws IOException {
        HttpURLConnection connection;
        connection = (HttpURLConnection) new URL(serverUrl).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
        wr.write(data);
        wr.flush();
        wr.close();
        connection.connect();

        int resCode = connection.getResponseCode();
        // The body is read before the status check so a 403 error body is available for parsing.
        String response = readResponse(connection);

        if (resCode == 200) {
            // valid response
            return response;
        }

        int errcode = -1;
        String errmsg = null;
        Exception parseErr = null;
        if (resCode == 403) {
            try {
                JSONObject errResponse = new JSONObject(response);
                errcode = (errResponse.has("code") ? errResponse.getInt("code") : errcode);
                errmsg = (errResponse.has("message") ? errResponse.getString("message") : errmsg);
            } catch (JSONException | NullPointerException e) {
                parseErr = e;
            }
        }
        throw new DrmRequestException(RequestType.KEY, errcode, errmsg, resCode, parseErr);
    }

    @Override
    public byte[] executeKeyRequest(@NonNull UUID uuid, @NonNull ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {

        // When set, every key request fails at once with KeysExpiredException, without reaching
        // the server or the delegate.
        if (keysExpired) {
            throw wrapError(new KeysExpiredException());
        }

        try {
            if (!wrapped) {
                return delegate.executeKeyRequest(uuid, request);
            }

            JSONObject postData = new JSONObject();
            // Without a token provider the request is built with a null token.
            String authToken = tokenProvider != null? tokenProvider.getToken() : null;
            String otpInfo = VdoUtils.buildLicenseRequest("wv", initParams, authToken, request.getData());

            postData.put("token", otpInfo);

            String response = postLicenseRequest(postData.toString());
            // The listener gets the raw response before the license field is read, so it also sees
            // bodies that then fail to parse.
            if (responseListener != null) {
                responseListener.onResponse(response);
            }

            // The reply must be JSON with a base64 license string; a missing field throws
            // JSONException, which is reported as a retryable KEY error.
            String licenseB64 = new JSONObject(response).getString("license");
            return Base64.decode(licenseB64, Base64.NO_WRAP);

        } catch (DrmRequestException e) {
            // This catch must come before the IOException one, its superclass, so the server code
            // and status it carries are passed on unchanged.
            throw wrapError(e);
        } catch (IOException | JSONException e) {
            throw wrapError(new DrmRequestException(RequestType.KEY, e));
        }
    }

    /**
     * Provisioning always goes to delegate, even in wrapped mode. A MediaDrmCallbackException from
     * it is rebuilt with the same data spec, redirect URI, headers and byte count, changing only
     * its cause to a PROVISION DrmRequestException. Any other exception gets placeholder request
     * details from wrapError.
     */
    @Override
    public byte[] executeProvisionRequest(@NonNull UUID uuid, @NonNull ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        try {
            return delegate.executeProvisionRequest(uuid, request);
        } catch (MediaDrmCallbackException e) {
            DrmRequestException innerErr = new DrmRequestException(RequestType.PROVISION, e);
            throw new MediaDrmCallbackException(e.dataSpec, e.uriAfterRedirects, e.responseHeaders, e.bytesLoaded, innerErr);
        } catch (Exception e) {
            throw wrapError(new DrmRequestException(RequestType.PROVISION, e));
        }

    }

    /**
     * Reads from the input stream for 2xx statuses and from the error stream otherwise. It joins
     * lines with their line breaks dropped and decodes with the platform default charset.
     */
    private static String readResponse(HttpURLConnection connection) throws IOException {
        StringBuilder sb=new StringBuilder();
        BufferedReader reader;
        InputStream in;
        if(String.valueOf(connection.getResponseCode()).startsWith("2")){
            in = new BufferedInputStream(connection.getInputStream());
        }else {
            in = new BufferedInputStream(connection.getErrorStream());
        }
        reader = new BufferedReader(new InputStreamReader(in));
        String currentLine;
        while ((currentLine = reader.readLine()) != null) {
            sb.append(currentLine);
        }
        in.close();
        return sb.toString();
    }

    /**
     * Builds a MediaDrmCallbackException with an empty URI, no headers and zero bytes loaded, for
     * failures that have no real HTTP request details.
     */
    private static MediaDrmCallbackException wrapError(Throwable error) {
        return new MediaDrmCallbackException(
                new DataSpec.Builder().setUri(Uri.EMPTY).build(), Uri.EMPTY,
                new HashMap<>(), 0, error);
    }

}
