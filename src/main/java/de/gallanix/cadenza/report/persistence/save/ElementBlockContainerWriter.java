/*
 * Turns a container of element blocks into XML under a given parent: a part element holding a
 * content element, and in it one report-element entry per stored block. Each entry gets visible
 * and border attributes, an optional positioning child, and a source child that names the
 * persistence type. The element's own data comes from the persister the provider returns for that
 * type. Blocks with no persister, or whose persister has persistence disabled, are skipped. One
 * save context is shared by all blocks of a call, so the ids it hands out are unique across the
 * whole container.
 */
package de.gallanix.cadenza.report.persistence.save;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.persistence.IReportXmlConstants;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersister;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersisterProvider;
import de.gallanix.cadenza.report.positioning.AbsolutePositioning;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.lib.io.SourceException;

import org.dom4j.Element;

/**
 * Writes the blocks of a container: per block its visibility, border, positioning and the data of
 * its element as its persister writes it.
 */
public class ElementBlockContainerWriter implements IReportXmlConstants
{
  /**
   * Queried once per block by persistence type; the load-context type argument plays no part when
   * writing.
   */
  private final IReportElementPersisterProvider<?> persisterProvider;

  public ElementBlockContainerWriter(IReportElementPersisterProvider<?> persisterProvider)
  {
    this.persisterProvider = persisterProvider;
  }

  /** Writes the container into a new child of the given name; returns that child. */
  public <T extends IReportElementType> Element save(Element parent, IElementBlockContainer<T> container,
      String partName) throws SourceException
  {
    // A fresh context per call, so save ids start over for each container written this way.
    return save(parent, container, partName, new ReportSaveContext());
  }

  /**
   * Elements without persister, or whose persister does not store them, are left out.
   * @throws SourceException when a persister fails
   */
  @SuppressWarnings("unchecked")
  public <T extends IReportElementType> Element save(Element parent, IElementBlockContainer<T> container,
      String partName, ReportSaveContext context) throws SourceException
  {
    // The content element nests inside the part element, which is added to the parent first; the
    // method returns the part element, not the content.
    Element content = parent.addElement(partName).addElement(TAG_CONTENT);
    for (IElementBlock<T> block : container.getElementBlocks())
    {
      IReportElement<T> element = block.getReportElement();
      String type = element.getType().getPersistenceType();
      // Unchecked: the provider is keyed by persistence type, so the persister found for an
      // element's type is taken to accept elements of that type.
      IReportElementPersister<?, T> persister = (IReportElementPersister<?, T>) persisterProvider.getPersister(type);
      if (persister == null || !persister.isPersistenceEnabled(element))
      {
        continue;
      }
      // The data is produced before the entry is added, so a SourceException from the persister
      // leaves no partial entry for this block, though entries for earlier blocks stay in the
      // tree.
      Element data = persister.save(element, context);
      Element blockElement = content.addElement(TAG_REPORT_ELEMENT);
      blockElement.addAttribute(ATTRIB_VISIBLE, String.valueOf(block.isVisible()));
      blockElement.addAttribute(ATTRIB_BORDER, String.valueOf(block.hasBorder()));
      // Only absolute positioning is written, as x, y, width and height in centimetres; any other
      // positioning yields an entry with no positioning child.
      if (block.getPositioning() instanceof AbsolutePositioning)
      {
        AbsolutePositioning positioning = (AbsolutePositioning) block.getPositioning();
        Element positioningElement = blockElement.addElement(TAG_POSITIONING);
        PageConfigurationWriter.writeLength(positioningElement, ATTRIB_X, positioning.getPosition().getX());
        PageConfigurationWriter.writeLength(positioningElement, ATTRIB_Y, positioning.getPosition().getY());
        PageConfigurationWriter.writeLength(positioningElement, ATTRIB_WIDTH, positioning.getSize().getWidth());
        PageConfigurationWriter.writeLength(positioningElement, ATTRIB_HEIGHT, positioning.getSize().getHeight());
      }
      Element source = blockElement.addElement(TAG_SOURCE);
      source.addAttribute(ATTRIB_TYPE, type);
      // When the persister returns null, the source element still carries its type attribute but
      // has no child.
      if (data != null)
      {
        source.add(data);
      }
    }
    // The parent of the content element is the part element added at the start, which is what
    // callers receive.
    return content.getParent();
  }
}
