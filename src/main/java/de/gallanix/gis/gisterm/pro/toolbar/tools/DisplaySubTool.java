/*
 * Immutable description of one drop-down entry: icon, tooltip, and the mode and detail event ids
 * sent when the entry is chosen.
 */
package de.gallanix.gis.gisterm.pro.toolbar.tools;

import javax.swing.Icon;

import net.gallanix.commons.core.util.Ensure;

public class DisplaySubTool {

	private final Icon icon;
	private final String toolTipText;
	private final int modeEventId;
	private final int modeDetailEventId;

	public DisplaySubTool(int modeEventId, Icon icon, String toolTipText) {
		// The mode id is reused as the detail id; for example, passing LENGTH_MEASUREMENT gives
		// both ids that same value.
		this(modeEventId, modeEventId, icon, toolTipText);
	}

	public DisplaySubTool(int modeEventId, int modeDetailEventId, Icon icon, String toolTipText) {
		super();
		// A null icon or tooltip is rejected here, so setSubTool can use them without checks.
		Ensure.ensureArgumentNotNull(icon);
		Ensure.ensureArgumentNotNull(toolTipText);
		this.modeEventId = modeEventId;
		this.modeDetailEventId = modeDetailEventId;
		this.icon = icon;
		this.toolTipText = toolTipText;
	}

	public Icon getIcon() {
		return icon;
	}

	public String getToolTipText() {
		return toolTipText;
	}

	public int getModeEventId() {
		return modeEventId;
	}

	public int getModeDetailEventId() {
		return modeDetailEventId;
	}
}
