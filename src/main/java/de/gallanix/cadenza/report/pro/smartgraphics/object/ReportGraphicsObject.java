/*
 * Adapts an element block to a graphics object. Area reads and writes go straight to the block's
 * AbsolutePositioning, so the block alone stores position and size. Rendering, type and resize
 * behaviour are fixed by the constructor. Content listeners are kept here and are notified only
 * when fireContentChangedEvent is called.
 */
package de.gallanix.cadenza.report.pro.smartgraphics.object;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.positioning.AbsolutePositioning;
import de.gallanix.lib.basics.measure.PhysicalArea;

import de.gallanix.smartgraphics.model.objects.rendering.IGraphicsObjectRenderStrategy;
import de.gallanix.smartgraphics.model.objects.resize.ResizeType;
import de.gallanix.smartgraphics.model.objects.types.IGraphicsObjectType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.gallanix.commons.core.model.listener.IChangeListener;

/**
 * Shows an absolutely positioned element block in the report editor. Its area is the block's;
 * setting an area resizes the block as far as the element's expansion allows.
 */
public class ReportGraphicsObject implements IReportGraphicsObject
{
  private final IGraphicsObjectRenderStrategy renderStrategy;
  private final IGraphicsObjectType type;
  private final IElementBlock elementBlock;
  private final IElementBlockContainer container;
  private final ResizeType resizeType;
  /**
   * Copy-on-write lets a listener add or remove listeners while fireContentChangedEvent is
   * iterating. The loop walks a snapshot, so no ConcurrentModificationException is thrown.
   */
  private final List<IChangeListener> contentListeners = new CopyOnWriteArrayList<IChangeListener>();

  public ReportGraphicsObject(IGraphicsObjectRenderStrategy renderStrategy, IGraphicsObjectType type,
      IElementBlock elementBlock, IElementBlockContainer container, ResizeType resizeType)
  {
    this.renderStrategy = renderStrategy;
    this.type = type;
    this.elementBlock = elementBlock;
    this.container = container;
    this.resizeType = resizeType;
  }

  @Override
  public IElementBlock getElementBlock()
  {
    return elementBlock;
  }

  public IElementBlockContainer getContainer()
  {
    return container;
  }

  public IGraphicsObjectRenderStrategy getRenderStrategy()
  {
    return renderStrategy;
  }

  public ResizeType getResizeType()
  {
    return resizeType;
  }

  @Override
  public IGraphicsObjectType getType()
  {
    return type;
  }

  private AbsolutePositioning getPositioning()
  {
    // A block whose positioning is not AbsolutePositioning fails here with a ClassCastException,
    // on every read or write of the area.
    return (AbsolutePositioning) elementBlock.getPositioning();
  }

  @Override
  public PhysicalArea getArea()
  {
    return getPositioning().getArea();
  }

  @Override
  public void setArea(PhysicalArea area)
  {
    // The position is kept as given, but the size passes through the element's expansion. A
    // following getArea may therefore return a smaller or different size than the one that was
    // set.
    getPositioning().setArea(new PhysicalArea(area.getPosition(), elementBlock.getReportElement().getExpansion()
        .getAllowedSize(area.getSize())));
  }

  public void addContentChangeListener(IChangeListener listener)
  {
    contentListeners.add(listener);
  }

  public void removeContentChangeListener(IChangeListener listener)
  {
    contentListeners.remove(listener);
  }

  /** Tells the listeners that the content changed and must be drawn again. */
  public void fireContentChangedEvent()
  {
    for (IChangeListener listener : contentListeners)
    {
      // Listeners are called in the order they were added.
      listener.stateChanged();
    }
  }
}
