package de.gallanix.smartgraphics.view;

import de.gallanix.smartgraphics.view.tool.AbstractGraphicsEditorTool;
import de.gallanix.smartgraphics.view.tool.GraphicsEditorMouseEvent;
import de.gallanix.smartgraphics.view.tool.IGraphicsEditorContext;
import de.gallanix.smartgraphics.view.tool.IGraphicsEditorTool;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.mousecursor.CursorId;

/**
 * The tools of one graphics editor and which of them is active. The select-and-interact tool is
 * active at first; while it is, the editor itself selects, moves and resizes objects, and the tool
 * shows the move cursor over objects.
 */
public class GraphicsEditorTools {

  private final IGraphicsEditorTool selectAndInteractTool = new AbstractGraphicsEditorTool() {
    @Override
    public void mouseMoved(GraphicsEditorMouseEvent mouseEvent, IGraphicsEditorContext editorContext) {
      boolean overObject = editorContext.getGraphicsObjectFinder().getObjectAt(
          mouseEvent.getTransformedPoint()) != null;
      editorContext.getCurrentMouseCursorModel().setValue(overObject ? CursorId.MOVE : CursorId.DEFAULT);
    }
  };

  private final ObjectModel<IGraphicsEditorTool> selectedToolModel = new ObjectModel<IGraphicsEditorTool>(
      selectAndInteractTool);

  public IGraphicsEditorTool getSelectAndInteractTool() {
    return selectAndInteractTool;
  }

  public ObjectModel<IGraphicsEditorTool> getSelectedToolModel() {
    return selectedToolModel;
  }
}
