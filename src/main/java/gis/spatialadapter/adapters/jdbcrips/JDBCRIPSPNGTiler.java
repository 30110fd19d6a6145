/*
 * Replaces the database save step of RasterTiler. It looks up the two tile insert statements by
 * their RIPSSQLStatements keys and passes them, together with the plane, tile, connection and
 * pixel bytes, to the inherited overload that takes both statement strings.
 */
package gis.spatialadapter.adapters.jdbcrips;

import de.gallanix.tools.imaging.IImageRepresentation;

import gis.gistermserver.raster.OutputTileDescriptor;
import gis.gistermserver.raster.RasterTiler;
import gis.gistermserver.raster.tiler.IRasterPlane;
import gis.gistermserver.raster.tiler.IRasterTile;
import gis.spatialadapter.management.MetaDataManager;
import gis.spatialadapter.management.SQLStatements;

import java.io.IOException;
import java.sql.Connection;

public class JDBCRIPSPNGTiler extends RasterTiler {
  
    public JDBCRIPSPNGTiler (IImageRepresentation sourceImage,
        OutputTileDescriptor oDescr, String tileTableName, 
        MetaDataManager metaData, RIPSSQLStatements stats) {
      super(sourceImage, oDescr, tileTableName, metaData, stats);
    }

    @Override  
    protected void saveImageDataToDatabase(
        IRasterPlane rasterPlane, IRasterTile rasterTile, 
        Connection conn, byte[] tilePixels, MetaDataManager metaData, SQLStatements sqlStats) throws IOException {
      metaData.getFeatureSchema();
      // The statements are looked up in the sqlStats argument, not in the statements given to the
      // constructor, so both keys must be present in the object passed here.
      String p1InsertStatementString = sqlStats.getStatement(RIPSSQLStatements.KEY_VALUE_INSERT_NEW_TILE_V2P1);
      String p2InsertStatementString = sqlStats.getStatement(RIPSSQLStatements.KEY_VALUE_INSERT_NEW_TILE_V2P2);
      saveImageDataToDatabase(
          rasterPlane, 
          rasterTile, 
          conn, tilePixels, p1InsertStatementString, p2InsertStatementString);
    }

}
