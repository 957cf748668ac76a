package com.talletra.kohenoor.myFragments;

/**
 * The Sports page of the main screen.
 */
public class Sports extends NewsFragment {
}
