package de.gallanix.cadenza.tableimport.model;

// SKEL
public class CsvImportModel
{
}
