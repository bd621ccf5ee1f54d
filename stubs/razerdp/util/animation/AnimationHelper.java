// Stands in for BasePopup's AnimationHelper: builds a popup's show or dismiss animation from
// alpha, scale and translation parts, played together.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

public final class AnimationHelper {
    private AnimationHelper() {
    }

    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    public static final class AnimationBuilder {
        private AlphaConfig alpha;
        private ScaleConfig scale;
        private TranslationConfig translation;

        AnimationBuilder() {
        }

        public AnimationBuilder withAlpha(AlphaConfig config) {
            alpha = config;
            return this;
        }

        public AnimationBuilder withScale(ScaleConfig config) {
            scale = config;
            return this;
        }

        public AnimationBuilder withTranslation(TranslationConfig config) {
            translation = config;
            return this;
        }

        /** The parts as configured, from their start values to their end values. */
        public Animation toShow() {
            AnimationSet set = new AnimationSet(false);
            if (alpha != null) {
                set.addAnimation(alpha.build());
            }
            if (scale != null) {
                set.addAnimation(scale.build());
            }
            if (translation != null) {
                set.addAnimation(translation.build());
            }
            set.setFillAfter(true);
            return set;
        }
    }
}
