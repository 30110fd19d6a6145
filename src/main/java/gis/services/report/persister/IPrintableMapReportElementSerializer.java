/*
 * Abstracts how a printable map element becomes the XML root that StaticMapReportElementPersister
 * returns from saveData.
 */
package gis.services.report.persister;

import gis.services.report.element.PrintableMapReportElement;

import org.dom4j.Element;

public interface IPrintableMapReportElementSerializer {

	Element saveData(PrintableMapReportElement element);

}
