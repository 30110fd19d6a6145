/*
 * Declares factory methods for the six feature edit actions offered for a layer (new, edit
 * geometry, edit attributes, remove, split and merge), each returned as a Swing Action.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.action;

import javax.swing.Action;

public interface IFeatureLayerEditActionsFactory {

  public Action createFeatureNewAction();

  public Action createFeatureEditGeometryAction();

  public Action createFeatureEditAttributesAction();

  public Action createFeatureRemoveAction();

  public Action createSplitObjectAction();

  public Action createMergeObjectsAction();
}
