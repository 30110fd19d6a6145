/*
 * Binds a 0 to 100 slider to the alpha of a color model, 0 meaning opaque and 100 fully
 * transparent, and shows the percentage in a label. Slider moves write a new alpha into the model;
 * model changes move the slider through updateSlider. As an IDialogComponent it fills one grid row
 * with an optional title, the slider and the label.
 */
package net.gallanix.commons.swing.color.widgets;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutDataFactory;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;

/**
 * Slider of the transparency (0 to 100 percent) of a color model, with the percentage beside it.
 */
public class TransparencyBarPanel implements IDialogComponent
{
  private final ColorModel model;
  private final boolean withTitle;
  private final JSlider slider = new JSlider(0, 100);
  private final JLabel valueLabel = new JLabel();

  /** @param withTitle whether a title label precedes the slider */
  public TransparencyBarPanel(final ColorModel model, final boolean withTitle)
  {
    this.model = model;
    this.withTitle = withTitle;
    slider.addChangeListener(new ChangeListener()
    {
      @Override
      public void stateChanged(final ChangeEvent e)
      {
        final Color color = model.getColor();
        // Percent is inverted into alpha and rounded: 40 gives round(255 * 60 / 100) = 153.
        final int alpha = Math.round(255 * (100 - slider.getValue()) / 100f);
        valueLabel.setText(slider.getValue() + " %"); //$NON-NLS-1$
        // Writing only when the color's own percent differs ends the round trip: updateSlider sets
        // the slider, and that slider event finds both percents equal.
        if (color != null && toPercent(color) != slider.getValue())
        {
          model.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha));
        }
      }
    });
    model.addChangeListener(new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        updateSlider();
      }
    });
    updateSlider();
  }

  private void updateSlider()
  {
    final Color color = model.getColor();
    final int percent = color == null ? 0 : toPercent(color);
    if (slider.getValue() != percent)
    {
      slider.setValue(percent);
    }
    valueLabel.setText(percent + " %"); //$NON-NLS-1$
  }

  /** The transparency of the color in percent, as the slider shows it. */
  private static int toPercent(final Color color)
  {
    // Alpha 153 gives round(100 * 102 / 255) = 40, inverting the slider's mapping.
    return Math.round(100 * (255 - color.getAlpha()) / 255f);
  }

  @Override
  public int getColumnCount()
  {
    return withTitle ? 3 : 2;
  }

  @Override
  public void fillInto(final JPanel panel, final int columnCount)
  {
    if (withTitle)
    {
      panel.add(new JLabel("Transparenz:"), GridDialogLayoutData.RIGHT); //$NON-NLS-1$
    }
    // The slider spans the grid's extra columns, so the label stays in the last one: 4 columns
    // with a title give a span of 2.
    panel.add(slider, GridDialogLayoutDataFactory.createHorizontalSpanData(columnCount - getColumnCount() + 1));
    panel.add(valueLabel);
  }

  public void setEnabled(final boolean enabled)
  {
    slider.setEnabled(enabled);
    valueLabel.setEnabled(enabled);
  }
}
