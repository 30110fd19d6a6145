/*
 * Report element that draws a fixed north arrow image, loaded from a class resource URL, with a
 * localized description and its own type id.
 */
package gis.services.report.element;

import de.gallanix.cadenza.report.element.ReportIconResources;
import de.gallanix.cadenza.report.element.graphics.StaticGraphicReportElement;

import gis.gisterm.GIStermResources;

import java.io.IOException;
import java.net.URL;

import javax.swing.Icon;

public class NorthArrowReportElement extends StaticGraphicReportElement
{
	public static final String TYPE_ID = "disy.GISterm.NorthArrow";
	private static final String URL_STRING = "class://gis.services.report.element.NorthArrowReportElement/gis/services/report/north_arrow.gif";

	public NorthArrowReportElement() throws IOException
	{
		// new URL throws MalformedURLException, which is an IOException, when no handler is
		// registered for the class protocol, hence the throws clause.
		super(new URL(URL_STRING), GIStermResources.getInstance().getString(
				"PrintDialog.NorthArrowDescription"), TYPE_ID);
	}

	public Icon getIcon()
	{
		return ReportIconResources.ARROW_IMAGE;
	}
}
