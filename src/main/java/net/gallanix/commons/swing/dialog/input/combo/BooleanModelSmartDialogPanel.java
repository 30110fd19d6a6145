/*
 * Combo box panel for a Boolean model that offers three choices in this order: unset, true and
 * false. The items are fixed, and the object UI gives the two Boolean values the German words for
 * yes and no.
 */
package net.gallanix.commons.swing.dialog.input.combo;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.ISelectableItemsPanelConfiguration;
import net.gallanix.commons.swing.ui.AbstractObjectUi;
import net.gallanix.commons.swing.ui.IObjectUi;

/**
 * Labelled combo box for a Boolean that may also be unset (null).
 */
public class BooleanModelSmartDialogPanel extends ComboSelectionDialogPanel<Boolean>
{
  public BooleanModelSmartDialogPanel(String label, ObjectModel<Boolean> model, IMessageProducingValidator validator)
  {
    super(label, model, new ISelectableItemsPanelConfiguration<Boolean>()
    {
      @Override
      public Boolean[] getItems()
      {
        // null is the first item, so a model holding null matches the first entry, and the user
        // can set the value back to unset.
        return new Boolean[] { null, Boolean.TRUE, Boolean.FALSE };
      }

      @Override
      public IObjectUi<Boolean> getObjectUi()
      {
        return new AbstractObjectUi<Boolean>()
        {
          @Override
          public String getLabel(Boolean value)
          {
            return value.booleanValue() ? "ja" : "nein"; //$NON-NLS-1$ //$NON-NLS-2$
          }
        };
      }
    }, validator);
  }
}
