package com.torritra.interfaces;

/**
 * A session in the schedule list changed (favourite, duration).
 */
public interface UpdateScheduleDataInterface {
    void onUpdateSchdeuleData(String trackName, int position, String fav, String duration);
}
