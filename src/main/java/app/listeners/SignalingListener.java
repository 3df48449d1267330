package app.listeners;

import com.google.gson.JsonObject;

/**
 * Receives the signaling socket's messages; the gson object is the message payload.
 */
public interface SignalingListener {
        void onMessage(JsonObject payload, String fromId, String fromName, String to);

        void onRoomMeta(String fromId, String fromName, JsonObject roomMeta);

        void onPeerId(String peerId);

        void onUserLeft(String uid);

        void onOffer(String offerSdp);

        /**
         * The status is the user's status word.
         */
        void onUserStatus(String uid, long status);

        void onSessionInfo(String sessionId, long serverTime);

        void onRtmpFailed();

        void onMediaServerJoined();

  void onUserUpdated(String uid, String name, long status, int userType);
}
