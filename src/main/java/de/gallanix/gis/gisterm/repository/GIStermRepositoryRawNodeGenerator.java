/*
 * Fills the raw navigator tree with one node per repository item met during the context's
 * repository walk. getObjectTypes names the ten object types this generator reports, and
 * addRawNodes hands the walk a handler that builds the nodes.
 */
package de.gallanix.gis.gisterm.repository;

import de.gallanix.cadenza.core.navigator.IRawNodeGenerator;
import de.gallanix.cadenza.core.navigator.IRawNodeGeneratorContext;
import de.gallanix.cadenza.core.navigator.ItemNodeData;
import de.gallanix.cadenza.core.repository.IRepositoryFolderDescription;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.walk.IRepositoryNodeHandler;

public class GIStermRepositoryRawNodeGenerator implements IRawNodeGenerator {

  @Override
  public String[] getObjectTypes() {
    // A new array is built on each call, so a caller that changes it does not affect later
    // results.
    return new String[] {"MML", "Layer", "Shapefile", "RasterCatalog", "LML", "ExternalMML",
        "ExternalLayer", "ExternalShapefile", "ExternalRasterCatalog", "ExternalLML"};
  }

  @Override
  public void addRawNodes(final IRawNodeGeneratorContext context) {
    final IRepositoryNodeHandler nodeHandler = new IRepositoryNodeHandler() {
      @Override
      public void handleRepositoryNode(String repositoryName, String[] path,
          String[] pathInRepository, IRepositoryItemDescription itemDesc) {
        // Each item node carries its repository name and item description, resolved against the
        // context's object type registry.
        ItemNodeData data =
            new ItemNodeData(repositoryName, itemDesc, context.getObjectTypeRegistry());
        context.getRawNavigatorTree().addNode(path, data);
      }

      // Folders produce no node of their own here.
      @Override
      public void handleRepositoryNode(String repositoryName, String[] fullPath,
          String[] pathInRepository, IRepositoryFolderDescription folderDesc) {
        // do nothing
      }
    };
    context.walkRepository(nodeHandler);
  }
}
