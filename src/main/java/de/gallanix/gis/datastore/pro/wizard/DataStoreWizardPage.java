/*
 * Wizard page for entering data store connection settings. The title and the default prompt are
 * built from the store type name, for example "PostGIS Verbindungseinstellungen". The inputs
 * themselves live in a DataStoreParameterPageContent bound to the model. The content's current
 * message drives both what the page shows and whether it may finish: a null message means the
 * input is acceptable.
 */
package de.gallanix.gis.datastore.pro.wizard;

import de.gallanix.gis.datastore.pro.parameter.DataStoreParameterPageContent;
import de.gallanix.gis.datastore.pro.parameter.IDataStoreParameterModel;
import de.gallanix.gisterm.pro.dataaccess.AbstractDataAccessWizardPage;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;

public class DataStoreWizardPage extends AbstractDataAccessWizardPage {

  private final DataStoreParameterPageContent pageContent;

  public DataStoreWizardPage(
      String storeTypeName,
      IDataStoreParameterModel model,
      IWizardConfiguration wizard) {

    super(storeTypeName + " Verbindungseinstellungen",
        new BasicMessage("Bitte nehmen Sie die Einstellungen für die " + storeTypeName
            + "-Verbindung vor."), wizard);

    // Built eagerly in the constructor, so requestFocus and the message methods can reach it
    // before createContent has run.
    this.pageContent = new DataStoreParameterPageContent(model);
  }

  @Override
  public JComponent createContent() {
    // The page's check listener is given to the content before the component is returned, so the
    // content can report edits back to the wizard.
    pageContent.setCheckInputValidListener(getCheckInputValidListener());
    return pageContent.getContent();
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    IBasicMessage message = pageContent.createCurrentMessage();
    // A null message means no complaint, so the default prompt passed to the constructor is shown
    // instead.
    return (message != null) ? message : getDefaultMessage();
  }

  @Override
  public boolean canFinish() {
    // The message is computed again on each call rather than cached, so finishing is allowed only
    // while the content currently reports nothing.
    return pageContent.createCurrentMessage() == null;
  }

  @Override
  public boolean isHelpAvailable() {
    return false;
  }

  @Override
  public void performHelp() {
    // empty
  }

  @Override
  public void requestFocus() {
    pageContent.requestFocus();
  }

}
