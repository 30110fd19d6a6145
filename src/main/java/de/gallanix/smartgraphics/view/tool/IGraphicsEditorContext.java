package de.gallanix.smartgraphics.view.tool;

import de.gallanix.smartgraphics.util.xor.IXorGraphicsObjectContainer;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.mousecursor.CursorId;

/**
 * What a graphics editor offers its tools: finding objects, XOR feedback and the mouse cursor.
 */
public interface IGraphicsEditorContext {

  public IGraphicsObjectFinder getGraphicsObjectFinder();

  public IXorGraphicsObjectContainer getXorContainer();

  public ObjectModel<CursorId> getCurrentMouseCursorModel();
}
