/*
 * Holds a template type number together with its PointedInformation.
 */
package com.ixtevo.ftulibrary;

public class FTUData {
    public int type;
    public PointedInformation information;
}
