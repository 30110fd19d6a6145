/*
 * Plain holder of an image attribute name, which is null until set; setAttributeName fires no
 * change event.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.theme;

import net.gallanix.commons.core.model.AbstractChangeableModel;

public class ImageAttributeOptionsModel extends AbstractChangeableModel {

	private String attributeName = null;

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getAttributeName() {
		return attributeName;
	}
}
