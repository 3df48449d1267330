package handler

/** The student-control handler, under the name the student-control sheet uses. */
typealias VRControlsHandler = control.handler.ControlsHandler
