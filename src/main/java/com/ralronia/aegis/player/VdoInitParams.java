package com.ralronia.aegis.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralronia.aegis.player.internal.log.VdoUtils;

import java.util.Arrays;

/**
 * immutable parameters for initialization of a {@link VdoPlayer}
 */
public final class VdoInitParams implements Parcelable {

    /**
     * OTP (one time password). May be null in case of offline (media id) initialization
     * or signature based initialization
     */
    public final String otp;

    /**
     * Signature. May be null in case of offline (media id) initialization
     * or OTP based initialization
     */
    public final String signature;

    /**
     * playback info associated with the OTP/signature
     */
    public final String playbackInfo;

    /**
     * whether to initialize in offline mode or not
     */
    public final boolean offlinePlayback;
    /**
     * Media id of an already downloaded video. May be null for online playback.
     */
    public final String mediaId;
    /**
     * The start time of the video to play.
     * In milliseconds
     */
    public final int startTimeMs;
    /**
     * The end time of the video.
     */
    public final int endTimeMs;
    /**
     * The time from where playback should resume.
     * In milliseconds
     */
    public final int resumeTimeMs;
    /**
     * Whether to autoplay the video or not
     */
    public final boolean autoplay;
    /**
     * Whether to set the lowest bitrate for the video.
     */
    public final boolean forceLowestBitrate;
    /**
     * Whether to set the highest possible bitrate for the video.
     */
    public final boolean forceHighestSupportedBitrate;
    /**
     * The maximum video bit rate to fetch in kb/s.
     */
    public final int maxVideoBitrateKbps;
    /**
     * How much media should be buffered in ms
     */
    public final int bufferingGoalMs;
    /**
     * The technologies to be forcefully used.
     */
    public final String[] techOverride;
    /**
     * If set to true, disables all analytics related calls.
     */
    public final boolean disableAnalytics;
    /**
     * Whether to allow ADB debugging.
     */
    public final boolean allowAdbDebugging;
    /**
     * SafetyNet API key.
     */
    public final String safetyNetApiKey;

    /**
     * The language code of the captions that needs to be chosen initially.
     */
    public final String preferredCaptionsLanguage;

    /**
     * Creates an instance of this class to initialize a {@link VdoPlayer}.
     *
     * @param otp one time password
     * @param playbackInfo playback info
     * @param offlinePlayback whether the media is offline/downloaded or not
     * @param mediaId media id if offlineplayback=true, may be null otherwise
     * @param startTimeMs clip start time in ms, must not be negative
     * @param endTimeMs clip end time in ms, must be greater than startTimeMs
     * @param resumeTimeMs time from where playback should resume
     * @param autoplay whether to start playback automatically
     */
    private VdoInitParams(String otp, String signature, String playbackInfo, String safetyNetApiKey, String preferredCaptionsLanguage,
                         boolean offlinePlayback, String mediaId, int startTimeMs, int endTimeMs, int resumeTimeMs, boolean autoplay,
                          boolean forceLowestBitrate, boolean forceHighestSupportedBitrate, int maxVideoBitrateKbps, int bufferingGoalMs, String[] techOverride, boolean disableAnalytics, boolean allowAdbDebugging) {
        // Rejects a negative start, a non-positive end, or an end not after the start. The
        // factories and the Builder default to 0 and Integer.MAX_VALUE, which pass. resumeTimeMs
        // is not checked against this range.
        if (startTimeMs < 0 || endTimeMs <= 0 || startTimeMs >= endTimeMs) {
            throw new IllegalArgumentException();
        }

        this.otp = otp;
        this.signature = signature;
        this.playbackInfo = playbackInfo;
        this.safetyNetApiKey = safetyNetApiKey;
        this.preferredCaptionsLanguage = preferredCaptionsLanguage;

        this.offlinePlayback = offlinePlayback;
        this.mediaId = mediaId;

        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.resumeTimeMs = resumeTimeMs;
        this.autoplay = autoplay;
        this.forceLowestBitrate = forceLowestBitrate;
        this.forceHighestSupportedBitrate = forceHighestSupportedBitrate;
        this.maxVideoBitrateKbps = maxVideoBitrateKbps;
        this.bufferingGoalMs = bufferingGoalMs;
        // The array is stored without copying, so a caller who keeps the array passed to the
        // Builder can still change it after build.
        this.techOverride = techOverride;

        this.disableAnalytics = disableAnalytics;
        this.allowAdbDebugging = allowAdbDebugging;
    }

    /**
     * The read order must match writeToParcel field for field. This constructor skips the clip
     * range check done by the other constructor.
     */
    private VdoInitParams(Parcel in) {
        otp = in.readString();
        signature = in.readString();
        playbackInfo = in.readString();
        safetyNetApiKey = in.readString();
        preferredCaptionsLanguage = in.readString();
        offlinePlayback = (in.readInt() != 0);
        mediaId = in.readString();
        startTimeMs = in.readInt();
        endTimeMs = in.readInt();
        resumeTimeMs = in.readInt();
        autoplay = (in.readInt() != 0);
        forceLowestBitrate = (in.readInt() != 0);
        forceHighestSupportedBitrate = (in.readInt() != 0);
        maxVideoBitrateKbps = in.readInt();
        bufferingGoalMs = in.readInt();
        String[] tempTechOverride = in.createStringArray();
        // A null array from the parcel becomes empty, which keeps the length access in the copying
        // Builder constructor from failing.
        techOverride = tempTechOverride!=null ? tempTechOverride : new String[0];
        disableAnalytics = (in.readInt() != 0);
        allowAdbDebugging = (in.readInt() != 0);
    }


    /**
     * creates a {@link Builder} to create {@link VdoInitParams}
     *
     * @return builder instance
     */
    public Builder getBuilder() {
        return new Builder(this);
    }

    /**
     * creates object to play a previously downloaded video
     *
     * @param mediaId media id
     * @return the object
     */
    public static VdoInitParams createParamsForOffline(String mediaId) {
        // Offline parameters leave the otp, signature and playbackInfo null and turn on autoplay
        // and ADB debugging, like the other factories.
        return new VdoInitParams(null, null, null, null, null,true, mediaId, 0, Integer.MAX_VALUE,  0, true, false, false, Integer.MAX_VALUE, 0, new String[0],false, true);
    }

    /**
     * creates object with playback otp and playbackInfo
     *
     * @param otp one time password
     * @param playbackInfo playbackInfo associated with the otp
     * @return the object
     */
    public static VdoInitParams createParamsWithOtp(String otp, String playbackInfo) {
        return new VdoInitParams(otp, null, playbackInfo, null,  null,false, null, 0, Integer.MAX_VALUE, 0, true, false, false, Integer.MAX_VALUE, 0, new String[0],false, true);
    }

    /**
     * creates object with playback signature and playbackInfo
     *
     * @param signature the signature
     * @param playbackInfo playbackInfo associated with the signature
     * @return the object
     */
    public static VdoInitParams createParamsWithSignature(String signature, String playbackInfo) {
        return new VdoInitParams(null, signature, playbackInfo, null,  null, false, null, 0, Integer.MAX_VALUE, 0, true, false, false, Integer.MAX_VALUE,  0, new String[0], false, true);
    }

    /**
     * Builder class for creating VdoInitParams instances. <br/>
     * Note In case of doubt of how to create the instance
     * use {@link VdoInitParams#createParamsWithOtp}. <br/>
     * In case of offline video use {@link VdoInitParams#createParamsForOffline}.
     */
    public static class Builder {
        private String otp;
        private String signature;
        private String playbackInfo;
        private String safetyNetApiKey;
        private String preferredCaptionsLanguage;
        private boolean offlinePlayback;
        private String mediaId;
        private int startTimeMs = 0;
        private int endTimeMs = Integer.MAX_VALUE;
        private int resumeTimeMs = 0;
        private boolean autoplay = true;
        private boolean forceLowestBitrate;
        private boolean forceHighestSupportedBitrate;
        private int maxVideoBitrateKbps = Integer.MAX_VALUE;
        private int bufferingGoalMs;
        private String[] techOverride = new String[0];
        private boolean disableAnalytics;
        private boolean allowAdbDebugging = true;


        /**
         * The defaults match the values used by the static factory methods.
         */
        public Builder() {
        }

        private Builder(VdoInitParams params) {
            otp = params.otp;
            signature = params.signature;
            playbackInfo = params.playbackInfo;
            safetyNetApiKey = params.safetyNetApiKey;
            preferredCaptionsLanguage = params.preferredCaptionsLanguage;
            offlinePlayback = params.offlinePlayback;
            mediaId = params.mediaId;
            startTimeMs = params.startTimeMs;
            endTimeMs = params.endTimeMs;
            resumeTimeMs = params.resumeTimeMs;
            autoplay = params.autoplay;
            forceLowestBitrate = params.forceLowestBitrate;
            forceHighestSupportedBitrate = params.forceHighestSupportedBitrate;
            maxVideoBitrateKbps = params.maxVideoBitrateKbps;
            bufferingGoalMs = params.bufferingGoalMs;
            // Copies the array so that builders made from an instance do not share it with that
            // instance.
            techOverride = Arrays.copyOf(params.techOverride, params.techOverride.length);
            disableAnalytics = params.disableAnalytics;
            allowAdbDebugging = params.allowAdbDebugging;
        }

        /**
         * set one time password
         * only has to be called if not having offlinePlayback.
         *
         * @param otp the otp
         * @return the builder instance
         */
        public Builder setOtp(String otp) {
            this.otp = otp;
            // Setting any online credential switches back to online mode, but mediaId is kept.
            this.offlinePlayback = false;
            return this;
        }


        /**
         * set playbackInfo associated with the otp.
         * only has to be called if not having offlinePlayback.
         *
         * @param playbackInfo playbackInfo
         * @return the builder instance
         */
        public Builder setPlaybackInfo(String playbackInfo) {
            this.playbackInfo = playbackInfo;
            this.offlinePlayback = false;
            return this;
        }

        /**
         * set offline playback with download media id
         * to be used when offlinePlayback of video already downloaded
         * otp, signature and playbackInfo are cleared in this case
         *
         * @param mediaId the media id
         * @return the builder instance
         */
        public Builder setOfflinePlayback(String mediaId) {
            // The otp, playbackInfo and signature are cleared, but calling setOtp, setPlaybackInfo
            // or setSignature afterwards turns offline mode off again.
            this.mediaId = mediaId;
            this.offlinePlayback = true;
            this.otp = null;
            this.playbackInfo = null;
            this.signature = null;
            return this;
        }

        /**
         * set clip start and end times in the media.
         * startTime must not be negative and endTime must be greater than startTime
         *
         * @param startTimeMs In milliseconds.
         * @param endTimeMs In milliseconds.
         * @return the builder instance
         */
        public Builder setClips(int startTimeMs, int endTimeMs) {
            // Values are validated only in build, which throws IllegalArgumentException for an
            // invalid range.
            this.startTimeMs = startTimeMs;
            this.endTimeMs = endTimeMs;
            return this;
        }

        /**
         * In milliseconds
         *
         * @param resumeTimeMs Where playback will be resumed from. If 0, will play from the beginning.
         * @return the builder instance
         */
        public Builder setResumeTime(int resumeTimeMs) {
            this.resumeTimeMs = resumeTimeMs;
            return this;
        }

        /**
         * If true, the media will start playback automatically.
         *
         * @param autoplay The default value of autoplay is true.
         * @return the builder instance
         */
        public Builder setAutoplay(boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        /**
         * set preferred caption language
         *
         * @param preferredCaptionsLanguage language
         * @return the builder instance
         */
        public Builder setPreferredCaptionsLanguage(String preferredCaptionsLanguage) {
            this.preferredCaptionsLanguage = preferredCaptionsLanguage;
            return this;
        }

        /**
         * If true, the media will be played back with lowest available bit rate.
         *
         * @param forceLowestBitrate The default value is false.
         * @return the builder instance
         */
        public Builder setForceLowestBitrate(boolean forceLowestBitrate) {
            this.forceLowestBitrate = forceLowestBitrate;
            return this;
        }

        /**
         * If true, the media will be played back with the highest available and supported bit rate.
         *
         * @param forceHighestSupportedBitrate The default value is false.
         * @return the builder instance
         */
        public Builder setForceHighestSupportedBitrate(boolean forceHighestSupportedBitrate) {
            this.forceHighestSupportedBitrate = forceHighestSupportedBitrate;
            return this;
        }

        /**
         * The player will not fetch any bit rate which is higher than this value.
         *
         * @param maxVideoBitrateKbps The default value is Integer.MAX_VALUE.
         * @return the builder instance
         */
        public Builder setMaxVideoBitrateKbps(int maxVideoBitrateKbps) {
            this.maxVideoBitrateKbps = maxVideoBitrateKbps;
            return this;
        }

        /**
         * Sets the amount of milliseconds of media the player needs to buffer in memory.
         *
         * @param bufferingGoalMs The default value is 0.
         * @return the builder instance
         */
        public Builder setBufferingGoalMs(int bufferingGoalMs) {
            this.bufferingGoalMs = bufferingGoalMs;
            return this;
        }

        /**
         * Sets the technology that will be forcefully used.
         *
         * @param techOverride The default value is an empty array. null is treated as an empty array.
         * @return the builder instance
         */
        public Builder setTechOverride(String[] techOverride) {
            // A null argument is replaced with an empty array so that the Arrays.copyOf in
            // getBuilder never meets null.
            this.techOverride = techOverride==null? new String[0]: techOverride;
            return this;
        }

        /**
         * this has to be called only if you want to disable analytics.
         *
         * @param disableAnalytics If set to true, disables all analytics related calls. Enabled by default
         * @return the builder instance
         */
        public Builder setDisableAnalytics(boolean disableAnalytics) {
            this.disableAnalytics = disableAnalytics;
            return this;
        }

        /**
         * Sets whether to allow ADB debugging or not. Enabled by default
         *
         * @param allowAdbDebugging default is true
         * @return the builder instance
         */
        public Builder setAllowAdbDebugging(boolean allowAdbDebugging) {
            this.allowAdbDebugging = allowAdbDebugging;
            return this;
        }

        /**
         * supply the SafetyNet API Key.
         *
         * @param apiKey the api key
         * @return the builder instance
         */
        public Builder setSafetyNetApiKey(String apiKey) {
            this.safetyNetApiKey = apiKey;
            return this;
        }

        /**
         * set playback signature.
         * Only has to be called if not having offlinePlayback.
         *
         * @param signature the signature
         * @return the builder instance
         */
        public Builder setSignature(String signature) {
            this.signature = signature;
            this.offlinePlayback = false;
            return this;
        }

        /**
         * builds an immutable VdoInitParams instance
         *
         * @return the VdoInitParams object
         */
        public VdoInitParams build() {
            return new VdoInitParams(otp, signature, playbackInfo, safetyNetApiKey, preferredCaptionsLanguage,
                    offlinePlayback, mediaId, startTimeMs, endTimeMs, resumeTimeMs,
                    autoplay, forceLowestBitrate, forceHighestSupportedBitrate, maxVideoBitrateKbps, bufferingGoalMs, techOverride, disableAnalytics, allowAdbDebugging);
        }

    }


    /**
     * hashCode is not overridden alongside this method, so equal instances may hash differently in
     * hash-based collections.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VdoInitParams that = (VdoInitParams) o;

        if (offlinePlayback != that.offlinePlayback) {
            return false;
        }
        if (!VdoUtils.equalsNullSafe(otp, that.otp)) {
            return false;
        }
        if (!VdoUtils.equalsNullSafe(signature, that.signature)) {
            return false;
        }
        if (!VdoUtils.equalsNullSafe(playbackInfo, that.playbackInfo)) {
            return false;
        }
        if (!VdoUtils.equalsNullSafe(safetyNetApiKey, that.safetyNetApiKey)) {
            return false;
        }
        if (!VdoUtils.equalsNullSafe(preferredCaptionsLanguage, that.preferredCaptionsLanguage)) {
            return false;
        }
        if (!VdoUtils.equalsNullSafe(mediaId, that.mediaId)) {
            return false;
        }
        if (startTimeMs != that.startTimeMs) {
            return false;
        }

        if (endTimeMs != that.endTimeMs) {
            return false;
        }

        if (resumeTimeMs != that.resumeTimeMs) {
            return false;
        }

        if (autoplay != that.autoplay) {
            return false;
        }

        if (forceLowestBitrate != that.forceLowestBitrate) {
            return false;
        }

        if (forceHighestSupportedBitrate != that.forceHighestSupportedBitrate) {
            return false;
        }

        if (maxVideoBitrateKbps != that.maxVideoBitrateKbps) {
            return false;
        }

        if (bufferingGoalMs != that.bufferingGoalMs) {
            return false;
        }

        // Arrays.equals compares the contents, so separately built arrays holding the same strings
        // are equal.
        if (!Arrays.equals(techOverride, that.techOverride)) {
            return false;
        }

        if (disableAnalytics != that.disableAnalytics) {
            return false;
        }

        if (allowAdbDebugging != that.allowAdbDebugging) {
            return false;
        }

        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract for the Parcel constructor; add or reorder fields in
        // both places together.
        dest.writeString(otp);
        dest.writeString(signature);
        dest.writeString(playbackInfo);
        dest.writeString(safetyNetApiKey);
        dest.writeString(preferredCaptionsLanguage);
        dest.writeInt(offlinePlayback ? 1 : 0);
        dest.writeString(mediaId);
        dest.writeInt(startTimeMs);
        dest.writeInt(endTimeMs);
        dest.writeInt(resumeTimeMs);
        dest.writeInt(autoplay ? 1 : 0);
        dest.writeInt(forceLowestBitrate ? 1 : 0);
        dest.writeInt(forceHighestSupportedBitrate ? 1 : 0);
        dest.writeInt(maxVideoBitrateKbps);
        dest.writeInt(bufferingGoalMs);
        dest.writeStringArray(techOverride);
        dest.writeInt(disableAnalytics ? 1 : 0);
        dest.writeInt(allowAdbDebugging ? 1 : 0);
    }

    public static final Creator<VdoInitParams> CREATOR = new Creator<VdoInitParams>() {
        @Override
        public VdoInitParams createFromParcel(Parcel in) {
            return new VdoInitParams(in);
        }

        @Override
        public VdoInitParams[] newArray(int size) {
            return new VdoInitParams[size];
        }
    };
}
