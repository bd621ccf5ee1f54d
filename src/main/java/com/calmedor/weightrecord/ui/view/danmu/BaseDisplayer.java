/*
 * Renders a danmu onto a canvas as one centred text layout, with like and comment counts appended
 * after the text and an icon before each count. The layout is built on first draw and cached in
 * the bean through a soft reference. It is rebuilt whenever that reference is missing or cleared.
 * Drawing translates the canvas to the bean's time-based x and to a y centred in its line, then
 * restores it. ImageSpanItem sizes the icons and centres them vertically.
 */
package com.calmedor.weightrecord.ui.view.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ImageSpan;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.DanmuResponse;

import java.lang.ref.SoftReference;

public class BaseDisplayer implements IDisplayer{

    protected TextPaint textPaint;

    public BaseDisplayer() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setDither(true);
    }

    @Override
    public void drawDanmu(Context context,BaseDanmuBean danmu, Canvas canvas, DanmuContent danmuMessage){
            // Text size is set per danmu on the shared paint before any layout is built or drawn,
            // because layouts measure with this paint.
            textPaint.setTextSize(danmu.getTestSize());
            DynamicLayout danmuStaticLayout = null;
            if( danmu.getStaticLayoutSoftReference() != null){
                danmuStaticLayout = danmu.getStaticLayoutSoftReference().get();
            }
            // Both a layout that was never built and a soft reference cleared by the collector
            // land here.
            if(danmuStaticLayout == null){
                SpannableString danmuSpannableString = null;
                if(danmu.getObject() != null) {
                    danmuSpannableString = getSpannableString(context,(DanmuResponse) danmu.getObject(), danmu);
                }else {
                    danmuSpannableString = new SpannableString("");
                }
                // The width is the text's natural width rounded up, so the layout does not wrap.
                danmuStaticLayout = new DynamicLayout(danmuSpannableString, textPaint, (int)Math.ceil(DynamicLayout.getDesiredWidth(danmuSpannableString, textPaint)), Layout.Alignment.ALIGN_CENTER,1,0.0f,false);
                danmu.setStaticLayoutSoftReference(new SoftReference<DynamicLayout>(danmuStaticLayout));
            }
            // Save and restore keep this translation from carrying over to the next danmu drawn on
            // the same canvas.
            canvas.save();
            float top = danmu.getY(context);
            canvas.translate(danmu.getX(context,danmuMessage.getViewWidth(),danmuMessage.getOffset()) + (danmu.getPaddingLeft()), top + (danmu.getLineHeight() - danmu.getTextHeight())/2f);
            danmuStaticLayout.draw(canvas);
            canvas.restore();

    }

    /**
     * Builds the text plus two spaces, then a placeholder, the count and a space for a positive
     * like count, then a placeholder and the count for a positive comment count. For example, text
     * "hi" with 3 likes and 0 comments gives "hi  x3 ", with the like icon at index 4.
     */
    private SpannableString getSpannableString(Context context,DanmuResponse item,BaseDanmuBean danmu){
        int like_index = 0;
        int comment_index = 0;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(danmu.getText());
        stringBuilder.append("  ");
        if(item.getLikeCount() != null && item.getLikeCount() > 0){
            like_index = stringBuilder.length();
            stringBuilder.append("x");
            stringBuilder.append(item.getLikeCount()==null?0:item.getLikeCount());
            stringBuilder.append(" ");
        }
        if(item.getCommentCount()!=null && item.getCommentCount() >0){
            comment_index = stringBuilder.length();
            stringBuilder.append("x");
            stringBuilder.append(item.getCommentCount()==null?0:item.getCommentCount());
        }
        // the "x" placeholders are replaced by icons
        SpannableString danmuSpannableString = new SpannableString(stringBuilder);
        // An index of 0 means the count was absent or not positive; a real placeholder index is at
        // least 2 because the two spaces always come first.
        if(like_index>0)
            danmuSpannableString.setSpan(new ImageSpanItem(context, R.drawable.btn_like_home), like_index, like_index + 1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if(comment_index>0)
            danmuSpannableString.setSpan(new ImageSpanItem(context, R.drawable.btn_comment_home), comment_index, comment_index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return danmuSpannableString;
    }
    public static class ImageSpanItem extends ImageSpan{
        public ImageSpanItem(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            return rect.right;
        }
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            canvas.save();
            // center the drawable vertically in the line
            int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
            // For example, a line from top 0 to bottom 60 with a 40 px icon gives transY = 10.
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }


    @Override
    public Canvas getCanvas() {
        return null;
    }
}
