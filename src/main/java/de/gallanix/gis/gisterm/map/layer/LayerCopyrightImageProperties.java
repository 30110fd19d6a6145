package de.gallanix.gis.gisterm.map.layer;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.cadenza.core.util.position.Anchor;

public class LayerCopyrightImageProperties {

  private Anchor anchor = Anchor.NORTH_EAST;
  private IPrintNamedFilePath imageFilePath;
  private boolean visible = false;

  public Anchor getAnchor() {
    return anchor;
  }

  public IPrintNamedFilePath getImageFilePath() {
    return imageFilePath;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setAnchor(Anchor anchor) {
    this.anchor = anchor;
  }

  public void setImageFilePath(IPrintNamedFilePath imageFilePath) {
    this.imageFilePath = imageFilePath;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void adaptTo(LayerCopyrightImageProperties properties) {
    // Copies all three settings from the given instance; a null argument throws
    // NullPointerException.
    setImageFilePath(properties.getImageFilePath());
    setVisible(properties.isVisible());
    setAnchor(properties.getAnchor());
  }

}
