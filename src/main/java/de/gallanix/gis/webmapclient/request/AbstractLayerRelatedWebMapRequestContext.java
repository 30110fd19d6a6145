/*
 * Base for request contexts tied to one theme layer: it stores the layer id and routes any visitor
 * to the layer-related visit method.
 */
package de.gallanix.gis.webmapclient.request;

import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractLayerRelatedWebMapRequestContext implements ILayerRelatedWebMapRequestContext {

  private final ThemeLayerId themeLayerId;

  protected AbstractLayerRelatedWebMapRequestContext(ThemeLayerId themeLayerId) {
    // The check runs in this shared constructor, so every layer-related subclass passes through it
    // before the id is stored.
    Ensure.ensureArgumentNotNull(themeLayerId);
    this.themeLayerId = themeLayerId;
  }

  @Override
  public final ThemeLayerId getThemeLayerId() {
    return themeLayerId;
  }

  @Override
  public final void accept(IWebMapRequestContextVisitor visitor) {
    visitor.visitLayerRelatedWebMapRequestContext(this);
  }
}
