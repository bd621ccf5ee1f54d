/*
 * Converts colors between RGB with 0–255 channels and an HSL form whose hue runs 0–360 degrees
 * while saturation and lightness use a 0–255 scale rather than percentages. HSL clamps each value
 * through its setters, and RGB can unpack a packed color int. The two static converters and the
 * hslChannel helper do the math in float, then round to whole channels.
 */
package com.calmedor.weightrecord.util;

public class ColorConverter
{
    /*
     * An HSL color value.
     */
    public static class HSL
    {

        /**
         * These defaults stay only with the no-argument constructor; the three-argument
         * constructor routes each value through the clamping setters.
         */
        private float hue = 0;
        private float saturation = 0;
        private float lightness = 0;

        public HSL()
        {
            super();
        }

        public HSL(float hue, float saturation, float lightness)
        {
            this();
            this.setHue(hue);
            this.setSaturation(saturation);
            this.setLightness(lightness);
        }

        public float getHue()
        {
            return this.hue;
        }

        public float getSaturation()
        {
            return this.saturation;
        }

        public float getLightness()
        {
            return this.lightness;
        }

        /**
         * Set the Hue between 0 and 360
         *
         * @param h
         * Hue
         */
        public void setHue(float h)
        {
            // Out-of-range hues are clamped, not wrapped: 400 becomes 360 and -30 becomes 0.
            if (h < 0)
            {
                this.hue = 0;
            }
            else if (h > 360)
            {
                this.hue = 360;
            }
            else
            {
                this.hue = h;
            }

        }

        /**
         * Set the Saturation between 0 and 255
         *
         * @param s
         * Saturation
         */
        public void setSaturation(float s)
        {
            if (s < 0)
            {
                this.saturation = 0;
            }
            else if (s > 255)
            {
                this.saturation = 255;
            }
            else
            {
                this.saturation = s;
            }

        }

        /**
         * Set the Lightness between 0 and 255
         *
         * @param l
         * Lightness
         */
        public void setLightness(float l)
        {
            if (l < 0)
            {
                this.lightness = 0;
            }
            else if (l > 255)
            {
                this.lightness = 255;
            }
            else
            {
                this.lightness = l;
            }

        }

        @Override
        public String toString()
        {
            return "HSL {" + hue + ", " + saturation + ", " + lightness + "}";
        }
    }

    /*
     * An RGB color value.
     */
    public static class RGB
    {
        /**
         * The three-int constructor and the setters store channels unchecked; only hslToRgb clamps
         * to 0–255 before building an RGB.
         */
        int	red;
        int green;
        int blue;

        public RGB(int red, int green, int blue)
        {
            super();

            this.red = red;
            this.blue = blue;
            this.green = green;
        }

        public RGB(int color) {
            // Unpacks a packed color int and discards the top byte: 0xFF336699 gives red 0x33,
            // green 0x66 and blue 0x99.
            red = (color >> 16) & 0xFF;
            green = (color >> 8) & 0xFF;
            blue = (color >> 0) & 0xFF;
        }

        public int getBlue()
        {
            return this.blue;
        }

        public int getGreen()
        {
            return this.green;
        }

        public int getRed()
        {
            return this.red;
        }

        public void setBlue(int b)
        {
            this.blue = b;
        }

        public void setGreen(int g)
        {
            this.green = g;
        }

        public void setRed(int r)
        {
            this.red = r;
        }

    }

    /**
     * Converts an HSL color value to RGB. Assumes h
     * between 0 and 360, and s and l are contained between 0 and 255. Returns r,
     * g, and b contained in an int of 0 to 255 in an RGB instance.
     *
     * @param hsl
     * The HSL color.
     * @return The RGB representation
     */
    public static RGB hslToRgb(HSL hsl)
    {
        if (hsl == null) {
            return null;
        }
        float h = hsl.getHue(), s = hsl.getSaturation(), l = hsl.getLightness();

        float q;
        float p;
        float red;
        float green;
        float blue;

        // Zero saturation means a grey, so every channel equals the lightness.
        if (s == 0)
        {
            red = l;
            green = l;
            blue = l;
        }
        else
        {
            // q is the upper channel bound and p = 2l − q the lower one. For hsl (0, 255, 128), l
            // is not below 128, so q = 383 − 127.5 = 255.5, which is rounded to 256 and capped to
            // 255, giving p = 1.
            if (l < 128)
                q = (l * (256 + s)) / 256;
            else
                q = (l + s) - ((l * s) / 256);

            // Rounding and then capping anything above 254 keeps q from exceeding the 255 channel
            // ceiling.
            if (q > 255)
                q = Math.round(q);

            if (q > 254)
                q = 255;

            p = 2 * l - q;

            // Red samples the hue 120 degrees ahead and blue 120 degrees behind; the example above
            // yields 255, 1 and 1.
            red = hslChannel(p, q, h + 120);
            green = hslChannel(p, q, h);
            blue = hslChannel(p, q, h - 120);
        }

        if (red < 0)
            red = 0;

        if (red > 255)
            red = 255;

        if (green < 0)
            green = 0;

        if (green > 255)
            green = 255;

        if (blue < 0)
            blue = 0;

        if (blue > 255)
            blue = 255;
        // Math.round turns the float channels into ints, so 127.5 becomes 128.
        return new RGB(Math.round(red), Math.round(green), Math.round(blue));
    }

    /**
     * Converts an RGB color value to HSL. Assumes r, g,
     * and b are contained in the set [0, 255] and returns h between 0 and
     * 360, and s and l are contained between 0 and 255. Returns an HSL instance
     *
     * @param rgb
     * The RGB color
     * @return The HSL representation
     */
    public static HSL rgbToHsl(RGB rgb)
    {
        if (rgb == null) {
            return null;
        }

        // Lightness is the midpoint of the largest and smallest channels; saturation divides their
        // spread by sum, or by 512 − sum for the lighter half.
        float min = Math.min(rgb.getRed(), Math.min(rgb.getBlue(), rgb.getGreen()));
        float max = Math.max(rgb.getRed(), Math.max(rgb.getBlue(), rgb.getGreen()));
        float h = 0, s = 0, l = 0;
        float delta = max - min;
        float sum = max + min;
        l = sum / 2;
        if (delta == 0)
        {
            h = 0;
            s = 0;
        }
        else
        {
            if (l < 128)
            {
                s = (256 * delta / (sum));
            }
            else
            {
                s = (256 * delta / (512 - sum));
            }

            // Each delta_x is (max − x)·60/delta + 180, so the channel holding max gives exactly
            // 180, and the hue offsets below reduce to the base angle of 0, 120 or 240.
            float delta_r = (((max - rgb.getRed()) * 360 / 6) + (delta * 360 / 2)) / delta;
            float delta_g = (((max - rgb.getGreen()) * 360 / 6) + (delta * 360 / 2)) / delta;
            float delta_b = (((max - rgb.getBlue()) * 360 / 6) + (delta * 360 / 2)) / delta;

            // Pure red (255, 0, 0) gives delta 255, sum 255, l = 127.5 and s = 256 capped to 255;
            // delta_g = delta_b = 240, so h = 0 and the result is HSL(0, 255, 127.5).
            if (rgb.getRed() == max)
            {
                h = delta_b - delta_g;
            }
            else if (rgb.getGreen() == max)
            {
                h = 120 + delta_r - delta_b;
            }
            else if (rgb.getBlue() == max)
            {
                h = 240 + delta_g - delta_r;
            }

            // Only the red-max branch can yield a negative hue, equal to (green − blue)·60/delta
            // and so no lower than −60; one wrap of 360 moves it into range.
            if (h < 0)
                h += 360;

            if (h >= 360)
                h -= 360;

            if (l >= 256)
                l = 255;

            if (s >= 256)
                s = 255;

        }
        return new HSL(h, s, l);
    }

    /**
     * Helper method that converts hue to RGB
     */
    public static float hslChannel(float p1, float q1, float h_ref)
    {
        // Wraps the reference hue by one turn only, which covers the −120 to 480 range that
        // hslToRgb passes in.
        if (h_ref < 0)
        {
            h_ref += 360;
        }

        if (h_ref >= 360)
        {
            h_ref -= 360;
        }

        // Piecewise ramp over the wheel: the value rises from p to q across 0–60, stays flat at q
        // to 180, falls back to p by 240, then stays flat at p. With p = 1, q = 255 and h_ref =
        // 30, the result is 1 + 254·30/60 = 128.
        if (h_ref < 60)
        {
            return (p1 + (((q1 - p1) * h_ref) / 60));
        }
        else if (h_ref < 180)
        {
            return (q1);
        }
        else if (h_ref < 240)
        {
            return (p1 + (((q1 - p1) * (240 - h_ref)) / 60));
        }
        else
        {
            return (p1);
        }

    }
}
