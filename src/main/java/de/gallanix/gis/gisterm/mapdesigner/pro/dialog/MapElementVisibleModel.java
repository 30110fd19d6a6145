/*
 * Exposes the visible flag of the first map element in a map design as a modifiable boolean model.
 * The constructor finds that element in the design held by the object model and finds it again
 * whenever that model changes. The content listener moves from the old element to the new one, so
 * only the current element's changes are passed on as this model's change events. Reads and writes
 * go straight to the current element.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.gis.mapdesigner.element.MapReportElement;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.model.IModifiableBooleanModel;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;

public class MapElementVisibleModel extends AbstractChangeableModel implements IModifiableBooleanModel {

  private MapReportElement mapReportElement;

  /**
   * A single instance is kept so that the same listener can be removed from an element that is
   * replaced.
   */
  private final IChangeListener contentChangeListener = new IChangeListener() {
    public void stateChanged() {
      fireChangeEvent();
    }
  };

  /**
   * Returns the report element of the first block that is a MapReportElement, in the design's
   * block order. Throws IllegalArgumentException when no block holds one.
   */
  private static MapReportElement getMapReportElement(final ObjectModel<IMapDesign> mapDesignModel) {
    final IMapDesign design = mapDesignModel.getValue();
    for (final IElementBlock<MapDesignerReportElementType> block : design.getElementBlocks()) {
      final IReportElement<MapDesignerReportElementType> element = block.getReportElement();
      if (element instanceof MapReportElement) {
        return (MapReportElement) element;
      }
    }
    throw new IllegalArgumentException("No map found in design");
  }

  public MapElementVisibleModel(final ObjectModel<IMapDesign> mapDesignModel) {
    mapDesignModel.addChangeListener(new IChangeListener() {
      public void stateChanged() {
        initMapReportElement(mapDesignModel);
      }
    });
    initMapReportElement(mapDesignModel);
  }

  private void initMapReportElement(final ObjectModel<IMapDesign> mapDesignModel) {
    // The new element is looked up before the old listener is detached, so a design without a map
    // throws here and leaves the previous element and its listener in place.
    final MapReportElement newElement = getMapReportElement(mapDesignModel);
    if (mapReportElement != null) {
      mapReportElement.removeContentChangeListener(contentChangeListener);
    }
    mapReportElement = newElement;
    mapReportElement.addContentChangeListener(contentChangeListener);
  }

  public boolean getValue() {
    return mapReportElement.isVisible();
  }

  public void setValue(final boolean value) {
    mapReportElement.setVisible(value);
  }
}
