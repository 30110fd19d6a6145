/*
 * Base for map-element menu processings backed by a boolean model. getModel seeds a BooleanModel
 * from getInitialValue. createMenuItem copies the model's value into the check-box item's
 * selection. It also registers a listener that passes each later model change to updateToValue,
 * and wraps the item in the properties action group. getMenuItem narrows the generic model for
 * subclasses. The casts require that the model passed in is a BooleanModel, such as the one
 * getModel creates.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing.map;

import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.MapGraphicsObject;
import de.gallanix.gis.mapdesigner.element.MapReportElement;

import javax.swing.JMenuItem;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.GroupedMenuItem;

public abstract class AbstractMapElementBooleanModelProcessing extends AbstractMapElementProcessing {

  @Override
  protected AbstractChangeableModel getModel(MapReportElement mapElement) {
    return new BooleanModel(getInitialValue(mapElement));
  }

  @Override
	protected final GroupedMenuItem createMenuItem(final MapGraphicsObject mapObject, final MapReportElement mapElement, AbstractChangeableModel changeableModel, JMenuItem checkBoxMenuItem) {
    prepareMenuItem(mapObject, mapElement, (BooleanModel) changeableModel, checkBoxMenuItem);
    return new GroupedMenuItem(checkBoxMenuItem, ActionGroupId.PROPERTIES);
  }

  private final void prepareMenuItem(
      final MapGraphicsObject mapObject,
      final MapReportElement mapElement,
      final BooleanModel model,
      JMenuItem checkBoxMenuItem) {
    // Only the initial state is copied here. The listener below reacts to model changes only.
    checkBoxMenuItem.setSelected(model.getValue());
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        // Reads the model at notification time, so updateToValue receives the new value rather
        // than the one from when the listener was registered.
        updateToValue(mapObject, mapElement, model.getValue());
      }
    });
  }
  
  @Override
  protected final JMenuItem getMenuItem(AbstractChangeableModel changeableModel) {
	  final BooleanModel booleanModel = (BooleanModel) changeableModel;
	  return getMenuItem(booleanModel);
  }

  protected abstract JMenuItem getMenuItem(final BooleanModel booleanModel);

  protected abstract boolean getInitialValue(MapReportElement mapElement);

  protected abstract void updateToValue(MapGraphicsObject mapObject, MapReportElement mapElement, boolean isSelected);

}
