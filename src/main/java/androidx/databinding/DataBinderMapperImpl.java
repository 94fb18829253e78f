package androidx.databinding;

/**
 * Entry point that DataBindingUtil looks up by name, as the data-binding compiler would generate
 * it: it hands every layout on to the app's own mapper, which adds its dependencies' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Only the app's mapper is added here; the dependencies' mappers come in through it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.ixratix.mit.DataBinderMapperImpl());
    }
}
