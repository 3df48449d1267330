/*
 * Wraps ExoPlayer's OfflineLicenseHelper around a Widevine DefaultDrmSessionManager whose license
 * requests go through DrmLicenseCallback. When license parameters are given, the newer scheme is
 * used: the license URL is cut to its base, and "otp" and "playbackInfo" build VdoInitParams. A
 * token callback reads the JSON token that DrmLicenseCallback passes to it, records an annotation
 * code, and stores any re-verify string as the revoke token. Callers download a license for a
 * format, then read the annotation code and license duration, and finally call release.
 */
package com.ralronia.aegis.offline.download;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.ralronia.aegis.player.VdoInitParams;
import com.ralronia.aegis.player.exoplayer.DrmLicenseCallback;
import com.ralronia.aegis.player.attestation.AttestationPrefs;
import com.ralronia.aegis.player.attestation.AttestationResult;
import com.ralronia.aegis.player.internal.log.VdoUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineLicenseDownloader {

    private final Context context;
    private final OfflineLicenseHelper licenseHelper;
    private String annotationCode;

    public OfflineLicenseDownloader(Context context, HttpDataSource.Factory httpDataSourceFactory,
                                    String licenseUrl, String licenseParams,
                                    AttestationResult attestationResult) throws JSONException {

        // A missing "otp" or "playbackInfo" key makes getString throw JSONException out of the
        // constructor.
        boolean newScheme = licenseParams != null;
        VdoInitParams vdoParams = null;
        if (newScheme) {
            // The parameter is reassigned, so both DrmLicenseCallback and HttpMediaDrmCallback
            // below receive the shortened base URL.
            licenseUrl = extractBaseUrl(licenseUrl);
            JSONObject paramsJson = new JSONObject(licenseParams);
            String otp = paramsJson.getString("otp");
            String playbackInfo = paramsJson.getString("playbackInfo");
            vdoParams = VdoInitParams.createParamsWithOtp(otp, playbackInfo);
        }

        this.context = context;

        // The HttpMediaDrmCallback is wrapped by DrmLicenseCallback together with the scheme flag,
        // init params, attestation result and token callback, and DrmLoadErrorPolicy governs load
        // errors.
        DefaultDrmSessionManager drmSessionManager =
                new DefaultDrmSessionManager.Builder()
                        .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                        .setLoadErrorHandlingPolicy(new DrmLicenseCallback.DrmLoadErrorPolicy())
                        .setKeyRequestParameters(null)
                        .build(new DrmLicenseCallback(
                                false,
                                newScheme,
                                vdoParams,
                                attestationResult,
                                licenseUrl,
                                new HttpMediaDrmCallback(licenseUrl, /* forceDefaultLicenseUrl= */ false, httpDataSourceFactory),
                                token -> {
                                    // A malformed token is logged at debug level and rethrown
                                    // unchecked as IllegalArgumentException, so the failure leaves
                                    // the callback.
                                    try {
                                        JSONObject jsonObject = new JSONObject(token);
                                        if (jsonObject.has("annotationCode")) {
                                            this.annotationCode = jsonObject.getString("annotationCode");
                                        }
                                        if (jsonObject.has("reVerifyString")) {
                                            reVerify(jsonObject.getString("reVerifyString"));
                                        }
                                    } catch (JSONException e) {
                                        VdoUtils.logDebug("OfflineLicenseDownloader", Log.getStackTraceString(e));
                                        throw new IllegalArgumentException(e);
                                    }
                                }));
        // The helper receives the session manager, and release on the helper frees it.
        this.licenseHelper = new OfflineLicenseHelper(drmSessionManager, new DrmSessionEventListener.EventDispatcher());
    }

    /**
     * Returns the prefix before the first "/wv"; for example, "x/lic/wv/y" gives "x/lic". Without
     * "/wv" it throws an unchecked IllegalArgumentException out of the constructor.
     */
    private static String extractBaseUrl(String licenseUrl) {
        int cutIndex = licenseUrl.indexOf("/wv");
        if (cutIndex < 0) {
            throw new IllegalArgumentException();
        } else {
            return licenseUrl.substring(0, cutIndex);
        }
    }

    public void release() {
        this.licenseHelper.release();
    }

    private void reVerify(String reVerifyString) {
        AttestationPrefs.getInstance().setRevokeToken(context, reVerifyString);
    }

    /**
     * Returns the offline key set id; the annotation code is set during this call.
     */
    public byte[] downloadLicense(Format format) throws DrmSession.DrmSessionException {
        return licenseHelper.downloadLicense(format);
    }

    public String getAnnotationCode() {
        return annotationCode;
    }

    /**
     * The pair holds the remaining license seconds first and the remaining playback seconds
     * second, as LicenseDownloadStep logs them.
     */
    public Pair<Long, Long> getLicenseDuration(byte[] keySetIds) throws DrmSession.DrmSessionException {
        return licenseHelper.getLicenseDurationRemainingSec(keySetIds);
    }
}
