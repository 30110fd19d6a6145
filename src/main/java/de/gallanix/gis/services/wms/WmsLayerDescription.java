/*
 * Describes one layer in a WMS layer tree. Its basic properties are built on top of the parent's
 * properties, and it keeps the styles declared directly on this layer. A layer counts as abstract
 * when it has child layers. getAvailableStyles walks up through the parents.
 */
package de.gallanix.gis.services.wms;

import de.gallanix.gis.services.wms.capabilities.base.WmsStyle;
import de.gallanix.gis.webmapclient.AbstractLayerDescription;
import de.gallanix.gis.webmapclient.BasicLayerProperties;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;

public class WmsLayerDescription extends AbstractLayerDescription {

  /**
   * Starting empty keeps getAvailableStyles from returning null for layers on which setStyles was
   * never called.
   */
  private WmsStyle[] styles = new WmsStyle[0];

  public WmsLayerDescription(WmsLayerDescription parent, String name) {
    super(parent, new BasicLayerProperties(name, parent == null ? null : parent.getLayerProperties()));
  }

  @Override
  public final boolean isAbstract() {
    return getLayerCount() > 0;
  }

  @Override
  public final BasicLayerProperties getLayerProperties() {
    return super.getLayerProperties();
  }

  public final void setStyles(WmsStyle[] styles) {
    Ensure.ensureArgumentNotNull(styles);
    Ensure.ensureArgumentArrayContentsNotNull(styles);
    this.styles = styles;
  }

  /**
   * The inherited styles are added first.
   */
  public final WmsStyle[] getAvailableStyles() {
    WmsLayerDescription parentLayer = (WmsLayerDescription) getParent();
    if (parentLayer == null) {
      return styles;
    }
    // The recursion runs once per ancestor. For example, root styles [a] and child styles [b] give
    // [a, b] for the child.
    return ArrayUtilities.concat(parentLayer.getAvailableStyles(), styles);
  }
}
