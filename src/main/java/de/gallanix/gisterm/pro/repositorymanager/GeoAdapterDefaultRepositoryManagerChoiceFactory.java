/*
 * Offers the placeholder for an arbitrary geodatabase as a choice in the new-node wizard. Each
 * createChoice call builds a fresh AdapterDefaultRepositoryManagerNewNodeChoice for the
 * configuration's parent folder, with object type "geoAdapterDefault" and fixed German texts. The
 * choice's description and icon come from the constant below and the GISterm icon resources.
 */
package de.gallanix.gisterm.pro.repositorymanager;

import de.gallanix.cadenza.repositorymanager.newnode.IRepositoryManagerNewNodeConfiguration;
import de.gallanix.cadenza.repositorymanager.newnode.IRepositoryManagerNewNodeWizardChoiceFactory;
import de.gallanix.cadenza.repositorymanager.newnode.IRepositoryManagerNewNodeWizardFlow;
import de.gallanix.gis.gisterm.GisTermIconResources;

import javax.swing.Icon;

public class GeoAdapterDefaultRepositoryManagerChoiceFactory implements IRepositoryManagerNewNodeWizardChoiceFactory {

  /**
   * Used both as the description of the choice and as the title of its wizard page.
   */
  private static final String ADAPTER_NAME = "Platzhalter für beliebige Geodatenbank";

  public GeoAdapterDefaultRepositoryManagerChoiceFactory() {
  }

  public IRepositoryManagerNewNodeWizardFlow createChoice(IRepositoryManagerNewNodeConfiguration configuration) {
    // The third text is shown when the folder has no such placeholder yet, and the fourth is shown
    // as an error when it already has one.
    return new AdapterDefaultRepositoryManagerNewNodeChoice(configuration.getParentFolder(),
        "geoAdapterDefault",
        ADAPTER_NAME,
        "Der Platzhalter wird eingefügt, wenn Sie Ihre Einstellungen speichern. Um eine Geodatenbank einzubinden, schließen Sie das Dialogfenster und wählen Sie den Menüpunkt \"GISterm\" > \"Datenverbindung öffnen\"",
        "Das Verzeichnis enthält schon einen Platzhalter für beliebige Geodatenbanken. Pro Verzeichnis ist nur ein einziger solcher Platzhalter möglich.");

  }

  @Override
  public String getDescription() {
    return ADAPTER_NAME;
  }

  @Override
  public Icon getIcon() {
    return GisTermIconResources.GEO_ADAPTER_DEFAULT_ICON;
  }

}
