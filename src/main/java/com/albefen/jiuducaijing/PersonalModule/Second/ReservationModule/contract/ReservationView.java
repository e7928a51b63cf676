/*
 * Implemented by the reservations screen; ReservationPresenter replaces or appends the list, and
 * appendReservations can receive null when a later page fails.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.ReservationModule.contract;

import com.albefen.jiuducaijing.Bean.Reservation;

import java.util.ArrayList;

/** What ReservationPresenter tells the reservations screen. */
public interface ReservationView {
    void hideLoading();

    void showError();

    void release();

    void showReservations(ArrayList<Reservation> reservations);

    void appendReservations(ArrayList<Reservation> reservations);

    void showEmpty();
}
