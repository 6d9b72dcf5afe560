/*
 * Mutable pointer placement data: target bounds, margins, gravity, label, offset and rotation;
 * FtuManager reads marginY.
 */
package com.ixtevo.ftulibrary;

public class PointedInformation
{
    public int targetX;
    public int targetY;
    public int width;
    public int height;
    public int marginX;
    public int marginY;
    public int gravity;
    public String label;
    public int offset;
    public float rotation = -999;
}
