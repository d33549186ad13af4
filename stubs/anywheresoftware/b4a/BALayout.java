// Stand-in for the B4A runtime (anywheresoftware.b4a): written from its callers.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
    public static float deviceScale = 1;

    public static void setDeviceScale(float s) {
        deviceScale = s;
    }

    public BALayout(Context c) {
        super(c);
    }

    @Override
    protected void onMeasure(int ws, int hs) {
        int pw = MeasureSpec.getSize(ws), ph = MeasureSpec.getSize(hs), r = 0, b = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            LayoutParams p = lp(c);
            c.measure(MeasureSpec.makeMeasureSpec(p.width < 0 ? pw : p.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(p.height < 0 ? ph : p.height, MeasureSpec.EXACTLY));
            r = Math.max(r, p.left + c.getMeasuredWidth());
            b = Math.max(b, p.top + c.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(r, ws), resolveSize(b, hs));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            LayoutParams p = lp(c);
            c.layout(p.left, p.top, p.left + c.getMeasuredWidth(), p.top + c.getMeasuredHeight());
        }
    }

    private static LayoutParams lp(View c) {
        ViewGroup.LayoutParams p = c.getLayoutParams();
        return p instanceof LayoutParams b ? b : new LayoutParams(0, 0, p.width, p.height);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(0, 0, p.width, p.height);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left, top;

        public LayoutParams(int l, int t, int w, int h) {
            super(w, h);
            left = l;
            top = t;
        }
    }
}
