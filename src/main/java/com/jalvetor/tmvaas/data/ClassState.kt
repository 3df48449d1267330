/*
 * Holds the per-session media and classroom flags in one ViewModel, so the values outlive
 * configuration changes such as rotation. Only video and audio are LiveData, so observers hear
 * about those two alone. The remaining plain vars must be read directly after they change.
 */
package com.jalvetor.tmvaas.data

import android.content.res.Configuration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.audio.CameraFacing
import app.audio.VideoQuality

/**
 * Defaults start with media off, the front camera, SUPER_LOW quality and portrait orientation.
 */
data class ClassState(var video : MutableLiveData<Boolean> = MutableLiveData(false), var audio : MutableLiveData<Boolean> = MutableLiveData(false), var screen : Boolean = false, var speaking: Boolean = false, var recording : Boolean = false, var audioMode : Boolean = false, var streaming : Boolean = false, var facing : CameraFacing = CameraFacing.FRONT, var quality: VideoQuality = VideoQuality.SUPER_LOW,
                      var orientation : Int = Configuration.ORIENTATION_PORTRAIT,
                      var handRaised : Boolean = false, var poll : Boolean = false, var pollCreation : Boolean = false,
                      var presenterAccess : Boolean = false) : ViewModel()
