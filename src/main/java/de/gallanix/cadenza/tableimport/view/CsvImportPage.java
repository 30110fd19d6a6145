package de.gallanix.cadenza.tableimport.view;

// SKEL
public class CsvImportPage
{
}
