package de.gallanix.cadenza.report.pro.action;

import de.gallanix.cadenza.report.block.IElementBlock;

/**
 * An edit action switching a state of a block on and off; its menu entry shows the state.
 */
public interface ICheckedEditAction extends INamedEditAction
{
  boolean isChecked(IElementBlock elementBlock);
}
