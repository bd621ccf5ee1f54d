// Stands in for BasePopup's ScaleConfig: a scale about the view's centre (0 to 1 unless set).
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ScaleConfig {
    private float fromX = 0f;
    private float toX = 1f;
    private float fromY = 0f;
    private float toY = 1f;
    private long duration = TranslationConfig.DEFAULT_DURATION;

    public ScaleConfig scaleX(float from, float to) {
        fromX = from;
        toX = to;
        return this;
    }

    public ScaleConfig scaleY(float from, float to) {
        fromY = from;
        toY = to;
        return this;
    }

    public ScaleConfig duration(long millis) {
        duration = millis;
        return this;
    }

    Animation build() {
        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        return animation;
    }
}
