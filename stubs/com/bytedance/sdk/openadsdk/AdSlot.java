package com.bytedance.sdk.openadsdk;

// Stands in for Pangle's ad request; the stand-in makes no request, so it is only built.

public class AdSlot {

    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
