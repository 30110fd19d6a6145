/*
 * Parses a report design document into a CompiledReport. The root must carry the design tag and
 * supplies page size and margins. Each child element becomes an item whose kind is its tag name,
 * with position, size, border flag and content read from the child. A missing or unparsable number
 * aborts compilation with an ExecutionFailedException naming the attribute.
 */
package de.gallanix.cadenza.report.jasper;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.report.rendering.ReportDesignConstants;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * Compiles report designs in this process.
 */
public class LocalJasperCompiler implements IJasperCompiler
{
  @Override
  public CompiledReport compile(Document design) throws ExecutionFailedException
  {
    Element root = design.getRootElement();
    if (!ReportDesignConstants.TAG_DESIGN.equals(root.getName()))
    {
      throw new ExecutionFailedException(new IllegalArgumentException("No report design: " + root.getName())); //$NON-NLS-1$
    }
    List<CompiledReport.Item> items = new ArrayList<CompiledReport.Item>();
    // Every child becomes an item, including unknown tags; CompiledReport draws at most their
    // border.
    for (Object node : root.elements())
    {
      Element element = (Element) node;
      // Images take their content from the URL attribute, other tags from their element text;
      // lines do not use it.
      String content = ReportDesignConstants.TAG_IMAGE.equals(element.getName()) ? element
          .attributeValue(ReportDesignConstants.ATTRIB_URL) : element.getText();
      // A missing border attribute parses as false.
      items.add(new CompiledReport.Item(element.getName(), number(element, ReportDesignConstants.ATTRIB_X), number(
          element, ReportDesignConstants.ATTRIB_Y), number(element, ReportDesignConstants.ATTRIB_WIDTH), number(
          element, ReportDesignConstants.ATTRIB_HEIGHT), content, Boolean.parseBoolean(element
          .attributeValue(ReportDesignConstants.ATTRIB_BORDER))));
    }
    return new CompiledReport(number(root, ReportDesignConstants.ATTRIB_PAGE_WIDTH), number(root,
        ReportDesignConstants.ATTRIB_PAGE_HEIGHT), number(root, ReportDesignConstants.ATTRIB_LEFT_MARGIN), number(
        root, ReportDesignConstants.ATTRIB_TOP_MARGIN), items);
  }

  private static float number(Element element, String attribute) throws ExecutionFailedException
  {
    String value = element.attributeValue(attribute);
    try
    {
      // Float.parseFloat throws NullPointerException when the attribute is missing and
      // NumberFormatException on bad text. Catching RuntimeException turns both into the same
      // error.
      return Float.parseFloat(value);
    }
    catch (RuntimeException e)
    {
      throw new ExecutionFailedException(new IllegalArgumentException("Bad " + attribute + " '" + value //$NON-NLS-1$ //$NON-NLS-2$
          + "' in " + element.getName())); //$NON-NLS-1$
    }
  }
}
