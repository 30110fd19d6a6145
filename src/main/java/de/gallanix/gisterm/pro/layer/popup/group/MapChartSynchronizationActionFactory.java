/*
 * Supplies group theme actions only for the annex whose id is "MapChartSynchronization": the
 * grouping toggle for it, and an empty array for any other annex.
 */
package de.gallanix.gisterm.pro.layer.popup.group;

import de.gallanix.gis.gisterm.map.theme.grouped.IGroupThemeAnnex;

import gis.services.diagx.synchronization.MapChartSynchronizationAnnex;

import javax.swing.Action;

public class MapChartSynchronizationActionFactory implements IGroupThemeAnnexActionFactory {

  public Action[] getActions(final IGroupThemeAnnex annex) {
    if (!annex.getId().equals("MapChartSynchronization")) {
      return new Action[] {};
    }
    // The id check guards the cast; an annex with this id but another class would raise
    // ClassCastException.
    return new Action[] { MapChartGroupingAction.create((MapChartSynchronizationAnnex) annex) };
  }

}
