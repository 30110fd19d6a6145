/*
 * Creates graphics objects by dispatching on the element's edit type. Callers register one
 * delegate factory per edit-type string with registerFactory. create then looks up the delegate
 * for the block's element and passes the document, block and container to it unchanged. A type
 * must be registered before create is called for one of its elements.
 */
package de.gallanix.cadenza.report.pro.smartgraphics.object;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.part.IElementBlockContainer;

import de.gallanix.smartgraphics.model.IGraphicsDocument;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates graphics objects with the factory registered for the edit type of the element.
 */
public class CadenzaReportGraphicsObjectFactory<T extends IReportElementType> implements IReportGraphicsObjectFactory<T>
{
  private final Map<String, IReportGraphicsObjectFactory<T>> factories = new HashMap<String, IReportGraphicsObjectFactory<T>>();

  public void registerFactory(String editType, IReportGraphicsObjectFactory<T> factory)
  {
    // Registering a second factory for the same edit type replaces the first, because HashMap.put
    // overwrites the earlier entry.
    factories.put(editType, factory);
  }

  /** @throws IllegalArgumentException when no factory is registered for the element's type */
  @Override
  public IGraphicsObject create(IGraphicsDocument document, IElementBlock<T> elementBlock,
      IElementBlockContainer<T> blockContainer)
  {
    String editType = elementBlock.getReportElement().getType().getEditType();
    IReportGraphicsObjectFactory<T> factory = factories.get(editType);
    // An unregistered edit type ends here with a clear message rather than with a
    // NullPointerException on the next line.
    if (factory == null)
    {
      throw new IllegalArgumentException("No graphics object factory for element type " + editType); //$NON-NLS-1$
    }
    return factory.create(document, elementBlock, blockContainer);
  }
}
