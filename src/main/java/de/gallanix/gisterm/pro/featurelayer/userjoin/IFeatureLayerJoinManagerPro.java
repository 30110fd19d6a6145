/*
 * Describes one kind of table join the user can add to a feature layer. AddJoinAction asks
 * isApplicable to filter managers for a context, then asks each applicable one for a wizard choice
 * that shares one result model. The registry looks managers up by getKey, and
 * UserJoinedKeyTableModelUi uses getIcon and getPrintName to show joined tables.
 */
package de.gallanix.gisterm.pro.featurelayer.userjoin;

import de.gallanix.cadenza.pro.view.wizard.choice.WizardChoice;
import de.gallanix.gis.gisterm.featurelayer.userjoin.FeatureLayerJoinContext;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTable;
import de.gallanix.gis.gisterm.module.JoinTypeKey;

import javax.swing.Icon;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;

public interface IFeatureLayerJoinManagerPro {
  public WizardChoice createWizardChoice(
      IWizardConfiguration configuration,
      ObjectModel<IJoinedTable> joinedTableTarget,
      FeatureLayerJoinContext joinContext) throws MessageException;

  public Icon getIcon();

  public JoinTypeKey getKey();

  public boolean isApplicable(FeatureLayerJoinContext joinContext);

  public String getPrintName(IJoinedTable table);

}
