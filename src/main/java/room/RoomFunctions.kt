package room

import app.room.isHostRole as hostRole

/** The role check of app.room, under the package that the preview and poll tabs import. */
fun isHostRole(userType: Int?): Boolean = hostRole(userType)
