/*
 * Base class for popup actions that depend on the edit mode's data and geometry type. On
 * construction it registers on the edit data so that adjustEnabled runs after every data change,
 * and it also runs adjustEnabled once right away. Subclasses decide enablement in adjustEnabled
 * and use getEditStrategy to get behavior for the geometry type that is currently configured.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.popup;

import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDataChangedEvent;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.IEditDataChangeListener;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.EditGeometryStrategyProvider;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.IEditGeometryStrategy;

import net.gallanix.commons.swing.action.SmartAction;

public abstract class AbstractEditModeAction extends SmartAction {

  private final IEditDisplayMode mode;

  public AbstractEditModeAction(IEditDisplayMode mode, String name) {
    super(name);
    // Must be assigned before the listener registration below, because getEditData reads through
    // this field.
    this.mode = mode;
    getEditData().addEditDataChangeListener(new IEditDataChangeListener() {
      @Override
      public void editDataChanged(final EditDataChangedEvent event) {
        adjustEnabled();
      }
    });
    // This runs during the base constructor, before any subclass constructor body. Subclass
    // overrides of adjustEnabled must therefore rely only on the mode and never on subclass
    // fields.
    adjustEnabled();
  }

  protected final EditData getEditData() {
    return mode.getModel().getData();
  }

  protected final IEditDisplayMode getEditMode() {
    return mode;
  }

  protected abstract void adjustEnabled();

  protected final IEditGeometryStrategy getEditStrategy() {
    // Looked up again on every call, so a change of geometry type in the options takes effect at
    // the next call.
    final EditGeometryType editGeometryType = mode.getModel().getOptions().getEditGeometryType();
    return EditGeometryStrategyProvider.getStrategy(editGeometryType);
  }

}
