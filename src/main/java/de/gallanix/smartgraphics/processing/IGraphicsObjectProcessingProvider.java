package de.gallanix.smartgraphics.processing;

import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.view.event.IDocumentContainer;

import java.util.List;

import net.gallanix.commons.swing.action.GroupedMenuItem;

/**
 * Supplies the context menu entries of a graphics editor for a selection.
 */
public interface IGraphicsObjectProcessingProvider {

  public List<GroupedMenuItem> createMenuItems(IDocumentContainer documentContainer,
      IGraphicsObject[] selectedObjects, PhysicalPosition documentPosition);
}
