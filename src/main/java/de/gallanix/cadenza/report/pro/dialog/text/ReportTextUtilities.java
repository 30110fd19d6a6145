/*
 * Converts a report text into a StyledTextualDescription. The whole text gets one set of character
 * attributes, taken from the global format's font family, size, bold and italic flags and
 * foreground color. It also gets one paragraph alignment, mapped from SwingConstants to
 * StyleConstants.
 */
package de.gallanix.cadenza.report.pro.dialog.text;

import de.gallanix.cadenza.report.element.text.IReportText;
import de.gallanix.cadenza.report.element.text.ReportTextFormat;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import net.gallanix.commons.swing.styledtext.model.StyledTextualDescription;

/**
 * Conversions of report texts.
 */
public final class ReportTextUtilities
{
  private ReportTextUtilities()
  {
  }

  /** @return the text styled with its font, color and alignment */
  public static StyledTextualDescription convertToStyledText(IReportText reportText)
  {
    ReportTextFormat format = reportText.getGlobalTextFormat();
    // Character attributes apply to the appended text, while the separate paragraph set below
    // carries only the alignment.
    SimpleAttributeSet attributes = new SimpleAttributeSet();
    StyleConstants.setFontFamily(attributes, format.getFont().getFamily());
    StyleConstants.setFontSize(attributes, format.getFont().getSize());
    StyleConstants.setBold(attributes, format.getFont().isBold());
    StyleConstants.setItalic(attributes, format.getFont().isItalic());
    StyleConstants.setForeground(attributes, format.getForegroundColor());
    SimpleAttributeSet paragraph = new SimpleAttributeSet();
    StyleConstants.setAlignment(paragraph, toStyleAlignment(format.getAlignment()));
    StyledTextualDescription description = new StyledTextualDescription();
    // A null text becomes an empty string, so the description is still built with its attributes.
    description.append(reportText.getText() == null ? "" : reportText.getText(), attributes); //$NON-NLS-1$
    description.setParagraphAttributes(paragraph);
    return description;
  }

  /**
   * CENTER and RIGHT map to their StyleConstants counterparts; LEFT and any other value, for
   * example LEADING, fall back to ALIGN_LEFT.
   */
  private static int toStyleAlignment(int swingAlignment)
  {
    switch (swingAlignment)
    {
      case javax.swing.SwingConstants.CENTER:
        return StyleConstants.ALIGN_CENTER;
      case javax.swing.SwingConstants.RIGHT:
        return StyleConstants.ALIGN_RIGHT;
      default:
        return StyleConstants.ALIGN_LEFT;
    }
  }
}
