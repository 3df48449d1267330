/*
 * Static helpers shared by the player: parsing watermark and offline-key JSON, and packing a
 * track's group, track and unit indices into one int id. They also build the user agent, the
 * device report and the Base64 license request body, probe Widevine through WidevineUtils, filter
 * type names by include and exclude patterns, and generate view ids. No state is kept between
 * calls apart from the view-id counter. createTrack builds on packIndicesChecked and toTrackType,
 * and getDeviceInfo builds on buildUserAgent and networkTypeName.
 */
package com.ralronia.aegis.player.internal.log;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.player.VdoInitParams;
import com.ralronia.aegis.player.exoplayer.model.OfflineKey;
import com.ralronia.aegis.player.watermark.WatermarkConfig;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VdoUtils {

    public VdoUtils() {

    }

    public static void logVerbose(@SuppressWarnings("UnusedParameters") String tag, @SuppressWarnings("UnusedParameters") String message) {
    }

    public static void logDebug(@SuppressWarnings("UnusedParameters") String tag, @SuppressWarnings("UnusedParameters") String message) {
    }

    public static void logInfo(@SuppressWarnings("UnusedParameters") String tag, @SuppressWarnings("UnusedParameters") String message) {
    }

    public static void logError(@SuppressWarnings("UnusedParameters") String tag, @SuppressWarnings("UnusedParameters") String message) {
    }

    /**
     * Reads the static DEBUG field of the app package's BuildConfig class by reflection. A null
     * context, a missing class or field, or any other exception yields false.
     */
    public static boolean isDebugBuild(Context context) {
        if (context == null) {
            return false;
        }

        try {
            String packageName = context.getPackageName();
            Class<?> buildConfigClass = Class.forName(packageName + ".BuildConfig");
            Field debugField = buildConfigClass.getField("DEBUG");
            return debugField.getBoolean(null);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Parses the "rtext" entries of a watermark JSON array; other entries and malformed
     * entries are skipped.
     */
    public static WatermarkConfig[] parseWatermarks(String watermarkJson) throws JSONException {
        // A malformed outer array throws to the caller, while a failure inside one entry is caught
        // below, so only that entry is skipped.
        JSONArray items = new JSONArray(watermarkJson);
        List<WatermarkConfig> watermarks = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            try {
                JSONObject item = items.getJSONObject(i);
                // An entry without a "type" key, or an rtext entry without "text", throws
                // JSONException here and is skipped.
                if (item.getString("type").equals("rtext")) {
                    String text = item.getString("text");
                    // Color defaults to white, and a 0x prefix becomes #, so "0xFF0000" parses as
                    // #FF0000. An unparseable value falls back to -1, which is opaque white as an
                    // ARGB int.
                    String colorString = (item.has("color") ? item.getString("color") : "#FFFFFF")
                            .replace("0x", "#");
                    int color;
                    try {
                        color = Color.parseColor(colorString);
                    } catch (IllegalArgumentException e) {
                        logDebug("VdoUtils", Log.getStackTraceString(e));
                        color = -1;  // white
                    }
                    // Missing optional keys take defaults: alpha 1.0, size 0, interval 20000 and
                    // skip 0. A present but non-numeric value throws and drops the whole entry.
                    double alpha = item.has("alpha") ? item.getDouble("alpha") : 1.0;
                    int size = item.has("size") ? item.getInt("size") : 0;
                    int interval = item.has("interval") ? item.getInt("interval") : 20000;
                    int skip = item.has("skip") ? item.getInt("skip") : 0;
                    logVerbose("VdoUtils", String.format(Locale.US, "wm: %s, %d, %f, %d, %d, %d",
                            text, color, alpha, size, interval, skip));
                    watermarks.add(new WatermarkConfig(text, color, alpha, size, interval, skip));
                }
            } catch (JSONException e) {
                logDebug("VdoUtils", Log.getStackTraceString(e));
            }
        }
        if (watermarks.size() > 0) {
            return watermarks.toArray(new WatermarkConfig[0]);
        }
        return new WatermarkConfig[0];
    }

    /**
     * For example, (2, 3, 4) packs to 16384 + 96 + 4 = 16484, which the extract methods turn back
     * into 2, 3 and 4. Values above 7, 255 or 31 throw before packing, so no field spills into its
     * neighbour.
     */
    public static int packIndices(int groupIndex, int trackIndex, int unitIndex)
            throws IllegalArgumentException {
        if (groupIndex > 7 || trackIndex > 0xff || unitIndex > 0x1f) {
            throw new IllegalArgumentException("indices too large: " +
                    "[" + groupIndex + ", " + trackIndex + ", " + unitIndex + "]");
        }
        // group index is at least 3 bits - 7
        // track index is at least 8 bits - 0xff
        // unit index is at least 5 bits - 0x1F
        // first 16 bits are 0
        // next 3 bits for group
        // next 8 bits for track
        // last 5 bits for unit
        return (groupIndex << 13) | (trackIndex << 5) | unitIndex;
    }

    public static int extractGroupIndex(int packedValue) {
        // Shifts the group field down and keeps three bits, so 16484 >> 13 gives 2.
        return (packedValue >> 13) & 0x07;
    }

    public static int extractTrackIndex(int packedValue) {
        // 16484 >> 5 is 515, and masking with 0xff keeps 3, dropping the group bits above.
        return (packedValue >> 5) & 0xff;
    }

    public static int extractUnitIndex(int packedValue) {
        // Keeps the low five bits, so 16484 & 0x1f gives 4.
        return packedValue & 0x1f;
    }

    /**
     * Same computation as extractGroupIndex; extractTrackBits and extractUnitBits likewise match
     * their Index counterparts.
     */
    public static int extractGroupBits(int packedValue) {
        return (packedValue >> 13) & 0x07;
    }

    public static int extractTrackBits(int packedValue) {
        return (packedValue >> 5) & 0xff;
    }

    public static int extractUnitBits(int packedValue) {
        return packedValue & 0x1f;
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.length() == 0;
    }

    public static String replaceAuthToken(String baseUrl, String authToken)
            throws IllegalArgumentException {
        // Requires a non-null token and a URL ending in ":authToken". replace substitutes every
        // occurrence, so "base/:authToken" with token "t1" yields "base/t1".
        if (baseUrl == null || authToken == null || !baseUrl.endsWith(":authToken")) {
            throw new IllegalArgumentException();
        }
        return baseUrl.replace(":authToken", authToken);
    }

    public static String extractVideoId(String otp)
            throws IllegalArgumentException, UnsupportedEncodingException, JSONException {
        if (otp == null || otp.isEmpty()) {
            throw new IllegalArgumentException();
        }

        // The otp is Base64 of UTF-8 JSON, and the decoded text is parsed as is. Bad Base64 throws
        // IllegalArgumentException from the decoder, while non-JSON text or a missing videoId
        // throws JSONException.
        byte[] decodedString = Base64.decode(otp, Base64.DEFAULT);
        String encryptedPayload = new String(decodedString, "UTF-8");
        JSONObject payload = new JSONObject(encryptedPayload);
        return payload.getString("videoId");
    }

    /**
     * Parses a JSON array of offline keys, each {"mediaId", "keySetId", "licenseUrl"}; entries
     * without a key set id are skipped.
     */
    public static OfflineKey[] parseOfflineKeys(String keysJson) throws JSONException {
        // Unlike parseWatermarks, an element that is not an object throws JSONException and aborts
        // the whole parse. An absent or empty keySetId skips only that entry, and an absent
        // mediaId or licenseUrl becomes null.
        JSONArray items = new JSONArray(keysJson);
        List<OfflineKey> keys = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String keySetId = item.optString("keySetId", "");
            if (!keySetId.isEmpty()) {
                keys.add(new OfflineKey(item.optString("mediaId", null), keySetId,
                        item.optString("licenseUrl", null)));
            }
        }
        return keys.toArray(new OfflineKey[0]);
    }

    /**
     * Device, OS and app details for error reports.
     */
    public static JSONObject getDeviceInfo(Context context) throws JSONException {
        // The user agent is built without a custom name. The network label is added only when a
        // context exists, because NetworkTypeObserver needs one.
        JSONObject info = new JSONObject();
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("sdkInt", Build.VERSION.SDK_INT);
        info.put("release", Build.VERSION.RELEASE);
        info.put("userAgent", buildUserAgent(context, null));
        if (context != null) {
            info.put("network", networkTypeName(context));
        }
        return info;
    }

    /**
     * Two nulls are equal; otherwise the result comes from object1's equals.
     */
    public static boolean equalsNullSafe(Object object1, Object object2) {
        if (object1 != null) {
            return object1.equals(object2);
        } else {
            return object2 == null;
        }
    }

    public static String stateName(int playbackState) {
        // Maps the ExoPlayer Player state constants to names for logs; any other value gives
        // "STATE_UNKNOWN".
        switch (playbackState) {
            case Player.STATE_IDLE:
                return "STATE_IDLE";
            case Player.STATE_BUFFERING:
                return "STATE_BUFFERING";
            case Player.STATE_READY:
                return "STATE_READY";
            case Player.STATE_ENDED:
                return "STATE_ENDED";
            default:
                return "STATE_UNKNOWN";
        }
    }

    @SuppressWarnings("unused")
    public static String buildUserAgent(Context context, String customName) {
        // Produces "package/version (Linux; Android release; MANUFACTURER_MODEL)" followed by a
        // fixed SDK token, prefixed with "customName/" when a non-empty custom name is given. A
        // null context leaves package and version as "?", and a failed package lookup leaves only
        // the version as "?".
        String packageName = "?";
        String versionName = "?";
        if (context != null) {
            packageName = context.getPackageName();
            try {
                versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                logDebug("VdoUtils", Log.getStackTraceString(e));
            }
        }

        String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
        String baseDetail = packageName + "/" + versionName + " (Linux; Android " + Build.VERSION.RELEASE + "; " + deviceName + ") RalroNia_android_aegis/1.10.1";

        if (customName == null || customName.isEmpty()) {
            return baseDetail;
        } else {
            return customName + "/" + baseDetail;
        }
    }

    public static boolean isSecureWidevine() {
        // Returns true only if a Widevine MediaDrm can be created and reports security level L1 or
        // L3, compared case-insensitively. Any exception, including an unsupported scheme, gives
        // false, and the MediaDrm is released in finally however the check ends.
        try {
            MediaDrm mediaDrm = new MediaDrm(C.WIDEVINE_UUID);
            try {
                String securityLevel = WidevineUtils.getSecurityLevel(mediaDrm);
                if ("L1".equalsIgnoreCase(securityLevel) || "L3".equalsIgnoreCase(securityLevel)) {
                    return true;
                }
            } finally {
                mediaDrm.release();
            }
        } catch (Exception ignored) {

        }
        return false;
    }

    public static JSONObject getWidevineDeviceInfo() throws UnsupportedSchemeException {
        // MediaDrm exists only from API 18, so older devices get IllegalStateException instead of
        // a DRM report.
        if (Build.VERSION.SDK_INT < 18) {
            throw new IllegalStateException();
        }
        return WidevineUtils.getDrmInfo();
    }

    public static String networkTypeName(Context context) {
        // Maps the integer network type from ExoPlayer's NetworkTypeObserver to a short label. 7
        // and 8 both give "other", 9 and 10 both give "5g", and any unlisted value gives
        // "unknown".
        NetworkTypeObserver networkTypeObserver = NetworkTypeObserver.getInstance(context);
        int networkType = networkTypeObserver.getNetworkType();
        switch (networkType) {
            case 1:
                return "offline";

            case 2:
                return "wifi";

            case 3:
                return "2g";

            case 4:
                return "3g";

            case 5:
                return "4g";

            case 6:
                return "cellular";

            case 7:
            case 8:
                return "other";

            case 9:
            case 10:
                return "5g";

            default:
                return "unknown";
        }

    }

    /**
     * Selects entries of types by patterns: "*" selects all types, a plain pattern selects
     * the matching type, a pattern with a leading "-" excludes that type.
     *
     * @param types available types
     * @param pattern patterns
     * @return selected types, or types itself if there are no patterns
     */
    public static String[] applyFilter(String[] types, String[] pattern) {
        // An empty pattern array returns the input array itself. For types {a, b, c}, patterns {*,
        // -b} give {a, c}, and patterns {c, a} give {c, a}, in pattern order. {-b} alone gives an
        // empty array, since nothing is included.
        if (pattern.length == 0) {
            return types;
        }

        List<String> all = Arrays.asList(types);
        List<String> patterns = Arrays.asList(pattern);
        List<String> filterOut = new ArrayList<>();

        List<String> filteredTracks = new ArrayList<>();
        boolean isAllPresent = false;
        // With "*", every type is included up front, and the plain patterns below are then
        // ignored, so no type is added twice.
        if (patterns.contains("*")) {
            filteredTracks.addAll(all);
            isAllPresent = true;
        }

        for (String track : patterns) {
            if (track.startsWith("-")) {
                filterOut.add(track.substring(1));
            } else {
                if (!isAllPresent && all.contains(track)) {
                    filteredTracks.add(track);
                }
            }
        }
        // Exclusions apply after all inclusions and remove every occurrence, so "-a" wins over "a"
        // whatever their order.
        filteredTracks.removeAll(filterOut);

        return filteredTracks.toArray(new String[0]);
    }

    public static void checkExoPlayerVersion() {
        String expectedVersion = "2.14.2";
        String version = "none";
        // Reads ExoPlayerLibraryInfo.VERSION by reflection and throws RuntimeException unless it
        // equals the expected string. When the lookup fails the version stays "none", so a missing
        // ExoPlayer also throws, after logging the cause.
        try {
            Class<?> versionInfoClass = Class.forName("com.google.android.exoplayer2.ExoPlayerLibraryInfo");
            Field versionField = versionInfoClass.getField("VERSION");
            version = (String) versionField.get(null);
        } catch (ClassNotFoundException e) {
            Log.e("VdoPlayer", e.getClass().getSimpleName() + ": " + e.getMessage());
        } catch (NoSuchFieldException e) {
            Log.e("VdoPlayer", e.getClass().getSimpleName() + ": " + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e("VdoPlayer", e.getClass().getSimpleName() + ": " + e.getMessage());
        }

        if (!expectedVersion.equals(version)) {
            throw new RuntimeException("Unexpected ExoPlayer version. Expected " + expectedVersion + ", but found " + version);
        }
    }

    /**
     * @param text text to be truncated
     * @param maxLength max length of substring (inclusive) if > text.length()
     *                  then substring of entire text, else substring upto maxLength
     * @return substring of maxLength length, "NULLSTRING" if text == null,
     *         "INVALIDINDEX" if maxLength <= 0
     */
    public static String truncate(String text, int maxLength) {
        if (text == null) {
            return "NULLSTRING";
        }
        if (maxLength <= 0) {
            return "INVALIDINDEX";
        }
        // Caps the end index at the text length, so ("hello", 3) gives "hel" and ("hi", 5) gives
        // "hi".
        return text.substring(0, Math.min(text.length(), maxLength));
    }

    public static byte[] md5(byte[] bytes) throws NoSuchAlgorithmException {
        // Returns the 16-byte MD5 digest of the input; WidevineUtils hashes the device unique id
        // with it.
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(bytes);
        return messageDigest.digest();
    }

    public static String toHex(byte[] bytes) {
        // Writes two lowercase hex digits per byte, high nibble first, so byte 0x0A becomes "0a"
        // and -1 becomes "ff". An empty array gives an empty string.
        char[] chars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int intValue = bytes[j] & 0xff;  // convert unsigned byte to unsigned int
            chars[j*2] = HEX_CHARS[intValue >>> 4];  // get high 4 bits
            chars[j*2 + 1] = HEX_CHARS[intValue & 0x0F];  // get low 4 bits
        }
        return new String(chars);
    }
    private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    public static int toTrackType(int exoTracktype) {
        // Converts ExoPlayer's track type to this player's codes: audio 1, video 2, text 3 and
        // anything else -1.
        switch (exoTracktype) {
            case C.TRACK_TYPE_AUDIO:
                return 1;
            case C.TRACK_TYPE_VIDEO:
                return 2;
            case C.TRACK_TYPE_TEXT:
                return 3;
            default:
                return -1;
        }
    }

    public static Track createTrack(int groupIndex, int trackIndex, int unitIndex,
                                     int trackType, Format format) {
        // The track id is the packed index triple, so out-of-range indices throw
        // IllegalArgumentException here. Height, width, bitrate and language come straight from
        // the Format.
        int trackId = VdoUtils.packIndicesChecked(groupIndex, trackIndex, unitIndex);
        int type = VdoUtils.toTrackType(trackType);
        return new Track(trackId, type,
                format.height, format.width, format.bitrate, format.language);
    }

    /**
     * Performs the same check and packing as packIndices, but is visible only inside this package.
     */
    static int packIndicesChecked(int groupIndex, int trackIndex, int unitIndex)
            throws IllegalArgumentException {
        if (groupIndex > 7 || trackIndex > 0xff || unitIndex > 0x1f) {
            throw new IllegalArgumentException("indices too large: " +
                    "[" + groupIndex + ", " + trackIndex + ", " + unitIndex + "]");
        }
        // group index is at least 3 bits - 7
        // track index is at least 8 bits - 0xff
        // unit index is at least 5 bits - 0x1F
        // first 16 bits are 0 (for int trackId,)
        // next 3 bits for group
        // next 8 bits for track
        // last 5 bits for unit
        return (groupIndex << 13) | (trackIndex << 5) | unitIndex;
    }

    public static String buildLicenseRequest(String tech, VdoInitParams loadParams, String attestationStmt, byte[] media)
            throws JSONException, UnsupportedEncodingException {

        // Builds the license request as JSON and returns it Base64-encoded without line breaks. A
        // signature is used when present, otherwise the otp, and with neither an
        // IllegalArgumentException is thrown. The media bytes go Base64-encoded into
        // "licenseRequest", and attestationStmt is added only when non-null.
        JSONObject postData = new JSONObject();
        String signature = loadParams.signature;

        if (signature != null) {
            postData.put("signature", signature);
        } else {
            String otp = loadParams.otp;
            if (otp == null) {
                throw new IllegalArgumentException();
            }
            postData.put("otp", otp);
        }
        // org.json's put with a null value removes the key, so a null playbackInfo leaves it out
        // of the body.
        postData.put("playbackInfo", loadParams.playbackInfo);
        postData.put("tech", tech);
        postData.put("licenseRequest", Base64.encodeToString(media, Base64.NO_WRAP));
        if (attestationStmt != null) {
            postData.put("attestationStmt", attestationStmt);
        }

        return Base64.encodeToString(postData.toString().getBytes("UTF-8"), Base64.NO_WRAP);
    }

    /**
     * Generates view ids. The shared counter is used only below API 17, where View.generateViewId
     * is unavailable.
     */
    public static class ViewIdGenerator {

        private static final AtomicInteger counter = new AtomicInteger(1);

        /**
         * API compatible view.generateViewId()
         *
         * generates int values up to 2^24-1 and then loops back to 1
         *
         * @return an unused view id, for versions less than 17, loops back to 1 when exceeds 2^24-1
         */
        public static int generateId() {
            // Below API 17, a compare-and-set loop hands out the current counter value and
            // advances it, retrying if another thread moved the counter first. After 0x00FFFFFF
            // the next value wraps to 1, so ids run 1, 2, ..., 16777215, then 1 again.
            if (Build.VERSION.SDK_INT < 17) {
                while (true) {
                    int result = counter.get();
                    int newValue = result + 1;
                    if (newValue > 0x00FFFFFF) {
                        newValue = 1;
                    }
                    if (counter.compareAndSet(result, newValue)) {
                        return result;
                    }
                }
            } else {
                return View.generateViewId();
            }
        }
    }
}
