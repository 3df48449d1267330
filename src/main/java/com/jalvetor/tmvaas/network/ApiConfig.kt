/*
 * Keeps two mutable settings shared by the whole process; @JvmStatic exposes them to Java callers
 * as static getters and setters.
 */
package com.jalvetor.tmvaas.network

/**
 * Where the live class is served: the REST API (room info, signed upload URLs, attachments,
 * feedback) and the scheme of the signalling socket, whose host comes with the room info. One
 * value for every caller; a test or a staging build points them at another server before the SDK
 * starts.
 */
object ApiConfig {
    @JvmStatic
    var baseUrl: String = "https://api.videoclass.example/"

    @JvmStatic
    var socketScheme: String = "wss"
}
