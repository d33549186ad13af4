// Stand-in for the B4A runtime (anywheresoftware.b4a): written from its callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;
import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    protected void innerInitialize(BA ba, String ev, boolean keepOld) {
        if (!keepOld)
            setObject(new ImageView(ba.context));
        super.innerInitialize(ba, ev, keepOld);
    }

    public void setBitmap(Bitmap b) {
        getObject().setImageBitmap(b);
    }

    public void setGravity(int g) {
        getObject().setScaleType(g == 119 ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
    }
}
