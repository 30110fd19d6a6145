/*
 * Base for the SDO attribute structure actions. It keeps the shared context and, in execute, runs
 * an acquire-lock performer. Only when that performer reports success does it call the subclass's
 * performChangeStructure with the context's feature layer, and then it runs a release-lock
 * performer.
 */
package de.gallanix.gis.sdo.edit.structure;

import de.gallanix.cadenza.core.file.lock.UnableToAcquireLockException;
import de.gallanix.gis.gisterm.pro.edit.layer.WriteToDatasourceDeniedException;
import de.gallanix.gis.gisterm.pro.edit.performer.AbstractAcquireLockPerformer;
import de.gallanix.gis.gisterm.pro.edit.performer.AbstractReleaseLockPerformer;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.map.FeatureLayer;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public abstract class AbstractChangeSdoStructureAction extends SmartAction {

  /**
   * Shared by the add and delete actions built from the same selection; the constructor checks
   * that it is not null.
   */
  private final ChangeSdoAttributeStructureContext context;

  public AbstractChangeSdoStructureAction(String name, ChangeSdoAttributeStructureContext context) {
    super(name);
    Ensure.ensureArgumentNotNull(context);
    this.context = context;
  }

  protected final void execute(Component parentComponent) {
    context.getFeatureLayer();
    // When perform returns false, execute returns at once, so performChangeStructure is not called
    // and the release performer does not run, because the try block is never entered.
    if (!new AbstractAcquireLockPerformer() {

      @Override
      protected void acquireLock() throws DisyIOException, WriteToDatasourceDeniedException, UnableToAcquireLockException {
      }
    }.perform(parentComponent)) {
      return;
    }
    try {
      performChangeStructure(parentComponent, context.getFeatureLayer());
    }
    finally {
      new AbstractReleaseLockPerformer() {
        @Override
        protected void releaseLock() throws DisyIOException {
        }
      }.perform(parentComponent);
    }
  }

  protected abstract void performChangeStructure(Component parentComponent, FeatureLayer featureLayer);

}
