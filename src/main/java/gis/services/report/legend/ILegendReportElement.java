/*
 * Describes a report element that prints the legend of a map report element. It holds an image
 * resolution, exposes the legend configuration, and derives legend map properties from a given map
 * size. It also offers a precondition check before printing.
 */
package gis.services.report.legend;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.report.element.IIconizedReportElement;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.map.legend.ILegendMapProperties;
import gis.services.printer.legend.ILegendConfiguration;

public interface ILegendReportElement<T extends IReportElementType> extends IIconizedReportElement<T> {
  
  public ImageResolution getImageResolution();
  
  public void setImageResolution(ImageResolution resolution);
  
  public ILegendConfiguration getLegendConfiguration();
  
  /**
   * In PrintableLegendReportElement the result pairs the map's world box with the true print scale
   * for this map size.
   */
  public ILegendMapProperties getLegendMapProperties(PhysicalDimension mapSize);
  
  /**
   * In PrintableLegendReportElement this hands the legend configuration, created on first use, to
   * the map element together with the map size.
   */
  public void updateLegendConfiguration(PhysicalDimension mapSize);
  
  public void checkPrecondition() throws PreconditionFailedException, ExecutionFailedException;
  
  public IReportElement<T> getMapReportElement();
}
