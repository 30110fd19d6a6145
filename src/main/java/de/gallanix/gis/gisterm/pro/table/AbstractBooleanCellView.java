/*
 * Base for table cells shown as a centered checkbox: subclasses decide how a cell value maps to a
 * checked state and how a click is written back into that value. Both the renderer and the editor
 * get a freshly built checkbox from createCheckBox.
 */
package de.gallanix.gis.gisterm.pro.table;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public abstract class AbstractBooleanCellView extends AbstractGisCellView {
  private final Dimension preferredSize;

  public AbstractBooleanCellView() {
    // Default cell size of 75 by 25 pixels.
    this(new Dimension(75, 25));
  }

  public AbstractBooleanCellView(Dimension preferredSize) {
    super(new JCheckBox());
    this.preferredSize = preferredSize;
  }

  @Override
  protected final JComponent getTableCellRendererComponent(JTable table, Object value) {
    return createCheckBox(table, value);

  }

  private final JCheckBox createCheckBox(JTable table, Object value) {
    JCheckBox checkBox = new JCheckBox();
    checkBox.setHorizontalAlignment(SwingConstants.CENTER);
    checkBox.setMargin(new Insets(0, 0, 0, 0));
    // The table may be null; the font is then left as it is and the box stays enabled.
    if (table != null) {
      checkBox.setFont(table.getFont());
    }
    checkBox.setPreferredSize(preferredSize);
    checkBox.setSelected(isSelected(value));
    checkBox.setEnabled(table == null || table.isEnabled());
    return checkBox;
  }

  protected abstract boolean isSelected(Object value);

  protected abstract void setSelected(Object value, boolean selected);

  @Override
  protected final JComponent getTableCellEditComponent(final JTable table, final Object value) {
    final JCheckBox checkBox = createCheckBox(table, value);
    // A click writes straight into the value object, which the base class hands back as the editor
    // value, so setSelected has to change that object itself.
    checkBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        setSelected(value, checkBox.isSelected());
      }
    });
    return checkBox;
  }
}
