// Stand-in for the org.webrtc members this project calls (io.getstream:stream-webrtc-android is
// not usable here: its native library has no build for this JVM). Plain Java, no native code and
// no media: nothing is encoded, sent or received.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The offer/answer state machine of a peer connection, without transport or media: descriptions
 * are checked against the signalling state and stored, an answer is built from the remote offer's
 * media sections, no ICE candidates are gathered and stats report silent local audio. Observer
 * callbacks run synchronously on the calling thread.
 */
public class PeerConnection {

    public enum SignalingState {
        STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED
    }

    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    public enum IceGatheringState {
        NEW, GATHERING, COMPLETE
    }

    /** A STUN/TURN server. */
    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(Collections.singletonList(url));
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            Builder(List<String> urls) {
                this.urls = new ArrayList<>(urls);
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    /** Connection events; every method has an empty default, so implement only what is needed. */
    public interface Observer {
        default void onSignalingChange(SignalingState newState) {
        }

        default void onIceConnectionChange(IceConnectionState newState) {
        }

        default void onIceGatheringChange(IceGatheringState newState) {
        }

        default void onIceCandidate(IceCandidate candidate) {
        }

        default void onRenegotiationNeeded() {
        }

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }

        default void onRemoveTrack(RtpReceiver receiver) {
        }
    }

    private final RTCConfiguration configuration;
    private final Observer observer;
    private final List<MediaStreamTrack> localTracks = new CopyOnWriteArrayList<>();
    private final List<IceCandidate> remoteCandidates = new CopyOnWriteArrayList<>();
    private final Map<String, RtpReceiver> receivers = new HashMap<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private long answerVersion = 1;

    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
    }

    public synchronized SignalingState signalingState() {
        return signalingState;
    }

    public synchronized SessionDescription getLocalDescription() {
        return localDescription;
    }

    public synchronized SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /** Adds a local track to send; it is listed in later answers. */
    public boolean addTrack(MediaStreamTrack track, List<String> streamIds) {
        // A boolean comes back and a null, duplicate or closed case fails quietly; the library
        // returns an RtpSender and throws IllegalStateException when adding fails.
        if (track == null || isClosed()) return false;
        if (localTracks.contains(track)) return false;
        localTracks.add(track);
        if (observer != null) observer.onRenegotiationNeeded();
        return true;
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        String error = null;
        synchronized (this) {
            if (signalingState == SignalingState.CLOSED) {
                error = "PeerConnection is closed";
            } else if (sdp == null || sdp.description == null) {
                error = "SessionDescription is NULL";
            } else if (sdp.type == SessionDescription.Type.OFFER && signalingState != SignalingState.STABLE
                    && signalingState != SignalingState.HAVE_REMOTE_OFFER) {
                error = "Called in wrong state: " + signalingState;
            } else if (sdp.type == SessionDescription.Type.ANSWER && signalingState != SignalingState.HAVE_LOCAL_OFFER) {
                error = "Called in wrong state: " + signalingState;
            } else {
                // Any type other than OFFER or ANSWER passes unchecked and leads to STABLE below;
                // the library moves to a provisional-answer state for a provisional answer.
                remoteDescription = sdp;
            }
        }
        if (error != null) {
            sdpObserver.onSetFailure(error);
            return;
        }
        changeState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
        updateReceivers(sdp.description);
        sdpObserver.onSetSuccess();
    }

    /**
     * One receiver per remote video track that the description names ("a=msid:stream track" in a
     * section the remote side sends): new ones are reported with onAddTrack, gone ones with
     * onRemoveTrack. The tracks carry no frames.
     */
    private void updateReceivers(String description) {
        Map<String, String> named = new HashMap<>();
        String media = null;
        boolean sends = false;
        String msid = null;
        String[] lines = (description + "\r\nm=end").split("\r?\n");
        for (String line : lines) {
            if (line.startsWith("m=")) {
                // Only video sections give receivers; remote audio tracks are never reported,
                // while the library reports tracks of both kinds.
                if ("video".equals(media) && sends && msid != null) {
                    String[] ids = msid.split(" ");
                    if (ids.length == 2) named.put(ids[1], ids[0]);
                }
                media = line.substring(2).split(" ")[0];
                sends = true;
                msid = null;
            } else if (line.startsWith("a=msid:")) {
                msid = line.substring(7).trim();
            } else if (line.equals("a=recvonly") || line.equals("a=inactive")) {
                sends = false;
            }
        }
        List<RtpReceiver> removed = new ArrayList<>();
        Map<RtpReceiver, MediaStream> added = new HashMap<>();
        synchronized (this) {
            for (String trackId : new ArrayList<>(receivers.keySet())) {
                if (!named.containsKey(trackId)) removed.add(receivers.remove(trackId));
            }
            for (Map.Entry<String, String> entry : named.entrySet()) {
                if (receivers.containsKey(entry.getKey())) continue;
                VideoTrack track = new VideoTrack(entry.getKey(), null);
                RtpReceiver receiver = new RtpReceiver("receiver-" + entry.getKey(), track);
                // Each receiver gets its own MediaStream, so two tracks with one stream id arrive
                // as separate objects; the library shares one stream object.
                MediaStream stream = new MediaStream(entry.getValue());
                stream.videoTracks.add(track);
                receivers.put(entry.getKey(), receiver);
                added.put(receiver, stream);
            }
        }
        if (observer == null) return;
        for (RtpReceiver receiver : removed) {
            observer.onRemoveTrack(receiver);
        }
        for (Map.Entry<RtpReceiver, MediaStream> entry : added.entrySet()) {
            observer.onAddTrack(entry.getKey(), new MediaStream[]{entry.getValue()});
        }
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        String error = null;
        synchronized (this) {
            if (signalingState == SignalingState.CLOSED) {
                error = "PeerConnection is closed";
            } else if (sdp == null || sdp.description == null) {
                error = "SessionDescription is NULL";
            } else if (sdp.type == SessionDescription.Type.ANSWER && signalingState != SignalingState.HAVE_REMOTE_OFFER) {
                error = "Called in wrong state: " + signalingState;
            } else {
                // Offers reach here in any open state, so a local offer set during
                // HAVE_REMOTE_OFFER is accepted; the library rejects it.
                localDescription = sdp;
            }
        }
        if (error != null) {
            sdpObserver.onSetFailure(error);
            return;
        }
        changeState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
        sdpObserver.onSetSuccess();
        // No transport here: gathering finishes at once, without candidates.
        if (observer != null) {
            observer.onIceGatheringChange(IceGatheringState.GATHERING);
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        }
    }

    /** Answers the remote offer, one media section per offered section. */
    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SessionDescription offer;
        long version;
        synchronized (this) {
            offer = signalingState == SignalingState.HAVE_REMOTE_OFFER ? remoteDescription : null;
            version = answerVersion++;
        }
        if (offer == null) {
            sdpObserver.onCreateFailure("CreateAnswer called without a remote offer");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER,
                buildAnswer(offer.description, version)));
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (candidate == null || isClosed() || getRemoteDescription() == null) return false;
        remoteCandidates.add(candidate);
        return true;
    }

    /** Delivers a report with the connection entry and one silent entry per local audio track. */
    public void getStats(RTCStatsCollectorCallback callback) {
        long nowUs = System.currentTimeMillis() * 1000;
        Map<String, RTCStats> stats = new HashMap<>();
        Map<String, Object> pc = new HashMap<>();
        pc.put("dataChannelsOpened", 0L);
        pc.put("dataChannelsClosed", 0L);
        // Only these entries exist, and the audio ones always read zero; the library's report also
        // has transport, codec, candidate and RTP entries.
        stats.put("RTCPeerConnection", new RTCStats(nowUs, "peer-connection", "RTCPeerConnection", pc));
        int index = 0;
        for (MediaStreamTrack track : localTracks) {
            if (track instanceof AudioTrack && !track.isDisposed()) {
                String id = "RTCAudioSource_" + (++index);
                Map<String, Object> source = new HashMap<>();
                source.put("trackIdentifier", track.id());
                source.put("kind", "audio");
                source.put("audioLevel", 0.0);
                source.put("totalAudioEnergy", 0.0);
                stats.put(id, new RTCStats(nowUs, "media-source", id, source));
            }
        }
        callback.onStatsDelivered(new RTCStatsReport(nowUs, stats));
    }

    public void close() {
        synchronized (this) {
            if (signalingState == SignalingState.CLOSED) return;
        }
        changeState(SignalingState.CLOSED);
        if (observer != null) observer.onIceConnectionChange(IceConnectionState.CLOSED);
    }

    public void dispose() {
        close();
        localTracks.clear();
        remoteCandidates.clear();
    }

    private synchronized boolean isClosed() {
        return signalingState == SignalingState.CLOSED;
    }

    private void changeState(SignalingState state) {
        boolean changed;
        synchronized (this) {
            changed = signalingState != state;
            signalingState = state;
        }
        if (changed && observer != null) observer.onSignalingChange(state);
    }

    private String buildAnswer(String offerSdp, long version) {
        boolean sendAudio = false;
        boolean sendVideo = false;
        for (MediaStreamTrack track : localTracks) {
            if (track.isDisposed()) continue;
            if (track instanceof AudioTrack) sendAudio = true;
            if (track instanceof VideoTrack) sendVideo = true;
        }
        StringBuilder answer = new StringBuilder();
        answer.append("v=0\r\n");
        // The session id is the identity hash, not a random number as in the library, and the
        // version counts createAnswer calls, failed ones included.
        answer.append("o=- ").append(System.identityHashCode(this)).append(' ').append(version).append(" IN IP4 0.0.0.0\r\n");
        answer.append("s=-\r\n");
        answer.append("t=0 0\r\n");
        List<String> mids = new ArrayList<>();
        StringBuilder sections = new StringBuilder();
        String[] lines = offerSdp.split("\r?\n");
        String media = null;
        for (int i = 0; i <= lines.length; i++) {
            String line = i < lines.length ? lines[i] : null;
            if (line == null || line.startsWith("m=")) {
                if (line == null) break;
                String[] parts = line.substring(2).split(" ");
                media = parts[0];
                sections.append("m=").append(media).append(" 9");
                for (int p = 2; p < parts.length; p++) sections.append(' ').append(parts[p]);
                sections.append("\r\nc=IN IP4 0.0.0.0\r\n");
                continue;
            }
            if (media == null) continue;
            if (line.startsWith("a=mid:")) {
                mids.add(line.substring(6));
                sections.append(line).append("\r\n");
            } else if (line.startsWith("a=rtpmap:") || line.startsWith("a=fmtp:") || line.startsWith("a=rtcp-mux")) {
                sections.append(line).append("\r\n");
            } else if (line.equals("a=sendrecv") || line.equals("a=sendonly") || line.equals("a=recvonly") || line.equals("a=inactive")) {
                // One local track of a kind enables sending in every section of that kind; the
                // library ties each track to a single section.
                boolean canSend = "audio".equals(media) ? sendAudio : "video".equals(media) && sendVideo;
                boolean remoteSends = line.equals("a=sendrecv") || line.equals("a=sendonly");
                boolean remoteReceives = line.equals("a=sendrecv") || line.equals("a=recvonly");
                boolean send = canSend && remoteReceives;
                String direction = send && remoteSends ? "sendrecv" : send ? "sendonly" : remoteSends ? "recvonly" : "inactive";
                sections.append("a=").append(direction).append("\r\n");
            }
        }
        if (!mids.isEmpty()) {
            answer.append("a=group:BUNDLE");
            for (String mid : mids) answer.append(' ').append(mid);
            answer.append("\r\n");
        }
        answer.append(sections);
        return answer.toString();
    }
}
