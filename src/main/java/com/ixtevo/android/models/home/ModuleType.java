package com.ixtevo.android.models.home;

/**
 * These are plain ints, not an enum, so any int can be passed where a module type is expected.
 * Nothing checks it is 1 to 7.
 */
public class ModuleType {
   // 1=Profile Feed List/Home , 2 = Mycircle feedlist ,3= My Health ,
    // 4=Medicine Box, 5=Education News, 6=Medical Records, 7=Health Game
    public final static int HOME_FEED = 1;
    public final static int MY_CIRCLE = 2;
    public final static int MY_HEALTH = 3;
    public final static int MEDICINE_BOX = 4;
    public final static int EDUCATION_NEWS = 5;
    public final static int MEDICAL_RECORDS = 6;
    public final static int HEALTH_GAME = 7;

}
