package com.fenlaza.toncab.utils;

public class TimePeriodMillis {
    private int theMillisecs = 0;
    private int theSeconds = 0;
    private int theMinutes = 0;
    private int theHours = 0;
    private int theDays = 0;

    /**
     * This constructor will accept a time value in milliseconds, and will decompose the passed-in value 
     * to fill-in the various Field values above.
     */
    public TimePeriodMillis(long aTimePeriodMillis){
        // Convert milliseconds to seconds, minutes, hours and days, construct all fields above
        long aSeconds = aTimePeriodMillis / 1000;
        // Example: 90061001 ms gives 1 day, 1 h, 1 min, 1 s and 1 ms.
        long aMinutes = aSeconds / 60;
        long aHours   = aMinutes   / 60;
        long aDays    = aHours  / 24;

        this.theMillisecs = (int) ( aTimePeriodMillis % 1000);
        this.theSeconds   = (int) (aSeconds % 60 );
        this.theMinutes   = (int) (aMinutes % 60 );
        this.theHours     = (int) (aHours   % 24 );       
        // Days are not wrapped; everything beyond whole hours lands here. Negative input gives
        // negative fields because % keeps the sign.
        this.theDays = (int) (aDays );
    }   
    public int getMillisecs(){
        return this.theMillisecs;
    }
    public int getSeconds(){
        return this.theSeconds;
    }
    public int getMinutes(){
        return this.theMinutes;
    }
    public int getHours(){
        return this.theHours;
    }
    public int getDays(){
        return this.theDays;
    }

}
