package de.gallanix.cadenza.pro.processing;

import java.awt.Component;

import javax.swing.Icon;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;

/**
 * A processing the user can start, e.g. on a table result.
 */
public interface IProProcessing
{
  Icon getIcon();

  String getPrintName();

  void execute(Component parentComponent) throws ExecutionFailedException, PreconditionFailedException;
}
