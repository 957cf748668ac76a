package com.talletra.kohenoor.myFragments;

/**
 * The Business page of the main screen.
 */
public class Business extends NewsFragment {
}
