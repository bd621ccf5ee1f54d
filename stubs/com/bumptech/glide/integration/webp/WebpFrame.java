// Stands in for the native part of Glide's WebP integration (com.github.zjupure:webpdecoder), see
// WebpImage: one frame of an animated WebP, its picture decoded by the platform's BitmapFactory.
package com.bumptech.glide.integration.webp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** A frame: where it sits on the canvas, how long it shows, how it blends and is disposed. */
public class WebpFrame {
    /** The frame's chunks (ALPH and VP8, or VP8L), as a still WebP holds them. */
    private final byte[] picture;
    int ix;
    int iy;
    int iw;
    int ih;
    int delay;
    boolean blendPreviousFrame;
    boolean disposeBackgroundColor;

    WebpFrame(byte[] picture, int x, int y, int width, int height, int delay, boolean blend, boolean dispose) {
        this.picture = picture;
        this.ix = x;
        this.iy = y;
        this.iw = width;
        this.ih = height;
        // As browsers do, a frame shown for 10 ms or less is shown for 100 ms.
        this.delay = delay <= 10 ? 100 : delay;
        this.blendPreviousFrame = blend;
        this.disposeBackgroundColor = dispose;
    }

    /** Draws the frame's picture, scaled to width x height, into the top left of the bitmap. */
    public void renderFrame(int width, int height, Bitmap bitmap) {
        byte[] still = still();
        Bitmap frame = BitmapFactory.decodeByteArray(still, 0, still.length);
        if (frame == null) {
            throw new IllegalStateException("undecodable WebP frame");
        }
        new Canvas(bitmap).drawBitmap(frame, null, new Rect(0, 0, width, height), null);
        frame.recycle();
    }

    /** The frame as a still WebP file; a picture with an ALPH chunk needs the VP8X header. */
    private byte[] still() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean alpha = picture.length >= 4 && picture[0] == 'A' && picture[1] == 'L' && picture[2] == 'P' && picture[3] == 'H';
        int size = 4 + picture.length + (alpha ? 18 : 0);
        out.write(new byte[]{'R', 'I', 'F', 'F'}, 0, 4);
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(size).array(), 0, 4);
        out.write(new byte[]{'W', 'E', 'B', 'P'}, 0, 4);
        if (alpha) {
            byte[] vp8x = {'V', 'P', '8', 'X', 10, 0, 0, 0, 0x10, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            put24(vp8x, 12, iw - 1);
            put24(vp8x, 15, ih - 1);
            out.write(vp8x, 0, vp8x.length);
        }
        out.write(picture, 0, picture.length);
        return out.toByteArray();
    }

    private static void put24(byte[] to, int at, int value) {
        to[at] = (byte) value;
        to[at + 1] = (byte) (value >> 8);
        to[at + 2] = (byte) (value >> 16);
    }

    public void dispose() {
    }

    public int getWidth() {
        return iw;
    }

    public int getHeight() {
        return ih;
    }

    public int getDurationMs() {
        return delay;
    }

    public int getXOffest() {
        return ix;
    }

    public int getYOffest() {
        return iy;
    }

    public boolean isBlendWithPreviousFrame() {
        return blendPreviousFrame;
    }

    public boolean shouldDisposeToBackgroundColor() {
        return disposeBackgroundColor;
    }
}
