/*
 * Inserts an image element into the current map design after the user picks an image through the
 * given selector. execute reads the current design and delegates to the static
 * performAddRepositoryImage, placing the element at the default position of static text elements.
 * That static method can also be called directly with any design, selector and position.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.cadenza.report.element.StaticTextReportElement;
import de.gallanix.cadenza.report.pro.gui.ReportProIconResources;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.element.MapDesignerRepositoryImageReportElement;
import de.gallanix.lib.basics.measure.PhysicalPosition;

import java.awt.Component;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.action.SmartAction;

/**
 * Creates and inserts a new {@link MapDesignerRepositoryImageReportElement}.
 */
public class MapDesignerAddRepositoryImageAction extends SmartAction {
  // Initialized in constructor
  private final ObjectModel<IMapDesign> mapDesignModel;
  /**
   * Picks the image; its result supplies the key, print name and URL of the new element.
   */
  private final IImageSelector imageSelector;

  public MapDesignerAddRepositoryImageAction(
      ObjectModel<IMapDesign> mapDesignModel,
      IImageSelector imageSelector) {
    super("Elemente hinzufügen...", ReportProIconResources.ADD_ELEMENTS);
    this.mapDesignModel = mapDesignModel;
    this.imageSelector = imageSelector;
  }

  @Override
  protected void execute(Component parent) {
    IMapDesign mapDesign = mapDesignModel.getValue();
    IImageSelector selector = imageSelector;
    performAddRepositoryImage(
        parent,
        mapDesign,
        selector,
        StaticTextReportElement.DEFAULT_POSITION);
  }

  public static void performAddRepositoryImage(
      Component parent,
      IMapDesign mapDesign,
      IImageSelector selector,
      PhysicalPosition position) {
    // The selector may show dialogs on parent. A null result means the user canceled, and the
    // design is left untouched.
    ImageSelectionResult result = selector.selectImage(parent);
    if (result == null) {
      return;
    }
    MapDesignerRepositoryImageReportElement element =
        new MapDesignerRepositoryImageReportElement(
            result.getItemKey(),
            result.getPrintName(),
            result.getImageUrl(),
            position);
    mapDesign.addPositionedReportElement(element);
  }
}
