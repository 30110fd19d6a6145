/*
 * Each test copies the districts sample into a temporary directory, loads it through the map file
 * as a FeatureLayer and edits it with one ShapefileLayerEditStrategy. The fields directory, layer
 * and selection hold the loaded state. load replaces all three, so it is called again after each
 * save to read back what reached the files. feature finds districts by their ID attribute, not by
 * position. values builds the attribute page in the order getEditableAttributes gives. Both
 * therefore keep working after a reload that orders features differently.
 */
package de.gallanix.gis.shapefile.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.WKTReader;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.RenderQuality;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureLayerSelection;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePair;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.gisterm.map.theme.LayerWithThemeLayerId;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.action.MergeObjectsSaveStrategy;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.action.SplitObjectSaveStrategy;
import de.gallanix.gis.gisterm.pro.edit.layer.FeatureSaveException;
import de.gallanix.gis.shapefile.conversion.ShapefileCommitStrategy;
import de.gallanix.gis.shapefile.conversion.ShapefileConversionFilesHandler;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.layer.datasource.DataProviderActivityState;
import gis.gisterm.map.model.MapModelUtilities;
import gis.services.mml.MMLService;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Shapefile edits as the edit menu saves them: merge and split in a transaction on a working copy,
 * a failed merge, and the column definitions that each rewrite of the .dbf keeps.
 */
public class ShapefileLayerEditStrategyTest
{
  /**
   * The shapefile parts that are copied and later compared byte for byte.
   */
  private static final String[] EXTENSIONS = { ".shp", ".shx", ".dbf" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

  /**
   * One strategy instance per test, since JUnit creates a new test object for each test method.
   */
  private final ShapefileLayerEditStrategy strategy = new ShapefileLayerEditStrategy();
  private File directory;
  private FeatureLayer layer;
  private FeatureLayerSelection selection;

  @BeforeClass
  public static void start()
  {
    GisTermStarter.initFramework(new File("config").getAbsoluteFile().toURI().toString(), new ConfigurationSettings()); //$NON-NLS-1$
  }

  @Test
  public void mergeAndSplitAreEachWrittenInOneTransaction() throws Exception
  {
    // The sample holds four districts. IDs 1 and 2 are merged into one feature that keeps ID 1.
    load(copySample());
    IFeatureProxy northWest = feature(1);
    IFeatureProxy northEast = feature(2);
    // The union is computed before saving so that its area can be compared after the reload.
    Geometry union = northWest.getGeometry().union(northEast.getGeometry());
    // values(1, "North", 2.16) lists ID, NAME and AREA_KM2 in editable-attribute order, the order
    // the header check in the third test shows.
    new MergeObjectsSaveStrategy(new IFeatureProxy[] { northWest, northEast }, strategy, selection, union)
        .saveWith(values(1, "North", 2.16)); //$NON-NLS-1$

    load(directory);
    // Reading the saved files back: four districts, minus the two merged, plus their merge, gives
    // 3.
    assertEquals(3, layer.getFeatureProxySet().getFeatureProxyCount());
    assertEquals(union.getArea(), feature(1).getGeometry().getArea(), 1e-6);
    assertEquals("North", feature(1).getAttributeValue("NAME")); //$NON-NLS-1$ //$NON-NLS-2$

    // The cut square spans x 2000 to 3500 and y 1800 to 3500. The merged North splits into the
    // part outside it, kept as ID 1, and the part inside it, saved as the new ID 5.
    Geometry cut = new WKTReader().read("POLYGON ((2000 1800, 3500 1800, 3500 3500, 2000 3500, 2000 1800))"); //$NON-NLS-1$
    IFeatureProxy north = feature(1);
    new SplitObjectSaveStrategy(north, strategy, selection, north.getGeometry().difference(cut),
        north.getGeometry().intersection(cut)).saveWith(values(5, "North East", 1.05)); //$NON-NLS-1$

    load(directory);
    // The 3 features plus the new split part give 4.
    assertEquals(4, layer.getFeatureProxySet().getFeatureProxyCount());
    assertEquals(union.intersection(cut).getArea(), feature(5).getGeometry().getArea(), 1e-6);
    assertEquals(union.difference(cut).getArea(), feature(1).getGeometry().getArea(), 1e-6);
    // Once the save has finished, no transactional copy of the .shp remains beside the original.
    assertFalse(new File(directory, "districts" + ShapefileConversionFilesHandler.TRANSACTIONAL_SHAPEFILE_SUFFIX + ".shp").exists()); //$NON-NLS-1$ //$NON-NLS-2$
  }

  @Test
  public void aMergeThatFailsLeavesTheFilesAsTheyWere() throws Exception
  {
    load(copySample());
    try
    {
      // the attributes of another district are refused as a duplicate
      new MergeObjectsSaveStrategy(new IFeatureProxy[] { feature(1), feature(2) }, strategy, selection,
          feature(1).getGeometry().union(feature(2).getGeometry())).saveWith(values(3, "South West", 0.9)); //$NON-NLS-1$
      fail("merged"); //$NON-NLS-1$
    }
    catch (FeatureSaveException expected)
    {
      // the transaction was rolled back
    }
    // Every part must equal the untouched sample byte for byte, so a rollback that leaves any
    // changed byte fails here.
    for (String extension : EXTENSIONS)
    {
      assertArrayEquals(extension, Files.readAllBytes(new File("config/samples/districts" + extension).toPath()), //$NON-NLS-1$
          Files.readAllBytes(new File(directory, "districts" + extension).toPath())); //$NON-NLS-1$
    }
  }

  @Test
  public void successiveEditsKeepTheColumnDefinitions() throws Exception
  {
    load(copySample());
    // Two attribute saves on district 4, with a reload between them, so the second rewrite of the
    // .dbf starts from the file that the first rewrite wrote.
    strategy.applyAttributeChanges(selection, feature(4), values(4, "South East", 1.25)); //$NON-NLS-1$
    load(directory);
    strategy.applyAttributeChanges(selection, feature(4), values(4, "South-East", 1.5)); //$NON-NLS-1$

    // The header is read back in AUTO_COMMIT mode. The expected string lists each column as name,
    // type and size, and AREA_KM2 must still be DOUBLE(8,2) after both rewrites.
    assertEquals("ID INTEGER(4)\nNAME STRING(20)\nAREA_KM2 DOUBLE(8,2)\n", new ShapefileFeatureLayerHelper(layer) //$NON-NLS-1$
        .readShapefileHeaderData(ShapefileCommitStrategy.AUTO_COMMIT).getAttributeInfo().toString());
    load(directory);
    // ID must still read back as an Integer and AREA_KM2 as exactly 1.5, so the rewrites changed
    // neither column's type.
    assertEquals(Integer.valueOf(4), feature(4).getAttributeValue("ID")); //$NON-NLS-1$
    assertEquals(1.5, ((Number) feature(4).getAttributeValue("AREA_KM2")).doubleValue(), 0.0); //$NON-NLS-1$
  }

  /**
   * Copies the three parts into a new temporary directory and returns that directory, so edits
   * only ever touch the copy.
   */
  private File copySample() throws Exception
  {
    File copy = Files.createTempDirectory("edit").toFile(); //$NON-NLS-1$
    for (String extension : EXTENSIONS)
    {
      Files.copy(new File("config/samples/districts" + extension).toPath(), new File(copy, "districts" + extension).toPath()); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return copy;
  }

  /**
   * Points the sample map file at the given directory, loads it, requests the layer's data and
   * waits until the provider reports FINISHED. The wait polls at most 100 times at 100 ms, about
   * ten seconds. After that it returns anyway, and feature then throws AssertionError for any ID
   * not yet read.
   */
  private void load(File shapefileDirectory) throws Exception
  {
    directory = shapefileDirectory;
    String mml = new String(Files.readAllBytes(new File("config/samples/districts.mml").toPath()), StandardCharsets.UTF_8) //$NON-NLS-1$
        .replace("$SYSTEM{GISTERMAPP}samples/districts", new File(directory, "districts").toURI().toString()); //$NON-NLS-1$ //$NON-NLS-2$
    IMapModel map = MMLService.loadMap(new StringReader(mml));
    // Takes the first layer together with its theme layer id, which the selection below needs.
    LayerWithThemeLayerId<GenericLayer> loaded = MapModelUtilities.getAllLayersWithThemeLayerId(map.getThemeModel())[0];
    MapModelUtilities.sendLayerDataRequest(new DefaultRenderContext(96, null, RenderQuality.NORMAL), loaded);
    layer = (FeatureLayer) loaded.getLayer();
    // A new selection on each load, so it refers to the layer that was just loaded.
    selection = new FeatureLayerSelection(loaded.getThemeLayerId(), layer);
    for (int i = 0; i < 100 && layer.getFeatureLayerDataProvider().getActivityState() != DataProviderActivityState.FINISHED; i++)
    {
      Thread.sleep(100);
    }
  }

  /**
   * Returns the first feature whose ID attribute equals id as an Integer, so an ID read as another
   * number type would not match. Throws AssertionError when no feature matches.
   */
  private IFeatureProxy feature(int id)
  {
    for (IFeatureProxy feature : layer.getFeatureProxySet())
    {
      if (Integer.valueOf(id).equals(feature.getAttributeValue("ID"))) //$NON-NLS-1$
      {
        return feature;
      }
    }
    throw new AssertionError("no feature " + id); //$NON-NLS-1$
  }

  /** The values of the attribute page, in the order of the layer's editable attributes. */
  private AttributeValuePairList values(Object... values) throws Exception
  {
    // values must hold at least as many entries as there are editable attributes, or an
    // ArrayIndexOutOfBoundsException is thrown. Any extra entries are ignored.
    IColumnAttribute[] attributes = strategy.getEditableAttributes(layer).getAllColumnAttributes();
    AttributeValuePair[] pairs = new AttributeValuePair[attributes.length];
    for (int i = 0; i < pairs.length; i++)
    {
      pairs[i] = new AttributeValuePair(attributes[i], values[i]);
    }
    return new AttributeValuePairList(pairs);
  }
}
