package de.gallanix.smartgraphics.model.objects.types;

/**
 * The kind of a graphics object in a document (text, line, image, ...). Processings decide by the
 * types of the selected objects whether they apply.
 */
public interface IGraphicsObjectType {
}
