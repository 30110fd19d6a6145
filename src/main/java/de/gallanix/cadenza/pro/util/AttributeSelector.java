/*
 * Fills a combo box from the attribute configuration, optionally only with numeric-typed
 * attributes and optionally headed by a "no attribute" text entry. Attribute entries are rendered
 * through the table attribute UI. Selection is read and written by attribute name, and rebuilding
 * the entries remembers the chosen name first and reselects it afterwards. Toggling whether no
 * attribute is allowed rebuilds the entries.
 */
package de.gallanix.cadenza.pro.util;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

/**
 * A combo box for choosing an attribute of a feature layer by name, optionally only numeric ones
 * and optionally none.
 */
public class AttributeSelector
{
  /**
   * A plain string entry, so getSelectedAttribute yields null for it and the renderer shows the
   * string itself.
   */
  private static final String NO_ATTRIBUTE = "(kein Attribut)"; //$NON-NLS-1$

  private final IFeatureAttributeConfiguration configuration;
  private final boolean numericOnly;
  private final DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<Object>();
  private final JComboBox<Object> comboBox = new JComboBox<Object>(model);
  private final TableAttributeDescriptionUi attributeUi = new TableAttributeDescriptionUi();
  private boolean noAttributeAllowed;

  public AttributeSelector(IFeatureAttributeConfiguration configuration)
  {
    this(false, configuration);
  }

  public AttributeSelector(IFeatureAttributeConfiguration configuration, boolean noAttributeAllowed)
  {
    // The delegated constructor builds the entries with noAttributeAllowed still false; the setter
    // then rebuilds them with the extra entry when it is true.
    this(false, configuration);
    setNoAttributeAllowed(noAttributeAllowed);
  }

  /** @param numericOnly whether only attributes of numeric type are offered */
  public AttributeSelector(boolean numericOnly, IFeatureAttributeConfiguration configuration)
  {
    this.numericOnly = numericOnly;
    this.configuration = configuration;
    comboBox.setRenderer(new DefaultListCellRenderer()
    {
      @Override
      public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
          boolean cellHasFocus)
      {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // Only attribute entries get a label and icon from the UI; the NO_ATTRIBUTE string keeps
        // the default text rendering.
        if (value instanceof IColumnAttribute)
        {
          setText(attributeUi.getLabel((IColumnAttribute) value));
          setIcon(attributeUi.getIcon((IColumnAttribute) value));
        }
        return this;
      }
    });
    updateComboBoxItems();
  }

  public JComponent getContent()
  {
    return comboBox;
  }

  /** Offers the attributes the configuration has now; the selection is kept where possible. */
  public void updateComboBoxItems()
  {
    // Read before the model is cleared, because clearing drops the selection.
    String selected = getSelectedAttribute();
    model.removeAllElements();
    if (noAttributeAllowed)
    {
      model.addElement(NO_ATTRIBUTE);
    }
    for (IColumnAttribute attribute : configuration.getAllColumnAttributes())
    {
      // In numeric-only mode, attributes without a type are left out.
      if (!numericOnly || (attribute.getType() != null && attribute.getType().isNumeric()))
      {
        model.addElement(attribute);
      }
    }
    // DefaultComboBoxModel selects the first element added when nothing is selected. If the
    // remembered name is no longer offered, that first entry therefore stays chosen, unless none
    // is allowed, in which case NO_ATTRIBUTE is picked.
    setSelectedAttribute(selected);
  }

  public void setNoAttributeAllowed(boolean noAttributeAllowed)
  {
    // Rebuilds only on a real change, so repeated calls with the same value leave the entries
    // alone.
    if (this.noAttributeAllowed != noAttributeAllowed)
    {
      this.noAttributeAllowed = noAttributeAllowed;
      updateComboBoxItems();
    }
  }

  /** @return the name of the chosen attribute, or null for none */
  public String getSelectedAttribute()
  {
    Object selected = model.getSelectedItem();
    return selected instanceof IColumnAttribute ? ((IColumnAttribute) selected).getName() : null;
  }

  /** Chooses the attribute of the name; null or an unknown name chooses none where allowed. */
  public void setSelectedAttribute(String attributeName)
  {
    for (int i = 0; i < model.getSize(); i++)
    {
      Object item = model.getElementAt(i);
      if (item instanceof IColumnAttribute && ((IColumnAttribute) item).getName().equals(attributeName))
      {
        model.setSelectedItem(item);
        return;
      }
    }
    // If the name is not found and none is not allowed, the current selection stays untouched.
    if (noAttributeAllowed)
    {
      model.setSelectedItem(NO_ATTRIBUTE);
    }
  }

  public void addActionListener(ActionListener listener)
  {
    comboBox.addActionListener(listener);
  }

  public void setEnabled(boolean enabled)
  {
    comboBox.setEnabled(enabled);
  }
}
