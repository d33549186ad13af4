// Stand-in for the B4A runtime (anywheresoftware.b4a): written from its callers.
package anywheresoftware.b4a.objects;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import java.util.ArrayList;

public class TabStripViewPager extends ViewWrapper<ViewGroup> {
    public TabStrip tabStrip;
    private ViewPager pager;
    private BA ba;
    private final ArrayList<View> pages = new ArrayList<>();

    @Override
    protected void innerInitialize(BA ba, String ev, boolean keepOld) {
        this.ba = ba;
        LinearLayout root = new LinearLayout(ba.context);
        root.setOrientation(LinearLayout.VERTICAL);
        tabStrip = new TabStrip(ba.context);
        pager = new ViewPager(ba.context);
        root.addView(tabStrip, new LinearLayout.LayoutParams(MATCH_PARENT, Common.DipToCurrent(48)));
        root.addView(pager, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
        pager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return pages.size();
            }

            public boolean isViewFromObject(View v, Object o) {
                return v == o;
            }

            public Object instantiateItem(ViewGroup g, int i) {
                g.addView(pages.get(i));
                return pages.get(i);
            }

            public void destroyItem(ViewGroup g, int i, Object o) {
                g.removeView((View) o);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int i) {
                tabStrip.selected = i;
                tabStrip.invalidate();
                ba.raiseEvent(getObject(), ev + "_pageselected", i);
            }
        });
        setObject(root);
    }

    public void LoadLayout(String layout, CharSequence title) {
        BALayout page = new BALayout(ba.context);
        LayoutBuilder.LoadLayout(layout, ba, page, getWidth(), getHeight() - Common.DipToCurrent(48));
        pages.add(page);
        pager.getAdapter().notifyDataSetChanged();
        int i = pages.size() - 1;
        TextView t = new TextView(ba.context);
        t.setText(title);
        t.setGravity(Gravity.CENTER);
        t.setOnClickListener(v -> pager.setCurrentItem(i));
        tabStrip.tabsContainer.addView(t, new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT));
    }

    public void ScrollTo(int index, boolean smooth) {
        pager.setCurrentItem(index, smooth);
    }

    public static class TabStrip extends HorizontalScrollView {
        private final LinearLayout tabsContainer;
        private final Paint paint = new Paint();
        private int selected;

        public TabStrip(Context c) {
            super(c);
            setFillViewport(true);
            setHorizontalScrollBarEnabled(false);
            tabsContainer = new LinearLayout(c);
            addView(tabsContainer, WRAP_CONTENT, MATCH_PARENT);
            paint.setColor(0xFF33B5E5);
        }

        public void setIndicatorColor(int c) {
            paint.setColor(c);
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas c) {
            super.dispatchDraw(c);
            View t = tabsContainer.getChildAt(selected);
            if (t != null)
                c.drawRect(t.getLeft(), getHeight() - Common.DipToCurrent(3), t.getRight(), getHeight(), paint);
        }
    }
}
