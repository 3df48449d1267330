/*
 * Specializes Wrapper for a RoomConfiguration payload, passing arguments straight through.
 */
package com.jalvetor.tmvaas.data

import com.jalvetor.tmvaas.data.webManager.Wrapper

class RoomInfoWrapper constructor(
	status:Boolean,
	msg:String?,
	obj:RoomConfiguration?
): Wrapper<RoomConfiguration>(status,msg,obj)
