package com.jalvetor.tmvaas.builder

import android.app.Activity
import android.content.Intent
import android.content.ServiceConnection

import com.jalvetor.tmvaas.SDKActivity
import com.jalvetor.tmvaas.data.ClientConfig
import com.jalvetor.tmvaas.iUtils.implementable.SDKEventManager
import com.jalvetor.tmvaas.iUtils.implementable.ServiceNotificationBuilder
import com.jalvetor.tmvaas.service.sdkForegroundService.SDKVideoRoomForegroundService

class TMVaaSBuilder() {
    private var TAG = "TMVaasBuilder"

    companion object {
        /**
         * The client receives this code in its own onActivityResult when SDKActivity finishes.
         */
        const val TM_VAAS_RESULT_CODE = 5463
        /**
         * All state lives in the companion, so it is shared by every TMVaaSBuilder instance and
         * read directly by SDKActivity.
         */
        var clientConfigs: ClientConfig? = null
        var clientActivity: Activity? = null
        lateinit var boundServiceInstance: SDKVideoRoomForegroundService
        var isServiceBound = false
        var serviceConnection: ServiceConnection? = null

        var clientEventManager: SDKEventManager? = null
        var clientForegroundServiceNotification: ServiceNotificationBuilder? = null
        var clientScreenShareServiceNotification: ServiceNotificationBuilder? = null
        var isScreenCaptureDisabled: Boolean = false

    }

    /**
     * Initializes the TMVaaSBuilder with the given vaas url and in return calls start the Vaas SDK
     * @param activity the activity that starts the SDK
     * @param clientUrl the url with vaas config details
     */
    fun initializeVaas(activity: Activity, clientUrl : String): TMVaaSBuilder {
        clientActivity = activity
        val urlParts = clientUrl.split('/')
        val vaasTokenLength = urlParts.size

        val token = urlParts.last()
        val room = urlParts[vaasTokenLength - 2]
        val server = urlParts[vaasTokenLength - 3]

        clientConfigs = ClientConfig(room, server, token)
        // The SDK screen starts here, so only the settings already stored in the companion when
        // this is called will affect it.
        activity.startActivityForResult(
            Intent(activity, SDKActivity::class.java).apply {
                putExtra("clientConfiguration", clientConfigs)
            }, TM_VAAS_RESULT_CODE
        )
        return this
    }

    /**
     * Adds an event manager to the TMVaaSBuilder
     * @param sdkEventManager the event manager to be added
     * @return the TMVaaSBuilder with the added event manager
     */
    fun addEventManager(sdkEventManager: SDKEventManager) : TMVaaSBuilder {
        clientEventManager = sdkEventManager
        return this
    }

    fun addForegroundServiceNotification(foregroundServiceNotificationBuilder: ServiceNotificationBuilder): TMVaaSBuilder {
        clientForegroundServiceNotification = foregroundServiceNotificationBuilder
        return this
    }

    fun addScreenShareServiceNotification(screenShareServiceNotificationBuilder: ServiceNotificationBuilder): TMVaaSBuilder {
        clientScreenShareServiceNotification = screenShareServiceNotificationBuilder
        return this
    }

    fun addScreenCaptureConfiguration(isEnabled: Boolean): TMVaaSBuilder {
        // Passing true sets isScreenCaptureDisabled, so SDKActivity applies FLAG_SECURE.
        isScreenCaptureDisabled = isEnabled
        return this
    }
}
