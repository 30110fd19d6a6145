/*
 * Base class holding the settings of one legend-class table column: editor, renderer, header,
 * preferred width, resizability and value class, plus a tool tip that can be changed later.
 * Subclasses only supply createValue from the column-view interface. The editor, renderer, header
 * and tool-tip accessors are final; width, resizability, column class and double-click behaviour
 * can be overridden.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.table;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import net.gallanix.commons.swing.smarttable.IObjectSelectionStrategy;
import net.gallanix.commons.swing.smarttable.columnsettings.NullDoubleClickBehaviour;

public abstract class AbstractTableColumnView implements ILegendClassTableColumnView {

  private final TableCellEditor editor;
  private final TableCellRenderer renderer;
  private final String header;
  private final int preferredWidth;
  private final Class columnClass;
  private final boolean resizable;
  /**
   * The only mutable field; it stays null until setToolTipText is called.
   */
  private String toolTipText;

  public AbstractTableColumnView(
      TableCellEditor editor,
      TableCellRenderer renderer,
      String header,
      int preferredWidth,
      boolean resizable) {
    // Columns built without an explicit class report Object.class as their column class.
    this(editor, renderer, header, preferredWidth, resizable, Object.class);
  }

  public AbstractTableColumnView(
      TableCellEditor editor,
      TableCellRenderer renderer,
      String header,
      int preferredWidth,
      boolean resizable,
      Class columnClass) {
    this.preferredWidth = preferredWidth;
    this.header = header;
    this.renderer = renderer;
    this.editor = editor;
    this.resizable = resizable;
    this.columnClass = columnClass;
  }

  public final TableCellEditor getEditor() {
    return editor;
  }

  @Override public final String getToolTipText() {
    return toolTipText;
  }

  public final void setToolTipText(String toolTipText) {
    this.toolTipText = toolTipText;
  }

  public final TableCellRenderer getRenderer() {
    return renderer;
  }

  @Override public final String getTableHeader() {
    return header;
  }

  public int getPreferredWidth() {
    return preferredWidth;
  }

  public boolean isResizable() {
    return resizable;
  }

  @Override
  public Class getColumnClass() {
    return columnClass;
  }

  /**
   * Returns a new no-op behaviour on every call, so double clicks do nothing unless a subclass
   * overrides this.
   */
  public IObjectSelectionStrategy getDoubleClickBehaviour() {
    return new NullDoubleClickBehaviour();
  }
}
