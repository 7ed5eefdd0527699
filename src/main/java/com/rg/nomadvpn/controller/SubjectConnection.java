/*
 * Keeps a set of observers and pushes each new message to all of them; onNewData stores the
 * message before notifying, so every observer receives it.
 */
package com.rg.nomadvpn.controller;

import java.util.HashSet;
import java.util.Set;

public class SubjectConnection implements SubjectConnectionInterface {
    private String data;
    /**
     * A HashSet ignores a repeated registration of the same observer, and its notification order
     * is unspecified.
     */
    private Set<ObserverConnectionInterface> observers = new HashSet<>();

    @Override
    public void registerObserver(ObserverConnectionInterface observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterObserver(ObserverConnectionInterface observer) {
        observers.remove(observer);
    }

    @Override
    public void notifyObservers() {
        for (ObserverConnectionInterface observer : observers) {
            observer.update(data);
        }
    }

    public void onNewData(String message) {
        data = message;
        notifyObservers();
    }

}
