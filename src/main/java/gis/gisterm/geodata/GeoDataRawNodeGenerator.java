/*
 * Node generator for the "geoAdapter" type, the same string that GeoAdapterNodeData.getType
 * returns; whenever a node handler is requested, it creates a GeoAdapterNodeHandler bound to the
 * context's raw navigator tree.
 */
package gis.gisterm.geodata;

import de.gallanix.cadenza.core.navigator.AbstractTypeNodeGenerator;
import de.gallanix.cadenza.core.navigator.IRawNodeGeneratorContext;
import de.gallanix.cadenza.core.repository.walk.IRepositoryNodeHandler;

public class GeoDataRawNodeGenerator extends AbstractTypeNodeGenerator {

  public GeoDataRawNodeGenerator() {
    super("geoAdapter");
  }

  protected IRepositoryNodeHandler createNodeHandler(final IRawNodeGeneratorContext context) {
    return new GeoAdapterNodeHandler(context.getRawNavigatorTree());
  }
}
