package sj.keyboard.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Replacement for the XhsEmoticonsKeyboard library, which no registry serves: the panel under the bar that shows one function view (such as the emoticons) at a time.
 */
public class FuncLayout extends FrameLayout {
    private final SparseArray<View> funcViews = new SparseArray<>();
    private int currentKey = Integer.MIN_VALUE;

    public FuncLayout(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void addFuncView(int key, View view) {
        funcViews.put(key, view);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 360));
    }

    /** Shows the key's view, or hides the panel when it is already showing; returns whether it shows. */
    public boolean toggleFuncView(int key) {
        if (getVisibility() == VISIBLE && currentKey == key) {
            hideAllFuncView();
            return false;
        }
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(funcViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        currentKey = key;
        setVisibility(VISIBLE);
        return true;
    }


    public void hideAllFuncView() {
        currentKey = Integer.MIN_VALUE;
        setVisibility(GONE);
    }
}
