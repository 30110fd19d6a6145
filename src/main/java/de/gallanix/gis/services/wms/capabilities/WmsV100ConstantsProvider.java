/*
 * Maps the logical names used by the parsers to the element and attribute names of WMS 1.0.0
 * capabilities documents. The constructor fills the table once through initConstants, which
 * subclasses override to replace entries for later versions, and getWmsConstant only reads it.
 */
package de.gallanix.gis.services.wms.capabilities;


import java.util.HashMap;
import java.util.Map;

public class WmsV100ConstantsProvider implements IWmsConstantsProvider, WmsCapabilitiesConstants {

  /**
   * Keys are logical names and values are the names actually found in the XML; a key not put here,
   * such as href, makes getWmsConstant return null.
   */
  protected final Map<String, String> constantPool = new HashMap<String, String>();

  public WmsV100ConstantsProvider() {
    // initConstants is called from the constructor, so an override runs before the subclass's own
    // instance fields are initialized; overrides may use only constantPool and static state.
    initConstants();
  }

  protected void initConstants() {
    constantPool.put("WMT_MS_Capabilities", "WMT_MS_Capabilities");//$NON-NLS-1$
    constantPool.put("version", "version");//$NON-NLS-1$
    constantPool.put("Name", "Name");//$NON-NLS-1$
    constantPool.put("Title", "Title");//$NON-NLS-1$
    constantPool.put("Abstract", "Abstract");//$NON-NLS-1$
    constantPool.put("Service", "Service");//$NON-NLS-1$
    constantPool.put("Capability", "Capability");//$NON-NLS-1$
    constantPool.put("Layer", "Layer");//$NON-NLS-1$
    constantPool.put("queryable", "queryable");//$NON-NLS-1$
    constantPool.put("BoundingBox", "BoundingBox");//$NON-NLS-1$
    constantPool.put("ScaleHint", "ScaleHint");//$NON-NLS-1$
    constantPool.put("min", "min");//$NON-NLS-1$
    constantPool.put("max", "max");//$NON-NLS-1$
    constantPool.put("SRS", "SRS");//$NON-NLS-1$
    constantPool.put("Request", "Request");//$NON-NLS-1$
    constantPool.put("Map", "Map");//$NON-NLS-1$
    constantPool.put("Capabilities", "Capabilities");//$NON-NLS-1$
    constantPool.put("FeatureInfo", "FeatureInfo");//$NON-NLS-1$
    constantPool.put("Format", "Format");//$NON-NLS-1$
    constantPool.put("DCPType", "DCPType");//$NON-NLS-1$
    // In 1.0.0 the online resource is an attribute spelled with a lower-case o, which
    // WmsV100Parser reads directly.
    constantPool.put("OnlineResource", "onlineResource");//$NON-NLS-1$
    constantPool.put("HTTP", "HTTP");//$NON-NLS-1$
    constantPool.put("Post", "Post");//$NON-NLS-1$
    constantPool.put("Get", "Get");//$NON-NLS-1$
  }

  @Override
  public final String getWmsConstant(final String wmsConstantName) {
    return constantPool.get(wmsConstantName);
  }

  @Override
  public boolean isVersionSupported(final String version) {
    // Exact match only, whereas WmsV100Parser accepts any version starting with 1.0.
    return "1.0.0".equals(version);//$NON-NLS-1$
  }

}
