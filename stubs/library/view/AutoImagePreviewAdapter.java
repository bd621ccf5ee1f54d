// Stands in for the drag-aware pager adapter of BigImageViewPager that its caller (PostPicHolder)
// uses: the pages of ImagePreviewAdapter, whose vertical drags are told to the holder (onDrag while
// dragging, onPulledDown when pulled down far enough to close, onPushedUp when pushed up).
package library.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import library.bean.ImageInfo;

public class AutoImagePreviewAdapter extends ImagePreviewAdapter {

    /** The holder's side of a drag: closed by a pull down, pushed up, dragging. */
    public interface DragListener {
        void onPulledDown(float translateY);

        void onPushedUp(int position, float translateY);

        void onDrag(float alpha, float translationY);
    }

    private final DragListener listener;
    private final List<View> pages = new ArrayList<>();
    private boolean dragEnabled;

    public AutoImagePreviewAdapter(AppCompatActivity activity, List<ImageInfo> images, DragListener listener) {
        super(activity, images);
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = (View) super.instantiateItem(container, position);
        pages.add(page);
        float[] downY = new float[1];
        page.setOnTouchListener((v, e) -> {
            if (!dragEnabled) return false;
            float dy = e.getRawY() - downY[0];
            float limit = v.getHeight() / 6f;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY[0] = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    v.setTranslationY(dy);
                    listener.onDrag(Math.max(0f, 1f - Math.abs(dy) / Math.max(1, v.getHeight())), dy);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dy > limit) listener.onPulledDown(dy);
                    else if (dy < -limit) listener.onPushedUp(position, dy);
                    v.animate().translationY(0f).setDuration(200).start();
                    listener.onDrag(1f, 0f);
                    break;
            }
            return false;
        });
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        pages.remove(object);
        super.destroyItem(container, position, object);
    }

    /** Shows the original of that image on its page. */
    public void showOrigin(ImageInfo info) {
        loadOrigin(info);
    }

    /** Lets go of the pages' images. */
    public void releasePages() {
        pages.clear();
        release();
    }

    /** Turns the drag gestures on or off. */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Puts every page back where it was before a drag. */
    public void resetPages() {
        for (View page : pages) {
            page.animate().translationY(0f).setDuration(200).start();
        }
    }
}
