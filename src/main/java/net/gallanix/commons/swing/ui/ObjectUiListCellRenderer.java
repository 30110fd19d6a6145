/*
 * Renders list entries by asking an object ui for the label, icon and tool tip of each value, and
 * leaves selection colors and borders to the default renderer.
 */
package net.gallanix.commons.swing.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Renders list and combo box entries with label, icon and tool tip of an object ui.
 */
public class ObjectUiListCellRenderer extends DefaultListCellRenderer
{
  private final IObjectUi<Object> objectUi;

  @SuppressWarnings("unchecked")
  public ObjectUiListCellRenderer(final IObjectUi<?> objectUi)
  {
    this.objectUi = (IObjectUi<Object>) objectUi;
  }

  @Override
  public Component getListCellRendererComponent(final JList<?> list, final Object value, final int index,
      final boolean isSelected, final boolean cellHasFocus)
  {
    final String label = value == null ? null : objectUi.getLabel(value);
    // An empty or missing label is replaced by a single space so the cell keeps the height of one
    // line instead of collapsing, for example for a null entry in a combo box.
    final JLabel component = (JLabel) super.getListCellRendererComponent(list, label == null || label
        .length() == 0 ? " " : label, index, isSelected, cellHasFocus); //$NON-NLS-1$
    component.setIcon(value == null ? null : objectUi.getIcon(value));
    component.setToolTipText(value == null ? null : objectUi.getToolTipText(value));
    return component;
  }
}
