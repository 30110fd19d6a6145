/*
 * Builds the panel shown when the display scale is outside the range in which capture is allowed.
 * The panel states the allowed range and offers a button that zooms the display back into it.
 * Below a separator it adds the inherited panel that transfers the map selection into the edit
 * geometry. The range text comes from createScaleRangeText, which is public and static, so it can
 * be used without building a panel.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import de.gallanix.gis.gisterm.GisTermIconResources;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.scale.IScaleRange;
import de.gallanix.gis.gisterm.map.scale.ScaleRangeUtilities;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;

import gis.gisterm.gcore.display.algorithm.ZoomAlgorithm;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.widgets.AutoWrappingLabel;

public class OutsideScaleRangePanel extends AbstractEditModelPanel {

	private final JComponent content;

	public OutsideScaleRangePanel(final IMapRasterDisplay display, EditModeModel model, IMapModel mapModel) {
		// The range is fetched once here, and the same object is used for both the label text and
		// the zoom action.
		final IScaleRange scaleRange = model.getOptions().getScaleRange();
		String rangeText = createScaleRangeText(scaleRange);
		AutoWrappingLabel text1 = new AutoWrappingLabel("Der aktuelle Darstellungsma\u00dfstab liegt au\u00dferhalb des zur Erfassung g\u00fcltigen Bereichs " + rangeText + ".");
 		AutoWrappingLabel text2 = new AutoWrappingLabel("Wechseln Sie bitte zur\u00fcck in den Erfassungsma\u00dfstab um die Erfassung fortzusetzen.");
 		// The action captures display and scaleRange, which is why both are final. Clicking the
 		// button zooms the display into that range.
 		SmartAction zoomToEditScaleAction = new SmartAction("Auf Erfassungsma\u00dfstab zoomen", GisTermIconResources.ZOOM_TO_SCALE_ICON) {
 			@Override
 			protected void execute(Component parentComponent) {
 				ZoomAlgorithm.zoomToScaleRange(display, scaleRange);
 			}
 		};
 		JPanel panel = new JPanel(new GridDialogLayout(1, false));
 		panel.add(text1.getContent());
 		panel.add(text2.getContent());
 		// Only the button is indented, using the inherited INDENTED_LAYOUT_DATA; the two labels
 		// use the default layout.
 		panel.add(new JButton(zoomToEditScaleAction),INDENTED_LAYOUT_DATA);
 		addHorizontalLine(panel);
 		addTransferSelectionToEditGeometryPanel(panel, model, mapModel);
		content = panel;
	}

	/**
	 * Double.MAX_VALUE means the range has no upper bound and 0 means no lower bound. For example,
	 * min 500 with max MAX_VALUE gives "ab " plus the min text. Min 0 with max 10000 gives "bis "
	 * plus the max text. When both bounds are set, the result is "von min bis max".
	 */
	public static String createScaleRangeText(final IScaleRange scaleRange) {
		String maxScaleText = null;
		if (scaleRange.getMax()!=Double.MAX_VALUE) maxScaleText = ScaleRangeUtilities.createScaleDisplayText(scaleRange.getMax());
		String minScaleText = null;
		if (scaleRange.getMin()!=0) minScaleText = ScaleRangeUtilities.createScaleDisplayText(scaleRange.getMin());
		String rangeText;
		if (maxScaleText==null) {
			rangeText="ab "+minScaleText;
		}
		else if (minScaleText==null) {
			rangeText="bis "+maxScaleText;
		}
		else {
			rangeText="von "+minScaleText+" bis "+maxScaleText;
		}
		return rangeText;
	}
	
	public JComponent getContent() {
		return content;
	}

}
