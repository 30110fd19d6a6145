/*
 * Loads sketch data from one XML element into a SpecialData. The graphics list is restored in
 * place, and the palette items read from the same element are copied into the holder's own
 * palette.
 */
package gis.services.persistence.dom;

import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;
import de.gallanix.gis.gisterm.map.layer.sketch.palette.SketchPalette;
import de.gallanix.gis.gisterm.map.layer.sketch.palette.persistence.SketchPalettePersister;
import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.lib.io.XmlParseException;

import gis.services.persistence.layer.xml.save.sketch.SketchObjectListPersister;

import org.dom4j.Element;

public class SpecialDataPersister {

	public void load(final Element root, final SpecialData specialData, final IStringResolver resourceResolver)
			throws XmlParseException {
		// The getter creates the list if absent, so restore always fills an object held by
		// specialData, which createLayer later uses.
		final GisGraphicsObjectList sketchObjectList = specialData
				.getGraphicsObjectList();
		new SketchObjectListPersister().restore(root, sketchObjectList, resourceResolver);

		final SketchPalettePersister paletPersister = new SketchPalettePersister();
		final SketchPalette palette = paletPersister.readPalette(root, resourceResolver);

		specialData.getSketchPalette().setItems(palette);
	}
}
