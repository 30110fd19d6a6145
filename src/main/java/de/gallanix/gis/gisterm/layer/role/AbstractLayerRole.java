/*
 * A base layer role that forwards the GenericLayer operations to the layer it is attached to. The
 * layer is set through setBaseLayer, which AbstractRoledLayer.addRole calls before storing the
 * role. Until then the field is null, and any forwarding call throws NullPointerException. Role
 * queries and addRole forward as well. So when the base layer is an AbstractRoledLayer, a role
 * answers role lookups from the layer's role list, and a role added through a role is attached to
 * the layer itself.
 */
package de.gallanix.gis.gisterm.layer.role;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.layer.LayerIdentifier;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;
import de.gallanix.gis.gisterm.gfx.render.layer.ILayerRenderer;
import de.gallanix.gis.gisterm.map.layer.GetMapOutputFormatList;
import de.gallanix.gis.gisterm.map.layer.LayerCopyrightImageProperties;
import de.gallanix.gis.gisterm.map.layer.feature.info.IFeatureInfoHandler;
import de.gallanix.gis.gisterm.map.layer.intersection.IIntersectionStrategy;
import de.gallanix.gis.gisterm.map.layer.selection.IGeometryObjectSelectionStrategy;
import de.gallanix.gis.gisterm.map.scale.IScaleRange;
import de.gallanix.gisterm.pro.map.properties.IPropertiesDialogContext;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.VisibilityModel;
import gis.gisterm.gcore.display.mode.edit.IEditStateListener;
import gis.gisterm.map.layer.datasource.ILayerDataProvider;

public class AbstractLayerRole implements ILayerRole {
  
  /**
   * Shared by every forwarding method and overwritten by setBaseLayer, so a role follows only the
   * layer it was most recently attached to.
   */
  private GenericLayer baseLayer;

  public void addEditStateListener(IEditStateListener listener) {
    baseLayer.addEditStateListener(listener);
  }

  public void free() {
    // Freeing a role frees the whole base layer, not just the role.
    baseLayer.free();
  }

  public BaseGeometryType getBaseGeometryType() {
    return baseLayer.getBaseGeometryType();
  }

  public double getBaseScale() {
    return baseLayer.getBaseScale();
  }

  public LayerCopyrightImageProperties getCopyrightImageProperties() {
    return baseLayer.getCopyrightImageProperties();
  }

  public ILayerDataProvider getDataProvider() {
    return baseLayer.getDataProvider();
  }

  public IWorldBox getExtent() {
    return baseLayer.getExtent();
  }

  public IFeatureInfoHandler getFeatureInfoHandler() {
    return baseLayer.getFeatureInfoHandler();
  }

  public GeometryType getGeometryType() {
    return baseLayer.getGeometryType();
  }

  public IIntersectionStrategy getIntersectionStrategy() {
    return baseLayer.getIntersectionStrategy();
  }

  public IGeometryObjectSelectionStrategy getObjectSelectionStrategy() {
    return baseLayer.getObjectSelectionStrategy();
  }

  public ILayerRenderer getRenderer() {
    return baseLayer.getRenderer();
  }

  public IScaleRange getScaleRange() {
    return baseLayer.getScaleRange();
  }

  public VisibilityModel getVisibilityModel() {
    return baseLayer.getVisibilityModel();
  }

  public boolean isInScaleRange(IScaleProvider paintContext) {
    return baseLayer.isInScaleRange(paintContext);
  }

  public boolean isVisible() {
    return baseLayer.isVisible();
  }

  public boolean isVisible(IScaleProvider scaleProvider) {
    // Built from two base-layer calls instead of forwarding to the base layer's own
    // isVisible(IScaleProvider), so any different logic there is bypassed; the result is true only
    // when the layer is visible and within scale range.
    return baseLayer.isVisible() && baseLayer.isInScaleRange(scaleProvider);
  }

  public void paint(IWorldGraphics g, IRenderContext paintContext) {
    baseLayer.paint(g, paintContext);  
  }

  public void removeEditStateListener(IEditStateListener listener) {
    baseLayer.removeEditStateListener(listener);
  }

  /**
   * Setters write through to the base layer, so a change made via one role is seen by the layer
   * and by all its other roles.
   */
  public void setExtent(IWorldBox extent) {
    baseLayer.setExtent(extent);
  }

  public void setFeatureInfoHandler(IFeatureInfoHandler handler) {
    baseLayer.setFeatureInfoHandler(handler);
  }

  public void setVisible(boolean state) {
    baseLayer.setVisible(state);
  }

  public void showPropertiesDialog(IPropertiesDialogContext gisTermContext) {
    baseLayer.showPropertiesDialog(gisTermContext);  
  }

  @Deprecated
  public void zoomTo(IWorldBox extent) {
    baseLayer.zoomTo(extent);
  }

  public String getId() {
    return baseLayer.getId();
  }

  public String getName() {
    return baseLayer.getName();
  }

  public LayerIdentifier getIdentifier() {
    return baseLayer.getIdentifier();
  }

  /**
   * Identity belongs to the base layer, so renaming or re-identifying a role renames the layer.
   */
  public void setId(String layerId) {
    baseLayer.setId(layerId);
  }

  public void setName(String layerName) {
    baseLayer.setName(layerName);
  }

  public <T extends GenericLayer> T getRole(Class<T> clazz) {
    // A lookup on a role can return this same role or a sibling, since it searches the base
    // layer's roles.
    return baseLayer.getRole(clazz);
  }

  public <T extends GenericLayer> boolean hasRole(Class<T> clazz) {
    return baseLayer.hasRole(clazz);
  }

  public void addRole(ILayerRole role) {
    // The added role's base becomes the base layer, not this role.
    baseLayer.addRole(role);
  }

  /**
   * Called by AbstractRoledLayer.addRole, and calling it again moves the role to another layer.
   */
  public void setBaseLayer(GenericLayer baseLayer) {
    this.baseLayer = baseLayer;
  }

  public GetMapOutputFormatList getOutputFormatList() {
    return baseLayer.getOutputFormatList();
  }

  public void setLegendPrintEnabled(boolean isPrintingEnabled) {
    baseLayer.setLegendPrintEnabled(isPrintingEnabled);
  }

  public boolean isLegendPrintEnabled() {
    return baseLayer.isLegendPrintEnabled();
  }
  
}
