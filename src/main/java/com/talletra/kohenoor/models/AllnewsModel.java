/*
 * A plain getter/setter bean whose six fields all stay Strings, created included, so no date is
 * parsed here. There is no serialVersionUID, so the serialized form depends on the class's exact
 * shape. Renaming, retyping or adding members can make bookmarks already stored through
 * ObjectSerializer unreadable.
 */
package com.talletra.kohenoor.models;

import java.io.Serializable;

/**
 * One news item. Retrofit's Gson fills it from the backend's JSON by field name; it travels in
 * intents and in the stored bookmarks and offline copy.
 */
public class AllnewsModel implements Serializable {
    /**
     * Serves as the bookmark key: after item 101 is starred, DetailsAndBookmarksTest finds the
     * stored map keyed by "101", and the shared link is built from this id.
     */
    private String id;
    private String heading;
    private String detail;
    private String image;
    private String created;
    /**
     * The category name that the details screen shows, for example "National".
     */
    private String category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
