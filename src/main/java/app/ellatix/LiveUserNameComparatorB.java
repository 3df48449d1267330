/*
 * Orders LiveUser objects by name through Kotlin compareValues, which puts null names first; any
 * other argument type throws ClassCastException.
 */
package app.ellatix;

import com.jalvetor.tmvaas.data.LiveUser;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class LiveUserNameComparatorB<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((LiveUser) a).getName(), ((LiveUser) b).getName());
    }
}
