// Stands in for BigImageViewPager's OnBigImageLongClickListener: a long press on a preview page.
package library.view.listener;

import android.view.View;

public interface OnBigImageLongClickListener {
    boolean onLongClick(View view, int position);
}
