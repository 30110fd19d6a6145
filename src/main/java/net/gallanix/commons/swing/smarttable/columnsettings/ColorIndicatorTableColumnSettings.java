/*
 * Renders colour cells as a filled, outlined rectangle with no text and a tool tip giving the red,
 * green and blue components. The cell value is stored when the renderer is asked for its
 * component. It is read again when that component is painted.
 */
package net.gallanix.commons.swing.smarttable.columnsettings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Read-only column showing color values as colored fields.
 */
public class ColorIndicatorTableColumnSettings extends AbstractTableColumnSettings<Color>
{
  public ColorIndicatorTableColumnSettings()
  {
    super(60);
  }

  @Override
  public TableCellRenderer getRenderer()
  {
    return new DefaultTableCellRenderer()
    {
      // Set in getTableCellRendererComponent and read in paintComponent, because the component is
      // painted after it is returned.
      private Color color;

      @Override
      public Component getTableCellRendererComponent(final JTable table, final Object value,
          final boolean isSelected, final boolean hasFocus, final int row, final int column)
      {
        // An empty string is passed so no text is drawn over the colour.
        super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column); //$NON-NLS-1$
        color = value instanceof Color ? (Color) value : null;
        setToolTipText(color == null ? null : color.getRed() + ", " + color.getGreen() + ", " + color.getBlue()); //$NON-NLS-1$ //$NON-NLS-2$
        return this;
      }

      @Override
      protected void paintComponent(final Graphics g)
      {
        super.paintComponent(g);
        if (color != null)
        {
          g.setColor(color);
          // The rectangle is inset by 2 pixels. In a 60 by 16 cell the fill covers 56 by 12
          // pixels. drawRect covers width+1 pixels, so passing 55 and 11 outlines exactly that
          // area.
          g.fillRect(2, 2, getWidth() - 4, getHeight() - 4);
          g.setColor(Color.DARK_GRAY);
          g.drawRect(2, 2, getWidth() - 5, getHeight() - 5);
        }
      }
    };
  }
}
