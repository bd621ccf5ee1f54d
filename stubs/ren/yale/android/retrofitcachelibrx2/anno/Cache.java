// Stands in for RetrofitCache 2.1's @Cache: marks a Retrofit GET method whose responses are kept
// and served again for the given time.
package ren.yale.android.retrofitcachelibrx2.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Cache {
    long time() default 0;

    TimeUnit timeUnit() default TimeUnit.SECONDS;

    /** Whether a kept response, even an outdated one, answers when the network fails. */
    boolean forceCacheNoNet() default true;
}
