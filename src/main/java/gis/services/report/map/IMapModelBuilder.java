/*
 * Supplies the parts that PrintableMapObject joins into a printable model: a basic model, extra
 * layers to wrap as themes, and view properties. It also offers a precondition check and a dispose
 * step that ends the builder's use.
 */
package gis.services.report.map;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;

import gis.gisterm.gcore.GenericLayer;

public interface IMapModelBuilder {

  public GenericLayer[] createAdditionalLayers();

  public IMapModel createBasicMapModel();
  
  public IMapViewProperties getViewProperties();

  public void dispose();

  public void checkPrecondition() throws PreconditionFailedException, ExecutionFailedException;
}
