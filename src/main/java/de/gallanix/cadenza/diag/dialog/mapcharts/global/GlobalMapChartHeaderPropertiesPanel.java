/*
 * Builds a two-column Swing form whose controls write into the shared title model on each user
 * action. The form is not filled from the model, so the controls start at fixed defaults
 * (unchecked, size 12). A setting reaches the model only after the user changes it, which keeps
 * untouched settings null there.
 */
package de.gallanix.cadenza.diag.dialog.mapcharts.global;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Edits the titles of all map charts: visibility, background, font size and colors. Only the
 * settings the user touches are recorded in the model.
 */
public class GlobalMapChartHeaderPropertiesPanel
{
  private final GlobalMapChartHeaderPropertiesModel model;

  public GlobalMapChartHeaderPropertiesPanel(GlobalMapChartHeaderPropertiesModel model)
  {
    this.model = model;
  }

  public JComponent createContent()
  {
    JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
    final JCheckBox visible = new JCheckBox("Titel anzeigen"); //$NON-NLS-1$
    visible.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        model.setVisible(visible.isSelected());
      }
    });
    final JCheckBox opaque = new JCheckBox("Hintergrund f\u00fcllen"); //$NON-NLS-1$
    opaque.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        model.setOpaque(opaque.isSelected());
      }
    });
    // The size ranges from 4 to 72 in steps of 1. A change listener fires only on change, so
    // leaving 12 untouched records no font.
    final JSpinner size = new JSpinner(new SpinnerNumberModel(12, 4, 72, 1));
    size.addChangeListener(new ChangeListener()
    {
      @Override
      public void stateChanged(ChangeEvent e)
      {
        // Each change replaces the whole font with a bold sans-serif one of the chosen size, so
        // any font set on the model earlier is overwritten.
        model.setFont(new Font(Font.SANS_SERIF, Font.BOLD, ((Number) size.getValue()).intValue()));
      }
    });
    panel.add(visible);
    panel.add(opaque);
    panel.add(new JLabel("Schriftgr\u00f6\u00dfe:")); //$NON-NLS-1$
    panel.add(size);
    panel.add(createColorButton("Schriftfarbe...", true)); //$NON-NLS-1$
    panel.add(createColorButton("Hintergrundfarbe...", false)); //$NON-NLS-1$
    return panel;
  }

  private JButton createColorButton(final String text, final boolean foreground)
  {
    final JButton button = new JButton(text);
    button.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        // The chooser starts at black for text and white for background, not at the current title
        // colors. A cancelled chooser returns null and leaves the model as it was.
        Color color = JColorChooser.showDialog(button, text, foreground ? Color.BLACK : Color.WHITE);
        if (color != null && foreground)
        {
          model.setForegroundColor(color);
        }
        else if (color != null)
        {
          model.setBackgroundColor(color);
        }
      }
    });
    return button;
  }
}
