/*
 * Draws a vertical thermometer: an outlined tube and bulb, a mercury column whose top tracks the
 * current temperature between -30 and 50, and a scale of ticks with degree labels to its left.
 * init reads the bulb radius and colors from XML attributes and derives every other radius, the
 * tick size and all paints from the bulb radius. onDraw lays everything out from the view's height
 * and width. setCurrentTemp clamps the value and requests a redraw.
 */
package com.beldatix.games.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.beldatix.games.R;
import com.beldatix.games.util.RandomUtils;

public class Thermometer extends View {

    private float tickLength = 30;

    private int tickCount = 8;
    private float tubeRadius;
    private float tubeInnerRadius;
    private float bulbRadius;
    private float bulbInnerRadius;
    private float tubeFluidRadius;
    private float bulbFluidRadius;
    private float maxTemp = 50f;
    private float minTemp = -30f;
    /**
     * This is computed from the two fields above, which initialize first, so the range is 80
     * degrees.
     */
    private float tempRange = maxTemp - minTemp;
    /**
     * Starting at the minimum leaves the column only between the bottom of the scale and the bulb.
     */
    private float currentTemp = minTemp;

    private Paint outerPaint;
    private Paint innerPaint;
    private Paint mercuryPaint;
    private Paint tickPaint;
    private Paint labelPaint;
    private Rect textBounds = new Rect();

    public Thermometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public Thermometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Thermometer(Context context) {
        super(context);
        init(context, null);
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Thermometer);
        bulbRadius = a.getDimension(R.styleable.Thermometer_thermometerBulbRadius, 20f);
        int strokeColor = a.getColor(R.styleable.Thermometer_thermometerStrokeColor, Color.GRAY);
        int bulbFillColor = a.getColor(R.styleable.Thermometer_thermometerBulbColor, Color.WHITE);
        int mercuryFillColor = a.getColor(R.styleable.Thermometer_thermometerMercuryColor, Color.RED);
        a.recycle();

        // All sizes follow from the bulb radius; with the default of 20 the tube is 10, the inner
        // bulb 15, the inner tube 5, the fluid 12.5 in the bulb and about 4.17 in the tube, the
        // tick length 1.875 and the tick stroke 0.9375.
        tubeRadius = bulbRadius / 2f;

        // THERMOMETER OUTER EDGE
        outerPaint = new Paint();
        outerPaint.setColor(strokeColor);
        outerPaint.setStyle(Paint.Style.FILL);

        // THERMOMETER INSIDE
        bulbInnerRadius = bulbRadius - 5f;
        tubeInnerRadius = tubeRadius - 5f;
        innerPaint = new Paint();
        innerPaint.setColor(bulbFillColor);
        innerPaint.setStyle(Paint.Style.FILL);

        // THERMOMETER MERCURY
        bulbFluidRadius = bulbInnerRadius - bulbInnerRadius / 6f;
        tubeFluidRadius = tubeInnerRadius - tubeInnerRadius / 6f;
        mercuryPaint = new Paint();
        mercuryPaint.setColor(mercuryFillColor);
        mercuryPaint.setStyle(Paint.Style.FILL);

        tickLength = bulbInnerRadius / 8f;
        tickPaint = new Paint();
        tickPaint.setStrokeWidth(bulbInnerRadius / 16f);
        tickPaint.setColor(strokeColor);
        tickPaint.setStyle(Paint.Style.FILL);

        labelPaint = new Paint();
        labelPaint.setColor(strokeColor);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(
                RandomUtils.toPixels(16f, getContext())
        );
    }

    public float getMinTemp() {
        return minTemp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Center thermometer horizontally
        final int tubeStroke = 5;
        final int h = getHeight();
        final int centerX = this.getWidth() / 2;
        final float bulbCenterY = h - bulbRadius;
        final float topY = tubeStroke + tubeInnerRadius + 10; // Where drawing of mercury can begin
        final float bottomY = bulbCenterY - bulbRadius - 10; // Where drawing of mercury must end
        // Temperature maps linearly, so maxTemp lands on topY and minTemp on bottomY; e.g. a
        // height of 400 with the default bulb gives topY 20 and bottomY 350, and 10 degrees puts
        // the mercury top at (40 / 80) * 330 + 20 = 185.
        final float heightOfMercury = ((maxTemp - currentTemp) / tempRange) * (bottomY - topY) + topY;

        // OUTER CIRCLE
        RectF rect = new RectF();
        rect.left = centerX - tubeRadius;
        rect.top = 0;
        rect.right = centerX + tubeRadius;
        rect.bottom = bulbCenterY;
        canvas.drawRoundRect(rect, tubeRadius, tubeRadius, outerPaint);
        canvas.drawCircle(centerX, bulbCenterY, bulbRadius, outerPaint);
        // INNER CIRCLE
        rect = new RectF();
        rect.left = centerX - tubeInnerRadius;
        rect.top = tubeStroke;
        rect.right = centerX + tubeInnerRadius;
        rect.bottom = bulbCenterY;
        canvas.drawRoundRect(rect, tubeInnerRadius, tubeInnerRadius, innerPaint);
        canvas.drawCircle(centerX, bulbCenterY, bulbInnerRadius, innerPaint);
        // MERCURY CIRCLE
        canvas.drawRect(
                centerX - tubeFluidRadius,
                heightOfMercury,
                centerX + tubeFluidRadius,
                bulbCenterY,
                mercuryPaint
        );
        // The rectangle above reaches down to the bulb centre, so it meets this circle and the
        // column and bulb read as one body.
        canvas.drawCircle(
                centerX,
                bulbCenterY,
                bulbFluidRadius,
                mercuryPaint
        );

        // TICKS AND TEXT
        float textContent = maxTemp;
        float tempInterval = tempRange / tickCount;
        // Each step is one eighth of the scale, which gives up to nine ticks from topY to bottomY;
        // float accumulation can push the last step just past bottomY and skip it.
        for (float y = topY; y <= bottomY; y += (bottomY - topY) / tickCount) {
            canvas.drawLine(centerX - tubeRadius - tickLength, y, centerX - tubeRadius, y, tickPaint);
            // The int cast truncates toward zero; with the defaults the labels run 50, 40 and so
            // on down to -30, in steps of 10.
            final String t = (int)textContent + "\u00B0";
            labelPaint.getTextBounds(t, 0, t.length(), textBounds);
            final float width = textBounds.width();
            final float height = textBounds.height();
            // The label's right edge sits 1.5 tick lengths left of the tick, and its baseline is
            // lowered by half the text height so the text sits centred on the line.
            canvas.drawText(
                    ((int) textContent) + "\u00B0",
                    centerX - tubeRadius - tickLength - width - 1.5f*tickLength,
                    y + height / 2,
                    labelPaint);
            textContent -= tempInterval;
        }
    }

    public void setCurrentTemp(float currentTemp) {
        // Out-of-range values are clamped, e.g. 60 draws as 50 and -40 as -30; invalidate
        // schedules onDraw with the new level.
        if (currentTemp > maxTemp) {
            this.currentTemp = maxTemp;
        } else if (currentTemp < minTemp) {
            this.currentTemp = minTemp;
        } else {
            this.currentTemp = currentTemp;
        }
        invalidate();
    }
}
