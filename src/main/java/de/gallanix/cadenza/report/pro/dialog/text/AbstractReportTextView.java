/*
 * Dialog content that edits one report text. The constructor copies the text, font size, style,
 * alignment and colors from the text's global format into Swing controls and two color fields.
 * createContent lays these out together with buttons supplied by subclasses, which insert text at
 * the caret. Nothing reaches the report text until commitChangesToModel writes the control state
 * back into the same global format object, so edits that are never committed are discarded. The
 * color buttons change only the two fields.
 */
package de.gallanix.cadenza.report.pro.dialog.text;

import de.gallanix.cadenza.pro.view.textvariables.ITextResultConsumer;
import de.gallanix.cadenza.report.element.text.IReportText;
import de.gallanix.cadenza.report.element.text.ReportTextFormat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import net.gallanix.commons.swing.layout.util.ButtonPanelBuilder;

/**
 * Edits a report text: the text itself, font size, style, alignment and colors. The changes are
 * written to the text only by {@link #commitChangesToModel()}.
 */
public abstract class AbstractReportTextView
{
  /**
   * Indexes follow the Font style bits (0 plain, 1 bold, 2 italic, 3 bold and italic), so a combo
   * index serves directly as a style value and the other way round.
   */
  private static final String[] STYLES = { "Normal", "Fett", "Kursiv", "Fett kursiv" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  private static final String[] ALIGNMENTS = { "Links", "Zentriert", "Rechts" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  /**
   * Parallel to ALIGNMENTS; the combo index selects the SwingConstants value stored in the format.
   */
  private static final int[] ALIGNMENT_VALUES = { SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.RIGHT };

  private final IReportText reportText;
  private final JTextArea textArea = new JTextArea(6, 40);
  private final JSpinner sizeSpinner;
  private final JComboBox<String> styleBox = new JComboBox<String>(STYLES);
  private final JComboBox<String> alignmentBox = new JComboBox<String>(ALIGNMENTS);
  private Color foregroundColor;
  private Color backgroundColor;

  protected AbstractReportTextView(IReportText reportText)
  {
    this.reportText = reportText;
    ReportTextFormat format = reportText.getGlobalTextFormat();
    textArea.setText(reportText.getText());
    // The spinner starts at the current font size and allows 4 to 200 in steps of one;
    // SpinnerNumberModel rejects a starting size outside that range with an
    // IllegalArgumentException.
    sizeSpinner = new JSpinner(new SpinnerNumberModel(format.getFont().getSize(), 4, 200, 1));
    // Masking keeps only the bold and italic bits; for a bold italic font, 1 | 2 = 3 selects the
    // fourth entry.
    styleBox.setSelectedIndex(format.getFont().getStyle() & (Font.BOLD | Font.ITALIC));
    // When the format's alignment matches none of the three values, the combo keeps its default
    // first entry, left.
    for (int i = 0; i < ALIGNMENT_VALUES.length; i++)
    {
      if (ALIGNMENT_VALUES[i] == format.getAlignment())
      {
        alignmentBox.setSelectedIndex(i);
      }
    }
    foregroundColor = format.getForegroundColor();
    backgroundColor = format.getBackgroundColor();
  }

  /** Adds buttons under the text area; their results go into the text at the caret. */
  protected abstract void addTextAreaButtons(ButtonPanelBuilder builder, ITextResultConsumer consumer);

  public JComponent createContent()
  {
    JPanel formatPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    formatPanel.add(sizeSpinner);
    formatPanel.add(styleBox);
    formatPanel.add(alignmentBox);
    formatPanel.add(createColorButton("Schriftfarbe...", true)); //$NON-NLS-1$
    formatPanel.add(createColorButton("Hintergrund...", false)); //$NON-NLS-1$
    ButtonPanelBuilder builder = new ButtonPanelBuilder();
    // Inserted text goes to the current caret position, so subclass buttons add text where the
    // user last placed the cursor.
    addTextAreaButtons(builder, new ITextResultConsumer()
    {
      @Override
      public void consume(String text)
      {
        textArea.insert(text, textArea.getCaretPosition());
      }
    });
    JPanel panel = new JPanel(new BorderLayout(0, 4));
    panel.add(formatPanel, BorderLayout.NORTH);
    panel.add(new JScrollPane(textArea), BorderLayout.CENTER);
    panel.add(builder.createPanel(), BorderLayout.SOUTH);
    return panel;
  }

  private JButton createColorButton(final String title, final boolean foreground)
  {
    final JButton button = new JButton(title);
    button.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        // The dialog starts from the current color of the chosen kind; a cancelled dialog returns
        // null, and both fields then stay unchanged.
        Color color = JColorChooser.showDialog(button, title, foreground ? foregroundColor : backgroundColor);
        if (color != null && foreground)
        {
          foregroundColor = color;
        }
        else if (color != null)
        {
          backgroundColor = color;
        }
      }
    });
    return button;
  }

  public void requestFocus()
  {
    textArea.requestFocusInWindow();
  }

  /** Writes the edited text and format to the report text. */
  public void commitChangesToModel()
  {
    ReportTextFormat format = reportText.getGlobalTextFormat();
    reportText.setText(textArea.getText());
    // The font family stays that of the current format; only the style, taken from the combo
    // index, and the size, taken from the spinner, change.
    format.setFont(new Font(format.getFont().getFamily(), styleBox.getSelectedIndex(), ((Number) sizeSpinner
        .getValue()).intValue()));
    // The combo index maps back through ALIGNMENT_VALUES, so the stored value is LEFT, CENTER or
    // RIGHT.
    format.setAlignment(ALIGNMENT_VALUES[alignmentBox.getSelectedIndex()]);
    format.setForegroundColor(foregroundColor);
    format.setBackgroundColor(backgroundColor);
  }
}
