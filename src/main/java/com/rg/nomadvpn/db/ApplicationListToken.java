/*
 * Subclassing the token keeps the type List<ApplicationEntity> available at runtime for Gson.
 */
package com.rg.nomadvpn.db;

import com.rg.nomadvpn.model.ApplicationEntity;

import java.util.List;

class ApplicationListToken extends com.google.gson.reflect.TypeToken<List<ApplicationEntity>> {
    public ApplicationListToken() {}
}
