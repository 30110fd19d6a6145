/*
 * Holds the state that SDO entry handlers share: the layer's connection description and its
 * attribute descriptions. The constructor turns the iterable into an array once. Subclasses read
 * the connection description through the protected getter, while the array is public.
 */
package de.gallanix.gis.sdo.interchange;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.io.ISdoLayerConnectionDescription;

import net.gallanix.commons.core.util.CollectionUtilities;
import net.gallanix.commons.core.util.ITransformer;

public class AbstractSdoEntryHandler {

  private final ISdoLayerConnectionDescription connectionDescription;
  private final ISdoAttributeDescription[] attributeDescriptions;

  public AbstractSdoEntryHandler(ISdoLayerConnectionDescription connectionDescription,
      Iterable<ISdoAttributeDescription> attributeDescriptions) {
    this.connectionDescription = connectionDescription;
    // The identity transformer leaves every description object as it is, so only the container
    // changes from iterable to array.
    this.attributeDescriptions = CollectionUtilities.toArray(attributeDescriptions,
        ISdoAttributeDescription.class, new ITransformer<ISdoAttributeDescription, ISdoAttributeDescription>() {
          @Override
          public ISdoAttributeDescription transform(ISdoAttributeDescription input) {
            return input;
          }
        });

  }

  /**
   * Returns the stored array instance itself, so any change a caller makes to it is seen by every
   * other holder.
   */
  public ISdoAttributeDescription[] getAttributeDescriptions() {
    return attributeDescriptions;
  }

  protected ISdoLayerConnectionDescription getLayerConnectionDescription() {
    return connectionDescription;
  }

}
