/*
 * Wraps a Swing slider of 0 to 100 steps and converts between its integer position and a
 * transparency fraction from 0 to 1, with labels at 0, 50 and 100 percent.
 */
package de.gallanix.cadenza.core.gui.color;

import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSlider;

/**
 * A slider for the transparency of a whole image, from 0 (opaque) to 1 (invisible).
 */
public class GlobalTransparencyChooser
{
  private static final int STEPS = 100;

  private final JSlider slider = new JSlider(0, STEPS, 0);

  public GlobalTransparencyChooser()
  {
    final Hashtable<Integer, JComponent> labels = new Hashtable<Integer, JComponent>();
    labels.put(Integer.valueOf(0), new JLabel("0%")); //$NON-NLS-1$
    labels.put(Integer.valueOf(STEPS / 2), new JLabel("50%")); //$NON-NLS-1$
    labels.put(Integer.valueOf(STEPS), new JLabel("100%")); //$NON-NLS-1$
    slider.setLabelTable(labels);
    slider.setPaintLabels(true);
    // A quarter of the steps gives major ticks at 0, 25, 50, 75 and 100.
    slider.setMajorTickSpacing(STEPS / 4);
    slider.setPaintTicks(true);
  }

  public JComponent getContent()
  {
    return slider;
  }

  public double getValue()
  {
    // Dividing as double turns a position of 37 into 0.37 rather than 0.
    return slider.getValue() / (double) STEPS;
  }

  public void setValue(final double transparency)
  {
    // The value is clamped to 0..1 before scaling and rounded to the nearest step: 0.456 gives 46,
    // 1.7 gives 100 and -0.2 gives 0.
    slider.setValue((int) Math.round(Math.max(0, Math.min(1, transparency)) * STEPS));
  }
}
