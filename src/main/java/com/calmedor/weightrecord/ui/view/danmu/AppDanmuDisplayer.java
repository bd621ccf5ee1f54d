/*
 * Draws each danmu through the base text rendering, then adds a highlight around it. The highlight
 * is a white stroked rounded outline when the danmu's author is the current user, and a
 * translucent filled rounded box when the danmu is in the clicked list. Both shapes share one
 * paint, whose style and alpha are set again before each draw.
 */
package com.calmedor.weightrecord.ui.view.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.bean.DanmuResponse;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.util.DensityUtils;

public class AppDanmuDisplayer extends BaseDisplayer{

    private Paint mPaint = new Paint();
    /**
     * The 1 dp stroke is converted to pixels once, through the application context, and reused for
     * every outline.
     */
    public AppDanmuDisplayer(){
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(DensityUtils.dp2px(MainApplication.mContext, 1));
    }

    @Override
    public Canvas getCanvas() {
        return null;
    }

    @Override
    public void drawDanmu(Context context, BaseDanmuBean danmu, Canvas canvas, DanmuContent danmuMessage) {
        // The text is drawn first so the outline and the fill are painted over it.
        super.drawDanmu(context,danmu, canvas, danmuMessage);
        if(danmu != null && danmu.getObject() !=null ){
            DanmuResponse danmuResponse = (DanmuResponse)danmu.getObject();
            if(danmuResponse == null){
                return;
            }
            // The box geometry is computed only when a clicked list exists or when the author
            // matches the current user.
            if(danmuMessage.getClickDanmu()!= null || (danmuResponse.getUserid() != null && danmuResponse.getUserid().intValue() == UserInfoCache.getInstance().getCurrentUID())){
                float top = danmu.getY(context);
                float fxl = danmu.getTextHeight();
                float border = DensityUtils.dp2px(context,2);
                RectF rectF = new RectF();
                rectF.left = danmu.getX(context,danmuMessage.getViewWidth(),danmuMessage.getOffset())-border;
                rectF.right = rectF.left+danmu.getTextWidth()+danmu.getPaddingLeft()+danmu.getPaddingRight()+border*2;
                rectF.top = top+(danmu.getLineHeight()-danmu.getTextHeight())/2f-border;
                rectF.bottom = rectF.top+ fxl+border*2;
                // outline the current user's own danmu
                if(danmuResponse.getUserid() != null && danmuResponse.getUserid().intValue() == UserInfoCache.getInstance().getCurrentUID()){
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setAlpha(255);
                    canvas.drawRoundRect(rectF,fxl,fxl,mPaint);
                }
                if(danmuMessage.getClickDanmu()!=null){
                    boolean isSelect = false;
                    for(int i=0;i<danmuMessage.getClickDanmu().size();i++){
                        // Matching is by reference, so only the very same bean object counts as
                        // selected.
                        if(danmu == danmuMessage.getClickDanmu().get(i)){
                            isSelect = true;
                        }
                    }
                    if(isSelect){
                        // Alpha 51 is about 20 percent of 255, so the fill tints the text rather
                        // than hiding it.
                        mPaint.setAlpha(51);
                        mPaint.setStyle(Paint.Style.FILL);
                        canvas.drawRoundRect(rectF,fxl,fxl,mPaint);
                    }
                }
            }
        }
    }
}
