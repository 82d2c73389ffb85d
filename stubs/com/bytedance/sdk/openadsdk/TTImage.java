// Stand-in for the TT ad SDK: an ad image (the placeholder PNG, at the requested width).
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String imageUrl;
    private final int width;

    TTImage(String imageUrl, int width) {
        this.imageUrl = imageUrl;
        this.width = width;
    }

    public boolean isValid() {
        return imageUrl != null && !imageUrl.isEmpty();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }
}
