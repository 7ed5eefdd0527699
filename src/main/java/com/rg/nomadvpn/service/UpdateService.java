package com.rg.nomadvpn.service;

/**
 * The app-update service that UpdateCallbackHolder pairs with its update manager. Nothing in the
 * app starts an update check, so it holds nothing.
 */
public final class UpdateService {
}
