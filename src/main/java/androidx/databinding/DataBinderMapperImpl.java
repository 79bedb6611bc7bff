package androidx.databinding;

/**
 * What the data-binding processor generates for this app: the mapper DataBindingUtil loads, which
 * hands every layout on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new kr.co.pelvanex.atv.DataBinderMapperImpl());
  }
}
