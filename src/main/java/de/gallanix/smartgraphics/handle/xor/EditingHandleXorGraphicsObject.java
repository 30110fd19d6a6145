/*
 * Paints the XOR feedback for a selected object's edit box. The base class puts the graphics into
 * XOR mode, then paintObjects draws the optional box outline, filled squares for the supported
 * handles and hollow squares for the transparent ones. Handle squares come from an
 * EditingHandleBox built from the same rectangle, so they match the squares that getHandleType
 * tests against for an equal box.
 */
package de.gallanix.smartgraphics.handle.xor;

import de.gallanix.smartgraphics.handle.EditHandleType;
import de.gallanix.smartgraphics.handle.EditingHandleBox;
import de.gallanix.smartgraphics.util.xor.AbstractXorGraphicsObject;
import de.gallanix.smartgraphics.util.xor.XorOptions;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * The edit box of a selected graphics object: its outline and its handles, supported handles
 * filled, transparent ones as outlines only.
 */
public class EditingHandleXorGraphicsObject extends AbstractXorGraphicsObject {

  private final EditingHandleBox handleBox;

  private final EditHandleType[] supportedHandles;

  private final EditHandleType[] transparentHandles;

  private final boolean drawBox;

  /**
   * All eight handles, filled, with the outline.
   */
  public EditingHandleXorGraphicsObject(Rectangle box) {
    this(box, EditHandleType.RESIZE_HANDLES, new EditHandleType[0], true);
  }

  public EditingHandleXorGraphicsObject(Rectangle box, EditHandleType[] supportedHandles,
      EditHandleType[] transparentHandles, boolean drawBox) {
    super(XorOptions.DEFAULT);
    this.handleBox = new EditingHandleBox(box);
    // Both arrays are cloned, so later changes by the caller don't alter what is painted.
    this.supportedHandles = supportedHandles.clone();
    this.transparentHandles = transparentHandles.clone();
    this.drawBox = drawBox;
  }

  @Override
  protected void paintObjects(Graphics g) {
    if (drawBox) {
      Rectangle box = handleBox.getBox();
      g.drawRect(box.x, box.y, box.width, box.height);
    }
    for (EditHandleType handle : supportedHandles) {
      Rectangle r = handleBox.getHandleRectangle(handle);
      g.fillRect(r.x, r.y, r.width, r.height);
    }
    for (EditHandleType handle : transparentHandles) {
      Rectangle r = handleBox.getHandleRectangle(handle);
      // Width and height are reduced by one because drawRect covers width+1 by height+1 pixels.
      // The hollow square therefore spans the same 7 by 7 pixels as a filled one.
      g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
    }
  }
}
