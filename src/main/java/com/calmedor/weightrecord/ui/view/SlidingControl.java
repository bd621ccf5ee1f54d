/*
 * Draws a horizontal bar made of columnCount equal segments, each filled with its own
 * left-to-right gradient from gradientColors. Each segment has a date label centred above it and a
 * value label below it, centred on its right edge. setData stores the lists and invalidates the
 * view; onDraw reads the view size every time and builds new paint and paths. The outer ends are
 * rounded with cubic curves: both ends when there is one segment, otherwise the left end of the
 * first and the right end of the last.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.util.DensityUtils;

import java.util.List;

public class SlidingControl extends View{
    private final String tag="SlidingControl";
    public static final float gapSize=4;
    /**
     * Four start/end colour pairs, indexed by segment, so segment indices run from 0 to 3.
     */
    public static int[][] gradientColors={{0xffb0f39b, 0xff78e362},{0xff53e7b3, 0xff29cb7c},{0xffffe547, 0xfffdc622},{0xfffa7866, 0xfff44336}};

    /**
     * Bar thickness in dp. onDraw converts it to pixels and centres the bar vertically.
     */
    public static final float barHeight = 8.0f;
    /**
     * Gap in dp between the bar and each row of labels.
     */
    public static final float labelOffset = 12.0f;


    private int columnCount=0;
    public String[] bottomLabels;
    private List<Float> topValues;
    private float viewWidth;
    private float viewHeight;
    /**
     * Starts at 0 and is only read by getmoveWidth.
     */
    private float moveWidth=0;
    private Context context;
    public float getmoveWidth() {
        return this.moveWidth;
    }
    public SlidingControl(Context context) {
        super(context);
        this.context=context;
    }

    public SlidingControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }
    public SlidingControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }
    public void setData(List< Float> listTopStrs, String[] listBottomStrs,  int ColumnNumber) {
        // If either list is null, the call is ignored and earlier data is kept. bottomLabels needs
        // at least columnCount entries because onDraw indexes it for every column; topValues may
        // be shorter. Before any data is set, columnCount is 0, so nothing is drawn.
        if(listTopStrs==null || listBottomStrs==null)
            return;
        topValues=listTopStrs;
        bottomLabels=listBottomStrs;
        columnCount=ColumnNumber;
        invalidate();
    }
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        setFocusable(true);
        viewWidth=this.getWidth();
        viewHeight=this.getHeight();
        // E.g. a 400 px view with 4 columns gives 100 px segments starting at 0, 100, 200 and 300.
        float columnWidth=viewWidth / columnCount;
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        float barWidth=DensityUtils.dp2px(context,barHeight);
        // Centres the bar vertically: a 100 px view with a 24 px bar puts the top at 38.
        float barTop=(viewHeight-barWidth)/2;
        DensityUtils.dp2px(context,gapSize);
        float offset = DensityUtils.dp2px(context,labelOffset);
        for(int i=0;i<columnCount;i++){
            float moveLeft = 0;
            float left=moveLeft+i*columnWidth;
            float right = left + columnWidth;
            float top=barTop;
            float bottom = top+barWidth ;
            int textColor = context.getResources().getColor(R.color.black_4d );
            paint.setShader(null);
            // 画上方的文本
            if(topValues!=null && i<topValues.size() && topValues.get(i)!=null){
                paint.setColor(textColor);
                paint.setTextSize(ViewUtil.dpToPxValue(11));
                String textTop=""+String.valueOf(topValues.get(i));
                // A whole value such as 65.0 is shown as 65; 65.5 is left unchanged.
                if(textTop.endsWith(".0")){//如果是整数则显示整数
                    textTop = textTop.substring(0, textTop.length() - 2);
                }
                // The x position centres the text on the segment's right edge. Subtracting the
                // negative ascent moves the baseline down, so the top of the text sits offset
                // below the bar.
                canvas.drawText(textTop
                        ,right-measureTextWidth(textTop,paint)/2
                        ,bottom+offset - paint.ascent() ,paint);
            }
            //画下方的日期
            String dateText = bottomLabels[i];
            if(dateText!=null) {
                paint.setColor(textColor);
                paint.setTextSize(ViewUtil.dpToPxValue(11));
                // The date is centred over its segment, with its baseline offset above the bar's
                // top.
                canvas.drawText(dateText,columnWidth/2+left-measureTextWidth(dateText,paint)/2
                        ,top-offset,paint);
            }
            // 画带颜色的条
            paint.setColor(Color.WHITE);
            RectF rf =new RectF(left,top,right,bottom);
            Path path = new Path();
            // The gradient spans only this segment, so each segment shows its own pair of colours.
            paint.setShader(new LinearGradient(rf.left, 0, rf.right, 0, gradientColors[i][0], gradientColors[i][1], Shader.TileMode.CLAMP));
            // Rounded ends start half the bar height inside the edge and close with a cubic curve
            // through the corners.
            if(columnCount == 1) {
                path.moveTo(rf.left + rf.height()/2, rf.top);
                path.lineTo(rf.right - rf.height()/2, rf.top);
                path.cubicTo(rf.right, rf.top, rf.right, rf.bottom, rf.right - rf.height()/2, rf.bottom);
                path.lineTo(rf.left + rf.height()/2, rf.bottom);
                path.cubicTo(rf.left, rf.bottom,  rf.left, rf.top,rf.left + rf.height()/2, rf.top);
            } else if(i == 0) {
                path.moveTo(rf.left + rf.height()/2, rf.top);
                path.lineTo(rf.right, rf.top);
                path.lineTo(rf.right, rf.bottom);
                path.lineTo(rf.left + rf.height()/2, rf.bottom);
                path.cubicTo(rf.left, rf.bottom,  rf.left, rf.top,rf.left + rf.height()/2, rf.top);
            } else if(i == columnCount-1) {
                path.moveTo(rf.left + rf.height()/2, rf.top);
                path.lineTo(rf.right - rf.height()/2, rf.top);
                path.cubicTo(rf.right, rf.top, rf.right, rf.bottom, rf.right - rf.height()/2, rf.bottom);
                path.lineTo(rf.left, rf.bottom);
                path.lineTo(rf.left, rf.top);
            } else {
                path.moveTo(rf.left, rf.top);
                path.lineTo(rf.right, rf.top);
                path.lineTo(rf.right, rf.bottom);
                path.lineTo(rf.left, rf.bottom);
                path.lineTo(rf.left, rf.top);
            }
            canvas.drawPath(path, paint);
        }
    }
    private float measureTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (float) Math.ceil(fm.descent - fm.ascent);
    }

    private float measureTextWidth(String text, Paint paint) {
        // Measures the whole string with the paint's current text size, which onDraw sets before
        // it calls this.
        return paint.measureText(text, 0, text.length());
    }

}
