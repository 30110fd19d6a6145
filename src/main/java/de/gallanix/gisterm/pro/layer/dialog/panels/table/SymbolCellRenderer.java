/*
 * Renders symbol-table cells in two ways. A LegendClassToStringWrapper becomes a flat,
 * left-aligned button showing the wrapper's text. A GraphicsContext becomes a legend preview
 * centered in a panel. The kind of preview follows the renderer's fixed geometry type through a
 * visitor. Point types, web-map ones included, get a marker legend, and line types get a line
 * legend. Surface types and every other type get the general legend. Colors come from the table's
 * normal or selection colors, with backgrounds rebuilt opaque. Each call creates new components,
 * and any other value type yields null.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.table;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.IGeometryTypeVisitor;
import de.gallanix.lib.gui.layout.CenteredPanel;

import gis.gisterm.dialog.LegendClassToStringWrapper;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.ILegendRenderable;
import gis.gisterm.gcore.LegendOnlyDisplay;
import gis.gisterm.map.legend.StandardLegendFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.table.TableCellRenderer;

import net.gallanix.commons.core.util.Ensure;

public class SymbolCellRenderer implements TableCellRenderer {
  private final GeometryType geometryType;

  public SymbolCellRenderer(GeometryType geometryType) {
    Ensure.ensureArgumentNotNull(geometryType);
    this.geometryType = geometryType;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table,
      Object value,
      boolean isSelected,
      boolean hasFocus,
      int row,
      int column) {
    // The wrapper's own toString supplies the label text, so the wrapper decides what the cell
    // reads.
    if (value instanceof LegendClassToStringWrapper) {
      CellLabel cl = new CellLabel(((LegendClassToStringWrapper)value).toString(), table);
      cl.setSelected(isSelected);
      return cl;
    }
    if (value instanceof GraphicsContext) {
      final GraphicsContext gc = (GraphicsContext)value;
      // The legend display is created with the unselected background; both the display and its
      // panel are then recolored for the current selection state, so no gap between them shows a
      // different color.
      final LegendOnlyDisplay display = createLegendDisplay(gc, getTableBackground(table));
      final CenteredPanel panel = new CenteredPanel(display);
      setSelected(display, isSelected, table);
      setSelected(panel, isSelected, table);
      return panel;
    }
    // Values of any other type, such as a bare ILegendClass, get no renderer component.
    return null;
  }

  private void setSelected(JComponent display, boolean select, JTable table) {
    if (select) {
      display.setBackground(getTableSelectionBackground(table));
      display.setForeground(getTableSelectionForeground(table));
    }
    else {
      display.setBackground(getTableBackground(table));
      display.setForeground(getTableForeground(table));
    }
  }

  private LegendOnlyDisplay
      createLegendDisplay(final GraphicsContext gc, Color backgroudColor) {

    // Local visitor that keeps the chosen legend renderable in a field; each visit method
    // overwrites it, and getResult returns it afterwards.
    class MyVisitor implements IGeometryTypeVisitor<ILegendRenderable, RuntimeException> {
      private ILegendRenderable renderable;

      @Override
      public void visitPoint(GeometryType visitedGeometryType) {
        renderable = StandardLegendFactory.createMarkerLegendLayer(gc);
      }

      @Override
      public void visitLine(GeometryType visitedGeometryType) {
        renderable = StandardLegendFactory.createLineLegendLayer(gc);
      }

      @Override
      public void visitSurface(GeometryType visitedGeometryType) {
        renderable = StandardLegendFactory.createLegendLayer(gc);
      }

      @Override
      public void visitRaster(GeometryType visitedGeometryType) {
        fallback();
      }

      /**
       * Shared branch for raster, text, complex, none, raster web-map and web-map-service types,
       * which all use the general legend.
       */
      private void fallback() {
        renderable = StandardLegendFactory.createLegendLayer(gc);
      }

      @Override
      public void visitText(GeometryType visitedGeometryType) {
        fallback();
      }

      @Override
      public void visitComplex(GeometryType visitedGeometryType) {
        fallback();
      }

      @Override
      public void visitNone(GeometryType visitedGeometryType) {
        fallback();
      }

      @Override
      public void visitPointWebMap(GeometryType visitedGeometryType) {
        renderable = StandardLegendFactory.createMarkerLegendLayer(gc);
      }

      @Override
      public void visitLineWebMap(GeometryType visitedGeometryType) {
        renderable = StandardLegendFactory.createLineLegendLayer(gc);
      }

      @Override
      public void visitSurfaceWebMap(GeometryType visitedGeometryType) {
        renderable = StandardLegendFactory.createLegendLayer(gc);
      }

      @Override
      public void visitRasterWebMap(GeometryType visitedGeometryType) {
        fallback();
      }

      @Override
      public void visitWebMapService(GeometryType visitedGeometryType) {
        fallback();
      }

      public ILegendRenderable getResult() {
        return renderable;
      }
    }
    final IGeometryTypeVisitor<ILegendRenderable, RuntimeException> visitor =
        new MyVisitor();
    // accept dispatches to the visit method for this geometry type; that method stores the
    // renderable read just below.
    geometryType.accept(visitor);
    return new LegendOnlyDisplay(visitor.getResult(), backgroudColor);
  }

  /**
   * A button styled to look like a label so it matches the symbol buttons in the editor column.
   * Its setSelected is redirected to recoloring instead of changing button state.
   */
  private class CellLabel extends JButton {
    private final JTable tableComponent;

    public CellLabel(String text, JTable tableComponent) {
      super(text);
      Ensure.ensureArgumentNotNull(tableComponent);
      this.tableComponent = tableComponent;
      setHorizontalAlignment(SwingConstants.LEFT);
      setMargin(new Insets(0, 0, 0, 0));
      setBorderPainted(false);
      setUI(new BasicButtonUI());
      setFont(tableComponent.getFont());
      setBackground(getTableBackground(tableComponent));
      setForeground(getTableForeground(tableComponent));
      // Fixed preferred size of 75 by 25 pixels, independent of the length of the text.
      setPreferredSize(new Dimension(75, 25));
    }

    @Override
    public void setSelected(boolean select) {
      // Selection only swaps the table's normal and selection colors; the button's own selected
      // state is never changed.
      SymbolCellRenderer.this.setColors(this, select, tableComponent);
    }

  }

  private final Color getTableBackground(JTable tableComponent) {
    // Rebuilding from the RGB value with hasAlpha false drops transparency. For example, a table
    // background of 0x80FFFFFF becomes opaque 0xFFFFFFFF, so cells never show what lies beneath
    // them.
    return new Color(tableComponent.getBackground().getRGB(), false);
  }

  private final Color getTableForeground(JTable tableComponent) {
    return tableComponent.getForeground();
  }

  private final Color getTableSelectionBackground(JTable tableComponent) {
    // Same opaque rebuild as the normal background, applied to the selection color.
    return new Color(tableComponent.getSelectionBackground().getRGB(), false);
  }

  private final Color getTableSelectionForeground(JTable tableComponent) {
    return tableComponent.getSelectionForeground();
  }

  /**
   * Used by CellLabel: the selection state picks the table's selection colors, otherwise its
   * normal colors.
   */
  private void setColors(JComponent component, boolean select, JTable tableComponent) {
    if (select) {
      component.setBackground(getTableSelectionBackground(tableComponent));
      component.setForeground(getTableSelectionForeground(tableComponent));
    }
    else {
      component.setBackground(getTableBackground(tableComponent));
      component.setForeground(getTableForeground(tableComponent));
    }
  }
}
