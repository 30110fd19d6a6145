package de.gallanix.cadenza.report.part;

import de.gallanix.cadenza.report.IReportPartListener;
import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.lib.basics.measure.PhysicalDimension;

import java.util.List;

/**
 * Holds report elements in blocks, in drawing order.
 */
public interface IElementBlockContainer<T extends IReportElementType>
{
  /** @return the blocks, the first drawn first; the list may not be changed */
  List<IElementBlock<T>> getElementBlocks();

  /** Adds the element at its initial position, or the upper left corner when it has none. */
  IElementBlock<T> addReportElement(IReportElement<T> element);

  /** Adds the element at the initial position its expansion gives. */
  IElementBlock<T> addPositionedReportElement(IReportElement<T> element);

  /** Adds a block as it is, e.g. when loading a stored part. */
  IElementBlock<T> addBlock(IElementBlock<T> block);

  /** Removes the block of the element; does nothing when the element is not contained. */
  void removeReportElement(IReportElement<?> element);

  /** @return the size of the area that elements may be placed in */
  PhysicalDimension getEditableSize();

  void addReportPartListener(IReportPartListener listener);

  void removeReportPartListener(IReportPartListener listener);
}
