/*
 * Singleton image provider that passes every image and icon request to an ImageProvider rooted at
 * the gis/gisterm/icons resource location, so the relative paths given to its methods resolve
 * under that location.
 */
package gis.gisterm;

import de.gallanix.lib.image.ImageProvider;

import java.awt.Image;

import javax.swing.Icon;

import net.gallanix.commons.swing.image.IImageProvider;

/**
 * 在包"gis/gisterm/icons"里保存了GIS系统的相关图标文件
 */
public class GisTermIcons implements IImageProvider {

  /**
   * Built when the class loads; the private constructor stops any other instance from being made.
   */
  private static final GisTermIcons instance = new GisTermIcons();

  public static GisTermIcons getInstance() {
    return instance;
  }

  /**
   * Initialized during construction of the static instance, so the provider is ready when
   * getInstance returns.
   */
  private IImageProvider provider = createImageProvider();

  private GisTermIcons() {
    // to be singleton
  }

  private IImageProvider createImageProvider() {
    String relativeLocation = "gis/gisterm/icons";

    return new ImageProvider(relativeLocation, true);
  }

  // Methods of the image provider, delegating to it.
  @Override
  @Deprecated
  public Image getAnimatedImage(String relativePath) {
    return provider.getAnimatedImage(relativePath);
  }

  @Override
  public Icon getAnimatedImageIcon(String relativePath) {
    return provider.getAnimatedImageIcon(relativePath);
  }

  @Override
  @Deprecated
  public Image getImage(String relativePath) {
    return provider.getImage(relativePath);
  }

  @Override
  public Icon getImageIcon(String relativePath) {
    return provider.getImageIcon(relativePath);
  }
}
