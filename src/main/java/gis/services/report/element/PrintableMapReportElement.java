/*
 * Base report element that places a printable map on a report page and passes most of its settings
 * through to the wrapped map object. Scale bar, canvas strategy, fixed print scale, world box,
 * description and view properties are read from and written to that object, while image resolution
 * lives in an observable model held here. Legend elements created for the map are tracked weakly,
 * and when the map is removed from a report part, each tracked legend is removed from that part
 * too. The true print scale for a given page size comes from freshly built map metrics.
 */
package gis.services.report.element;

import de.gallanix.cadenza.report.element.AbstractReportElement;
import de.gallanix.cadenza.report.element.IIconizedReportElement;
import de.gallanix.cadenza.report.element.IReportDesignerElementType;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.ReportDesignerElementType;
import de.gallanix.cadenza.report.element.ReportIconResources;
import de.gallanix.cadenza.report.element.expansion.FreeResizableExpansion;
import de.gallanix.cadenza.report.element.expansion.IExpansion;
import de.gallanix.cadenza.report.part.IReportElementRemoveListener;
import de.gallanix.cadenza.report.part.IReportPart;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.Quantity;
import de.gallanix.lib.collection.WeakHashSet;
import de.gallanix.lib.image.ImageResolution;

import gis.services.printer.legend.ILegendConfiguration;
import gis.services.report.legend.ILegendReportElement;
import gis.services.report.legend.PrintableLegendReportElement;
import gis.services.report.map.PrintableMapObject;
import gis.services.report.rendering.MapModelMetricsFactory;
import gis.services.report.rendering.PrintableMapReportElementJasperEncoder;

import java.util.Iterator;
import java.util.Set;

import javax.swing.Icon;

import net.gallanix.commons.core.model.ObjectModel;

public abstract class PrintableMapReportElement extends AbstractReportElement<IReportDesignerElementType>
		implements IIconizedReportElement<IReportDesignerElementType>,
		IReportElementRemoveListener, IPrintableMapReportElement
{
	/**
	 * Weak set, so registering a legend here does not keep it alive once nothing else refers to
	 * it; entries may disappear between calls.
	 */
	private final Set<ILegendReportElement> legends = new WeakHashSet();

	/**
	 * One encoder instance shared by every map element and passed into each element's type.
	 */
	private static final PrintableMapReportElementJasperEncoder JASPER_ENCODER = new PrintableMapReportElementJasperEncoder();

	public static final String EDIT_TYPE = "disy.gisterm.Map";

	private final PrintableMapObject printableMap;
	private final ObjectModel<ImageResolution> imageResolutionModel;
	private final IReportDesignerElementType type;

	public PrintableMapReportElement(PrintableMapObject printableMap, String persistenceType,
			ImageResolution defaultResolution)
	{
		this.printableMap = printableMap;
		// The persistence type comes from the subclass, while the edit type and the encoder are
		// the same for all map elements.
		this.type = new ReportDesignerElementType(persistenceType, EDIT_TYPE, JASPER_ENCODER);
		this.imageResolutionModel = new ObjectModel<ImageResolution>(defaultResolution);
	}

	public PrintableMapReportElement(PrintableMapObject printableMap, String persistenceType)
	{
		// Defaults to ImageResolution.MIDDLE when no resolution is given.
		this(printableMap, persistenceType, ImageResolution.MIDDLE);
	}

	@Override
	public final IReportDesignerElementType getType()
	{
		return type;
	}

	public IExpansion getExpansion()
	{
		// Returns a new 12 cm by 12 cm default size on every call, which can then be resized
		// freely.
		return new FreeResizableExpansion(new PhysicalDimension(Quantity.cm(12.0),
				Quantity.cm(12.0)));
	}

	public Icon getIcon()
	{
		return ReportIconResources.MAP_IMAGE;
	}

	@Override
	public boolean isScaleVisible()
	{
		return printableMap.isScaleVisible();
	}

	@Override
	public void setScaleVisible(boolean scaleVisible)
	{
		printableMap.setScaleVisible(scaleVisible);
	}

	@Override
	public MapCanvasStrategyType getMapCanvasStrategyType()
	{
		return printableMap.getMapCanvasStrategyType();
	}

	@Override
	public void setMapCanvasStrategyType(MapCanvasStrategyType mapCanvasStrategyType)
	{
		printableMap.setMapCanvasStrategyType(mapCanvasStrategyType);
	}

	public String getDescription()
	{
		return printableMap.getDisplayName();
	}

	@Override
	public ObjectModel<ImageResolution> getImageResolutionModel()
	{
		return imageResolutionModel;
	}

	public PrintableMapObject getPrintableMapObject()
	{
		return printableMap;
	}

	@Override
	public double getFixedPrintScale()
	{
		return printableMap.getFixedPrintScale();
	}

	@Override
	public void setFixedPrintScale(double printScale)
	{
		printableMap.setFixedPrintScale(printScale);
	}

	public IWorldBox getWorldBox()
	{
		return printableMap.getWorldBox();
	}

	public final void addLegend(ILegendReportElement legendReportElementSource)
	{
		this.legends.add(legendReportElementSource);
	}

	public final void notifyRemovedFrom(IReportPart reportPart)
	{
		Iterator<ILegendReportElement> iter = this.legends.iterator();
		while (iter.hasNext())
		{
			ILegendReportElement source = iter.next();

			// Skips null entries that the weak set may hand out.
			if (source != null)
			{
				source.removeFrom(reportPart);
			}
		}
	}

	public final IReportElement createLegendSource()
	{
		// The legend is built around this map and registered before it is returned, so removing
		// the map from a part later also removes this legend from that part.
		final PrintableLegendReportElement legendReportElementSource = new PrintableLegendReportElement(
				this);
		addLegend(legendReportElementSource);
		return legendReportElementSource;
	}

	public void updateLegendConfiguration(ILegendConfiguration legendConfiguration,
			PhysicalDimension mapSize)
	{
		// Uses the scale computed for the given map size rather than the stored fixed print scale.
		double truePrintScale = getTruePrintScale(mapSize);
		legendConfiguration.adjustToPrintScale(truePrintScale);
	}

	public double getTruePrintScale(PhysicalDimension mapSize)
	{
		// Metrics are rebuilt on every call from this element and the page size, so the result
		// follows the current map settings.
		MapModelMetricsFactory metricsFactory = new MapModelMetricsFactory(this, mapSize);
		return metricsFactory.createMapPrintMetrics().getRenderScale();
	}

	public final boolean supportsBorder()
	{
		return true;
	}
	
	@Override
	public IMapViewProperties getViewProperties() {
		return this.printableMap.getViewProperties();
	}
}
