package androidx.databinding;

/**
 * The root mapper that the data-binding compiler normally generates. DataBindingUtil loads it by
 * this name and it hands every layout lookup on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mimetor.swapub.DataBinderMapperImpl());
    }
}
