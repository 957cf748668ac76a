/*
 * A getter-only record of one program video; its fields are filled only when a response is
 * converted, and it moves between screens serialized.
 */
package com.talletra.kohenoor.models;

import java.io.Serializable;

/**
 * One video of a program; videoLink is its YouTube id.
 */
public class ModelforIndividualPrograms implements Serializable {
    private String name;
    /**
     * Equals the id of the program it was fetched for, "1" for the first program in ProgramsTest.
     */
    private String programId;
    private String videoLink;

    public String getName() {
        return name;
    }

    public String getProgramId() {
        return programId;
    }

    public String getVideoLink() {
        return videoLink;
    }
}
