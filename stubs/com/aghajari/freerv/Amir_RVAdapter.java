// Stand-in for the Amir_RecyclerView library's adapter (a RecyclerView.Adapter raising module events): written from its callers.
package com.aghajari.freerv;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

public class Amir_RVAdapter {
    public static final int LOOP_NEVER = 0;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public void Initialize(BA ba, String eventName, int loop) {
        String ev = eventName.toLowerCase(BA.cul);
        adapter = new RecyclerView.Adapter<>() {
            public int getItemCount() {
                return ((Number) ba.raiseEvent(Amir_RVAdapter.this, ev + "_getitemcount")).intValue();
            }

            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PanelWrapper holder = new PanelWrapper();
                holder.Initialize(ba, "");
                int span = ((RecyclerView) parent).getLayoutManager() instanceof GridLayoutManager g ? g.getSpanCount() : 1;
                int w = parent.getWidth() > 0 ? parent.getWidth() : parent.getLayoutParams().width;
                View v = holder.getObject();
                v.setLayoutParams(new RecyclerView.LayoutParams(w / span, Common.DipToCurrent(100)));
                ba.raiseEvent(Amir_RVAdapter.this, ev + "_oncreateviewholder", holder, viewType);
                return new RecyclerView.ViewHolder(v) {};
            }

            public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
                ba.raiseEvent(Amir_RVAdapter.this, ev + "_onbindviewholder",
                        AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), h.itemView), position);
            }
        };
    }

    public Object getObject() {
        return adapter;
    }
}
