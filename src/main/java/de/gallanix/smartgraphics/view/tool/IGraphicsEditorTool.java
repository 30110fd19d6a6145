package de.gallanix.smartgraphics.view.tool;

/**
 * The mouse behaviour of a graphics editor, one tool active at a time.
 */
public interface IGraphicsEditorTool {

  public void mousePressed(GraphicsEditorMouseEvent mouseEvent, IGraphicsEditorContext editorContext);

  public void mouseDragged(GraphicsEditorMouseEvent mouseEvent, IGraphicsEditorContext editorContext);

  public void mouseReleased(GraphicsEditorMouseEvent mouseEvent, IGraphicsEditorContext editorContext);

  public void mouseMoved(GraphicsEditorMouseEvent mouseEvent, IGraphicsEditorContext editorContext);

  /** the edit in progress is abandoned, e.g. by escape or another tool being chosen */
  public void editCanceled(IGraphicsEditorContext editorContext);
}
