/*
 * Supplies the Swing actions offered for a feature layer's edit session.
 */
package de.gallanix.gis.gisterm.pro.edit.layer;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;

import javax.swing.Action;

public interface ISessionEditActionsFactory {

  Action[] getSessionEditActions(IFeatureLayer featureLayer);

}
