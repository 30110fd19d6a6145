/*
 * A layer legend that adds to BasicLegend's texts and rendering properties an IClassifiedLegend,
 * which holds the classification type and attribute, the classes and an undefined class. The
 * constructor creates the classified legend with no classes and an undefined class with a filled
 * graphics context and a localized name. Alongside that it keeps IDs, names, class ordering, a
 * reference scale, default symbol IDs and palette names for markers, lines and fills. loadSymbols
 * uses the defaults and palettes to resolve symbols from a GisSystemInterface and attach them to
 * each class. clone extends the base deep copy to the decimal format and the classified legend.
 */
package gis.gistermserver.abstraction.legend;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.map.featurelayer.legend.ClassifiedLegend;
import gis.gisterm.map.featurelayer.legend.IClassifiedLegend;
import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gisterm.map.legend.ILegendTexts;
import gis.gisterm.map.legend.LegendTexts;
import gis.gistermserver.abstraction.GisSystemInterface;

import java.io.Serializable;
import java.text.DecimalFormat;

import net.gallanix.commons.core.util.ObjectUtilities;

public class Legend extends BasicLegend implements Serializable, ILayerLegend {

	/**
	 * Used as the palette name for all three symbol kinds until one of the palette setters changes
	 * it.
	 */
	private final static String DEFAULT_PALETTE = "WAABIS";

	private final static IStringResourceHandler RESOURCES = GIStermResources.getInstance();

	/**
	 * -1 marks a value not yet assigned; the no-argument constructor uses it for the legend ID,
	 * the theme ID and the reference scale.
	 */
	public final static int NEW_LEGEND = -1;

	/**
	 * Intended values for classOrdering, although setClassOrdering stores any int without checking
	 * it.
	 */
	public static final int CLASSORDER_UNORDERED = 0;
	public static final int CLASSORDER_ASCENDING = 1;
	public static final int CLASSORDER_DESCENDING = -1;

	private int legendID;
	private String legendName;
	private String legendDescr;
	/**
	 * Fixed at construction: unlike the legend ID, the theme ID has no setter.
	 */
	private final int themeID;
	private int classOrdering = CLASSORDER_UNORDERED;
	private int referenceScale;

	/**
	 * Integer.MIN_VALUE means no default symbol; loadLegendClassSymbols treats it the same as
	 * SymbolConstants.SYMBOLID_DEFAULT and then leaves that symbol of the class unchanged.
	 */
	private int defaultMarkerSymbolID = java.lang.Integer.MIN_VALUE;
	private int defaultLineSymbolID = java.lang.Integer.MIN_VALUE;
	private int defaultFillSymbolID = java.lang.Integer.MIN_VALUE;
	private String markerSymbolPalette = DEFAULT_PALETTE;
	private String lineSymbolPalette = DEFAULT_PALETTE;
	private String fillSymbolPalette = DEFAULT_PALETTE;
	private String sizeAttribute = null;

	/**
	 * Null until one of the setters stores a format; clone copies the format so the two legends do
	 * not share a mutable DecimalFormat.
	 */
	private DecimalFormat decimalFormat;

	/**
	 * setClassifiedLegend can replace this object; all class-related methods reach it through
	 * getClassifiedLegend.
	 */
	private IClassifiedLegend classifiedLegend;


	public Legend() {
		this(NEW_LEGEND, "", "", ClassificationType.NONE, null, NEW_LEGEND, NEW_LEGEND);
	}

	public Legend(
			final int id,
			final String name,
			final String descr,
			final ClassificationType type,
			final String legendAttr,
			final int themeID,
			final int referenceScale) {
		// Each legend gets its own new LegendTexts, so two legends built here never share texts.
		super(new LegendTexts());
		
		this.legendID = id;
		this.legendName = name;
		this.legendDescr = descr;
		this.themeID = themeID;
		this.referenceScale = referenceScale;
		// The class array starts empty; only the undefined class is set up here.
		classifiedLegend = new ClassifiedLegend(type, new LegendClass[0]);
		classifiedLegend.setClassificationAttributeName(legendAttr);

		// Create default undefined legend class
		final GraphicsContext undefGc = new GraphicsContext();
		undefGc.setFill(true);
		final LegendClassSingleSymbol undefClass = new LegendClassSingleSymbol(undefGc);
		undefClass.setName(RESOURCES.getString("UnclassifiedLegendClass.Name"));
		classifiedLegend.setUndefinedLegendClass(undefClass);
	}

	public LegendLabelStyle getLabelStyle() {
		return getClassifiedLegend().getLabelStyle();
	}

	@Override
	public Object clone() {
		// super.clone has already copied the texts and rendering properties; this step also copies
		// the decimal format, if one is set, and the classified legend.
		final Legend clone = (Legend) super.clone();

		if (clone.decimalFormat != null) {
			clone.decimalFormat = (DecimalFormat) clone.decimalFormat.clone();
		}
		clone.classifiedLegend = (IClassifiedLegend) classifiedLegend.clone();
		return clone;
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof Legend)) {
			return false;
		}
		final Legend other = (Legend) obj;
		// Compares the inherited texts and rendering properties through their getters, compares
		// the reference fields that may be null with ObjectUtilities.equals, and compares every
		// int field directly.
		return ObjectUtilities.equals(classifiedLegend, other.classifiedLegend)
				&& classOrdering == other.classOrdering
				&& ObjectUtilities.equals(decimalFormat, other.decimalFormat)
				&& ObjectUtilities.equals(legendName, other.legendName)
				&& ObjectUtilities.equals(legendDescr, other.legendDescr)
				&& ObjectUtilities.equals(markerSymbolPalette, other.markerSymbolPalette)
				&& ObjectUtilities.equals(lineSymbolPalette, other.lineSymbolPalette)
				&& ObjectUtilities.equals(fillSymbolPalette, other.fillSymbolPalette)
				&& ObjectUtilities.equals(sizeAttribute, other.sizeAttribute)
				&& ObjectUtilities.equals(markerSymbolPalette, other.markerSymbolPalette)
				&& ObjectUtilities.equals(getAttributes(), other.getAttributes())
				&& ObjectUtilities.equals(getRenderingProperties(), other.getRenderingProperties())
				&& legendID == other.legendID
				&& themeID == other.themeID
				&& referenceScale == other.referenceScale
				&& defaultMarkerSymbolID == other.defaultMarkerSymbolID
				&& defaultLineSymbolID == other.defaultLineSymbolID
				&& defaultFillSymbolID == other.defaultFillSymbolID;
	}

	public int getID() {
		return legendID;
	}

	public void setID(final int id) {
		legendID = id;
	}

	public void setName(final String name) {
		legendName = name;
	}

	public String getName() {
		return legendName;
	}

	public String getDescription() {
		return legendDescr;
	}

	public void setDescription(final String s) {
		legendDescr = s;
	}

	public int getThemeID() {
		return themeID;
	}

	/**
	 * Counts only the classification classes; the undefined class is not included.
	 */
	public int getClassCount() {
		return getClassifiedLegend().getClassificationLegendClasses().length;
	}

	@Deprecated
	public LegendClass getLegendClass(final int index) {
		// An index outside 0 to getClassCount()-1 throws ArrayIndexOutOfBoundsException, and a
		// class that is not a LegendClass throws ClassCastException.
		return (LegendClass) getClassifiedLegend().getClassificationLegendClasses()[index];
	}

	@Deprecated
	public LegendClass[] getLegendClasses() {
		final ILegendClass[] classes = getClassifiedLegend().getClassificationLegendClasses();
		// An array whose runtime type is already LegendClass[] is returned without copying;
		// otherwise each element is cast into a new array, and any other class type throws
		// ClassCastException.
		if (classes instanceof LegendClass[]) {
			return (LegendClass[]) classes;
		}
		final LegendClass[] result = new LegendClass[classes.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = (LegendClass) classes[i];
		}
		return result;
	}

	@Deprecated
	public LegendClass getUndefClass() {
		return (LegendClass) getClassifiedLegend().getUndefinedLegendClass();
	}

	public int getClassOrdering() {
		return classOrdering;
	}

	public void setClassOrdering(final int ordering) {
		classOrdering = ordering;
	}

	public int getReferenceScale() {
		return referenceScale;
	}

	public void setReferenceScale(final int refScale) {
		referenceScale = refScale;
	}

	public int getDefaultMarkerSymbolID() {
		return defaultMarkerSymbolID;
	}

	public void setDefaultMarkerSymbolID(final int defMarkerSymbolID) {
		defaultMarkerSymbolID = defMarkerSymbolID;
	}

	public int getDefaultLineSymbolID() {
		return defaultLineSymbolID;
	}

	public void setDefaultLineSymbolID(final int defLineSymbolID) {
		defaultLineSymbolID = defLineSymbolID;
	}

	public int getDefaultFillSymbolID() {
		return defaultFillSymbolID;
	}

	public void setDefaultFillSymbolID(final int defFillSymbolID) {
		defaultFillSymbolID = defFillSymbolID;
	}

	public String getMarkerSymbolPaletteName() {
		return markerSymbolPalette;
	}

	public void setMarkerSymbolPaletteName(final String markerSymbolPaletteName) {
		markerSymbolPalette = markerSymbolPaletteName;
	}

	public String getLineSymbolPaletteName() {
		return lineSymbolPalette;
	}

	public void setLineSymbolPaletteName(final String lineSymbolPal) {
		lineSymbolPalette = lineSymbolPal;
	}

	public String getFillSymbolPaletteName() {
		return fillSymbolPalette;
	}

	public void setFillSymbolPaletteName(final String fillSymbolPal) {
		fillSymbolPalette = fillSymbolPal;
	}

	public String getSizeAttribute() {
		return sizeAttribute;
	}

	public void setSizeAttribute(final String sizeAttr) {
		sizeAttribute = sizeAttr;
	}

	public void loadSymbols(final GisSystemInterface gisSys) {
		// Each palette is looked up once by name and reused for every class; if a lookup returns
		// null, the matching symbols of all classes stay as they were.
		final LegendClass legendClasses[] = getLegendClasses();
		final SymbolPalette markerPalette = gisSys.getSymbolPalette(getMarkerSymbolPaletteName());
		final SymbolPalette linePalette = gisSys.getSymbolPalette(getLineSymbolPaletteName());
		final SymbolPalette fillPalette = gisSys.getSymbolPalette(getFillSymbolPaletteName());

		for (int i = 0; i < legendClasses.length; i++) {
			loadLegendClassSymbols(gisSys, legendClasses[i], markerPalette, linePalette, fillPalette);
		}
	}

	private void loadLegendClassSymbols(
			final GisSystemInterface gisSys,
			final LegendClass legendClass,
			final SymbolPalette markerPalette,
			final SymbolPalette linePalette,
			final SymbolPalette fillPalette) {
		// A class ID of MIN_VALUE or SYMBOLID_DEFAULT falls back to the legend's default, and if
		// that is unset too, nothing is assigned. Example: a class ID of MIN_VALUE with a default
		// of 12 looks up symbol 12 in the marker palette.
		int markerSymbolId = legendClass.getMarkerSymbolID();
		if (markerSymbolId == java.lang.Integer.MIN_VALUE || markerSymbolId == SymbolConstants.SYMBOLID_DEFAULT) {
			markerSymbolId = getDefaultMarkerSymbolID();
		}
		if (markerSymbolId != java.lang.Integer.MIN_VALUE && markerSymbolId != SymbolConstants.SYMBOLID_DEFAULT) {
			final Symbol symbol = markerPalette == null ? null : markerPalette.getSymbol(markerSymbolId);
			if (symbol != null) {
				// The marker result is cast without an instanceof check, so a symbol of another
				// kind under that ID throws ClassCastException.
				legendClass.setMarkerSymbol((MarkerSymbol) symbol);
			}
		}
		int fillSymbolId = legendClass.getFillSymbolID();
		if (fillSymbolId == java.lang.Integer.MIN_VALUE || fillSymbolId == SymbolConstants.SYMBOLID_DEFAULT) {
			fillSymbolId = getDefaultFillSymbolID();
		}
		if (fillSymbolId != java.lang.Integer.MIN_VALUE && fillSymbolId != SymbolConstants.SYMBOLID_DEFAULT) {
			final Symbol symbol = fillPalette == null ? null : fillPalette.getSymbol(fillSymbolId);
			// Only a SimpleFillSymbol is accepted. Its outline is then resolved from the fill
			// symbol's own palette name and outline ID, not from the legend's line palette or
			// default line ID.
			if (symbol != null && symbol instanceof SimpleFillSymbol) {
				final SimpleFillSymbol fillSymbol = (SimpleFillSymbol) symbol;
				legendClass.setFillSymbol(fillSymbol);
				final int outSymID = fillSymbol.getOutlineSymbolID();
				if (outSymID != java.lang.Integer.MIN_VALUE && outSymID != SymbolConstants.SYMBOLID_DEFAULT) {
					final String pname = fillSymbol.getOutlineSymbolPaletteName();
					// This palette is looked up each time a fill symbol has an outline ID, not
					// once like the three palettes passed in.
					final SymbolPalette sPalette = gisSys.getSymbolPalette(pname);
					final Symbol outSymbol = sPalette == null ? null : sPalette.getSymbol(outSymID);
					if (outSymbol != null) {
						fillSymbol.setOutlineSymbol((SimpleLineSymbol) (outSymbol));
					}
				}
			}
		}
		int lineSymbolId = legendClass.getLineSymbolID();
		if (lineSymbolId == java.lang.Integer.MIN_VALUE || lineSymbolId == SymbolConstants.SYMBOLID_DEFAULT) {
			lineSymbolId = getDefaultLineSymbolID();
		}
		if (lineSymbolId != java.lang.Integer.MIN_VALUE && lineSymbolId != SymbolConstants.SYMBOLID_DEFAULT) {
			final Symbol symbol = linePalette == null ? null : linePalette.getSymbol(lineSymbolId);
			if (symbol != null && symbol instanceof SimpleLineSymbol) {
				legendClass.setLineSymbol((SimpleLineSymbol) symbol);
			}
		}
	}

	public Legend getClone() {
		return (Legend) this.clone();
	}

	public DecimalFormat getDecimalFormat() {
		return decimalFormat;
	}

	/**
	 * The format is stored first, and then each LegendClassInterval is renamed with it while other
	 * classes keep their names. A null class array stops the method after the format is stored.
	 */
	public void setDecimalFormatAndUpdateIntervalClassNames(final DecimalFormat decimalFormat) {
		setDecimalFormatWithoutIntervalClassNameModification(decimalFormat);
		final ILegendClass[] legendClasses = getClassifiedLegend().getClassificationLegendClasses();
		if (legendClasses == null) {
			return;
		}
		for (int i = 0; i < legendClasses.length; i++) {
			if (legendClasses[i] instanceof LegendClassInterval) {
				((LegendClassInterval) legendClasses[i]).updateNameToFormat(decimalFormat);
			}
		}
	}

	/**
	 * Only stores the format: names already built by interval classes keep their old formatting.
	 */
	public void setDecimalFormatWithoutIntervalClassNameModification(final DecimalFormat decimalFormat) {
		this.decimalFormat = decimalFormat;
	}

	@Override
	public IClassifiedLegend getClassifiedLegend() {
		return classifiedLegend;
	}

	@Override
	public void setClassifiedLegend(final IClassifiedLegend classifiedLegend) {
		this.classifiedLegend = classifiedLegend;
	}

	@Override
	public ILegendTexts getLegendTexts() {
		// The legend itself acts as its texts object through the methods inherited from
		// BasicLegend.
		return this;
	}

	/**
	 * Calls getGraphicsContext on every legend class, including the
	 * undefined class, for the given geometry type.
	 */
	@Deprecated
	public void updateGraphicsContext(final GeometryType type) {
		final LegendClass[] legendClasses = getLegendClasses();
		for (int index = 0; index < legendClasses.length; index++) {
			// The return values are ignored; the loop runs only for what getGraphicsContext does
			// inside each class.
			legendClasses[index].getGraphicsContext(type);
		}
		getUndefClass().getGraphicsContext(type);
	}

}
