/*
 * Base for actions that change the attribute columns of a shapefile layer. Execution first
 * acquires a lock on the layer's shapefile and does nothing when the lock cannot be had. It then
 * reads the current editable column attributes and hands them to the subclass hook. The lock is
 * released in a finally block, so it is freed after the hook returns, after an attribute read
 * error and after an exception from the subclass. If reading the attributes fails, an error
 * message is shown and the subclass hook is not called.
 */
package de.gallanix.gis.shapefile.edit.structure;

import de.gallanix.cadenza.core.file.lock.UnableToAcquireLockException;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.pro.edit.layer.WriteToDatasourceDeniedException;
import de.gallanix.gis.gisterm.pro.edit.performer.AbstractAcquireLockPerformer;
import de.gallanix.gis.gisterm.pro.edit.performer.AbstractReleaseLockPerformer;
import de.gallanix.gis.shapefile.conversion.ShapefileCommitStrategy;
import de.gallanix.gis.shapefile.edit.ShapefileFeatureLayerHelper;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.map.FeatureLayer;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public abstract class AbstractChangeShapefileStructureAction extends SmartAction {

  /**
   * Context of the map selection, from which the target feature layer is taken each time the
   * action runs.
   */
  private final ChangeShapefileAttributeStructureContext context;

  public AbstractChangeShapefileStructureAction(
      String name,
      ChangeShapefileAttributeStructureContext context) {
    super(name);
    Ensure.ensureArgumentNotNull(context);
    this.context = context;
  }

  /**
   * Final so that every subclass goes through the same acquire, change and release order.
   */
  protected final void execute(Component parentComponent) {
    final FeatureLayer featureLayer = context.getFeatureLayer();
    final ShapefileFeatureLayerHelper shapefileFeatureLayerHelper = new ShapefileFeatureLayerHelper(
        featureLayer);
    // The performer returns false when acquireLock did not succeed, and the action then stops
    // before touching the file.
    boolean lockAcquired = new AbstractAcquireLockPerformer() {
      @Override
      protected void acquireLock() throws DisyIOException, WriteToDatasourceDeniedException,
          UnableToAcquireLockException {
        shapefileFeatureLayerHelper.acquireLock();
      }
    }.perform(parentComponent);
    if (!lockAcquired) {
      return;
    }
    try {
      performChangeStructure(parentComponent, shapefileFeatureLayerHelper);
    }
    finally {
      // The release also runs when the subclass throws.
      new AbstractReleaseLockPerformer() {
        @Override
        protected void releaseLock() throws DisyIOException {
          shapefileFeatureLayerHelper.releaseLock();
        }
      }.perform(parentComponent);
    }
  }

  /**
   * Reads the columns with the AUTO_COMMIT strategy before the subclass sees them; a read failure
   * ends the action here while the caller still releases the lock.
   */
  private void performChangeStructure(
      Component parentComponent,
      ShapefileFeatureLayerHelper shapefileFeatureLayerHelper) {
    IColumnAttribute[] columnAttributes;
    try {
      columnAttributes = shapefileFeatureLayerHelper.getEditableAttributes(ShapefileCommitStrategy.AUTO_COMMIT)
          .getAllColumnAttributes();
    }
    catch (DisyIOException ex) {
      SwingMessageIndicator.showMessage(parentComponent, new Message(
          "Beim Ermitteln der Attribute ist " + "ein Fehler aufgetreten.", ex));
      return;
    }
    performChangeStructure(parentComponent, shapefileFeatureLayerHelper, columnAttributes);
  }

  /**
   * Called only while the lock is held, with the attributes the shapefile currently has.
   */
  protected abstract void performChangeStructure(
      Component parentComponent,
      ShapefileFeatureLayerHelper shapefileFeatureLayerHelper,
      IColumnAttribute[] columnAttributes);

}
