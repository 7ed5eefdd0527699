package com.rg.nomadvpn.db;

import com.rg.nomadvpn.model.ApplicationEntity;

import java.util.List;

/**
 * Subclassing keeps List<ApplicationEntity> in the generic supertype, where erasure would
 * otherwise drop it.
 */
class ApplicationListToken extends q7.a_2<List<ApplicationEntity>> {
    public ApplicationListToken() {}
}
