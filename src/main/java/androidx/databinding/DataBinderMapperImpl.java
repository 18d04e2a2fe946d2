/*
 * Registers the app's generated layout mapper as the merged mapper's only child when it is
 * constructed.
 */
package androidx.databinding;

/**
 * DataBindingUtil creates this class in its static initialiser. It hands every lookup to the
 * app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.syvanix.cpr100ghonghui.DataBinderMapperImpl());
    }
}
