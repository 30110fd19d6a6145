/*
 * Declares how Swing actions are produced for a given group theme annex.
 */
package de.gallanix.gisterm.pro.layer.popup.group;

import de.gallanix.gis.gisterm.map.theme.grouped.IGroupThemeAnnex;

import javax.swing.Action;

public interface IGroupThemeAnnexActionFactory
{

  public Action[] getActions(IGroupThemeAnnex annex);

}
