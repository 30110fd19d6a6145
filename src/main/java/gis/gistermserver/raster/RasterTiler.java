/*
 * Cuts a source image into tiles over a given bounding box, encodes each tile as PNG and hands the
 * bytes to a subclass for storage in a tile table. doTile either runs once per pyramid plane of
 * the output raster type, using RasterTileSplitter with that plane's tile size, or, with no raster
 * type, walks a fixed grid held in one reused TileInfo. Every tile goes through
 * saveTileToDatabase, which splits again any tile whose PNG reaches the byte limit. The final
 * saveImageDataToDatabase overload writes a tile-info row and then a pixel row, taking tile IDs
 * from a counter shared across all planes of this instance.
 */
package gis.gistermserver.raster;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.geometry.basic.PyramidPlane;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.UnsupportedImageFileFormatException;
import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.Imaging;
import de.gallanix.tools.imaging.encoder.IImageEncoder;

import gis.gistermserver.abstraction.RasterAttributeMetaData;
import gis.gistermserver.raster.tiler.IRasterPlane;
import gis.gistermserver.raster.tiler.IRasterTile;
import gis.gistermserver.raster.tiler.RasterPlane;
import gis.gistermserver.raster.tiler.RasterTileInfo;
import gis.gistermserver.raster.tiler.RasterTileSplitter;
import gis.spatialadapter.management.MetaDataManager;
import gis.spatialadapter.management.SQLStatements;

import gk.util.Str;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;

import net.gallanix.commons.core.progress.IProgressMonitor;

public abstract class RasterTiler {

  /**
   * Encoded tiles of this many bytes or more are split instead of stored; the test is a strict
   * less-than, so exactly 60000 bytes also splits.
   */
  private final static int MAX_TILE_SIZE = 60000; // Bytes

  private final IImageRepresentation overallSourceImageRepresentation;
  private final OutputTileDescriptor outputTileDescriptor;
  private final String tileTableName;

  private final MetaDataManager metaData;
  private final SQLStatements sqlStats;
  /**
   * Incremented once per stored tile and never reset, so tile IDs start at 1 and keep rising
   * across planes, split pieces and repeated doTile calls on the same instance.
   */
  private int tileCounter = 0;

  public RasterTiler(
      IImageRepresentation sourceImage,
      OutputTileDescriptor outputTileDescriptor,
      String tileTableName,
      MetaDataManager metaData,
      SQLStatements stats) {
    overallSourceImageRepresentation = sourceImage;
    this.outputTileDescriptor = outputTileDescriptor;
    this.tileTableName = tileTableName;
    this.metaData = metaData;
    sqlStats = stats;
  }

  protected final OutputTileDescriptor getOutputTileDescriptor() {
    return outputTileDescriptor;
  }

  /**
   * Pyramid path: the splitter derives the layout from the envelope, the source image size and the
   * plane's suggested world tile size, and each tile is cut from the source and saved in order.
   * Any exception stops the plane at that tile and is rethrown as a TileException carrying only
   * the message. beginTask is called again on the same monitor for every plane.
   */
  private void tileImagePlane(
      IRasterPlane rasterPlane,
      Envelope envelope,
      double suggestedTileWidth,
      double suggestedTileHeight,
      IProgressMonitor progressMonitor)
      throws TileException {
    RasterTileInfo[] rasterTileInfos =
        RasterTileSplitter.createTileInfos(
            envelope, overallSourceImageRepresentation.getSize(), suggestedTileWidth, suggestedTileHeight);

    progressMonitor.beginTask("", rasterTileInfos.length);
    for (int index = 0; index < rasterTileInfos.length; index++) {
      try {
        IRasterTile rasterTile = rasterTileInfos[index].createTile(overallSourceImageRepresentation);
        saveTileToDatabase(rasterPlane, rasterTile, outputTileDescriptor.getJDBCConnection());
      } catch (Exception e) {
        e.printStackTrace();
        throw new TileException(e.getMessage());
      }
      progressMonitor.worked(1);

    }
  }

  /**
   * Grid path: the counts are ceiling divisions, e.g. an image 1000 px high with 300 px tiles
   * gives 3 + 1 = 4 rows. A tile pixel width or height of zero makes the int division throw
   * ArithmeticException.
   */
  private void tileImagePlane(TileInfo tileInfo, IProgressMonitor progressModel)
      throws TileException {
    
    int rowCount =
        tileInfo.getImagePixelHeight()
            / tileInfo.getTilePixelHeight()
              + (tileInfo.getImagePixelHeight() % tileInfo.getTilePixelHeight() != 0 ? 1 : 0);
    int columnCount =
        tileInfo.getImagePixelWidth()
            / tileInfo.getTilePixelWidth() 
              + (tileInfo.getImagePixelWidth() % tileInfo.getTilePixelWidth() != 0 ? 1 : 0);
    
    int nTiles = rowCount * columnCount;
    progressModel.beginTask("", nTiles);

    for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
      
      int rowEndPixel = (rowIndex + 1) * tileInfo.getTilePixelHeight(); 
      // A row is complete when its end pixel does not pass the image edge; otherwise it takes only
      // what is left, so the last row above gets 1000 - 3 * 300 = 100 px, and its world height is
      // the image height minus three tile heights.
      boolean rowComplete = (tileInfo.getImagePixelHeight() - rowEndPixel >= 0);
        int tileH =
            (rowComplete 
                  ? tileInfo.getTilePixelHeight()
                  : (tileInfo.getImagePixelHeight() - (rowIndex * tileInfo.getTilePixelHeight())));
       double tileSizeN =
          (rowComplete 
                ? tileInfo.getTileWorldHeight()
                : (tileInfo.getImageWorldHeight() - (rowIndex * tileInfo.getTileWorldHeight())));

      for (int columnIndex = 0; columnIndex < columnCount;  columnIndex++) {
        
        // Columns follow the same rule horizontally; when the width divides evenly, every column
        // is complete and there is no remainder tile.
        int columnEndPixel = (columnIndex + 1) * tileInfo.getTilePixelWidth(); 
        boolean columnComplete = (tileInfo.getImagePixelWidth() - columnEndPixel  >= 0);
        int tileW =
            (columnComplete 
                  ? tileInfo.getTilePixelWidth()
                  : (tileInfo.getImagePixelWidth() - (columnIndex * tileInfo.getTilePixelWidth())));
        double tileSizeE =
          (columnComplete 
                ? tileInfo.getTileWorldWidth() 
                : (tileInfo.getImageWorldWidth() - (columnIndex * tileInfo.getTileWorldWidth())));
        
        // One TileInfo object is overwritten for every tile and serves as both tile and plane, so
        // its current-tile fields must be set before the save and hold only until the next
        // iteration.
        tileInfo.setTileColumnIndex(columnIndex);
        tileInfo.setTileRowIndex(rowIndex);
        tileInfo.setCurrentTilePixelWidth(tileW);
        tileInfo.setCurrentTilePixelHeight(tileH);
        tileInfo.setCurrentTileWorldHeight(tileSizeN);
        tileInfo.setCurrentTileWorldWidth(tileSizeE);
        // Rows run downward from the image's top edge and columns rightward from its left edge:
        // row 2 with tile world height 50 and image max Y 1000 gets max Y 900.
        tileInfo.setCurrentWorldMaxY(tileInfo.getImageMaxWorldY() - rowIndex * tileInfo.getTileWorldHeight());        
        tileInfo.setCurrentWorldMinX(tileInfo.getImageMinWorldX() + columnIndex * tileInfo.getTileWorldWidth());
        try {
          IRasterTile rasterTile = tileInfo;          
          IRasterPlane rasterPlane = new RasterPlane(tileInfo);
          saveTileToDatabase(rasterPlane, rasterTile, outputTileDescriptor.getJDBCConnection());
        } catch (IllegalArgumentException iae) {
          iae.printStackTrace();
          System.out.println(tileInfo);
          throw new TileException(iae.getMessage());
        } catch (IOException ioe) {
          ioe.printStackTrace();
          throw new TileException(ioe.getMessage());
        }
        progressModel.worked(1);
      }
    }
  }

  /**
   * Plane 0 is encoded at full resolution and every other plane after scaling by 0.1, so a 1000 px
   * tile becomes about 100 px. If the PNG is below MAX_TILE_SIZE it goes to the subclass.
   * Otherwise the unscaled tile is split and each piece comes back through this method, to be
   * scaled and checked again, so the recursion ends only once every piece encodes below the limit.
   */
  private final void saveTileToDatabase(IRasterPlane rasterPlane, IRasterTile rasterTile, Connection conn)
      throws IOException, IllegalArgumentException {

    // Ziel = PNG-Format
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    if (rasterPlane.getPlaneId() == 0) {
      IImageRepresentation tileImage = rasterTile.getTileImageRepresentation();
      encodeToPNG(tileImage, bos);
    }
    else {
      IImageRepresentation tileImage = rasterTile.getTileImageRepresentation();
      IImageRepresentation scaledImage = tileImage.getScaledInstance(0.1);      
      encodeToPNG(scaledImage, bos);
    }    
    byte[] tilePixels = bos.toByteArray();
    bos.close();

    if (tilePixels.length < MAX_TILE_SIZE) {
      saveImageDataToDatabase(rasterPlane, rasterTile, conn, tilePixels, metaData, sqlStats);
    } else {
      splitTileAndSaveToDataBase(rasterPlane, rasterTile, conn);
    }
  }

  /**
   * Pieces keep the parent's plane and connection; each gets its own tile ID when stored, because
   * the counter advances per saved tile.
   */
  private void splitTileAndSaveToDataBase(
      IRasterPlane rasterPlane,
      IRasterTile rasterTile, Connection conn)
      throws IOException {
    IRasterTile[] newRasterTiles = RasterTileSplitter.split(rasterTile);
    for (int index = 0; index < newRasterTiles.length; index++) {
      saveTileToDatabase(rasterPlane, newRasterTiles[index], conn);
    }
  }
 

  /**
   * The envelope becomes the TileInfo as top edge, left edge, world height and world width: minX
   * 100, maxX 600, minY 50 and maxY 250 give (250, 100, 200, 500). Planes are tiled in the order
   * the raster type enumerates them.
   */
  private void run(IProgressMonitor progress, Envelope bBox)
      throws TileException {
    TileInfo tileInfo =
        new TileInfo(bBox.getMaxY(), bBox.getMinX(), bBox.getMaxY() - bBox.getMinY(), bBox.getMaxX() - bBox.getMinX(), overallSourceImageRepresentation);

    RasterAttributeMetaData rasterAttributeMetaData = outputTileDescriptor.getRasterType();
    
    if (rasterAttributeMetaData != null) {
         
      Enumeration planes = rasterAttributeMetaData.getAllPyramidPlanes();
      while(planes.hasMoreElements()) {
        PyramidPlane pyramidPlane = (PyramidPlane)planes.nextElement();
        // planeID is assigned before each RasterPlane is built from the shared tileInfo.
        tileInfo.planeID = pyramidPlane.getPlaneID();
        IRasterPlane rasterPlane = new RasterPlane(tileInfo);       
        double suggestedTileWidth = pyramidPlane.getTileSizeEasting();
        double suggestedTileHeight = pyramidPlane.getTileSizeNorthing(); 
        tileImagePlane(rasterPlane, bBox, suggestedTileWidth, suggestedTileHeight, progress);    
      }
    } else { // Bilder tiles mit None-Pyramide
      // Without a raster type, the grid path produces a single plane with ID 1.
      tileInfo.planeID = 1;
      tileImagePlane(tileInfo, progress);
    }
  }

  /**
   * A null bBox fails with NullPointerException when run reads its bounds; calling again on the
   * same instance continues the tile numbering.
   */
  public final void doTile(IProgressMonitor m, Envelope bBox) throws TileException {
    run(m, bBox);
  }

  /**
   * An unsupported PNG encoder becomes a RuntimeException, not an IOException: the pyramid path
   * wraps it in a TileException through its catch of Exception, while the grid path lets it
   * propagate.
   */
  private final void encodeToPNG(IImageRepresentation image, OutputStream outputStream) throws IOException {
    IImageEncoder encoder;
    try {
      encoder = Imaging.getDefault().getEncoder(image, ImageFileFormat.PNG);
    }
    catch (UnsupportedImageFileFormatException e) {
      throw new RuntimeException("PNG encoding not supported by Imaging.");
    }
    encoder.encode(outputStream);
  }

  /**
   * Subclass hook that receives the final PNG bytes together with the metadata manager and SQL
   * statements given to the constructor.
   */
  protected abstract void saveImageDataToDatabase(IRasterPlane rasterPlane,
      IRasterTile rasterTile, Connection conn, byte[] tilePixels,
      MetaDataManager metaData, SQLStatements stats) throws IOException;

  /**
   * Writes two rows per tile, with Str.getFormatted putting the table name into both statement
   * strings. The first insert holds the tile info in 14 parameters, the second the PNG bytes,
   * keyed by the same object ID, raster type ID, plane ID and tile ID. No commit or rollback is
   * issued here.
   */
  protected final void saveImageDataToDatabase(IRasterPlane rasterPlane,
      IRasterTile rasterTile, Connection conn, byte[] tilePixels,
      String tileInfoInsertStatementString,
      String pixelInsertStatementString) throws IOException {
    PreparedStatement statement = null;
    String statementStr = null;
    try {
      final RasterAttributeMetaData rasterType = getOutputTileDescriptor()
          .getRasterType();
      // The descriptor's object ID is cast to Long, so it must hold one.
      final long objID = ((Long) getOutputTileDescriptor().getObjectID()).longValue();
      // Gray levels are 2 to the power of the plane's bit depth, e.g. 8 bits gives 256.
      int grayLevels = (int) Math.round(Math.pow(2, rasterPlane.getBitDepth()));
      double centerOffset = rasterTile.getCurrentCenterOffset();
      double centerNorth = rasterTile.getCurrentWorldCenterY() + centerOffset;    
      double centerEast = rasterTile.getCurentWorldCenterX() + centerOffset;
      // The ID is taken before any insert, so a failed insert still uses up a number.
      tileCounter++;
      int tileID = tileCounter;
      statementStr = tileInfoInsertStatementString;
      statementStr = Str.getFormatted(statementStr, tileTableName);
      statement = conn.prepareStatement(statementStr);
      statement.setLong(1, objID);
      statement.setShort(2, rasterType.getID());
      statement.setShort(3, rasterPlane.getPlaneId());
      statement.setInt(4, tileID);
      statement.setDouble(5, centerNorth);   
      statement.setDouble(6, centerEast);
      // Parameters 7 to 10 are min Y, min X, max Y and max X; min Y and max X come from the
      // top-left corner and the tile's world size, e.g. max Y 900 and height 50 give min Y 850.
      statement.setDouble(7, rasterTile.getCurrentWorldMaxY() - rasterTile.getCurrentTileWorldHeight());
      statement.setDouble(8, rasterTile.getCurrentWorldMinX());
      statement.setDouble(9, rasterTile.getCurrentWorldMaxY());
      statement.setDouble(10, rasterTile.getCurrentWorldMinX() + rasterTile.getCurrentTileWorldWidth());
      statement.setInt(11,0);
      statement.setInt(12,0);
      statement.setInt(13, grayLevels);
      statement.setByte(14, rasterPlane.getImageType());
      statement.executeUpdate();
      // Closed here because the variable is reused for the second statement; the finally block
      // closes only the statement the variable holds last.
      statement.close();

      statementStr = pixelInsertStatementString;
      statementStr = Str.getFormatted(statementStr, tileTableName);
      statement = conn.prepareStatement(statementStr);
      statement.setLong(1, objID);
      statement.setShort(2, rasterType.getID());
      statement.setShort(3, rasterPlane.getPlaneId());
      statement.setInt(4, tileID);
      statement.setBinaryStream(5, new ByteArrayInputStream(tilePixels), tilePixels.length);    
      statement.executeUpdate();
    } catch (SQLException sqle) {
      sqle.printStackTrace();
      System.err.println("Saving tile into table " + tileTableName 
          + " failed."
          + "\nSQL-string: "
          + statementStr);
      throw new IOException(sqle.getMessage());
    } finally {
      DbUtilities.close(statement);
    }
  }

}
