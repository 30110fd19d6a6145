/*
 * Template for image encoders. encode takes the block's absolute area and element and asks the
 * subclass for an image factory. It checks the factory's precondition, lets the factory produce
 * the image, and emits an image instruction with the image URL, the area and the border flag. The
 * subclass then adds its own attributes. The block must use AbsolutePositioning.
 */
package de.gallanix.cadenza.report.jasper;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.positioning.AbsolutePositioning;
import de.gallanix.cadenza.report.rendering.IReportElementEncoder;
import de.gallanix.cadenza.report.rendering.IReportImageFactory;
import de.gallanix.cadenza.report.rendering.ReportDesignConstants;
import de.gallanix.cadenza.report.rendering.ReportImagePrintResult;
import de.gallanix.cadenza.report.rendering.temporary.IFileBuilder;

import org.dom4j.Element;

/**
 * Encodes an element as an image drawn into its block's area; subclasses supply the image
 * factory and may add attributes.
 */
public abstract class AbstractReportImageJasperEncoder implements IReportElementEncoder
{
  @Override
  public Element encode(IElementBlockContainer<?> container, IElementBlock<?> block, IFileBuilder fileBuilder)
      throws PreconditionFailedException, ExecutionFailedException
  {
    // Any other positioning throws a ClassCastException here.
    AbsolutePositioning positioning = (AbsolutePositioning) block.getPositioning();
    IReportElement<?> reportElement = block.getReportElement();
    IReportImageFactory factory = createImageFactory(container, reportElement, positioning);
    // Must run before createReportImage, so a failed precondition stops encoding before any image
    // is produced through the file builder.
    factory.checkPrecondition();
    ReportImagePrintResult result = factory.createReportImage(fileBuilder);
    Element image = ReportDesignConstants.createElement(ReportDesignConstants.TAG_IMAGE, positioning.getArea());
    // LocalJasperCompiler reads this attribute as the content of an image item, and CompiledReport
    // later opens it as a URL.
    image.addAttribute(ReportDesignConstants.ATTRIB_URL, result.getImageUrl().toExternalForm());
    // Written as "true" or "false", which Boolean.parseBoolean reads back when compiling.
    image.addAttribute(ReportDesignConstants.ATTRIB_BORDER, String.valueOf(block.hasBorder()));
    // Runs after the common attributes are set.
    addReportElementSpecials(image, reportElement);
    return image;
  }

  protected abstract IReportImageFactory createImageFactory(IElementBlockContainer container,
      IReportElement reportElement, AbsolutePositioning positioning);

  /** Adds element specific attributes to the image instruction. */
  public abstract void addReportElementSpecials(Element imageElement, IReportElement reportElement);
}
