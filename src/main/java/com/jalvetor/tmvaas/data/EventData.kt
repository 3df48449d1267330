/*
 * Holds an event's user id and user type; either may be null.
 */
package com.jalvetor.tmvaas.data

data class EventData(val userId : String?, val userType : String?)
