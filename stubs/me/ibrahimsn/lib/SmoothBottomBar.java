// Stand-in for SmoothBottomBar: a bar drawing the titles of its menu's items, the active one highlighted; a tap selects an item.
package me.ibrahimsn.lib;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws only the titles, with fixed colors and 14sp text, and moves the highlight without
 * animation; SmoothBottomBar also draws each item's icon, animates its indicator and styles itself
 * from layout attributes such as textColor and indicatorColor.
 */
public class SmoothBottomBar extends View {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int BAR_COLOR = Color.WHITE;
    private static final int TEXT_COLOR = Color.parseColor("#424242");
    private static final int ACTIVE_COLOR = Color.parseColor("#3949AB");
    private static final int ACTIVE_TEXT_COLOR = Color.WHITE;

    private final List<String> itemTitles = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF activeRect = new RectF();
    private OnItemSelectedListener onItemSelectedListener;
    private int itemActiveIndex;

    /**
     * Reads the items from the menu resource named by the layout's app:menu attribute.
     */
    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        activePaint.setColor(ACTIVE_COLOR);
        // Only app:menu is read; the library's other layout attributes, such as activeItem,
        // textSize and iconSize, are ignored.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("menu".equals(attrs.getAttributeName(i))) {
                    readMenu(attrs.getAttributeResourceValue(i, 0));
                }
            }
        }
    }

    private void readMenu(int menuResId) {
        if (menuResId == 0) {
            return;
        }
        try (XmlResourceParser parser = getResources().getXml(menuResId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    // Only the title is read, so the item's android:icon, which SmoothBottomBar
                    // draws, is skipped.
                    int titleRes = parser.getAttributeResourceValue(ANDROID_NS, "title", 0);
                    String title = titleRes != 0 ? getResources().getString(titleRes)
                            : parser.getAttributeValue(ANDROID_NS, "title");
                    itemTitles.add(title == null ? "" : title);
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the menu of SmoothBottomBar", e);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Moves the highlight to the item at this index, without telling the listener.
     */
    public void setItemActiveIndex(int index) {
        this.itemActiveIndex = index;
        invalidate();
    }

    public int getItemActiveIndex() {
        return itemActiveIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(64 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getBackground() == null) {
            canvas.drawColor(BAR_COLOR);
        }
        if (itemTitles.isEmpty()) {
            return;
        }
        float itemWidth = (float) getWidth() / itemTitles.size();
        float margin = 6 * getResources().getDisplayMetrics().density;
        float centerY = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        for (int i = 0; i < itemTitles.size(); i++) {
            boolean active = i == itemActiveIndex;
            if (active) {
                activeRect.set(i * itemWidth + margin, margin, (i + 1) * itemWidth - margin, getHeight() - margin);
                canvas.drawRoundRect(activeRect, getHeight() / 2f, getHeight() / 2f, activePaint);
            }
            textPaint.setColor(active ? ACTIVE_TEXT_COLOR : TEXT_COLOR);
            textPaint.setTypeface(active ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(itemTitles.get(i), i * itemWidth + itemWidth / 2f, centerY, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            if (!itemTitles.isEmpty() && getWidth() > 0) {
                int index = (int) (event.getX() * itemTitles.size() / getWidth());
                if (index >= 0 && index < itemTitles.size()) {
                    selectItem(index);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A tapped item becomes the active one unless the listener declines it.
     */
    private void selectItem(int index) {
        if (onItemSelectedListener == null || onItemSelectedListener.onItemSelect(index)) {
            setItemActiveIndex(index);
        }
    }
}
