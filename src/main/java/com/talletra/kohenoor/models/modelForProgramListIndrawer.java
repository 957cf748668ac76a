/*
 * A getter-only record of one program, received from the backend and passed to ProgramsActivity
 * inside a serialized list.
 */
package com.talletra.kohenoor.models;

import java.io.Serializable;

/**
 * One program of the drawer's program list; its id is the one /getdata/programs/{id} takes.
 */
public class modelForProgramListIndrawer implements Serializable {
    private String id;
    private String name;
    /**
     * Kept as the text received; nothing here parses it.
     */
    private String onairTime;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOnairTime() {
        return onairTime;
    }

    public String getImage() {
        return image;
    }
}
