/*
 * Base wizard page for the table import steps; it passes description and default message up and
 * turns help off for every subclass.
 */
package gis.services.officeintegration;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.dialog.wizard.AbstractWizardPage;

public abstract class AbstractTableImportWizardPage extends AbstractWizardPage {

   protected AbstractTableImportWizardPage(String description, IBasicMessage defaultMessage) {
      super(description, defaultMessage);
   }

   public final boolean isHelpAvailable() {
      return false;
   }

   public final void performHelp() {
      throw new UnsupportedOperationException();
   }
}
