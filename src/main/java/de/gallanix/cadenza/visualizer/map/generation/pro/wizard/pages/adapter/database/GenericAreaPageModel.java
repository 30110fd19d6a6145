/*
 * Holds the editable state of the database theme page: ID attribute names shared by all themes, a
 * list of geometry table configurations, the index of the theme currently being edited and a flag
 * for hiding attributes. Each setter fires a change event only when the value really changes,
 * which lets the page's refresh listener write back into widgets without looping. Edits to the
 * table name and join attributes always apply to the configuration at the current index.
 * loadDataFrom and saveDataTo move the state in and out of a GenericDbContent, and the validation
 * queries check every theme against the shared ID list.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.database;

import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.DbGeoTableConfiguration;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.GenericDbContent;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.util.ObjectUtilities;

public class GenericAreaPageModel extends AbstractChangeableModel {

  private String[] idAttributeNames = new String[0];
  /**
   * Starts with one empty theme so that index 0 is valid before any data is loaded.
   */
  private final List geoTableConfigurations = new ArrayList() {
    {
      add(new DbGeoTableConfiguration("", new String[0])); //$NON-NLS-1$
    }
  };
  private int currentGeoTableIndex = 0;
  private boolean hideAttributesFromGeoThemes;

  public void saveDataTo(GenericDbContent content) {
    content.setIdAttributeNames(idAttributeNames);

    final DbGeoTableConfiguration[] configurations = getGeoTableConfigurations();
    content.setDbGeoTableConfigurations(configurations);
    content.setHideAttributesFromGeoThemes(isHideAttributesFromGeoThemes());
  }

  /**
   * Every setter below returns early without firing when its value is unchanged, so the trailing
   * fireChangeEvent makes sure listeners see the newly loaded themes even then.
   */
  public void loadDataFrom(GenericDbContent content) {
    final DbGeoTableConfiguration[] configurations = content.getDbGeoTableConfigurations();
    geoTableConfigurations.clear();
    for (DbGeoTableConfiguration element : configurations) {
      geoTableConfigurations.add(element.getClone());
    }

    setIdAttributeNames(content.getIdAttributeNames());
    setCurrentGeoTableIndex(0);
    setHideAttributesFromGeoThemes(content.isHideAttributesFromGeoThemes());
    fireChangeEvent();
  }

  /**
   * No upper bound check: the index must be below the list size, or later reads of the current
   * configuration throw IndexOutOfBoundsException.
   */
  public void setCurrentGeoTableIndex(int index) {
    if (currentGeoTableIndex == index || index == -1) {
      return;
    }
    currentGeoTableIndex = index;
    fireChangeEvent();
  }

  public void setCurrentGeoTableName(String geoTableName) {
    final DbGeoTableConfiguration currentGeoTableConfiguration = getCurrentGeoTableConfiguration();
    if (ObjectUtilities.equals(geoTableName, currentGeoTableConfiguration.getTableName())) {
      return;
    }
    currentGeoTableConfiguration.setTableName(geoTableName);
    fireChangeEvent();
  }

  private DbGeoTableConfiguration getCurrentGeoTableConfiguration() {
    return (DbGeoTableConfiguration)geoTableConfigurations.get(currentGeoTableIndex);
  }

  public void setIdAttributeNames(String[] idAttributeNames) {
    if (ObjectUtilities.equals(idAttributeNames, this.idAttributeNames)) {
      return;
    }
    this.idAttributeNames = idAttributeNames;
    fireChangeEvent();
  }

  public void setCurrentGeoJoinAttributeNames(String[] geoJoinAttributeNames) {
    final DbGeoTableConfiguration currentGeoTableConfiguration = getCurrentGeoTableConfiguration();
    if (ObjectUtilities.equals(geoJoinAttributeNames, currentGeoTableConfiguration.getJoinAttributeNames())) {
      return;
    }
    currentGeoTableConfiguration.setJoinAttributeNames(geoJoinAttributeNames);
    fireChangeEvent();
  }

  /**
   * One theme with an empty name is enough to report true.
   */
  public boolean hasEmptyGeoTableName() {
    final DbGeoTableConfiguration[] configurations = getGeoTableConfigurations();
    for (DbGeoTableConfiguration element : configurations) {
      if (element.getTableName().length() == 0) {
        return true;
      }
    }
    return false;
  }

  private DbGeoTableConfiguration[] getGeoTableConfigurations() {
    return (DbGeoTableConfiguration[])geoTableConfigurations.toArray(new DbGeoTableConfiguration[geoTableConfigurations.size()]);
  }

  public boolean hasIdAttributes() {
    return idAttributeNames.length > 0;
  }

  /**
   * Every theme must have exactly as many join attributes as there are ID attributes; the check
   * stops at the first theme that does not.
   */
  public boolean isGeoJoinAttributeCountEqualToIdAttributeCount() {
    final DbGeoTableConfiguration[] configurations = getGeoTableConfigurations();
    for (DbGeoTableConfiguration element : configurations) {
      if (element.getJoinAttributeNames().length != idAttributeNames.length) {
        return false;
      }
    }
    return true;
  }

  public String[] getCurrentGeoJoinAttributeNames() {
    return getCurrentGeoTableConfiguration().getJoinAttributeNames();
  }

  public String getCurrentGeoTableName() {
    return getCurrentGeoTableConfiguration().getTableName();
  }

  public String[] getIdAttributeNames() {
    return idAttributeNames;
  }

  public int getCurrentGeoThemeIndex() {
    return currentGeoTableIndex;
  }

  /**
   * Labels come from list position, so after a removal the remaining themes are renumbered, e.g.
   * deleting "Thema 2" of three turns "Thema 3" into "Thema 2".
   */
  public String[] getThemeNames() {
    final String[] themeNames = new String[geoTableConfigurations.size()];
    for (int i = 0; i < themeNames.length; i++) {
      themeNames[i] = "Thema " + (i + 1);
    }
    return themeNames;
  }

  public boolean isDeleteEnabled() {
    return geoTableConfigurations.size() > 1;
  }

  /**
   * The new index, size minus one, always differs from the previous current index, so
   * setCurrentGeoTableIndex fires exactly one change event for the addition.
   */
  public void addNewGeoTheme() {
    geoTableConfigurations.add(new DbGeoTableConfiguration());
    setCurrentGeoTableIndex(geoTableConfigurations.size() - 1);
  }

  /**
   * Keeps at least one theme in the list by refusing removal at size one.
   */
  public void deleteSelectedGeoTheme() {
    if (geoTableConfigurations.size() < 2) {
      throw new IllegalStateException("Unable to remove Geo theme when only one theme left"); //$NON-NLS-1$
    }
    geoTableConfigurations.remove(currentGeoTableIndex);
    // After removing the last entry the index moves back: with three themes and index 2, the list
    // shrinks to two and the index becomes 1; otherwise the same index now points to the theme
    // that followed.
    if (currentGeoTableIndex >= geoTableConfigurations.size()) {
      currentGeoTableIndex = geoTableConfigurations.size() - 1;
    }
    fireChangeEvent();
  }

  public void setHideAttributesFromGeoThemes(boolean hideAttributesFromGeoThemes) {
    if (this.hideAttributesFromGeoThemes == hideAttributesFromGeoThemes) {
      return;
    }
    this.hideAttributesFromGeoThemes = hideAttributesFromGeoThemes;
    fireChangeEvent();
  }

  public boolean isHideAttributesFromGeoThemes() {
    return hideAttributesFromGeoThemes;
  }

  public int getCurrentGeoTableIndex() {
    return currentGeoTableIndex;
  }
}
