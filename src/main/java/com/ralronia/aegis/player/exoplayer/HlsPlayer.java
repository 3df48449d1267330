/*
 * Plays HLS streams on top of ExoPlaybackEngine after resolving an OTP into stream metadata.
 * loadRequest fills pendingEvents with subtitle entries, installs a shared cookie manager if no
 * default exists, and posts fetchMeta to a dedicated network thread. fetchMeta GETs a base64 JSON
 * payload and sets mediaUrl, otpCode, playbackToken, licenseUrl and currentMedia. It then
 * dispatches watermark annotations and an analytics event, stores response cookies and posts
 * message 2 to handler; failures post message 1 with a PlaybackError. createMediaSource then
 * merges an HLS source for mediaUrl with one WebVTT source per subtitle entry, and toPlaybackError
 * maps ExoPlayer failures to message codes.
 */
package com.ralronia.aegis.player.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import com.ralronia.aegis.analytics.AnalyticsSession;
import com.ralronia.aegis.media.MediaInfo;
import com.ralronia.aegis.media.internal.BitrateCalculator;
import com.ralronia.aegis.media.internal.ErrorMessages;
import com.ralronia.aegis.player.internal.log.VdoUtils;
import com.ralronia.aegis.player.watermark.WatermarkConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class HlsPlayer extends ExoPlaybackEngine {
    private static final String TAG = "VdoHls";

    /**
     * One manager shared by every instance; ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain
     * matches the server that sent them.
     */
    private static final CookieManager cookieManager = new CookieManager();
    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Started in the constructor; fetchMeta runs here, and its results return to the engine only
     * as messages or posts on handler.
     */
    private final HandlerThread networkThread;
    private final Handler networkHandler;
    /**
     * Set only by a successful fetchMeta and cleared by stop, so createMediaSource needs a
     * completed meta fetch first.
     */
    private String mediaUrl;

    /**
     * Decoded meta JSON, sent to analytics and cleared by stop; it is stored before parsing, so it
     * is set even when parsing then fails.
     */
    private String decodedMeta;

    public HlsPlayer(Context context, SurfaceView surfaceView, AnalyticsSession session) {
        super(context, surfaceView, session);
        this.networkThread = new HandlerThread("VdoHls:NetworkThread");
        networkThread.start();
        this.networkHandler = new Handler(networkThread.getLooper());
    }

    /**
     * Decodes base64, parses JSON and returns its message field. Any failure, such as bad base64,
     * non-JSON text, a missing key or a null input, returns null so the caller falls back to
     * ErrorMessages.
     */
    private static String decodeErrorMessage(String rawCause){
        try {
            byte[] data = Base64.decode(rawCause, Base64.DEFAULT);
            String encodedErrorMessage = new String(data);
            JSONObject msgJson = new JSONObject(encodedErrorMessage);
            return msgJson.getString("message");
        } catch (Exception e){
            return null;
        }
    }

    /**
     * Runs on the network thread; IOException and JSONException go back to the runnable in
     * loadRequest, which turns them into error messages.
     */
    private void fetchMeta(String otp) throws IOException, JSONException {
        // The system property ralronia.aegis.servers.url points the meta request at another host.
        String metaUrl = System.getProperty("ralronia.aegis.servers.url", "https://meta.example") + "/a/?p=hls&o=" + otp;
        HttpURLConnection conn = (HttpURLConnection) new URL(metaUrl).openConnection();
        conn.setRequestMethod("GET");
        // getResponseCode sends the request; every status but 200, including other 2xx codes,
        // takes the error path.
        int responseCode = conn.getResponseCode();
        VdoUtils.logDebug(TAG, "response code = " + responseCode);

        String metaError = null;

        if(responseCode != 200){
            VdoUtils.logDebug(TAG, "meta call failed: " + responseCode);

            InputStream errorStream = conn.getErrorStream();
            String cause = null;
            try {
                // The error stream can be null, or reading it can fail; the literal "metaError"
                // then stands in as the cause text.
                cause = errorStream == null ? "metaError" : readStream(errorStream);
            } catch (IOException e) {
                cause = "metaError";
                VdoUtils.logError(TAG, Log.getStackTraceString(e));
            }

            // Classifies by status. 4xx gives 5122 and tries the server's own message, 5xx gives
            // 5123, and anything else, such as 204, gives 5120. A 404 with a plain-text body fails
            // decoding, so ErrorMessages.getMessage(5122) supplies the text.
            int messageCode;
            if (responseCode >= 400 && responseCode < 500) {
                metaError = decodeErrorMessage(cause);
                messageCode = 5122;
            } else if (responseCode >= 500 && responseCode < 600) {
                messageCode = 5123;
            } else {
                messageCode = 5120;
            }
            if(metaError == null) {
                metaError = ErrorMessages.getMessage(messageCode);
            }
            ErrorCause causeObj = new ErrorCause("metaError", responseCode, metaUrl, cause);
            // The return skips metadata parsing and cookie storage, so a failed fetch leaves
            // mediaUrl unset.
            handler.obtainMessage(1, new PlaybackError(messageCode, metaError, causeObj)).sendToTarget();
            return;
        }

        BufferedReader reader=new BufferedReader(new InputStreamReader(conn.getInputStream()));
        StringBuilder sb=new StringBuilder();
        String currentLine;
        while((currentLine=reader.readLine())!= null){
            sb.append(currentLine);
        }
        reader.close();

        // The success body is base64 text that decodes to the JSON metadata.
        byte[] data = Base64.decode(sb.toString(), Base64.DEFAULT);
        String decodedResponse = new String(data);
        VdoUtils.logDebug("response_decoded", decodedResponse);

        this.decodedMeta = decodedResponse;
        JSONObject responseObject = new JSONObject(decodedResponse);

        // The url, id and title fields are required; a missing one throws JSONException, which
        // loadRequest reports as 3100.
        String cdnURL = responseObject.getString("url");
        VdoUtils.logDebug("targetUrl", cdnURL);
        this.mediaUrl = cdnURL;

        otpCode = responseObject.getString("id");
        playbackToken = responseObject.getString("title");
        // description is optional and becomes "NA" when absent.
        licenseUrl = ( responseObject.has("description") ? responseObject.getString("description") : "NA" );

        // The duration is read as whole seconds and scaled to milliseconds, e.g. "125" becomes
        // 125000.
        int durationMs = 1000 * Integer.parseInt(responseObject.getString("duration"));
        selectedIndex = durationMs;

        currentMedia = new MediaInfo(1, otpCode, playbackToken, licenseUrl, durationMs);

        // dispatch watermark annotations, if any
        try {
            // Annotation errors are only logged, so bad watermark data never fails playback.
            if(responseObject.has("annotations")) {
                String annotationsJson = responseObject.getString("annotations");
                dispatchAnnotations(annotationsJson);
            }
        } catch (Exception e){
            VdoUtils.logError(TAG, Log.getStackTraceString(e));
        }

        // signal to dispatch - hlsMeta, if available
        try {
            // An analytics failure is likewise only logged.
            sendHlsMeta(decodedMeta);
        } catch (Exception e){
            VdoUtils.logError(TAG, Log.getStackTraceString(e));
        }

        // Cookies are stored only after a successful fetch, so later HttpURLConnection requests
        // that consult the default CookieHandler carry them.
        storeCookies(conn.getHeaderFields());
        // Posted last so every field above is set before handler reacts to the ready signal.
        handler.obtainMessage(2).sendToTarget();
    }

    private void sendHlsMeta(final String hlsMeta) {
        // The local copy keeps the null check and the call on the same reference.
        AnalyticsSession session = this.session;
        if (session != null) {
            session.logEvent("hlsMeta", hlsMeta);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void dispatchAnnotations(String annotationsJson) throws JSONException {
        final WatermarkConfig[] annotations = VdoUtils.parseWatermarks(annotationsJson);
        if (annotations.length > 0){
            handler.post(() -> {
                if (cueListener != null)
                    cueListener.onCues(annotations);
            });
        }
    }

    /**
     * Keeps any existing default CookieHandler; storeCookies later writes into whatever default is
     * set.
     */
    private void installCookieHandler() {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(cookieManager);
        }
    }

    @Override
    public void prepare() {
        networkThread.quit();
    }

    /**
     * Clears pendingEvents first so subtitles from an earlier request never carry over. A
     * JSONException while filling them is logged and loading goes on.
     */
    @Override
    protected void loadRequest(final PlaybackConfig request) {
        try {
            pendingEvents.clear();
            if (!request.initParams.offlinePlayback) {
                // fetch subs only when online playback
                BitrateCalculator bitrateCalculator = new BitrateCalculator(request.otp);
                bitrateCalculator.fillEntries(pendingEvents);
            }
        } catch (JSONException e) {
            VdoUtils.logError(TAG, Log.getStackTraceString(e));
        }

        // Runs before the post because storeCookies reads CookieHandler.getDefault() on the
        // network thread.
        installCookieHandler();
        // IOException maps to 5124 and JSONException to 3100; both post message 1 with
        // responseCode -1 and no URL.
        networkHandler.post(() -> {
            try{
                fetchMeta(request.initParams.otp);
            } catch (IOException e) {
                VdoUtils.logError(TAG, "meta data error: " + Log.getStackTraceString(e));
                String message = ErrorMessages.getMessage(5124);
                ErrorCause causeObj = new ErrorCause("IOException", -1, null, e.getMessage());
                handler.obtainMessage(1, new PlaybackError(5124, message, causeObj)).sendToTarget();
            } catch (JSONException e) {
                VdoUtils.logError(TAG, "meta data error: " + Log.getStackTraceString(e));
                String message = ErrorMessages.getMessage(3100);
                ErrorCause cause = new ErrorCause("JSONException", -1, null, e.getMessage());
                handler.obtainMessage(1, new PlaybackError(3100, message, cause)).sendToTarget();
            }
        });
    }

    @Override
    public void stop(){
        super.stop();
        // Clearing these stops a later createMediaSource from reusing the old stream or meta.
        mediaUrl = null;
        decodedMeta = null;
    }

    @Override
    protected MediaSource createMediaSource(DataSource.Factory factory, MediaSourceEventListener eventListener, Handler eventHandler, String ua) {
        Uri uri = Uri.parse(mediaUrl);

        HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(factory);
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(uri)
                .setMimeType(MimeTypes.APPLICATION_M3U8)
                .build();
        MediaSource mediaSource = hlsFactory.createMediaSource(mediaItem);

        mediaSource.addEventListener(eventHandler, eventListener);

        if(pendingEvents.isEmpty()){
            return mediaSource;
        }

        // subs present
        try {
            List<MediaSource> subSources = new ArrayList<>();
            for (BitrateCalculator.TrackEntry trackEntry : pendingEvents) {
                Uri subUri = Uri.parse(trackEntry.url);
                //noinspection deprecation
                MediaItem.Subtitle subtitle = new MediaItem.Subtitle(subUri, MimeTypes.TEXT_VTT, trackEntry.language, 0);
                subSources.add(new SingleSampleMediaSource.Factory(factory)
                        .createMediaSource(subtitle, C.TIME_UNSET));
            }

            // The HLS source sits at index 0 and subtitles follow in pendingEvents order; two
            // entries give an array of length 3.
            MediaSource[] allSources = new MediaSource[subSources.size() + 1];
            allSources[0] = mediaSource;
            for (int i = 0; i < subSources.size(); i++) {
                allSources[i + 1] = subSources.get(i);
            }
            return new MergingMediaSource(allSources);

        } catch (Exception e) {
            // Any failure building subtitle sources falls back to the HLS source alone.
            VdoUtils.logError(TAG, Log.getStackTraceString(e));
            return mediaSource;
        }
    }

    @Override
    protected PlaybackError toPlaybackError(ExoPlaybackException e) {
        int messageCode;
        ErrorCause cause;
        String epName;
        Exception error = null;
        String errMsg = null;
        String url = null;
        int responseCode = -1;

        if (e.type == ExoPlaybackException.TYPE_SOURCE) {
            epName = "source";
            error = e.getSourceException();
            if(error instanceof HttpDataSource.HttpDataSourceException) {
                try {
                    // A null dataSpec or uri leaves url null, which is then classed as a
                    // non-playlist load.
                    url = ((HttpDataSource.HttpDataSourceException) error).dataSpec.uri.toString();
                } catch (NullPointerException ignored){
                }
                if (error instanceof HttpDataSource.InvalidResponseCodeException) {
                    HttpDataSource.InvalidResponseCodeException ricError = (HttpDataSource.InvalidResponseCodeException) error;
                    responseCode = ricError.responseCode;
                }
                if(url != null && url.contains("m3u8")){
                    // manifest load
                    if (responseCode >= 400 && responseCode < 500) {
                        messageCode = 5132;
                    } else if (responseCode >= 500 && responseCode < 600) {
                        messageCode = 5133;
                    } else {
                        messageCode = 5130;
                    }
                } else {
                    if (responseCode >= 400 && responseCode < 500) {
                        messageCode = 5112;
                    } else if (responseCode >= 500 && responseCode < 600) {
                        messageCode = 5113;
                    } else {
                        messageCode = 5110;
                    }
                }
            }

            else if (error instanceof ParserException) {
                messageCode = 6130;
            } else {
                messageCode = 5110;
            }

        }
        else if (e.type == ExoPlaybackException.TYPE_RENDERER) {
            epName = "renderer";
            error = e.getRendererException();

            if (error instanceof MediaCodecRenderer.DecoderInitializationException) {
                messageCode = 6122;
            } else {
                messageCode = 6120;
            }
        }
        else { // unexpected
            epName = "unexpected";
            error = e.getUnexpectedException();

            // The surface check runs only on API 21 and above; older devices always get 6101.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isSurfaceError(error)) {
                messageCode = 6121;
            } else {
                messageCode = 6101;
            }

        }

        // Stores the inner error's stack trace text, or null when there is none.
        cause = new ErrorCause(epName, responseCode, url,
                error == null ? null : Log.getStackTraceString(error));

        VdoUtils.logError(TAG, "epError: "+cause.toString() + "--" + Log.getStackTraceString(e));
        errMsg = ErrorMessages.getMessage(messageCode);
        return new PlaybackError(messageCode, errMsg, cause);
    }

    /**
     * Joins lines with their line breaks dropped and closes the reader, which closes the stream.
     */
    private String readStream(InputStream inputStream) throws IOException {
        //noinspection CharsetObjectCanBeUsed
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            sb.append(line);
        }
        bufferedReader.close();
        return sb.toString();
    }

    /**
     * Does nothing for null headers or no Set-Cookie entry. Only the first cookie parsed from each
     * header value is added to the store, with a null URI.
     */
    private void storeCookies(Map<String, List<String>> headerFields) {
        if(headerFields == null)
            return;
        CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();

        List<String> cookies = headerFields.get("Set-Cookie");
        if (cookies == null)
            return;
        for(String cookie: cookies) {
            HttpCookie httpCookie = HttpCookie.parse(cookie).get(0);
            //noinspection deprecation
            cookieManager.getCookieStore().add(null, httpCookie);
        }

    }

    @Override
    protected void setupOfflineDrm() {
        // ignored
    }

}
