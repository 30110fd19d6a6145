/*
 * A navigator leaf node for a sketch palette stored as a repository file, which also acts as the
 * palette provider. The palette is read lazily on the first getSketchPalette call. The node opens
 * its resource URL, parses the stream as an XML document and hands it to SketchPalettePersister
 * together with the resource resolver. Later calls return the cached instance.
 */
package de.gallanix.gisterm.pro.sketchlayer.palette;

import de.gallanix.cadenza.core.navigator.RepositoryFileNodeData;
import de.gallanix.cadenza.core.objecttype.IObjectTypeRegistry;
import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.gis.gisterm.map.layer.sketch.palette.ISketchPaletteProvider;
import de.gallanix.gis.gisterm.map.layer.sketch.palette.SketchPalette;
import de.gallanix.gis.gisterm.map.layer.sketch.palette.persistence.SketchPalettePersister;
import de.gallanix.gisterm.pro.GisTermProIconResources;
import de.gallanix.lfu.navigator.node.DefaultNavigationNode;
import de.gallanix.lfu.navigator.node.VisibleTypeNavigationNodeConfiguration;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;

import java.io.IOException;
import java.io.InputStream;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Document;

public class SketchPaletteNode extends DefaultNavigationNode implements ISketchPaletteProvider {

  /**
   * Null until the first successful read. It is not final because it is filled lazily.
   */
  private SketchPalette sketchPalette;
  private final RepositoryFileNodeData nodeData;
  private final IStringResolver resourceResolver;

  public SketchPaletteNode(
      IObjectTypeRegistry objectTypeRegistry,
      RepositoryFileNodeData nodeData,
      IStringResolver resourceResolver) {
    super(new VisibleTypeNavigationNodeConfiguration(objectTypeRegistry, nodeData, GisTermProIconResources.SKETCH_PALATTE_ICON));
    Ensure.ensureArgumentNotNull(resourceResolver);
    this.nodeData = nodeData;
    this.resourceResolver = resourceResolver;
    setAllowsChildren(false);
  }

  @Override
  public SketchPalette getSketchPalette() throws DisyIOException {
    // If a read fails, the field stays null, so the next call tries again from scratch.
    if (sketchPalette == null) {
      InputStream inputStream = null;
      try {
        inputStream = nodeData.getResourceUrl().openStream();
        Document document = DocumentUtilities.read(inputStream);
        sketchPalette = new SketchPalettePersister().readPalette(document, resourceResolver);
      }
      catch (IOException e) {
        // I/O failures while opening or parsing reach callers as DisyIOException.
        throw new DisyIOException(e);
      }
      finally {
        // Closes the stream on both the success path and the failure path.
        IOUtilities.close(inputStream);
      }
    }
    return sketchPalette;
  }
}
