/*
 * Lays out the features that share an explosion box as a grid of point signatures with their
 * labels below, and draws that grid. createLayoutBuilder adds one item per feature, in array
 * order, with its signature renderer, selection state and label. getWorldBox derives the column
 * and row counts from the box's automatic or explicit settings. It sizes each column by its widest
 * item and each row by its tallest, then stores the total size on the box and returns the box's
 * world extent. renderSignatures calls getWorldBox itself and draws the grid row by row, with
 * light separators between cells and a red marker when some items do not fit. The centre of each
 * drawn signature is recorded in the location memorizer.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.explosion;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.layer.geometry.AbstractGeometryFeatureLayerRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.geometry.LegendClassGeometryRenderingMapper;
import de.gallanix.gis.gisterm.gfx.render.layer.label.FeatureLabelRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.label.FeatureLabelUtilities;
import de.gallanix.gis.gisterm.gfx.render.layer.label.LabelRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.label.NullFeatureLabelRotationAngleProvider;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.IPointSignatureRenderer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelMode;
import de.gallanix.gis.gisterm.map.layer.feature.label.IFeatureLabelConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.label.LabelAttribute;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.tools.ArrayUtilities;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.map.FeatureLayer;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class ExplosionBoxLayoutBuilder {

  /**
   * These sizes are pixels at screen resolution; the constructor converts them to world units for
   * the current output.
   */
  private static final int SPACING = 10;
  private static final int OVERFLOW_INDICATOR_SIZE = 5;
  /**
   * These caps apply only to automatic counts; an explicit row count is limited only by the number
   * of rows needed.
   */
  private static final int MAX_AUTOMATIC_COLUMN_COUNT = 3;
  private static final int MAX_AUTOMATIC_ROW_COUNT = 4;

  /**
   * Items are not static, so they measure signatures with the builder's worldGraphics.
   */
  public class Item {

    public final SignatureRenderableItem signatureRenderableItem;
    public final ILabelRenderableItem labelRenderableItem;
    private final IFeatureProxy featureProxy;

    public Item(IFeatureProxy featureProxy, SignatureRenderableItem signatureRenderableItem,
        ILabelRenderableItem labelRenderableItem) {
      Ensure.ensureArgumentNotNull(featureProxy);
      this.featureProxy = featureProxy;
      this.signatureRenderableItem = signatureRenderableItem;
      this.labelRenderableItem = labelRenderableItem;
    }

    /**
     * A cell is as wide as the wider of signature and label, and as tall as the two stacked.
     */
    double getWidth() {
      return Math.max(signatureRenderableItem.getExtent(worldGraphics).getWidth(), labelRenderableItem.getExtent()
          .getWidth());
    }

    public double getHeight() {
      return signatureRenderableItem.getExtent(worldGraphics).getHeight()
          + labelRenderableItem.getExtent().getHeight();
    }

    public IFeatureProxy getFeatureProxy() {
      return featureProxy;
    }
  }

  private final IWorldGraphics worldGraphics;
  private final double ySpacing;
  private final double xSpacing;

  private final double overflowIndicatorSize;

  private final List<Item> items = new ArrayList<Item>();
  private final ExplosionBox explosionBox;
  /**
   * Both arrays are null until calculateLayout runs, which only getWorldBox triggers.
   */
  private double[] columnWidths;
  private double[] rowHeights;
  private final FeatureLocationMemorizer locationMemorizer;

  public ExplosionBoxLayoutBuilder(IWorldGraphics worldGraphics, ExplosionBox explosionBox,
      FeatureLocationMemorizer locationMemorizer) {
    Ensure.ensureArgumentNotNull(locationMemorizer);
    Ensure.ensureArgumentNotNull(worldGraphics);
    this.locationMemorizer = locationMemorizer;
    this.worldGraphics = worldGraphics;
    this.explosionBox = explosionBox;
    DeviceTransformation transformation = worldGraphics.getDeviceTransformation();
    double scaleFactor = (double) worldGraphics.getResolution().getDpi() / ImageResolution.SCREEN.getDpi();
    xSpacing = transformation.rescaleDoubleX(SPACING * scaleFactor);
    ySpacing = transformation.rescaleDoubleY(SPACING * scaleFactor);
    // The overflow marker size is converted with the X scale only and is used for both its width
    // and height.
    overflowIndicatorSize = transformation.rescaleDoubleX(OVERFLOW_INDICATOR_SIZE * scaleFactor);
  }

  public void addItem(IFeatureProxy featureProxy, SignatureRenderableItem signatureRenderableItem,
      ILabelRenderableItem labelRenderableItem) {
    items.add(new Item(featureProxy, signatureRenderableItem, labelRenderableItem));
  }

  public void renderSignatures() {
    IWorldBox worldBox = getWorldBox();
    // World y grows upward, so rows are placed downward from one spacing below the top edge.
    double y = worldBox.getUly() - ySpacing;
    for (int lines = 0; lines < rowHeights.length; lines++) {
      double x = worldBox.getUlx() + xSpacing;
      // Items fill the grid row by row: with 3 columns, the second row starts at item 3.
      int firstItem = lines * columnWidths.length;
      // The last row may be partial: 7 items in 3 columns leave 7 - 6 = 1 item for the third row.
      int columnCount = Math.min(items.size() - firstItem, columnWidths.length);
      double maxHeight = rowHeights[lines];
      // Signatures in a row are centred in a band as tall as the row's tallest signature, so all
      // labels of the row start at the same height.
      double maxSigHeight = getMaxSignatureHeight(firstItem, columnCount);

      for (int column = 0; column < columnCount; column++) {
        Item item = items.get(column + firstItem);
        drawSignature(item, x, y, columnWidths[column], maxSigHeight);
        double width = columnWidths[column];
        worldGraphics.setColor(Color.LIGHT_GRAY);
        // A horizontal separator goes under each row except the last, halfway into the spacing.
        if (lines < rowHeights.length - 1) {
          worldGraphics.drawHorizontalLine(x, x + width, y - maxHeight - ySpacing / 2);
        }
        // A vertical separator goes right of each cell except the last in its row.
        if (column < columnCount - 1) {
          worldGraphics.drawVerticalLine(x + xSpacing / 2 + width, y, y - maxHeight);
        }
        x += columnWidths[column] + xSpacing;
      }
      y -= maxHeight + ySpacing;
    }
    
    // With 14 items and automatic counts, the grid is capped at 3 columns and 4 rows, and 12 < 14
    // draws the marker.
    if (rowHeights.length * columnWidths.length < items.size()){
      indicateOverflowsVertically(worldBox);
    }
  }

  /**
   * Returns the tallest signature among columnCount items starting at firstItem, or 0 if
   * columnCount is 0.
   */
  private double getMaxSignatureHeight(int firstItem, int columnCount) {
    double maxSigHeight = 0;
    for (int column = 0; column < columnCount; column++) {
      Item item = items.get(column + firstItem);
      maxSigHeight = Math.max(maxSigHeight, item.signatureRenderableItem.getExtent(worldGraphics).getHeight());
    }
    return maxSigHeight;
  }

  private void calculateLayout() {

    int colCount = calculateColumnCount();
    int rowCount = calculateRowCount(colCount);

    // width of a column = max of all widths of items in this column
    // height of a row = max of all heights of items in this row

    columnWidths = new double[colCount];
    rowHeights = new double[rowCount];

    // Items beyond the grid's capacity are left out of the sizing, and renderSignatures never
    // draws them.
    int displayedItemsCount = Math.min(items.size(), rowCount * colCount);
    for (int itemIndex = 0; itemIndex < displayedItemsCount; itemIndex++) {
      Item item = items.get(itemIndex);
      // The index maps row by row: with 3 columns, item 5 lands in column 2 of row 1.
      int column = itemIndex % colCount;
      columnWidths[column] = Math.max(columnWidths[column], item.getWidth());
      int row = itemIndex / colCount;
      rowHeights[row] = Math.max(rowHeights[row], item.getHeight());
    }
  }

  private int calculateRowCount(int colCount) {
    // Gives the rows needed to show all items, e.g. ceil(7 / 3) = 3. With no items, 0.0 / 0 is
    // NaN, which the int cast turns into 0.
    int autoRowCount = (int) Math.ceil((double) items.size() / colCount);
    if (!explosionBox.isAutomaticRowCount()) {
      return Math.min(explosionBox.getExplicitRowCount(), autoRowCount);
    }
    return Math.min(autoRowCount, MAX_AUTOMATIC_ROW_COUNT);
  }

  private int calculateColumnCount() {
    if (!explosionBox.isAutomaticColumnCount()) {
      return Math.min(explosionBox.getExplicitColumnCount(), items.size());
    }
    int autoColumnCount;
    if (explosionBox.isAutomaticRowCount()) {
      // Both counts automatic gives a near-square grid: 5 items give ceil(sqrt 5) = 3 columns, and
      // then ceil(5 / 3) = 2 rows.
      autoColumnCount = (int) Math.ceil(Math.sqrt(items.size()));
    }
    else {
      // With a fixed row count, columns are chosen to fit every item, e.g. 10 items in 4 rows need
      // 3 columns. The cap of 3 still applies, so 20 items in 4 rows show only 12.
      autoColumnCount = (int) Math.ceil((double) items.size() / explosionBox.getExplicitRowCount());
    }
    return Math.min(autoColumnCount, MAX_AUTOMATIC_COLUMN_COUNT);
  }

  private void drawSignature(Item item, double x, double y, double width, double maxSigHeight) {
    // The signature is centred horizontally in its column and vertically in the row's signature
    // band. The label is centred below the band, starting at y - maxSigHeight.
    double signatureXOffset = (width - item.signatureRenderableItem.getExtent(worldGraphics).getWidth()) / 2.0;
    item.signatureRenderableItem.render(worldGraphics, new BasicPoint(x
        + signatureXOffset, y
        - ((maxSigHeight - item.signatureRenderableItem.getExtent(worldGraphics).getHeight()) / 2.0)));
    item.labelRenderableItem.render(new BasicPoint( x
        + ((width - item.labelRenderableItem.getExtent().getWidth()) / 2.0), y -
        maxSigHeight));
    // The recorded location is the centre of the signature band, not of the whole cell with its
    // label.
    locationMemorizer.add(new BasicPoint(x + width /2, y - maxSigHeight/2), item.getFeatureProxy());
  }

  private void indicateOverflowsVertically(IWorldBox worldBox) {
    worldGraphics.setColor(Color.RED);
    // The marker sits just above the bottom edge, centred under the first column. The apex lies
    // below the base line, so it points downward.
    double iy = worldBox.getLry() + ySpacing / 2 + overflowIndicatorSize / 2;
    double ix = worldBox.getUlx() + xSpacing + columnWidths[0] / 2 - overflowIndicatorSize / 2;
    worldGraphics.drawHorizontalLine(ix, ix + overflowIndicatorSize, iy);
    worldGraphics.drawLine(ix, iy, ix + overflowIndicatorSize / 2, iy - overflowIndicatorSize);
    worldGraphics.drawLine(ix + overflowIndicatorSize, iy, ix + overflowIndicatorSize / 2,
        iy - overflowIndicatorSize);
  }

  public static ExplosionBoxLayoutBuilder createLayoutBuilder(IWorldGraphics worldGraphics,
      IFeatureProxy[] features, LegendClassGeometryRenderingMapper mapper, int classificationAttributeIndex,
      ExplosionBox explosionBox, FeatureLayer featureLayer, String nullValueDisplayText,
      FeatureLocationMemorizer locationMemorizer) {
    ExplosionBoxLayoutBuilder layoutBuilder = new ExplosionBoxLayoutBuilder(worldGraphics, explosionBox,
        locationMemorizer);
    for (int i = 0; i < features.length; i++) {
      IFeatureProxy feature = features[i];
      // The renderer is cast to IPointSignatureRenderer, so the mapper must supply point signature
      // renderers for these features.
      IPointSignatureRenderer signatureRenderer = (IPointSignatureRenderer) AbstractGeometryFeatureLayerRenderer.getRenderer(feature,
          mapper, classificationAttributeIndex);
      boolean selected = featureLayer.getSelectionModel().isSelected(feature);
      boolean secondSelected = featureLayer.getSelectionModel().isSecondSelected(feature);
      SignatureRenderableItem signatureRenderableItem = new SignatureRenderableItem(signatureRenderer, selected,
          secondSelected);
      ILabelRenderableItem labelRenderableItem = createLabelRenderableItem(worldGraphics, feature, featureLayer,
          nullValueDisplayText);
      layoutBuilder.addItem(feature, signatureRenderableItem, labelRenderableItem);
    }
    return layoutBuilder;
  }

  public static ILabelRenderableItem createLabelRenderableItem(IWorldGraphics worldGraphics, IFeatureProxy feature,
      FeatureLayer featureLayer, String nullValueDisplayText) {
    // A real label is built only when the layer paints labels. The feature must also be visible in
    // the classified legend with a label mode other than SELECTED, or have its id selected for
    // labelling. In every other case the shared null item is returned.
    if ((FeatureLabelRenderer.isLabelsToBePainted(featureLayer))) {
      if (((featureLayer.getLayerLegend().getClassifiedLegend().isVisible(feature)) && (featureLayer
          .getFeatureLabelMode() != FeatureLabelMode.SELECTED))
          || (featureLayer.getLabelConfiguration().isSelectedId(feature.getId()))) {
        IFeatureLabelConfiguration properties = featureLayer.getLabelConfiguration();
        LabelAttribute[] labelAttributes = properties.getLabelAttributeItems();
        Font[] fonts = FeatureLabelUtilities.getFonts(labelAttributes);
        LabelRenderer labelRenderer = new LabelRenderer(worldGraphics, properties.isScaled(), fonts, properties
            .getReferenceScale(), Anchor.NORTH_WEST, new NullFeatureLabelRotationAngleProvider());
        String[] labels = FeatureLabelUtilities.getLabels(feature, featureLayer.getLabelConfiguration()
            .getLabelAttributeItems(), nullValueDisplayText);
        return new LabelRenderableItem(labelRenderer, feature, labels);
      }
      return NullLabelRenderableItem.getInstance();
    }
    return NullLabelRenderableItem.getInstance();
  }

  /**
   * Every call recomputes the layout and overwrites the world size stored on the box. Picking in
   * the edit strategy later reads that stored size.
   */
  public IWorldBox getWorldBox() {
    calculateLayout();
    // Spacing appears before, between and after the columns, so 3 columns add 4 spacings; rows are
    // treated the same way.
    double width = ArrayUtilities.sum(columnWidths) + (columnWidths.length + 1) * xSpacing;
    double height = ArrayUtilities.sum(rowHeights) + (rowHeights.length + 1) * ySpacing;
    explosionBox.setWorldSize(width, height);
    return explosionBox.getWorldBox(worldGraphics.getResolution(), worldGraphics.getDeviceTransformation());
  }
}
