/*
 * Contract for a subject that keeps observers and notifies them on demand.
 */
package com.rg.nomadvpn.controller;

public interface SubjectConnectionInterface {
    void registerObserver(ObserverConnectionInterface observer);

    void unregisterObserver(ObserverConnectionInterface observer);

    void notifyObservers();
}
