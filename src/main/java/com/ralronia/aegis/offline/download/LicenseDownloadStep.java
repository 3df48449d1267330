/*
 * Obtains and stores the offline Widevine license for one request. When the license parameters
 * contain "snv_ak", downloadLicense first runs a device attestation. It then loads the DASH
 * manifest and the DRM-bearing format of the first period and downloads an offline license through
 * OfflineLicenseDownloader. Finally it saves the Base64 key set id, and any annotation code, to
 * the store under the video id. needsLicense lets a caller skip the work when the store already
 * reports a license. Failures are rethrown as DownloadException with a numeric code, an HTTP
 * status or -1, and a message.
 */
package com.ralronia.aegis.offline.download;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Pair;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.ralronia.aegis.player.exoplayer.DrmLicenseCallback;
import com.ralronia.aegis.player.attestation.AttestationPrefs;
import com.ralronia.aegis.player.attestation.AttestationResult;
import com.ralronia.aegis.player.internal.log.VdoUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LicenseDownloadStep {
    
    private final Context context;
    private final DownloadDatabase store;
    private final DownloadRequest request;
    
    public LicenseDownloadStep(Context context, DownloadDatabase store, DownloadRequest request) {
        this.context = context;
        this.store = store;
        this.request = request;
    }
    
    /**
     * Returns null, meaning no attestation, when licenseParams is null or lacks "snv_ak".
     * Otherwise it runs LicenseFetcher, which blocks this thread until the attestation callback
     * fires. When "snv_ak" is present, "otp" must be present as well, or getString throws and the
     * failure is reported as code 1050.
     */
    private AttestationResult fetchOfflineLicense() throws DownloadException {
        String otp;
        String snvAk;
        if (request.licenseParams == null) {
            otp = null;
            snvAk = null;
        } else {
            try {
                JSONObject params = new JSONObject(request.licenseParams);
                if (params.has("snv_ak")) {
                    otp = params.getString("otp");
                    snvAk = params.getString("snv_ak");
                } else {
                    otp = null;
                    snvAk = null;
                }
            } catch (JSONException je) {
                throw new DownloadException(1050, -1, je.getClass().getSimpleName() + ": " + je.getMessage(), je);
            }
        }
        
        if (snvAk != null) {
            LicenseFetcher fetcher = new LicenseFetcher(context, snvAk, otp);
            try {
                return fetcher.fetch();
            } catch (LicenseFetcher.LicenseFetchException le) {
                // An attestation failure is reported as code 1051 and carries the PlaybackError
                // message.
                throw new DownloadException(1051, -1, le.error.message, le);
            }
        }

        return null;
    }
    
    /**
     * Attestation runs before the license request because its result is handed to the DRM callback
     * that sends that request.
     */
    public void downloadLicense() throws DownloadException {
        Pair<byte[], String> licenseIdAndCode = obtainLicense(fetchOfflineLicense());
        byte[] keySetId = licenseIdAndCode.first;
        String annotationCode = licenseIdAndCode.second;
        try {
            String base64KeySetId = Base64.encodeToString(keySetId, Base64.DEFAULT);
            store.saveKeySetId(base64KeySetId, request.videoId);
            // The annotation code is written only when the license response supplied one.
            if (annotationCode != null) {
                store.saveAnnotationCode(annotationCode, request.videoId);
            }
            VdoUtils.logVerbose("OffLicDlStep", "lic done");
        } catch (JSONException | SQLiteException e) {
            // Store write errors map to code 1040, the same code needsLicense uses for read
            // errors.
            throw new DownloadException(1040, -1, e.getClass().getSimpleName() + ": " + e.getMessage(), e);
        }
    }

    public boolean needsLicense() throws DownloadException {
        try {
            // Returns true when the store has no license recorded for this video id.
            return !store.hasLicense(request.videoId);
        } catch (SQLiteException e) {
            throw new DownloadException(1040, -1, e.getClass().getSimpleName() + ": " + e.getMessage(), e);
        }
    }
    
    /**
     * Turns fetchLicense failures into DownloadException. For a DRM session error, the cause chain
     * is searched for a DrmRequestException. Server codes 2029 to 2038 become 1051, and 2036 also
     * clears the stored revoke token. For example, code 2036 with HTTP 403 gives
     * DownloadException(1051, 403, server message). A bad HTTP response code gives "License
     * denied: <status>", other HTTP failures stay 1050, and other DRM failures become 1060.
     */
    private Pair<byte[], String> obtainLicense(AttestationResult attestationResult) throws DownloadException {
        int errorCode = 1050;
        int httpStatusCode = -1;
        String errorMessage;
        try {
            if (Build.VERSION.SDK_INT < 18) {
                // This IllegalStateException is caught below and reported as code 1060 with no
                // HTTP status.
                throw new IllegalStateException("Minimum Api level 18 required");
            } else {
                return fetchLicense(attestationResult);
            }
        } catch (DrmSession.DrmSessionException de) {
            errorMessage = de.getClass().getSimpleName() + ": " + de.getMessage();
            DrmLicenseCallback.DrmRequestException re = findLicenseException(de);
            if (re != null) {
                if (re.code >= 2029 && re.code <= 2038) {
                    errorCode = 1051;
                    if (re.code == 2036) {
                        AttestationPrefs.getInstance().clearRevokeToken(context);
                    }
                }
                httpStatusCode = re.httpStatus;
                // When the server supplied no message, the class name of the request exception is
                // used instead.
                errorMessage = re.message != null ? re.message : DrmLicenseCallback.DrmRequestException.class.getSimpleName();
            } else if (de.getCause() instanceof HttpDataSource.HttpDataSourceException) {
                if (de.getCause() instanceof HttpDataSource.InvalidResponseCodeException) {
                    HttpDataSource.InvalidResponseCodeException ie = (HttpDataSource.InvalidResponseCodeException) de.getCause();
                    httpStatusCode = ie.responseCode;
                    errorMessage = "License denied: " + httpStatusCode;
                } else {
                    errorCode = 1050;
                }
            } else {
                errorCode = 1060;
            }
            // The DrmRequestException is attached as the cause when one was found, so the server's
            // detail is kept; otherwise the session exception is attached.
            throw new DownloadException(errorCode, httpStatusCode, errorMessage, re != null ? re : de);
        } catch (UnsupportedDrmException | IllegalStateException ue) {
            errorMessage = ue.getClass().getSimpleName() + ": " + ue.getMessage();
            errorCode = 1060;
            throw new DownloadException(errorCode, httpStatusCode, errorMessage, ue);
        } catch (IOException | InterruptedException | JSONException e) {
            // I/O errors, interruption and malformed JSON all map to code 1050.
            errorCode = 1050;
            errorMessage = e.getClass().getSimpleName() + ": " + e.getMessage();
            throw new DownloadException(errorCode, httpStatusCode, errorMessage, e);
        }
    }

    /**
     * Builds two data sources from one factory, whose user agent is tagged with this step's name.
     * One loads the manifest and the other loads the format of period 0. Only the first period is
     * read, so its DRM init data must cover the content being licensed. A null key set id is
     * reported as IllegalStateException, which obtainLicense turns into code 1060.
     */
    private Pair<byte[], String> fetchLicense(AttestationResult attestationResult) throws IOException, InterruptedException, UnsupportedDrmException, DrmSession.DrmSessionException, IllegalStateException, JSONException {
        VdoUtils.logVerbose("OffLicDlStep", "get lic");
        String user = VdoUtils.buildUserAgent(context, "OffLicDlStep");
        final HttpDataSource.Factory factory = new DefaultHttpDataSourceFactory(user);
        Uri uri = Uri.parse(request.manifestUrl);
        DataSource dataSource = factory.createDataSource();
        DashManifest manifest = DashUtil.loadManifest(dataSource, uri);
        Period period = manifest.getPeriod(0);
        DataSource dataSource2 = factory.createDataSource();
        Format format = DashUtil.loadFormatWithDrmInitData(dataSource2, period);

        OfflineLicenseDownloader licenseDownloader = new OfflineLicenseDownloader(context, factory, request.licenseUrl, request.licenseParams, attestationResult);
        byte[] keySetId = licenseDownloader.downloadLicense(format);
        if (keySetId == null) {
            throw new IllegalStateException("null ks");
        }
        VdoUtils.logVerbose("OffLicDlStep", "ksid " + keySetId.length + " bytes");
        // The token callback fills in the annotation code while downloadLicense runs, so it must
        // be read after that call.
        String annotationCode = licenseDownloader.getAnnotationCode();
        VdoUtils.logVerbose("OffLicDlStep", "ac " + annotationCode);
        // The remaining license and playback seconds are fetched only to be logged.
        Pair<Long, Long> durationRemaining = licenseDownloader.getLicenseDuration(keySetId);
        VdoUtils.logVerbose("OffLicDlStep", "duration license " + durationRemaining.first + ", playback " + durationRemaining.second);
        licenseDownloader.release();
        return Pair.create(keySetId, annotationCode);
    }

    /**
     * Walks the causes starting below the session exception itself and returns the first
     * DrmRequestException found, or null when the chain ends without one.
     */
    private static DrmLicenseCallback.DrmRequestException findLicenseException(DrmSession.DrmSessionException de) {
        for (Throwable cause = de.getCause(); cause != null; cause = cause.getCause()) {
            if (cause instanceof DrmLicenseCallback.DrmRequestException) {
                return (DrmLicenseCallback.DrmRequestException) cause;
            }
        }
        return null;
    }
}
