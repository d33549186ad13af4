/*
 * Lays out the result page: every view is scaled at rate 0.3, and then the view keyed udukew676
 * (resultpage holds an ImageViewWrapper of that name) gets its left edge placed so that it is
 * centred in the given width.
 */
package zalrolin.svg.viewer.reader.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_xml_resultpage {
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
                                  int width, int height, float scale) {
		// Set the rate before scaling, since scaleAll reads the current rate.
		LayoutBuilder.setScaleRate(0.3);
        // Must run before centering, which reads the scaled width: layout 400, view 101 gives left
        // 150.
        LayoutBuilder.scaleAll(views);
		// Center the view horizontally within the layout width
		views.get("udukew676").vw.setLeft((int)(0.5d * width - views.get("udukew676").vw.getWidth() / 2));
	}
}
