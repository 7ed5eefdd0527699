/*
 * Registers itself with a subject when constructed and runs the callback given to setAfter on
 * every update, ignoring the data string.
 */
package com.rg.nomadvpn.controller;

public class ObserverConnection implements ObserverConnectionInterface {
    public AfterInterface afterInterface;
    public ObserverConnection(SubjectConnectionInterface subject) {
        subject.registerObserver(this);
    }

    public void setAfter(AfterInterface afterInterface) {
        this.afterInterface =afterInterface;
    }

    @Override
    public void update(String data) {
        // setAfter must be called before the subject first notifies, otherwise afterInterface is
        // still null here.
        afterInterface.start();
    }

    public interface AfterInterface{
        void start();
    }
}
