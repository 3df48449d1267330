package androidx.databinding;

/**
 * Stand-in for the class AGP generates: DataBindingUtil instantiates
 * androidx.databinding.DataBinderMapperImpl. It merges the app's mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new in.nortafen.android.DataBinderMapperImpl());
        addMapper(new com.jalvetor.tmvaas.DataBinderMapperImpl());
    }
}
