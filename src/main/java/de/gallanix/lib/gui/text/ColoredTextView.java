package de.gallanix.lib.gui.text;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import java.awt.Color;
import java.awt.GraphicsEnvironment;

/**
 * Editor of a colored text: a title, a text field and buttons that choose color and font. The
 * edited values go to the text on updateLegendText().
 */
public abstract class ColoredTextView
{
  private IColoredText coloredText;
  private final JComponent titleComponent;
  private final JTextField textField = new JTextField(20);
  private final JButton colorButton = new JButton("Farbe...");
  private final JButton fontButton = new JButton("Schrift...");
  private Color color;
  private Font font;

  protected ColoredTextView(final IColoredText coloredText, final String title)
  {
    this.titleComponent = createTitle(title);
    colorButton.addActionListener(e -> chooseColor());
    fontButton.addActionListener(e -> chooseFont());
    setColoredText(coloredText);
  }

  /** @return the component that shows the title */
  protected abstract JComponent createTitle(String title);

  /** Writes the state of the title component (e.g. a visibility check box) to the text. */
  protected abstract void updateTitleAttribute();

  /** Shows the state of the text in the title component. */
  protected abstract void updateTitleComponent();

  protected IColoredText getColoredText()
  {
    return coloredText;
  }

  /** Shows the given text in this view. */
  public void setColoredText(final IColoredText coloredText)
  {
    this.coloredText = coloredText;
    this.color = coloredText.getColor();
    this.font = coloredText.getFont();
    textField.setText(coloredText.getText());
    colorButton.setForeground(color);
    updateTitleComponent();
  }

  /** Writes text, color, font (and title state) of this view to the text. */
  public void updateLegendText()
  {
    coloredText.setText(textField.getText());
    coloredText.setColor(color);
    coloredText.setFont(font);
    updateTitleAttribute();
  }

  /** Names the components (for tests and automation). */
  public void setComponentNames(final String titleName, final String textName, final String fontName,
      final String colorName)
  {
    titleComponent.setName(titleName);
    textField.setName(textName);
    fontButton.setName(fontName);
    colorButton.setName(colorName);
  }

  /** Makes all components of this view uneditable. */
  public void disable()
  {
    titleComponent.setEnabled(false);
    textField.setEnabled(false);
    colorButton.setEnabled(false);
    fontButton.setEnabled(false);
  }

  /** Keeps the text editable but lets color and font no longer be chosen. */
  public void disableColorAndFont()
  {
    colorButton.setEnabled(false);
    fontButton.setEnabled(false);
  }

  public JComponent getTitleComponent()
  {
    return titleComponent;
  }

  public JTextField getTextField()
  {
    return textField;
  }

  public JButton getColorButton()
  {
    return colorButton;
  }

  public JButton getFontButton()
  {
    return fontButton;
  }

  private void chooseColor()
  {
    final Color chosen = JColorChooser.showDialog(colorButton, "Farbe", color);
    if (chosen != null)
    {
      color = chosen;
      colorButton.setForeground(chosen);
    }
  }

  private void chooseFont()
  {
    final JComboBox<String> family = new JComboBox<String>(
        GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
    family.setSelectedItem(font.getFamily());
    final JComboBox<String> style = new JComboBox<String>(new String[]{ "normal", "fett", "kursiv", "fett kursiv" });
    style.setSelectedIndex(font.getStyle());
    final JSpinner size = new JSpinner(new SpinnerNumberModel(font.getSize(), 1, 500, 1));
    final JPanel panel = new JPanel();
    panel.add(family);
    panel.add(style);
    panel.add(size);
    if (JOptionPane.showConfirmDialog(fontButton, panel, "Schrift", JOptionPane.OK_CANCEL_OPTION)
        == JOptionPane.OK_OPTION)
    {
      font = new Font((String) family.getSelectedItem(), style.getSelectedIndex(), (Integer) size.getValue());
    }
  }
}
