/*
 * Handles WebRTC SDP callbacks for the peer connection held by LiveClassContext. A created
 * description is set as the local description with this same observer. When answerOnSet is true, a
 * successful set (the remote offer) starts createAnswer with a new observer whose answerOnSet is
 * false. That new observer's set then stops without answering again.
 */
package app.live

import android.util.Log
import com.jalvetor.tmvaas.utils.LiveClassContext
import org.webrtc.MediaConstraints
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

class LocalSdpObserver(val liveContext: LiveClassContext, val answerOnSet: Boolean) : SdpObserver {

    private val tag = "MySdpObserver"

    override fun onCreateSuccess(sessionDescription: SessionDescription?) {
        Log.e(tag, "SDP create Successful")
        val peerConnection = liveContext.peerConnection
        // Does nothing when the context has no peer connection yet or the description is null.
        if (peerConnection != null && sessionDescription != null) {
            peerConnection.setLocalDescription(this, sessionDescription)
        }
    }

    override fun onSetSuccess() {
        Log.e(tag, "SDP set SuccessFul")
        // Once the remote offer is set, answer it
        if (answerOnSet) {
            val sdpMediaConstraints = MediaConstraints()
            // The answer is constrained to 5-20 fps.
            sdpMediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("maxFrameRate", 20.toString()))
            sdpMediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("minFrameRate", 5.toString()))
            val localObserver = LocalSdpObserver(liveContext, false)
            liveContext.peerConnection?.createAnswer(localObserver, sdpMediaConstraints)
        }
    }

    /**
     * Failures are only logged, so negotiation simply stops there.
     */
    override fun onCreateFailure(error: String?) {
        Log.e(tag, "SDP creation Failed$error")
    }

    override fun onSetFailure(error: String?) {
        Log.e(tag, "SDP set failed$error")
    }
}
