/*
 * Offers an "add elements" entry in the EXECUTE group of the document's context menu. Running it
 * resolves the map design behind the document and passes it, the click position and the injected
 * image selector to MapDesignerAddRepositoryImageAction.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing;

import de.gallanix.cadenza.report.pro.gui.ReportProIconResources;
import de.gallanix.cadenza.report.pro.smartgraphics.IElementBlockContainerGraphicsDocument;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.IImageSelector;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.MapDesignerAddRepositoryImageAction;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.smartgraphics.processing.AbstractVoidRegisteredActionGraphicsObjectProcessing;
import de.gallanix.smartgraphics.view.event.IDocumentContainer;

import java.awt.Component;

import javax.swing.Action;

import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.SmartAction;

public class MapDesignerAddRepositoryImageProcessing extends
    AbstractVoidRegisteredActionGraphicsObjectProcessing {

  private final IImageSelector imageSelector;

  public MapDesignerAddRepositoryImageProcessing(IImageSelector imageSelector) {
    this.imageSelector = imageSelector;
  }

  @Override
  protected ActionGroupId getActionGroup() {
    return ActionGroupId.EXECUTE;
  }

  @Override
  public Action createAction(
      final IDocumentContainer documentContainer,
      final PhysicalPosition documentPosition) {
    // The action captures the container and the click position when the menu entry is created. The
    // design itself is looked up only when the action runs.
    return new SmartAction("Elemente hinzufügen...", //$NON-NLS-1$
        ReportProIconResources.ADD_ELEMENTS) {
      @Override
      protected void execute(Component parentComponent) {
        // The double cast expects an element block container document whose container is the map
        // design. Any other document raises ClassCastException when the action runs.
        IMapDesign mapDesign = (IMapDesign) ((IElementBlockContainerGraphicsDocument) documentContainer
            .getDocument()).getElementBlockContainer();
        MapDesignerAddRepositoryImageAction.performAddRepositoryImage(
            parentComponent,
            mapDesign,
            imageSelector,
            documentPosition);
      }
    };
  }
}
