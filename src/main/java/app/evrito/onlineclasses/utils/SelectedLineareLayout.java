package app.evrito.onlineclasses.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row whose children act as tabs: setselected(i) marks child i selected and the others not.
 * getselected() is -1 until a tab is chosen.
 */
public class SelectedLineareLayout extends LinearLayout {
    private int selected = -1;

    public SelectedLineareLayout(Context context) {
        super(context);
    }

    public SelectedLineareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectedLineareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getselected() {
        return selected;
    }

    public void setselected(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
