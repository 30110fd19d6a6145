/*
 * Supplies the icon and label for snap items in list renderers. The icon is looked up from the
 * item's geometry type through the shared GeometryTypeIconProvider, and the label is the item's
 * name.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.gfx.core.ISnapItem;
import de.gallanix.gis.gisterm.navigator.GeometryTypeIconProvider;

import javax.swing.Icon;

import net.gallanix.commons.swing.ui.AbstractObjectUi;

public class SnappableGraphicsPrimitiveProviderUi extends AbstractObjectUi<ISnapItem> {

	@Override
	public Icon getIcon(ISnapItem value) {
		// A null value gets no icon, so the renderer must cope with a null return.
		if (value == null) {
			return null;
		}

		final GeometryType geometryType = value.getGeometryType();
		return GeometryTypeIconProvider.getInstance().getIcon(geometryType);
	}

	@Override
	public String getLabel(ISnapItem value) {
		// A null value gets no label.
		if (value == null) {
			return null;
		}

		return value.getName();
	}
}
