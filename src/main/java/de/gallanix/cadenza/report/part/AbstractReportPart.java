/*
 * Keeps report elements as absolutely positioned blocks in a list whose order is the drawing
 * order, and reports each add and remove to registered listeners. Elements are wrapped in blocks
 * by addReportElement, which falls back to the upper left corner, or added as ready blocks by
 * addBlock; every addition ends in addBlock, so listeners hear once per block. The editable size
 * is read from the page configuration provider, which must be set before getEditableSize is
 * called.
 */
package de.gallanix.cadenza.report.part;

import de.gallanix.cadenza.report.IPageConfigurationProvider;
import de.gallanix.cadenza.report.IReportPartListener;
import de.gallanix.cadenza.report.block.ElementBlock;
import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.element.expansion.IExpansion;
import de.gallanix.cadenza.report.positioning.AbsolutePositioning;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Quantity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Report part holding absolutely positioned blocks; its editable size is the page body.
 */
public abstract class AbstractReportPart<T extends IReportElementType> implements IReportPart<T>
{
  private final List<IElementBlock<T>> blocks = new ArrayList<IElementBlock<T>>();
  /**
   * A copy-on-write list lets a listener add or remove listeners while an event is being sent
   * without breaking the running loop.
   */
  private final List<IReportPartListener> listeners = new CopyOnWriteArrayList<IReportPartListener>();
  private IPageConfigurationProvider pageConfigurationProvider;

  @Override
  public IPageConfigurationProvider getPageConfigurationProvider()
  {
    return pageConfigurationProvider;
  }

  public void setPageConfigurationProvider(IPageConfigurationProvider pageConfigurationProvider)
  {
    this.pageConfigurationProvider = pageConfigurationProvider;
  }

  @Override
  public PhysicalDimension getEditableSize()
  {
    return pageConfigurationProvider.getPageConfiguration().getBodySize();
  }

  @Override
  public List<IElementBlock<T>> getElementBlocks()
  {
    // Returns a snapshot, so callers can iterate while blocks are added or removed and cannot
    // change the internal list.
    return Collections.unmodifiableList(new ArrayList<IElementBlock<T>>(blocks));
  }

  @Override
  public IElementBlock<T> addReportElement(IReportElement<T> element)
  {
    IExpansion expansion = element.getExpansion();
    PhysicalPosition position = expansion.getInitialPosition();
    if (position == null)
    {
      position = new PhysicalPosition(Quantity.ZERO, Quantity.ZERO);
    }
    // The block starts with the expansion's initial size; only the position has a fallback.
    return addBlock(new ElementBlock<T>(element, new AbsolutePositioning(position, expansion.getInitialSize())));
  }

  /** @throws IllegalArgumentException when the element has no initial position */
  @Override
  public IElementBlock<T> addPositionedReportElement(IReportElement<T> element)
  {
    if (element.getExpansion().getInitialPosition() == null)
    {
      throw new IllegalArgumentException("Element has no initial position: " + element.getDescription()); //$NON-NLS-1$
    }
    return addReportElement(element);
  }

  @Override
  public IElementBlock<T> addBlock(IElementBlock<T> block)
  {
    blocks.add(block);
    for (IReportPartListener listener : listeners)
    {
      listener.elementAdded(block);
    }
    return block;
  }

  @Override
  public void removeReportElement(IReportElement<?> element)
  {
    IElementBlock<T> removed = null;
    // Blocks are matched by identity of the element, and the loop does not stop early, so with
    // several blocks of one element the last one is removed.
    for (IElementBlock<T> block : blocks)
    {
      if (block.getReportElement() == element)
      {
        removed = block;
      }
    }
    if (removed == null)
    {
      return;
    }
    blocks.remove(removed);
    // The element is told before the part listeners, when its block is already gone from the list.
    if (element instanceof IReportElementRemoveListener)
    {
      ((IReportElementRemoveListener) element).notifyRemovedFrom(this);
    }
    for (IReportPartListener listener : listeners)
    {
      listener.elementRemoved(removed);
    }
  }

  /** Moves the block to the end, so that it is drawn above the others. */
  public void moveToFront(IElementBlock<T> block)
  {
    // Only a contained block is moved; listeners are not told of the new order.
    if (blocks.remove(block))
    {
      blocks.add(block);
    }
  }

  @Override
  public void addReportPartListener(IReportPartListener listener)
  {
    listeners.add(listener);
  }

  @Override
  public void removeReportPartListener(IReportPartListener listener)
  {
    listeners.remove(listener);
  }
}
