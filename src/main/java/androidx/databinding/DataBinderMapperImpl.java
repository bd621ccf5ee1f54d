package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates: the app's own mapper, merged with those it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.calmedor.weightrecord.DataBinderMapperImpl());
  }
}
