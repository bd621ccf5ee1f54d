package com.calmedor.weightrecord.common.event;

/**
 * EventBus payloads of the home page and its tab bar.
 */
public class HomeEvents {

    public static class SearchTipEvent {
    }

    /**
     * lightTheme: the page under the tab bar is dark, so the tabs and icons turn white.
     */
    public static class ThemeEvent {
        public boolean lightTheme;

        public ThemeEvent(boolean lightTheme) {
            this.lightTheme = lightTheme;
        }
    }
}
