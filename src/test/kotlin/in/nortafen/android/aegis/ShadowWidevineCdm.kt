// Stand-in for the device's Widevine module (Robolectric has none): sessions and key requests, no keys.
package `in`.nortafen.android.aegis

import android.media.MediaDrm
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import java.util.UUID

/** Opens sessions and makes key requests (the challenge carries the init data); it stores no keys. */
@Implements(MediaDrm::class)
class ShadowWidevineCdm {
    /**
     * A random UUID's text serves as the session id, so every opened session gets a different id.
     */
    @Implementation
    protected fun openSessionNative(securityLevel: Int): ByteArray = UUID.randomUUID().toString().toByteArray()

    /**
     * Nothing is held per session, so there is nothing to release.
     */
    @Implementation
    protected fun closeSessionNative(sessionId: ByteArray) = Unit

    /**
     * MediaDrm.KeyRequest has no public constructor, so the request is built by reflection and its
     * fields are set directly.
     */
    @Implementation
    protected fun getKeyRequestNative(scope: ByteArray, init: ByteArray?, mimeType: String?, keyType: Int,
                                      optionalParameters: HashMap<String, String>?): MediaDrm.KeyRequest =
        ReflectionHelpers.callConstructor(MediaDrm.KeyRequest::class.java).also {
            // The challenge is the bytes of "challenge:" followed by the init data, or by nothing
            // when init is null.
            ReflectionHelpers.setField(it, "mData", "challenge:".toByteArray() + (init ?: ByteArray(0)))
            ReflectionHelpers.setField(it, "mDefaultUrl", "")
            // Every request is reported as an initial one.
            ReflectionHelpers.setField(it, "mRequestType", MediaDrm.KeyRequest.REQUEST_TYPE_INITIAL)
        }

    /**
     * Any property name other than the vendor gives an empty string.
     */
    @Implementation
    protected fun getPropertyString(name: String): String = if (name == MediaDrm.PROPERTY_VENDOR) "stand-in" else ""

    /**
     * Every byte-array property is empty.
     */
    @Implementation
    protected fun getPropertyByteArray(name: String): ByteArray = ByteArray(0)
}
