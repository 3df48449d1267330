/*
 * Maps the player's numeric error codes to fixed English messages and falls back to a text that
 * names the code, so every code yields something to show.
 */
package com.ralronia.aegis.media.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * Readable text for the player's numeric error codes.
 */
public final class ErrorMessages {

    /**
     * Filled once by the static block when the class initialises, and only read afterwards.
     */
    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        // Each code maps to one message. Putting the same code twice would keep only the later
        // text.
        MESSAGES.put(1202, "Playback stopped because USB debugging is enabled");
        MESSAGES.put(1220, "This video cannot be played on this device");
        MESSAGES.put(1251, "DRM scheme not supported on this device");
        MESSAGES.put(1270, "Device verification failed");
        MESSAGES.put(1271, "Google Play services are not available for device verification");
        MESSAGES.put(3100, "Invalid media information");
        MESSAGES.put(4101, "Invalid playback information");
        MESSAGES.put(4102, "No offline data found for this video");
        MESSAGES.put(5110, "Could not load video data");
        MESSAGES.put(5112, "Video data request was refused");
        MESSAGES.put(5113, "Server error while loading video data");
        MESSAGES.put(5120, "Could not load media information");
        MESSAGES.put(5122, "Media information request was refused");
        MESSAGES.put(5123, "Server error while loading media information");
        MESSAGES.put(5124, "Network error while loading media information");
        MESSAGES.put(5130, "Could not load the video manifest");
        MESSAGES.put(5132, "Video manifest request was refused");
        MESSAGES.put(5133, "Server error while loading the video manifest");
        MESSAGES.put(6101, "Internal player error");
        MESSAGES.put(6102, "Offline license is missing or invalid");
        MESSAGES.put(6120, "Video could not be rendered");
        MESSAGES.put(6121, "Video surface error");
        MESSAGES.put(6122, "Video decoder could not be initialised");
        MESSAGES.put(6130, "Video data could not be parsed");
        MESSAGES.put(6151, "DRM error");
    }

    /**
     * Private constructor: the class only holds the static lookup and is never instantiated.
     */
    private ErrorMessages() {
    }

    /** The text for code, or a generic text naming the code when it is not known. */
    public static String getMessage(int code) {
        // An unknown code is not an error: 9999 gives "Error 9999", while a known code such as
        // 5120 gives its stored text.
        String message = MESSAGES.get(code);
        return message != null ? message : "Error " + code;
    }
}
