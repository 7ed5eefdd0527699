/*
 * Callback that a subject invokes with its latest data string.
 */
package com.rg.nomadvpn.controller;

public interface ObserverConnectionInterface {
    void update(String data);
}
