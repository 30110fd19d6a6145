/*
 * Reads the map section of an MML document through SAX and applies it to an IMapModel. Simple
 * elements set view properties directly. Nested elements (bounding boxes, layers, layer groups,
 * tables, map views and selection groups) go to sub-handlers, which are given the reader and this
 * handler. Themes from layers and groups wait in a shared list until mapModel closes. Scale
 * limits, area of interest and the suggested extent are held until map closes and are then written
 * to the view properties, after which the reader is handed back to the parent handler.
 */
package gis.services.mml.map;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.gisterm.gcore.WorldBox;
import gis.services.mml.IMapPersistenceConstants;
import gis.services.persistence.layer.xml.load.BoundingBoxHandler;
import gis.services.persistence.layer.xml.load.LayerHandler;
import gis.services.persistence.layer.xml.load.ThemeToListAddStrategy;
import gis.services.persistence.map.view.MapViewHandler;
import gis.services.persistence.selection.LayerSelectionGroupHandler;
import gis.services.persistence.table.TableSetHandler;
import gis.services.persistence.themes.ThemeHandler;
import gis.services.persistence.util.AbstractXmlHandler;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MapHandler extends AbstractXmlHandler implements IMapPersistenceConstants {
	/**
	 * Version strings accepted in the version element; any other text ends parsing with a
	 * SAXException.
	 */
	private static final String[] COMPATIBLE_VERSIONS = new String[] {
			"1.0", "1.1" };

	/**
	 * Matches exactly and case-sensitively and stops at the first hit: "1.1" passes, while "1.10"
	 * or null does not, since String.equals is false for null.
	 */
	private static final boolean isCompatible(final String version) {
		boolean compatible = false;
		for (int i = 0; (i < COMPATIBLE_VERSIONS.length) && (!compatible); i++) {
			if (COMPATIBLE_VERSIONS[i].equals(version)) {
				compatible = true;
			}
		}
		return compatible;
	}

	private final ErrorAggregator errorAggregator;

	private final ContentHandler parentHandler;

	private final boolean adaptExtent;

	private final IMapModel mapModel;

	private final XMLReader xmlReader;

	private MapViewHandler mapViewHandler;

	private TableSetHandler tableSetHandler;

	private final BoundingBoxHandler boundingBoxHandler = new BoundingBoxHandler();

	/**
	 * Filled in place from the boundingBox element and offered as the suggested world box when map
	 * closes, but only if adaptExtent is set.
	 */
	private final WorldBox mutableBoundingBox = new WorldBox();

	/**
	 * Stays null unless a maxAreaOfInterest element was read; when map closes, a non-null value is
	 * applied and then cleared.
	 */
	private WorldBox areaOfInterest = null;

	/**
	 * Shared with the layer and layerGroup sub-handlers; its themes reach the theme model only
	 * when mapModel closes.
	 */
	private final List<ITheme> addedThemes = new ArrayList<ITheme>();

	/**
	 * 0.0 here and Double.MAX_VALUE below mean no limit was read; only values strictly inside
	 * these bounds are applied.
	 */
	private double minAllowedScale = 0.0;

	private double maxAllowedScale = Double.MAX_VALUE;

	private Locator locator;

	private boolean hasMapTag = false;

	private final IMapPersistenceConfiguration configuration;

	public MapHandler(final XMLReader parser, final ContentHandler parentHandler, final IMapModel mapModel,
			final ErrorAggregator errorAggregator, boolean adaptExtent, final IMapPersistenceConfiguration configuration) {

		Ensure.ensureArgumentNotNull(errorAggregator);
		Ensure.ensureArgumentNotNull(mapModel);
		Ensure.ensureArgumentNotNull(parser);
		Ensure.ensureArgumentNotNull(configuration);

		this.configuration = configuration;
		xmlReader = parser;
		this.parentHandler = parentHandler;
		this.errorAggregator = errorAggregator;
		this.mapModel = mapModel;
		this.adaptExtent = adaptExtent;

		// locator is still null at this point; setDocumentLocator builds a new table handler once
		// the reader supplies a locator.
		this.tableSetHandler = new TableSetHandler(xmlReader, this, errorAggregator, locator);
	}

	@Override
	public void endElement(final String namespaceURI, final String localName, final String qName)
			throws SAXException {

		if ("map".equals(localName)) {

			if (areaOfInterest != null) {
				mapModel.getViewProperties().setAreaOfInterest(areaOfInterest);
				areaOfInterest = null;
			}

			// Example: a minAllowedScale text of 500 gives 500.0, which is above 0 and so is
			// applied, then reset so a later map element parsed by this handler does not reuse it.
			if (minAllowedScale > 0.0) {
				mapModel.getViewProperties().setMinAllowedScale(minAllowedScale);
				minAllowedScale = 0;
			}

			if (maxAllowedScale < Double.MAX_VALUE) {
				mapModel.getViewProperties().setMaxAllowedScale(maxAllowedScale);
				maxAllowedScale = Double.MAX_VALUE;
			}

			if (adaptExtent) {
				mapModel.getViewProperties().setSuggestedWorldBox(mutableBoundingBox);
			}

			// Without a parent, the reader keeps this handler for the rest of the document.
			if (parentHandler != null) {
				// then we tell the reader to use the parentHandler again
				xmlReader.setContentHandler(parentHandler);
			}
		}

		if ("version".equals(localName)) {

			// Uses the text collected for the version element, so a value such as 1.2 aborts the
			// whole parse.
			if (!isCompatible(getCharContents())) {
				throw new SAXException("The given MML is incompatibel with this parser.");
			}
		}

		else if ("mapModel".equals(localName)) {
			// we must assign the themes now to the map model
			for (int themeIndex = 0; themeIndex < addedThemes.size(); themeIndex++) {
				// Themes are added in list order, after every layer and group inside mapModel has
				// been collected.
				ITheme theme = addedThemes.get(themeIndex);
				mapModel.getThemeModel().addTheme(theme);
			}
		}

		else if ("maxAllowedScale".equals(localName)) {
			// Double.valueOf throws NumberFormatException for non-numeric text, and it is not
			// caught here.
			maxAllowedScale = Double.valueOf(getCharContents());
		}

		else if ("minAllowedScale".equals(localName)) {
			minAllowedScale = Double.valueOf(getCharContents());
		}
	}

	@Override
	protected void handleStartElement(
			final String nameSpaceURI,
			final String localName,
			final String qName,
			final Attributes atts) throws SAXException, XmlParseException {

		if ("map".equals(localName)) {
			hasMapTag = true;
		} else if ("mapModel".equals(localName)) {
			// false is passed as the default for a missing scaleVisible attribute.
			final boolean scaleVisible = read(atts, "scaleVisible", false, errorAggregator);
			mapModel.getViewProperties().setScaleBarVisible(scaleVisible);
		} else if ("mapSrs".equals(localName)) {
			final Srs mapSrs = new SrsPersister().load(atts);
			mapModel.getViewProperties().setSrs(mapSrs);
		} else if ("boundingBox".equals(localName)) {

			boundingBoxHandler.collectBoundingBox(xmlReader, this, mutableBoundingBox);
		} else if ("maxAreaOfInterest".equals(localName)) {
			areaOfInterest = new WorldBox();
			try {
				boundingBoxHandler.collectBoundingBox(xmlReader, this, areaOfInterest, "maxAreaOfInterest");
			} catch (RuntimeException e) {
				areaOfInterest = null;
				// rethrow
				throw e;
			}
		} else if ("layer".equals(localName)) {

			// Each layer gets its own handler, which adds its themes to addedThemes; the shared
			// tableSetHandler is passed along too.
			LayerHandler layerHandler = new LayerHandler(configuration, errorAggregator, new ThemeToListAddStrategy(
					addedThemes));
			layerHandler.collect(xmlReader, this, atts, tableSetHandler);
		} else if ("layerGroup".equals(localName)) {

			ThemeHandler groupHandler = new ThemeHandler(configuration, errorAggregator, addedThemes);
			groupHandler.collect(xmlReader, this, atts, tableSetHandler);
		} else if (localName.equals("tables")) {
			tableSetHandler.collect();
		}

		else if (localName.equals("mapView")) {
			this.mapViewHandler = new MapViewHandler(xmlReader, this, mapModel, configuration
					.getUrlResourceRootRegistry(), configuration.getResourceResolver());
			this.mapViewHandler.collectContent();
		}

		else if ("selectionLayerGroup".equals(localName)) {
			new LayerSelectionGroupHandler(errorAggregator, mapModel).collect(xmlReader, this);
		}
	}

	@Override
	public void setDocumentLocator(final Locator locator) {
		this.locator = locator;
		// Rebuilt so the table handler gets the real locator; the previous instance is dropped,
		// and later tables and layer elements use this one.
		this.tableSetHandler = new TableSetHandler(xmlReader, this, errorAggregator, locator);
	}

	public boolean hasMapTag() {
		return hasMapTag;
	}
}
