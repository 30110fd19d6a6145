/*
 * Bundles the render context, theme layer id and join updateables that describe one layer data
 * load, checked at construction and exposed through getters. Two requests are equal when all three
 * parts match, while the hash uses only the render context.
 */
package gis.gisterm.map.layer.datasource;

import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;

import org.apache.commons.lang.builder.ToStringBuilder;

public class LayerDataRequest implements ILayerDataRequest {

  private final IRenderContext renderContext;
  private final ThemeLayerId themeLayerId;
  private final IDataAfterGeoRequestUpdateable[] updateables;

  public LayerDataRequest(
      IRenderContext renderContext,
      ThemeLayerId themeLayerId,
      IDataAfterGeoRequestUpdateable[] updateables) {
    // Every argument and every element of the updateables array must be non-null; the ensure calls
    // reject a violation before any field is set.
    Ensure.ensureArgumentNotNull(renderContext);
    Ensure.ensureArgumentNotNull(themeLayerId);
    Ensure.ensureArgumentNotNull(updateables);
    Ensure.ensureArgumentArrayContentsNotNull(updateables);
    this.renderContext = renderContext;
    this.themeLayerId = themeLayerId;
    this.updateables = updateables;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof LayerDataRequest)) {
      return false;
    }
    LayerDataRequest other = (LayerDataRequest) obj;
    return renderContext.equals(other.renderContext)
        && themeLayerId.equals(other.themeLayerId)
        && ObjectUtilities.equals(updateables, other.updateables);
  }

  @Override
  public int hashCode() {
    // Only the render context feeds the hash, and equal requests must have equal render contexts,
    // so equal requests still share a hash code.
    return renderContext.hashCode();
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }

  @Override
  public IRenderContext getRenderContext() {
    return renderContext;
  }

  @Override
  public ThemeLayerId getThemeLayerId() {
    return themeLayerId;
  }

  @Override
  public IDataAfterGeoRequestUpdateable[] getJoinedTables() {
    return updateables;
  }
}
