package de.gallanix.cadenza.tableimport.model;

// SKEL
public class TableImportException extends Exception
{
}
