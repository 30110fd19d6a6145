/*
 * Lets a platform extension supply the layer popup factory LayerPanel looks up.
 */
package de.gallanix.gis.gisterm.pro.map.layer;

import de.gallanix.cadenza.core.extensions.IPlatformExtension;

public interface ILayerPopupFactoryExtension
    extends IPlatformExtension, ILayerPopupFactory {
}
