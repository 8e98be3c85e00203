// Stands in for Play services' Api key (play-services-base needs the Play services app, absent here).
package com.google.android.gms.common.api;

public final class Api<O> {
    private final String name;

    public Api(String name) { this.name = name; }

    public String getName() { return name; }
}
