// Stand-in for the AndroidX data-binding adapters library (androidx.databinding:databinding-adapters),
// which the registry here does not serve. It maps no layouts of its own.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
