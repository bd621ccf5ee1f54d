// Stands in for BigImageViewPager's OnBigImageClickListener: a tap on a preview page.
package library.view.listener;

import android.view.View;

public interface OnBigImageClickListener {
    void onClick(View view, int position);
}
