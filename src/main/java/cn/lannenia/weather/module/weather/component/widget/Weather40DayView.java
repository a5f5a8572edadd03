/*
 * Draws a 40-day chart of daily highs as a smooth curve over a dashed three-line grid, with a
 * precipitation icon or dot per day, date labels and a tooltip for one selected day. Data enters
 * through setWeatherData; computeTemperatureRange then computePoints turn it into pixel points,
 * and onSizeChanged repeats both once the measured height is known. onDraw paints layers
 * bottom-up: grid and labels, curve, selection marker, tooltip. Touch events move the selection to
 * the point nearest the finger and keep a scrolling parent from taking horizontal drags. pointList
 * is kept index-aligned with weatherList, which the drawing and tooltip code rely on.
 */
package cn.lannenia.weather.module.weather.component.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.weather.model.bean.WeatherBean;
import cn.lannenia.wlweather.util.DateUtils;
import cn.lannenia.wlweather.util.DensityUtils;
import cn.lannenia.wlweather.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Weather40DayView
        extends View {
    private Context mContext;
    private Paint linePaint;
    private Paint mCirclePaint;
    private Paint dashedGridPaint;
    private Paint gridPaint;
    private Paint mTextPaint;
    private Paint tooltipTextPaint;
    private Paint tooltipBackgroundPaint;
    private float mStartX;
    private float mStartY;
    private float mTouchSlop;
    private float pointRadius;
    private Bitmap selectedMarker;
    private Bitmap precipIcon1;
    private Bitmap precipIcon2;
    private int padding;
    private int gridStep;
    /**
     * Pixel gap between adjacent days, fixed from the screen width in init.
     */
    private int columnWidth;
    /**
     * Rightmost x the tooltip may reach: screen width minus the day_padding dimension.
     */
    private int rightBound;
    private Path curvePath;
    private Path tooltipPath;
    private RectF rectF;
    private List<WeatherBean> weatherList = new ArrayList<>();
    /**
     * Pixel position of each day, same order and size as weatherList; rebuilt by computePoints.
     */
    private final List<PointF> pointList = new ArrayList<>();
    /**
     * One of the pointList entries, or null; its index is recovered with indexOf to find the
     * matching day.
     */
    private PointF selectedPoint = null;
    private int minTemperature;
    private int maxTemperature;
    /**
     * Vertical pixels per degree, sized so the full min-to-max range spans two grid steps.
     */
    private double pixelsPerDegree;
    /**
     * Height used for layout, taken from onMeasure rather than getHeight.
     */
    private int viewHeight;

    public Weather40DayView(Context context) {
        this(context, null);
    }

    public Weather40DayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Weather40DayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Picks the first point, in list order, lying within 5dp of x horizontally; if none is that
     * close the current selection stays. When the 5dp window is wider than half a column,
     * neighbouring windows overlap and the lower index wins.
     */
    private void selectPointAt(float x) {
        if (pointList.isEmpty()) {
            return;
        }
        for (int i = 0; i < pointList.size(); i++) {
            if (pointList.get(i) != null && Math.abs(x - pointList.get(i).x) < dpToPx(mContext, 5.0f)) {
                selectedPoint = pointList.get(i);
                invalidate();
                break;
            }
        }
    }

    private void init(Context context) {
        this.mContext = context;
        // dpToPx truncates, so 2.5dp at density 3 gives 7px, not 7.5.
        pointRadius = dpToPx(context, 2.5f);
        gridStep = dpToPx(context, 38);
        // Side padding equals one grid step, which lets the label and grid-line offsets below be
        // counted in padding units.
        padding = gridStep;
        selectedMarker = BitmapFactory.decodeResource(getResources(), R.mipmap.iv_weather_p40_last);
        precipIcon1 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_cir_center);
        precipIcon2 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_tri_center);
        int width = DensityUtils.getInstance().getScreenWidth();
        // Integer division over 40 columns; e.g. a 1080px screen with 114px padding gives (1080 -
        // 228) / 40 = 21px, dropping the remainder.
        columnWidth = (width - padding * 2) / 40;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        curvePath = new Path();
        tooltipPath = new Path();
        rectF = new RectF();
        initPaints();
    }

    /**
     * Only the daily high is considered; on an empty list the range and scale keep their previous
     * values.
     */
    private void computeTemperatureRange() {
        int maxVal = Integer.MIN_VALUE;
        int minVal = 99999;
        if (!weatherList.isEmpty()) {
            for (WeatherBean weather : weatherList) {
                int high = weather.high;
                if (high > maxVal) {
                    maxVal = high;
                    maxTemperature = high;
                }
                if (high < minVal) {
                    minVal = high;
                    minTemperature = high;
                }
            }
            // Half the range is rounded up to two decimals: min 10 and max 25 give 7.5. With
            // gridStep 114px, pixelsPerDegree is 114 / 7.5 = 15.2, so the max sits 2 × 114 px
            // above the min. A zero range yields 0, which draws every point at the min line.
            double maxValue = new BigDecimal((maxTemperature - minTemperature) * 1.0f / 2).setScale(2, BigDecimal.ROUND_UP)
                    .doubleValue();
            pixelsPerDegree = maxValue == 0 ? 0 :
                    new BigDecimal(gridStep * 1.0f / maxValue).setScale(2, BigDecimal.ROUND_UP).doubleValue();
        }
    }

    private void initPaints() {
        ///曲线
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(ContextCompat.getColor(mContext, R.color.color_line));
        linePaint.setStrokeWidth(dpToPx(mContext, 1.5f));
        linePaint.setStyle(Paint.Style.STROKE);
        ///点
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(ContextCompat.getColor(mContext, R.color.color_gray_light));
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setAntiAlias(true);
        ///线
        dashedGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float[] intervals = new float[]{dpToPx(mContext, 2), dpToPx(mContext, 5)};
        DashPathEffect dashPathEffect = new DashPathEffect(intervals, 0);
        dashedGridPaint.setPathEffect(dashPathEffect);
        dashedGridPaint.setColor(ContextCompat.getColor(mContext, R.color.color_gray_light));
        dashedGridPaint.setStrokeWidth(dpToPx(mContext, 0.5f));
        dashedGridPaint.setStyle(Paint.Style.STROKE);
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(ContextCompat.getColor(mContext, R.color.color_gray_light));
        gridPaint.setStrokeWidth(dpToPx(mContext, 0.5f));
        gridPaint.setStyle(Paint.Style.STROKE);
        ///文字
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(dpToPx(mContext, 11));
        mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.white_alpha_25));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        ///标记
        tooltipTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tooltipTextPaint.setTextSize(dpToPx(mContext, 10));
        tooltipTextPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
        tooltipTextPaint.setTextAlign(Paint.Align.LEFT);
        tooltipBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tooltipBackgroundPaint.setColor(ContextCompat.getColor(mContext, R.color.color_top_bg));
        tooltipBackgroundPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Each point's x is its column; y puts the minimum temperature at viewHeight - 2 × gridStep
     * and rises by pixelsPerDegree per degree above it.
     */
    private void computePoints() {
        pointList.clear();
        if (weatherList.isEmpty()) {
            return;
        }
        for (int i = 0; i < weatherList.size(); i++) {
            float temperature = weatherList.get(i).high;
            float y = (float) (viewHeight - gridStep - padding -
                    pixelsPerDegree * (temperature - minTemperature));
            float x = padding + columnWidth * i;
            pointList.add(new PointF(x, y));
        }
        // Preselects the point at index size / 2 - 1, e.g. the 20th of 40; with a single day
        // nothing is preselected because size / 2 is 0.
        for (int i = 0; i < pointList.size(); i++) {
            if (i + 1 == pointList.size() / 2) {
                selectedPoint = pointList.get(i);
            }
        }
    }

    private void drawChartContent(Canvas canvas) {
        if (weatherList.isEmpty()) {
            return;
        }
        canvas.save();
        float offsetY;
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Offset that moves a baseline so the text is vertically centred on the given y.
        float baselineAdjust = -(fontMetrics.ascent + fontMetrics.descent) / 2;
        // Three dashed lines at one, two and three grid steps above the bottom padding; the min
        // and max labels below line up with the lowest and highest.
        for (int i = 0; i < 3; i++) {
            offsetY = viewHeight - gridStep * (i + 1) - padding;
            canvas.drawLine(padding, offsetY, padding + columnWidth * 39, offsetY, dashedGridPaint);
        }
        // Icon row centre, just below the bottom of the vertical day lines.
        float iconBaseline = viewHeight - padding + pointRadius;
        for (int i = 0; i < pointList.size(); i++) {
            WeatherBean weather = weatherList.get(i);
            float x = pointList.get(i).x;
            canvas.drawLine(x, padding, x, viewHeight - padding, gridPaint);
            // prep 1 and 2 select an icon; any other value draws a plain gray dot.
            if (weather.prep == 1) {
                canvas.drawBitmap(precipIcon1, x - precipIcon1.getWidth() / 2f, iconBaseline - precipIcon1.getHeight() / 2f, null);
            } else if (weather.prep == 2) {
                canvas.drawBitmap(precipIcon2, x - precipIcon2.getWidth() / 2f, iconBaseline - precipIcon2.getHeight() / 2f, null);
            } else {
                canvas.drawCircle(x, iconBaseline, pointRadius, mCirclePaint);
            }
            // Dates are labelled on the first day and every tenth day (indices 0, 9, 19, 29, 39),
            // half a padding above the bottom edge.
            if (i == 0 || (i + 1) % 10 == 0) {
                offsetY = padding / 2f;
                String dateText = DateUtils.formatAsMonthDay(weather.date);
                canvas.drawText(dateText, 0, dateText.length(), x, viewHeight - offsetY + baselineAdjust, mTextPaint);
            }
        }

        offsetY = padding / 2f;
        float dataY;
        // Left-hand axis labels: the temperature caption on the icon row, the min at viewHeight -
        // 2 × padding and the max at viewHeight - 4 × padding, matching the lowest and highest
        // dashed lines.
        if (!pointList.isEmpty()) {
            String weatherText = mContext.getString(R.string.temperature);
            dataY = viewHeight - padding;
            mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
            canvas.drawText(weatherText, 0, weatherText.length(), offsetY, dataY + baselineAdjust, mTextPaint);
            dataY -= padding;
            weatherText = minTemperature + "°";
            // The shared paint is set back to the faded colour so the date labels in the next
            // frame are not drawn white.
            mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.white_alpha_25));
            canvas.drawText(weatherText, 0, weatherText.length(), offsetY, dataY + baselineAdjust, mTextPaint);
            dataY -= padding * 2;
            weatherText = maxTemperature + "°";
            canvas.drawText(weatherText, 0, weatherText.length(), offsetY, dataY + baselineAdjust, mTextPaint);
        }
        canvas.restore();
    }

    private void drawCurve(Canvas canvas) {
        if (pointList.isEmpty())
            return;
        canvas.save();
        curvePath.reset();
        // Both control points sit at the horizontal midpoint, each keeping its own end's y, giving
        // flat tangents at every day. From (0,10) to (20,30) the controls are (10,10) and (10,30).
        for (int i = 0; i < pointList.size(); i++) {
            if (i == 0) {
                curvePath.moveTo(pointList.get(i).x, pointList.get(i).y);
            }
            if (i != pointList.size() - 1) {
                curvePath.cubicTo((pointList.get(i).x + pointList.get(i + 1).x) / 2, pointList.get(i).y,
                        (pointList.get(i).x + pointList.get(i + 1).x) / 2, pointList.get(i + 1).y,
                        pointList.get(i + 1).x, pointList.get(i + 1).y);
            }
        }
        canvas.drawPath(curvePath, linePaint);
        canvas.restore();
    }

    private void drawSelectedMarker(Canvas canvas) {
        canvas.save();
        if (selectedPoint == null) {
            return;
        }
        float x = selectedPoint.x;
        float y = selectedPoint.y;
        // A full-height vertical line through the selected day, under a marker bitmap centred on
        // its point.
        canvas.drawLine(x, padding, x, viewHeight - padding, linePaint);
        canvas.drawBitmap(selectedMarker, x - selectedMarker.getWidth() / 2f, y - selectedMarker.getHeight() / 2f, null);
        canvas.restore();
    }

    private void drawTooltip(Canvas canvas) {
        canvas.save();
        tooltipPath.reset();
        if (selectedPoint == null || pointList.isEmpty()) {
            return;
        }
        int currentIndex = pointList.indexOf(selectedPoint);
        if (weatherList.isEmpty() || currentIndex < 0 || currentIndex >= weatherList.size()) {
            return;
        }
        WeatherBean weather = weatherList.get(currentIndex);
        String weatherText = weather.getDayWeather();
        // When day and night conditions differ, both are shown joined by "转".
        if (!StringUtils.equals(weather.getDayWeather(), weather.getNightWeather())) {
            weatherText = weather.getDayWeather() + "转" + weather.getNightWeather();
        }
        String text = DateUtils.formatAsChineseDate(weather.date)
                + " "
                + weatherText
                + "  最高" + weather.high + "°";
        // 16dp adds 8dp on each side; the text starts 8dp from the box's left edge.
        int textWidth = measureTextWidth(tooltipTextPaint, text) + dpToPx(mContext, 16.0f);
        float cx = selectedPoint.x;
        rectF.left = cx - (textWidth) / 2f;
        rectF.right = cx + (textWidth) / 2f;
        rectF.top = dpToPx(mContext, 15);
        rectF.bottom = dpToPx(mContext, 39);
        // The box is first shifted left to fit within rightBound, then right to clear padding;
        // when both apply, the left clamp wins.
        if (rectF.right > rightBound) {
            rectF.left = rightBound - textWidth;
            rectF.right = rightBound;
        }
        if (rectF.left < padding) {
            rectF.left = padding;
            rectF.right = textWidth + padding;
        }
        tooltipPath.moveTo(rectF.left, rectF.top);
        tooltipPath.addRoundRect(rectF, dpToPx(mContext, 12), dpToPx(mContext, 12), Path.Direction.CW);
        canvas.drawPath(tooltipPath, tooltipBackgroundPaint);
        Paint.FontMetrics metrics = tooltipTextPaint.getFontMetrics();
        // The box runs from 15dp to 39dp, so 12dp above its bottom is its vertical centre at 27dp;
        // subtracting half of ascent plus descent centres the text there.
        float baseY = rectF.bottom - dpToPx(mContext, 12) - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, 0, text.length(), rectF.left + dpToPx(mContext, 8), baseY, tooltipTextPaint);
        canvas.restore();
    }

    /**
     * Sums each character's width rounded up, so the result can exceed the string's measured
     * width; null or empty text gives 0.
     */
    public int measureTextWidth(Paint paint, String text) {
        int totalWidth = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                totalWidth += (int) Math.ceil(widths[j]);
            }
        }
        return totalWidth;
    }

    /**
     * Casting truncates the fractional pixels.
     */
    public int dpToPx(Context context, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * Later calls paint on top, so the tooltip covers the curve and grid.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawChartContent(canvas);
        drawCurve(canvas);
        drawSelectedMarker(canvas);
        drawTooltip(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int minViewHeight = gridStep * 2;
        // An exact height is used but never below two grid steps; any other mode falls back to
        // exactly two grid steps.
        viewHeight = mode == MeasureSpec.EXACTLY ? Math.max(height, minViewHeight) : minViewHeight;
        rightBound = DensityUtils.getInstance().getScreenWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.day_padding);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rightBound = DensityUtils.getInstance().getScreenWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.day_padding);
        computeTemperatureRange();
        computePoints();
    }

    /**
     * Returning true claims every gesture so MOVE events keep arriving after DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();
                mStartY = event.getY();
                selectPointAt(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                float xMove = Math.abs(event.getX() - mStartX);
                float yMove = Math.abs(event.getY() - mStartY);
                // A drag counts as horizontal once it passes the touch slop and its vertical
                // travel is less than 80px more than its horizontal travel; the parent is then
                // told not to intercept, so it does not scroll while the selection follows the
                // finger.
                if (xMove > mTouchSlop && xMove > yMove - 80.0f) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    selectPointAt(event.getX());
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return true;
    }

    /**
     * Null or empty input is ignored and the current chart stays. Otherwise the selection is
     * cleared, points are rebuilt and the middle day is preselected again.
     */
    public void setWeatherData(List<WeatherBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // weatherList is the view's own copy, so this leaves the caller's list untouched.
        weatherList.clear();
        pointList.clear();
        selectedPoint = null;
        // The list is copied, not kept by reference.
        weatherList = new ArrayList<>(data);
        computeTemperatureRange();
        computePoints();
        invalidate();
    }
}
