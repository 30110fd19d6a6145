package de.gallanix.gisterm.pro.layer.dialog.panels.classification.style;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;

/**
 * Page of a style dialog. Widgets change the edit model's working copy; confirming the dialog
 * copies it into the original properties.
 */
public abstract class AbstractStyleDialogPage extends AbstractDialogPage {

  private final AbstractStyleEditModel model;

  protected AbstractStyleDialogPage(AbstractStyleEditModel model, IBasicMessage defaultMessage) {
    super(defaultMessage);
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
  }

  public AbstractStyleEditModel getModel() {
    return model;
  }

  @Override
  public boolean performOk() {
    model.applyChanges();
    return true;
  }
}
