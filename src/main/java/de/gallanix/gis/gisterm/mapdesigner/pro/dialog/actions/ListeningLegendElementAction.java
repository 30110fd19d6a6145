/*
 * A legend insertion action at position 0,0 cm whose enabled state follows the design model. It
 * serves as the toggle of an EnablingMapDesignListening and reads the current design from it. Its
 * enabled state is checked again after each design switch and after each element is added or
 * removed.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Unit;

import net.gallanix.commons.core.model.ObjectModel;

public class ListeningLegendElementAction extends NewLegendAction implements IToggle {
  
  private final EnablingMapDesignListening listening;
  
  public ListeningLegendElementAction(final ObjectModel<IMapDesign> mapDesignModel) {
    super(new PhysicalPosition(0.0, 0.0, Unit.CENTIMETER), mapDesignModel.getValue());
    listening = new EnablingMapDesignListening(this, mapDesignModel);
  }
  
  @Override
  protected IMapDesign getMapDesign() {
    // listening is not yet set while the super constructor runs
    if (listening == null) {
      return super.getMapDesign();
    }
    return listening.getMapDesign();
  }

  /**
   * Re-evaluates the enabled state rather than flipping it, so repeated calls are harmless.
   */
  public void toggle() {
    setEnabled();
  }

}
