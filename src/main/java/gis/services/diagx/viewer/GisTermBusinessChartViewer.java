/*
 * Shows a business chart inside the GisTerm window by wrapping it together with the chart service
 * and adding it as a new selected tab.
 */
package gis.services.diagx.viewer;

import de.gallanix.cadenza.diag.DChart;
import de.gallanix.cadenza.diag.extension.IBusinessChartViewerExtension;

import gis.gisterm.GisTerm;
import gis.services.ServiceUtilities;
import gis.services.diagx.BusinessChartWrapper;

import javax.swing.JTabbedPane;

import net.gallanix.commons.core.util.Ensure;

public class GisTermBusinessChartViewer implements IBusinessChartViewerExtension {

	private final GisTerm gisTerm;

	public GisTermBusinessChartViewer(GisTerm gisTerm) {
		// A null GisTerm is rejected here at construction, not later when a chart is first shown.
		Ensure.ensureArgumentNotNull(gisTerm);
		this.gisTerm = gisTerm;
	}

	@Override
	public void showBusinessChart(String title, DChart chart) {
		BusinessChartWrapper wrapper = new BusinessChartWrapper(
				title,
				chart,
				ServiceUtilities.getChartService());
		JTabbedPane tabbedPane = gisTerm.getTabbedPane();
		// Each call adds a new tab, so showing the same chart twice gives two tabs. The component
		// that was just added is then selected.
		tabbedPane.add(wrapper.getTitle(), wrapper.getComponent());
		tabbedPane.setSelectedComponent(wrapper.getComponent());
	}
}
