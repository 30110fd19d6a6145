/*
 * A north arrow element that shows the shared north arrow image and keeps its aspect ratio when
 * resized. Its starting size comes from a 3 by 3 cm default. Without a position, that default is
 * shaped to the image's pixel proportions. With a position, the default is used unchanged at that
 * place.
 */
package de.gallanix.gis.mapdesigner.element;

import de.gallanix.cadenza.report.element.AbstractReportElement;
import de.gallanix.cadenza.report.element.expansion.IExpansion;
import de.gallanix.cadenza.report.element.expansion.RatioPreservingResizableExpansion;
import de.gallanix.gis.mapdesigner.MapDesignerCoreIconResources;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Unit;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

public class MapDesignerNorthArrowReportElement extends AbstractReportElement<MapDesignerReportElementType> {

	public static final PhysicalDimension DEFAULT_SIZE = new PhysicalDimension(3.0, 3.0, Unit.CENTIMETER);

	private final BufferedImage image;
	private final IExpansion expansion;

	public MapDesignerNorthArrowReportElement() {
		// Every instance shares the one image loaded by the icon resources.
		image = MapDesignerCoreIconResources.LARGE_NORTH_ARROW_IMAGE;
		// Shapes the 3 by 3 cm default to the image's pixel width and height, so the starting box
		// follows the arrow's proportions.
		PhysicalDimension size = DEFAULT_SIZE.getFitInto(new Dimension(image.getWidth(), image.getHeight()));
		expansion = new RatioPreservingResizableExpansion(size);
	}

	public MapDesignerNorthArrowReportElement(PhysicalPosition documentPosition) {
		image = MapDesignerCoreIconResources.LARGE_NORTH_ARROW_IMAGE;
		// With a given position, the 3 by 3 cm default is used as is, without fitting it to the
		// image's proportions.
		expansion = new RatioPreservingResizableExpansion(new PhysicalArea(documentPosition, DEFAULT_SIZE));
	}

	public BufferedImage getImage() {
		return image;
	}

	public MapDesignerReportElementType getType() {
		return MapDesignerReportElementType.TYPE_NORTH_ARROW;
	}

	public final IExpansion getExpansion() {
		return this.expansion;
	}

	public boolean supportsBorder() {
		return true;
	}

}
