/*
 * Holds one ImageResolution as an ObjectModel value. The typed getter and setter only forward to
 * getValue and setValue, so both reach the same stored value.
 */
package de.gallanix.lib.gui.print;

import net.gallanix.commons.core.model.ObjectModel;

import de.gallanix.lib.image.ImageResolution;

/**
 * Model of a chosen image resolution.
 */
public class ImageResolutionModel extends ObjectModel<ImageResolution>
{
  public ImageResolutionModel(final ImageResolution resolution)
  {
    super(resolution);
  }

  public ImageResolution getImageResolution()
  {
    return getValue();
  }

  public void setImageResolution(final ImageResolution resolution)
  {
    setValue(resolution);
  }
}
