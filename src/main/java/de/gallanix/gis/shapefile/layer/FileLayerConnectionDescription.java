/*
 * A layer connection description that only wraps a file connection description and returns it
 * unchanged; ShapefileLayerDescription creates one in each constructor.
 */
package de.gallanix.gis.shapefile.layer;

public class FileLayerConnectionDescription implements IFileLayerConnectionDescription {

  private final IFileConnectionDescription connectionDescription;

  public FileLayerConnectionDescription(IFileConnectionDescription connectionDescription) {
    this.connectionDescription = connectionDescription;
  }

  @Override
  public IFileConnectionDescription getConnectionDescription() {
    return connectionDescription;
  }

}
