/*
 * Draws an image report element in the preview: render unwraps the graphics object to its report
 * element and paints that element's image over the given physical area.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.repositoryimage;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.pro.smartgraphics.object.IReportGraphicsObject;
import de.gallanix.cadenza.report.pro.smartgraphics.object.ReportGraphicsObject;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.AbstractReportGraphicsObjectRenderer;
import de.gallanix.gis.mapdesigner.element.IImageReportElement;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.smartgraphics.renderer.IPhysicalGraphics;

public class ImageGraphicsObjectRenderer extends AbstractReportGraphicsObjectRenderer {

	@Override
	public void render(
			final IReportGraphicsObject object,
			final PhysicalArea area,
			final IPhysicalGraphics physicalGraphics) {
		// Both casts assume the object is a ReportGraphicsObject whose element block holds an
		// IImageReportElement; any other type fails here with a ClassCastException.
		final IReportElement<MapDesignerReportElementType> element = ((ReportGraphicsObject) object).getElementBlock()
				.getReportElement();
		final IImageReportElement imageElement = (IImageReportElement) element;
		physicalGraphics.drawImage(imageElement.getImage(), area);
	}
}
