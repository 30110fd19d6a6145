package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.cadenza.report.IReportPartListener;
import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.LegendReportElementContext;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.element.ILegendReportElementContext;
import de.gallanix.gis.mapdesigner.element.LegendReportElement;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Unit;

import java.awt.Component;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.action.SmartAction;

/**
 * Inserts a legend into the current map design and is enabled only while that design has no
 * legend. When the model replaces its design, the action moves its report-part listener from the
 * old design to the new one. That listener recomputes the enabled state whenever an element is
 * added or removed.
 */
public class MapDesignerNewLegendElementAction extends SmartAction {
  /**
   * The design currently listened to; it is null only until the constructor's first setMapDesign
   * call.
   */
  private IMapDesign mapDesign;
  private final IReportPartListener listener = new IReportPartListener() {
    @Override
    public void elementRemoved(IElementBlock element) {
      setEnabled(!mapDesign.legendExists());
    }

    @Override
    public void elementAdded(IElementBlock element) {
      setEnabled(!mapDesign.legendExists());
    }
  };

  public MapDesignerNewLegendElementAction(final ObjectModel<IMapDesign> mapDesignModel) {
    super(new MapDesignerNewLegendElementActionConfiguration());
    mapDesignModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        setMapDesign(mapDesignModel);
      }
    });
    // Called once directly because the change listener fires only on later changes; without it
    // there would be no design and no listener.
    setMapDesign(mapDesignModel);
  }

  @Override
  protected void execute(Component parent) {
    ILegendReportElementContext context = new LegendReportElementContext(mapDesign, new PhysicalPosition(0.0, 0.0, Unit.CENTIMETER));
    LegendReportElement legendReportElement = new LegendReportElement(context);
    mapDesign.addPositionedReportElement(legendReportElement);
  }

  private void setMapDesign(ObjectModel<IMapDesign> mapDesignModel) {
    // Detaching from the previous design stops a replaced design from toggling this action when
    // its elements change.
    if (mapDesign != null) {
      mapDesign.removeReportPartListener(listener);
    }
    mapDesign = mapDesignModel.getValue();
    mapDesign.addReportPartListener(listener);
    setEnabled(!mapDesign.legendExists());
  }
}
