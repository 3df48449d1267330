/*
 * Reads properties of the Widevine MediaDrm into a JSON object for device reports. Each property
 * is read separately, so one failure only omits that key. The device unique id is stored as an MD5
 * hex string rather than raw bytes, and once created the MediaDrm is released in finally.
 */
package com.ralronia.aegis.player.internal.log;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.util.Log;

import com.google.android.exoplayer2.C;

import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

final class WidevineUtils {

    /**
     * @return deviceInfo JSONObject
     */
    public static JSONObject getDrmInfo() throws UnsupportedSchemeException {
        // Throws UnsupportedSchemeException to the caller when Widevine is unavailable.
        MediaDrm mediaDrm = new MediaDrm(C.WIDEVINE_UUID);

        final String[] strings = new String[]{MediaDrm.PROPERTY_DESCRIPTION,
                MediaDrm.PROPERTY_VENDOR, MediaDrm.PROPERTY_VERSION, MediaDrm.PROPERTY_ALGORITHMS,
                "systemId", "securityLevel",
                "appId",
                "maxHdcpLevel", "hdcpLevel",
                "maxNumberOfSessions", "numberOfOpenSessions",
                "oemCryptoApiVersion"
        };

        JSONObject deviceInfo = new JSONObject();
        try {
            for (String string : strings) {
                try {
                    String s = mediaDrm.getPropertyString(string);
                    deviceInfo.put(string, s);
                } catch (JSONException | IllegalArgumentException | IllegalStateException e) {
                    VdoUtils.logDebug("WSU", Log.getStackTraceString(e));
                }
            }

            try {
                // Hashing with md5 and formatting with toHex gives a 32-character lowercase
                // string.
                byte[] deviceUniqueId = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
                String uniqueIdHashHex = VdoUtils.toHex(VdoUtils.md5(deviceUniqueId));
                deviceInfo.put("deviceUniqueId", uniqueIdHashHex);
            } catch (JSONException | IllegalArgumentException | IllegalStateException | NoSuchAlgorithmException e) {
                VdoUtils.logDebug("WSU", Log.getStackTraceString(e));
            }

        } finally {
            mediaDrm.release();
        }

        return deviceInfo;
    }

    public static String getSecurityLevel(MediaDrm mediaDrm) throws IllegalStateException {
        // isSecureWidevine compares this value against L1 and L3.
        return mediaDrm.getPropertyString("securityLevel");
    }

}
