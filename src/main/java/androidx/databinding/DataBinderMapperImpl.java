package androidx.databinding;

/**
 * The data-binding mapper the runtime's DataBindingUtil loads by this name (written by hand, as the
 * data-binding build step would generate it): the app module's own mapper, which collects the
 * mappers of the modules it depends on, and the enterprise-benefits module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.drarivia.android.careview.DataBinderMapperImpl());
        addMapper(new com.drarivia.enterprisebenefits.DataBinderMapperImpl());
    }
}
