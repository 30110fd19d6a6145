package net.gallanix.commons.swing.list;

/**
 * Handles double clicks and context menu clicks on the selected entries of a list.
 */
public interface IListMouseHandler
{
  void handleDoubleClick(Object[] selectedValues);

  void handleContextMenuClick(Object[] selectedValues);
}
