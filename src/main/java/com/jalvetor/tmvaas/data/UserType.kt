/*
 * Pairs each user role with a fixed integer code; CO_HOST uses 11, so the codes are not
 * consecutive.
 */
package com.jalvetor.tmvaas.data

enum class UserType(val uType: Int) {
    HOST(1),
    CO_HOST(11),
    STUDENT(2),
    VIEWER(3)
}
