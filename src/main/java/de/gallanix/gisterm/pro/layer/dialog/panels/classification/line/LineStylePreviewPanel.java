/*
 * Supplies the line-style preview with a fixed sample drawing and decides when that drawing may be
 * shown. The sample is a hard-coded WKT multi-line string that is parsed into separate line
 * strings. Each line string becomes one polyline sketch object, and all of them share the graphics
 * properties passed in by the base class. The base class calls createSketchObjects from its
 * constructor and calls isModelValid on every model change.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.line;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PolylineSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PolylineSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStyleEditModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStylePreviewPanel;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

public class LineStylePreviewPanel extends AbstractStylePreviewPanel {

	public LineStylePreviewPanel(LineStyleEditModel model) {
		super(model);
	}

	@Override
	protected ISketchObject[] createSketchObjects(ISketchGraphicsProperties properties) {
		// The geometry is parsed again on every call; the base class calls this method once per
		// panel.
		MultiLineString multiLineString = createGeometry();
		// Each part of the multi-line string becomes its own polyline, so parts that touch are
		// still drawn as separate objects.
		LineString[] lineStrings = JtsGeometryUtilities.getAllLineStrings(multiLineString);
		ISketchObject[] sketchObjects = new ISketchObject[lineStrings.length];
		for (int index = 0; index < sketchObjects.length; index++) {
			PolylineSketchGeometry geometry = new PolylineSketchGeometry(lineStrings[index]);
			// The base class passes the model's current properties, so these must be line
			// properties; any other type fails here with a ClassCastException.
			LineSketchGraphicsProperties lineProperties = (LineSketchGraphicsProperties)properties;
			// Every sketch object gets the same properties instance, so the whole sample is drawn
			// in one style.
			sketchObjects[index] = new PolylineSketchObject(geometry, lineProperties);
		}
		return sketchObjects;
	}

	// CHECKSTYLE:OFF
	private MultiLineString createGeometry() {
		// Coordinates lie roughly between -0.5 and 11 on both axes. Several parts share end points
		// so the drawing reads as one network: for example, three parts meet at (4 3.5) and three
		// at (2.1621546961325966 6.723756906077347).
		String wktString = "MULTILINESTRING ((2.8737569060773476 5.300552486187844, 3.331215469613259 4.4364640883977895, 4 3.5), (9.024033149171268 4.080662983425414, 9.405248618784528 3.9790055248618783), (7.245027624309391 4.944751381215469, 7.956629834254142 4.716022099447513), (3.9157458563535905 6.139226519337016, 6.126795580110496 5.351381215469613), (8.337845303867402 1.2342541436464092, 8.795303867403312 1.9458563535911604, 8.947790055248618 2.7082872928176798, 8.947790055248618 2.9878453038674033, 8.744475138121546 3.318232044198895, 8.578181882929904 3.5075058758890134, 8.312430939226518 3.5723756906077346, 8.035259912701076 3.426067580354689, 7.753314917127071 3.216574585635359, 7.432616525747076 3.0134468829807792, 7.0671270718232035 2.860773480662983, 6.380939226519335 2.5812154696132596, 5.6185082872928165 2.5812154696132596, 4.881491712707182 2.860773480662983, 4 3.5), (1.8973573761484694 8.309820365678702, 1.9473237870282556 8.010535242594349), (1.9473237870282556 8.010535242594349, 2.1621546961325966 6.723756906077347), (-0.5 9, 0.3032027410640701 8.639645462592714, 1.1277654833491042 8.474732914135709, 1.8973573761484694 8.309820365678702), (1.8973573761484694 8.309820365678702, 3.2716286132901926 8.034966118250356, 4.508472726717744 7.732626446079178, 5.662860565916791 7.375315924422329, 6.5 7, 6.990883977900551 6.583977900552485, 7.5 6.3, 8.219005067000397 6.110986386251944, 9 6, 9.510820029913617 5.808646714080765, 10.015193370165743 5.567403314917127, 11 5), (2.1621546961325966 6.723756906077347, 2.1996970483196483 5.836132138823599, 2.0350828729281765 5.122651933701657, 1.730110497237569 3.9281767955801103, 1.5125614297487866 3.225016788254325, 1.1455801104972376 2.504972375690608, 1.0178237843777662 1.8507455511126016, 1 1, 1 0), (2.1621546961325966 6.723756906077347, 2.5570075699764967 6.001044687280606, 2.8737569060773476 5.300552486187844), (4 3.5, 5.003210372088764 2.0156580995696083, 5.525433442202619 1.3834933304844157, 6.212569060773481 0.6688722871707196, 6.982160953572846 0.0641929428283612))";
		try {
			Geometry geometry = new WKTReader().read(wktString);
			// The cast holds because the literal starts with MULTILINESTRING, which WKTReader
			// parses into a MultiLineString.
			return (MultiLineString)geometry;
		}
		catch (ParseException e) {
			// The string is a constant, so a parse failure cannot depend on user input; it is
			// rethrown unchecked so callers need no checked exception handling.
			throw new UnreachableCodeReachedException("mg, rc");
		}
	}

	@Override
	protected boolean isModelValid(AbstractStyleEditModel model) {
		LineStyleEditModel lineModel = (LineStyleEditModel)model;
		// Only an imaged line signature needs an image file; any other signature type always gets
		// a preview.
		if (lineModel.getLineSignatureType().isImaged()) {
			if (lineModel.getImageFilePath() == null) {
				// don't render a preview, if the image file path is not set and the style is imaged
				return false;
			}
		}
		// Reached when the style is not imaged or an image path is set.
		return true;
	}

}
