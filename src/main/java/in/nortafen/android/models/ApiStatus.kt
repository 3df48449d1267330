package `in`.nortafen.android.models

enum class ApiStatus {

    /** The API Request is running. */
    LOADING,

    /** The API Request has been successfully completed. */
    SUCCEEDED,

    /** The API Request was run but failed. */
    FAILED
}
