/*
 * Builds a panel from a transparency property set: a check box for whether transparency is on, two
 * exclusive radio buttons choosing colour or palette index, a colour button that opens a colour
 * dialog, and an index spinner. The chosen colour is kept in a field that the dialog updates,
 * while the other choices live only in the widgets. getTransparency reads both into a new property
 * object, so later edits in the panel never change an object already returned.
 */
package de.gallanix.cadenza.core.gui.color;

import de.gallanix.tools.imaging.transparency.TransparencyProperties;
import de.gallanix.tools.imaging.transparency.TransparencyType;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.ButtonGroup;
import javax.swing.SpinnerNumberModel;

/**
 * Chooses whether and which color (or palette index) of an image is transparent.
 */
public class TransparencyChooser
{
  private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  private final JCheckBox enabled = new JCheckBox("Transparent"); //$NON-NLS-1$
  private final JRadioButton byColor = new JRadioButton("Farbe"); //$NON-NLS-1$
  private final JRadioButton byIndex = new JRadioButton("Palettenindex"); //$NON-NLS-1$
  private final JButton colorButton = new JButton(" "); //$NON-NLS-1$
  /**
   * Palette indexes range from 0 to 255 in steps of 1 and start at 0.
   */
  private final JSpinner indexSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
  /**
   * The colour last chosen; it is never null after construction.
   */
  private Color color;

  public TransparencyChooser(final TransparencyProperties properties)
  {
    enabled.setSelected(properties.isEnabled());
    // Without a stored colour, white is preselected so that the button and the dialog have a
    // starting value.
    color = properties.getColor() == null ? Color.WHITE : properties.getColor();
    colorButton.setBackground(color);
    // A missing index leaves the spinner at 0.
    if (properties.getColorIndex() != null)
    {
      indexSpinner.setValue(properties.getColorIndex());
    }
    // Grouping makes the two radio buttons exclusive; any type other than COLOR selects the index
    // button.
    final ButtonGroup group = new ButtonGroup();
    group.add(byColor);
    group.add(byIndex);
    (properties.getType() == TransparencyType.COLOR ? byColor : byIndex).setSelected(true);
    colorButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(final ActionEvent e)
      {
        final Color chosen = JColorChooser.showDialog(panel, "Transparente Farbe", color); //$NON-NLS-1$
        // showDialog returns null when the user cancels, and the previous colour is then kept.
        if (chosen != null)
        {
          color = chosen;
          colorButton.setBackground(chosen);
        }
      }
    });
    panel.add(enabled);
    panel.add(byColor);
    panel.add(colorButton);
    panel.add(byIndex);
    panel.add(indexSpinner);
  }

  public JComponent getContent()
  {
    return panel;
  }

  /** The transparency as chosen now. */
  public TransparencyProperties getTransparency()
  {
    final TransparencyProperties properties = new TransparencyProperties();
    properties.setEnabled(enabled.isSelected());
    // Both colour and index are always written; the selected type decides which of them applies.
    properties.setType(byColor.isSelected() ? TransparencyType.COLOR : TransparencyType.COLOR_INDEX);
    properties.setColor(color);
    properties.setColorIndex((Integer) indexSpinner.getValue());
    return properties;
  }
}
