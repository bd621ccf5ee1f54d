// Stands in for BasePopup's TranslationConfig: a slide of the view, in pixels or in fractions of
// its own size, ending (or starting) where the view lies. The presets slide in from or out to an
// edge by the view's full height.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TranslationConfig {
    static final long DEFAULT_DURATION = 300L;

    public static final TranslationConfig FROM_TOP = new TranslationConfig().fromYFraction(-1f);
    public static final TranslationConfig FROM_BOTTOM = new TranslationConfig().fromYFraction(1f);
    public static final TranslationConfig TO_TOP = new TranslationConfig().toYFraction(-1f);
    public static final TranslationConfig TO_BOTTOM = new TranslationConfig().toYFraction(1f);

    private int fromXType = Animation.ABSOLUTE;
    private float fromX;
    private int toXType = Animation.ABSOLUTE;
    private float toX;
    private int fromYType = Animation.ABSOLUTE;
    private float fromY;
    private int toYType = Animation.ABSOLUTE;
    private float toY;

    /** Starts the slide this many pixels to the side of where the view lies. */
    public TranslationConfig fromX(int pixels) {
        fromXType = Animation.ABSOLUTE;
        fromX = pixels;
        return this;
    }

    private TranslationConfig fromYFraction(float fraction) {
        fromYType = Animation.RELATIVE_TO_SELF;
        fromY = fraction;
        return this;
    }

    private TranslationConfig toYFraction(float fraction) {
        toYType = Animation.RELATIVE_TO_SELF;
        toY = fraction;
        return this;
    }

    Animation build() {
        Animation animation = new TranslateAnimation(fromXType, fromX, toXType, toX, fromYType, fromY, toYType, toY);
        animation.setDuration(DEFAULT_DURATION);
        return animation;
    }
}
