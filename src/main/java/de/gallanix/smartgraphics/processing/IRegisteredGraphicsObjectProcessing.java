package de.gallanix.smartgraphics.processing;

import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.model.objects.types.IGraphicsObjectType;
import de.gallanix.smartgraphics.view.event.IDocumentContainer;

import net.gallanix.commons.swing.action.GroupedMenuItem;

/**
 * An entry of the context menu of a graphics editor, offered for the selections it supports.
 */
public interface IRegisteredGraphicsObjectProcessing {

  /**
   * @param types the types of the selected objects, empty if nothing is selected
   */
  public boolean supports(IGraphicsObjectType... types);

  /**
   * @param objects the selected objects
   * @param documentPosition where on the document the menu was opened
   */
  public GroupedMenuItem createMenuItem(IDocumentContainer documentContainer, IGraphicsObject[] objects,
      PhysicalPosition documentPosition);
}
