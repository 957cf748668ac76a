package com.talletra.kohenoor.myFragments;

/**
 * The Feature page of the main screen.
 */
public class Feature extends NewsFragment {
}
