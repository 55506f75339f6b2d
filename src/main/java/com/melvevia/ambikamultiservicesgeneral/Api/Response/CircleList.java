/*
 * Holds an id and a name as Strings with getters only. SelectZoneOption shows the name and returns
 * the id unchanged.
 */
package com.melvevia.ambikamultiservicesgeneral.Api.Response;

/**
 * One telecom circle, identified by a numeric id held as a String.
 */
public class CircleList {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
