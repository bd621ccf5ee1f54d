/*
 * Draws an item's text through TextRenderer, then decorates items whose payload is a
 * DanmuResponse. When the payload's userid matches the logged-in user, a white rounded outline is
 * drawn. When the content carries a click list containing the item, a 20%-alpha fill is drawn.
 * Both shapes share one rect and use a corner radius equal to the text height.
 */
package com.calmedor.weightrecord.ui.view.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.bean.DanmuResponse;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.util.DensityUtils;

public class HighlightRenderer extends TextRenderer {

    private Paint paint;

    /**
     * One Paint is shared by the outline and the fill, so style and alpha are set before each
     * shape. The stroke width is 1 dp.
     */
    public HighlightRenderer() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dp2px(MainApplication.mContext, 1));
    }

    @Override
    public Canvas getCanvas() {
        return null;
    }

    @Override
    public void drawDanmu(Context context, DanmuBean danmu, Canvas canvas, DanmuContent content) {
        super.drawDanmu(context,danmu,canvas,content);
        if (danmu == null || danmu.getPayload() == null){
            return;
        }
        Object payload = danmu.getPayload();
        // The cast throws if the payload is of any other type.
        DanmuResponse config = (DanmuResponse) payload;
        if (config == null){
            return;
        }
        // Returns early when there is no click list and the item is not the user's own, because
        // then neither shape would be drawn.
        if (content.getClickDanmu() == null && (config.getUserid() == null || config.getUserid().intValue() != UserAccountManager.getInstance().getUserId())){
            return;
        }
        float y = danmu.computeY(context);
        float height = danmu.getTextHeight();
        float padding = DensityUtils.dp2px(context , 2);
        RectF rectF = new RectF();
        // The rect is the text box plus its paddings, grown by padding on every side. With x 100,
        // text width 200, paddings 8 each and a padding of 4 px, it runs from 96 to 320.
        rectF.left = danmu.computeX(context,content.getViewWidth(),content.getOffset()) - padding;
        rectF.right = rectF.left + danmu.getTextWidth() + danmu.getPaddingLeft() + danmu.getPaddingRight() + padding*2;
        rectF.top = y + (danmu.getLineHeight() - danmu.getTextHeight()) / 2f - padding;
        rectF.bottom = rectF.top + height + padding*2;

        if (config.getUserid() != null && config.getUserid().intValue() == UserAccountManager.getInstance().getUserId()){
            paint.setStyle(Paint.Style.STROKE);
            // Alpha goes back to 255 because an earlier fill left the shared paint at 51.
            paint.setAlpha(255);
            canvas.drawRoundRect(rectF,height,height,paint);
        }

        if (content.getClickDanmu() != null){
            boolean canHighLight = false;
            for (int i = 0; i < content.getClickDanmu().size() ; i++) {
                // Matches by reference, not equals, so only the exact objects in the list are
                // filled.
                if (danmu == content.getClickDanmu().get(i)){
                    canHighLight = true;
                    break;
                }
            }

            if (!canHighLight){
                return;
            }
            // 255 * 0.20 truncates to 51.
            paint.setAlpha((int) (255 * 0.20));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(rectF,height,height,paint);
        }
    }


}
