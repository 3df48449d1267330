/*
 * Holds every input needed to download one video for offline use: identifiers, tokens, manifest
 * and segment URLs, the license endpoint and its parameters, and the chosen media and tracks.
 * Other steps read its public fields directly. LicenseDownloadStep uses the manifest and license
 * fields, and SizeEstimateStep gathers the init, manifest, video and audio URLs. Equality and
 * hashing cover every field, so two requests match only when all values agree, with the track
 * array compared by content.
 */
package com.ralronia.aegis.offline.download;

import com.ralronia.aegis.media.MediaInfo;

import java.util.ArrayList;
import java.util.Arrays;

public final class DownloadRequest {
    
    public final String videoId;
    public final String apiToken;
    public final String serverToken;
    public final String manifestUrl;
    public final String licenseUrl;
    /**
     * When non-null this is a JSON string: LicenseDownloadStep looks for "snv_ak" and "otp" in it,
     * and OfflineLicenseDownloader requires "otp" and "playbackInfo" and switches to its newer
     * license scheme.
     */
    public final String licenseParams;
    /**
     * The lists and the selectedTracks array are stored exactly as passed, so later changes by the
     * caller show through this object and change its hash code.
     */
    public final ArrayList<String> videoUrls;
    public final ArrayList<String> audioUrls;
    // can be null
    public final String initUrl;
    public final String userId;
    public final String sessionKey;
    public final String drmKey;
    public final String deviceId;

    public final MediaInfo mediaInfo;
    public final int[] selectedTracks;
    
    /**
     * Assigns every argument without checks; equals and hashCode dereference videoId, apiToken,
     * videoUrls and audioUrls directly, so callers must pass those as non-null.
     */
    public DownloadRequest(String videoId, String apiToken, String serverToken, String manifestUrl, String licenseUrl, String licenseParams, ArrayList<String> videoUrls, ArrayList<String> audioUrls, String initUrl, 
                           String userId, String sessionKey, String drmKey, String deviceId,
                           MediaInfo mediaInfo, int[] selectedTracks) {
        this.videoId = videoId;
        this.apiToken = apiToken;
        this.serverToken = serverToken;
        this.manifestUrl = manifestUrl;
        this.licenseUrl = licenseUrl;
        this.licenseParams = licenseParams;
        this.videoUrls = videoUrls;
        this.audioUrls = audioUrls;
        this.initUrl = initUrl;
        this.userId = userId;
        this.sessionKey = sessionKey;
        this.drmKey = drmKey;
        this.deviceId = deviceId;
        this.mediaInfo = mediaInfo;
        this.selectedTracks = selectedTracks;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Compares exact runtime classes; because the class is final this gives the same result as
        // an instanceof test.
        if (o == null || getClass() != o.getClass()) return false;
        
        final DownloadRequest that = (DownloadRequest) o;
        if (!videoId.equals(that.videoId)) {
            return false;
        }
        if (!apiToken.equals(that.apiToken)) {
            return false;
        }
        // Nullable fields use a null-safe pattern in which two nulls count as equal and a null
        // against a non-null does not.
        if (serverToken != null ? !serverToken.equals(that.serverToken) : that.serverToken != null) {
            return false;
        }
        if (manifestUrl != null ? !manifestUrl.equals(that.manifestUrl) : that.manifestUrl != null) {
            return false;
        }
        if (licenseUrl != null ? !licenseUrl.equals(that.licenseUrl) : that.licenseUrl != null) {
            return false;
        }
        if (licenseParams != null ? !licenseParams.equals(that.licenseParams) : that.licenseParams != null) {
            return false;
        }
        if (!videoUrls.equals(that.videoUrls)) {
            return false;
        }
        if (!audioUrls.equals(that.audioUrls)) {
            return false;
        }
        if (initUrl != null ? !initUrl.equals(that.initUrl) : that.initUrl != null) {
            return false;
        }
        if (userId != null ? !userId.equals(that.userId) : that.userId != null) {
            return false;
        }
        if (sessionKey != null ? !sessionKey.equals(that.sessionKey) : that.sessionKey != null) {
            return false;
        }
        if (drmKey != null ? !drmKey.equals(that.drmKey) : that.drmKey != null) {
            return false;
        }
        if (deviceId != null ? !deviceId.equals(that.deviceId) : that.deviceId != null) {
            return false;
        }
        if (mediaInfo != null ? !mediaInfo.equals(that.mediaInfo) : that.mediaInfo != null) {
            return false;
        }
        // Arrays.equals compares the int arrays element by element and treats two null arrays as
        // equal, where plain equals would compare identity.
        return Arrays.equals(selectedTracks, that.selectedTracks);
    }
    
    @Override
    public int hashCode() {
        // Folds each field compared in equals, in the same order, multiplying by 31 at each step;
        // for example, hashes 97 and 98 for the first two fields give 31 * 97 + 98 = 3105.
        int result = videoId.hashCode();
        result = 31 * result + apiToken.hashCode();
        // A null field contributes 0, matching the null handling in equals, so equal requests
        // always get equal hash codes.
        result = 31 * result + (serverToken != null ? serverToken.hashCode() : 0);
        result = 31 * result + (manifestUrl != null ? manifestUrl.hashCode() : 0);
        result = 31 * result + (licenseUrl != null ? licenseUrl.hashCode() : 0);
        result = 31 * result + (licenseParams != null ? licenseParams.hashCode() : 0);
        result = 31 * result + videoUrls.hashCode();
        result = 31 * result + audioUrls.hashCode();
        result = 31 * result + (initUrl != null ? initUrl.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (sessionKey != null ? sessionKey.hashCode() : 0);
        result = 31 * result + (drmKey != null ? drmKey.hashCode() : 0);
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (mediaInfo != null ? mediaInfo.hashCode() : 0);
        // Arrays.hashCode hashes by content to stay consistent with Arrays.equals above, and
        // returns 0 for a null array.
        result = 31 * result + Arrays.hashCode(selectedTracks);
        return result;
    }
}
