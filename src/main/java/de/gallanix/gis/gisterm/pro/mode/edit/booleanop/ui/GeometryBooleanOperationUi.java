/*
 * Maps each geometry boolean operation to the icon and German label shown in Swing controls. Both
 * methods visit the operation and store their choice in a one-element array: OR gets the union
 * icon and "Vereinigung", XOR gets the xor icon and "Vereinigung ohne Schnittmenge".
 */
package de.gallanix.gis.gisterm.pro.mode.edit.booleanop.ui;

import de.gallanix.gis.gisterm.pro.mode.edit.booleanop.GeometryBooleanOperation;
import de.gallanix.gis.gisterm.pro.mode.edit.booleanop.IGeometryBooleanOperationVisitor;

import gis.gisterm.GisTermIcons;

import javax.swing.Icon;

import net.gallanix.commons.swing.ui.AbstractObjectUi;

public class GeometryBooleanOperationUi extends AbstractObjectUi<GeometryBooleanOperation> {

	/**
	 * Icons are loaded once, when the class is initialised, and are shared by all instances.
	 */
	private static final Icon UNION_ICON = GisTermIcons.getInstance().getImageIcon(
			"edit/edit_union.gif");

	private static final Icon XOR_ICON = GisTermIcons.getInstance().getImageIcon(
			"edit/edit_xor.gif");

	@Override
	public Icon getIcon(GeometryBooleanOperation object) {
		// A null operation makes accept throw NullPointerException; the array holds the icon
		// chosen inside the anonymous visitor.
		final Icon[] icons = new Icon[1];
		object.accept(new IGeometryBooleanOperationVisitor() {

			@Override
			public void visitXor(GeometryBooleanOperation operation) {
				icons[0] = XOR_ICON;
			}

			@Override
			public void visitOr(GeometryBooleanOperation operation) {
				icons[0] = UNION_ICON;
			}
		});
		return icons[0];
	}

	@Override
	public String getLabel(GeometryBooleanOperation object) {
		final String[] labels = new String[1];
		object.accept(new IGeometryBooleanOperationVisitor() {

			@Override
			public void visitXor(GeometryBooleanOperation operation) {
				labels[0] = "Vereinigung ohne Schnittmenge";
			}

			@Override
			public void visitOr(GeometryBooleanOperation operation) {
				labels[0] = "Vereinigung";
			}
		});
		return labels[0];
	}
}
