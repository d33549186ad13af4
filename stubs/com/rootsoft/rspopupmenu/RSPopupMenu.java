// Stand-in for the RSPopupMenu B4A library (over android.widget.PopupMenu): written from its callers.
package com.rootsoft.rspopupmenu;

import android.view.View;
import android.widget.PopupMenu;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class RSPopupMenu {
    private PopupMenu menu;

    public void Initialize(BA ba, String eventName, AbsObjectWrapper<?> anchor) {
        View v = (View) anchor.getObject();
        menu = new PopupMenu(ba.activity != null ? ba.activity : v.getContext(), v);
        String ev = eventName.toLowerCase(BA.cul) + "_menuitemclick";
        menu.setOnMenuItemClickListener(item -> {
            ba.raiseEvent(this, ev, item.getItemId());
            return true;
        });
    }

    public void AddMenuItem(int itemId, int order, CharSequence title) {
        menu.getMenu().add(0, itemId, order, title);
    }

    public void Show() {
        menu.show();
    }
}
