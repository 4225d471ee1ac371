/*
 * Turns each child of the layout into a tab. A click reports the child's index to a single
 * listener, and setCurrentItem marks only the child at that index as selected.
 */
package com.lordavia.luxmeter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 底部导航栏：布局里的每个子 View 是一个标签，点击时以其序号回调，当前标签为 selected 状态
 */
public class BottomNavigatorView extends LinearLayout {
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    public BottomNavigatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once after inflation, so children added later get no click handler.
        for (int i = 0; i < getChildCount(); i++) {
            // Copied into a final local so that each anonymous listener captures its own fixed
            // index.
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that arrive before a listener is set are ignored.
                    if (listener != null) listener.onItemClick(position, v);
                }
            });
        }
    }

    public void setOnBottomNavigatorViewItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position outside 0..childCount-1 leaves every child unselected.
            getChildAt(i).setSelected(i == position);
        }
    }
}
