/*
 * Persists a static text as a StaticText element. Its body is the text, and its attributes hold
 * the font name, style and size, the foreground and background colors as packed ARGB ints, and the
 * alignment. Loading starts from a ReportText with the default format and overrides each property
 * whose attribute is present and parsable. Missing or malformed attributes therefore keep the
 * defaults. The position comes from the positioning passed to load, not from the element.
 */
package de.gallanix.cadenza.report.element.persister;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.element.StaticTextReportElement;
import de.gallanix.cadenza.report.element.text.IReportText;
import de.gallanix.cadenza.report.element.text.ReportText;
import de.gallanix.cadenza.report.element.text.ReportTextFormat;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersister;
import de.gallanix.cadenza.report.persistence.save.ReportSaveContext;
import de.gallanix.cadenza.report.positioning.IPositioning;

import java.awt.Color;
import java.awt.Font;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Stores a static text with its font, colors and alignment.
 */
public abstract class AbstractStaticTextReportElementPersister<C, T extends IReportElementType> implements
    IReportElementPersister<C, T>
{
  private static final String TAG_TEXT = "StaticText"; //$NON-NLS-1$
  private static final String ATTRIB_FONT = "font"; //$NON-NLS-1$
  private static final String ATTRIB_STYLE = "style"; //$NON-NLS-1$
  private static final String ATTRIB_SIZE = "size"; //$NON-NLS-1$
  private static final String ATTRIB_FOREGROUND = "foreground"; //$NON-NLS-1$
  private static final String ATTRIB_BACKGROUND = "background"; //$NON-NLS-1$
  private static final String ATTRIB_ALIGNMENT = "alignment"; //$NON-NLS-1$

  /** @return the type of the loaded texts */
  protected abstract T getType();

  @Override
  public boolean isPersistenceEnabled(IReportElement<T> element)
  {
    return true;
  }

  @Override
  public IReportElement<T> load(Element element, C context, IPositioning positioning)
  {
    IReportText text = new ReportText(element.getText());
    ReportTextFormat format = text.getGlobalTextFormat();
    Font font = format.getFont();
    // Each font part falls back on its own: with only size="14" stored, the font is the default
    // sans serif, plain, at 14 pt.
    format.setFont(new Font(attribute(element, ATTRIB_FONT, font.getName()), intAttribute(element, ATTRIB_STYLE, font
        .getStyle()), intAttribute(element, ATTRIB_SIZE, font.getSize())));
    // getRGB packs the alpha too, and the true flag keeps it. Black is stored as -16777216 and
    // reloads opaque. The default transparent white is stored as 16777215 and reloads with alpha
    // 0.
    format.setForegroundColor(new Color(intAttribute(element, ATTRIB_FOREGROUND, format.getForegroundColor()
        .getRGB()), true));
    format.setBackgroundColor(new Color(intAttribute(element, ATTRIB_BACKGROUND, format.getBackgroundColor()
        .getRGB()), true));
    // Stored and read as the raw SwingConstants int.
    format.setAlignment(intAttribute(element, ATTRIB_ALIGNMENT, format.getAlignment()));
    return new StaticTextReportElement<T>(text, positioning.getPosition(), getType());
  }

  @Override
  public Element save(IReportElement<T> element, ReportSaveContext context)
  {
    // Assumes the element is a StaticTextReportElement; any other element throws a
    // ClassCastException.
    IReportText text = ((StaticTextReportElement<T>) element).getReportText();
    ReportTextFormat format = text.getGlobalTextFormat();
    Element result = DocumentHelper.createElement(TAG_TEXT);
    // A null text is written as an empty body, so it reloads as an empty string, not null.
    result.setText(text.getText() == null ? "" : text.getText()); //$NON-NLS-1$
    result.addAttribute(ATTRIB_FONT, format.getFont().getName());
    result.addAttribute(ATTRIB_STYLE, String.valueOf(format.getFont().getStyle()));
    result.addAttribute(ATTRIB_SIZE, String.valueOf(format.getFont().getSize()));
    result.addAttribute(ATTRIB_FOREGROUND, String.valueOf(format.getForegroundColor().getRGB()));
    result.addAttribute(ATTRIB_BACKGROUND, String.valueOf(format.getBackgroundColor().getRGB()));
    result.addAttribute(ATTRIB_ALIGNMENT, String.valueOf(format.getAlignment()));
    return result;
  }

  private static String attribute(Element element, String name, String defaultValue)
  {
    String value = element.attributeValue(name);
    return value == null ? defaultValue : value;
  }

  private static int intAttribute(Element element, String name, int defaultValue)
  {
    // An absent attribute yields the default, turned into a string and parsed back. Non-numeric
    // text such as "bold" also yields the default rather than failing the load.
    try
    {
      return Integer.parseInt(attribute(element, name, String.valueOf(defaultValue)));
    }
    catch (NumberFormatException e)
    {
      return defaultValue;
    }
  }
}
