// Stand-in for the Amir_RecyclerView B4A library (over androidx RecyclerView): written from its callers.
package com.aghajari.freerv;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class Amir_RecyclerView extends ViewWrapper<RecyclerView> {
    private BA ba;
    private int type = 1, columns = 1;

    public Amir_RecyclerView Initializer(BA ba, String eventName) {
        this.ba = ba;
        return this;
    }

    public Amir_RecyclerView ListView() {
        type = 1;
        return this;
    }

    public Amir_RecyclerView GridView(int columns) {
        type = 2;
        this.columns = columns;
        return this;
    }

    public Amir_RecyclerView Build() {
        RecyclerView rv = new RecyclerView(ba.context);
        rv.setLayoutManager(type == 1 ? new LinearLayoutManager(ba.context) : new GridLayoutManager(ba.context, columns));
        setObject(rv);
        return this;
    }

    public int getLayoutType() {
        return type;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        getObject().setAdapter(adapter);
    }
}
