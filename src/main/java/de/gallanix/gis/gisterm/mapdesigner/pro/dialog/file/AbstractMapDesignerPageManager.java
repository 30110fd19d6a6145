/*
 * Base wizard page manager that fixes the finish order: the map model updater runs first, then the
 * subclass's execute produces the output and its boolean becomes the finish result.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file;

import de.gallanix.gis.gisterm.map.clone.MapModelUpdater;

import java.awt.Component;

import net.gallanix.commons.swing.dialog.wizard.managed.DefaultWizardPageManager;
import net.gallanix.commons.swing.dialog.wizard.managed.IFinishingWizardPageManager;

public abstract class AbstractMapDesignerPageManager extends DefaultWizardPageManager
    implements IFinishingWizardPageManager {

  protected final MapModelUpdater mapModelUpdater;

  public AbstractMapDesignerPageManager(MapModelUpdater mapModelUpdater) {
    this.mapModelUpdater = mapModelUpdater;
  }

  @Override
  public final boolean performFinish(Component parentComponent) {
    // Runs before execute so output is produced from the updated map model; performFinish is final
    // so subclasses cannot change this order.
    mapModelUpdater.update();
    return execute(parentComponent);
  }

  protected abstract boolean execute(Component parentComponent);
}
