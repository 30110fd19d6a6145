package gis.gisterm.management;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;

import gis.gisterm.KeyTableModel;
import gis.gisterm.map.DefaultTableFeatureFactory;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.TableFeatureFactory;
import gis.gisterm.map.TableFeatureProxySet;
import gis.gisterm.map.layer.datasource.vector.AbstractVectorQueryExecutable;
import gis.gisterm.map.layer.datasource.vector.IVectorDataTransformer;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;
import gis.gisterm.util.tablemodel.KtmUtilities;

/**
 * Diese Klasse ist eine <code>IQueryExecutable</code> für <code>KeyTabeModelQuery</code>s, die in
 * einem <code>KeyTableModelQueryHandler</code> eine durch eine <code>KeyTableModelQuery</code>
 * gegebene Anfrage stellt.
 */
public class KeyTableModelQueryExecutable extends AbstractVectorQueryExecutable {

  private final KeyTableModelQuery query;

  /**
   * Erzeugt ein <code>FeatureProxySet</code> aus den Records eines <code>KeyTableModel</code>.
   * <p>
   * Für jede Zeile in der <code>ktm</code> wird ein <code>TableFeatureProxy</code> angelegt. Die
   * Point Geometrie wird aus den Attributen gewonnen, die durch <code>eastCol</code> und
   * <code>northCol</code> gegeben sind.
   * 
   * @param ktm <code>KeyTableModel</code>
   * @param eastCol East Koordinate Attributindex in <code>ktm</code>
   * @param northCol North Koordinate Attributindex in <code>ktm</code>
   * 
   * @return <code>FeatureProxySet</code> aus Records eines <code>KeyTableModel</code>
   */
  public static FeatureProxySet mapPointTableModel(KeyTableModel ktm, int eastCol, int northCol) {
    TableFeatureFactory factory = new DefaultTableFeatureFactory();
    TableFeatureProxySet set = new TableFeatureProxySet(-1, -1); // TODO wo kriege ich Angaben zum
    // Koordinatensystem her?
    set.setEastColumnIndex(eastCol);
    set.setNorthColumnIndex(northCol);
    String[] columnNames = new String[ktm.getColumnCount()];
    for (int i = 0; i < ktm.getColumnCount(); i++) {
      columnNames[i] = ktm.getColumnName(i);
    }
    int[] keyCols = ktm.getKeyColumns();

    // One proxy per row, in row order. An empty table gives an empty set that is still typed
    // POINT.
    for (int i = 0; i < ktm.getRowCount(); i++) {
      Object[] keysOfRow = KtmUtilities.getRowKeys(ktm, keyCols, i);

      // Coordinates come back as Number, so integer and floating columns both work; they are
      // widened to double below.
      Number f1 = KtmUtilities.getCoordinate(ktm, i, eastCol);
      Number f2 = KtmUtilities.getCoordinate(ktm, i, northCol);

      IFeatureProxy p = factory.newTableFeatureProxy(set, keysOfRow, ktm);

      // rows without both coordinates get no geometry
      if (f1 != null && f2 != null) {
        p.setGeometry(new BasicPoint(f1.doubleValue(), f2.doubleValue()));
      }

      // Rows without geometry are still added, so the set size always equals the row count.
      set.addFeatureProxy(p);
    }
    // The type is set after filling, whatever share of rows actually got a point.
    set.setGeometryType(GeometryType.POINT);
    return set;
  }

  /**
   * Erzeugt ein <code>KeyTableModelQueryExecutable</code> für eine Query, die die KeyTableModel
   * Daten liest, die in dem <code>vectorDataTransformer</code> ggf. transformierten auf die
   * <code>worldBox</code> fallen.
   * 
   * @param query <code>KeyTableModelQuery</code>
   * @param worldBox <code>IWorldBox</code> im <code>vectorDatatransformer</code> Quellkoordinate
   *          System
   * @param vectorDataTransformer <code>IVectorDatatranformer</code>, mit dessen Hilfe die auf die
   *          <code>worldBox</code> fallenden Daten in Weltkoordinaten transformiert werden können
   * @param updateables Liste von IDataAfterGeoRequestUpdateable, die diese Daten aktualisiert
   * 
   * @throws TransformationFailedException Im Fehlerfall.
   */
  public KeyTableModelQueryExecutable(KeyTableModelQuery query, IWorldBox worldBox,
      IVectorDataTransformer vectorDataTransformer, IDataAfterGeoRequestUpdateable[] updateables) throws TransformationFailedException {
    // The superclass constructor is the only step here that can throw
    // TransformationFailedException.
    super(vectorDataTransformer, worldBox, updateables);
    this.query = query;
  }

  /**
   * Stellt über den <code>KeyTableModelQueryHandler</code> eine Fensterabfrage und bildet ein
   * gültiges Ergebnis auf Punkt-Features ab. Liefert sonst <code>null</code>.
   */
  @Override
  protected FeatureProxySet queryFeatures() throws Exception, InterruptedException {
    KeyTableModelQueryHandler handler = query.getKeyTableModelQueryHandler();
    if (handler != null) {

      // The window is passed in the source coordinate system, untransformed.
      Object[] result = handler.executeWindowQuery(getSourceSrsWorldBox(), query.getProperties());
      // Only a result of exactly four elements with the expected types is mapped. Anything else,
      // including null, makes this method return null.
      if (isResultMapPointTableDefinition(result)) {
        KeyTableModel ktm = (KeyTableModel) result[0];
        int eastCol = ((Integer) result[1]).intValue();
        int northCol = ((Integer) result[2]).intValue();
        return mapPointTableModel(ktm, eastCol, northCol);
      }
    }
    // Callers get null both when there is no handler and when the result is malformed; the two
    // cases look the same.
    return null;
  }

  @Override
  public QueryResultListener getQueryResultListener() {
    // Delegates on every call, so a listener set on the query after this executable was created is
    // still used.
    return this.query.getQueryResultListener();
  }

  private boolean isResultMapPointTableDefinition(Object[] result) {
    // The fourth element must be a non-null Integer, although its value is not read here.
    return (result != null && result.length == 4 && result[0] != null && result[0] instanceof KeyTableModel && result[1] != null
        && result[1] instanceof Integer && result[2] != null && result[2] instanceof Integer && result[3] != null && result[3] instanceof Integer);
  }

}
