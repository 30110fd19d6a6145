/*
 * Contract for a map design, which is a report part typed by the map designer element types. It
 * also supplies a map model and map rendering options. It adds page configuration, a legend check,
 * a predicate search over element blocks, and a pair of calls that start and stop caching of data
 * providers.
 */
package de.gallanix.gis.mapdesigner;

import de.gallanix.cadenza.report.IConfigurablePageConfigurationProvider;
import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.part.IReportPart;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;

import gis.gisterm.map.IMapModelProvider;

import net.gallanix.commons.core.predicate.IPredicate;

public interface IMapDesign
	extends IReportPart<MapDesignerReportElementType>, IMapModelProvider, IMapRenderingOptionsProvider {

	public IConfigurablePageConfigurationProvider getPageConfigurationProvider();

	public void setMapModel(IMapModel mapModel);

	public boolean legendExists();

	/**
	 * Whether any element block of the design matches the predicate.
	 */
	public boolean hasElement(IPredicate<IElementBlock<?>> predicate);
	
	public void startDataProviderCaching();
	public void stopDataProviderCaching();

}
