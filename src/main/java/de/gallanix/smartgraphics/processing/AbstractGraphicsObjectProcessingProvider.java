/*
 * Provides menu items by delegating entirely to a registry passed in by the subclass, which can
 * fill it through the protected field. The provider adds no filtering of its own.
 */
package de.gallanix.smartgraphics.processing;

import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.view.contextmenu.GraphicsObjectProcessingRegistry;
import de.gallanix.smartgraphics.view.event.IDocumentContainer;

import java.util.List;

import net.gallanix.commons.swing.action.GroupedMenuItem;

/**
 * Offers the processings of a registry that subclasses fill.
 */
public abstract class AbstractGraphicsObjectProcessingProvider implements IGraphicsObjectProcessingProvider {

  protected final GraphicsObjectProcessingRegistry registry;

  protected AbstractGraphicsObjectProcessingProvider(GraphicsObjectProcessingRegistry registry) {
    this.registry = registry;
  }

  @Override
  public List<GroupedMenuItem> createMenuItems(IDocumentContainer documentContainer,
      IGraphicsObject[] selectedObjects, PhysicalPosition documentPosition) {
    // Items come in registry order, one for each processing whose supports accepts the types of
    // the selection.
    return registry.createMenuItems(documentContainer, selectedObjects, documentPosition);
  }
}
