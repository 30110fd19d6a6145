/*
 * Supplies a one-out-of-many selection dialog with the object types to choose from, the dialog
 * title, and fixed German prompt and label texts. The object types and title come from the
 * constructor. Each type is shown through a CadenzaObjectTypeUi.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.action;

import de.gallanix.cadenza.core.businessobject.ICadenzaObjectType;
import de.gallanix.cadenza.core.businessobject.IGenericCadenzaObjectType;
import de.gallanix.cadenza.pro.view.objecttype.CadenzaObjectTypeUi;

import net.gallanix.commons.swing.dialog.input.select.AbstractOneOutOfManyDialogConfiguration;
import net.gallanix.commons.swing.ui.IObjectUi;

public class ObjectTypeSelectionDialogConfiguration extends AbstractOneOutOfManyDialogConfiguration<ICadenzaObjectType> {
  private final IGenericCadenzaObjectType[] types;
  private final String dialogTitle;

  public ObjectTypeSelectionDialogConfiguration(IGenericCadenzaObjectType[] types, String dialogTitle) {
    this.types = types;
    this.dialogTitle = dialogTitle;
  }

  @Override
  public String getTitle() {
    return dialogTitle;
  }

  @Override
  public String getDefaultMessageText() {
    return "Bitte wählen Sie den zu benutzenden Objekttyp aus."; //$NON-NLS-1$
  }

  @Override
  public IObjectUi<ICadenzaObjectType> getObjectUi() {
    // The raw cast lets the new CadenzaObjectTypeUi be returned as an IObjectUi typed for
    // ICadenzaObjectType.
    return (IObjectUi) new CadenzaObjectTypeUi();
  }

  @Override
  public String getNoItemSelectedErrorMessageText() {
    // Same text as the default message, so an empty selection repeats the prompt.
    return "Bitte wählen Sie den zu benutzenden Objekttyp aus."; //$NON-NLS-1$
  }

  @Override
  public IGenericCadenzaObjectType[] getItems() {
    // Hands out the constructor's array itself, not a copy.
    return types;
  }

  @Override
  public String getLabel() {
    return "Verfügbare Objekttypen:"; //$NON-NLS-1$
  }
}
