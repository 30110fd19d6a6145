package net.gallanix.commons.swing.smarttable.actions;

import javax.swing.Action;

import net.gallanix.commons.swing.smarttable.SmartTable;

/**
 * Creates an action working on the rows of a smart table, shown as a button beside it.
 */
public interface ITableActionFactory
{
  Action createAction(SmartTable table);
}
