/*
 * Configures the attribute definition panel: which types the type column offers and which
 * validator checks the list being edited.
 */
package de.gallanix.gis.gisterm.pro.edit.create;

import de.gallanix.lib.attribute.AttributeType;

import net.gallanix.commons.core.list.IListModel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;

public interface IAttributesDialogPanelConfiguration<T> {

  public IMessageProducingValidator getValidator(
      IListModel<T> model);

  public AttributeType[] getSupportedAttributeTypes();

}
