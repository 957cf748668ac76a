// Stand-in for Google Play services' App Indexing (play-services-appindexing): an action that the
// user takes on a page, matched by its type, title and URLs.
package com.google.android.gms.appindexing;

import android.net.Uri;

import java.util.Arrays;

public class Action {
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";

    private final Object[] fields;

    private Action(Object... fields) {
        this.fields = fields;
    }

    public static Action newAction(String type, String title, Uri webUrl, Uri appUri) {
        return new Action(type, title, webUrl, appUri);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Action && Arrays.equals(fields, ((Action) other).fields);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(fields);
    }
}
