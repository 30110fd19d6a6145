/*
 * Supplies an execute-group action that hands three things to a shared text-element routine: the
 * open map design, the parent component and the requested document position.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing;

import de.gallanix.cadenza.report.pro.gui.ReportProIconResources;
import de.gallanix.cadenza.report.pro.smartgraphics.IElementBlockContainerGraphicsDocument;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.text.MapDesignerNewTextElementAction;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.smartgraphics.processing.AbstractVoidRegisteredActionGraphicsObjectProcessing;
import de.gallanix.smartgraphics.view.event.IDocumentContainer;

import java.awt.Component;

import javax.swing.Action;

import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.SmartAction;

public class MapDesignerNewTextElementProcessing extends AbstractVoidRegisteredActionGraphicsObjectProcessing {

  @Override
  protected ActionGroupId getActionGroup() {
    return ActionGroupId.EXECUTE;
  }

  @Override
  public Action createAction(final IDocumentContainer documentContainer, final PhysicalPosition documentPosition) {
    return new SmartAction("Text einfügen...", ReportProIconResources.NEW_TEXT) {
      @Override
      protected void execute(final Component parentComponent) {
        // This makes two casts: the document to the graphics document type, then its element block
        // container to IMapDesign. The action therefore works only when the container is a map
        // design, and otherwise a ClassCastException is raised.
        final IMapDesign mapDesign = (IMapDesign)((IElementBlockContainerGraphicsDocument)documentContainer
            .getDocument()).getElementBlockContainer();
        // Creating and placing the text element happens in the shared routine. This action only
        // locates the map design and passes the captured position on.
        MapDesignerNewTextElementAction.performAddNewTextElement(parentComponent, mapDesign, documentPosition);
      }
    };
  }
}
