/*
 * A legend element whose size is forecast from its map rather than stored. The map model, map size
 * and rendering options are read from providers on each call, so the dimension follows later
 * changes to the map frame or view. To size the legend, the code builds map print metrics for the
 * canvas strategy set in the rendering options. It then passes those metrics, together with a
 * legend configuration built from the map's theme model, to LegendPrintable. Only the position is
 * fixed at construction.
 */
package de.gallanix.gis.mapdesigner.element;

import de.gallanix.cadenza.report.element.AbstractReportElement;
import de.gallanix.cadenza.report.element.expansion.IExpansion;
import de.gallanix.cadenza.report.element.expansion.StaticExpansion;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.print.IMapCanvasStrategyTypeVisitor;
import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.gis.gisterm.print.printer.layout.LegendPrintable;
import de.gallanix.gis.gisterm.print.render.MapRenderingOptions;
import de.gallanix.gis.mapdesigner.IMapRenderingOptionsProvider;
import de.gallanix.lib.basics.measure.IDimensionProvider;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Unit;

import gis.gisterm.map.IMapModelProvider;
import gis.gisterm.map.model.MapModelUtilities;
import gis.gisterm.util.ILegendEntryConfiguration;
import gis.services.printer.legend.ILegendConfiguration;
import gis.services.printer.legend.LegendConfiguration;
import gis.services.report.printmetrics.AccurateToExtentExpandingMapMetrics;
import gis.services.report.printmetrics.AccurateToExtentMapMetrics;
import gis.services.report.printmetrics.AccurateToScaleMapMetrics;
import gis.services.report.printmetrics.IMapMetrics;

public class LegendReportElement extends AbstractReportElement<MapDesignerReportElementType> implements
		IMapModelProvider, IDimensionProvider {

	private final IMapModelProvider mapModelProvider;
	private final IDimensionProvider mapSizeProvider;
	private final IMapRenderingOptionsProvider optionsProvider;
	private final PhysicalPosition position;

	/**
	 * Copies the three providers and the position out of the context once; the context itself is
	 * not kept.
	 */
	public LegendReportElement(ILegendReportElementContext context) {
		this.mapModelProvider = context.getMapModelProvider();
		this.mapSizeProvider = context.getMapSizeProvider();
		this.optionsProvider = context.getOptionsProvider();
		this.position = context.getPosition();
	}

	/**
	 * Built fresh on each call from the fixed position and the size forecast at that moment.
	 */
	public IExpansion getExpansion() {
		return new StaticExpansion(getPosition(), getDimension());
	}

	private PhysicalPosition getPosition() {
		return position;
	}

	public PhysicalDimension getDimension() {
		// Without a map model nothing can be forecast, so the legend reports a 0 by 0 cm size
		// instead of failing.
		if (getMapModel() == null) {
			return new PhysicalDimension(0.0, 0.0, Unit.CENTIMETER);
		}
		return createForecastedLegendSize();
	}

	private PhysicalDimension createForecastedLegendSize() {
		// Uses the current map size and view properties, so resizing the map frame or moving the
		// view changes the forecast legend size.
		IMapMetrics forecastedMapPrintMetrics = createMapPrintMetrics(optionsProvider.getRenderingOptions(),
				getCurrentMapSize(), getMapModel().getViewProperties());
		return LegendPrintable.getForecastedLegendSize(forecastedMapPrintMetrics, getLegendConfiguration());
	}

	private IMapMetrics createMapPrintMetrics(MapRenderingOptions renderingOptions, final PhysicalDimension mapSize,
			final IMapViewProperties originalViewProperties) {
		MapCanvasStrategyType canvasStrategyType = renderingOptions.getCanvasStrategyType();
		final double configuredScale = renderingOptions.getScale();
		// One-element array lets the anonymous visitor pass its result out, since it cannot assign
		// to a local variable of the enclosing method.
		final IMapMetrics[] printMetrics = new IMapMetrics[1];
		// All three strategies build metrics from the display world box and the map size; only
		// accurate-to-scale also uses the configured scale.
		canvasStrategyType.accept(new IMapCanvasStrategyTypeVisitor() {
			public void visitAccurateToScale(MapCanvasStrategyType type) {
				printMetrics[0] = new AccurateToScaleMapMetrics(originalViewProperties.getDisplayWorldBox(),
						configuredScale, mapSize);
			}

			public void visitAccurateToExtent(MapCanvasStrategyType type) {
				printMetrics[0] = createAccurateToExtentMetrics(mapSize, originalViewProperties);
			}

			public void visitAccurateToExtentExpanding(MapCanvasStrategyType type) {
				printMetrics[0] = new AccurateToExtentExpandingMapMetrics(originalViewProperties.getDisplayWorldBox(),
						mapSize);
			}
		});

		return printMetrics[0];
	}

	public MapDesignerReportElementType getType() {
		return MapDesignerReportElementType.TYPE_LEGEND;
	}

	public IMapModel getMapModel() {
		return mapModelProvider.getMapModel();
	}

	public boolean supportsBorder() {
		return true;
	}

	public ILegendConfiguration getLegendConfiguration() {
		// Rebuilt from the theme model on each call and needs a non-null map model, so callers
		// must check getMapModel first, as getDimension does.
		ILegendEntryConfiguration[] entryConfigurations = MapModelUtilities
				.createLegendEntryConfigurations(getMapModel().getThemeModel());
		return new LegendConfiguration(entryConfigurations);
	}

	private PhysicalDimension getCurrentMapSize() {
		return mapSizeProvider.getDimension();
	}

	/**
	 * Always uses extent-accurate metrics, whatever canvas strategy is configured, based on the
	 * current map size and view.
	 */
	public IMapMetrics createAccurateToExtentMetrics() {
		return createAccurateToExtentMetrics(getCurrentMapSize(), getMapModel().getViewProperties());
	}

	/**
	 * Static so that both the public variant and the strategy visitor can share it without
	 * touching instance state.
	 */
	private static IMapMetrics createAccurateToExtentMetrics(PhysicalDimension mapSize,
			final IMapViewProperties originalViewProperties) {
		return new AccurateToExtentMapMetrics(originalViewProperties.getDisplayWorldBox(), mapSize);
	}

}
