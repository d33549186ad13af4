// Plain stand-in for the AdMob B4A wrapper: ad services are not rebuilt; a blank view, and ads that only raise their events.
package anywheresoftware.b4a.admobwrapper;

import android.util.Log;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
    public static final Object SIZE_BANNER = "BANNER";
    private BA ba;
    private String event;

    /**
     * The unit id and size are ignored and no request is made, whereas the AdMob wrapper loads a
     * real banner of that size for that ad unit and can raise a failure event instead.
     */
    public void Initialize2(BA ba, String eventName, String unitId, Object size) {
        this.ba = ba;
        event = eventName.toLowerCase(BA.cul);
        setObject(new View(ba.context));
    }

    public void LoadAd() {
        ba.raiseEventFromUI(this, event + "_receivead");
    }

    public static class InterstitialAdWrapper {
        private BA ba;
        private String event;
        private boolean ready;

        public void Initialize(BA ba, String eventName, String unitId) {
            this.ba = ba;
            event = eventName.toLowerCase(BA.cul);
        }

        public void LoadAd() {
            ready = true;
            ba.raiseEventFromUI(this, event + "_receivead");
        }

        public boolean getReady() {
            return ready;
        }

        public void Show() {
            ready = false;
            Log.i("B4A", "Interstitial ad shown (stand-in): " + event);
            ba.raiseEventFromUI(this, event + "_adclosed");
        }
    }
}
