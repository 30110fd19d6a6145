package gis.services.report;

import de.gallanix.cadenza.report.pro.AbstractFileReportPersister;

public class GisTermReportPersister extends AbstractFileReportPersister {

    /**
     * Loading reports is always allowed through this persister.
     */
    public boolean isLoadEnabled() {
        return true;
    }
}
