/*
 * Gates a ViewPager's own touch handling behind one flag. While pagingEnabled is false, both touch
 * callbacks return false without reaching the ViewPager code, so the pager neither takes touches
 * from its pages nor drags. Swiping starts enabled.
 */
package cat.gencat.mobi.sem.controller.adapter.customviewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off; pages then change only through setCurrentItem.
 */
public class NoSwipeViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public NoSwipeViewPager(Context context) {
        super(context);
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && short-circuits, so with paging off super never sees the event and no drag can
        // begin.
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves touches with the child views, so controls inside a page still
        // respond while swiping is off.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
