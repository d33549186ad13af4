/*
 * Scales one designer layout: LS_general receives the layout's views keyed by name and applies
 * LayoutBuilder's scaling at a fixed rate to all of them.
 */
package zalrolin.svg.viewer.reader.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_gzbuxil380 {
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
                                  int width, int height, float scale) {
		// Set the scale rate first, since scaleAll applies whatever rate is current.
		LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
	}
}
