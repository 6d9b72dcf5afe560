package androidx.databinding;

/**
 * DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl; the data binding compiler
 * normally generates it in the app (it is not in databinding-runtime). It merges the app's mapper
 * and the FTU library's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixtevo.android.DataBinderMapperImpl());
    addMapper(new com.ixtevo.ftulibrary.DataBinderMapperImpl());
  }
}
