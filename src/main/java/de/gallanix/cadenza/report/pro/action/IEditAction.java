package de.gallanix.cadenza.report.pro.action;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.part.IElementBlockContainer;

import java.awt.Component;

import net.gallanix.commons.swing.action.ActionGroupId;

/**
 * An edit of an element block, offered in the context menu of the report editor.
 */
public interface IEditAction
{
  void performEdit(IElementBlock elementBlock, IElementBlockContainer blockContainer, Component parentComponent);

  ActionGroupId getActionGroup();
}
