/*
 * A source of a map model, paired with a check that callers run first to learn whether the model
 * can be obtained.
 */
package gis.services.report.map;

import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.gis.gisterm.map.IMapModel;

public interface ICheckedMapModelProvider {
  
  public IMapModel getMapModel();

  public void checkPrecondition() throws PreconditionFailedException;
}
