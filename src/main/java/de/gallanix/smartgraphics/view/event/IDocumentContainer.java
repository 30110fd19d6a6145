package de.gallanix.smartgraphics.view.event;

import de.gallanix.smartgraphics.model.IGraphicsDocument;

/**
 * The editor view showing a document, with the objects the user has selected in it.
 */
public interface IDocumentContainer {

  public IGraphicsDocument getDocument();

  public void clearSelection();
}
