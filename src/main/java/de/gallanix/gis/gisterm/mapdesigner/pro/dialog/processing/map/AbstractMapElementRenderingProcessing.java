/*
 * Base for map-element menu processings whose state is a MapRenderingOptions value. getModel wraps
 * the subclass's initial options in a MapRenderingOptionsModel. createMenuItem attaches a listener
 * that hands each options change, together with the map object and element, to updateToValue, and
 * wraps the item in the properties action group. getMenuItem narrows the generic model for
 * subclasses. Unlike the boolean variant, this class does not initialize the menu item's state
 * from the model.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing.map;

import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.MapGraphicsObject;
import de.gallanix.gis.gisterm.print.render.MapRenderingOptions;
import de.gallanix.gis.mapdesigner.element.MapReportElement;

import javax.swing.JMenuItem;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.GroupedMenuItem;

public abstract class AbstractMapElementRenderingProcessing
    extends AbstractMapElementProcessing {

  @Override
  protected AbstractChangeableModel getModel(MapReportElement mapElement) {
    return new MapRenderingOptionsModel(
        getInitialValue(mapElement));
  }

  @Override
  protected GroupedMenuItem createMenuItem(MapGraphicsObject mapObject,MapReportElement mapElement, AbstractChangeableModel changeableModel,JMenuItem menuItem) {
    prepareMenuItem(mapObject,mapElement, (MapRenderingOptionsModel)changeableModel,menuItem);
    return new GroupedMenuItem(menuItem, ActionGroupId.PROPERTIES);
  }

  private final void prepareMenuItem(
	      final MapGraphicsObject mapObject,
      final MapReportElement mapElement,
      final MapRenderingOptionsModel model,
      JMenuItem menuItem) {
    // The model fires only when setValue receives a different instance, and the listener forwards
    // that new options object.
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateToValue(mapObject, mapElement, model.getValue());
      }
    });
  }

  @Override
  protected final JMenuItem getMenuItem(AbstractChangeableModel changeableModel) {
	  // Throws ClassCastException if the model passed in is not a MapRenderingOptionsModel.
	  final MapRenderingOptionsModel intModel = (MapRenderingOptionsModel) changeableModel;
    return getMenuItem(intModel);
  }

  protected abstract JMenuItem getMenuItem(final MapRenderingOptionsModel mapRenderingOptionsModel);

  /**
   * Declared for subclasses; nothing in this class calls it.
   */
  protected abstract boolean isSelected();

  protected abstract MapRenderingOptions getInitialValue(MapReportElement mapElement);

    protected abstract void updateToValue(MapGraphicsObject mapObject, MapReportElement mapElement,
                                        MapRenderingOptions mapRenderingOptions);
}
