/*
 * Builds a polygon map layer by binning the rows of a table into a regular grid and reducing the
 * values in each cell with an aggregation function. The constructor checks the column indices and
 * then derives the grid extent. That extent comes either from the configured bounding box or from
 * every row with numeric east and north values. It is kept in the shared bounds field, and the
 * cell size or cell count missing from the grid properties is filled in from it.
 * classifyTableModel then drops each row into its cell, aggregates each cell and writes one result
 * row per cell into a keyed table. It adds a rectangle feature for each cell with a defined
 * result, or for every cell if configured. redoTheJob repeats these steps with properties read
 * again from the parameter panel, after freeing the existing features.
 */
package gis.services.gridaggregation;

import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.util.GeometryUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.DefaultKeyTableModel;
import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.maplayer.IMapLayerPropertiesDialog;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxy;
import gis.gisterm.map.TableFeatureProxy;
import gis.gisterm.map.TableFeatureProxySet;
import gis.services.BusyUtilities;
import gis.services.ServiceUtilities;
import gis.services.iso.engine.Bounds3d;

import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.table.TableModel;

import net.gallanix.commons.core.progress.IProgressMonitor;

/**
 * A map layer that transforms a flat DataModel model into a model representing a grid surface
 * A DataModel is transformed in a grid of dynamic cells. Of the flat DataModel, a east and a northing attribute are used
 * to position each value into the corresponding cell of the grid. An aggregation function is applied to aggregate the
 * values of the cell to one.
 */
@Deprecated
public class GridSurfaceLayer extends FeatureLayer {

  private static final Logger LOGGER = Logging.getLogger(GridSurfaceLayer.class);

  private static final String INVALID_TYPE_MSG = "type parameter must be on of CELL_SIZE or CELL_AMOUNT.";
  private static final String NO_CELL_AMOUNT = "Type CELL_AMOUNT set, but no amount width or amount height given.";
  private static final String NO_CELL_SIZE = "Type CELL_SIZE set, but no cell width or cell height given.";
  private static final String NO_ATTRIBUTE =
      "Parameter attribute of GridProperties is null or doesn't exist in given table model.";
  private static final String INVALID_EAST_COORD =
      "Index of east coordinate is greater than number of columns of table model.";
  private static final String INVALID_NORTH_COORD =
      "Index of north coordinate is greater than number of columns of table model.";
  private static final String NEGATIVE_EAST_COORD = "Index of east coordinate is negative.";
  private static final String NEGATIVE_NORTH_COORD = "Index of north coordinate is negative.";
  private static final String NO_EXTENT =
      "Table model has no row with numeric east and north coordinates, and GridProperties has no bounding box.";

  /**
   * Selects the flow in the main constructor, which rejects any other value. Both flows run the
   * same computation and differ only in the message thrown when the grid properties hold neither
   * positive counts nor positive sizes.
   */
  @Deprecated
  public static final int CELL_SIZE = 0;

  @Deprecated
  public static final int CELL_AMOUNT = 1;

  /**
   * Stretches the extent by 0.1 percent before dividing it into cells, so a point lying exactly on
   * the maximum edge still floors into the last cell. With an extent of 0 to 100 and 10 cells the
   * width becomes 10.01, and floor(100 / 10.01) is 9 instead of an out-of-range 10.
   */
  private static final float CONST_CORECTURE_SCALE_FACTOR = 1.001f;

  /**
   * Names of the first five columns of the result table built in classifyTableModel; the sixth
   * column takes the name of the selected attribute.
   */
  private static final String RES_ID_COL_NAME = "id";

  private static final String RES_EAST_COL_NAME = "east";

  private static final String RES_NORTH_COL_NAME = "north";

  private static final String RES_WIDTH_COL_NAME = "width";

  private static final String RES_HEIGHT_COL_NAME = "height";

  /**
   * Optional. When present, its properties replace gridProps in redoTheJob and its display is
   * refreshed along with the properties dialog.
   */
  private AggregParamsPanel paramPanel = null;

  private final TableModel dataSource;

  /**
   * Not only read: computeCellsSize and computeCellsAmount write the derived cell sizes or counts
   * back into this object, so holders of it see the completed grid.
   */
  private GridProperties gridProps;

  private final int eastCoord;

  private final int northCoord;

  private final AggregationFunction aggreg;

  /**
   * Extent of the grid. computeBBox sets it before each classification, and it is read to place
   * rows in cells and to reject rows outside it.
   */
  private Bounds3d bounds;

  /**
   * Deprecated constructor.
   * 
   * @deprecated use GridSurfaceLayer(String title, int eastCoord, int northCoord, TableModel tm,
   *             AggregationFunction aggreg, GridProperties gridProperties, int type, AggregParamsPanel paramPanel)
   */
  @Deprecated
  public GridSurfaceLayer(TableModel tm, AggregationFunction aggreg, int eastCoord, int northCoord,
      GridProperties gProperties, int type) {
    // Uses a localized default title and reaches the main constructor without a parameter panel.
    this(tm, aggreg, eastCoord, northCoord, GIStermResources.getInstance().getString("M607"), gProperties,
        type);

  }

  /**
   * Deprecated constructor.
   * 
   * @deprecated use GridSurfaceLayer(String title, int eastCoord, int northCoord, TableModel tm,
   *             AggregationFunction aggreg, GridProperties gridProperties, int type, AggregParamsPanel paramPanel)
   */
  @Deprecated
  public GridSurfaceLayer(TableModel tm, AggregationFunction aggreg, int eastCoord, int northCoord, String title,
      GridProperties gProperties, int type) {
    this(title, eastCoord, northCoord, tm, aggreg, gProperties, type, null);
  }

  /**
   * Deprecated constructor.
   * 
   * @deprecated use GridSurfaceLayer(String title, int eastCoord, int northCoord, TableModel tm,
   *             AggregationFunction aggreg, GridProperties gridProperties, int type, AggregParamsPanel paramPanel)
   */
  @Deprecated
  public GridSurfaceLayer(TableModel tm, AggregationFunction aggreg, int eastCoord, int northCoord, String title,
      AggregParamsPanel paramPanel, int type) {
    // paramPanel must be non-null here, since its properties are read before delegating.
    this(title, eastCoord, northCoord, tm, aggreg, paramPanel.getProperties(), type, paramPanel);
  }

  /**
   * Creates a new grid surface layer. The actual aggregation takes place while creating the surface information.
   * 
   * @param tm flat DataModel for that the surface is to be created
   * @param aggreg the aggregating function to aggregate multiple attribute values to one
   * @param eastCoord east coordinate index
   * @param northCoord north coordinate index
   * @param title the title (name) of the {@link GridSurfaceLayer}
   * @param gridProperties
   *          the properties
   * @param type to control the presentation of results. CELLSIZE or CELLAMOUNT
   * @param paramPanel
   *          the parameterPanel where the parameters from user holded
   */
  public GridSurfaceLayer(String title, int eastCoord, int northCoord, TableModel tm,
      AggregationFunction aggreg, GridProperties gridProperties, int type, AggregParamsPanel paramPanel) {
    // Starts with an empty feature set; classifyTableModel adds the cell polygons to it through
    // getFeatureProxySet.
    super(new TableFeatureProxySet(-1, -1), title);
    this.dataSource = tm;
    this.eastCoord = eastCoord;
    this.northCoord = northCoord;
    this.aggreg = aggreg;
    this.gridProps = gridProperties;

    // Fields are assigned before these checks, but any failure aborts construction. A null table
    // model fails with a NullPointerException at the column count check.
    if (eastCoord < 0) {
      throw new IllegalArgumentException(NEGATIVE_EAST_COORD);
    }
    if (northCoord < 0) {
      throw new IllegalArgumentException(NEGATIVE_NORTH_COORD);
    }
    if (eastCoord >= tm.getColumnCount()) {
      throw new IllegalArgumentException(INVALID_EAST_COORD);
    }
    if (northCoord >= tm.getColumnCount()) {
      throw new IllegalArgumentException(INVALID_NORTH_COORD);
    }
    if (type != CELL_SIZE && type != CELL_AMOUNT) {
      throw new IllegalArgumentException(INVALID_TYPE_MSG);
    }

    this.paramPanel = paramPanel;

    // Either way the grid is computed and classified right here, so a constructed layer already
    // holds its features.
    if (type == CELL_SIZE) {
      createWithWidth();
    }
    else {
      createWithAmount();
    }

  }

  public TableModel getGridData() {
    return dataSource;
  }

  public int getEastIndex() {
    return eastCoord;
  }

  public int getNorthIndex() {
    return northCoord;
  }

  public GridProperties getGridProperties() {
    return gridProps;
  }

  /**
   * Returns the fully qualified class name of the aggregation function, not a display name.
   */
  public String getAggregFunctionName() {
    return aggreg.getClass().getName();
  }

  /**
   * Resolves the attribute column, fills in the missing grid dimension and classifies. If the
   * properties hold positive cell counts, those win and the cell size is recomputed from them;
   * only otherwise are positive cell sizes used to derive counts.
   */
  private final void createWithAmount() {

    final IProgressMonitor progressMonitor = initProgressMonitor();
    BusyUtilities.setBusyAnimation(true);
    // The finally block ends the progress task and stops the busy animation even when a check
    // below throws.
    try {
      if (paramPanel != null) {
        paramPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 0, 0));
      }

      int aggregParamIdx = getAttribColumnIndex();
      if (aggregParamIdx == -1) {
        throw new IllegalArgumentException(NO_ATTRIBUTE);
      }

      if (gridProps.getWidthAmount() > 0 && gridProps.getHeightAmount() > 0) {
        computeCellsSize(aggregParamIdx, eastCoord, northCoord);
      }
      else if (gridProps.getCellWidth() > 0 && gridProps.getCellHeight() > 0) {
        computeCellsAmount(aggregParamIdx, eastCoord, northCoord);
      }
      else {
        throw new IllegalArgumentException(NO_CELL_AMOUNT);
      }

      classifyTableModel(eastCoord, northCoord, aggregParamIdx, progressMonitor);
    }
    finally {
      progressMonitor.done();
      BusyUtilities.setBusyAnimation(false);
    }
  }

  private IProgressMonitor initProgressMonitor() {
    return ServiceUtilities.getTimeSlider();
  }

  /**
   * Same sequence as createWithAmount, reached for CELL_SIZE; only the message differs when
   * neither counts nor sizes are positive.
   */
  private final void createWithWidth() {

    final IProgressMonitor progressMonitor = initProgressMonitor();
    BusyUtilities.setBusyAnimation(true);
    try {
      if (paramPanel != null) {
        paramPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 0, 0));
      }

      int aggregParamIdx = getAttribColumnIndex();
      if (aggregParamIdx == -1) {
        throw new IllegalArgumentException(NO_ATTRIBUTE);
      }

      if (gridProps.getWidthAmount() > 0 && gridProps.getHeightAmount() > 0) {
        computeCellsSize(aggregParamIdx, eastCoord, northCoord);
      }
      else if (gridProps.getCellWidth() > 0 && gridProps.getCellHeight() > 0) {
        computeCellsAmount(aggregParamIdx, eastCoord, northCoord);
      }
      else {
        throw new IllegalArgumentException(NO_CELL_SIZE);
      }

      classifyTableModel(eastCoord, northCoord, aggregParamIdx, progressMonitor);

    }
    finally {
      progressMonitor.done();
      BusyUtilities.setBusyAnimation(false);
    }
  }

  /**
   * Unlike the create methods, this tests cell sizes before cell counts. When both are positive,
   * as after a first run, the counts are recomputed from the current cell size.
   */
  @Deprecated
  public void redoTheJob() {

    final IProgressMonitor progressMonitor = initProgressMonitor();
    BusyUtilities.setBusyAnimation(true);
    try {
      if (paramPanel != null) {
        paramPanel.updateProperties();
        gridProps = paramPanel.getProperties();
      }

      int aggregParamIdx = getAttribColumnIndex();
      if (aggregParamIdx == -1) {
        throw new IllegalArgumentException(NO_ATTRIBUTE);
      }

      if (gridProps.getCellWidth() > 0 && gridProps.getCellHeight() > 0) {
        computeCellsAmount(aggregParamIdx, eastCoord, northCoord);
      }
      else if (gridProps.getWidthAmount() > 0 && gridProps.getHeightAmount() > 0) {
        computeCellsSize(aggregParamIdx, eastCoord, northCoord);
      }
      else {
        throw new IllegalArgumentException(NO_CELL_SIZE);
      }
      // Releases the current features before the new grid adds its own.
      getFeatureProxySet().free();
      classifyTableModel(eastCoord, northCoord, aggregParamIdx, progressMonitor);
      validateAll();
    }
    finally {
      progressMonitor.done();
      BusyUtilities.setBusyAnimation(false);
    }
  }

  @Override
  protected void customizePropertiesDialog(IMapLayerPropertiesDialog dialog) {
    super.customizePropertiesDialog(dialog);
    if (paramPanel != null) {
      paramPanel.updateDisplay();
    }
  }

  /**
   * Returns the first column whose name exactly equals the selected attribute. It returns -1 for
   * missing properties, a null attribute or no match, and callers turn -1 into an
   * IllegalArgumentException.
   */
  private int getAttribColumnIndex() {
    if (gridProps == null) {
      return -1;
    }
    final String attribName = gridProps.getSelectedAttribute();
    if (attribName == null) {
      return -1;
    }
    final int max = dataSource.getColumnCount();
    for (int count = 0; count < max; count++) {
      if (attribName.equals(dataSource.getColumnName(count))) {
        return count;
      }
    }
    return -1;
  }

  /**
   * Derives cell width and height from the requested counts over the stretched extent; east 0 to
   * 100 with 10 columns gives a width of 10.01. A zero extent gives a zero size; in classification
   * 0/0 is NaN, which Math.round turns into index 0.
   */
  private void computeCellsSize(int paramIdx, int eastIdx, int northIdx) {

    computeBBox(paramIdx, eastIdx, northIdx);

    gridProps.setCellWidth(
        CONST_CORECTURE_SCALE_FACTOR * (bounds.getMaxX() - bounds.getMinX()) / gridProps.getWidthAmount());
    gridProps.setCellHeight(
        CONST_CORECTURE_SCALE_FACTOR * (bounds.getMaxY() - bounds.getMinY()) / gridProps.getHeightAmount());
  }

  /**
   * Derives counts from the requested cell sizes, rounding up so the grid covers the whole
   * stretched extent. For an extent of 90 and a cell width of 30, 1.001 * 90 / 30 = 3.003, and
   * ceil gives 4, so the point at 90 falls into index 3. Without the factor the count would be 3
   * and that point would be out of range.
   */
  private void computeCellsAmount(int paramIdx, int eastIdx, int northIdx) {

    computeBBox(paramIdx, eastIdx, northIdx);

    double widthCell = CONST_CORECTURE_SCALE_FACTOR * (bounds.getMaxX() - bounds.getMinX()) / gridProps.getCellWidth();
    double heightCell =
        CONST_CORECTURE_SCALE_FACTOR * (bounds.getMaxY() - bounds.getMinY()) / gridProps.getCellHeight();

    gridProps.setWidthAmount((int) Math.round(Math.ceil(widthCell)));
    gridProps.setHeightAmount((int) Math.round(Math.ceil(heightCell)));
  }

  private void computeBBox(int paramIdx, int eastIdx, int northIdx) {

    // A bounding box from the properties takes precedence over one derived from the data. Rows
    // without a numeric east or north coordinate are left out. With no other rows and no
    // configured box there is no extent to lay the grid on.
    bounds = null;

    if (gridProps.isBoundingBoxAvailable()) {
      bounds = new Bounds3d();
      bounds.setMinX(gridProps.getBBoxMinEast());
      bounds.setMaxX(gridProps.getBBoxMaxEast());
      bounds.setMinY(gridProps.getBBoxMinNorth());
      bounds.setMaxY(gridProps.getBBoxMaxNorth());
    }
    else {

      for (int count = 0; count < dataSource.getRowCount(); count++) {

        double east = extractValue(dataSource.getValueAt(count, eastIdx));
        double north = extractValue(dataSource.getValueAt(count, northIdx));
        if (Double.isNaN(east) || Double.isNaN(north)) {
          continue;
        }
        // Each qualifying row widens the box in x and y; the attribute value goes into the third
        // dimension and is NaN when that cell is not numeric.
        double value = extractValue(dataSource.getValueAt(count, paramIdx));

        if (bounds == null) {
          bounds = new Bounds3d(east, north, value);

        }
        else {
          bounds.add(east, north, value);
        }
      }
      if (bounds == null) {
        throw new IllegalArgumentException(NO_EXTENT);
      }
    }
  }

  /**
   * Bins rows into a width-by-height array of value lists, then emits one table row and at most
   * one polygon per cell. Progress counts one unit per list created, per input row and per cell
   * emitted, so 3 by 2 cells and 10 rows give 2*6+10 = 22.
   */
  private void classifyTableModel(int eastIdx, int northIdx, int aggregIdx, IProgressMonitor progressMonitor) {
    final int width = gridProps.getWidthAmount();
    final int height = gridProps.getHeightAmount();

    final int sliderAmount = 2 * width * height + dataSource.getRowCount();
    progressMonitor.beginTask("", sliderAmount);

    final Vector[][] cells = new Vector[width][height];

    for (int xIndex = 0; xIndex < width; xIndex++) {
      for (int yIndex = 0; yIndex < height; yIndex++) {
        cells[xIndex][yIndex] = new Vector();
        progressMonitor.worked(1);
      }
    }

    final double cellWidth = gridProps.getCellWidth();
    final double cellHeight = gridProps.getCellHeight();

    // classify
    for (int rowIndex = 0; rowIndex < dataSource.getRowCount(); rowIndex++) {
      final double east = extractValue(dataSource.getValueAt(rowIndex, eastIdx));
      final double north = extractValue(dataSource.getValueAt(rowIndex, northIdx));
      // A null value is kept and passed to the aggregation, while a non-numeric, non-null value
      // makes this cast throw.
      final Number value = (Number) dataSource.getValueAt(rowIndex, aggregIdx);

      // Each rejected row still advances progress so the total set above is reached. Out-of-range
      // rows only occur with a configured bounding box, since a box derived from the data contains
      // every numeric point.
      if (Double.isNaN(east) || Double.isNaN(north)) {
        LOGGER.warn("East or north coordinate is not a number. Ignore point.");
        progressMonitor.worked(1);
      }
      else if (east - bounds.getMinX() < 0) {
        LOGGER.warn("East coordinate smaller than minimum east coordinate. Ignore point.");
        progressMonitor.worked(1);
      }
      else if (north - bounds.getMinY() < 0) {
        LOGGER.warn("North coordinate smaller than minimum north coordinate. Ignore point.");
        progressMonitor.worked(1);
      }
      else if (bounds.getMaxX() - east < 0) {
        LOGGER.warn("East coordinate greater than maximum east coordinate. Ignore point.");
        progressMonitor.worked(1);
      }
      else if (bounds.getMaxY() - north < 0) {
        LOGGER.warn("North coordinate greater than maximum north coordinate. Ignore point.");
        progressMonitor.worked(1);
      }
      else {
        // Cell index from the offset to the minimum corner; east 37 with minX 0 and cell width
        // 10.01 gives column 3.
        final int xPos = (int) Math.round(Math.floor((east - bounds.getMinX()) / cellWidth));
        final int yPos = (int) Math.round(Math.floor((north - bounds.getMinY()) / cellHeight));
        cells[xPos][yPos].add(value);
        progressMonitor.worked(1);
      }
    }

    // init aggregation result model
    final int[] keyValueIndices = new int[] {0};
    // One row per cell and six columns, keyed on column 0, the cell number.
    final DefaultKeyTableModel tableModel = new DefaultKeyTableModel(keyValueIndices,
        gridProps.getWidthAmount() * gridProps.getHeightAmount(), 6);
    tableModel.setColumnName(RES_ID_COL_NAME, 0);
    tableModel.setColumnName(RES_EAST_COL_NAME, 1);
    tableModel.setColumnName(RES_NORTH_COL_NAME, 2);
    tableModel.setColumnName(RES_WIDTH_COL_NAME, 3);
    tableModel.setColumnName(RES_HEIGHT_COL_NAME, 4);
    tableModel.setColumnName(gridProps.getSelectedAttribute(), 5);

    // init grid
    final TableFeatureProxySet proxySet = (TableFeatureProxySet) getFeatureProxySet();
    setGeometryType(GeometryType.POLYGON);

    double y;
    int row;
    Number result;

    // actually this is two nested loops to produce the result
    double x = bounds.getMinX();

    for (int xIndex = 0; xIndex < gridProps.getWidthAmount(); xIndex++) {
      y = bounds.getMinY();

      for (int yIndex = 0; yIndex < gridProps.getHeightAmount(); yIndex++) {
        // y is advanced before use, so the north column holds the top edge of the cell while the
        // east column holds its left edge.
        y = y + cellHeight;

        // Column-major cell number: with 4 rows per column, xIndex 2 and yIndex 1 give row 9. It
        // doubles as the feature key linking the polygon to its table row.
        row = xIndex * gridProps.getHeightAmount() + yIndex;
        final Object[] keys = new Object[1];

        keys[0] = new Integer(row);
        tableModel.setValueAt(new Integer(row), row, 0);

        // Coordinates and sizes are narrowed to Float in the table, while the polygon below uses
        // the double values.
        tableModel.setValueAt(new Float(x), row, 1);
        tableModel.setValueAt(new Float(y), row, 2);
        tableModel.setValueAt(new Float(cellWidth), row, 3);
        tableModel.setValueAt(new Float(cellHeight), row, 4);

        // An empty cell passes an empty list, and what that yields depends on the aggregation
        // function.
        result = aggreg.agregate(cells[xIndex][yIndex]);

        tableModel.setValueAt(result, row, 5);
        progressMonitor.worked(1);

        // Every cell has a table row, but a null or NaN result gets a polygon only when undefined
        // cells are to be displayed.
        boolean isValidResult = result != null && !Double.isNaN(result.doubleValue());
        if (gridProps.getIfDisplayUndefined() || isValidResult) {
          // y - cellHeight restores the bottom edge, so the rectangle is placed from the cell's
          // lower-left corner.
          Polygon polygon = GeometryUtilities.createRectangleGeometry(x, y - cellHeight, cellWidth, cellHeight);
          FeatureProxy proxy = new TableFeatureProxy(keys, tableModel, GeometryType.POLYGON);
          proxy.setGeometry(polygon);
          proxySet.addFeatureProxy(proxy);
        }
      }
      x = x + cellWidth;
    }

    validateAll();
  }

  /**
   * Maps null and any non-Number to NaN, which callers use to skip rows without usable
   * coordinates.
   */
  private double extractValue(Object o) {
    if (!(o instanceof Number)) {
      return Double.NaN;
    }
    return ((Number) o).doubleValue();
  }

}
