/*
 * Holds a data-source type name, its resource parameters and an optional detail text. The shorter
 * constructors chain into the full one, supplying an empty parameter array and null details.
 */
package gis.gisterm.map.layer.datasource.description;

import de.gallanix.lib.tools.NameValuePair;

import net.gallanix.commons.core.util.Ensure;

public class LayerDataSourceDescription implements ILayerDataSourceDescription {

  private final String typeName;
  private final NameValuePair[] resourceParameters;
  private final String detailText;

  /**
   * The null type name is rendered as "n/a" by LayerDescriptionFormatter.
   */
  public static LayerDataSourceDescription createNoDescriptionAvailableDescription() {
    return new LayerDataSourceDescription(null);
  }

  public LayerDataSourceDescription(String typeName) {
    this(typeName, new NameValuePair[0]);
  }

  public LayerDataSourceDescription(String typeName, NameValuePair[] resourceParameters) {
    this(typeName, resourceParameters, null);
  }

  public LayerDataSourceDescription(String typeName, NameValuePair[] resourceParameters, String detailText) {
    // The parameter array and each of its entries must be non-null, while the type name and detail
    // text may be null. The array is stored as passed, without copying.
    Ensure.ensureArgumentNotNull(resourceParameters);
    Ensure.ensureArgumentArrayContentsNotNull(resourceParameters);
    this.typeName = typeName;
    this.resourceParameters = resourceParameters;
    this.detailText = detailText;
  }

  @Override
  public String getDataSourceTypeName() {
    return typeName;
  }

  @Override
  public NameValuePair[] getDataSourceResourceParameters() {
    return resourceParameters;
  }

  @Override
  public String getAdditionalDetailText() {
    return detailText;
  }
}
