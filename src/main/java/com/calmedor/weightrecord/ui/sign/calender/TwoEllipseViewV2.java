/*
 * Draws a calendar day cell straight onto a canvas instead of composing child views. It draws the
 * date text near the top, a filled circle behind it when hasSign is set, and below that the weight
 * text with an optional up or down arrow bitmap. setData only stores values, while setText also
 * schedules a redraw, so calling setData and then setText repaints both. Taps are handled in
 * onTouchEvent, which passes a completed press to the listener stored by setOnClickListener while
 * the setmClickable flag is on.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.util.StringUtils;

public class TwoEllipseViewV2 extends View {

  private Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint smallTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint unusedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private String text;
  private boolean hasSign;
  private String weightText;
  private int arrowColor;
  private int arrowDirection;
  private View.OnClickListener clickListener;
  private int dateSeconds;
  private ValueAnimator animator;
  private boolean clickable = true;
  private boolean signed;
  private boolean pressed = false;
  private Bitmap guideBitmap;
  private int circleColor = 0xffd9e6ff;
  private boolean showGuideAnim = false;
  private boolean guideShown;
  private float scale = 1f;
  /**
   * The arrow bitmaps are decoded on first use in onDraw and kept for later frames. A bitmap that
   * has been recycled is decoded again.
   */
  private Bitmap arrowUpBitmap;
  private Bitmap arrowDownBitmap;

  public TwoEllipseViewV2(Context context) {
    super(context);
    initPaints();
  }

  public TwoEllipseViewV2(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  public TwoEllipseViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints();
  }

  private void initPaints() {
    smallTextPaint.setColor(0x99333333);
    smallTextPaint.setTextSize(DensityUtils.sp2px(getContext(), 10f));
    textPaint.setTextSize(DensityUtils.sp2px(getContext(), 16f));
    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
  }

  /**
   * Starts at 11 dp and steps down by 0.4 until the text is narrower than width or the size
   * reaches 7 or less. The paint keeps the last size measured: if the text fits at 10.6, the loop
   * measures at 11, then at 10.6, and stops with the paint at 10.6.
   */
  private void fitTextSize(float width, String text) {
    float textSize = 11;
    float textWidth;
    do {
      smallTextPaint.setTextSize(DensityUtils.dp2px(getContext(), textSize));
      textWidth = smallTextPaint.measureText(text);
      textSize -= 0.4;
    } while (!(textWidth < width) && !(textSize <= 7));
  }

  /**
   * Stores the values without invalidating, so the new weight and arrow appear on the next draw.
   */
  public void setData(boolean hasSign, String text, int dateSeconds, int arrowColor,int arrowDirection) {
    this.hasSign = hasSign;
    this.weightText = text;
    this.arrowColor = arrowColor;
    this.arrowDirection = arrowDirection;
    this.hasSign = hasSign;
    this.dateSeconds = dateSeconds;
  }

  public String getText() {
    return this.text == null ? "0" : this.text;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The top 24 dp is the date band, and the weight row is centred in the height below it.
    float topTextHeight = DensityUtils.dp2px(getContext(), 24);
    float arrowSize = DensityUtils.dp2px(getContext(), 8);
    float arrowXOffset = DensityUtils.dp2px(getContext(), 4);
    if (StringUtils.isNotNullOrEmpty(this.text)) {
      textPaint.setColor(SkinThemeManager.Companion.getLazyInstance().getColor("Purple_textColor"));

      if (dateSeconds <= System.currentTimeMillis() / 1000 && clickable) {
        signed = true;
      } else {
        signed = false;
      }
      circlePaint.setColor(circleColor);

      // The marker circle has a 12 dp radius and is centred 20 dp from the top, under the date
      // text drawn after it.
      if(hasSign) {
        canvas.drawCircle(
                getWidth() / 2,
                DensityUtils.dp2px(getContext(), 20),
                DensityUtils.dp2px(getContext(), 12),
                circlePaint);
      }

      // A future day draws its date in light grey instead of the skin colour set above.
      if (dateSeconds > System.currentTimeMillis() / 1000) {
        textPaint.setColor(0xffd0d0d0);
        signed = false;
      } else {
        signed = false;
      }
      Paint.FontMetricsInt fontMetricsInt = smallTextPaint.getFontMetricsInt();
      // (bottom - top) / 2 - bottom is the distance from a line's vertical centre to its baseline,
      // taken from the small text paint's metrics. Both rows use it.
      float baseline = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;

      float startY = baseline + DensityUtils.dp2px(getContext(), 12);
      canvas.drawText(text, getWidth() / 2 - textPaint.measureText(text) / 2, startY + DensityUtils.dp2px(getContext(), 10), textPaint);
    }


    if (StringUtils.isNotNullOrEmpty(this.weightText)) {
      Paint.FontMetricsInt fontMetricsInt = smallTextPaint.getFontMetricsInt();
      float baseline = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;
      float startY = (getHeight() - topTextHeight) / 2 + topTextHeight + baseline + DensityUtils.dp2px(getContext(), 2);

      float arrowStartY = (getHeight() - topTextHeight) / 2 + topTextHeight;
      arrowStartY = arrowStartY - arrowSize / 2;
      arrowStartY += DensityUtils.dp2px(getContext(), 2);
      // Only directions above zero draw an arrow: 1 picks the up bitmap and any larger value the
      // down bitmap. Zero or below centres the text alone.
      if (arrowDirection > 0) {
        // Text and arrow are centred as one group. With a 100 px width, 30 px of text and an 8 px
        // arrow, leftMargin is 31, so the text spans 31–61 and the arrow rectangle spans 61–69.
        float leftMargin = (getWidth() - smallTextPaint.measureText(weightText) - arrowSize) / 2;
        canvas.drawText(weightText,  leftMargin, startY, smallTextPaint);
        if (arrowDirection == 1) {
          if (arrowUpBitmap == null || arrowUpBitmap.isRecycled()) {
            arrowUpBitmap = BitmapFactory.decodeResource(
                    getResources(),
                    R.drawable.ic_calendar_weight_arrow_up);
          }
          // SRC_ATOP paints arrowColor only where the bitmap has pixels, which keeps the arrow's
          // shape.
          arrowPaint.setColorFilter(new PorterDuffColorFilter(arrowColor, PorterDuff.Mode.SRC_ATOP));
          canvas.drawBitmap(arrowUpBitmap, null,
                  new Rect((int) (getWidth() - arrowSize - leftMargin),
                          (int) arrowStartY, (int) (getWidth() - leftMargin), (int) (arrowStartY + arrowSize)),
                  arrowPaint);
        } else {
          if (this.arrowDownBitmap == null || this.arrowDownBitmap.isRecycled()) {
            this.arrowDownBitmap = BitmapFactory.decodeResource(
                    getResources(),
                    R.drawable.ic_calendar_weight_arrow_down);
          }
          arrowPaint.setColorFilter(new PorterDuffColorFilter(arrowColor,  PorterDuff.Mode.SRC_ATOP));
          canvas.drawBitmap(this.arrowDownBitmap, null,
                  new Rect((int) (getWidth() - arrowSize - leftMargin),
                          (int) arrowStartY, (int) (getWidth() - leftMargin), (int) (arrowStartY + arrowSize)),
                  arrowPaint);
        }
      } else {
        float leftMargin = (getWidth() - smallTextPaint.measureText(weightText)) / 2;
        canvas.drawText(weightText, leftMargin , startY, smallTextPaint);
      }
    }


  }


  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!clickable) {
      return super.onTouchEvent(event);
    }
    if (this.clickListener != null) {
      // Below Lollipop the press handling is skipped and the touch goes to the default View
      // handling.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        return super.onTouchEvent(event);
      }
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          // Returning true on down keeps the rest of the gesture coming to this view.
          pressed = true;

          postInvalidate();
          return true;
        case MotionEvent.ACTION_CANCEL:
          pressed = false;
          postInvalidate();
          break;
        case MotionEvent.ACTION_UP:
          pressed = false;
          postInvalidate();
          // The listener fires on an up that follows a down, and the event then also reaches
          // super.onTouchEvent.
          if (this.clickListener != null) {
            this.clickListener.onClick(TwoEllipseViewV2.this);
          }
          break;
      }
    }
    return super.onTouchEvent(event);
  }

  @Override
  public void setOnClickListener(View.OnClickListener listener) {
    // Marks the view clickable for the framework. The listener is kept here instead of on View, so
    // it is only called from onTouchEvent.
    setClickable(true);
    this.clickListener = listener;
  }

  public void setShowGuideAnim(boolean guideAnim) {
    showGuideAnim = guideAnim;
    postInvalidate();
  }

  public void setText(String text) {
    this.text = text;
    postInvalidate();
  }

  public void setmClickable(boolean clickable) {
    this.clickable = clickable;
  }
}
