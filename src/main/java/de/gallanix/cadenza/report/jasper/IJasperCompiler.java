package de.gallanix.cadenza.report.jasper;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;

import org.dom4j.Document;

/**
 * Turns a report design document into a report that can be written out.
 */
public interface IJasperCompiler
{
  /** @throws ExecutionFailedException when the design is malformed */
  CompiledReport compile(Document design) throws ExecutionFailedException;
}
