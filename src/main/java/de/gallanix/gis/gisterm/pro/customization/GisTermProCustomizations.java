/*
 * A mutable holder of four boolean customization flags for GisTerm Pro. Each flag is read and
 * written through a plain getter and setter, with no checks and no change notification.
 */
package de.gallanix.gis.gisterm.pro.customization;

public class GisTermProCustomizations {

  /**
   * Three flags default to true and only zoomToExtentOfActiveGisView defaults to false, so a fresh
   * instance keeps those three on until a setter turns them off.
   */
  private boolean graphicalLegendPartVisibilityEditable = true;
  private boolean zoomToExtentOfActiveGisView = false;
  private boolean themeGroupingActionsEnabled = true;
  private boolean themePanelVisible = true;

  public boolean isGraphicalLegendPartVisibilityEditable() {
    return graphicalLegendPartVisibilityEditable;
  }

  public void setGraphicalLegendPartVisibilityEditable(boolean graphicalLegendPartVisibilityEditable) {
    this.graphicalLegendPartVisibilityEditable = graphicalLegendPartVisibilityEditable;
  }

  public boolean isZoomToExtentOfActiveGisView() {
    return zoomToExtentOfActiveGisView;
  }

  public void setZoomToExtentOfActiveGisView(boolean zoomToExtentOfActiveGisView) {
    this.zoomToExtentOfActiveGisView = zoomToExtentOfActiveGisView;
  }

  public boolean isThemeGroupingActionsEnabled() {
    return themeGroupingActionsEnabled;
  }

  public void setThemeGroupingActionsEnabled(boolean themeGroupingActionsEnabled) {
    this.themeGroupingActionsEnabled = themeGroupingActionsEnabled;
  }

  public boolean isThemePanelVisible() {
    return themePanelVisible;
  }

  public void setThemePanelVisible(boolean themePanelVisible) {
    this.themePanelVisible = themePanelVisible;
  }
}
