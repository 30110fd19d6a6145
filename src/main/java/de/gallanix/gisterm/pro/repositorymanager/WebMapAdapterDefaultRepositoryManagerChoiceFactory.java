/*
 * Offers a wizard choice that inserts a placeholder for any internet geodata server. createChoice
 * hands the work to AdapterDefaultRepositoryManagerNewNodeChoice. It passes the parent folder, the
 * identifier "webMapAdapterDefault", a display name, a hint and a second text. The hint says the
 * placeholder is inserted on save and how to connect a real server. The second text states that a
 * folder may hold only one such placeholder.
 */
package de.gallanix.gisterm.pro.repositorymanager;

import de.gallanix.cadenza.repositorymanager.newnode.IRepositoryManagerNewNodeConfiguration;
import de.gallanix.cadenza.repositorymanager.newnode.IRepositoryManagerNewNodeWizardChoiceFactory;
import de.gallanix.cadenza.repositorymanager.newnode.IRepositoryManagerNewNodeWizardFlow;
import de.gallanix.gis.gisterm.GisTermIconResources;

import javax.swing.Icon;

public class WebMapAdapterDefaultRepositoryManagerChoiceFactory implements
    IRepositoryManagerNewNodeWizardChoiceFactory {

  /**
   * Used both as the wizard choice description and as the name given to the choice, so both show
   * the same text.
   */
  private static final String ADAPTER_NAME = "Platzhalter für beliebigen Internet-Geodatenserver"; //$NON-NLS-1$

  @Override
  public IRepositoryManagerNewNodeWizardFlow createChoice(
      IRepositoryManagerNewNodeConfiguration configuration) {
    // Arguments in order: parent folder, identifier, display name, hint text and the text about
    // one placeholder per folder.
    return new AdapterDefaultRepositoryManagerNewNodeChoice(
        configuration.getParentFolder(),
        "webMapAdapterDefault", //$NON-NLS-1$
        ADAPTER_NAME,
        "Der Platzhalter wird eingefügt, wenn Sie Ihre Einstellungen speichern. Um einen Geodatenserver " //$NON-NLS-1$
        + "einzubinden, schließen Sie das Dialogfenster und wählen Sie den Menüpunkt \"GISterm\" > " //$NON-NLS-1$
        + "\"Kartenserververbindung öffnen\".", //$NON-NLS-1$
        "Das Verzeichnis enthält schon einen Platzhalter für beliebige Geodatenserver. Pro Verzeichnis " //$NON-NLS-1$
        + "ist nur ein einziger solcher Platzhalter möglich." //$NON-NLS-1$
    );
  }

  @Override
  public String getDescription() {
    return ADAPTER_NAME;
  }

  @Override
  public Icon getIcon() {
    return GisTermIconResources.WEBMAP_ADAPTER_DEFAULT_ICON;
  }
}
