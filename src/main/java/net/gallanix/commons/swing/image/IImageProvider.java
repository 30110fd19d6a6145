package net.gallanix.commons.swing.image;

import java.awt.Image;

import javax.swing.Icon;

/**
 * Loads images by paths relative to a location of its own.
 */
public interface IImageProvider
{
  Image getImage(String relativePath);

  Icon getImageIcon(String relativePath);

  /** Image that keeps animating (such as an animated GIF). */
  Image getAnimatedImage(String relativePath);

  Icon getAnimatedImageIcon(String relativePath);
}
