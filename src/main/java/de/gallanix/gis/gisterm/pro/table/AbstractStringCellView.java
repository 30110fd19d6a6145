/*
 * Base for text cells: each cell is rendered as a flat button showing getDisplayText and edited in
 * a text field whose every change is passed to setDisplayText. Editor coloring is switched off, so
 * the text field keeps its own colors, while rendered cells follow the table's selection colors.
 */
package de.gallanix.gis.gisterm.pro.table;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicButtonUI;

public abstract class AbstractStringCellView extends AbstractGisCellView {
  /**
   * A button with BasicButtonUI, no border and no margin, so it looks like left-aligned plain
   * text, at a fixed size of 75 by 25 pixels.
   */
  protected class CellLabel extends JButton {
    public CellLabel(String text, Font font) {
      super(text);
      setHorizontalAlignment(SwingConstants.LEFT);
      setMargin(new Insets(0, 0, 0, 0));
      setBorderPainted(false);
      setUI(new BasicButtonUI());
      setFont(font);
      setPreferredSize(new Dimension(75, 25));
    }
  }

  public AbstractStringCellView() {
    super(new JTextField());
  }

  @Override
  protected final JComponent getTableCellEditComponent(JTable table, final Object value) {
    final JTextField field = new JTextField(getDisplayText(value));
    // Insert, remove and attribute changes all write the whole text back, so the value object
    // follows each keystroke and not only the final text.
    field.getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void changedUpdate(DocumentEvent e) {
        setDisplayText(value, field.getText());
      }

      @Override
      public void insertUpdate(DocumentEvent e) {
        setDisplayText(value, field.getText());

      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        setDisplayText(value, field.getText());
      }
    });
    field.setEnabled(table.isEnabled());
    return field;
  }

  protected abstract String getDisplayText(Object value);

  protected abstract void setDisplayText(Object value, String text);

  @Override
  protected final JComponent getTableCellRendererComponent(JTable table, Object value) {
    String displayText = getDisplayText(value);
    return new CellLabel(displayText, table.getFont());
  }

  @Override
  protected void setEditComponentColors(JTable parent, JComponent component, boolean isSelected) {
    return;
  }

}
