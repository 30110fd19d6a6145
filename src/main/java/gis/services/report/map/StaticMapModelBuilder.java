/*
 * A map model builder over one fixed model supplied at construction. The model must be non-null,
 * and dispose drops the reference.
 */
package gis.services.report.map;

import de.gallanix.gis.gisterm.map.IMapModel;

import net.gallanix.commons.core.util.Ensure;

public class StaticMapModelBuilder extends AbstractSimpleMapModelBuilder {

  private IMapModel mapModel;

  public StaticMapModelBuilder(IMapModel mapModel) {
    Ensure.ensureArgumentNotNull(mapModel);
    this.mapModel = mapModel;
  }

  @Override
  protected IMapModel getSelectedMapModel() {
    return mapModel;
  }

  @Override
  public void dispose() {
    // After this, getSelectedMapModel returns null, so getViewProperties throws a
    // NullPointerException.
    mapModel = null;
  }

  @Override
  public void checkPrecondition() {
    // nothing to do
  }
}
