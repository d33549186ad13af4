// Stand-in for the AVLoadingIndicatorView B4A library: an indeterminate ProgressBar, written from its callers.
package de.donmanfred;

import android.widget.ProgressBar;
import anywheresoftware.b4a.BA;

public class AVLoadingIndicatorViewWrapper {
    private ProgressBar bar;

    public void Initialize(BA ba, int indicatorId) {
        bar = new ProgressBar(ba.context);
        bar.setIndeterminate(true);
    }

    /**
     * This is empty here, so the view always stays a plain spinner, whereas the library switches
     * to the indicator animation that the id picks.
     */
    public void setIndicatorId(int indicatorId) {
    }

    public ProgressBar getObject() {
        return bar;
    }
}
