package app.room

import com.jalvetor.tmvaas.data.LiveUser
import com.jalvetor.tmvaas.data.UserType
import com.jalvetor.tmvaas.utils.LiveClassContext

/**
 * Making a user presenter is expressed as a room-state message carrying the selected user's uid.
 */
fun LiveClassContext.makePresenter(selectedUser: LiveUser){
    sendRoomState(selectedUser.uid)
}

/**
 * A null user, or one with no userType, is never counted as a student.
 */
fun LiveUser?.isStudent() = this?.userType?.uType == UserType.STUDENT.uType

/**
 * Co-hosts count as hosts here; a null Int is never a host.
 */
fun Int?.isHost() = listOf(UserType.HOST.uType, UserType.CO_HOST.uType).contains(this)

/**
 * Unlike the Int check, this is true only for the main host, not a co-host.
 */
fun LiveUser.isHost() = this.userType?.uType == UserType.HOST.uType

fun LiveUser.isHostOrCoHost() = listOf(UserType.HOST.uType, UserType.CO_HOST.uType).contains(this.userType?.uType)
