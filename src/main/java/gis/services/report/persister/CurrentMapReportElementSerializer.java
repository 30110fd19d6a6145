/*
 * Writes the same empty "CurrentMap" tag as CurrentMapReportElementPersister, reusing its tag
 * constant so both produce the same XML.
 */
package gis.services.report.persister;

import gis.services.report.element.PrintableMapReportElement;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class CurrentMapReportElementSerializer implements
    IPrintableMapReportElementSerializer {

  @Override
  public Element saveData(PrintableMapReportElement element) {
    return DocumentHelper.createElement(CurrentMapReportElementPersister.TAG_CURRENT_MAP);
  }

}
