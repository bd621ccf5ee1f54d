// Stands in for BasePopup's AlphaConfig: a fade from one alpha to another (0 to 1 unless set).
package razerdp.util.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AlphaConfig {
    private float from = 0f;
    private float to = 1f;
    private long duration = TranslationConfig.DEFAULT_DURATION;

    public AlphaConfig from(float alpha) {
        from = alpha;
        return this;
    }

    public AlphaConfig to(float alpha) {
        to = alpha;
        return this;
    }

    public AlphaConfig duration(long millis) {
        duration = millis;
        return this;
    }

    Animation build() {
        Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        return animation;
    }
}
