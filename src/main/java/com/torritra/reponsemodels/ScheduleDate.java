package com.torritra.reponsemodels;

import java.util.Date;

/**
 * A day shown in a date strip of the schedule and meeting screens. Built by the app, never read
 * from JSON.
 */
public class ScheduleDate {

    private String date;
    private Date dateMeeting;
    private String dateSelected;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Date getDateMeeting() {
        return dateMeeting;
    }

    public void setDateMeeting(Date dateMeeting) {
        this.dateMeeting = dateMeeting;
    }

    public String getDateSelected() {
        return dateSelected;
    }

    public void setDateSelected(String dateSelected) {
        this.dateSelected = dateSelected;
    }
}
