package net.gallanix.commons.swing.dialog.core;

import java.awt.Image;
import java.awt.Window;

/**
 * Settings that apply to all dialogs of the application, such as the window icon.
 */
public final class DialogDefaults
{
  private static final DialogDefaults INSTANCE = new DialogDefaults();

  private Image frameIconImage;

  private DialogDefaults()
  {
  }

  public static DialogDefaults getInstance()
  {
    return INSTANCE;
  }

  public Image getFrameIconImage()
  {
    return frameIconImage;
  }

  public void setFrameIconImage(Image frameIconImage)
  {
    this.frameIconImage = frameIconImage;
  }

  /** Gives the window the default icon, if one is set. */
  public void applyTo(Window window)
  {
    if (frameIconImage != null)
    {
      window.setIconImage(frameIconImage);
    }
  }
}
