/*
 * Offers a concrete geodatabase connection, described as "Geodatenbank", as a choice in the
 * new-node wizard. Each createChoice call builds a new GeoAdapterRepositoryManagerNewNodeChoice,
 * so every wizard run gets its own model. The configuration's default category data source names
 * and parent folder are passed along to it.
 */
package de.gallanix.gisterm.pro.repositorymanager;

import de.gallanix.cadenza.repositorymanager.newnode.IRepositoryManagerNewNodeConfiguration;
import de.gallanix.cadenza.repositorymanager.newnode.IRepositoryManagerNewNodeWizardChoiceFactory;
import de.gallanix.cadenza.repositorymanager.newnode.IRepositoryManagerNewNodeWizardFlow;
import de.gallanix.gis.gisterm.GisTermIconResources;

import javax.swing.Icon;

public class GeoAdapterRepositoryManagerChoiceFactory implements IRepositoryManagerNewNodeWizardChoiceFactory {

  public GeoAdapterRepositoryManagerChoiceFactory() {
  }

  public IRepositoryManagerNewNodeWizardFlow createChoice(IRepositoryManagerNewNodeConfiguration configuration) {
    // Argument order follows the choice constructor: data source names first, then the parent
    // folder.
    return new GeoAdapterRepositoryManagerNewNodeChoice(
        configuration.getDefaultCategoryDataSourceNames(),
        configuration.getParentFolder());
  }

  @Override
  public String getDescription() {
    return "Geodatenbank";
  }

  @Override
  public Icon getIcon() {
    return GisTermIconResources.GEO_ADAPTER_FIX_ICON;
  }
}
