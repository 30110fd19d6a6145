/*
 * Shows a model's color as a swatch on a button and opens the standard JColorChooser dialog when
 * pressed. The icon reads the model on every paint and a model listener repaints the button, so
 * changes from anywhere appear at once. A chosen color is written back to the model, which
 * triggers that repaint.
 */
package net.gallanix.commons.swing.color.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;

import net.gallanix.commons.core.model.listener.IChangeListener;

/**
 * Button showing the color of a model; pressing it lets the user choose another color. Where
 * transparency is not choosable, the chosen color keeps the alpha of the model's color.
 */
public class ColorChooserButton
{
  private final ColorModel model;
  private final IColorChooserConfiguration configuration;
  private final JButton button = new JButton();

  public ColorChooserButton()
  {
    this(new ColorModel());
  }

  public ColorChooserButton(final ColorModel model)
  {
    this(model, new DefaultColorChooserConfiguration());
  }

  public ColorChooserButton(final ColorModel model, final IColorChooserConfiguration configuration)
  {
    this.model = model;
    this.configuration = configuration;
    button.setIcon(new ColorIcon());
    button.setToolTipText(configuration.getTitle());
    button.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(final ActionEvent e)
      {
        chooseColor();
      }
    });
    model.addChangeListener(new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        button.repaint();
      }
    });
  }

  private void chooseColor()
  {
    final Color old = model.getColor();
    final Color chosen = JColorChooser.showDialog(button, configuration.getTitle(), old);
    // Cancelling the dialog yields null and leaves the model unchanged.
    if (chosen == null)
    {
      return;
    }
    // Without choosable transparency only red, green and blue are taken and the old alpha stays:
    // old (0, 0, 0, 128) and chosen (255, 0, 0, 255) give (255, 0, 0, 128). With no old color the
    // chosen one is used whole.
    if (!configuration.isTransparencyChoosable() && old != null)
    {
      model.setColor(new Color(chosen.getRed(), chosen.getGreen(), chosen.getBlue(), old.getAlpha()));
    }
    else
    {
      model.setColor(chosen);
    }
  }

  public ColorModel getModel()
  {
    return model;
  }

  public JComponent getContent()
  {
    return button;
  }

  public void setEnabled(final boolean enabled)
  {
    button.setEnabled(enabled);
  }

  /** Swatch of the model's color over a checkered background showing its transparency. */
  private final class ColorIcon implements Icon
  {
    @Override
    public void paintIcon(final Component c, final Graphics g, final int x, final int y)
    {
      for (int i = 0; i < getIconWidth(); i += 4)
      {
        for (int j = 0; j < getIconHeight(); j += 4)
        {
          // 4-pixel cells alternate: (0, 0) and (4, 4) sum to 0 and 8, white; (4, 0) sums to 4,
          // light gray.
          g.setColor((i + j) % 8 == 0 ? Color.WHITE : Color.LIGHT_GRAY);
          g.fillRect(x + i, y + j, 4, 4);
        }
      }
      final Color color = model.getColor();
      if (color != null)
      {
        // A disabled button draws the color at a third of its alpha, 255 becoming 85, so the
        // swatch looks faded.
        g.setColor(c.isEnabled() ? color : new Color(color.getRed(), color.getGreen(), color.getBlue(), color
            .getAlpha() / 3));
        g.fillRect(x, y, getIconWidth(), getIconHeight());
      }
      g.setColor(c.isEnabled() ? Color.BLACK : Color.GRAY);
      g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
    }

    @Override
    public int getIconWidth()
    {
      return 32;
    }

    @Override
    public int getIconHeight()
    {
      return 12;
    }
  }
}
