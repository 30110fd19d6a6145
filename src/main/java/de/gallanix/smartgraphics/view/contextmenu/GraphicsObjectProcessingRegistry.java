/*
 * Holds the context menu processings in insertion order and builds the menu for a selection. It
 * maps each selected object to its type, asks each processing in turn whether it supports those
 * types, and collects one menu item from each processing that does.
 */
package de.gallanix.smartgraphics.view.contextmenu;

import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.model.objects.types.IGraphicsObjectType;
import de.gallanix.smartgraphics.processing.IRegisteredGraphicsObjectProcessing;
import de.gallanix.smartgraphics.view.event.IDocumentContainer;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.GroupedMenuItem;

/**
 * The context menu processings of an editor, in the order they were added.
 */
public class GraphicsObjectProcessingRegistry {

  private final List<IRegisteredGraphicsObjectProcessing> processings = new ArrayList<IRegisteredGraphicsObjectProcessing>();

  public void addProcessing(IRegisteredGraphicsObjectProcessing processing) {
    // Null is refused here, so createMenuItems can call every entry without checks.
    Ensure.ensureArgumentNotNull(processing);
    processings.add(processing);
  }

  /**
   * One menu item for each processing that supports the types of the selected objects.
   */
  public List<GroupedMenuItem> createMenuItems(IDocumentContainer documentContainer,
      IGraphicsObject[] selectedObjects, PhysicalPosition documentPosition) {
    // One type per selected object, duplicates kept. An empty selection gives an empty array,
    // which void processings accept.
    IGraphicsObjectType[] types = new IGraphicsObjectType[selectedObjects.length];
    for (int i = 0; i < types.length; i++) {
      types[i] = selectedObjects[i].getType();
    }
    List<GroupedMenuItem> items = new ArrayList<GroupedMenuItem>();
    for (IRegisteredGraphicsObjectProcessing processing : processings) {
      if (processing.supports(types)) {
        items.add(processing.createMenuItem(documentContainer, selectedObjects, documentPosition));
      }
    }
    return items;
  }
}
