/*
 * Calls a toggle whenever the watched map design changes. It follows the design held by an object
 * model and listens for elements added to or removed from that design. It calls toggle() on each
 * such event and on each switch to a new design. The part listener moves from the old design to
 * the new one, so events come only from the current design.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.cadenza.report.IReportPartListener;
import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.gis.mapdesigner.IMapDesign;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;

public class EnablingMapDesignListening {

  private final IReportPartListener listener = new IReportPartListener() {
    public void elementRemoved(final IElementBlock element) {
      setEnabled();
    }
    public void elementAdded(final IElementBlock element) {
      setEnabled();
    }
  };
  private IMapDesign mapDesign;
  private final IToggle toggle;
  
  public EnablingMapDesignListening(final IToggle toggle, final ObjectModel<IMapDesign> mapDesignModel) {
    this.toggle = toggle;
    mapDesignModel.addChangeListener(new IChangeListener() {
      public void stateChanged() {
        setMapDesign(mapDesignModel);
      }
    });
    // This first call already invokes toggle() during construction, so the toggle must be ready to
    // handle it before the constructor returns.
    setMapDesign(mapDesignModel);
  }
  
  private void setMapDesign(final ObjectModel<IMapDesign> mapDesignModel) {
    if (mapDesign != null) {
      mapDesign.removeReportPartListener(listener);
    }
    // The model's value must not be null, because the listener is added to it right away.
    mapDesign = mapDesignModel.getValue();
    mapDesign.addReportPartListener(listener);
    setEnabled();
  }

  private void setEnabled() {
    toggle.toggle();
  }

  public IMapDesign getMapDesign() {
    return mapDesign;
  }
}
