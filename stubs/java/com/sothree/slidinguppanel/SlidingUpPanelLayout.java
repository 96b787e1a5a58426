/*
 * Stand-in for the sliding-up-panel library's SlidingUpPanelLayout, with the members the old map
 * screen calls. No dragging or sliding: the panel (the second child) is hidden while collapsed and
 * shown while expanded, and the listener hears each change. A tap on the drag view collapses it.
 */
package com.sothree.slidinguppanel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingUpPanelLayout extends FrameLayout {

    public interface PanelSlideListener {
        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);
    }

    private Drawable shadowDrawable;
    private int coveredFadeColor;
    private int panelHeight;
    private PanelSlideListener panelSlideListener;
    private boolean expanded;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The panel starts collapsed. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            getChildAt(1).setVisibility(GONE);
        }
    }

    public void setShadowDrawable(Drawable drawable) {
        this.shadowDrawable = drawable;
    }

    public void setCoveredFadeColor(int color) {
        this.coveredFadeColor = color;
    }

    public void setPanelHeight(int height) {
        this.panelHeight = height;
    }

    public void setDragView(View dragView) {
        dragView.setOnClickListener(v -> collapsePane());
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.panelSlideListener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expandPane() {
        setExpanded(true);
    }

    public void collapsePane() {
        setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        View panel = getChildAt(1);
        if (panel == null || this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        panel.setVisibility(expanded ? VISIBLE : GONE);
        if (panelSlideListener != null) {
            if (expanded) {
                panelSlideListener.onPanelExpanded(panel);
            } else {
                panelSlideListener.onPanelCollapsed(panel);
            }
        }
    }
}
