/*
 * Supplies the point-signature preview with seven fixed sample points and decides when they may be
 * shown. createSketchObjects turns each point into a point sketch object that shares the
 * properties given by the base class. isModelValid hides the preview while an image signature has
 * no image file path.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PointSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PointSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStyleEditModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStylePreviewPanel;

public class PointStylePreviewPanel extends AbstractStylePreviewPanel {

	public PointStylePreviewPanel(PointSignatureEditModel model) {
		super(model);
	}

	private Point[] createGeometries() {
		// Coordinates are fixed sample positions for the preview; (2.5, 3) and (3, 3) lie half a
		// unit apart, so two symbols sit close to each other.
		return new Point [] {
			new BasicPoint(1.5, 7),
			new BasicPoint(6, 9),
			new BasicPoint(5, 4.5),
			new BasicPoint(8.5, 6.5),
			new BasicPoint(7, 2),
			new BasicPoint(2.5, 3),
			new BasicPoint(3, 3),
		};
	}

	@Override
	protected ISketchObject[] createSketchObjects(ISketchGraphicsProperties properties) {
		// The properties must be point properties; any other type fails here with a
		// ClassCastException before any object is built.
		PointSketchGraphicsProperties pointProperties = (PointSketchGraphicsProperties)properties;
		Point[] points = createGeometries();
		ISketchObject[] sketchObjects = new ISketchObject[points.length];
		for (int index = 0; index < sketchObjects.length; index++) {
			PointSketchGeometry geometry = new PointSketchGeometry(points[index]);
			// All seven objects share one properties instance, so they are drawn with the same
			// signature.
			sketchObjects[index] = new PointSketchObject(geometry, pointProperties);
		}
		return sketchObjects;
	}

	@Override
	protected boolean isModelValid(AbstractStyleEditModel model) {
		PointSignatureEditModel pointModel = (PointSignatureEditModel)model;
		// Compares against IMAGE directly; other signature types never need a file path.
		if (pointModel.getPointSignatureType() == PointSignatureType.IMAGE) {
			if (pointModel.getImageFilePath() == null) {
				// don't render a preview, if the image file path is not set and the style is imaged
				return false;
			}
		}
		return true;
	}

}
