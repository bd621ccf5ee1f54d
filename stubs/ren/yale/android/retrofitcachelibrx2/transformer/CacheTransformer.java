// Stands in for RetrofitCache 2.1's CacheTransformer. Caching happens in the HTTP client here, so
// the Rx stream needs nothing added: the empty transformer passes it on as it is.
package ren.yale.android.retrofitcachelibrx2.transformer;

import io.reactivex.ObservableTransformer;

public final class CacheTransformer {
    private CacheTransformer() {
    }

    public static <T> ObservableTransformer<T, T> emptyTransformer() {
        return upstream -> upstream;
    }
}
