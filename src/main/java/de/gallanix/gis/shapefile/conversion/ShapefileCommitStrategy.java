package de.gallanix.gis.shapefile.conversion;

/**
 * Chooses the path that shapefile edits are written to.
 */
public enum ShapefileCommitStrategy {

  AUTO_COMMIT {
    @Override
    public String getWorkingCopyPath(String originalShapefilePath) {
      // Changes are written directly to the original files.
      return originalShapefilePath;
    }
  },
  TRANSACTION {
    // The path gets the transactional suffix, e.g. "/data/roads" becomes
    // "/data/roads_gisterm_transaction".
    @Override
    public String getWorkingCopyPath(String originalShapefilePath) {
      // Changes are written to separate transactional files.
      return ShapefileConversionFilesHandler.getTransactionalShapeFilePath(originalShapefilePath);
    }
  };

  public abstract String getWorkingCopyPath(String originalShapefilePath);

}
