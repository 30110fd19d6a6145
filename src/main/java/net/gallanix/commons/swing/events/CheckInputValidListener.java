/*
 * Adapts many Swing, AWT and bean listener interfaces to one action: every callback ignores its
 * event and runs the check given at construction. One instance can thus be registered on the text
 * fields, buttons, lists, tables, trees and models of a dialog alike, and each change there starts
 * a fresh validation. The check runs synchronously on the thread that delivers the event, before
 * the callback returns.
 */
package net.gallanix.commons.swing.events;

import java.awt.datatransfer.FlavorEvent;
import java.awt.datatransfer.FlavorListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Listens to any kind of widget or model event and runs the input check after each.
 */
public class CheckInputValidListener implements ICheckInputValidListener, ActionListener, ItemListener,
    ChangeListener, DocumentListener, ListSelectionListener, ListDataListener, TableModelListener,
    PropertyChangeListener, FlavorListener, TreeSelectionListener
{
  /**
   * Supplied by the owner; it both validates and shows the outcome, so this class holds no result
   * of its own.
   */
  private final Runnable check;

  /** @param check checks the input and shows the result */
  public CheckInputValidListener(final Runnable check)
  {
    this.check = check;
  }

  /**
   * All other callbacks end here, so changing how validation is started needs only this method.
   */
  @Override
  public void checkInputValid()
  {
    check.run();
  }

  /**
   * The argument-free model notification inherited through ICombinedChangeListener, handled like
   * the event callbacks.
   */
  @Override
  public void stateChanged()
  {
    checkInputValid();
  }

  @Override
  public void stateChanged(final ChangeEvent e)
  {
    checkInputValid();
  }

  @Override
  public void actionPerformed(final ActionEvent e)
  {
    checkInputValid();
  }

  @Override
  public void itemStateChanged(final ItemEvent e)
  {
    checkInputValid();
  }

  /**
   * Insertions, removals and attribute changes of a document each trigger the check, so typing a
   * character into a text field validates once.
   */
  @Override
  public void insertUpdate(final DocumentEvent e)
  {
    checkInputValid();
  }

  @Override
  public void removeUpdate(final DocumentEvent e)
  {
    checkInputValid();
  }

  @Override
  public void changedUpdate(final DocumentEvent e)
  {
    checkInputValid();
  }

  @Override
  public void valueChanged(final ListSelectionEvent e)
  {
    checkInputValid();
  }

  @Override
  public void intervalAdded(final ListDataEvent e)
  {
    checkInputValid();
  }

  @Override
  public void intervalRemoved(final ListDataEvent e)
  {
    checkInputValid();
  }

  @Override
  public void contentsChanged(final ListDataEvent e)
  {
    checkInputValid();
  }

  @Override
  public void tableChanged(final TableModelEvent e)
  {
    checkInputValid();
  }

  @Override
  public void propertyChange(final PropertyChangeEvent evt)
  {
    checkInputValid();
  }

  @Override
  public void flavorsChanged(final FlavorEvent e)
  {
    checkInputValid();
  }

  @Override
  public void valueChanged(final TreeSelectionEvent e)
  {
    checkInputValid();
  }
}
