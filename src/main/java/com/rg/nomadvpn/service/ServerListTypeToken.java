/*
 * Subclassing Gson's TypeToken keeps the generic type ArrayList<ServerEntity> available at runtime
 * despite erasure.
 */
package com.rg.nomadvpn.service;

import com.rg.nomadvpn.model.ServerEntity;

import java.util.ArrayList;

class ServerListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<ServerEntity>> {
    public ServerListTypeToken() {
    }
}
