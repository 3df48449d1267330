/*
 * Defines the status bits, each a distinct power of two, and packs flag and on-off pairs into one
 * word.
 */
package com.jalvetor.tmvaas.data

/**
 * Bits of a participant's status word, as sent in the "status" signalling message and carried in
 * [LiveUser.status]. A flag is set when `(status and flag.status) != 0L`.
 */
enum class StatusFlag(val status: Long) {
    AUDIO(1L),
    VIDEO(2L),
    SCREEN(4L),
    SPEAKING(8L),
    HAND_RAISED(16L),
    TEACHER(32L),
    PRESENTER_ACCESS_SUPPORTED(64L),
    RECORDING(128L),
    STREAMING(256L),
    POLL(512L),
    PRESENTER_ACCESS(1024L);

    /**
     * For example, of(AUDIO to true, VIDEO to false, TEACHER to true) gives 1 or 32 = 33.
     */
    companion object {
        /** Combines the flags that are set into one status word. */
        fun of(vararg flags: Pair<StatusFlag, Boolean>): Long =
            flags.fold(0L) { acc, (flag, on) -> if (on) acc or flag.status else acc }
    }
}
