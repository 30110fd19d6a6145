package de.gallanix.smartgraphics.view.tool;

/**
 * A tool that ignores every event; subclasses handle the ones they need.
 */
public abstract class AbstractGraphicsEditorTool implements IGraphicsEditorTool {

  @Override
  public void mousePressed(GraphicsEditorMouseEvent mouseEvent, IGraphicsEditorContext editorContext) {
    // not handled
  }

  @Override
  public void mouseDragged(GraphicsEditorMouseEvent mouseEvent, IGraphicsEditorContext editorContext) {
    // not handled
  }

  @Override
  public void mouseReleased(GraphicsEditorMouseEvent mouseEvent, IGraphicsEditorContext editorContext) {
    // not handled
  }

  @Override
  public void mouseMoved(GraphicsEditorMouseEvent mouseEvent, IGraphicsEditorContext editorContext) {
    // not handled
  }

  @Override
  public void editCanceled(IGraphicsEditorContext editorContext) {
    // not handled
  }
}
