package de.gallanix.cadenza.report.pro;

/**
 * Saves and loads reports of the report designer on the user's request.
 */
public interface IReportPersister extends de.gallanix.cadenza.report.persistence.IReportPersister
{
}
