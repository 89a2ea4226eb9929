package androidx.databinding;

/**
 * What the data-binding compiler would generate into the app for this project: the merged mapper
 * that DataBindingUtil creates as its single mapper, delegating to the module mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private; DataBindingUtil in this package constructs it directly.
   */
  DataBinderMapperImpl() {
    // The module mapper is the only one added, so every layout id in this app resolves through it.
    addMapper(new com.pelrolin.DataBinderMapperImpl());
  }
}
