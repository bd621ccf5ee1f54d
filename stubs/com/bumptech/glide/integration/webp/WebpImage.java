// Stands in for the native part of Glide's WebP integration (com.github.zjupure:webpdecoder): its
// WebpImage and WebpFrame wrap libglide-webp, which this host can't load. Here the animated WebP
// container (VP8X, ANIM, ANMF) is read in Java and each frame's picture is decoded by the
// platform's BitmapFactory; the integration's decoders and WebpDrawable run as served.
package com.bumptech.glide.integration.webp;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/** An animated WebP: its canvas, loop count and frames. */
public class WebpImage {
    private final int width;
    private final int height;
    private final int loopCount;
    private final int sizeInBytes;
    private final List<WebpFrame> frames;

    private WebpImage(int width, int height, int loopCount, int sizeInBytes, List<WebpFrame> frames) {
        this.width = width;
        this.height = height;
        this.loopCount = loopCount;
        this.sizeInBytes = sizeInBytes;
        this.frames = frames;
    }

    /** Reads an animated WebP file; anything else is refused. */
    public static WebpImage create(byte[] data) {
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        if (data.length < 12 || in.getInt(0) != 0x46464952 || in.getInt(8) != 0x50424557) {
            throw new IllegalArgumentException("not a WebP file");
        }
        int width = 0, height = 0, loopCount = 0;
        List<WebpFrame> frames = new ArrayList<>();
        int end = Math.min(data.length, 8 + in.getInt(4));
        for (int at = 12; at + 8 <= end; ) {
            String tag = new String(data, at, 4, java.nio.charset.StandardCharsets.US_ASCII);
            int size = in.getInt(at + 4), body = at + 8;
            if (tag.equals("VP8X")) {
                width = 1 + u24(data, body + 4);
                height = 1 + u24(data, body + 7);
            } else if (tag.equals("ANIM")) {
                loopCount = in.getShort(body + 4) & 0xffff;
            } else if (tag.equals("ANMF")) {
                int flags = data[body + 15];
                byte[] picture = new byte[size - 16];
                System.arraycopy(data, body + 16, picture, 0, picture.length);
                frames.add(new WebpFrame(picture, 2 * u24(data, body), 2 * u24(data, body + 3),
                        1 + u24(data, body + 6), 1 + u24(data, body + 9), u24(data, body + 12),
                        (flags & 2) == 0, (flags & 1) != 0));
            }
            at = body + size + (size & 1);
        }
        if (frames.isEmpty()) {
            throw new IllegalArgumentException("not an animated WebP");
        }
        return new WebpImage(width, height, loopCount, data.length, frames);
    }

    static int u24(byte[] data, int at) {
        return (data[at] & 0xff) | (data[at + 1] & 0xff) << 8 | (data[at + 2] & 0xff) << 16;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameCount() {
        return frames.size();
    }

    /** Each frame's display time in ms. */
    public int[] getFrameDurations() {
        int[] durations = new int[frames.size()];
        for (int i = 0; i < durations.length; i++) {
            durations[i] = frames.get(i).getDurationMs();
        }
        return durations;
    }

    /** 0 plays forever. */
    public int getLoopCount() {
        return loopCount;
    }

    public WebpFrame getFrame(int index) {
        return frames.get(index);
    }

    public WebpFrameInfo getFrameInfo(int index) {
        return new WebpFrameInfo(index, frames.get(index));
    }

    public int getSizeInBytes() {
        return sizeInBytes;
    }

    public void dispose() {
    }
}
