/*
 * Holds the textual parts of a legend: a theme name, a title and a footer that each have their own
 * visibility flag, and whether label attributes are shown. All strings default to empty and all
 * flags to false.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.presentation;

import java.io.Serializable;

import net.gallanix.commons.core.util.Ensure;

public class TextualLegendOptions implements Serializable {

  private String themeName = "";
  private boolean isTitleVisible = false;
  private String titleText = "";
  private boolean isFooterVisible = false;
  private String footerText = "";
  private boolean isLabelAttributesVisible = false;

  @Override
  public int hashCode() {
    // Adds the hashes of two fields that equals also compares, so equal options always get equal
    // hashes.
    return themeName.hashCode() + titleText.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if(!(obj instanceof TextualLegendOptions)) {
      return false;
    }

    final TextualLegendOptions other = (TextualLegendOptions) obj;
    // All six fields must match; the strings' equals is called directly because the empty defaults
    // and the setters' Ensure checks keep them from being null.
    return
      themeName.equals(other.themeName) &&
      isTitleVisible == other.isTitleVisible &&
      titleText.equals(other.titleText) &&
      isFooterVisible == other.isFooterVisible() &&
      footerText.equals(other.footerText) &&
      isLabelAttributesVisible == other.isLabelAttributesVisible;
  }

  public String getThemeName() {
    return themeName;
  }

  public void setThemeName(String themeName) {
    // The name goes through Ensure.ensureNotNull, which lets equals and hashCode use the field
    // without their own null checks.
    Ensure.ensureNotNull(themeName);
    this.themeName = themeName;
  }

  public boolean isTitleVisible() {
    return isTitleVisible;
  }

  public void setTitleVisible(boolean isTitleVisible) {
    this.isTitleVisible = isTitleVisible;
  }

  public String getTitleText() {
    return titleText;
  }

  public void setTitleText(String titleText) {
    Ensure.ensureNotNull(titleText);
    this.titleText = titleText;
  }

  public boolean isFooterVisible() {
    return isFooterVisible;
  }

  public void setFooterVisible(boolean isFooterVisible) {
    this.isFooterVisible = isFooterVisible;
  }

  public String getFooterText() {
    return footerText;
  }

  public void setFooterText(String footerText) {
    Ensure.ensureNotNull(footerText);
    this.footerText = footerText;
  }

  public boolean isLabelAttributesVisible() {
    return isLabelAttributesVisible;
  }

  public void setLabelAttributesVisible(boolean isLabelAttributesVisible) {
    this.isLabelAttributesVisible = isLabelAttributesVisible;
  }
}
