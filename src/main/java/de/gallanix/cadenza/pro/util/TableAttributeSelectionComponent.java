package de.gallanix.cadenza.pro.util;

import de.gallanix.lib.attribute.ITableAttributeDescription;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.regex.Pattern;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * A combo box for choosing one of the attributes of a table.
 */
public class TableAttributeSelectionComponent
{
  private final DefaultComboBoxModel<ITableAttributeDescription> model = new DefaultComboBoxModel<ITableAttributeDescription>();
  private final JComboBox<ITableAttributeDescription> comboBox = new JComboBox<ITableAttributeDescription>(model);
  private final TableAttributeDescriptionUi attributeUi = new TableAttributeDescriptionUi();

  public TableAttributeSelectionComponent(ITableAttributeDescription[] attributes)
  {
    comboBox.setRenderer(new DefaultListCellRenderer()
    {
      @Override
      public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
          boolean cellHasFocus)
      {
        JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        ITableAttributeDescription attribute = (ITableAttributeDescription) value;
        label.setText(attributeUi.getLabel(attribute));
        label.setIcon(attributeUi.getIcon(attribute));
        label.setToolTipText(attributeUi.getToolTipText(attribute));
        return label;
      }
    });
    setTableAttributes(attributes);
  }

  public JComponent getContent()
  {
    return comboBox;
  }

  /** Offers the attributes; the selection is kept if the selected attribute is still offered. */
  public void setTableAttributes(ITableAttributeDescription[] attributes)
  {
    Object selected = model.getSelectedItem();
    model.removeAllElements();
    for (ITableAttributeDescription attribute : attributes)
    {
      model.addElement(attribute);
    }
    if (selected != null && model.getIndexOf(selected) >= 0)
    {
      model.setSelectedItem(selected);
    }
  }

  public ITableAttributeDescription[] getAttributes()
  {
    ITableAttributeDescription[] attributes = new ITableAttributeDescription[model.getSize()];
    for (int i = 0; i < attributes.length; i++)
    {
      attributes[i] = model.getElementAt(i);
    }
    return attributes;
  }

  /** @return the selected attribute, or null */
  public ITableAttributeDescription getSelectedAttribute()
  {
    return (ITableAttributeDescription) model.getSelectedItem();
  }

  /** @return the name of the selected attribute, or null */
  public String getSelectedAttributeName()
  {
    ITableAttributeDescription attribute = getSelectedAttribute();
    return attribute == null ? null : attribute.getName();
  }

  public void setSelectedAttribute(ITableAttributeDescription attribute)
  {
    model.setSelectedItem(attribute);
  }

  /**
   * Selects the attribute of the name (an entry without a name stands for none); nothing is
   * selected when there is none of that name.
   */
  public void setSelectedAttribute(String attributeName)
  {
    ITableAttributeDescription found = null;
    for (ITableAttributeDescription attribute : getAttributes())
    {
      if (java.util.Objects.equals(attribute.getName(), attributeName))
      {
        found = attribute;
      }
    }
    model.setSelectedItem(found);
  }

  /**
   * Selects the first attribute whose name matches the earliest of the wildcard patterns ('*' and
   * '?', case ignored); keeps the selection when none matches.
   */
  public void selectBestFittingAttribute(String[] patterns)
  {
    for (String wildcard : patterns)
    {
      Pattern pattern = Pattern.compile(toRegex(wildcard), Pattern.CASE_INSENSITIVE);
      for (ITableAttributeDescription attribute : getAttributes())
      {
        if (attribute.getName() != null && pattern.matcher(attribute.getName()).matches())
        {
          setSelectedAttribute(attribute);
          return;
        }
      }
    }
  }

  private static String toRegex(String wildcard)
  {
    StringBuilder regex = new StringBuilder();
    for (char c : wildcard.toCharArray())
    {
      regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c))); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return regex.toString();
  }

  public void addActionListener(ActionListener listener)
  {
    comboBox.addActionListener(listener);
  }

  public void removeActionListener(ActionListener listener)
  {
    comboBox.removeActionListener(listener);
  }

  public void setEnabled(boolean enabled)
  {
    comboBox.setEnabled(enabled);
  }

  public void requestFocus()
  {
    comboBox.requestFocusInWindow();
  }
}
