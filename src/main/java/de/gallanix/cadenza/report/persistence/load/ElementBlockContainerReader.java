/*
 * Rebuilds the blocks of a container from the Content child of a part element, one ReportElement
 * child at a time in document order, so the stored order becomes the drawing order. For each, the
 * type on its Source child selects a persister from the provider; the positioning is read first
 * because the persister receives it, and the loaded element is wrapped with its visibility and
 * border flags and handed to the container's addBlock. Elements with no persister or a null load
 * result are skipped, and readPositioning uses the centimeter lengths of PageConfigurationReader.
 */
package de.gallanix.cadenza.report.persistence.load;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.report.block.ElementBlock;
import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.persistence.IReportXmlConstants;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersister;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersisterProvider;
import de.gallanix.cadenza.report.positioning.AbsolutePositioning;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Quantity;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.SourceException;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import org.dom4j.Element;

/**
 * Reads the blocks written by the block container writer into a container; elements of unknown
 * type are skipped.
 * @param <C> the load context
 */
public class ElementBlockContainerReader<C> implements IReportXmlConstants
{
  private static final Logger logger = Logging.getLogger(ElementBlockContainerReader.class);

  private final IReportElementPersisterProvider<C> persisterProvider;

  public ElementBlockContainerReader(IReportElementPersisterProvider<C> persisterProvider)
  {
    this.persisterProvider = persisterProvider;
  }

  /**
   * @param partElement the element written for the container
   * @throws DisyIOException when the data are malformed or a persister cannot read them
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public void load(Element partElement, IElementBlockContainer container, C context)
      throws DisyIOException, PreconditionFailedException, ExecutionFailedException
  {
    Element content = ElementUtilities.getRequiredElement(partElement, TAG_CONTENT);
    for (Element blockElement : ElementUtilities.getElementList(content, TAG_REPORT_ELEMENT))
    {
      Element source = ElementUtilities.getRequiredElement(blockElement, TAG_SOURCE);
      String type = ElementUtilities.getRequiredStringAttributeValue(source, ATTRIB_TYPE);
      // The raw cast drops the provider's element type so the loaded element can be put into a
      // block for the raw container.
      IReportElementPersister<C, IReportElementType> persister = (IReportElementPersister) persisterProvider
          .getPersister(type);
      if (persister == null)
      {
        logger.warn("No persister for report element type " + type + ", element skipped"); //$NON-NLS-1$ //$NON-NLS-2$
        continue;
      }
      AbsolutePositioning positioning = readPositioning(blockElement);
      // The persister reads the first child element of Source when Source has children, else
      // Source itself; further children are not passed.
      Element data = source.elements().isEmpty() ? source : source.elements().get(0);
      IReportElement<IReportElementType> element;
      try
      {
        element = persister.load(data, context, positioning);
      }
      catch (SourceException e)
      {
        // Source errors of a persister are wrapped so the caller sees a single DisyIOException
        // type.
        throw new DisyIOException(e);
      }
      if (element == null)
      {
        continue;
      }
      // Without a stored Positioning the element's own initial position and size are used, with
      // the origin as fallback position, as in AbstractReportPart.addReportElement.
      if (positioning == null)
      {
        PhysicalPosition position = element.getExpansion().getInitialPosition();
        positioning = new AbsolutePositioning(position == null ? new PhysicalPosition(Quantity.ZERO, Quantity.ZERO)
            : position, element.getExpansion().getInitialSize());
      }
      IElementBlock<IReportElementType> block = new ElementBlock<IReportElementType>(element, positioning);
      // Missing attributes default to visible and borderless.
      block.setVisible(ElementUtilities.getBooleanAttributeValue(blockElement, ATTRIB_VISIBLE, true));
      block.setBorder(ElementUtilities.getBooleanAttributeValue(blockElement, ATTRIB_BORDER, false));
      container.addBlock(block);
    }
  }

  /**
   * Returns null when the block has no Positioning child, so the caller can fall back; otherwise
   * x, y, width and height are each read as centimeters, e.g. x="2.5" gives 2.5 cm.
   */
  private static AbsolutePositioning readPositioning(Element blockElement) throws XmlParseException
  {
    Element element = blockElement.element(TAG_POSITIONING);
    if (element == null)
    {
      return null;
    }
    return new AbsolutePositioning(new PhysicalPosition(PageConfigurationReader.readLength(element, ATTRIB_X),
        PageConfigurationReader.readLength(element, ATTRIB_Y)), new PhysicalDimension(PageConfigurationReader
        .readLength(element, ATTRIB_WIDTH), PageConfigurationReader.readLength(element, ATTRIB_HEIGHT)));
  }
}
