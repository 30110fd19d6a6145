/*
 * Layer base class that creates its own identifier and BasicLayerProperties and routes name,
 * visibility and legend printing through that properties object. Subclasses reach the shared
 * properties via getBasicLayerProperties.
 */
package gis.gisterm.gcore;

import de.gallanix.gis.core.layer.LayerIdentifier;

public abstract class AbstractGenericLayer implements GenericLayer {

  private final BasicLayerProperties basicLayerProperties = new BasicLayerProperties();
  private final LayerIdentifier identifier = new LayerIdentifier();

  @Override
  public final LayerIdentifier getIdentifier() {
    return identifier;
  }

  protected final BasicLayerProperties getBasicLayerProperties() {
    return basicLayerProperties;
  }

  @Override
  public final VisibilityModel getVisibilityModel() {
    return basicLayerProperties.getVisibilityModel();
  }

  @Override
  public final boolean isLegendPrintEnabled() {
    return basicLayerProperties.isLegendPrintEnabled();
  }

  /**
   * Left non-final, as is setName, so subclasses may add behavior, but the value must still reach
   * basicLayerProperties because the getters read it from there.
   */
  @Override
  public void setLegendPrintEnabled(final boolean isLegendPrintEnabled) {
    basicLayerProperties.setLegendPrintEnabled(isLegendPrintEnabled);
  }

  @Override
  public final boolean isVisible() {
    return basicLayerProperties.isVisible();
  }

  @Override
  public final void setVisible(final boolean visible) {
    basicLayerProperties.setVisible(visible);
  }

  @Override
  public final String getName() {
    return basicLayerProperties.getName();
  }

  @Override
  public void setName(final String name) {
    basicLayerProperties.setName(name);
  }

}
