/*
 * Draws a horizontal step bar: a row of dots joined by short bars, with a title centred under each
 * dot. setTitles fixes the step count and setCurrentStep picks the highlighted step. Both only
 * store state and request a redraw through postInvalidate. onMeasure records the width and padding
 * that onDraw later reads, and it forces the height down to one enlarged dot plus a text band.
 * Steps up to and including the current one take the done colours, and only the current dot is
 * drawn at 1.3 times the radius.
 */
package mall.zgtc.com.smp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 描述：自定义步骤条
 */

public class StepView extends View {

    /**
     * Lower bound for both side paddings in onMeasure, so the end dots and their centred titles
     * keep room at the edges.
     */
    private static final int minHorizontalSpace = 100;//左右端点圆心的最小间距
    private Paint circlePaint;
    private Paint textPaint;
    private Paint linePaint;
    private int paddingLeft;
    private int paddingRight;
    private int paddingBottom;
    private int paddingTop;
    private int circleRadius=7;//圆点半径
    private float circleMultiple=1.3f;//选中时圆点的倍数
    private int mWidth;
    private int stepNum=0; //步骤数量
    private int currentStep=0;//当前步骤索引
    private String[] titles;
    private int lineDoneColor=Color.parseColor("#57C761");
    private int lineDefaultColor=Color.parseColor("#D6D6D6");
    private int circleSelectColor=Color.parseColor("#57C761");
    private int circleDefaultColor=Color.parseColor("#D6D6D6");
    private int textSelectColor=Color.parseColor("#1E2225");
    private int textDefaultColor=Color.parseColor("#9D9DA1");


    public StepView(Context context) {
        super(context);
        init();
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circlePaint=new Paint();
        circlePaint.setColor(circleDefaultColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint=new Paint();
        textPaint.setColor(textDefaultColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(30);
        textPaint.setTextAlign(Paint.Align.CENTER);

        linePaint=new Paint();
        linePaint.setColor(lineDefaultColor);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w=MeasureSpec.getSize(widthMeasureSpec);
        int h=MeasureSpec.getSize(heightMeasureSpec);

        // A side padding under 100 px is widened to 100; the view's own padding is used only when
        // it is larger.
        paddingLeft=Math.max(getPaddingLeft(),minHorizontalSpace);
        paddingRight=Math.max(getPaddingRight(),minHorizontalSpace);
        paddingBottom=getPaddingBottom();
        paddingTop=getPaddingTop();
        mWidth=w;
        // The cast truncates only the min: the offered height against the band 1.3*2*7+50 = 68.2,
        // which becomes 68. Vertical padding is then added, and the total is imposed as EXACTLY
        // whatever mode the parent gave.
        int height= (int) Math.min(h,circleMultiple*2*circleRadius+50)+paddingTop+paddingBottom;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setTitles supplies at least one title.
        if (titles==null||titles.length==0){
            return;
        }
        // Width left after the dots and padding, shared between the stepNum-1 gaps: width 1000, 5
        // steps, padding 100 each side gives (1000-70-200)/4 = 182. A single step has no gap,
        // so it divides by 1, not 0.
        int horizontalSpace=(mWidth-stepNum*circleRadius*2-paddingLeft-paddingRight)/Math.max(stepNum-1,1);
        // The centre sits one enlarged radius (9.1 px) below the top padding, so the larger
        // current dot fits above it.
        float centerY=circleRadius*circleMultiple+paddingTop;
        //绘制线条
        for (int i=0;i<stepNum;i++){
            linePaint.setColor((i<=currentStep)?lineDoneColor:lineDefaultColor);
            // Segment i runs from the right edge of dot i-1 to the left edge of dot i, inset 5 px
            // at each end. For i = 0 the start and end coincide at left padding plus one diameter,
            // so only i ≥ 1 spans a gap.
            float startX=paddingLeft+Math.max(i,1)*circleRadius*2+Math.max((i-1),0)*horizontalSpace;
            float endX=paddingLeft+Math.max(i,1)*circleRadius*2+i*horizontalSpace;
           canvas.drawRect(new RectF(startX+5,centerY-2,endX-5,centerY+2),linePaint);
        }

        //绘制圆点
        for (int i=0;i<stepNum;i++){
            circlePaint.setColor((i<=currentStep)?circleSelectColor:circleDefaultColor);
            // Dot i is centred at left padding + radius + i diameters + i gaps. With the 182 gap,
            // dot 2 sits at 100+7+28+364 = 499.
            float circleCenterX=paddingLeft+circleRadius+i*circleRadius*2+i*horizontalSpace;
            float radius=(i==currentStep)?circleRadius*circleMultiple:circleRadius;
            canvas.drawCircle(circleCenterX,centerY,radius,circlePaint);
        }

        // The baseline sits 40 px below the bottom of an enlarged dot. textPaint aligns CENTER, so
        // each title is centred on its dot's x.
        float y=centerY+circleRadius*circleMultiple+40;
        //绘制文字
        for (int i=0;i<stepNum;i++){
            textPaint.setColor((i<=currentStep)?textSelectColor:textDefaultColor);
            float circleCenterX=paddingLeft+circleRadius+i*circleRadius*2+i*horizontalSpace;
            canvas.drawText(titles[i],circleCenterX,y,textPaint);
        }
    }

    /**
     * 设置步骤条文本
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
        // stepNum tracks this array's length, which is what lets onDraw index titles[i] for every
        // i below stepNum.
        stepNum=titles.length;
        postInvalidate();
    }

    public int getStepNum() {
        return stepNum;
    }


    /**
     * 更新当前步骤
     */
    public void setCurrentStep(int currentStep) {
        // There is no range check. A value past the last step marks every step done and enlarges
        // no dot, and a negative value leaves every step grey.
        this.currentStep = currentStep;
        postInvalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }
}
