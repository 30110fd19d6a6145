/*
 * Reads and writes the grouping flag of a map chart synchronization annex as a chartGrouping child
 * element carrying an enabled attribute. Both load and save cast the annex to
 * MapChartSynchronizationAnnex, so any other annex type fails with a ClassCastException.
 */
package gis.services.diagx.synchronization.persistence;

import de.gallanix.gis.gisterm.map.theme.grouped.IGroupThemeAnnex;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.services.diagx.synchronization.MapChartSynchronizationAnnex;
import gis.services.persistence.themes.annexes.IGroupThemeAnnexPersister;

import org.dom4j.Element;

public class MapChartSynchronizationAnnexPersister implements IGroupThemeAnnexPersister {

	private static final String TAG_CHART_GROUPING = "chartGrouping"; //$NON-NLS-1$
	private static final String ATTRIB_ENABLED = "enabled"; //$NON-NLS-1$

	public void load(Element parentElement, IGroupThemeAnnex annex) throws XmlParseException {
		MapChartSynchronizationAnnex synchronization = (MapChartSynchronizationAnnex) annex;
		Element chartGroupingElement = parentElement.element(TAG_CHART_GROUPING);
		// The enabled attribute is read as a required value rather than falling back to a default.
		boolean groupingEnabled = ElementUtilities.getRequiredBooleanAttributeValue(chartGroupingElement, ATTRIB_ENABLED);
		synchronization.setGroupingEnabled(groupingEnabled);
	}

	public void save(Element parentElement, IGroupThemeAnnex annex) {
		MapChartSynchronizationAnnex synchronization = (MapChartSynchronizationAnnex) annex;
		// Each save adds a new chartGrouping element, so saving twice into one parent leaves two
		// of them, and load reads only the first through element().
		Element chartGroupingElement = parentElement.addElement(TAG_CHART_GROUPING);
		boolean groupingEnabled = synchronization.isGroupingEnabled();
		ElementUtilities.addAttribute(chartGroupingElement, ATTRIB_ENABLED, groupingEnabled);
	}
}
