/*
 * Generates raw navigator nodes for the "ArcImsServer" type. For each generator context it creates
 * an ArcImsServiceNodeHandler on that context's raw navigator tree, and the handler builds the
 * nodes.
 */
package de.gallanix.gis.services.arcims.repository;

import de.gallanix.cadenza.core.navigator.AbstractTypeNodeGenerator;
import de.gallanix.cadenza.core.navigator.IRawNodeGeneratorContext;
import de.gallanix.cadenza.core.repository.walk.IRepositoryNodeHandler;

public class ArcImsServiceRawNodeGenerator extends AbstractTypeNodeGenerator {

  public ArcImsServiceRawNodeGenerator() {
    super("ArcImsServer");
  }

  @Override
  protected IRepositoryNodeHandler createNodeHandler(
      IRawNodeGeneratorContext context) {
    return new ArcImsServiceNodeHandler(context.getRawNavigatorTree());
  }

}
