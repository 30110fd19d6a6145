/*
 * Builds the legend graphic for a classified feature layer. createLegendLayer feeds a
 * LegendLayerBuilder with the label attribute texts, then one item group per visible legend class,
 * then the classification title. Each item is a symbol box at least 20 by 16, with its label to
 * the right and two hidden corner markers that fix its bounds. Symbol classes are drawn from their
 * graphics context for the chosen geometry type, and gradient classes as a gradient rectangle.
 * Subclasses can change the title, the geometry type and the per-class feature counts.
 */
package gis.gisterm.map.featurelayer.legend.render;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.IBaseGeometryTypeVisitor;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.adapter.PointSignatureRendererGraphicsPrimitive;
import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.classification.GisClassificationUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelMode;
import de.gallanix.lib.gui.text.IColoredText;
import de.gallanix.smartgraphics.util.algorithm.GfxAlgorithms;

import gis.gisterm.dialog.maplayer.gradient.color.IColorGradient;
import gis.gisterm.gcore.GParc;
import gis.gisterm.gcore.GPgroup;
import gis.gisterm.gcore.GPline;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.GraphicsPrimitive;
import gis.gisterm.gcore.ILegendRenderable;
import gis.gisterm.gcore.LayerRenderable;
import gis.gisterm.gcore.text.GPstring;
import gis.gisterm.map.featurelayer.AbstractLegendRenderer;
import gis.gisterm.map.featurelayer.legend.IClassifiedLegend;
import gis.gisterm.map.featurelayer.legend.classes.ColorGradientLegendClass;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gisterm.map.featurelayer.legend.view.LegendClassView;
import gis.gisterm.map.legend.ILegendTexts;
import gis.gisterm.map.legend.LegendLayerBuilder;
import gis.gisterm.map.legend.StandardLegendFactory;
import gis.gistermserver.abstraction.legend.LegendClass;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassifiedLegendRenderer extends AbstractLegendRenderer {

	/**
	 * Lower limits for each symbol box; computeSymbolSize never returns a smaller width or height.
	 */
	private static final int SYMBOL_HEIGHT_MIN = 16;
	private static final int SYMBOL_WIDTH_MIN = 20;
	/**
	 * Space between the right edge of the symbol box and the start of the label.
	 */
	private static final double HORIZONTAL_GAP = 4;

	private final IClassifiedLegend legend;

	private final IColoredText[] labelAttributeTexts;
	private final FeatureLabelMode labelMode;
	private final boolean showFeatureCount;
	private final ILegendTexts legendTexts;
	/**
	 * When true, the undefined class is shown even if its feature count is not above zero.
	 */
	private final boolean isRenderEmptyUnclassifiedClass;

	public ClassifiedLegendRenderer(IClassifiedLegend legend, ILegendTexts legendTexts) {
		// No label attribute texts, no label mode, no feature counts, and the empty undefined
		// class hidden.
		this(legend, legendTexts, new IColoredText[0], FeatureLabelMode.NONE, false, false);
	}

	public ClassifiedLegendRenderer(IClassifiedLegend legend, ILegendTexts legendTexts, IColoredText[] labelAttributeTexts, FeatureLabelMode labelMode,
			boolean showFeatureCount, boolean isRenderEmptyUnclassifiedClass) {
		this.legend = legend;
		this.legendTexts = legendTexts;
		this.labelAttributeTexts = labelAttributeTexts;
		this.labelMode = labelMode;
		this.showFeatureCount = showFeatureCount;
		this.isRenderEmptyUnclassifiedClass = isRenderEmptyUnclassifiedClass;
	}

	@Override
	public ILegendRenderable createLegendLayer() {
		LegendLayerBuilder builder = new LegendLayerBuilder();
		drawLabelAttributes(builder, legend, labelAttributeTexts, labelMode);

		// Items come after the label attribute texts; the title is added last, after a padding of
		// 2, and is skipped when null.
		drawClassifications(builder, getGeometryType());

		builder.addPadding(2);
		String legendTitle = getClassificationTitle();
		if (legendTitle != null) {
			builder.addLabel(legend.getLabelStyle().createColoredText(legendTitle));
		}
		return new LayerRenderable(builder.createLegendLayer());
	}

	protected final IClassifiedLegend getLegend() {
		return legend;
	}

	protected String getClassificationTitle() {
		return legend.getClassificationAttributePrintName();
	}

	/**
	 * Polygon by default, so symbol classes are drawn as surfaces unless a subclass returns
	 * another type.
	 */
	protected GeometryType getGeometryType() {
		return GeometryType.POLYGON;
	}

	private final void drawClassifications(LegendLayerBuilder builder, GeometryType geometryType) {
		GPgroup[] legendItems = createClassificationLegendItems(geometryType);
		// Items are handed to the builder from the last visible class back to the first, each
		// preceded by a padding of 2.
		for (int i = legendItems.length - 1; i >= 0; i--) {
			builder.addPadding(2);
			builder.addPrimitive(legendItems[i]);
		}
	}

	private GPgroup[] createClassificationLegendItems(GeometryType geometryType) {
		Font labelFont = legend.getLabelStyle().getFont();
		LegendClassView[] legendClasses = filterVisibleLegendClasses();
		GPgroup[] groups = new GPgroup[legendClasses.length];
		for (int i = 0; i < legendClasses.length; i++) {
			groups[i] = createLegendItem(legendClasses[i], labelFont, geometryType);
		}
		return groups;
	}

	private LegendClassView[] filterVisibleLegendClasses() {
		// The last array entry is treated as the unclassified slot: its count is read below, but
		// the class shown for it is the legend's undefined class.
		ILegendClass[] legendClasses = GisClassificationUtilities.getAllLegendClasses(legend);
		int[] featureCounts = createFeatureCounts(legendClasses);

		List<LegendClassView> visibleClasses = new ArrayList<LegendClassView>();
		// Stops one short of the end so the unclassified slot is not listed as an ordinary class.
		for (int i = 0; i < featureCounts.length - 1; i++) {
			// A class is dropped if it is hidden in the legend, or if counts are shown, its count
			// is 0 and the texts ask for classes with visible features only. With the default
			// counts of -1, the zero test never matches.
			if (legendClasses[i].isVisibleInLegend() && !(showFeatureCount && featureCounts[i] == 0 && legendTexts.isShowVisibleFeatureLegendClassesOnly())) {
				visibleClasses.add(new LegendClassView(legendClasses[i], showFeatureCount, featureCounts[i]));
			}
		}
		int unclassifiedFeatureCount = featureCounts[legendClasses.length - 1];
		// Example: default counts give -1 here, so the undefined class appears only when
		// isRenderEmptyUnclassifiedClass is true; a subclass count of 3 would show it regardless.
		boolean isRenderUnclassified = isRenderEmptyUnclassifiedClass || unclassifiedFeatureCount > 0;
		ILegendClass unclassifiedClass = legend.getUndefinedLegendClass();
		if (isRenderUnclassified && unclassifiedClass.isVisibleInLegend()) {
			visibleClasses.add(new LegendClassView(unclassifiedClass, showFeatureCount, unclassifiedFeatureCount));
		}

		return visibleClasses.toArray(new LegendClassView[visibleClasses.size()]);
	}

	/**
	 * The default fills every slot with NR_FEATURES_UNDEFINED (-1). Overrides must return one
	 * count per legend class, in the same order, since both arrays are indexed together.
	 */
	protected int[] createFeatureCounts(ILegendClass[] legendClasses) {
		int[] featureCounts = new int[legendClasses.length];
		Arrays.fill(featureCounts, ILegendClass.NR_FEATURES_UNDEFINED);
		return featureCounts;
	}

	private GPgroup createLegendItem(LegendClassView legendClassView, Font labelFont, GeometryType geometryType) {
		ILegendClass legendClass = legendClassView.getLegendClass();
		// Only these two types can be drawn; any other class type throws IllegalArgumentException.
		// The gradient class needs its own branch because its getGraphicsContext throws.
		if (legendClass instanceof LegendClass) {
			return createLegendClassLegendItem((LegendClass)legendClass, legendClassView.getLabelText(), labelFont, geometryType);
		}
		else if (legendClass instanceof ColorGradientLegendClass) {
			return createColorGradientLegendItem((ColorGradientLegendClass)legendClass, legendClassView.getLabelText(), labelFont);
		}
		else {
			throw new IllegalArgumentException("Unsupported legendClass: " + legendClass);
		}
	}

	private GPgroup createColorGradientLegendItem(ColorGradientLegendClass legendClass, String labelText, Font labelFont) {
		GPgroup itemGroup = new GPgroup();
		itemGroup.setFont(labelFont);
		itemGroup.setSizeMode(1);
		itemGroup.setAnchor(Anchor.NORTH_WEST);
		Dimension symbolSize = drawGradientSymbol(itemGroup, legendClass.getColorGradient());
		drawLabel(itemGroup, labelText, symbolSize);
		drawSymbolBounds(itemGroup, symbolSize);
		return itemGroup;
	}

	@SuppressWarnings("deprecation")
	private Dimension drawGradientSymbol(GPgroup parent, IColorGradient gradient) {
		// The box is computeSymbolSize(40, 10): max(20, 40) is 40 and max(16, 10) is 16, giving 40
		// by 16.
		GraphicsPrimitive symbol = new GPColorGradientRectangle(parent, 0, 6, 38, 10, gradient);
		Dimension symbolSize = computeSymbolSize(40, 10);
		centerSymbol(symbol, symbolSize);
		return symbolSize;
	}

	private GPgroup createLegendClassLegendItem(LegendClass legendClass, String labelText, Font labelFont, GeometryType geometryType) {
		// The class's graphics context for this geometry type becomes the group's context and is
		// passed on to the symbol drawing.
		GraphicsContext graphicsContext = legendClass.getGraphicsContext(geometryType);
		GPgroup itemGroup = new GPgroup(graphicsContext);
		itemGroup.setFont(labelFont);
		itemGroup.setSizeMode(1);
		itemGroup.setAnchor(Anchor.NORTH_WEST);
		Dimension symbolSize = drawGraphicsSymbol(itemGroup, graphicsContext, geometryType);
		drawLabel(itemGroup, labelText, symbolSize);
		drawSymbolBounds(itemGroup, symbolSize);
		return itemGroup;
	}

	// Invisible markers at opposite corners so the item's bounds cover the whole symbol area
	private void drawSymbolBounds(GPgroup item, Dimension symbolSize) {
		GParc arc = new GParc(0, 0, 1, 1, item);
		arc.setFill(false);
		arc.setBorder(false);
		arc.setVisible(false);
		arc.setForegroundColor(Color.red);
		arc.setBorderColor(Color.red);
		// The second marker sits at the far corner, for example (40, 16) for a gradient item.
		arc = new GParc(symbolSize.width, symbolSize.height, 1, 1, item);
		arc.setFill(false);
		arc.setBorder(false);
		arc.setForegroundColor(Color.green);
		arc.setBorderColor(Color.green);
		arc.setVisible(false);
	}

	private void drawLabel(GPgroup parent, String labelText, Dimension symbolSize) {
		// The label starts HORIZONTAL_GAP to the right of the box and is raised by half the height
		// beyond 10: for a 40 by 16 box, x is 44 and y is 3.0.
		double x = symbolSize.width + HORIZONTAL_GAP;
		double y = (symbolSize.height - 10) / 2.0;
		GPstring labelPrimitive = new GPstring(labelText, x, y, parent);
		labelPrimitive.setForegroundColor(Color.black);
		labelPrimitive.setAnchor(Anchor.SOUTH_WEST);
	}

	private Dimension drawGraphicsSymbol(final GPgroup parent, final GraphicsContext graphicsContext, GeometryType geomType) {
		class SymbolVisitor implements IBaseGeometryTypeVisitor {
			/**
			 * Polygon and line symbols keep the 20 by 16 minimum; only points replace it with a
			 * computed size.
			 */
			private Dimension symbolSize = new Dimension(SYMBOL_WIDTH_MIN, SYMBOL_HEIGHT_MIN);

			@Override
			public void visitPolygon(BaseGeometryType geometryType) {
				GraphicsPrimitive symbol = StandardLegendFactory.createSurfacePrimitive(parent);
				symbol.setGraphicsContext(graphicsContext);
				centerSymbol(symbol, symbolSize);
			}

			@Override
			public void visitLine(BaseGeometryType geometryType) {
				// A horizontal line one unit wider than the minimum box, running from x 0 to 21
				// before centering.
				GraphicsPrimitive symbol = new GPline(0, 0, SYMBOL_WIDTH_MIN + 1, 0, parent);
				symbol.setGraphicsContext(graphicsContext);
				centerSymbol(symbol, symbolSize);
			}

			@Override
			public void visitPoint(BaseGeometryType geometryType) {
				symbolSize = createPointSymbol(parent, graphicsContext);
			}

			public Dimension finish() {
				return symbolSize;
			}
		}
		SymbolVisitor visitor = new SymbolVisitor();
		geomType.getBaseType().accept(visitor);
		return visitor.finish();
	}

	private Dimension createPointSymbol(GPgroup parent, GraphicsContext graphicsContext) {
		// Values are read from a new context built from the class's context with a centered
		// anchor; the class's context itself is not changed here.
		GraphicsContext cgc = new GraphicsContext(graphicsContext);
		cgc.setAnchor(Anchor.CENTER);
		double signatureSize;
		if (cgc.getPointSignatureType() == PointSignatureType.CHARACTER) {
			signatureSize = cgc.getFont().getSize();
			// Character signatures use the font size for both sides: a 24 point font gives a 24 by
			// 24 box, and a 12 point font gives the 20 by 16 minimum.
			Dimension symbolSize = computeSymbolSize(signatureSize, signatureSize);
			Point point = new BasicPoint(signatureSize / 2.0, signatureSize / 2.0);
			GraphicsPrimitive symbol = new PointSignatureRendererGraphicsPrimitive(parent, point);
			symbol.setGraphicsContext(graphicsContext);
			centerSymbol(symbol, symbolSize);
			return symbolSize;
		}
		else {
			cgc.setFont(new Font(graphicsContext.getFont().getName(), graphicsContext.getFont().getStyle(), 15));
			// Markers take the marker size plus the line width, with 12 extra width: marker 8 and
			// line width 2 give 10, a 22 by 16 box, and a point at (10, 5) before centering.
			signatureSize = cgc.getMarkerSize() + cgc.getLineWidth();
			Dimension symbolSize = computeSymbolSize(12 + signatureSize, signatureSize);
			GraphicsPrimitive symbol = new PointSignatureRendererGraphicsPrimitive(parent, new BasicPoint(5.0 + signatureSize / 2.0, signatureSize / 2.0));
			// Triangles are centered like other symbols, but they are then shifted by an extra
			// vertical offset derived from the box height.
			if (cgc.getPointSignatureType() != PointSignatureType.TRIANGLE) {
				centerSymbol(symbol, symbolSize);
			}
			else {
				IWorldBox bBox = symbol.getBBox();
				double leftX = bBox.getUlx();
				double lowerY = bBox.getLry();
				double width = bBox.getWidth();
				double height = bBox.getHeight();
				double dx = (symbolSize.width - width) / 2.0 - leftX;
				double dy = (symbolSize.height - height) / 2.0 - lowerY;
				dy -= GfxAlgorithms.calculateLowerTriangleYOffset(symbolSize.height);
				symbol.move(dx, dy);
			}

			return symbolSize;
		}
	}

	private Dimension computeSymbolSize(double minWidth, double minHeight) {
		// The larger value is truncated to int, so 22.5 becomes 22.
		int width = (int)Math.max(SYMBOL_WIDTH_MIN, minWidth);
		int height = (int)Math.max(SYMBOL_HEIGHT_MIN, minHeight);
		return new Dimension(width, height);
	}

	private void centerSymbol(GraphicsPrimitive symbol, Dimension symbolSize) {
		// Moves the primitive so that its bounding box sits centered in the symbol box, using its
		// upper-left x and lower-right y as the reference. Example: a box at x 2 and lower y 4,
		// sized 10 by 6, in a 20 by 16 box moves by (3, 1).
		IWorldBox bBox = symbol.getBBox();
		double sx = bBox.getUlx();
		double sy = bBox.getLry();
		double sw = bBox.getWidth();
		double sh = bBox.getHeight();
		double dx = (symbolSize.width - sw) / 2.0 - sx;
		double dy = (symbolSize.height - sh) / 2.0 - sy;
		symbol.move(dx, dy);
	}
}
