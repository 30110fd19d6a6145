/*
 * Supplies the icon and label for a joined table in the configuration list. A table with no join
 * type key gets a fixed table icon and label. Any other table is described by the manager
 * registered for its key, and an unknown key or a null value yields null for both icon and label.
 */
package de.gallanix.gisterm.pro.featurelayer.userjoin.panel;

import de.gallanix.cadenza.pro.view.template.TemplateTypeIconResources;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTable;
import de.gallanix.gisterm.pro.featurelayer.userjoin.IFeatureLayerJoinManagerPro;

import javax.swing.Icon;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.ui.AbstractObjectUi;

public class UserJoinedKeyTableModelUi extends AbstractObjectUi<IJoinedTable> {

  private final IFeatureLayerJoinManagerProProvider managerProProvider;

  public UserJoinedKeyTableModelUi(IFeatureLayerJoinManagerProProvider managerProProvider) {
    Ensure.ensureArgumentNotNull(managerProProvider);
    this.managerProProvider = managerProProvider;
  }

  @Override
  public Icon getIcon(IJoinedTable value) {
    // The check for a null key must come before getManager, because the registry's lookup rejects
    // a null key.
    if (value != null && value.getJoinTypeKey() == null) {
      return TemplateTypeIconResources.TABLE_ICON;
    }
    IFeatureLayerJoinManagerPro manager = getManager(value);
    return manager == null ? null : manager.getIcon();
  }

  @Override
  public String getLabel(IJoinedTable value) {
    if (value != null && value.getJoinTypeKey() == null) {
      return "Hauptspeichertabelle"; //$NON-NLS-1$
    }
    IFeatureLayerJoinManagerPro manager = getManager(value);
    return manager == null ? null : manager.getPrintName(value);
  }

  /**
   * Called only with a non-null key or a null value, so the provider never receives a null key
   * from here.
   */
  private IFeatureLayerJoinManagerPro getManager(IJoinedTable value) {
    if (value == null) {
      return null;
    }
    return managerProProvider.getRegisteredObject(value.getJoinTypeKey());
  }

}
