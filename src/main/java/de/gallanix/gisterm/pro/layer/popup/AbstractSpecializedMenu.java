/*
 * Base for per-layer context menu builders: a subclass's createMenu fills an ordered list through
 * addMenuItem and addSeparator, and callers then read the finished list with getMenuItems. A
 * separator is stored as a null entry, so whoever consumes the array must treat null as a divider.
 * The shared helper builds a properties item whose label and enabled state both come from the
 * layer's own specialized-menu settings.
 */
package de.gallanix.gisterm.pro.layer.popup;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;
import de.gallanix.gisterm.pro.map.properties.PropertiesDialogContext;
import de.gallanix.lib.gui.resources.BasicActionIconResources;

import gis.gisterm.map.GenericLegendLayer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import net.gallanix.commons.swing.action.SmartAction;

public abstract class AbstractSpecializedMenu {
	private final List<JMenuItem> menuItems = new ArrayList<JMenuItem>();

	protected final void addSeparator() {
		addMenuItem(null);
	}

	protected final void addMenuItem(final JMenuItem item) {
		menuItems.add(item);
	}

	public final JMenuItem[] getMenuItems() {
		// Returns a fresh array on each call; called before createMenu it is empty.
		return menuItems.toArray(new JMenuItem[menuItems.size()]);
	}

	public abstract void createMenu(IMapSelectionContext context);

	protected final JMenuItem createPropertiesMenuItem(final GenericLegendLayer legendLayer,
			final IMapModel mapModel) {
		final String propertiesMenuLabel = legendLayer.getLayerSpecializedMenu().getPropertiesMenuLabel();
		final JMenuItem propertiesMenuItem = new JMenuItem(new SmartAction(propertiesMenuLabel,
				BasicActionIconResources.PROPERTIES_ICON) {
			@Override
			protected void execute(final Component parentComponent) {
				legendLayer.showPropertiesDialog(new PropertiesDialogContext(parentComponent, mapModel));
			}
		});
		propertiesMenuItem.setEnabled(legendLayer.getLayerSpecializedMenu().isPropertiesMenuEnabled());
		return propertiesMenuItem;
	}
}
