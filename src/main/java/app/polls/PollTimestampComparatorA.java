/*
 * Orders PollResponse objects by timestamp, earliest first, through Kotlin compareValues, which
 * puts null timestamps first; other argument types throw ClassCastException.
 */
package app.polls;

import com.jalvetor.tmvaas.data.PollResponse;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PollTimestampComparatorA<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((PollResponse) a).getTimeStamp(), ((PollResponse) b).getTimeStamp());
    }
}
