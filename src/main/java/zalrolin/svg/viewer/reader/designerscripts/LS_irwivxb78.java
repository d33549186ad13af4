/*
 * Designer script for one layout: every view it is given is scaled by LayoutBuilder at rate 0.3,
 * with no rule for any single view.
 */
package zalrolin.svg.viewer.reader.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_irwivxb78 {
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
                                  int width, int height, float scale) {
		// The rate must be set before scaleAll, which resizes every view using it.
		LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
	}
}
