package com.albefen.jiuducaijing.Bean;

/** One of my reservations (Api/Tpersonal/myReservation); courseId "0" when it is no course. */
public class Reservation {
    private String infos;
    private String courseId;
    private String roomId;

    public String getInfos() {
        return infos;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getRoomId() {
        return roomId;
    }
}
