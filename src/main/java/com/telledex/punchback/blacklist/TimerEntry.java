/*
 * An immutable value holding one row of the timers table for the timer list. It does no checks, so
 * its ranges and day text are whatever the database holds.
 */
package com.telledex.punchback.blacklist;

/**
 * One timer of a message filter: a time range (24-hour clock) on the given days.
 */
final class TimerEntry {
    private final int startHour;
    private final int startMinute;
    private final int endHour;
    private final int endMinute;
    private final String days;

    /**
     * Takes the start hour and minute before the end ones, unlike the column order of the timers
     * table.
     */
    TimerEntry(int startHour, int startMinute, int endHour, int endMinute, String days) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.days = days;
    }

    int getStartHour() {
        return startHour;
    }

    int getStartMinute() {
        return startMinute;
    }

    int getEndHour() {
        return endHour;
    }

    int getEndMinute() {
        return endMinute;
    }

    String getDays() {
        return days;
    }
}
